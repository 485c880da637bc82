/*
 * Holds the signed-in account as seven strings, each with an unchecked getter and setter, so any
 * of them may be null until set. The fields are independent: setting one changes no other, and no
 * value is validated.
 */
package com.bellavio.yzgshop.bean;

/**
 * The signed-in account: gw number, mobile, session token, user name, account uid, temp id and user uid.
 */
public class SkuLoginInfo {
    /**
     * gaiNumber is the field behind the gw number named in the class comment.
     */
    private String gaiNumber;
    private String mobile;
    private String token;
    private String username;
    private String accountUid;
    private String tempID;
    private String uid;

    public String getGaiNumber() {
        return gaiNumber;
    }

    public void setGaiNumber(String gaiNumber) {
        this.gaiNumber = gaiNumber;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getAccountUid() {
        return accountUid;
    }

    public void setAccountUid(String accountUid) {
        this.accountUid = accountUid;
    }

    public String getTempID() {
        return tempID;
    }

    public void setTempID(String tempID) {
        this.tempID = tempID;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
