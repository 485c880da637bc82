/*
 * No field has a setter and accountType has no getter, so these values can only be set by
 * reflection.
 */
package com.bellavio.yzgshop.bean;

/**
 * A balance of the account: its type, the amount and the part of it kept back.
 */
public class SkuBankAccountAmount {
    private String accountType;
    private String amount;
    private String keepAmount;

    public String getAmount() {
        return amount;
    }

    public String getKeepAmount() {
        return keepAmount;
    }
}
