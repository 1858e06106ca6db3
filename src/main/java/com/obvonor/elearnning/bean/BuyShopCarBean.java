/*
 * Builds the request body for paying several required courses in one batch: a trade password plus
 * a list of ids.
 */
package com.obvonor.elearnning.bean;

import java.util.List;

/**
 * 购物车批量结算：/elearnning/person/buyCourse/buyRequiredCourseBatchPayment 的请求体
 */
public class BuyShopCarBean {

    /**
     * 交易密码
     */
    private String tradePassword;
    /**
     * 要购买的必修课（trainingPersonCourseId）
     */
    private List<Integer> batchCourseDetailDtos;

    public String getTradePassword() {
        return tradePassword;
    }

    /**
     * The password is held as a plain String until the body is sent.
     */
    public void setTradePassword(String tradePassword) {
        this.tradePassword = tradePassword;
    }

    public List<Integer> getBatchCourseDetailDtos() {
        return batchCourseDetailDtos;
    }

    public void setBatchCourseDetailDtos(List<Integer> batchCourseDetailDtos) {
        this.batchCourseDetailDtos = batchCourseDetailDtos;
    }
}
