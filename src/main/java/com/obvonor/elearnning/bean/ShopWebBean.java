/*
 * Mutable menu list for the business school home page; data is a list of DataBean items that each
 * carry only a name.
 */
package com.obvonor.elearnning.bean;

import java.util.List;

/**
 * 描述:商学院首页分类的菜单
 */
public class ShopWebBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * 菜单名称
         */
        private String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
