/*
 * Mirrors an order detail result: a code and description wrap one order, which holds order
 * numbers, state, route, train, times, price, a contact and one ticket entry per passenger. Every
 * field is a String or a nested bean with a getter and setter, and none is checked or converted,
 * so dates, times and prices stay in whatever text form they were set.
 * TrainOrderDetailsPersonAdapter builds one row from each PassengersBean. Its button choices
 * depend on ticketStateCode, orderNoBefore, orderNoAfter and refundFee, together with the order
 * state the adapter is given.
 */
package com.obvonor.elearnning.ui.activity.train;

import java.util.List;

/**
 * 火车票订单详情（order/orderDetail）
 */
public class TrainOrderDetailsBean {
    /**
     * Kept as text and never interpreted here; the caller decides whether data can be read.
     */
    private String rcode;
    private String desc;
    private DataBean data;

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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Two order numbers are kept side by side. This class does not link them, so the caller
         * decides which one a later request needs.
         */
        private String orderNoCustomer;
        private String outOrderNo;
        /**
         * Readable state text. The adapter treats the text 占座成功 the same as the code S when
         * deciding whether to show the cancel change button.
         */
        private String orderState;
        /**
         * The adapter's orderState comment says the detail page passes this code. The adapter
         * tests only for S, which counts as held. Nothing in this bean rejects other letters.
         */
        private String orderStateCode; //N S B O E U C F T
        private String orderRemark;
        private String fromStation;
        private String toStation;
        private String trainNo;
        /**
         * Date and times are plain text with no enforced format, so sorting or comparing them
         * needs parsing by the caller.
         */
        private String trainDate;
        private String ticketNo; //电子票号
        private String bookTime;
        /**
         * Total price as text. Per-passenger prices sit separately in PassengersBean.ticketPrice
         * and are never summed or checked against this value.
         */
        private String orderPrice;
        private String departureTime;
        private String arrivalTime;
        private ContactInfoBean contactInfo;
        /**
         * May be null. The getter hands out the same list reference that was set.
         */
        private List<PassengersBean> passengers;

        public String getOrderNoCustomer() {
            return orderNoCustomer;
        }

        public void setOrderNoCustomer(String orderNoCustomer) {
            this.orderNoCustomer = orderNoCustomer;
        }

        public String getOutOrderNo() {
            return outOrderNo;
        }

        public void setOutOrderNo(String outOrderNo) {
            this.outOrderNo = outOrderNo;
        }

        public String getOrderState() {
            return orderState;
        }

        public void setOrderState(String orderState) {
            this.orderState = orderState;
        }

        public String getOrderStateCode() {
            return orderStateCode;
        }

        public void setOrderStateCode(String orderStateCode) {
            this.orderStateCode = orderStateCode;
        }

        public String getOrderRemark() {
            return orderRemark;
        }

        public void setOrderRemark(String orderRemark) {
            this.orderRemark = orderRemark;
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

        public String getTrainDate() {
            return trainDate;
        }

        public void setTrainDate(String trainDate) {
            this.trainDate = trainDate;
        }

        public String getTicketNo() {
            return ticketNo;
        }

        public void setTicketNo(String ticketNo) {
            this.ticketNo = ticketNo;
        }

        public String getBookTime() {
            return bookTime;
        }

        public void setBookTime(String bookTime) {
            this.bookTime = bookTime;
        }

        public String getOrderPrice() {
            return orderPrice;
        }

        public void setOrderPrice(String orderPrice) {
            this.orderPrice = orderPrice;
        }

        public String getDepartureTime() {
            return departureTime;
        }

        public void setDepartureTime(String departureTime) {
            this.departureTime = departureTime;
        }

        public String getArrivalTime() {
            return arrivalTime;
        }

        public void setArrivalTime(String arrivalTime) {
            this.arrivalTime = arrivalTime;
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

        /**
         * Has the same two fields as ContactInfoBean in TrainMakeOrderBean but is a separate type,
         * so values must be copied field by field.
         */
        public static class ContactInfoBean {
            private String person;
            private String cellphone;

            public String getPerson() {
                return person;
            }

            public void setPerson(String person) {
                this.person = person;
            }

            public String getCellphone() {
                return cellphone;
            }

            public void setCellphone(String cellphone) {
                this.cellphone = cellphone;
            }
        }

        public static class PassengersBean {
            private String passengerId;
            private String passengerName;
            /**
             * The adapter shows its passenger_type_tv label only when this equals "2"; any other
             * value, null included, hides it.
             */
            private String passengerType; //1 成人 2 儿童
            private String idType;
            /**
             * Shown masked by the adapter: a value longer than 8 characters and without '*' keeps
             * only its first and last 4 characters, and shorter or already starred values show as
             * they are.
             */
            private String idCard;
            private String ticketPrice;
            private String seatClass;
            /**
             * Appended after coach and seat in the adapter's seat line. For example, coach 05,
             * seat 12A and this set to 二等座 give "05车12A 二等座".
             */
            private String seatName;
            /**
             * When this is null or empty, the adapter drops both coach and seat number and shows
             * only seatName.
             */
            private String coachNo; //车厢
            private String seatNo; //座位号
            private String ticketState;
            /**
             * In the adapter, refund shows only for F, and change shows only for F when
             * orderNoBefore is null. Cancel change shows for N only when orderNoBefore is set and
             * the order is held. Other codes, or null, hide these buttons.
             */
            private String ticketStateCode; //N 未出票 F 已出票 U 改签中 G 已改签 O 已退票 C 已取消 B 失败
            /**
             * Non-empty text makes the adapter show a refund fee line prefixed with ¥; null or
             * empty text hides it.
             */
            private String refundFee; //退票手续费
            /**
             * Together with orderNoAfter this picks the link. If only the before number is set,
             * the link opens the earlier order; if only the after number is set, it opens the
             * later one; if both or neither are set, the link is hidden. A non-null value here
             * also hides the change button.
             */
            private String orderNoBefore; //改签前的订单
            private String orderNoAfter; //改签后的订单

            public String getPassengerId() {
                return passengerId;
            }

            public void setPassengerId(String passengerId) {
                this.passengerId = passengerId;
            }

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

            public String getIdCard() {
                return idCard;
            }

            public void setIdCard(String idCard) {
                this.idCard = idCard;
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

            public String getSeatName() {
                return seatName;
            }

            public void setSeatName(String seatName) {
                this.seatName = seatName;
            }

            public String getCoachNo() {
                return coachNo;
            }

            public void setCoachNo(String coachNo) {
                this.coachNo = coachNo;
            }

            public String getSeatNo() {
                return seatNo;
            }

            public void setSeatNo(String seatNo) {
                this.seatNo = seatNo;
            }

            public String getTicketState() {
                return ticketState;
            }

            public void setTicketState(String ticketState) {
                this.ticketState = ticketState;
            }

            public String getTicketStateCode() {
                return ticketStateCode;
            }

            public void setTicketStateCode(String ticketStateCode) {
                this.ticketStateCode = ticketStateCode;
            }

            public String getRefundFee() {
                return refundFee;
            }

            public void setRefundFee(String refundFee) {
                this.refundFee = refundFee;
            }

            public String getOrderNoBefore() {
                return orderNoBefore;
            }

            public void setOrderNoBefore(String orderNoBefore) {
                this.orderNoBefore = orderNoBefore;
            }

            public String getOrderNoAfter() {
                return orderNoAfter;
            }

            public void setOrderNoAfter(String orderNoAfter) {
                this.orderNoAfter = orderNoAfter;
            }
        }
    }
}
