/*
 * Holds one page of column search results. Each entry is a column with an id, icon, name and
 * course count. The id is reused to open that column's course list.
 */
package com.obvonor.elearnning.bean;

import java.util.List;

/**
 * 专栏搜索（分页）：/elearnning/person/queryCourseContainerInfo 的返回
 */
public class CourseContainerInfoBean {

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
             * 专栏id，打开专栏课程页时作为 classificationId
             */
            private int firstId;
            private String icon;
            private String classificationName;
            /**
             * 专栏内课程数
             */
            private int classificationBuyNum;

            public int getFirstId() {
                return firstId;
            }

            public String getIcon() {
                return icon;
            }

            public String getClassificationName() {
                return classificationName;
            }

            public int getClassificationBuyNum() {
                return classificationBuyNum;
            }
        }
    }
}
