/*
 * An immutable value: all four strings are final and set once by the constructor, which accepts
 * nulls and checks nothing.
 */
package com.bellavio.yzgshop.bean;

/**
 * A member of the store's delivery staff.
 */
public class SkuDeliveryMan {
    private final String userCode;
    private final String name;
    /**
     * status stays the raw string it was given; nothing here maps it to a state.
     */
    private final String status;
    private final String phoneNumber;

    public SkuDeliveryMan(String userCode, String name, String status, String phoneNumber) {
        this.userCode = userCode;
        this.name = name;
        this.status = status;
        this.phoneNumber = phoneNumber;
    }

    public String getUserCode() {
        return userCode;
    }

    public String getName() {
        return name;
    }

    public String getStatus() {
        return status;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }
}
