/*
 * Mutable holder for an account statement response. rcode and desc describe the outcome, and
 * DataBean carries a total count plus ListBean rows. Each row keeps its order number, trade
 * result, trade type code, in/out sign and amount as strings. Every member is a plain get/set with
 * no checks, so null lists and fields pass through unchanged.
 */
package com.obvonor.elearnning.bean;

import java.util.List;

/**
 * 账户流水（/person/personAccountStatement 返回 data.list[]）
 */
public class RecordsListBean {

    /**
     * Status code; "0000" is the value Presenter and CourseDetailsActivity treat as success.
     */
    private String rcode;
    /**
     * Message text; Presenter shows it through showFailue when rcode is not "0000" and data is
     * null.
     */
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
         * Count reported by the server, stored apart from list, so it need not equal list.size().
         */
        private int total;
        private List<ListBean> list;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * amount is never parsed here, and its direction lives separately in inoutType, so a
         * caller that formats or sums amounts must parse the text and apply the sign itself.
         */
        public static class ListBean {
            /**
             * 订单编号
             */
            private String orderNo;
            /**
             * 交易结果
             */
            private String tradeResult;
            /**
             * 交易类型（字典 TRADE_TYPE 的编码，页面换成名称）
             */
            private String busType;
            /**
             * 收支方向 + / -
             */
            private String inoutType;
            /**
             * 金额
             */
            private String amount;

            public String getOrderNo() {
                return orderNo;
            }

            public void setOrderNo(String orderNo) {
                this.orderNo = orderNo;
            }

            public String getTradeResult() {
                return tradeResult;
            }

            public void setTradeResult(String tradeResult) {
                this.tradeResult = tradeResult;
            }

            public String getBusType() {
                return busType;
            }

            public void setBusType(String busType) {
                this.busType = busType;
            }

            public String getInoutType() {
                return inoutType;
            }

            public void setInoutType(String inoutType) {
                this.inoutType = inoutType;
            }

            public String getAmount() {
                return amount;
            }

            public void setAmount(String amount) {
                this.amount = amount;
            }
        }
    }
}
