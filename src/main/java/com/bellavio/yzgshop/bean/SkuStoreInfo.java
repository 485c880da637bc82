/*
 * Holds one store's profile: Y/N service flags, company and outlet ids, contact, address parts,
 * status, hours, a promotion reference, threshold-discount fields, a goods id and selection state.
 * Most profile getters turn a null field into an empty string, so display code can use them
 * without null checks. The getters for version, errorCode, the Y/N flags, promotion, discount and
 * goods id return the raw field. Setters store their arguments unchanged, null included, and only
 * the getters hide it. Three independent markers exist: isOpen, isCheck and isSelected.
 */
package com.bellavio.yzgshop.bean;

import java.io.Serializable;

public class SkuStoreInfo implements Serializable {

    /**
     * Fixes the serial identity, so previously serialized instances stay readable after compatible
     * field changes; changing this value makes them fail to deserialize with
     * InvalidClassException.
     */
    private static final long serialVersionUID = -2137422695717872882L;
    /**
     * The Y/N flags have no default and their getters do not map null, so test with
     * "Y".equals(flag) to avoid a NullPointerException when unset.
     */
    private String isSupportQuickPay; // 是否支持快速支付  Y  N，分别表示支持和不支持,
    private String isTakeAway;//  是否支持外送 Y  N，分别表示支持和不支持
    /**
     * Stored and returned exactly as given; nothing here restricts it to Y or N.
     */
    private String isOutService;
    private String isToShop;//   是否支持到店 Y  N，分别表示支持和不支持
    /**
     * Starts empty, and getStoreUID maps null back to empty, so this value is never null when read
     * through the getter.
     */
    private String storeUID = ""; // 公司ID
    /**
     * code, version and errorCode all start empty, but only getCode maps a later null to empty.
     */
    private String code = "";
    private String version = "";
    private String errorCode = "";
    private String salesOutletUID = ""; // 门店ID
    private String name = ""; // 门店名称
    private String salesOutletCategoryName = ""; // 门店分类名称
    private String mobile = ""; // 门店电话号码
    private String logo = ""; // 门店Logo
    private String countryName = ""; // 国家名称
    private String provinceName = ""; // 省/州名称
    private String cityName = ""; // 城市名称
    private String districtName = ""; // 街道名称
    private String countryID = ""; // 国家ID
    private String provinceID = ""; // 省/州ID
    private String cityID = ""; // 城市ID
    private String districtID = ""; // 街道ID
    private String street = ""; // 街道地址
    private String postCode = ""; // 邮政编码
    private String status = ""; // 状态(正常 审核中 禁用)
    private String statusDescription = ""; // 状态说明
    private String businessHours = ""; // 门店营业时间
    private String deliveryTimeRange = ""; // 配送时间范围
    /**
     * Starts false and is exposed as isOpen/setOpen, so JavaBeans introspection names the property
     * open.
     */
    private boolean isOpen;
    /**
     * Held by reference: getPromotionData returns the same object that was set, so changes made
     * through it are seen here; null until set.
     */
    private PromotionData promotionData;
    private String promotionUid;
    /**
     * Starts at 0; setIsCheck accepts any int, so values other than 0 and 1 are not rejected.
     */
    private int isCheck = 0;// 0:未选中 1:选中
    /*满减满赠字段*/
    private String discountType;// 满减类型（满减_MN ，打折 _PT_ZK）
    /**
     * Unlike the address fields, the discount amounts have no default, and their getters return
     * null until set; parse them before comparing an order total against the threshold.
     */
    private String discountAmount; // 优惠金额
    private String maxDiscountAmount; //最高封顶优惠金额
    private String minSalesOrderAmountOfDiscount; //	最低门槛金额
    /**
     * Stored and returned as given, with no null mapping.
     */
    private String goodsId;//sku调取门店列表接口【商品id字段】
    /**
     * Separate from isCheck and isOpen; setting one never changes the others, so readers must
     * check the same marker the writer set.
     */
    private boolean isSelected;

    public void setDiscountAmount(String discountAmount) {
        this.discountAmount = discountAmount;
    }

    public String getDiscountAmount() {
        return discountAmount;
    }

    public void setMinSalesOrderAmountOfDiscount(String minSalesOrderAmountOfDiscount) {
        this.minSalesOrderAmountOfDiscount = minSalesOrderAmountOfDiscount;
    }

    public void setMaxDiscountAmount(String maxDiscountAmount) {
        this.maxDiscountAmount = maxDiscountAmount;
    }

    public String getMinSalesOrderAmountOfDiscount() {
        return minSalesOrderAmountOfDiscount;
    }

    public String getMaxDiscountAmount() {
        return maxDiscountAmount;
    }

    public void setDiscountType(String discountType) {
        this.discountType = discountType;
    }

