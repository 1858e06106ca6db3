/*
 * Converts between views, bitmaps, drawables and compressed bytes for map overlays. Views are
 * rendered through their drawing cache, and resizing either crops onto a fresh transparent
 * ARGB_8888 canvas or stretches through a BitmapDrawable. New bitmaps are allocated through
 * createBitmapSafe, which retries once after an OutOfMemoryError and returns null instead of
 * throwing, so callers must handle a null result.
 */
package com.tencent.tencentmap.mapsdk.maps.overlay;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import java.io.ByteArrayOutputStream;

public class BitmapUtils {
    private static final String bitmapClassName = Bitmap.class.getCanonicalName();
    /**
     * Shared anti-aliased paint used by copyBitmapSize for every copy.
     */
    protected static Paint paint = new Paint();

    static {
        paint.setAntiAlias(true);
    }

    public static Bitmap createBitmapFromView(View view) {
        if (view == null)
            return null;

        // Unspecified measure specs let the view take whatever size it asks for; it is then laid
        // out at the origin with that size so the drawing cache has real dimensions.
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        view.setDrawingCacheEnabled(true);

        try {
            view.buildDrawingCache();
            // The cache bitmap is copied because destroyDrawingCache on the next line releases it;
            // a null cache makes copyBitmap return null.
            Bitmap returnedBitmap = BitmapUtils.copyBitmap(view.getDrawingCache());
            view.destroyDrawingCache();
            return returnedBitmap;
        } catch (NullPointerException e) {
            return null;
        }

    }

    public static Bitmap copyBitmap(Bitmap source) {
        if (source == null || source.isRecycled()) {
            return null;
        }
        // Same-size copy, so the result is a pixel-for-pixel duplicate in ARGB_8888.
        return copyBitmapSize(source, source.getWidth(), source.getHeight());
    }

    public static Bitmap copyBitmapSize(Bitmap source, int scaleWidth, int scaleHeight) {
        if (source == null || source.isRecycled()) {
            return null;
        }

        // A zero or negative dimension yields null rather than an allocation error.
        if (scaleWidth < 1 || scaleHeight < 1)
            return null;

        Bitmap destBitmap = BitmapUtils.createBitmapSafe(scaleWidth, scaleHeight, Bitmap.Config.ARGB_8888);
        if (destBitmap == null)
            return null;

        Canvas canvas = new Canvas(destBitmap);
        destBitmap.eraseColor(0x00000000);
        // The source is drawn at the origin without scaling, so a larger target pads with
        // transparency and a smaller one crops: a 100x50 source into 40x40 keeps only its top-left
        // 40x40 region.
        canvas.drawBitmap(source, 0, 0, paint);

        return destBitmap;
    }

    public static Bitmap renderScaled(Bitmap source, Context context, int scaleWidth, int scaleHeight) {

        if (source == null || source.isRecycled()) {
            return null;
        }

        if (scaleWidth < 1 || scaleHeight < 1)
            return null;

        // Each dimension is clamped separately to 2048, so asking for 3000x500 produces 2048x500
        // and changes the aspect ratio.
        if (scaleWidth > 2048) {
            scaleWidth = 2048;
        }
        if (scaleHeight > 2048) {
            scaleHeight = 2048;
        }

        Bitmap destBitmap = BitmapUtils.createBitmapSafe(scaleWidth, scaleHeight, Bitmap.Config.ARGB_8888);
        if (destBitmap == null)
            return null;

        destBitmap.eraseColor(0x00000000);
        Canvas canvas = new Canvas(destBitmap);
        Drawable drawable = new BitmapDrawable(context.getResources(), source);
        // Setting the bounds to the target size makes the drawable stretch the whole source to
        // fill it, unlike copyBitmapSize.
        drawable.setBounds(0, 0, scaleWidth, scaleHeight);

        drawable.draw(canvas);

        return destBitmap;
    }

    public static Drawable toDrawable(Bitmap bitmap) {
        return new BitmapDrawable(bitmap);
    }

    // Retries the allocation once before giving up on OutOfMemoryError.
    private static Bitmap createBitmapSafe(int width, int height, Bitmap.Config config) {
        Bitmap bitmap = null;
        try {
            bitmap = Bitmap.createBitmap(width, height, config);
        } catch (OutOfMemoryError outOfMemoryException) {
            try {
                bitmap = Bitmap.createBitmap(width, height, config);
            } catch (OutOfMemoryError outOfMemoryException2) {
                return null;
            }
        }
        return bitmap;
    }

    public static Bitmap scaleBitmap(Bitmap bitmap, float scaleRate) {
        if (bitmap == null) {
            return bitmap;
        }
        // A null bitmap or a rate of exactly 1 returns the same instance; any other rate returns a
        // new filtered bitmap, such as 200x100 at 0.5 becoming 100x50.
        if (scaleRate == 1.0f) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postScale(scaleRate, scaleRate);
        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(),
                matrix, true);
        return bitmap;
    }

    public static byte[] compressToBytes(Bitmap bm, Bitmap.CompressFormat ct) {
        if (bm == null || bm.isRecycled()) {
            return null;
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // Quality is fixed at the maximum of 100.
        bm.compress(ct, 100, baos);
        return baos.toByteArray();
    }
}
