/*
 * feeType can be set but not read, while fee can be read and written and stays an unparsed string.
 */
package com.bellavio.yzgshop.bean;

/**
 * The fee of a withdrawal.
 */
public class SkuWithdrawFee {
    private String feeType;
    private String fee;

    public void setFeeType(String feeType) {
        this.feeType = feeType;
    }

    public String getFee() {
        return fee;
    }

    public void setFee(String fee) {
        this.fee = fee;
    }
}
