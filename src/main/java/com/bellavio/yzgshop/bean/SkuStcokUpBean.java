/*
 * Holds one store-listed product's identifiers, store and category links, default price, counters
 * and picture, all as Strings. The class only assigns and returns fields, and no field has a
 * default, so unset values come back as null. As a Serializable class with no declared
 * serialVersionUID, its serial identity is computed from the class shape, so adding or removing
 * members changes it.
 */
package com.bellavio.yzgshop.bean;

import java.io.Serializable;

public class SkuStcokUpBean implements Serializable {

    private String uniqueID;// 编号
    private String name;// 名称
    private String storeCategoryID;// 服务分类id
    private String productCategoryID;// 商品分类id
    private String storeName;// 门店名称
    private String storeID;// 门店名称id
    private String defaultPrice;// 默认价格
    /**
     * Sales volume is a count kept as text; sum or rank it only after parsing, because as strings
     * "100" orders before "20".
     */
    private String salesVolume;
    /**
     * Brand and channel ids are stored exactly as given, with no check, and stay null if never
     * set.
     */
    private String brandID;
    private String channelID;
    private String viewCount;
    /**
     * Picture data is a single string; this class does not split or validate it.
     */
    private String productPictures;

    public void setUniqueID(String uniqueID) {
        this.uniqueID = uniqueID;
    }

    public void setBrandID(String brandID) {
        this.brandID = brandID;
    }

    public void setChannelID(String channelID) {
        this.channelID = channelID;
    }

    public void setDefaultPrice(String defaultPrice) {
        this.defaultPrice = defaultPrice;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setProductCategoryID(String productCategoryID) {
        this.productCategoryID = productCategoryID;
    }

    public void setProductPictures(String productPictures) {
        this.productPictures = productPictures;
    }

    public void setSalesVolume(String salesVolume) {
        this.salesVolume = salesVolume;
    }

    public void setStoreCategoryID(String storeCategoryID) {
        this.storeCategoryID = storeCategoryID;
    }

    public void setStoreID(String storeID) {
        this.storeID = storeID;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getUniqueID() {
        return uniqueID;
    }

    public void setViewCount(String viewCount) {
        this.viewCount = viewCount;
    }

    public String getProductPictures() {
        return productPictures;
    }

    public String getBrandID() {
        return brandID;
    }

    public String getChannelID() {
        return channelID;
    }

    public String getDefaultPrice() {
        return defaultPrice;
    }

    public String getName() {
        return name;
    }

    public String getProductCategoryID() {
        return productCategoryID;
    }

    public String getSalesVolume() {
        return salesVolume;
    }

    public String getStoreCategoryID() {
        return storeCategoryID;
    }

    public String getStoreID() {
        return storeID;
    }

    public String getStoreName() {
        return storeName;
    }

    public String getViewCount() {
        return viewCount;
    }
}
