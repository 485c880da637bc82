/*
 * All seven fields are read-only strings with no setters, so only reflection fills them. balance
 * and keepBalance are separate values, and nothing here subtracts one from the other.
 */
package com.bellavio.yzgshop.bean;

/**
 * The store account overview: the store, its balances and the bank account withdrawals go to.
 */
public class SkuSellerInfo {
    private String storeName;
    private String balance;
    private String keepBalance;
    private String bankAccountUID;
    private String bankName;
    private String accountNO;
    private String accountName;

    public String getStoreName() {
        return storeName;
    }

    public String getBalance() {
        return balance;
    }

    public String getKeepBalance() {
        return keepBalance;
    }

    public String getBankAccountUID() {
        return bankAccountUID;
    }

    public String getBankName() {
        return bankName;
    }

    /**
     * No masking is applied here; this returns the full stored account number.
     */
    public String getAccountNO() {
        return accountNO;
    }

    public String getAccountName() {
        return accountName;
    }
}
