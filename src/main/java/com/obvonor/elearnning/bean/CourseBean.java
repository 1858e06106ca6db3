/*
 * Holds one page of a student's learning tasks; the same shape is used for in-progress and
 * finished lists. Each item links the student's enrolment to a course. It carries credit, class
 * hours, pass threshold, study stage and purchase flag. Callers branch on studyState and isBuy to
 * decide what the item shows.
 */
package com.obvonor.elearnning.bean;

import java.util.List;

/**
 * 学员的学习任务：/elearnning/person/queryPersonStudyLoading、queryPersonStudyEnd 的返回
 */
public class CourseBean {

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
         * 总条数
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
            /**
             * 学员课程id
             */
            private int personCourseId;
            /**
             * 课程id
             */
            private int courseId;
            private String courseName;
            /**
             * 课程类别名称
             */
            private String courseType;
            /**
             * 课程图片
             */
            private String fileUrl;
            /**
             * 及格标准（答对题数）
             */
            private int passStandard;
            /**
             * 学分
             */
            private double price;
            /**
             * 课时
             */
            private String classHours;
            /**
             * waiting_study 待学习 / study_loading 学习中 / waiting_exam 待考试 / end_pass 已完成
             */
            private String studyState;
            /**
             * 1:已购买
             */
            private int isBuy;

            /**
             * Only the value 1 means bought; any other int is treated as not bought.
             */
            public int getPersonCourseId() {
                return personCourseId;
            }

            public int getCourseId() {
                return courseId;
            }

            public String getCourseName() {
                return courseName;
            }

            public String getCourseType() {
                return courseType;
            }

            public String getFileUrl() {
                return fileUrl;
            }

            public int getPassStandard() {
                return passStandard;
            }

            public double getPrice() {
                return price;
            }

            public String getClassHours() {
                return classHours;
            }

            public String getStudyState() {
                return studyState;
            }

            public int getIsBuy() {
                return isBuy;
            }
        }
    }
}
