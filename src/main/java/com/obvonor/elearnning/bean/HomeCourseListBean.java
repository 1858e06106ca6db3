/*
 * Carries a course list reply: a status code, a message and a flat list of courses, each with an
 * id, name, cover image, credit value, class hours and top-level category name. Fields have
 * getters only, so the rows can be read but not edited in place.
 */
package com.obvonor.elearnning.bean;

import java.util.List;

/**
 * 首页（旧版）课程列表：/elearnning/person/recentCourse、hotCourse，以及“更多”里的 recentMoreCourse、hotMoreCourse 的返回
 */
public class HomeCourseListBean {

    private String rcode;
    private String desc;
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
        private int courseId;
        private String courseName;
        private String courseImgUrl;
        /**
         * 学分
         */
        private double price;
        private String classHours;
        /**
         * 一级分类名称
         */
        private String firstName;

        public int getCourseId() {
            return courseId;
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
