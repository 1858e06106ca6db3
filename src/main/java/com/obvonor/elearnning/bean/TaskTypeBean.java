/*
 * Read-only counterpart of TaskStateBean for the task type dictionary, with the same value-to-name
 * entries but getters only.
 */
package com.obvonor.elearnning.bean;

import java.util.List;

/**
 * 任务类型字典（/dict/dictEntryDeep，dictTypeId=taskType 返回 data[]），value 为编码，name 为显示的名称
 */
public class TaskTypeBean {

    private String rcode;
    private String desc;
    /**
     * The getter returns this list itself, not a copy.
     */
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
        private String value;
        private String name;

        public String getValue() {
            return value;
        }

        public String getName() {
            return name;
        }
    }
}
