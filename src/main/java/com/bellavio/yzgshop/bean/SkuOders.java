/*
 * Carries one sales order: buyer and delivery contact, amounts, order code and status, a series of
 * timestamps, close details and the list of ordered products. Every field starts as null and every
 * value except the product list is a string, so amounts and times must be parsed before use.
 * Setters store arguments as given, with no checks or derived values.
 */
package com.bellavio.yzgshop.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization writes the products list too, so it works only if the list and each
 * SkuOdersProduct in it are serializable.
 */
public class SkuOders implements Serializable {

    /**
     * uid and salesOrderCode are separate fields; setting one never fills the other.
     */
    private String uid;
    private String logisticsContactAddress;
    private String logisticsContactName;
    private String logisticsContactMobileNO;
    /**
     * payAmount, totalAmount, couponAmount, voucherAmount and LogisticsFee are each set on their
     * own; nothing here checks that they add up.
     */
    private String payAmount;
    private String totalAmount;
    /**
     * productNames is a single string held alongside products; nothing here keeps it in step with
     * that list.
     */
    private String productNames;
    private String deliverMethodType;
    private String userName;
    private String storeMobile;
    private String salesOrderCode;
    /**
     * Times are strings in whatever format the source supplies; compare or sort them only after
     * parsing, since text order may differ from time order.
     */
    private String createTime;
    private String paymentTime;
    private String remark;
    private String salesOutletUID;
    /**
     * salesOrderStatus, salesOrderCloseType and salesOrderType are free text; no set of allowed
     * values is enforced here.
     */
    private String salesOrderStatus;
    private String couponAmount;
    private String voucherAmount;
    private String salesOrderCloseType;
    /**
     * Capitalised unlike its neighbours; the accessors are still named getLogisticsFee and
     * setLogisticsFee.
     */
    private String LogisticsFee;
    private String logisticsDeliveredTime;
    private String refundTime;
    private String completeTime;
    private String logisticsSignedTime;
    /**
     * closeReason is stored independently of salesOrderCloseType; either may be set without the
     * other.
     */
    private String closeReason;
    /**
     * A second contact mobile field beside logisticsContactMobileNO; each has its own accessors,
     * so a value set through one pair is not seen through the other.
     */
    private String logisticsContactMobieNo;
    private String salesOrderType;
    /**
     * Kept by reference: setProducts stores the caller's list and getProducts returns that same
     * list, so changes made through either are shared.
     */
    private List<SkuOdersProduct> products;
    private String sendTime;

    public void setSendTime(String sendTime) {
        this.sendTime = sendTime;
    }

    public String getSendTime() {
        return sendTime;
    }

    public void setSalesOrderType(String salesOrderType) {
        this.salesOrderType = salesOrderType;
    }

    public String getSalesOrderType() {
        return salesOrderType;
    }

    public void setLogisticsContactMobieNo(String logisticsContactMobieNo) {
        this.logisticsContactMobieNo = logisticsContactMobieNo;
    }

    public String getLogisticsContactMobieNo() {
        return logisticsContactMobieNo;
    }

    public void setCloseReason(String closeReason) {
        this.closeReason = closeReason;
    }

    public String getCloseReason() {
        return closeReason;
    }

    public void setLogisticsSignedTime(String logisticsSignedTime) {
        this.logisticsSignedTime = logisticsSignedTime;
    }

    public String getLogisticsSignedTime() {
        return logisticsSignedTime;
    }

    public void setCompleteTime(String completeTime) {
        this.completeTime = completeTime;
    }

    public String getCompleteTime() {
        return completeTime;
    }

    public void setRefundTime(String refundTime) {
        this.refundTime = refundTime;
    }

    public String getRefundTime() {
        return refundTime;
    }

    public void setLogisticsDeliveredTime(String logisticsDeliveredTime) {
        this.logisticsDeliveredTime = logisticsDeliveredTime;
    }

    public String getLogisticsDeliveredTime() {
        return logisticsDeliveredTime;
    }

    public void setVoucherAmount(String voucherAmount) {
        this.voucherAmount = voucherAmount;
    }

    public String getVoucherAmount() {
        return voucherAmount;
    }

    public void setCouponAmount(String couponAmount) {
        this.couponAmount = couponAmount;
    }

    public String getCouponAmount() {
        return couponAmount;
    }

    public String getSalesOrderCloseType() {
        return salesOrderCloseType;
    }

    public void setSalesOrderCloseType(String salesOrderCloseType) {
        this.salesOrderCloseType = salesOrderCloseType;
    }

    public void setSalesOutletUID(String salesOutletUID) {
        this.salesOutletUID = salesOutletUID;
    }

    public String getSalesOutletUID() {
        return salesOutletUID;
    }

    public void setLogisticsContactAddress(String logisticsContactAddress) {
        this.logisticsContactAddress = logisticsContactAddress;
    }

    public String getLogisticsContactAddress() {
        return logisticsContactAddress;
    }

    public void setLogisticsContactName(String logisticsContactName) {
        this.logisticsContactName = logisticsContactName;
    }

    public String getLogisticsContactName() {
        return logisticsContactName;
    }

    public void setLogisticsContactMobileNO(String logisticsContactMobileNO) {
        this.logisticsContactMobileNO = logisticsContactMobileNO;
    }

    public String getLogisticsContactMobileNO() {
        return logisticsContactMobileNO;
    }

    public void setProducts(List<SkuOdersProduct> products) {
        this.products = products;
    }

    /**
     * Returns null if setProducts was never called, not an empty list.
     */
    public List<SkuOdersProduct> getProducts() {
        return products;
    }

    public void setPayAmount(String payAmount) {
        this.payAmount = payAmount;
    }

    public String getPayAmount() {
        return payAmount;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public void setDeliverMethodType(String deliverMethodType) {
        this.deliverMethodType = deliverMethodType;
    }

    public void setSalesOrderStatus(String salesOrderStatus) {
        this.salesOrderStatus = salesOrderStatus;
    }

    public String getSalesOrderStatus() {
        return salesOrderStatus;
    }

    public String getDeliverMethodType() {
        return deliverMethodType;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserName() {
        return userName;
    }

    public void setStoreMobile(String storeMobile) {
        this.storeMobile = storeMobile;
    }

    public String getStoreMobile() {
        return storeMobile;
    }

    public void setSalesOrderCode(String salesOrderCode) {
        this.salesOrderCode = salesOrderCode;
    }

    public String getSalesOrderCode() {
        return salesOrderCode;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setPaymentTime(String paymentTime) {
        this.paymentTime = paymentTime;
    }

    public String getPaymentTime() {
        return paymentTime;
    }

    public void setLogisticsFee(String logisticsFee) {
        // The parameter's lower-case l keeps it distinct from the field, so no this. prefix is
        // needed.
        LogisticsFee = logisticsFee;
    }

    public String getLogisticsFee() {
        return LogisticsFee;
    }

    public void setProductNames(String productNames) {
        this.productNames = productNames;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getProductNames() {
        return productNames;
    }

    public String getRemark() {
        return remark;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUid() {
        return uid;
    }
}
