/*
 * Read-only view of the course name search response: rcode and desc, then a DataBean with a total
 * and ListBean rows of course id, name, first level category name, credit value and image URL.
 * Only getters exist, so nothing in this class assigns a field.
 */
package com.obvonor.elearnning.bean;

import java.util.List;

/**
 * 按课程名称搜索：/elearnning/person/queryHomeCourseInfo 的返回
 */
public class SearchCourseBean {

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
         * Reported match count, separate from list, so it may differ from list.size().
         */
        private int total;
        private List<ListBean> list;

        public int getTotal() {
            return total;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private int courseId;
            private String courseName;
            /**
             * 一级分类名称
             */
            private String firstName;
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

            public String getFirstName() {
                return firstName;
            }

            /**
             * Credit value as a double; for whole-number display Contants.keepOne rounds
             * half-even, so 2.5 prints as 2.
             */
            public double getPrice() {
                return price;
            }

            public String getCourseImgUrl() {
                return courseImgUrl;
            }
        }
    }
}
