/*
 * Mutable dictionary response: rcode, desc and a list of DataBean entries, each mapping a code in
 * value to a display name.
 */
package com.obvonor.elearnning.bean;

import java.util.List;

/**
 * 字典项（/dict/dictEntry 返回 data[]），value 为编码，name 为显示的名称
 */
public class TaskStateBean {

    private String rcode;
    private String desc;
    private List<DataBean> data;

    public String getRcode() {
        return rcode;
    }

    public void setRcode(String rcode) {
        this.rcode = rcode;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * The code exchanged with the server; to show text, find the entry whose value matches and
         * use its name.
         */
        private String value;
        private String name;

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
