/*
 * userName, code and headPortraitURL can be read and written, while gender, email and uid have
 * setters only.
 */
package com.bellavio.yzgshop.bean;

/**
 * A user's basic information.
 */
public class SkuUserBean {
    private String userName;
    private String code;
    /**
     * The portrait URL is stored as plain text and is neither checked nor loaded here.
     */
    private String headPortraitURL;
    private String gender;
    private String email;
    private String uid;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getHeadPortraitURL() {
        return headPortraitURL;
    }

    public void setHeadPortraitURL(String headPortraitURL) {
        this.headPortraitURL = headPortraitURL;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    /**
     * uid can be set but never read back through this class.
     */
    public void setUid(String uid) {
        this.uid = uid;
    }
}
