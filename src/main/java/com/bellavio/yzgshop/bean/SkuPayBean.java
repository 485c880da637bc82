/*
 * Holds six payment-related strings: a link, a payment code, a token id, and JSON or HTML payloads
 * whose field names mention jsApi and ali. Each setter stores its value unchanged and each getter
 * returns it, null until set. It does not implement Serializable, unlike the other beans here.
 */
package com.bellavio.yzgshop.bean;

public class SkuPayBean{
    private String linkUrl;

    private String paymentCode;

    private String tokenID;

    private String jsApiJson;

    private String aliApiJson;

    private String aliHtml;

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public String getPaymentCode() {
        return paymentCode;
    }

    public void setPaymentCode(String paymentCode) {
        this.paymentCode = paymentCode;
    }

    public String getTokenID() {
        return tokenID;
    }

    public void setTokenID(String tokenID) {
        this.tokenID = tokenID;
    }

    public String getJsApiJson() {
        return jsApiJson;
    }

    public void setJsApiJson(String jsApiJson) {
        this.jsApiJson = jsApiJson;
    }

    public String getAliApiJson() {
        return aliApiJson;
    }

    public void setAliApiJson(String aliApiJson) {
        this.aliApiJson = aliApiJson;
    }

    public String getAliHtml() {
        return aliHtml;
    }

    public void setAliHtml(String aliHtml) {
        this.aliHtml = aliHtml;
    }
}
