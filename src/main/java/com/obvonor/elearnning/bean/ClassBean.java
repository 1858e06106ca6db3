/*
 * Holds the first-level classifications. Each has an id, name, code, icon URL, sort order and
 * theme colour.
 */
package com.obvonor.elearnning.bean;

import java.util.List;

/**
 * 一级分类：/elearnning/person/queryFirstClassification 的返回
 */
public class ClassBean {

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

    public static class DataBean {
        private int classificationId;
        private String classificationName;
        private String classificationCode;
        /**
         * 分类图标地址
         */
        private String icon;
        /**
         * 排序
         */
        private int seq;
        /**
         * 分类主题色（不带 #），如 FF8A00
         */
        private String colorNumber;

        public int getClassificationId() {
            return classificationId;
        }

        public String getClassificationName() {
            return classificationName;
        }

        public String getClassificationCode() {
            return classificationCode;
        }

        public String getIcon() {
            return icon;
        }

        /**
         * The sort key is only stored here; this class does no sorting.
         */
        public int getSeq() {
            return seq;
        }

        /**
         * The value lacks '#', so a caller must prepend it before Android's Color.parseColor; for
         * example "FF8A00" becomes "#FF8A00".
         */
        public String getColorNumber() {
            return colorNumber;
        }
    }
}
