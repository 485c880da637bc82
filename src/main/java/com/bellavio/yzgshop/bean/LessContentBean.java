/*
 * Holds one entry of PromotionData's lessContent list: a type code and three amounts, all kept as
 * strings and all null until set. In the sample shown on PromotionData, type "0" entries carry
 * lowestAmount and highestAmount as text.
 */
package com.bellavio.yzgshop.bean;

public class LessContentBean implements java.io.Serializable {

    private String type;

    private String salesOrderAmount;

    private String highestAmount;

    private String lowestAmount;



    public void setType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    public void setHighestAmount(String highestAmount) {
        this.highestAmount = highestAmount;
    }

    public void setSalesOrderAmount(String salesOrderAmount) {
        this.salesOrderAmount = salesOrderAmount;
    }

    public String getHighestAmount() {
        return highestAmount;
    }

    public String getSalesOrderAmount() {
        return salesOrderAmount;
    }

    public void setLowestAmount(String lowestAmount) {
        this.lowestAmount = lowestAmount;
    }

    public String getLowestAmount() {
        return lowestAmount;
    }
}
