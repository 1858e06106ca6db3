/*
 * Carries one page of the user's tasks: total covers all pages and list holds this page's rows.
 * Each row's taskState arrives as a dictionary value and can be overwritten in place with
 * setTaskState. After that call the field holds whatever was stored and the raw value is gone.
 */
package com.obvonor.elearnning.bean;

import java.util.List;

/**
 * 我的任务：/elearnning/person/task/queryTaskPersonList 的返回（data.list[]，taskState 为 TASK_TASKING_STATE 字典的值）
 */
public class PersonalTaskListBean {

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
         * The count over all pages, not the size of list.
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
             * 任务id
             */
            private int id;
            private String title;
            /**
             * 任务金额
             */
            private String amount;
            /**
             * 发布任务的企业
             */
            private String customerName;
            /**
             * 任务状态，页面换成字典名称后再显示
             */
            private String taskState;

            public int getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getAmount() {
                return amount;
            }

            public String getCustomerName() {
                return customerName;
            }

            public String getTaskState() {
                return taskState;
            }

            public void setTaskState(String taskState) {
                this.taskState = taskState;
            }
        }
    }
}
