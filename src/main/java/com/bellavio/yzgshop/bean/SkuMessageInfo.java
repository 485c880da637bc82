/*
 * Mostly read-only: only the viewed flag and the order uid can be set, and the order uid has no
 * getter.
 */
package com.bellavio.yzgshop.bean;

/**
 * One message of the store.
 */
public class SkuMessageInfo {
    private String createTime;
    private String title;
    private String content;
    private String uid;
    /**
     * category is an int here but a string in SkuMessageCenter, so the two must be converted
     * before they can be compared.
     */
    private int category;
    /**
     * Starts false, a boolean's default, and setIsViewed is the only way to change it.
     */
    private boolean isViewed;
    private String salesOrderUID;

    public String getCreateTime() {
        return createTime;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getUid() {
        return uid;
    }

    public int getCategory() {
        return category;
    }

    public boolean isViewed() {
        return isViewed;
    }

    public void setIsViewed(boolean isViewed) {
        this.isViewed = isViewed;
    }

    public void setSalesOrderUID(String salesOrderUID) {
        this.salesOrderUID = salesOrderUID;
    }
}
