/*
 * Groups a promotion's voucher, optional quick-pay settings and a list of rule entries, matching
 * the JSON shape sketched in the class comment, where every value is a string.
 */
package com.bellavio.yzgshop.bean;

import java.util.ArrayList;

public class PromotionData implements java.io.Serializable {

    /**
     * voucher : 30
     * lessContent : [{"salesOrderAmount":"300","lowestAmount":"300","highestAmount":"24","type":"0"},{"salesOrderAmount":"400","discountRatio":"0.7","type":"1"},{"salesOrderAmount":"500","lowestAmount":"100","highestAmount":"1200","type":"0"}]
     * quickPayInfo : {"isSupportQuickPay":"true","discountRatio":"0.8"}
     */

    private String voucher;
    /**
     * Null until set; in the sample it holds isSupportQuickPay and discountRatio as text.
     */
    private QuickPayBean quickPayInfo;
    /**
     * The setter keeps the caller's list itself, so later changes to that list show through
     * getLessContent.
     */
    private ArrayList<LessContentBean> lessContent;

    public void setVoucher(String voucher) {
        this.voucher = voucher;
    }

    public String getVoucher() {
        return voucher;
    }

    public void setQuickPayInfo(QuickPayBean quickPayInfo) {
        this.quickPayInfo = quickPayInfo;
    }

    public QuickPayBean getQuickPayInfo() {
        return quickPayInfo;
    }

    public void setLessContent(ArrayList<LessContentBean> lessContent) {
        this.lessContent = lessContent;
    }

    public ArrayList<LessContentBean> getLessContent() {
        return lessContent;
    }
}