    public String getDiscountType() {
        return discountType;
    }

    /**
     * Pairs with getIsCheck, so introspection names the property isCheck.
     */
    public void setIsCheck(int isCheck) {
        this.isCheck = isCheck;
    }

    public int getIsCheck() {
        return isCheck;
    }

    public void setPromotionUid(String promotionUid) {
        this.promotionUid = promotionUid;
    }

    public String getPromotionUid() {
        return promotionUid;
    }

    public void setPromotionData(PromotionData promotionData) {
        this.promotionData = promotionData;
    }

    public PromotionData getPromotionData() {
        return promotionData;
    }

    public boolean isOpen() {
        return isOpen;
    }

    public void setOpen(boolean open) {
        isOpen = open;
    }

    public void setIsOutService(String IsOutService) {
        this.isOutService = IsOutService;
    }

    public void setIsSupportQuickPay(String isSupportQuickPay) {
        this.isSupportQuickPay = isSupportQuickPay;
    }

    public void setIsTakeAway(String IsTakeAway) {
        this.isTakeAway = IsTakeAway;
    }

    public void setIsToShop(String isToShop) {
        this.isToShop = isToShop;
    }

    public String getIsOutService() {
        return isOutService;
    }

    public String getIsSupportQuickPay() {
        return isSupportQuickPay;
    }

    public String getIsTakeAway() {
        return isTakeAway;
    }

    public String getIsToShop() {
        return isToShop;
    }

    /**
     * Static, so JavaBeans introspection does not list it as an instance property.
     */
    public static long getSerialVersionUID() {
        return serialVersionUID;
    }

    public String getStoreUID() {
        // Example: after setStoreUID(null), this returns an empty string, not null.
        return storeUID == null ? "" : storeUID;
    }

    /**
     * Stores the argument unchanged, null included; the getter does the null-to-empty mapping.
     */
    public void setStoreUID(String stroeUID) {
        this.storeUID = stroeUID;
    }

    public String getSalesOutletUID() {
        return salesOutletUID == null ? "" : salesOutletUID;
    }

    public void setSalesOutletUID(String salesOutletUID) {
        this.salesOutletUID = salesOutletUID;
    }

    public String getName() {
        // Same null-to-empty rule as the other profile getters, so an unset name never reaches
        // display code as null.
        return name == null ? "" : name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSalesOutletCategoryName() {
        return salesOutletCategoryName == null ? "" : salesOutletCategoryName;
    }

    public void setSalesOutletCategoryName(String salesOutletCategoryName) {
        this.salesOutletCategoryName = salesOutletCategoryName;
    }

    public String getMobile() {
        return mobile == null ? "" : mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getLogo() {
        return logo == null ? "" : logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getCountryName() {
        return countryName == null ? "" : countryName;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public String getProvinceName() {
        return provinceName == null ? "" : provinceName;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getCityName() {
        return cityName == null ? "" : cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getDistrictName() {
        return districtName == null ? "" : districtName;
    }

    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }

    public String getCountryID() {
        return countryID == null ? "" : countryID;
    }

    public void setCountryID(String countryID) {
        this.countryID = countryID;
    }

    public String getProvinceID() {
        return provinceID == null ? "" : provinceID;
    }

    public void setProvinceID(String provinceID) {
        this.provinceID = provinceID;
    }

    public String getCityID() {
        return cityID == null ? "" : cityID;
    }

    public void setCityID(String cityID) {
        this.cityID = cityID;
    }

    public String getDistrictID() {
        return districtID == null ? "" : districtID;
    }

    public void setDistrictID(String districtID) {
        this.districtID = districtID;
    }

    public String getStreet() {
        return street == null ? "" : street;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public String getPostCode() {
        return postCode == null ? "" : postCode;
    }

    public void setPostCode(String postCode) {
        this.postCode = postCode;
    }

    public String getStatus() {
        return status == null ? "" : status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatusDescription() {
        return statusDescription == null ? "" : statusDescription;
    }

    public void setStatusDescription(String statusDescription) {
        this.statusDescription = statusDescription;
    }

    public String getBusinessHours() {
        return businessHours == null ? "" : businessHours;
    }

    public void setBusinessHours(String businessHours) {
        this.businessHours = businessHours;
    }

    public String getDeliveryTimeRange() {
        return deliveryTimeRange == null ? "" : deliveryTimeRange;
    }

    public void setDeliveryTimeRange(String deliveryTimeRange) {
        this.deliveryTimeRange = deliveryTimeRange;
    }

    public String getCode() {
        return code == null ? "" : code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * Unlike getCode, this returns the field as stored, so a null set earlier comes back as null.
     */
    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    /**
     * Returns the stored value directly, null included.
     */
    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }


    /**
     * Read as isSelected, so JavaBeans tools name the property selected.
     */
    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
