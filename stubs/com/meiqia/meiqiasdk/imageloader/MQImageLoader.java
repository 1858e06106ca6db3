/*
 * Stand-in for the Meiqia customer chat SDK's MQImageLoader (com.meiqia.meiqiasdk.imageloader), which no
 * registry serves: the image loader the chat screens would show pictures with. The app gives its own
 * (uitls.MQGlideImageLoader4) through MQImage.setImageLoader.
 */
package com.meiqia.meiqiasdk.imageloader;

import android.app.Activity;
import android.widget.ImageView;

public abstract class MQImageLoader {

    /**
     * Shows the picture at path (a URL or a file path) in imageView, scaled to about width x height pixels,
     * with loadingResId meanwhile and failResId if it can't be loaded.
     */
    public abstract void displayImage(Activity activity, ImageView imageView, String path,
                                      int loadingResId, int failResId, int width, int height);
}
