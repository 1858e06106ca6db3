/*
 * Read-only paged response of recommended columns. DataBean holds the current page in list and the
 * overall count in total. Each ListBean has the same four fields as
 * SecondClassifyHotListBean.DataBean.
 */
package com.obvonor.elearnning.bean;

import java.util.List;

/**
 * 二级分类下的推荐专栏（分页）：/elearnning/person/queryMoreClassification 的返回
 */
public class SecondClassifyRecommendListBean {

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
        /**
         * Rows of this page only, while total counts all rows; once the rows gathered across pages
         * reach total there is nothing more to fetch. For example, total 25 with 10 rows per page
         * needs three requests.
         */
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
}
