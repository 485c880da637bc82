/*
 * Holds a recharge card entry: its name and unique ID plus two boolean flags, check and set, that
 * callers toggle.
 */
package com.bellavio.yzgshop.bean;

public class RechargeCardListRstBean {
    private boolean isCheck;
    private String name;
    private String uniqueID;
    private boolean isSet;

    /**
     * After construction the strings are null and both flags are false.
     */
    public RechargeCardListRstBean() {
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUniqueID(String uniqueID) {
        this.uniqueID = uniqueID;
    }

    /**
     * Under the JavaBean boolean pattern, setSet with isSet exposes a property named "set".
     */
    public void setSet(boolean set) {
        isSet = set;
    }

    public boolean isSet() {
        return isSet;
    }

    public String getName() {
        return name;
    }

    public String getUniqueID() {
        return uniqueID;
    }
}
