/*
 * Carries one passenger or contact between screens as a Serializable value with plain getters and
 * setters. Apart from type, every field is a String and nothing is validated, so callers compare
 * codes such as passenger type or the purchase flag as text. Because the object is serialized, a
 * receiving screen works on its own copy of the fields. Changes made there do not reach the
 * sender's instance.
 */
package com.obvonor.elearnning.ui.activity.train;

import java.io.Serializable;

/**
 * 乘车人/联系人：选择乘客、选择联系人和下单时在页面之间传递（Serializable）
 */
public class TrainPersonBean implements Serializable {
    private String id; //常用乘客 id
    private String passengerName; //姓名
    private String phone; //手机号
    private String idCard; //证件号码
    private String idType; //证件类型
    private String passengerType; //1 成人 2 儿童
    /**
     * As an int it starts at 0, so a freshly built instance begins unselected until setType is
     * called.
     */
    private int type; //0 未选中 1 选中
    /**
     * Price kept as text; summing prices for several passengers requires parsing each one and
     * handling null.
     */
    private String ticketPrice; //票价
    private String seatClass; //座席
    private String checkStatus; //12306 核验状态
    /**
     * Compared as text, so a null value is neither Y nor N and callers must choose how to treat
     * it.
     */
    private String canByNow; //12306 是否可购票 Y/N

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPassengerName() {
        return passengerName;
    }

    public void setPassengerName(String passengerName) {
        this.passengerName = passengerName;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public String getIdType() {
        return idType;
    }

    public void setIdType(String idType) {
        this.idType = idType;
    }

    public String getPassengerType() {
        return passengerType;
    }

    public void setPassengerType(String passengerType) {
        this.passengerType = passengerType;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTicketPrice() {
        return ticketPrice;
    }

    public void setTicketPrice(String ticketPrice) {
        this.ticketPrice = ticketPrice;
    }

    public String getSeatClass() {
        return seatClass;
    }

    public void setSeatClass(String seatClass) {
        this.seatClass = seatClass;
    }

    public String getCheckStatus() {
        return checkStatus;
    }

    public void setCheckStatus(String checkStatus) {
        this.checkStatus = checkStatus;
    }

    public String getCanByNow() {
        return canByNow;
    }

    public void setCanByNow(String canByNow) {
        this.canByNow = canByNow;
    }
}
