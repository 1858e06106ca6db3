/*
 * Read-only response listing second level categories, where each DataBean pairs an id with a
 * display name.
 */
package com.obvonor.elearnning.bean;

import java.util.List;

/**
 * 二级分类：/elearnning/person/querySecondClassification 的返回，每个二级分类一个标签页
 */
public class SecondClassifyListBean {

    private String rcode;
    private String desc;
    /**
     * The getter returns this list itself, not a copy.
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
         * 二级分类id
         */
        private int id;
        private String classificationName;

        public int getId() {
            return id;
        }

        public String getClassificationName() {
            return classificationName;
        }
    }
}
