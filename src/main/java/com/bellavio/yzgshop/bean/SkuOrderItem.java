/*
 * Holds one sales order as flat string fields: identifiers, buyer, outlet and machine, amounts,
 * payment, logistics, times, status and refund details, plus a list of SkuOdersProduct lines and
 * an int count. Nothing is computed or validated; each setter stores its argument as given and
 * each getter hands a field back. Fields declared with an "" default have getters that turn null
 * into "", so readers of those never see null. The fields without a default, and
 * deliverMethodType, come back null when unset or set to null. toString prints only part of the
 * state and reads fields directly, not through the getters.
 */
package com.bellavio.yzgshop.bean;

import java.io.Serializable;
import java.util.List;

public class SkuOrderItem implements Serializable{
    /**
     * Fixed version id for Java serialization. While it stays unchanged, streams written before
     * compatible changes such as added fields still deserialize. Changing it makes older streams
     * fail with InvalidClassException.
     */
    private static final long serialVersionUID = 8477336078962715853L;

    /**
     * Fields from here through contactName start as "" and their getters return "" for null. A
     * reader gets an empty string both before any set call and after a set(null).
     */
    private String  salesOrderUID  ="";
    private String  id             ="";
    private String  code           ="";
    private String  deliveryCode   ="";
    private String  deliveryCodeStatus ="";
    private String  storeUID       ="";
    private String  userUID        ="";
    private String  userCode       ="";
    private String  userMobile     ="";
    private String  salesOutletUID ="";
    private String  machineUID     ="";
    private String  salesOrderType ="";
    private String  salesOutletType  ="";
    /**
     * Amounts are held as text and nothing here parses them, so "", null or a non-numeric value
     * passes straight through. Any arithmetic and its validation is left to the caller.
     */
    private String  totalAmount     ="";
    private String  payAmount       ="";
    private String  payMethods      ="";
    private String  logisticsID     ="";
    private String  deliveryMode    ="";
    private String  logisticsFee    ="";
    private String  buyersRemarkDate ="";
    private String  status       ="";
    private String  machineStockStatus ="";
    private String  machineDeliveryMode ="";
    private String  userRemark     ="";
    private String  note             ="";
    /**
     * Times are plain strings with no format imposed here. Sorting or comparing them works only as
     * well as whatever format the producer supplied.
     */
    private String  createTime      ="";
    private String  paymentTime     ="";
    private String  logisticsDeliveredTime ="";
    private String  logisticsSignedTime    ="";
    private String  completeTime   ="";
    private String  shipmentStatus ="";
    private String  areaDescription="";
    private String  detailLocation  ="";
    private String  contactName    ="";
    //未完成订单数量
    private int    unCompleteCount;
    /**
     * Belongs with the defaulted group: it starts as "" and getSalesOrderCloseType maps null to
     * "".
     */
    private String salesOrderCloseType ="";

    /**
     * Fields from here to salesOrderCode have no initializer, and their getters return them
     * unchanged. They read as null until set, so callers must check before dereferencing.
     */
    private String address;
    private String logisticsContactName;
    private String isRefunding;
    private String refundReason;
    private String refundApplyTime;
    private String refundRefuseReason;
    private String salesOrderStatus;
    private String isSend;
    private String refundStatus;
    private String customerServicePhone;
    private String quickDiscount;
    private String voucherRefundAmount;
    private String orderCloseType;
    private String salesOrderDiscount;
    private String discountType;
    private String productCount;
    private String productName;
    private String couponAmount;
    private String closeReason;
    private String refundTime;
    private String voucherAmount;
    private String salesOrderRefundStatus;
    /**
     * The field name is capitalized, and it is reached only through getOrderType and setOrderType.
     * It is independent of salesOrderType; neither value is derived from the other.
     */
    private String OrderType;
    private String ruleType;
    private String deductionValue;
    private String discountAmountConfig;
    private String statusName;
    /**
     * Null by default and holds whatever list reference is passed in. Serializing this order with
     * Java serialization succeeds only if that list and every element in it are serializable.
     */
    private List<SkuOdersProduct> products;
    private String remark;
    private String salesOrderCode;
    /**
     * These two contact fields start as "" and their getters map null to "", like the first group.
     */
    private String logisticsContactAddress = "";
    private String logisticsContactMobieNo = "";
    /**
     * refundAmount, totalAmountIncludeDeliveryFee and sendTime have no default, so their getters
     * return null until set. totalAmountIncludeDeliveryFee is stored independently of totalAmount
     * and logisticsFee; nothing here adds them up.
     */
    private String refundAmount;
    private String totalAmountIncludeDeliveryFee;
    private String sendTime;
    /**
     * Starts as "", but its getter has no null guard, unlike the other defaulted fields.
     */
    private String deliverMethodType = "";

