/*
 * Carries one product row from a search result: stock, shelf status, ids, category ids and names,
 * picture and two prices, each a String with a plain getter and setter. No field has a default, so
 * every getter returns null until its setter runs. It implements Serializable without declaring
 * serialVersionUID, so the JVM derives one from the class shape, and adding or removing members
 * changes it.
 */
package com.bellavio.yzgshop.bean;

import java.io.Serializable;

public class SkuSearchBean implements Serializable {
    /**
     * Stock is text; compare it numerically only after parsing, since as strings "10" sorts before
     * "9".
     */
    private String stock;//库存
    /**
     * Status is held as text, so checks must compare it to string values with equals rather than
     * to integers.
     */
    private String status;// 1代表正常，2下架。

    private String id;

    private String uniqueID;// 编号
    private String name;// 名称
    private String storeCategoryID;// 服务分类id
    private String storeCategoryName;// 服务分类name
    private String productPictures;// 商品图
    private String productCategoryID;// 商品分类id
    private String productName;// 商品分类title
    /**
     * No format or range is enforced on either price; a value like "12.50" must be parsed before
     * comparing, since as text it sorts below "9.90".
     */
    private String defaultPrice;
    private String supplyPrice;

    public void setStoreCategoryName(String storeCategoryName) {
        this.storeCategoryName = storeCategoryName;
    }

    public String getStoreCategoryName() {
        return storeCategoryName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductCategoryID(String productCategoryID) {
        this.productCategoryID = productCategoryID;
    }

    public String getProductCategoryID() {
        return productCategoryID;
    }

    public void setProductPictures(String productPictures) {
        this.productPictures = productPictures;
    }

    public String getProductPictures() {
        return productPictures;
    }

    public void setSupplyPrice(String supplyPrice) {
        this.supplyPrice = supplyPrice;
    }

    public String getSupplyPrice() {
        return supplyPrice;
    }

    public void setDefaultPrice(String defaultPrice) {
        this.defaultPrice = defaultPrice;
    }

    public String getDefaultPrice() {
        return defaultPrice;
    }

    public void setStoreCategoryID(String storeCategoryID) {
        this.storeCategoryID = storeCategoryID;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUniqueID(String uniqueID) {
        this.uniqueID = uniqueID;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStock(String stock) {
        this.stock = stock;
    }

    public String getStoreCategoryID() {
        return storeCategoryID;
    }

    public String getName() {
        return name;
    }

    public String getUniqueID() {
        return uniqueID;
    }

    public String getId() {
        return id;
    }

    public String getStatus() {
        return status;
    }

    public String getStock() {
        return stock;
    }
}
