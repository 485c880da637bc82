/*
 * Holds one product entry for a store: name, default price, two picture strings, an entry uid, a
 * product uid and a selection flag, all with plain accessors. The strings default to null and the
 * flag to false. It is Serializable without a declared serialVersionUID.
 */
package com.bellavio.yzgshop.bean;

import java.io.Serializable;

public class SkuStoreBean implements Serializable {

    private String name;// 名称
    private String productPictures;// 商品图
    private String defaultPrice;
    private String originalPicture;
    /**
     * uid and productUID are separate fields written by different setters; setUid never touches
     * productUID, nor the reverse.
     */
    private String uid;
    private String productUID;
    /**
     * Starts false and is read through isSelect, so JavaBeans tools call the property select.
     */
    private boolean isSelect;

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setProductUID(String productUID) {
        this.productUID = productUID;
    }

    public String getProductUID() {
        return productUID;
    }

    public void setProductPictures(String productPictures) {
        this.productPictures = productPictures;
    }

    public String getProductPictures() {
        return productPictures;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setDefaultPrice(String defaultPrice) {
        this.defaultPrice = defaultPrice;
    }

    public String getName() {
        return name;
    }

    public String getDefaultPrice() {
        return defaultPrice;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setOriginalPicture(String originalPicture) {
        this.originalPicture = originalPicture;
    }

    public String getOriginalPicture() {
        return originalPicture;
    }

}
