/*
 * A read-only store snapshot: fifteen fields with getters only, all strings except the tag id
 * list, so flags, times, ranges and amounts come back unparsed. Nothing ties related fields
 * together: restStartTime may come after restEndTime, openTime after closeTime, and
 * minAmountOfFreeDelivery may be below minAmountOfDelivery, all without any check.
 */
package com.bellavio.yzgshop.bean;

import java.util.List;

/**
 * A store's detail and settings: status and rest period, ordering and delivery, service tags.
 */
public class SkuStoreModel {
    private String name;
    private String status;
    private String restStartTime;
    private String restEndTime;
    private String supportOnlineOrder;
    private String isSupportQuickPay;
    private String deliveryTimeRange;
    private String deliveryDistanceRange;
    private String minAmountOfDelivery;
    private String deliveryFee;
    private String minAmountOfFreeDelivery;
    private String openTime;
    private String closeTime;
    private String businessIntroduction;
    private List<String> categoryTagsUniqueIDList;

    public String getName() {
        return name;
    }

    public String getStatus() {
        return status;
    }

    public String getRestStartTime() {
        return restStartTime;
    }

    public String getRestEndTime() {
        return restEndTime;
    }

    public String getSupportOnlineOrder() {
        return supportOnlineOrder;
    }

    /**
     * This flag is a string, not a boolean, so callers have to compare text instead of testing a
     * truth value.
     */
    public String getIsSupportQuickPay() {
        return isSupportQuickPay;
    }

    public String getDeliveryTimeRange() {
        return deliveryTimeRange;
    }

    public String getDeliveryDistanceRange() {
        return deliveryDistanceRange;
    }

    public String getMinAmountOfDelivery() {
        return minAmountOfDelivery;
    }

    public String getDeliveryFee() {
        return deliveryFee;
    }

    public String getMinAmountOfFreeDelivery() {
        return minAmountOfFreeDelivery;
    }

    public String getOpenTime() {
        return openTime;
    }

    public String getCloseTime() {
        return closeTime;
    }

    public String getBusinessIntroduction() {
        return businessIntroduction;
    }

    /**
     * Returned without copying, and it may be null when the tag list is absent.
     */
    public List<String> getCategoryTagsUniqueIDList() {
        return categoryTagsUniqueIDList;
    }
}
