package com.bellavio.yzgshop.bean;

/**
 * One withdrawal record.
 */
public class SkuWithdrawInfo {
    private boolean monthView;
    private String withdrawAmount;
    private String applyTime;
    private String withdrawStatusName;
    private String bankName;

    public boolean isMonthView() {
        return monthView;
    }

    public String getWithdrawAmount() {
        return withdrawAmount;
    }

    public String getApplyTime() {
        return applyTime;
    }

    public String getWithdrawStatusName() {
        return withdrawStatusName;
    }

    public String getBankName() {
        return bankName;
    }
}
