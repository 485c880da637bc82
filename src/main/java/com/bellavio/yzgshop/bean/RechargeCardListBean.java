/*
 * Carries a recharge card's display name and its UID as two independent text fields, both null
 * until they are set.
 */
package com.bellavio.yzgshop.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class structure.
 */
public class RechargeCardListBean implements Serializable {
    private String rechargeCardName;
    private String rechargeCardUID;

    public void setRechargeCardName(String rechargeCardName){
        this.rechargeCardName = rechargeCardName;
    }
    public String getRechargeCardName(){
        return this.rechargeCardName;
    }
    public void setRechargeCardUID(String rechargeCardUID){
        this.rechargeCardUID = rechargeCardUID;
    }
    public String getRechargeCardUID(){
        return this.rechargeCardUID;
    }

}
