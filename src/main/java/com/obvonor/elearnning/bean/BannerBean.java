/*
 * Holds the home-page carousel response. Each slide has an image URL, a title and a jump target.
 * The target decides whether a tap opens a course or a web page.
 */
package com.obvonor.elearnning.bean;

import java.util.List;

/**
 * 首页轮播图：/elearnning/person/queryHomeImages 的返回
 */
public class BannerBean {

    private String rcode;
    private String desc;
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

    /**
     * Field names use underscores, and their getters keep the same spelling, for example
     * getFile_url.
     */
    public static class DataBean {
        /**
         * 图片地址
         */
        private String file_url;
        private String title;
        /**
         * 点击跳转地址，含 viewCourse 时为课程（courseId=xx），否则为网页
         */
        private String skip_url;

        public String getFile_url() {
            return file_url;
        }

        public String getTitle() {
            return title;
        }

        /**
         * Callers must inspect this string themselves to tell course links from web links.
         */
        public String getSkip_url() {
            return skip_url;
        }
    }
}
