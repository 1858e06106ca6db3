/*
 * Stand-in for the Aliyun player expand module's Theme: the colour of the player's controls.
 */
package com.aliyun.player.alivcplayerexpand.theme;

import android.graphics.Color;

public enum Theme {
    Blue(Color.rgb(0x00, 0xC1, 0xDE));

    private final int color;

    Theme(int color) {
        this.color = color;
    }

    /** The colour the controls (seek bar, buttons) are drawn in. */
    public int getColor() {
        return color;
    }
}
