/*
 * Holds one page of keyword course search results; each item has a course id, name, credit value
 * and image URL.
 */
package com.obvonor.elearnning.bean;

import java.util.List;

/**
 * 课程搜索（分页）：/elearnning/person/queryCourseInfoByKeyWord 的返回
 */
public class CourseInfoByKeyBean {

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
         * Only the current page; total gives the full match count across pages.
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
             * The course id itself, not an enrolment id.
             */
            private int courseId;
            private String courseName;
            /**
             * 学分
             */
            private double price;
            private String courseImgUrl;

            public int getCourseId() {
                return courseId;
            }

            public String getCourseName() {
                return courseName;
            }

            public double getPrice() {
                return price;
            }

            public String getCourseImgUrl() {
                return courseImgUrl;
            }
        }
    }
}
