/*
 * Holds one store product row with its store, category, product, price and outlet identifiers and
 * labels, all Strings with plain accessors. No field has a default, so each getter returns null
 * until its setter runs. The class does no parsing or validation.
 */
package com.bellavio.yzgshop.bean;

public class SkuStoreClassifyItem {

    private String storeName;
    private String uid;
    private String status;
    private String productCategoryName;
    /**
     * Category ids stay in one string alongside the matching name string; this class neither
     * splits them nor keeps the two in step.
     */
    private String storeCategories; // 存储分类id
    private String storeCategoriesName;// 存储分类
    private String productUID;
    private String productName;
    private String productPics;
    /**
     * productPrice and defaultPrice are independent strings; setting one never updates the other,
     * and both need parsing before arithmetic.
     */
    private String productPrice;
    private String defaultPrice;
    /**
     * The field name starts with a capital S while its accessors use salesOutletUID; renaming the
     * field changes the key that any field-based mapper reads.
     */
    private String SalesOutletUID;

    public void setSalesOutletUID(String salesOutletUID) {
        this.SalesOutletUID = salesOutletUID;
    }

    public String getSalesOutletUID() {
        return SalesOutletUID;
    }

    public void setDefaultPrice(String defaultPrice) {
        this.defaultPrice = defaultPrice;
    }

    public String getDefaultPrice() {
        return defaultPrice;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUid() {
        return uid;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatus() {
        return status;
    }

    public void setProductCategoryName(String productCategoryName) {
        this.productCategoryName = productCategoryName;
    }

    public String getProductCategoryName() {
        return productCategoryName;
    }

    public void setStoreCategories(String storeCategories) {
        this.storeCategories = storeCategories;
    }

    public String getStoreCategories() {
        return storeCategories;
    }

    public void setStoreCategoriesName(String storeCategoriesName) {
        this.storeCategoriesName = storeCategoriesName;
    }

    public String getStoreCategoriesName() {
        return storeCategoriesName;
    }

    public void setProductUID(String productUID) {
        this.productUID = productUID;
    }

    public String getProductUID() {
        return productUID;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setProductPics(String productPics) {
        this.productPics = productPics;
    }

    public void setProductPrice(String productPrice) {
        this.productPrice = productPrice;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductPics() {
        return productPics;
    }

    public String getProductPrice() {
        return productPrice;
    }

}
