/*
 * Carries product data: name, store category, pictures, unique ID, amounts and two flags. Nothing
 * is validated or defaulted, so every field starts as null, or 0 for isRecommend, until its setter
 * runs.
 */
package com.bellavio.yzgshop.bean;

public class GoodsRecommendBean {
    private String name;

    private  String storeCategoryName;
    /**
     * The only int field, so it reads 0 when unset, whereas isCheck is a string and reads null.
     */
    private int isRecommend;
    private String isCheck;
    private String productPictures;
    private String uniqueID;
    /**
     * Amounts and prices are kept as text exactly as supplied; any arithmetic needs parsing first,
     * for example with the Amount(String) constructor.
     */
    private String totalAmount;
    private String defaultPrice;
    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setIsRecommend(int isRecommend) {
        this.isRecommend = isRecommend;
    }

    public int getIsRecommend() {
        return isRecommend;
    }

    public void setIsCheck(String isCheck) {
        this.isCheck = isCheck;
    }

    public String getIsCheck() {
        return isCheck;
    }

    public void setProductPictures(String productPictures) {
        this.productPictures = productPictures;
    }

    public String getProductPictures() {
        return productPictures;
    }

    public void setUniqueID(String uniqueID) {
        this.uniqueID = uniqueID;
    }

    public String getUniqueID() {
        return uniqueID;
    }

    public String getStoreCategoryName() {
        return storeCategoryName;
    }

    public void setStoreCategoryName(String storeCategoryName) {
        this.storeCategoryName = storeCategoryName;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public String getDefaultPrice() {
        return defaultPrice;
    }

    public void setDefaultPrice(String defaultPrice) {
        this.defaultPrice = defaultPrice;
    }
}
