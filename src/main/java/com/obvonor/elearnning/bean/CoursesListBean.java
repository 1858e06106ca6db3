/*
 * Holds one page of courses inside a column. Each item gives the course id, name, image, credit,
 * class hours and category name.
 */
package com.obvonor.elearnning.bean;

import java.util.List;

/**
 * 专栏下的课程（分页）：/elearnning/person/queryThirdClassificationCourse 的返回
 */
public class CoursesListBean {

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

        /**
         * Holds only the current page of courses.
         */
        public List<ListBean> getList() {
            return list;
        }

        /**
         * Full course count across all pages of the column.
         */
        public int getTotal() {
            return total;
        }

        public static class ListBean {
            /**
             * 课程id
             */
            private int id;
            private String courseName;
            private String courseImgUrl;
            /**
             * 学分
             */
            private double price;
            /**
             * 课时
             */
            private String classHours;
            /**
             * 课程类别名称
             */
            private String firstName;

            public int getId() {
                return id;
            }

            public String getCourseName() {
                return courseName;
            }

            public String getCourseImgUrl() {
                return courseImgUrl;
            }

            public double getPrice() {
                return price;
            }

            public String getClassHours() {
                return classHours;
            }

            public String getFirstName() {
                return firstName;
            }
        }
    }
}
