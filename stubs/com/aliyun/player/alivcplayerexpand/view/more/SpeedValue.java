/*
 * Stand-in for the Aliyun player expand module's SpeedValue: the playback speeds the player offers.
 */
package com.aliyun.player.alivcplayerexpand.view.more;

public enum SpeedValue {
    One(1.0f), OneQuartern(1.25f), OneHalf(1.5f), Twice(2.0f);

    private final float value;

    SpeedValue(float value) {
        this.value = value;
    }

    /** How many milliseconds of the source one millisecond of playback covers. */
    public float getValue() {
        return value;
    }
}
