/*
 * Only unreadCount has a setter. Both fields stay strings, so the count is never parsed or checked
 * for being negative.
 */
package com.bellavio.yzgshop.bean;

/**
 * A message category with its unread count.
 */
public class SkuMessageCenter {
    private String category;
    private String unreadCount;

    public String getCategory() {
        return category;
    }

    public String getUnreadCount() {
        return unreadCount;
    }

    public void setUnreadCount(String unreadCount) {
        this.unreadCount = unreadCount;
    }
}
