/*
 * Holds quick-pay settings as raw strings, such as "true" and "0.8" in the PromotionData sample,
 * so callers must parse them before testing the flag or applying the ratio.
 */
package com.bellavio.yzgshop.bean;

public class QuickPayBean implements java.io.Serializable {

    private String isSupportQuickPay;

    private String discountRatio;

    public void setIsSupportQuickPay(String isSupportQuickPay) {
        this.isSupportQuickPay = isSupportQuickPay;
    }

    public void setDiscountRatio(String discountRatio) {
        this.discountRatio = discountRatio;
    }

    public String getIsSupportQuickPay() {
        return isSupportQuickPay;
    }

    public String getDiscountRatio() {
        return discountRatio;
    }


}
