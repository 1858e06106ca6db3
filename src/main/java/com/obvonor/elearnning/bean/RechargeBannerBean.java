/*
 * Holds the recharge page's banner reply as a list of image addresses. Unlike the other reply
 * beans it has no status code or message, and data stays null until it is set.
 */
package com.obvonor.elearnning.bean;

import java.util.List;

/**
 * 视频充值页的广告栏（/Appshop/videoCharge/Banner 返回 data[]）
 */
public class RechargeBannerBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * 图片地址
         */
        private String imageUrl;

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }
    }
}
