/*
 * Describes one points-exchange product with its rule ID, title, type, points given and charged,
 * price, return stages, status, category and total amount, all as strings. Fields start as "" but
 * getters return whatever was stored, so after setPrice(null) getPrice() returns null; this
 * differs from SkuAirIntegralGoods, whose getters turn null into "".
 */
package com.bellavio.yzgshop.bean;

public class SkuIntegralGoods {

    /**
     * Empty defaults mean an object built with no setter calls yields "" from every getter.
     */
    private String id = "";// 记录商品积分兑换表主键
    private String productUID = "";
    private String pointCommissionSaleID = "";// 非空 ；积分兑换规则编号
    private String title = "";// 兑换商品标题
    private String type = "";// 兑换类型
    private String giveAmount = "";// 赠送积分
    private String pointAmount = "";// 兑换积分
    private String price = "";// 原价
    /**
     * The return stage counts and stageLength are text; arithmetic over stages needs each parsed
     * first.
     */
    private String priReturnStageNumber = "";// 购买返期数
    private String giveReturnStageNumber = "";// 赠送返期数
    private String stageLength = "";// 一期间隔时间（毫秒数）
    private String status = "";// 启用状态
    /**
     * productCategoryID and totalAmount have no counterpart in SkuAirIntegralGoods, which carries
     * catalogUID among its extra fields.
     */
    private String productCategoryID = "";
    /**
     * No field here links totalAmount to price or pointAmount; it is stored and returned as given.
     */
    private String totalAmount = "";

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getProductUID() {
        return productUID;
    }

    public void setProductUID(String productUID) {
        this.productUID = productUID;
    }

    public String getPointCommissionSaleID() {
        return pointCommissionSaleID;
    }

    public void setPointCommissionSaleID(String pointCommissionSaleID) {
        this.pointCommissionSaleID = pointCommissionSaleID;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getGiveAmount() {
        return giveAmount;
    }

    public void setGiveAmount(String giveAmount) {
        this.giveAmount = giveAmount;
    }

    public String getPointAmount() {
        return pointAmount;
    }

    public void setPointAmount(String pointAmount) {
        this.pointAmount = pointAmount;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getPriReturnStageNumber() {
        return priReturnStageNumber;
    }

    public void setPriReturnStageNumber(String priReturnStageNumber) {
        this.priReturnStageNumber = priReturnStageNumber;
    }

    public String getGiveReturnStageNumber() {
        return giveReturnStageNumber;
    }

    public void setGiveReturnStageNumber(String giveReturnStageNumber) {
        this.giveReturnStageNumber = giveReturnStageNumber;
    }

    public String getStageLength() {
        return stageLength;
    }

    public void setStageLength(String stageLength) {
        this.stageLength = stageLength;
    }

    public String getStatus() {
        return status;
    }

    /**
     * Accepts null without a check; getStatus then returns null.
     */
    public void setStatus(String status) {
        this.status = status;
    }

    public String getProductCategoryID() {
        return productCategoryID;
    }

    public void setProductCategoryID(String productCategoryID) {
        this.productCategoryID = productCategoryID;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }
}
