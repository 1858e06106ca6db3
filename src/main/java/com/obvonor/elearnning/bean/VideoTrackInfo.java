/*
 * Mutable description of one quality level of a course video: a default flag, a definition label
 * and its play URL.
 */
package com.obvonor.elearnning.bean;

/**
 * 课程视频的一路清晰度（课程详情 videoList 的一项）
 */
public class VideoTrackInfo {

    /**
     * "1" 为当前（默认）清晰度
     */
    private String isDefault;
    /**
     * 清晰度名称，如 标清、高清
     */
    private String definition;
    /**
     * 该清晰度的播放地址
     */
    private String playURL;

    /**
     * The flag is a string, so test it with "1".equals(...) rather than as a number or boolean;
     * any other value, null included, is not the default.
     */
    public String getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(String isDefault) {
        this.isDefault = isDefault;
    }

    public String getDefinition() {
        return definition;
    }

    public void setDefinition(String definition) {
        this.definition = definition;
    }

    public String getPlayURL() {
        return playURL;
    }

    public void setPlayURL(String playURL) {
        this.playURL = playURL;
    }
}
