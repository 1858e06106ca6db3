/*
 * Carries one page of news for one category: data.list holds the rows, each with an id, a title
 * and a picture, and data.total is the count over all pages.
 */
package com.obvonor.elearnning.bean;

import java.util.List;

/**
 * 某分类下的新闻：/elearnning/person/news/queryNewsByNewsClassific 的返回
 */
public class NewsListBean {

    private String rcode;
    private String desc;
    private DataBean data;

    public String getRcode() {
        return rcode;
    }

    public String getDesc() {
        return desc;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ListBean> list;
        /**
         * 总条数
         */
        private int total;

        public List<ListBean> getList() {
            return list;
        }

        public int getTotal() {
            return total;
        }

        public static class ListBean {
            /**
             * 新闻id
             */
            private int id;
            private String newsTitle;
            /**
             * 新闻配图
             */
            private String newsIcon;

            public int getId() {
                return id;
            }

            public String getNewsTitle() {
                return newsTitle;
            }

            public String getNewsIcon() {
                return newsIcon;
            }
        }
    }
}
