/*
 * Holds the order-list response as plain getter/setter objects. An outer envelope has a status
 * code, a description and one page of data. That page nests the page index, size and total, plus a
 * list of order rows. The class parses, checks and converts nothing, and it sets no defaults. A
 * field that is never set therefore reads as null, or as 0 for the int fields.
 */
package com.obvonor.elearnning.ui.activity.train;

import java.util.List;

/**
 * 火车票订单列表（order/orderList）
 */
public class TrainOrderListBean {
    /**
     * Kept as text; nothing here compares it to a success value, so callers decide what counts as
     * success.
     */
    private String rcode;
    private String desc;
    /**
     * Null until set, so a caller reading getData().getList() must check both the data object and
     * the list.
     */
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

    /**
     * One page of results: pageIndex and pageSize describe the slice, totalCount the whole result,
     * and list the rows of this page only.
     */
    public static class DataBean {
        private int pageIndex;
        private int pageSize;
        /**
         * Plain int with no link to list; nothing here checks that the list size fits within
         * pageSize or totalCount.
         */
        private int totalCount;
        /**
         * Stored by reference as given; the setter does not copy it, so changes to the caller's
         * list show through getList.
         */
        private List<ListBean> list;

        public int getPageIndex() {
            return pageIndex;
        }

        public void setPageIndex(int pageIndex) {
            this.pageIndex = pageIndex;
        }

        public int getPageSize() {
            return pageSize;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public int getTotalCount() {
            return totalCount;
        }

        public void setTotalCount(int totalCount) {
            this.totalCount = totalCount;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One order row; every value, including the times and the paid amount, is a String, so any
         * date handling or arithmetic must parse it first and handle null.
         */
        public static class ListBean {
            private String outOrderNo;
            private String startStation;
            private String recevieStation;
            private String trainNo;
            private String startTime;
            private String contactName;
            private String recevieTime;
            /**
             * Amount kept as text exactly as set; adding or comparing amounts needs a parse step
             * that tolerates null or non-numeric values.
             */
            private String totalPayCash;
            private String stateName;
            /**
             * A String flag rather than a boolean, so a check must compare the text and treat null
             * as unset.
             */
            private String isChangesTickets; //Y 有改签

            public String getOutOrderNo() {
                return outOrderNo;
            }

            public void setOutOrderNo(String outOrderNo) {
                this.outOrderNo = outOrderNo;
            }

            public String getStartStation() {
                return startStation;
            }

            public void setStartStation(String startStation) {
                this.startStation = startStation;
            }

            public String getRecevieStation() {
                return recevieStation;
            }

            public void setRecevieStation(String recevieStation) {
                this.recevieStation = recevieStation;
            }

            public String getTrainNo() {
                return trainNo;
            }

            public void setTrainNo(String trainNo) {
                this.trainNo = trainNo;
            }

            public String getStartTime() {
                return startTime;
            }

            public void setStartTime(String startTime) {
                this.startTime = startTime;
            }

            public String getContactName() {
                return contactName;
            }

            public void setContactName(String contactName) {
                this.contactName = contactName;
            }

            public String getRecevieTime() {
                return recevieTime;
            }

            public void setRecevieTime(String recevieTime) {
                this.recevieTime = recevieTime;
            }

            public String getTotalPayCash() {
                return totalPayCash;
            }

            public void setTotalPayCash(String totalPayCash) {
                this.totalPayCash = totalPayCash;
            }

            public String getStateName() {
                return stateName;
            }

            public void setStateName(String stateName) {
                this.stateName = stateName;
            }

            public String getIsChangesTickets() {
                return isChangesTickets;
            }

            public void setIsChangesTickets(String isChangesTickets) {
                this.isChangesTickets = isChangesTickets;
            }
        }
    }
}
