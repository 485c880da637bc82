/*
 * Holds a product's name, picture reference and price as three plain Strings, each null until its
 * setter runs.
 */
package com.bellavio.yzgshop.bean;

public class StoreClassifyBean {

    private String productName;
    private String productPics;
    /**
     * The price is text, not a number, so sorting or summing needs a parse and its own handling of
     * null.
     */
    private String productPrice;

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
