/*
 * Carries one product row with stock, shelf status, ids, category ids and names, picture and two
 * prices as Strings, plus a boolean selection flag. String fields have no default and return null
 * until set. The flag starts false, so a newly built item is unselected. It is Serializable with
 * no declared serialVersionUID, so its serial identity follows the class shape.
 */
package com.bellavio.yzgshop.bean;

import java.io.Serializable;

public class SkuStockBean implements Serializable {
    /**
     * Stock is text; parse it before comparing, since as strings "10" sorts before "9".
     */
    private String stock;//库存
    /**
     * Status is compared as text, so checks must use string equality.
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
     * Prices carry no format or range check here; parse both before any arithmetic, such as a
     * margin of default price minus supply price.
     */
    private String defaultPrice;
    private String supplyPrice;
    /**
     * Exposed through setSelect and isSelect, so JavaBeans introspection names this property
     * select, not isSelect.
     */
    private boolean isSelect;

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public boolean isSelect() {
        return isSelect;
    }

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
