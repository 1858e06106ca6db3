/*
 * Image loader for the customer-service chat screen that loads a path into an ImageView with
 * Glide, applying the given placeholder, error image and target size.
 */
package com.obvonor.elearnning.uitls;

import android.app.Activity;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.meiqia.meiqiasdk.imageloader.MQImageLoader;

/**
 * 美洽客服聊天界面的图片加载器（Glide 4）
 */
public class MQGlideImageLoader4 extends MQImageLoader {

    @Override
    public void displayImage(Activity activity, ImageView imageView, String path,
                             int loadingResId, int failResId, int width, int height) {
        // Skips the load for a missing view or a finishing activity, since Glide ties each request
        // to the activity's lifecycle.
        if (activity == null || activity.isFinishing() || imageView == null) {
            return;
        }
        Glide.with(activity)
                .load(path)
                .apply(new RequestOptions()
                        .placeholder(loadingResId)
                        .error(failResId)
                        .override(width, height))
                .into(imageView);
    }
}
