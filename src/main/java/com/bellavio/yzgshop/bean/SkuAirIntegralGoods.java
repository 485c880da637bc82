/*
 * Describes one points-exchange product: the exchange rule, points given and charged, prices,
 * limits, return stages and status, all as strings. Every getter turns null into "", so callers
 * never receive null from it, even after a setter stored null. It shares most fields with
 * SkuIntegralGoods, adds uniqueID, sale limits, remark, realPrice, catalogUID, discount and
 * productStatus, and, unlike that class, implements Serializable.
 */
package com.bellavio.yzgshop.bean;

import java.io.Serializable;

public class SkuAirIntegralGoods implements Serializable{

    /**
     * Every field starts as "", so a freshly built object reads the same through its getters as
     * one whose values were set to null.
     */
    private String id = "";// 记录商品积分兑换表主键
    private String uniqueID = "";// 记录商品积分兑换表UID
    private String pointCommissionSaleID = "";// 非空 ；积分兑换规则编号
    private String title = "";// 兑换商品标题
    private String type = "";// 兑换类型
    private String giveAmount = "";// 赠送积分
    private String pointAmount = "";// 兑换积分
    private String price = "";// 原价
    /**
     * Limits are text, and comparing them as strings orders "9" after "10", so parse them before
     * comparing.
     */
    private String saleMaxLimit = "";// 每个人限享受积分兑换结算的最大次数
    private String saleAmount = "";// 最大可积分兑换次数总数
    private String priReturnStageNumber = "";// 购买返期数
    private String giveReturnStageNumber = "";// 赠送返期数
    /**
     * Held as text, so a period length must be parsed to a number before it can be added to a
     * time.
     */
    private String stageLength = "";// 一期间隔时间（毫秒数）
    private String remark = "";// 备注
    private String status = "";// 启用状态
    private String productUID = "";
    /**
     * price and realPrice are separate strings; nothing here derives one from the other or from
     * discount.
     */
    private String realPrice = "";//实际金额
    private String catalogUID = "";//商品目录
    /**
     * The only field with a non-empty default: a new object returns "100" from getDiscount, but
     * after setDiscount(null) it returns "", not "100".
     */
    private String discount = "100";//折扣率
    private String productStatus = "";//商品状态

    public String getDiscount() {
        return discount == null ? "" : discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getCatalogUID() {
        return catalogUID == null?"":catalogUID;
    }

    public void setCatalogUID(String catalogUID) {
        this.catalogUID = catalogUID;
    }

    public String getRealPrice() {
        return realPrice == null?"":realPrice;
    }

    public void setRealPrice(String realPrice) {
        this.realPrice = realPrice;
    }

    public String getProductStatus() {
        return productStatus == null?"":productStatus;
    }

    public void setProductStatus(String productStatus) {
        this.productStatus = productStatus;
    }

    /**
     * The remark setter sits apart from its getter, which is further down and follows the same
     * null-to-empty rule.
     */
    public void setRemark(String remark){
        this.remark = remark;
    }
    public String getProductUID() {
        return productUID == null?"":productUID;
    }

    public void setProductUID(String productUID) {
        this.productUID = productUID;
    }

    public String getId() {
        // A value of "" cannot be told apart from null through this getter, so callers that need
        // to detect a missing ID must test for empty text.
        return id == null?"":id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUniqueID() {
        return uniqueID == null?"":uniqueID;
    }

    public void setUniqueID(String uniqueID) {
        this.uniqueID = uniqueID;
    }

    public String getPointCommissionSaleID() {
        return pointCommissionSaleID == null?"":pointCommissionSaleID;
    }

    public void setPointCommissionSaleID(String pointCommissionSaleID) {
        this.pointCommissionSaleID = pointCommissionSaleID;
    }

    public String getTitle() {
        return title == null?"":title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type == null?"":type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getGiveAmount() {
        return giveAmount == null?"":giveAmount;
    }

    public void setGiveAmount(String giveAmount) {
        this.giveAmount = giveAmount;
    }

    public String getPointAmount() {
        return pointAmount == null?"":pointAmount;
    }

    public void setPointAmount(String pointAmount) {
        this.pointAmount = pointAmount;
    }

    public String getPrice() {
        return price == null?"":price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getSaleMaxLimit() {
        return saleMaxLimit == null?"":saleMaxLimit;
    }

    public void setSaleMaxLimit(String saleMaxLimit) {
        this.saleMaxLimit = saleMaxLimit;
    }

    public String getSaleAmount() {
        return saleAmount == null?"":saleAmount;
    }

    public void setSaleAmount(String saleAmount) {
        this.saleAmount = saleAmount;
    }

    public String getPriReturnStageNumber() {
        return priReturnStageNumber == null?"":priReturnStageNumber;
    }

    public void setPriReturnStageNumber(String priReturnStageNumber) {
        this.priReturnStageNumber = priReturnStageNumber;
    }

    public String getGiveReturnStageNumber() {
        return giveReturnStageNumber == null?"":giveReturnStageNumber;
    }

    public void setGiveReturnStageNumber(String giveReturnStageNumber) {
        this.giveReturnStageNumber = giveReturnStageNumber;
    }

    public String getStageLength() {
        return stageLength == null?"":stageLength;
    }

    public void setStageLength(String stageLength) {
        this.stageLength = stageLength;
    }

    public String getRemark() {
        return remark == null?"":remark;
    }

    public String getStatus() {
        return status == null?"":status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
