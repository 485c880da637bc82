/*
 * Carries two counts as strings with plain setters and getters. Nothing is parsed, and neither
 * field has a default, so callers get null until set and must convert the values themselves.
 */
package com.bellavio.yzgshop.bean;

import java.io.Serializable;

/**
 * 订单大小
 */

public class SkuOrdrSizeTotalBean implements Serializable {
    //待确认
    private String needConfirmNum;
    //待发货
    private String needSendNum;
    public void setNeedConfirmNum(String needConfirmNum) {
        this.needConfirmNum = needConfirmNum;
    }
    public void setNeedSendNum(String needSendNum) {
        this.needSendNum = needSendNum;
    }
    public String getNeedConfirmNum() {
        return needConfirmNum;
    }

    public String getNeedSendNum() {
        return needSendNum;
    }

}
