/*
 * Holds the news category reply as a list of value/name pairs: name labels a tab, and value is the
 * key passed when that tab's news list is requested.
 */
package com.obvonor.elearnning.bean;

import java.util.List;

/**
 * 新闻分类：/elearnning/person/news/queryNewsClassific 的返回，每个分类一个标签页
 */
public class NewsClassifyBean {

    private String rcode;
    private String desc;
    /**
     * Not initialized here, so it is null unless assigned; check it before building the tabs.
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

    public static class DataBean {
        /**
         * 分类编码，查询新闻列表时作为 newsClassification
         */
        private String value;
        /**
         * 分类名称
         */
        private String name;

        public String getValue() {
            return value;
        }

        public String getName() {
            return name;
        }
    }
}
