/*
 * Stand-in for the Aliyun player SDK's TrackInfo (com.aliyun.player.nativeclass): one stream of a source.
 * The AliyunVodPlayerView stand-in gives a URL source one video track, the URL's own stream.
 */
package com.aliyun.player.nativeclass;

public class TrackInfo {

    public enum Type {
        /** A video stream of the source (a URL source has one). */
        TYPE_VIDEO,
        /** A definition of a VOD (vid) source; URL sources have none. */
        TYPE_VOD
    }

    private final Type type;
    private final int index;
    private final String description;

    public TrackInfo(Type type, int index, String description) {
        this.type = type;
        this.index = index;
        this.description = description;
    }

    public Type getType() {
        return type;
    }

    public int getIndex() {
        return index;
    }

    /** A label for the track, as the track lists show it. */
    public String getDescription() {
        return description;
    }
}
