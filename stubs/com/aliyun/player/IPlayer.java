/*
 * Stand-in for the Aliyun player SDK's IPlayer (com.aliyun.player), which no registry serves: the nested
 * listener and mode types the app and the AliyunVodPlayerView stand-in use. There is no decoder behind them.
 */
package com.aliyun.player;

public interface IPlayer {

    /** Called once the source is ready to play (the duration is known). */
    interface OnPreparedListener {
        void onPrepared();
    }

    /** Called when the position reaches the end of the source (not when looping). */
    interface OnCompletionListener {
        void onCompletion();
    }

    /** How the picture fits the view. */
    enum ScaleMode {
        SCALE_ASPECT_FIT, SCALE_ASPECT_FILL, SCALE_TO_FILL
    }

    /** Mirroring of the picture. */
    enum MirrorMode {
        MIRROR_MODE_NONE, MIRROR_MODE_HORIZONTAL, MIRROR_MODE_VERTICAL
    }

    /** Rotation of the picture, clockwise. */
    enum RotateMode {
        ROTATE_0(0), ROTATE_90(90), ROTATE_180(180), ROTATE_270(270);

        private final int degrees;

        RotateMode(int degrees) {
            this.degrees = degrees;
        }

        public int getDegrees() {
            return degrees;
        }
    }
}
