/*
 * Shapes a paged reply of ride orders: rcode and desc give the status, data wraps the page, and
 * data.list holds one ListBean per order. Every ListBean value is a string, prices and times
 * included, so callers must parse them before doing arithmetic or comparing them.
 */
package com.obvonor.elearnning.ui.activity.taxi;

import java.util.List;

/**
 * 网约车订单列表（分页），最新的订单在前
 */
public class TakeCarOrderBean {

    private String rcode;
    private String desc;
    /**
     * An object that wraps the list, unlike CollectAddressBean and SafeCenterBean, where data is
     * the list itself, so reach the orders through getData().getList().
     */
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

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Null until set or filled, so check it before iterating.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * Has getters only, so an order's values cannot be changed through this class once filled.
         */
        public static class ListBean {
            private String orderNo;//订单号
            /**
             * A plain string, so comparisons must match the exact lowercase codes, for example
             * "pending_pay".
             */
            private String state;//订单状态：pending/waiting/arrived/processing/pending_pay/completed/cancelled/timeout
            private String stateName;//状态名称
            private String startName;//起点
            private String endName;//终点
            /**
             * Distinct from estimatePrice further down: one is the amount paid, the other the
             * quoted estimate, and both are strings.
             */
            private String transferScore;//实际支付金额
            private String passengerName;//乘车人
            private String passengerPhone;//乘车人电话
            private String supplierName;//服务商
            private String appTime;//下单时间
            private String orderTime;//订单创建时间
            private String receivedTime;//司机接单时间
            private String driverName;
            private String driverCarType;
            private String driverCarColor;
            private String driverCard;//车牌
            private String driverAvatar;//司机头像
            private String driverPhone;
            private String remark;//备注
            private String estimatePrice;//预估价格

            public String getOrderNo() {
                return orderNo;
            }

            public String getState() {
                return state;
            }

            public String getStateName() {
                return stateName;
            }

            public String getStartName() {
                return startName;
            }

            public String getEndName() {
                return endName;
            }

            public String getTransferScore() {
                return transferScore;
            }

            public String getPassengerName() {
                return passengerName;
            }

            public String getPassengerPhone() {
                return passengerPhone;
            }

            public String getSupplierName() {
                return supplierName;
            }

            public String getAppTime() {
                return appTime;
            }

            public String getOrderTime() {
                return orderTime;
            }

            public String getReceivedTime() {
                return receivedTime;
            }

            public String getDriverName() {
                return driverName;
            }

            public String getDriverCarType() {
                return driverCarType;
            }

            public String getDriverCarColor() {
                return driverCarColor;
            }

            public String getDriverCard() {
                return driverCard;
            }

            public String getDriverAvatar() {
                return driverAvatar;
            }

            public String getDriverPhone() {
                return driverPhone;
            }

            public String getRemark() {
                return remark;
            }

            public String getEstimatePrice() {
                return estimatePrice;
            }
        }
    }
}
