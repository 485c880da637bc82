/*
 * Holds a promotion's note, start time, end time and unique id as plain strings, read and written
 * through unchecked getters and setters.
 */
package com.bellavio.yzgshop.bean;

/**
 * A marketing activity of the store.
 */
public class PromotionInfoBean {
    private String note;
    /**
     * Times stay as the text they arrive in. Nothing here parses or compares them, so an end
     * before the start passes unchanged.
     */
    private String startTime;
    private String endTime;
    private String uniqueID;

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getUniqueID() {
        return uniqueID;
    }

    public void setUniqueID(String uniqueID) {
        this.uniqueID = uniqueID;
    }
}
