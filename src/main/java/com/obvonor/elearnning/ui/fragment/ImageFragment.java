/*
 * Builds one guide page in code, without a layout file: a full-size image and, on the last page
 * only, a rounded button. The image resource and the last-page flag travel in the arguments Bundle
 * set by newInstance, so they survive the fragment being recreated. Tapping the button calls
 * lastToAd only when the host activity is a SplashActivity; in any other host the tap does
 * nothing.
 */
package com.obvonor.elearnning.ui.fragment;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.obvonor.elearnning.ui.activity.SplashActivity;

/**
 * 首次启动的引导页：一张图片，最后一页带“立即体验”按钮，点击后进入 App（SplashActivity.lastToAd）
 */
public class ImageFragment extends Fragment {

    private static final String IMAGE = "image";
    private static final String IS_LAST = "isLast";

    /**
     * Use this instead of the constructor, so the values sit in the arguments and are restored
     * when the fragment is recreated.
     */
    public static ImageFragment newInstance(int image, boolean isLast) {
        ImageFragment fragment = new ImageFragment();
        Bundle args = new Bundle();
        args.putInt(IMAGE, image);
        args.putBoolean(IS_LAST, isLast);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        Bundle args = getArguments();
        // Missing arguments give image 0 and isLast false, so the page shows a blank image and no
        // button.
        int image = args == null ? 0 : args.getInt(IMAGE);
        boolean isLast = args != null && args.getBoolean(IS_LAST);

        FrameLayout root = new FrameLayout(inflater.getContext());
        ImageView imageView = new ImageView(inflater.getContext());
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // 0 is not a valid resource id, so it is skipped rather than passed to setImageResource.
        if (image != 0) {
            imageView.setImageResource(image);
        }
        root.addView(imageView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        if (isLast) {
            TextView enter = new TextView(inflater.getContext());
            enter.setText("立即体验");
            enter.setTextColor(Color.WHITE);
            enter.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            enter.setGravity(Gravity.CENTER);
            GradientDrawable bg = new GradientDrawable();
            bg.setColor(Color.parseColor("#FD6E63"));
            // A 22dp radius is half the 44dp height set below, which makes both ends fully round.
            bg.setCornerRadius(dp(22));
            enter.setBackground(bg);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(dp(160), dp(44),
                    Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
            lp.bottomMargin = dp(60);
            root.addView(enter, lp);
            // getActivity returns null after detach, and instanceof is false for null, so the
            // check also covers a tap on a detached fragment.
            enter.setOnClickListener(v -> {
                if (getActivity() instanceof SplashActivity) {
                    ((SplashActivity) getActivity()).lastToAd();
                }
            });
        }
        return root;
    }

    /**
     * Converts dp to pixels with the current density and truncates; at density 2.0, 22 gives 44 px
     * and 160 gives 320 px, and at 1.5, 22 gives 33 px.
     */
    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }
}
