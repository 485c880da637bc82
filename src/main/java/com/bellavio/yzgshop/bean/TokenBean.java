/*
 * Write-only: token and userId have setters but no getters, so only reflection can read them.
 */
package com.bellavio.yzgshop.bean;

/**
 * A chat token and the user it belongs to.
 */
public class TokenBean {
    private String token;
    private String userId;

    public void setToken(String token) {
        this.token = token;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
