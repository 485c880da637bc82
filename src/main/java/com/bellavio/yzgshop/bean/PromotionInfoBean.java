package com.bellavio.yzgshop.bean;

/**
 * A marketing activity of the store.
 */
public class PromotionInfoBean {
    private String note;
    private String startTime;
    private String endTime;
    private String uniqueID;

    public void setNote(String note) {
        this.note = note;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setUniqueID(String uniqueID) {
        this.uniqueID = uniqueID;
    }
}
