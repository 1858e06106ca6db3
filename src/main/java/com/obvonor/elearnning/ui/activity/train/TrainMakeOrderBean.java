/*
 * Describes one train ticket order request as a tree of plain fields: account credentials, the two
 * stations, the train, a query key, seat preferences, one contact and one entry per passenger. A
 * caller fills it through the setters and hands it on whole. Nothing here checks that fields are
 * set, well formed or consistent, so a required value that is never set stays null. Prices, types
 * and flags are all Strings, so their format is whatever the caller puts in.
 */
package com.obvonor.elearnning.ui.activity.train;

import java.util.List;

/**
 * 火车票下单请求（railway/order 的 JSON）
 */
public class TrainMakeOrderBean {
    private String userName; //12306 账号
    private String password; //12306 密码
    private String fromStation;
    private String toStation;
    private String trainNo;
    private String queryKey;
    private String chooseSeats; //在线选座，如 1A2C
    /**
     * Any other value, null included, is simply stored; this class attaches no meaning to it.
     */
    private String acceptNoSeat; //1 接受无座
    /**
     * A single contact for the whole order, separate from the passengers; it stays null unless
     * setContactInfo is called.
     */
    private ContactInfoBean contactInfo;
    /**
     * One entry per ticket. Each PassengersBean carries its own seat class and price, so one order
     * can hold passengers with different seat classes.
     */
    private List<PassengersBean> passengers;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getFromStation() {
        return fromStation;
    }

    public void setFromStation(String fromStation) {
        this.fromStation = fromStation;
    }

    public String getToStation() {
        return toStation;
    }

    public void setToStation(String toStation) {
        this.toStation = toStation;
    }

    public String getTrainNo() {
        return trainNo;
    }

    public void setTrainNo(String trainNo) {
        this.trainNo = trainNo;
    }

    public String getQueryKey() {
        return queryKey;
    }

    public void setQueryKey(String queryKey) {
        this.queryKey = queryKey;
    }

    public String getChooseSeats() {
        return chooseSeats;
    }

    public void setChooseSeats(String chooseSeats) {
        this.chooseSeats = chooseSeats;
    }

    public String getAcceptNoSeat() {
        return acceptNoSeat;
    }

    public void setAcceptNoSeat(String acceptNoSeat) {
        this.acceptNoSeat = acceptNoSeat;
    }

    public ContactInfoBean getContactInfo() {
        return contactInfo;
    }

    public void setContactInfo(ContactInfoBean contactInfo) {
        this.contactInfo = contactInfo;
    }

    public List<PassengersBean> getPassengers() {
        return passengers;
    }

    public void setPassengers(List<PassengersBean> passengers) {
        this.passengers = passengers;
    }

    public static class ContactInfoBean {
        private String cellphone;
        private String person;

        public String getCellphone() {
            return cellphone;
        }

        public void setCellphone(String cellphone) {
            this.cellphone = cellphone;
        }

        public String getPerson() {
            return person;
        }

        public void setPerson(String person) {
            this.person = person;
        }
    }

    /**
     * One traveler in the request. The ID fields here are idType and idCard, unlike certType and
     * certNo in Train12306PersonBean and idType and idCardNo in TrainAppPersonBean, so copying a
     * chosen passenger into an order means mapping each field by hand.
     */
    public static class PassengersBean {
        private String passengerName;
        private String passengerType;
        private String idType;
        private String ticketPrice;
        private String idCard;
        private String seatClass;

        public String getPassengerName() {
            return passengerName;
        }

        public void setPassengerName(String passengerName) {
            this.passengerName = passengerName;
        }

        public String getPassengerType() {
            return passengerType;
        }

        public void setPassengerType(String passengerType) {
            this.passengerType = passengerType;
        }

        public String getIdType() {
            return idType;
        }

        public void setIdType(String idType) {
            this.idType = idType;
        }

        public String getTicketPrice() {
            return ticketPrice;
        }

        public void setTicketPrice(String ticketPrice) {
            this.ticketPrice = ticketPrice;
        }

        public String getIdCard() {
            return idCard;
        }

        public void setIdCard(String idCard) {
            this.idCard = idCard;
        }

        public String getSeatClass() {
            return seatClass;
        }

        public void setSeatClass(String seatClass) {
            this.seatClass = seatClass;
        }
    }
}
