/*
 * Holds one page of withdrawal records. The data block gives a total count and the current page's
 * items. The state value of each item can be overwritten with a display name before the list is
 * shown.
 */
package com.obvonor.elearnning.bean;

import java.util.List;

/**
 * /elearnning/person/withDrawPersonList 的返回（data.list[]，state 为 WITHDRAW_STATE 字典的值）
 */
public class CashListBean {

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

    /**
     * total is the server's overall count, which can exceed the size of list when results are
     * paged.
     */
    public static class DataBean {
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
             * 提现单号
             */
            private String orderNo;
            /**
             * 提现金额
             */
            private String amount;
            /**
             * 到账银行
             */
            private String bankName;
            /**
             * 银行卡号后四位
             */
            private String bankCardTail;
            /**
             * 状态，页面换成字典名称后再显示
             */
            private String state;
            private String createTime;

            public String getOrderNo() {
                return orderNo;
            }

            /**
             * Amount is kept as a String, so it is shown as received and not parsed.
             */
            public String getAmount() {
                return amount;
            }

            public String getBankName() {
                return bankName;
            }

            public String getBankCardTail() {
                return bankCardTail;
            }

            public String getState() {
                return state;
            }

            /**
             * The only setter in this class. After the page replaces the dictionary value with its
             * display name, getState returns the name, and the original value is no longer
             * available on that item.
             */
            public void setState(String state) {
                this.state = state;
            }

            public String getCreateTime() {
                return createTime;
            }
        }
    }
}
