/*
 * Read-only response holding the hot columns of one second level category; data is a plain list of
 * DataBean entries, each with an id, icon URL, name and course count.
 */
package com.obvonor.elearnning.bean;

import java.util.List;

/**
 * 二级分类下的热门专栏：/elearnning/person/queryHotClassification 的返回
 */
public class SecondClassifyHotListBean {

    private String rcode;
    private String desc;
    /**
     * A bare list with no total, unlike SecondClassifyRecommendListBean, so this answer carries no
     * paging information.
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
         * 专栏（三级分类）id
         */
        private int id;
        private String iconFileUrl;
        private String classificationName;
        /**
         * 专栏内课程数
         */
        private int classificationCount;

        public int getId() {
            return id;
        }

        public String getIconFileUrl() {
            return iconFileUrl;
        }

        public String getClassificationName() {
            return classificationName;
        }

        public int getClassificationCount() {
            return classificationCount;
        }
    }
}
