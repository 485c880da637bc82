/*
 * Plain holder for a server reply, filled through its setters and read through its getters; fields
 * stay null or 0 until set.
 */
package com.gatewang.common.bean;

/**
 * A server reply: the result code ("1000" is success), the reason text, the payload and the
 * numeric success status.
 */
public class ResultBean<T> {
    private String resultCode;
    private String reason;
    private T resultData;
    private int status;

    public String getResultCode() {
        return resultCode;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public T getResultData() {
        return resultData;
    }

    /**
     * Accepts any Object and casts it unchecked, so a value of the wrong type fails only where the
     * caller uses it as T.
     */
    @SuppressWarnings("unchecked")
    public void setResultData(Object resultData) {
        this.resultData = (T) resultData;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
