/*
 * The record fields are read-only except applyTime and monthView, which also have setters.
 */
package com.bellavio.yzgshop.bean;

/**
 * One withdrawal record.
 */
public class SkuWithdrawInfo {
    private String withdrawUID;
    /**
     * monthView is a local flag, false by default, kept beside the server fields; nothing here
     * derives it from applyTime.
     */
    private boolean monthView;
    /**
     * The amount stays a string and is never parsed here.
     */
    private String withdrawAmount;
    private String applyTime;
    private String withdrawStatusName;
    private String bankName;

    public boolean isMonthView() {
        return monthView;
    }

    public void setMonthView(boolean monthView) {
        this.monthView = monthView;
    }

    public String getWithdrawUID() {
        return withdrawUID;
    }

    public String getWithdrawAmount() {
        return withdrawAmount;
    }

    public String getApplyTime() {
        return applyTime;
    }

    public void setApplyTime(String applyTime) {
        this.applyTime = applyTime;
    }

    public String getWithdrawStatusName() {
        return withdrawStatusName;
    }

    public String getBankName() {
        return bankName;
    }
}
