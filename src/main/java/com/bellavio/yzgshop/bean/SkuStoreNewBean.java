/*
 * Holds one page of store entries: a PageInfoBean with total and page counts, plus a list of
 * ListBean records. Each record carries a store's identity, address, service flags and discount
 * settings. A ListBean may nest a PromotionDataBean, which holds a QuickPayInfoBean and a list of
 * LessContentBean tiers, so reading a promotion means going from ListBean through getPromotionData
 * and then down to its parts. The types share no state and need no call order. Every field starts
 * at the Java default (null, 0 or false) until a setter fills it, and no getter replaces a missing
 * value.
 */
package com.bellavio.yzgshop.bean;

import java.util.List;

public class SkuStoreNewBean {

    /**
     * Null until setPageInfo is called, so callers that read the counts must check it first.
     */
    private PageInfoBean pageInfo;
    /**
     * The list reference is stored and returned as given, so a caller that changes the returned
     * list changes this bean's content too.
     */
    private List<ListBean> list;

    public PageInfoBean getPageInfo() {
        return pageInfo;
    }

    public void setPageInfo(PageInfoBean pageInfo) {
        this.pageInfo = pageInfo;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Paging counters. Both read 0 when never set, so a 0 cannot tell "no entries" apart from "not
     * filled".
     */
    public static class PageInfoBean {
        private int totalCount;
        private int pageCount;

        public int getTotalCount() {
            return totalCount;
        }

        public void setTotalCount(int totalCount) {
            this.totalCount = totalCount;
        }

        public int getPageCount() {
            return pageCount;
        }

        public void setPageCount(int pageCount) {
            this.pageCount = pageCount;
        }
    }

    /**
     * One store entry. Several fields are typed Object, so they accept any kind of value and a
     * reader must check the runtime type before casting. The int IDs fall back to 0 and the
     * booleans to false when unset, while every String and Object field stays null.
     */
    public static class ListBean {
        private String storeUID;
        private String salesOutletUID;
        private String name;
        private String mobile;
        private String logo;
        /**
         * Typed Object, not String, so getCountryName hands back whatever was stored, and calling
         * toString on it throws when it is null.
         */
        private Object countryName;
        private Object provinceName;
        private Object cityName;
        private Object districtName;
        private Object countryID;
        /**
         * Primitive int, so an unset province, city or district reads as 0 rather than null,
         * unlike countryID above, which is an Object and stays null.
         */
        private int provinceID;
        private int cityID;
        private int districtID;
        private String street;
        private Object postCode;
        private int status;
        private String statusDescription;
        private Object version;
        private Object code;
        private Object errorCode;
        /**
         * Each flag here defaults to false. Its accessors keep the field's "is" prefix inside the
         * method name, as in isIsToShop and setIsToShop.
         */
        private boolean isToShop;
        private boolean isOutService;
        private boolean isTakeAway;
        private boolean isSupportQuickPay;
        /**
         * Read through isIsOpen and written through setIsOpen. It is separate from isOpens below:
         * the two flags are set and read on their own, and nothing here keeps them in step.
         */
        private boolean isOpen;
        private PromotionDataBean promotionData;
        private String promotionUid;
        private String salesOutletCategoryName;
        /**
         * The amount and ratio fields are Strings, so any arithmetic needs a parse first, and a
         * null or non-numeric value makes that parse fail.
         */
        private String maxDiscountAmount;
        private String minSalesOrderAmountOfDiscount;
        private String discountAmount;
        private String businessHours;
        private String deliveryTimeRange;
        private String discountType;
        private String discountRatio;

        /**
         * Its accessors are setOpens and isOpens, so isOpens() reads this field while isIsOpen()
         * reads isOpen, and mixing the two up reads the wrong flag.
         */
        private boolean isOpens = false;

        public void setMaxDiscountAmount(String maxDiscountAmount) {
            this.maxDiscountAmount = maxDiscountAmount;
        }

        public String getMaxDiscountAmount() {
            return maxDiscountAmount;
        }

        public void setOpens(boolean opens) {
            isOpens = opens;
        }

        public boolean isOpens() {
            return isOpens;
        }

        public String getStoreUID() {
            return storeUID;
        }

        public void setStoreUID(String storeUID) {
            this.storeUID = storeUID;
        }

        public String getSalesOutletUID() {
            return salesOutletUID;
        }

        public void setSalesOutletUID(String salesOutletUID) {
            this.salesOutletUID = salesOutletUID;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getSalesOutletCategoryName() {
            return salesOutletCategoryName;
        }

        public void setSalesOutletCategoryName(String salesOutletCategoryName) {
            this.salesOutletCategoryName = salesOutletCategoryName;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public Object getCountryName() {
            return countryName;
        }

        public void setCountryName(Object countryName) {
            this.countryName = countryName;
        }

        public Object getProvinceName() {
            return provinceName;
        }

        public void setProvinceName(Object provinceName) {
            this.provinceName = provinceName;
        }

        public Object getCityName() {
            return cityName;
        }

        public void setCityName(Object cityName) {
            this.cityName = cityName;
        }

        public Object getDistrictName() {
            return districtName;
        }

        public void setDistrictName(Object districtName) {
            this.districtName = districtName;
        }

        public Object getCountryID() {
            return countryID;
        }

        public void setCountryID(Object countryID) {
            this.countryID = countryID;
        }

        public int getProvinceID() {
            return provinceID;
        }

        public void setProvinceID(int provinceID) {
            this.provinceID = provinceID;
        }

        public int getCityID() {
            return cityID;
        }

        public void setCityID(int cityID) {
            this.cityID = cityID;
        }

        public int getDistrictID() {
            return districtID;
        }

        public void setDistrictID(int districtID) {
            this.districtID = districtID;
        }

        public String getStreet() {
            return street;
        }

        public void setStreet(String street) {
            this.street = street;
        }

        public Object getPostCode() {
            return postCode;
        }

        public void setPostCode(Object postCode) {
            this.postCode = postCode;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getStatusDescription() {
            return statusDescription;
        }

        public void setStatusDescription(String statusDescription) {
            this.statusDescription = statusDescription;
        }

        public String getBusinessHours() {
            return businessHours;
        }

        public void setBusinessHours(String businessHours) {
            this.businessHours = businessHours;
        }

        public String getDeliveryTimeRange() {
            return deliveryTimeRange;
        }

        public void setDeliveryTimeRange(String deliveryTimeRange) {
            this.deliveryTimeRange = deliveryTimeRange;
        }

        public Object getCode() {
            return code;
        }

        public void setCode(Object code) {
            this.code = code;
        }

        public Object getVersion() {
            return version;
        }

        public void setVersion(Object version) {
            this.version = version;
        }

        public Object getErrorCode() {
            return errorCode;
        }

        public void setErrorCode(Object errorCode) {
            this.errorCode = errorCode;
        }

        public boolean isIsToShop() {
            return isToShop;
        }

        public void setIsToShop(boolean isToShop) {
            this.isToShop = isToShop;
        }

        public boolean isIsOutService() {
            return isOutService;
        }

        public void setIsOutService(boolean isOutService) {
            this.isOutService = isOutService;
        }

        public boolean isIsTakeAway() {
            return isTakeAway;
        }

        public void setIsTakeAway(boolean isTakeAway) {
            this.isTakeAway = isTakeAway;
        }

        public boolean isIsSupportQuickPay() {
            return isSupportQuickPay;
        }

        public void setIsSupportQuickPay(boolean isSupportQuickPay) {
            this.isSupportQuickPay = isSupportQuickPay;
        }

        public boolean isIsOpen() {
            return isOpen;
        }

        public void setIsOpen(boolean isOpen) {
            this.isOpen = isOpen;
        }

        public PromotionDataBean getPromotionData() {
            return promotionData;
        }

        public void setPromotionData(PromotionDataBean promotionData) {
            this.promotionData = promotionData;
        }

        /**
         * Promotion details for one store entry: a quick-pay block, a voucher flag and a list of
         * amount tiers, each null or false until set.
         */
        public static class PromotionDataBean {

            private QuickPayInfoBean quickPayInfo;
            private boolean voucher;
            /**
             * Stored and returned by reference. The tiers are neither sorted nor checked here.
             */
            private List<LessContentBean> lessContent;

            public boolean isVoucher() {
                return voucher;
            }

            public void setVoucher(boolean voucher) {
                this.voucher = voucher;
            }

            public QuickPayInfoBean getQuickPayInfo() {
                return quickPayInfo;
            }

            public void setQuickPayInfo(QuickPayInfoBean quickPayInfo) {
                this.quickPayInfo = quickPayInfo;
            }

            public List<LessContentBean> getLessContent() {
                return lessContent;
            }

            public void setLessContent(List<LessContentBean> lessContent) {
                this.lessContent = lessContent;
            }

            /**
             * These two fields are Strings and live apart from ListBean's boolean
             * isSupportQuickPay and String discountRatio. Setting one never updates the other, so
             * a caller must pick which source it reads.
             */
            public static class QuickPayInfoBean {

                private String isSupportQuickPay;
                private String discountRatio;

                public void setIsSupportQuickPay(String isSupportQuickPay) {
                    this.isSupportQuickPay = isSupportQuickPay;
                }

                public String getIsSupportQuickPay() {
                    return isSupportQuickPay;
                }

                public void setDiscountRatio(String discountRatio) {
                    this.discountRatio = discountRatio;
                }

                public String getDiscountRatio() {
                    return discountRatio;
                }
            }

            /**
             * One tier of three amount Strings. None are compared or ordered here, so any rule
             * between lowestAmount, highestAmount and salesOrderAmount is left to the caller.
             */
            public static class LessContentBean {

                private String salesOrderAmount;
                private String highestAmount;
                private String lowestAmount;

                public void setSalesOrderAmount(String salesOrderAmount) {
                    this.salesOrderAmount = salesOrderAmount;
                }

                public void setHighestAmount(String highestAmount) {
                    this.highestAmount = highestAmount;
                }

                public String getSalesOrderAmount() {
                    return salesOrderAmount;
                }

                public String getHighestAmount() {
                    return highestAmount;
                }

                public void setLowestAmount(String lowestAmount) {
                    this.lowestAmount = lowestAmount;
                }

                public String getLowestAmount() {
                    return lowestAmount;
                }
            }
        }

        public void setPromotionUid(String uid) {
            this.promotionUid = uid;
        }

        public String getPromotionUid() {
            return promotionUid;
        }

        /**
         * Writes the ListBean's own ratio, not the one inside QuickPayInfoBean.
         */
        public void setDiscountRatio(String discountRatio) {
            this.discountRatio = discountRatio;
        }

        public String getDiscountRatio() {
            return discountRatio;
        }

        public String getDiscountType() {
            return discountType;
        }

        public void setDiscountType(String type) {
            this.discountType = type;
        }

        public void setMinSalesOrderAmountOfDiscount(String minSalesOrderAmountOfDiscount) {
            this.minSalesOrderAmountOfDiscount = minSalesOrderAmountOfDiscount;
        }

        public String getMinSalesOrderAmountOfDiscount() {
            return minSalesOrderAmountOfDiscount;
        }

        public void setDiscountAmount(String amount) {
            this.discountAmount = amount;
        }

        public String getDiscountAmount() {
            return discountAmount;
        }
    }
}
