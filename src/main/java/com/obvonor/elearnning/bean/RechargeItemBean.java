/*
 * Mutable model of one phone top-up option: the carrier, the face value and a select flag. The
 * face value is a String, so it must be parsed before amounts are compared or added, and select
 * starts as false until the app sets it.
 */
package com.obvonor.elearnning.bean;

/**
 * 话费充值项（/trade/util/getPhonePackage 返回 data[]）
 */
public class RechargeItemBean {

    /**
     * 运营商
     */
    private String telecomOperators;
    /**
     * 面值（元）
     */
    private String originalsPrice;
    /**
     * 是否选中
     */
    private boolean select;

    public String getTelecomOperators() {
        return telecomOperators;
    }

    public void setTelecomOperators(String telecomOperators) {
        this.telecomOperators = telecomOperators;
    }

    public String getOriginalsPrice() {
        return originalsPrice;
    }

    public void setOriginalsPrice(String originalsPrice) {
        this.originalsPrice = originalsPrice;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
