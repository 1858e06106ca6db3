/*
 * Holds the list of launch advertisements; each entry has an image URL and a display duration in
 * seconds.
 */
package com.obvonor.elearnning.bean;

import java.util.List;

/**
 * 启动广告列表：/elearnning/person/advertImage/getAdvertImageInfo 的返回，
 * MainActivity 整段缓存到 Preferences，下次启动由 AdActivity 逐张展示
 */
public class AdBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /**
         * 广告图片地址
         */
        private String imageUrl;
        /**
         * 展示时长（秒）
         */
        private int stopTime;

        public String getImageUrl() {
            return imageUrl;
        }

        public int getStopTime() {
            return stopTime;
        }
    }
}
