/*
 * Collects an account summary: a list of SkuTransactionInfo records beside the balance and the
 * today, week and month income amounts. The four amount Strings start as empty text, so a fresh
 * instance shows "" rather than null, while the list starts null.
 */
package com.bellavio.yzgshop.bean;

import java.util.List;

public class SkuTransactionDetails {

    /**
     * Null until set. The list is stored and returned as given, without a copy.
     */
    private List<SkuTransactionInfo> transactionList;
    /**
     * The empty default holds only until a setter runs: passing null to a setter stores null, and
     * the getter returns it unchanged.
     */
    private String accountBalance = "";//账户余额
    private String todayMoney = "";//今日收入
    private String weekMoney = "";//本周收入
    private String monthMoney = "";//本月收入

    public List<SkuTransactionInfo> getTransactionList() {
        return transactionList;
    }

    public void setTransactionList(List<SkuTransactionInfo> transactionList) {
        this.transactionList = transactionList;
    }

    public String getAccountBalance() {
        return accountBalance;
    }

    public void setAccountBalance(String accountBalance) {
        this.accountBalance = accountBalance;
    }

    public String getTodayMoney() {
        return todayMoney;
    }

    public void setTodayMoney(String todayMoney) {
        this.todayMoney = todayMoney;
    }

    public String getWeekMoney() {
        return weekMoney;
    }

    public void setWeekMoney(String weekMoney) {
        this.weekMoney = weekMoney;
    }

    public String getMonthMoney() {
        return monthMoney;
    }

    public void setMonthMoney(String monthMoney) {
        this.monthMoney = monthMoney;
    }

}
