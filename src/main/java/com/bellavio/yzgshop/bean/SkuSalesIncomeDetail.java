/*
 * Pairs a total income string with its transaction list.
 */
package com.bellavio.yzgshop.bean;

import java.util.List;

/**
 * Income total and its transactions.
 */
public class SkuSalesIncomeDetail {
    /**
     * The total is a separate string that is never recomputed from the transactions, so the two
     * can disagree if set apart.
     */
    private String totalIncome;
    private List<SkuTransactionInfo> transactionList;

    public String getTotalIncome() {
        return totalIncome;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller that changes it changes this object;
     * it may be null.
     */
    public List<SkuTransactionInfo> getTransactionList() {
        return transactionList;
    }

    public void setTotalIncome(String totalIncome) {
        this.totalIncome = totalIncome;
    }

    public void setTransactionList(List<SkuTransactionInfo> transactionList) {
        this.transactionList = transactionList;
    }
}
