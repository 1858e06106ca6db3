/*
 * Holds the parsed response that lists related courses in the same category. The top level carries
 * rcode, desc and a list. Each entry gives a course's id, name, image URL, credit value and
 * category name. All members are read-only getters.
 */
package com.obvonor.elearnning.bean;

import java.util.List;

/**
 * 相关课程：/elearnning/person/queryCourseInfoByFirstType 的返回（同一类别下的课程）
 */
public class AboutCourseListBean {

    /**
     * rcode and desc are kept as plain strings; this class does not interpret them.
     */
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

    /**
     * One related course; courseId is the course id itself, not a student-course id.
     */
    public static class DataBean {
        private int courseId;
        private String courseName;
        private String courseImgUrl;
        /**
         * 学分
         */
        private double price;
        /**
         * 课程类别名称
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

        public String getFirstName() {
            return firstName;
        }
    }
}
