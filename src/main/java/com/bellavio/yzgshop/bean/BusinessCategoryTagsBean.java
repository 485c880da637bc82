/*
 * Holds one business category tag as a UID and a display name, both plain strings that start as
 * null and are read and written only through the accessors.
 */
package com.bellavio.yzgshop.bean;

public class BusinessCategoryTagsBean {

    private String categoryTagUID;

    private String categoryTagName;

    public String getCategoryTagUID() {
        return categoryTagUID;
    }

    public void setCategoryTagUID(String categoryTagUID) {
        this.categoryTagUID = categoryTagUID;
    }

    public String getCategoryTagName() {
        return categoryTagName;
    }

    public void setCategoryTagName(String categoryTagName) {
        this.categoryTagName = categoryTagName;
    }

}
