/*
 * A product's server fields can only be read; only newStock can be changed. Serializable lets the
 * whole item go into an Intent extra.
 */
package com.bellavio.yzgshop.bean;

import java.io.Serializable;

/**
 * A store product with its stock; newStock is the count being edited.
 */
public class SkuGoodsItem implements Serializable {
    private String productPictures;
    private String name;
    private String barcode;
    private String defaultPrice;
    private String stock;
    private String uniqueID;
    /**
     * newStock is an int, unlike the string stock, so it is 0 until setNewStock is called.
     * SkuStockFragment.saveStock compares its text form with stock to pick out changed items.
     */
    private int newStock;

    public String getProductPictures() {
        return productPictures;
    }

    public String getName() {
        return name;
    }

    public String getBarcode() {
        return barcode;
    }

    public String getDefaultPrice() {
        return defaultPrice;
    }

    public String getStock() {
        return stock;
    }

    public String getUniqueID() {
        return uniqueID;
    }

    public int getNewStock() {
        return newStock;
    }

    public void setNewStock(int newStock) {
        this.newStock = newStock;
    }
}
