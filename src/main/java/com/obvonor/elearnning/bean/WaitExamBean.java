/*
 * Read-only response of courses waiting for an exam. DataBean holds the overall total and a list
 * of ListBean rows. Each row has the learner course id, course name, category, image, pass
 * standard, credits and class hours.
 */
package com.obvonor.elearnning.bean;

import java.util.List;

/**
 * 待考试课程：/elearnning/person/waitingExamCourseDetail 的返回
 */
public class WaitExamBean {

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
        /**
         * Rows as received; total is kept apart and may differ from list.size().
         */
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
            private String courseName;
            /**
             * 课程类别名称
             */
            private String firstname;
            /**
             * 课程图片
             */
            private String coursImg;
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

            public int getPersonCourseId() {
                return personCourseId;
            }

            public String getCourseName() {
                return courseName;
            }

            /**
             * Getter names follow the field spellings firstname and coursImg exactly.
             */
            public String getFirstname() {
                return firstname;
            }

            public String getCoursImg() {
                return coursImg;
            }

            public int getPassStandard() {
                return passStandard;
            }

            public double getPrice() {
                return price;
            }

            /**
             * Class hours as text; Contants.hour2Min turns this into minutes, e.g. "2" gives "90",
             * and gives "0" for null or non-numeric text.
             */
            public String getClassHours() {
                return classHours;
            }
        }
    }
}
