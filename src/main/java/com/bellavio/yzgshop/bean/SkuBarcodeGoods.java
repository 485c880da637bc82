/*
 * Every field has a setter and none has a getter, so an instance is filled in by hand and its
 * values can only be read back by reflection.
 */
package com.bellavio.yzgshop.bean;

import java.util.List;

/**
 * A product found by its barcode.
 */
public class SkuBarcodeGoods {
    private String productUID;
    private String sellPoints;
    private String barcode;
    private String name;
    /**
     * The prices and stock are kept as strings, so no number format, sign or range is checked
     * here.
     */
    private String supplyPrice;
    private String price;
    private String categoryUID;
    private String description;
    private String stock;
    /**
     * The list is stored as passed, not copied, so later changes to it show through; null is
     * accepted.
     */
    private List<String> productPictures;

    public void setProductUID(String productUID) {
        this.productUID = productUID;
    }

    public void setSellPoints(String sellPoints) {
        this.sellPoints = sellPoints;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSupplyPrice(String supplyPrice) {
        this.supplyPrice = supplyPrice;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setCategoryUID(String categoryUID) {
        this.categoryUID = categoryUID;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setStock(String stock) {
        this.stock = stock;
    }

    public void setProductPictures(List<String> productPictures) {
        this.productPictures = productPictures;
    }
}
