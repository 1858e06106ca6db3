/*
 * Stand-in for Banner's ImageLoaderInterface (com.youth.banner), which no registry serves: makes the view of
 * one banner page and loads one image (whatever the app put in setImages) into it.
 */
package com.youth.banner.loader;

import android.content.Context;
import android.view.View;

import java.io.Serializable;

public interface ImageLoaderInterface<T extends View> extends Serializable {

    void displayImage(Context context, Object path, T imageView);

    T createImageView(Context context);
}
