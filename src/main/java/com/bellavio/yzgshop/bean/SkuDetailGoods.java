/*
 * Holds one order line's product name, price, quantity and total as unchecked strings.
 */
package com.bellavio.yzgshop.bean;

/**
 * One goods line of an order.
 */
public class SkuDetailGoods {
    private String productName;
    private String sellPrice;
    private String quantity;
    /**
     * Nothing here multiplies price by quantity, so totalAmount holds whatever was set. It has a
     * setter but no getter.
     */
    private String totalAmount;

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getSellPrice() {
        return sellPrice;
    }

    public void setSellPrice(String sellPrice) {
        this.sellPrice = sellPrice;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }
}
