package com.bellavio.yzgshop.bean;

/**
 * A platform product category.
 */
public class SkuChannelCate {
    private String categoryName;

    public String getCategoryName() {
        return categoryName;
    }
}