    public String getStatusName() {
        return statusName;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    public String getDiscountAmountConfig() {
        return discountAmountConfig;
    }

    public void setDiscountAmountConfig(String discountAmountConfig) {
        this.discountAmountConfig = discountAmountConfig;
    }

    public void setDeductionValue(String deductionValue) {
        this.deductionValue = deductionValue;
    }

    public void setRuleType(String ruleType) {
        this.ruleType = ruleType;
    }

    public String getRuleType() {
        return ruleType;
    }

    public String getDeductionValue() {
        return deductionValue;
    }

    /**
     * The parameter is orderType and the field is OrderType, so the names differ by case and the
     * plain assignment reaches the field without this.
     */
    public void setOrderType(String orderType) {
        OrderType = orderType;
    }

    public String getOrderType() {
        return OrderType;
    }

    public void setSalesOrderRefundStatus(String salesOrderRefundStatus) {
        this.salesOrderRefundStatus = salesOrderRefundStatus;
    }

    public String getSalesOrderRefundStatus() {
        return salesOrderRefundStatus;
    }

    public String getSalesOrderCode() {
        return salesOrderCode;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getRemark() {
        return remark;
    }

    public void setSalesOrderCode(String salesOrderCode) {
        this.salesOrderCode = salesOrderCode;
    }

    /**
     * Stores the caller's list object itself. Later additions or removals the caller makes to that
     * list show up in this order.
     */
    public void setProducts(List<SkuOdersProduct> products) {
        this.products = products;
    }

    /**
     * Returns the stored reference directly: null if never set, otherwise the live list, so edits
     * through it change this order's products.
     */
    public List<SkuOdersProduct> getProducts() {
        return products;
    }

    public void setRefundAmount(String refundAmount) {
        this.refundAmount = refundAmount;
    }

    public String getRefundAmount() {
        return refundAmount;
    }

    public void setTotalAmountIncludeDeliveryFee(String totalAmountIncludeDeliveryFee) {
        this.totalAmountIncludeDeliveryFee = totalAmountIncludeDeliveryFee;
    }

    public String getTotalAmountIncludeDeliveryFee() {
        return totalAmountIncludeDeliveryFee;
    }

    public void setSendTime(String sendTime) {
        this.sendTime = sendTime;
    }

    public String getSendTime() {
        return sendTime;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAddress() {
        return address;
    }

    public void setLogisticsContactName(String logisticsContactName) {
        this.logisticsContactName = logisticsContactName;
    }

    public String getLogisticsContactName() {
        return logisticsContactName;
    }

    public void setIsRefunding(String isRefunding) {
        this.isRefunding = isRefunding;
    }

    public String getIsRefunding() {
        return isRefunding;
    }

    public void setRefundReason(String refundReason) {
        this.refundReason = refundReason;
    }

    public String getRefundReason() {
        return refundReason;
    }

    public void setRefundApplyTime(String refundApplyTime) {
        this.refundApplyTime = refundApplyTime;
    }

    public String getRefundApplyTime() {
        return refundApplyTime;
    }

    public void setRefundRefuseReason(String refundRefuseReason) {
        this.refundRefuseReason = refundRefuseReason;
    }

    public String getRefundRefuseReason() {
        return refundRefuseReason;
    }

    public void setSalesOrderStatus(String salesOrderStatus) {
        this.salesOrderStatus = salesOrderStatus;
    }

    public String getSalesOrderStatus() {
        return salesOrderStatus;
    }

    public void setIsSend(String isSend) {
        this.isSend = isSend;
    }

    public String getIsSend() {
        return isSend;
    }

    public void setRefundStatus(String refundStatus) {
        this.refundStatus = refundStatus;
    }

    public String getRefundStatus() {
        return refundStatus;
    }

    public void setCustomerServicePhone(String customerServicePhone) {
        this.customerServicePhone = customerServicePhone;
    }

    public String getCustomerServicePhone() {
        return customerServicePhone;
    }

    public void setQuickDiscount(String quickDiscount) {
        this.quickDiscount = quickDiscount;
    }

    public String getQuickDiscount() {
        return quickDiscount;
    }

    public void setVoucherRefundAmount(String voucherRefundAmount) {
        this.voucherRefundAmount = voucherRefundAmount;
    }

    public String getVoucherRefundAmount() {
        return voucherRefundAmount;
    }

    public void setOrderCloseType(String orderCloseType) {
        this.orderCloseType = orderCloseType;
    }

    public String getOrderCloseType() {
        return orderCloseType;
    }

    public void setSalesOrderDiscount(String salesOrderDiscount) {
        this.salesOrderDiscount = salesOrderDiscount;
    }

    public String getSalesOrderDiscount() {
        return salesOrderDiscount;
    }

    public void setDiscountType(String discountType) {
        this.discountType = discountType;
    }

    public String getDiscountType() {
        return discountType;
    }

    public void setProductCount(String productCount) {
        this.productCount = productCount;
    }

    public String getProductCount() {
        return productCount;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductName() {
        return productName;
    }

    public void setCouponAmount(String couponAmount) {
        this.couponAmount = couponAmount;
    }

    public void setCloseReason(String closeReason) {
        this.closeReason = closeReason;
    }

    public void setRefundTime(String refundTime) {
        this.refundTime = refundTime;
    }

    public void setVoucherAmount(String voucherAmount) {
        this.voucherAmount = voucherAmount;
    }

    public String getCouponAmount() {
        return couponAmount;
    }

    public String getRefundTime() {
        return refundTime;
    }

    public String getCloseReason() {
        return closeReason;
    }

    public String getVoucherAmount() {
        return voucherAmount;
    }

    /**
     * For example, setLogisticsContactAddress(null) followed by this getter yields "", and the
     * default before any set is also "".
     */
    public String getLogisticsContactAddress() {
        return logisticsContactAddress == null? "" : logisticsContactAddress;
    }

    public void setLogisticsContactAddress(String logisticsContactAddress) {
        this.logisticsContactAddress = logisticsContactAddress;
    }

    /**
     * Same guard as the address getter. The null-to-"" mapping happens on read, so the field
     * itself can still hold null.
     */
    public String getLogisticsContactMobieNo() {
        return logisticsContactMobieNo == null? "" : logisticsContactMobieNo;
    }

    public void setLogisticsContactMobieNo(String logisticsContactMobieNo) {
        this.logisticsContactMobieNo = logisticsContactMobieNo;
    }

    /**
     * The guard makes an unset value and a null-set value indistinguishable to callers; both read
     * as "".
     */
    public String getSalesOrderCloseType() {
        return salesOrderCloseType == null? "" : salesOrderCloseType;
    }

    public void setSalesOrderCloseType(String salesOrderCloseType) {
        this.salesOrderCloseType = salesOrderCloseType;
    }

    /**
     * The primitive int defaults to 0 and cannot be null, so unlike the string getters this one
     * needs no guard.
     */
    public int getUnCompleteCount() {
        return unCompleteCount;
    }

    public void setUnCompleteCount(int unCompleteCount) {
        this.unCompleteCount = unCompleteCount;
    }

    /**
     * Null yields "", and any other value, including whitespace, comes back exactly as stored. The
     * getters down to getContactName repeat this pattern.
     */
    public String getSalesOrderUID() {
        return salesOrderUID == null? "" : salesOrderUID;
    }

    public void setSalesOrderUID(String salesOrderUID) {
        this.salesOrderUID = salesOrderUID;
    }

    public String getId() {
        return id == null? "" : id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCode() {
        return code == null? "" : code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getDeliveryCode() {
        return deliveryCode == null? "" : deliveryCode;
    }

    public void setDeliveryCode(String deliveryCode) {
        this.deliveryCode = deliveryCode;
    }

    public String getDeliveryCodeStatus() {
        return deliveryCodeStatus == null? "" : deliveryCodeStatus;
    }

    public void setDeliveryCodeStatus(String deliveryCodeStatus) {
        this.deliveryCodeStatus = deliveryCodeStatus;
    }

    public String getStoreUID() {
        return storeUID == null? "" : storeUID;
    }

    public void setStoreUID(String storeUID) {
        this.storeUID = storeUID;
    }

    public String getUserUID() {
        return userUID == null? "" : userUID;
    }

    public void setUserUID(String userUID) {
        this.userUID = userUID;
    }

    public String getUserCode() {
        return userCode == null? "" : userCode;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    public String getUserMobile() {
        return userMobile == null? "" : userMobile;
    }

    public void setUserMobile(String userMobile) {
        this.userMobile = userMobile;
    }

    public String getSalesOutletUID() {
        return salesOutletUID == null? "" : salesOutletUID;
    }

    public void setSalesOutletUID(String salesOutletUID) {
        this.salesOutletUID = salesOutletUID;
    }

    public String getMachineUID() {
        return machineUID == null? "" : machineUID;
    }

    public void setMachineUID(String machineUID) {
        this.machineUID = machineUID;
    }

    public String getSalesOrderType() {
        return salesOrderType == null? "" : salesOrderType;
    }

    public void setSalesOrderType(String salesOrderType) {
        this.salesOrderType = salesOrderType;
    }

    public String getSalesOutletType() {
        return salesOutletType == null? "" : salesOutletType;
    }

    public void setSalesOutletType(String salesOutletType) {
        this.salesOutletType = salesOutletType;
    }

    /**
     * A caller that parses this must handle "" first. For example, Double.parseDouble("") throws
     * NumberFormatException, and an unset or null-set amount reads as "".
     */
    public String getTotalAmount() {
        return totalAmount == null? "" : totalAmount;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public String getPayAmount() {
        return payAmount == null? "" : payAmount;
    }

    public void setPayAmount(String payAmount) {
        this.payAmount = payAmount;
    }

    public String getPayMethods() {
        return payMethods == null? "" : payMethods;
    }

    public void setPayMethods(String payMethods) {
        this.payMethods = payMethods;
    }

    public String getLogisticsID() {
        return logisticsID == null? "" : logisticsID;
    }

    public void setLogisticsID(String logisticsID) {
        this.logisticsID = logisticsID;
    }

    public String getDeliveryMode() {
        return deliveryMode == null? "" : deliveryMode;
    }

    public void setDeliveryMode(String deliveryMode) {
        this.deliveryMode = deliveryMode;
    }

    public String getLogisticsFee() {
        return logisticsFee == null? "" : logisticsFee;
    }

    public void setLogisticsFee(String logisticsFee) {
        this.logisticsFee = logisticsFee;
    }

    public String getBuyersRemarkDate() {
        return buyersRemarkDate == null? "" : buyersRemarkDate;
    }

    public void setBuyersRemarkDate(String buyersRemarkDate) {
        this.buyersRemarkDate = buyersRemarkDate;
    }

    /**
     * status, salesOrderStatus, shipmentStatus and statusName are separate fields; each holds only
     * what its own setter was given. Only this one and shipmentStatus have a null guard.
     */
    public String getStatus() {
        return status == null? "" : status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMachineStockStatus() {
        return machineStockStatus == null? "" : machineStockStatus;
    }

    public void setMachineStockStatus(String machineStockStatus) {
        this.machineStockStatus = machineStockStatus;
    }

    public String getMachineDeliveryMode() {
        return machineDeliveryMode == null? "" : machineDeliveryMode;
    }

    public void setMachineDeliveryMode(String machineDeliveryMode) {
        this.machineDeliveryMode = machineDeliveryMode;
    }

    public String getUserRemark() {
        return userRemark == null? "" : userRemark;
    }

    public void setUserRemark(String userRemark) {
        this.userRemark = userRemark;
    }

    public String getNote() {
        return note == null? "" : note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getCreateTime() {
        return createTime == null? "" : createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getPaymentTime() {
        return paymentTime == null? "" : paymentTime;
    }

    public void setPaymentTime(String paymentTime) {
        this.paymentTime = paymentTime;
    }

    public String getLogisticsDeliveredTime() {
        return logisticsDeliveredTime == null? "" : logisticsDeliveredTime;
    }

    public void setLogisticsDeliveredTime(String logisticsDeliveredTime) {
        this.logisticsDeliveredTime = logisticsDeliveredTime;
    }

    public String getLogisticsSignedTime() {
        return logisticsSignedTime == null? "" : logisticsSignedTime;
    }

    public void setLogisticsSignedTime(String logisticsSignedTime) {
        this.logisticsSignedTime = logisticsSignedTime;
    }

    public String getCompleteTime() {
        return completeTime == null? "" : completeTime;
    }

    public void setCompleteTime(String completeTime) {
        this.completeTime = completeTime;
    }

    public String getShipmentStatus() {
        return shipmentStatus == null? "" : shipmentStatus;
    }

    public void setShipmentStatus(String shipmentStatus) {
        this.shipmentStatus = shipmentStatus;
    }

    public String getAreaDescription() {
        return areaDescription == null? "" : areaDescription;
    }

    public void setAreaDescription(String areaDescription) {
        this.areaDescription = areaDescription;
    }

    public String getDetailLocation() {
        return detailLocation == null? "" : detailLocation;
    }

    public void setDetailLocation(String detailLocation) {
        this.detailLocation = detailLocation;
    }

    public String getContactName() {
        return contactName == null? "" : contactName;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    /**
     * Returns the raw field: "" by default, but null after setDeliverMethodType(null).
     */
    public String getDeliverMethodType() {
        return deliverMethodType;
    }

    public void setDeliverMethodType(String deliverMethodType) {
        this.deliverMethodType = deliverMethodType;
    }

    /**
     * Concatenates the defaulted fields, unCompleteCount and deliverMethodType in declaration
     * order, quoting each string in single quotes. It reads fields directly, so a null prints as
     * null. For example, after setCode(null) the output contains code='null' while getCode()
     * returns "". Fields declared from address to sendTime, including products, are not printed.
     */
    @Override
    public String toString() {
        return "SkuOrderItem{" +
                "salesOrderUID='" + salesOrderUID + '\'' +
                ", id='" + id + '\'' +
                ", code='" + code + '\'' +
                ", deliveryCode='" + deliveryCode + '\'' +
                ", deliveryCodeStatus='" + deliveryCodeStatus + '\'' +
                ", storeUID='" + storeUID + '\'' +
                ", userUID='" + userUID + '\'' +
                ", userCode='" + userCode + '\'' +
                ", userMobile='" + userMobile + '\'' +
                ", salesOutletUID='" + salesOutletUID + '\'' +
                ", machineUID='" + machineUID + '\'' +
                ", salesOrderType='" + salesOrderType + '\'' +
                ", salesOutletType='" + salesOutletType + '\'' +
                ", totalAmount='" + totalAmount + '\'' +
                ", payAmount='" + payAmount + '\'' +
                ", payMethods='" + payMethods + '\'' +
                ", logisticsID='" + logisticsID + '\'' +
                ", deliveryMode='" + deliveryMode + '\'' +
                ", logisticsFee='" + logisticsFee + '\'' +
                ", buyersRemarkDate='" + buyersRemarkDate + '\'' +
                ", status='" + status + '\'' +
                ", machineStockStatus='" + machineStockStatus + '\'' +
                ", machineDeliveryMode='" + machineDeliveryMode + '\'' +
                ", userRemark='" + userRemark + '\'' +
                ", note='" + note + '\'' +
                ", createTime='" + createTime + '\'' +
                ", paymentTime='" + paymentTime + '\'' +
                ", logisticsDeliveredTime='" + logisticsDeliveredTime + '\'' +
                ", logisticsSignedTime='" + logisticsSignedTime + '\'' +
                ", completeTime='" + completeTime + '\'' +
                ", shipmentStatus='" + shipmentStatus + '\'' +
                ", areaDescription='" + areaDescription + '\'' +
                ", detailLocation='" + detailLocation + '\'' +
                ", contactName='" + contactName + '\'' +
                ", unCompleteCount=" + unCompleteCount +
                ", salesOrderCloseType='" + salesOrderCloseType + '\'' +
                ", deliverMethodType='" + deliverMethodType + '\'' +
                '}';
    }
}
