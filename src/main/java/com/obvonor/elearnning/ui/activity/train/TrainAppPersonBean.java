/*
 * Holds the app's own frequent passenger list: a result code and description plus a flat list of
 * records, each with a numeric id, a name, a phone, an ID number and an ID type. The members are
 * plain getters and setters with no checks, so missing values come back as null, except id, which
 * defaults to 0.
 */
package com.obvonor.elearnning.ui.activity.train;

import java.util.List;

/**
 * 常用乘客列表（appQueryTraveler）
 */
public class TrainAppPersonBean {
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
         * Primitive int, so an absent id reads as 0 and cannot be told apart from a real id of 0.
         */
        private int id;
        private String passengerName;
        private String passengerPhone;
        private String idCardNo;
        private String idType;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getPassengerName() {
            return passengerName;
        }

        public void setPassengerName(String passengerName) {
            this.passengerName = passengerName;
        }

        public String getPassengerPhone() {
            return passengerPhone;
        }

        public void setPassengerPhone(String passengerPhone) {
            this.passengerPhone = passengerPhone;
        }

        public String getIdCardNo() {
            return idCardNo;
        }

        public void setIdCardNo(String idCardNo) {
            this.idCardNo = idCardNo;
        }

        public String getIdType() {
            return idType;
        }

        public void setIdType(String idType) {
            this.idType = idType;
        }
    }
}
