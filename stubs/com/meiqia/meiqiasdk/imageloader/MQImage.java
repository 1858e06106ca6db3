/*
 * Stand-in for the Meiqia customer chat SDK's MQImage (com.meiqia.meiqiasdk.imageloader): holds the image
 * loader the app sets for the chat screens. The chat itself can't be had here (see MQIntentBuilder), so no
 * screen asks it for pictures.
 */
package com.meiqia.meiqiasdk.imageloader;

public class MQImage {
    private static MQImageLoader imageLoader;

    public static void setImageLoader(MQImageLoader loader) {
        imageLoader = loader;
    }
}
