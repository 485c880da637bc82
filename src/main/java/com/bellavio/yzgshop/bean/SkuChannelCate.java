/*
 * A read-only category id and name; with no setters, both can only be filled by reflection.
 */
package com.bellavio.yzgshop.bean;

/**
 * A platform product category.
 */
public class SkuChannelCate {
    private String categoryID;
    private String categoryName;

    public String getCategoryID() {
        return categoryID;
    }

    public String getCategoryName() {
        return categoryName;
    }
}
