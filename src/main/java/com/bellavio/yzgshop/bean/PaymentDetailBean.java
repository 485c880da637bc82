/*
 * Holds one amount per payment channel, with each channel named by its field. Every field has a
 * plain getter and setter, and no logic links one field to another. Values are stored exactly as
 * given, so any parsing, formatting or totalling is left to callers. A field that was never set
 * reads back as null.
 */
package com.bellavio.yzgshop.bean;

public class PaymentDetailBean {
    /**
     * Amounts are kept as String, not as a numeric type, so a value such as "12.50" keeps its
     * exact text and must be parsed before any arithmetic.
     */
    private String weChatPayAmount;
    private String aliPayAmount;
    private String ghtCloudFlashPayAmount;
    private String ghtApplePayAmount;
    private String pointPayAmount;
    private String cashPayAmount;
    private String withdrawPayAmount;
    private String rewardPrePayAmount;
    private String rechargeCardPayAmont;
    private String cashA2PayAmount;


    public String getWeChatPayAmount() {
        return weChatPayAmount;
    }

    /**
     * Setters store null or empty text unchanged, and nothing here checks that the text is
     * numeric.
     */
    public void setWeChatPayAmount(String weChatPayAmount) {
        this.weChatPayAmount = weChatPayAmount;
    }

    public String getAliPayAmount() {
        return aliPayAmount;
    }

    public void setAliPayAmount(String aliPayAmount) {
        this.aliPayAmount = aliPayAmount;
    }

    public String getGhtCloudFlashPayAmount() {
        return ghtCloudFlashPayAmount;
    }

    public void setGhtCloudFlashPayAmount(String ghtCloudFlashPayAmount) {
        this.ghtCloudFlashPayAmount = ghtCloudFlashPayAmount;
    }

    public String getGhtApplePayAmount() {
        return ghtApplePayAmount;
    }

    public void setGhtApplePayAmount(String ghtApplePayAmount) {
        this.ghtApplePayAmount = ghtApplePayAmount;
    }

    public String getPointPayAmount() {
        return pointPayAmount;
    }

    public void setPointPayAmount(String pointPayAmount) {
        this.pointPayAmount = pointPayAmount;
    }

    public String getCashPayAmount() {
        return cashPayAmount;
    }

    public void setCashPayAmount(String cashPayAmount) {
        this.cashPayAmount = cashPayAmount;
    }

    public String getWithdrawPayAmount() {
        return withdrawPayAmount;
    }

    public void setWithdrawPayAmount(String withdrawPayAmount) {
        this.withdrawPayAmount = withdrawPayAmount;
    }

    public String getRewardPrePayAmount() {
        return rewardPrePayAmount;
    }

    public void setRewardPrePayAmount(String rewardPrePayAmount) {
        this.rewardPrePayAmount = rewardPrePayAmount;
    }

    /**
     * The accessor names use the field's spelling, rechargeCardPayAmont, so callers and any
     * reflection-based mapping must use that exact name.
     */
    public String getRechargeCardPayAmont() {
        return rechargeCardPayAmont;
    }

    public void setRechargeCardPayAmont(String rechargeCardPayAmont) {
        this.rechargeCardPayAmont = rechargeCardPayAmont;
    }

    public String getCashA2PayAmount() {
        return cashA2PayAmount;
    }

    /**
     * Like every setter here, this replaces any earlier value; amounts for a channel are not added
     * up across calls.
     */
    public void setCashA2PayAmount(String cashA2PayAmount) {
        this.cashA2PayAmount = cashA2PayAmount;
    }
}
