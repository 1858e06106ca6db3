/*
 * Carries one page of live courses that have not started yet: data.list holds the rows and
 * data.total the count over all pages. Each row has only an id, a cover image, a name and the
 * credits.
 */
package com.obvonor.elearnning.bean;

import java.util.List;

/**
 * 待开播的直播课（分页）：/elearnning/person/live/queryCourseListAndLiveBroadcastWatingStart 的返回
 */
public class LiveWaitListBean {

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
            private int courseId;
            private String courseImgUrl;
            private String courseName;
            /**
             * 学分
             */
            private String price;

            public int getCourseId() {
                return courseId;
            }

            public String getCourseImgUrl() {
                return courseImgUrl;
            }

            public String getCourseName() {
                return courseName;
            }

            public String getPrice() {
                return price;
            }
        }
    }
}
