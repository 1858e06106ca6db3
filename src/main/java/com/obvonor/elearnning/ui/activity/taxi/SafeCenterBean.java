/*
 * Shapes a reply about safety services: rcode and desc give the status and message, and data lists
 * entries that pair a service type string with the url of its page.
 */
package com.obvonor.elearnning.ui.activity.taxi;

import java.util.List;

/**
 * 一键报警 / 安全中心：行程可用的安全服务入口
 */
public class SafeCenterBean {

    private String rcode;
    private String desc;
    /**
     * Null until set or filled, so check it before iterating.
     */
    private List<DataBean> data;

    public String getRcode() {
        return rcode;
    }

    public String getDesc() {
        return desc;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String type;//服务类型，如 safety_center
        private String url;//服务页面地址

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
