/*
 * Holds one page of account transactions. The data block has a total and the page's items. Each
 * item carries order number, result text, type, direction sign, amount and time. busType is the
 * only writable field, so a page can replace it with a display name.
 */
package com.obvonor.elearnning.bean;

import java.util.List;

/**
 * 交易记录：/elearnning/person/personAccountStatement 的返回（data.list[]，busType 为 TRADE_TYPE 字典的值）
 */
public class CollectionRecordsBean {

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
         * Overall record count from the server; it can be larger than list.size() when paged.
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
             * 订单编号
             */
            private String orderNo;
            /**
             * 交易结果，如 交易成功
             */
            private String tradeResult;
            /**
             * 交易类型，页面换成字典名称后再显示
             */
            private String busType;
            /**
             * 收支：+ 收入，- 支出
             */
            private String inoutType;
            /**
             * The amount is an unsigned String; the direction comes from inoutType, so "+" with
             * "50" means income of 50.
             */
            private String amount;
            private String createTime;

            public String getOrderNo() {
                return orderNo;
            }

            public String getTradeResult() {
                return tradeResult;
            }

            public String getBusType() {
                return busType;
            }

            /**
             * After this is called, getBusType returns the display name instead of the dictionary
             * value.
             */
            public void setBusType(String busType) {
                this.busType = busType;
            }

            public String getInoutType() {
                return inoutType;
            }

            public String getAmount() {
                return amount;
            }

            public String getCreateTime() {
                return createTime;
            }
        }
    }
}
