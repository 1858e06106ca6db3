/*
 * Mutable model of the home module response, nested three levels. The top object holds rcode, desc
 * and a DataBean, and that DataBean's data list holds DataBeans modules. Each module's childList
 * holds ChildListBean entries with a name and a nativeUrl. No field is checked, so empty or null
 * lists pass through as received.
 */
package com.obvonor.elearnning.bean;

import java.util.List;

/**
 * 描述:商学院(匠励)首页的模块分类，/mall/dict/queryMallModuleInfo 返回 data.data[]
 */
public class ShopWebBodyBean {

    private String rcode;
    private String desc;
    /**
     * An object wrapper rather than a list; the modules sit one level down in data.getData().
     */
    private DataBean data;

    public String getRcode() {
        return rcode;
    }

    public void setRcode(String rcode) {
        this.rcode = rcode;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * 模块列表
         */
        private List<DataBeans> data;

        public List<DataBeans> getData() {
            return data;
        }

        public void setData(List<DataBeans> data) {
            this.data = data;
        }

        /**
         * 一个模块：名称和它下面的入口
         */
        public static class DataBeans {
            private String name;
            /**
             * Entries shown under this module's name, each carrying its own target address.
             */
            private List<ChildListBean> childList;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public List<ChildListBean> getChildList() {
                return childList;
            }

            public void setChildList(List<ChildListBean> childList) {
                this.childList = childList;
            }

            /**
             * 入口：名称和地址（http 网页或 APP:// 原生页面）
             */
            public static class ChildListBean {
                private String name;
                private String nativeUrl;

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getNativeUrl() {
                    return nativeUrl;
                }

                public void setNativeUrl(String nativeUrl) {
                    this.nativeUrl = nativeUrl;
                }
            }
        }
    }
}
