/*
 * Read-only: code, name and mobile have getters but no setters, so only reflection fills them.
 */
package com.bellavio.yzgshop.bean;

/**
 * A clerk of the store.
 */
public class SkuWaiterInfo {
    private String userCode;
    private String userName;
    private String mobile;

    public String getUserCode() {
        return userCode;
    }

    public String getUserName() {
        return userName;
    }

    public String getMobile() {
        return mobile;
    }
}
