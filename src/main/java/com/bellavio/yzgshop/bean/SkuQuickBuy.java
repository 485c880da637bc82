/*
 * Holds one set of quick-pay discount settings as plain mutable fields, each with a getter and
 * setter. The amounts, ratio and flags are all strings, so any arithmetic needs parsing first.
 * Every string starts as an empty string and the mobile list starts as an empty ArrayList, so a
 * new instance returns no nulls until a setter is handed null.
 */
package com.bellavio.yzgshop.bean;

import java.util.ArrayList;
import java.util.List;

public class SkuQuickBuy {

    private String discountType = ""; // 优惠类型 满减_MN ， 打折 _PT_ZK
    // 是否支持快速支付
    private String supportQuickPay = "";
    // 最低优惠消费金额
    private String minSalesOrderAmountOfDiscount = "";
    // 优惠金额,当为满减时的优惠金额
    private String discountAmount = "";
    // 打折的最高优惠金额
    private String maxDiscountAmount = "";
    // 折扣率，如果为9.5折则折扣率为：0.95
    private String discountRatio = "";
    /**
     * getPushMobile returns this same list, so adding to the returned list changes this object;
     * setPushMobile swaps in the caller's list object without copying its entries.
     */
    private List<String> pushMobile = new ArrayList<>();

    public String getDiscountType() {
        return discountType;
    }

    public void setDiscountType(String discountType) {
        this.discountType = discountType;
    }

    public String getSupportQuickPay() {
        return supportQuickPay;
    }

    public void setSupportQuickPay(String supportQuickPay) {
        this.supportQuickPay = supportQuickPay;
    }

    public String getMinSalesOrderAmountOfDiscount() {
        return minSalesOrderAmountOfDiscount;
    }

    public void setMinSalesOrderAmountOfDiscount(
            String minSalesOrderAmountOfDiscount) {
        this.minSalesOrderAmountOfDiscount = minSalesOrderAmountOfDiscount;
    }

    public String getDiscountAmount() {
        return discountAmount;
    }

    public void setDiscountAmount(String discountAmount) {
        this.discountAmount = discountAmount;
    }

    public String getMaxDiscountAmount() {
        return maxDiscountAmount;
    }

    public void setMaxDiscountAmount(String maxDiscountAmount) {
        this.maxDiscountAmount = maxDiscountAmount;
    }

    public String getDiscountRatio() {
        return discountRatio;
    }

    public void setDiscountRatio(String discountRatio) {
        this.discountRatio = discountRatio;
    }

    public List<String> getPushMobile() {
        return pushMobile;
    }

    /**
     * Passing null replaces the empty default list, after which getPushMobile returns null.
     */
    public void setPushMobile(List<String> pushMobile) {
        this.pushMobile = pushMobile;
    }


}
