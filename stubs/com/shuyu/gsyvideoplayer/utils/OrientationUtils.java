/*
 * Stand-in for GSYVideoPlayer's OrientationUtils (com.shuyu.gsyvideoplayer), which no registry serves: turns
 * the activity between portrait and landscape for its player, on request (resolveByClick, backToProtVideo)
 * or, while enabled, with the device's orientation sensor (unless the player's controls are locked).
 */
package com.shuyu.gsyvideoplayer.utils;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.view.OrientationEventListener;

import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

public class OrientationUtils {

    private final Activity activity;
    private final GSYBaseVideoPlayer player;
    private final OrientationEventListener sensorListener;
    private boolean land;

    public OrientationUtils(Activity activity, GSYBaseVideoPlayer player) {
        this.activity = activity;
        this.player = player;
        sensorListener = new OrientationEventListener(activity) {
            @Override
            public void onOrientationChanged(int degrees) {
                if (degrees == ORIENTATION_UNKNOWN || OrientationUtils.this.player.isLocked()) {
                    return;
                }
                if ((degrees >= 60 && degrees <= 120) || (degrees >= 240 && degrees <= 300)) {
                    turn(true);
                } else if (degrees <= 30 || degrees >= 330) {
                    turn(false);
                }
            }
        };
    }

    private void turn(boolean toLand) {
        if (toLand != land) {
            land = toLand;
            activity.setRequestedOrientation(toLand ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    /** Follows the orientation sensor while enabled. */
    public void setEnable(boolean enable) {
        if (enable) {
            sensorListener.enable();
        } else {
            sensorListener.disable();
        }
    }

    /** Landscape if portrait, portrait if landscape. */
    public void resolveByClick() {
        turn(!land);
    }

    public void backToProtVideo() {
        turn(false);
    }

    public boolean isLand() {
        return land;
    }

    public void releaseListener() {
        sensorListener.disable();
    }
}
