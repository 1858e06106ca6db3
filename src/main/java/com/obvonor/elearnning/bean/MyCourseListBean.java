/*
 * Carries the cart page of required courses: total is the full count and list holds the rows. Each
 * row holds two different ids, the course id and the required-course id. It also has a select flag
 * that only the app changes, so every row of a newly fetched reply starts unselected.
 */
package com.obvonor.elearnning.bean;

import java.util.List;

/**
 * 购物车（待购买的必修课）：/elearnning/person/queryRequiredCourse 的返回
 */
public class MyCourseListBean {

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
             * 课程id
             */
            private int id;
            /**
             * 必修课id（购买时提交）
             */
            private int trainingPersonCourseId;
            private String courseName;
            /**
             * 课程类别名称
             */
            private String firstName;
            /**
             * 学分
             */
            private double price;
            /**
             * 课程图片
             */
            private String coursImg;
            /**
             * 购物车中是否勾选（本地）
             */
            private boolean select;

            public int getId() {
                return id;
            }

            public int getTrainingPersonCourseId() {
                return trainingPersonCourseId;
            }

            public String getCourseName() {
                return courseName;
            }

            public String getFirstName() {
                return firstName;
            }

            public double getPrice() {
                return price;
            }

            public String getCoursImg() {
                return coursImg;
            }

            /**
             * Defaults to false for every row of a fresh reply, because the field has no
             * initializer.
             */
            public boolean isSelect() {
                return select;
            }

            public void setSelect(boolean select) {
                this.select = select;
            }
        }
    }
}
