/*
 * Plain holder for a response with a result code, a description and a list of DataBean order
 * records. Each field is private with a matching getter and setter, and none of them holds other
 * logic. DataBean keeps capitalized field names, so a mapper that matches keys to field names
 * needs keys spelled the same way.
 */
package com.obvonor.elearnning.ui.activity.train;

import java.util.List;

public class TrainOrdrListBean {

    private String rcode;
    private String desc;
    /**
     * Stays null until setData is called or a parser fills it.
     */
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

    /**
     * Returns the stored list itself, so changes made through it change this bean's data.
     */
    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One order record; int and double fields read as 0 and the other fields as null when never
     * set.
     */
    public static class DataBean {

        /**
         * An int, so a missing value reads as 0 rather than null.
         */
        private int Id;
        private String TradeNo;
        private String ItemIdOut;
        /**
         * A double, so the amount defaults to 0.0 and is subject to floating-point rounding.
         */
        private double TotalPayCash;
        private String ContactTel;
        private String ContactName;
        private String RecevieTime;
        private String StartTime;
        private String RecevieStation;
        private String StartStation;
        private String TrainNo;
        private String Title;
        private String Ctime;
        private String StateName;
        /**
         * An int like Id, so an absent value reads as 0.
         */
        private int RunTime;
        private String MemberCode;
        private String IsChangesTickets;
        private String OrderStateName;
        private String NotifyUrl;
        private String ItemIdFlx;
        /**
         * These four are typed Object, so they hold whatever the parser produces for them, and
         * callers must check or cast the type before use.
         */
        private Object TotalOtherFee;
        private Object TotalPurPrice;
        private Object TotalFacePrice;
        private Object TotalSalePrice;
        private String OrderType;
        private String State;
        private String Legs;
        /**
         * Typed Object like the price fields, so callers must check its type before use.
         */
        private Object Etime;
        private String BillTime;
        private String BillState;
        private String Remark;
        private String TplId;
        /**
         * Also typed Object, so callers must check its type before reading it.
         */
        private Object PastDate;
        private String TicketGate;

        /**
         * Getters return the stored values as they are, and setters overwrite them without
         * validation or conversion.
         */
        public int getId() {
            return Id;
        }

        public void setId(int Id) {
            this.Id = Id;
        }

        public String getTradeNo() {
            return TradeNo;
        }

        public void setTradeNo(String TradeNo) {
            this.TradeNo = TradeNo;
        }

        public String getItemIdOut() {
            return ItemIdOut;
        }

        public void setItemIdOut(String ItemIdOut) {
            this.ItemIdOut = ItemIdOut;
        }

        public double getTotalPayCash() {
            return TotalPayCash;
        }

        public void setTotalPayCash(double TotalPayCash) {
            this.TotalPayCash = TotalPayCash;
        }

        public String getContactTel() {
            return ContactTel;
        }

        public void setContactTel(String ContactTel) {
            this.ContactTel = ContactTel;
        }

        public String getContactName() {
            return ContactName;
        }

        public void setContactName(String ContactName) {
            this.ContactName = ContactName;
        }

        public String getRecevieTime() {
            return RecevieTime;
        }

        public void setRecevieTime(String RecevieTime) {
            this.RecevieTime = RecevieTime;
        }

        public String getStartTime() {
            return StartTime;
        }

        public void setStartTime(String StartTime) {
            this.StartTime = StartTime;
        }

        public String getRecevieStation() {
            return RecevieStation;
        }

        public void setRecevieStation(String RecevieStation) {
            this.RecevieStation = RecevieStation;
        }

        public String getStartStation() {
            return StartStation;
        }

        public void setStartStation(String StartStation) {
            this.StartStation = StartStation;
        }

        public String getTrainNo() {
            return TrainNo;
        }

        public void setTrainNo(String TrainNo) {
            this.TrainNo = TrainNo;
        }

        public String getTitle() {
            return Title;
        }

        public void setTitle(String Title) {
            this.Title = Title;
        }

        public String getCtime() {
            return Ctime;
        }

        public void setCtime(String Ctime) {
            this.Ctime = Ctime;
        }

        public String getStateName() {
            return StateName;
        }

        public void setStateName(String StateName) {
            this.StateName = StateName;
        }

        public int getRunTime() {
            return RunTime;
        }

        public void setRunTime(int RunTime) {
            this.RunTime = RunTime;
        }

        public String getMemberCode() {
            return MemberCode;
        }

        public void setMemberCode(String MemberCode) {
            this.MemberCode = MemberCode;
        }

        public String getIsChangesTickets() {
            return IsChangesTickets;
        }

        public void setIsChangesTickets(String IsChangesTickets) {
            this.IsChangesTickets = IsChangesTickets;
        }

        public String getOrderStateName() {
            return OrderStateName;
        }

        public void setOrderStateName(String OrderStateName) {
            this.OrderStateName = OrderStateName;
        }

        public String getNotifyUrl() {
            return NotifyUrl;
        }

        public void setNotifyUrl(String NotifyUrl) {
            this.NotifyUrl = NotifyUrl;
        }

        public String getItemIdFlx() {
            return ItemIdFlx;
        }

        public void setItemIdFlx(String ItemIdFlx) {
            this.ItemIdFlx = ItemIdFlx;
        }

        public Object getTotalOtherFee() {
            return TotalOtherFee;
        }

        public void setTotalOtherFee(Object TotalOtherFee) {
            this.TotalOtherFee = TotalOtherFee;
        }

        public Object getTotalPurPrice() {
            return TotalPurPrice;
        }

        public void setTotalPurPrice(Object TotalPurPrice) {
            this.TotalPurPrice = TotalPurPrice;
        }

        public Object getTotalFacePrice() {
            return TotalFacePrice;
        }

        public void setTotalFacePrice(Object TotalFacePrice) {
            this.TotalFacePrice = TotalFacePrice;
        }

        public Object getTotalSalePrice() {
            return TotalSalePrice;
        }

        public void setTotalSalePrice(Object TotalSalePrice) {
            this.TotalSalePrice = TotalSalePrice;
        }

        public String getOrderType() {
            return OrderType;
        }

        public void setOrderType(String OrderType) {
            this.OrderType = OrderType;
        }

        public String getState() {
            return State;
        }

        public void setState(String State) {
            this.State = State;
        }

        public String getLegs() {
            return Legs;
        }

        public void setLegs(String Legs) {
            this.Legs = Legs;
        }

        public Object getEtime() {
            return Etime;
        }

        public void setEtime(Object Etime) {
            this.Etime = Etime;
        }

        public String getBillTime() {
            return BillTime;
        }

        public void setBillTime(String BillTime) {
            this.BillTime = BillTime;
        }

        public String getBillState() {
            return BillState;
        }

        public void setBillState(String BillState) {
            this.BillState = BillState;
        }

        public String getRemark() {
            return Remark;
        }

        public void setRemark(String Remark) {
            this.Remark = Remark;
        }

        public String getTplId() {
            return TplId;
        }

        public void setTplId(String TplId) {
            this.TplId = TplId;
        }

        public Object getPastDate() {
            return PastDate;
        }

        public void setPastDate(Object PastDate) {
            this.PastDate = PastDate;
        }

        public String getTicketGate() {
            return TicketGate;
        }

        public void setTicketGate(String TicketGate) {
            this.TicketGate = TicketGate;
        }
    }
}
