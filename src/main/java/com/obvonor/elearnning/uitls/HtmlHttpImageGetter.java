/*
 * Supplies images to Html.fromHtml by returning an empty placeholder at once and filling it
 * asynchronously through Glide. When the bitmap arrives it is scaled down to fit the TextView's
 * content width, placed in the placeholder with matching bounds, and the TextView's text is set
 * again so the layout makes room for it.
 */
package com.obvonor.elearnning.uitls;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Html;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Html.fromHtml 的网络图片加载：先返回一个空的占位 Drawable，图片下载完成后按 TextView 的宽度等比缩放，
 * 填进占位 Drawable 并让 TextView 重新排版
 */
public class HtmlHttpImageGetter implements Html.ImageGetter {

    /**
     * Both the Glide context and the width limit come from this view, so it must be the view that
     * will show the parsed text.
     */
    private final TextView container;

    public HtmlHttpImageGetter(TextView textView) {
        this.container = textView;
    }

    @Override
    public Drawable getDrawable(String source) {
        // Returned immediately with empty bounds, so the image takes no space until the bitmap is
        // ready.
        final UrlDrawable urlDrawable = new UrlDrawable();
        // An empty source gets a placeholder that is never filled.
        if (TextUtils.isEmpty(source)) {
            return urlDrawable;
        }
        Glide.with(container.getContext())
                .asBitmap()
                .load(source)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                        int width = bitmap.getWidth();
                        int height = bitmap.getHeight();
                        // 比 TextView 宽的图片按宽度等比缩小
                        int maxWidth = container.getWidth() - container.getPaddingLeft() - container.getPaddingRight();
                        if (maxWidth > 0 && width > maxWidth) {
                            height = (int) ((float) height * maxWidth / width);
                            width = maxWidth;
                        }
                        BitmapDrawable drawable = new BitmapDrawable(container.getResources(), bitmap);
                        drawable.setBounds(0, 0, width, height);
                        // The placeholder's bounds decide the space reserved in the text, and the
                        // inner drawable's bounds decide what is actually drawn, so both are set
                        // to the same size.
                        urlDrawable.setBounds(0, 0, width, height);
                        urlDrawable.drawable = drawable;
                        // 重新设置文字，让 TextView 按图片的新尺寸排版
                        container.setText(container.getText());
                        container.invalidate();
                    }
                });
        return urlDrawable;
    }

    /**
     * 占位 Drawable：图片到达前什么也不画
     */
    private static class UrlDrawable extends BitmapDrawable {
        private Drawable drawable;

        @Override
        public void draw(Canvas canvas) {
            if (drawable != null) {
                drawable.draw(canvas);
            }
        }
    }
}
