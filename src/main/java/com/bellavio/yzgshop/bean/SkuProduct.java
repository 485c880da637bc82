/*
 * Describes one product as strings such as barcode, names, prices, category ids, stock and weight,
 * with two string lists and a nested bean. The nested bean's three fields are bound by Gson to
 * numeric JSON keys. Fields declared with an "" default have getters returning "" for null. The
 * four fields declared after finalChannelCategory, and the nested bean's fields, return null until
 * set. The lists and the nested bean start as empty non-null objects, but their setters accept
 * null and their getters return the stored reference without copying.
 */
package com.bellavio.yzgshop.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * There is no explicit serialVersionUID, so Java derives one from the class structure. Adding or
 * changing members changes it, and streams written before such a change then fail to deserialize.
 */
public  class SkuProduct implements Serializable{
    private  String  barcode      = "";
    private  String  description  = "";
    private  String  name         = "";
    private  String  categoryUID  = "";
    private  String  categoryName = "";
    /**
     * price and supplyPrice are text. An unset or nulled value reads as "", so any numeric use
     * must parse the value and handle "" first.
     */
    private  String  price        = "";
    private  String  productUID   = "";
    private  String  supplyPrice  = "";
    private  String  sellPoints    = "";
    private  String  expirationTime = "";
    private  String  mobileDescription = "";
    private  String  productionPlace = "";
    private  String  skucategoryID  = "";
    private  String  weight          = "";
    /**
     * Created eagerly so getProductCategorysDic returns a usable object before any set. After
     * setProductCategorysDic(null) it returns null.
     */
    private ProductCategorysDicBean productCategorysDic = new ProductCategorysDicBean();
    /**
     * Both lists start as empty ArrayLists, which are serializable. A list handed to either setter
     * must also be serializable for Java serialization of the product to succeed.
     */
    private List<String>  storeCategories = new ArrayList<>();
    private List<String>  productPictures = new ArrayList<String>();
    private String finalChannelCategory ="";
    //销售出口名称
    private String salesOutletName;
    //商品库存
    private String productStock;
    //库存
    private String stock;
    //规格
    private String specifications;

    /**
     * salesOutletName, productStock, stock and specifications have no default and no null guard,
     * so their getters return null until set.
     */
    public void setSalesOutletName(String salesOutletName) {
        this.salesOutletName = salesOutletName;
    }

    public String getSalesOutletName() {
        return salesOutletName;
    }

    public void setProductStock(String productStock) {
        this.productStock = productStock;
    }

    public String getProductStock() {
        return productStock;
    }

    /**
     * stock and productStock are independent fields; neither is computed from the other here.
     */
    public void setStock(String stock) {
        this.stock = stock;
    }

    public String getStock() {
        return stock;
    }

    public void setSpecifications(String specifications) {
        this.specifications = specifications;
    }

    public String getSpecifications() {
        return specifications;
    }

    /**
     * Unlike the four fields above, this one starts as "" and is null-guarded on read.
     */
    public String getFinalChannelCategory() {
        return finalChannelCategory ==null ?"": finalChannelCategory;
    }

    public void setFinalChannelCategory(String finalChannelCategory) {
        this.finalChannelCategory = finalChannelCategory;
    }

    /**
     * Static nested, so it can be built and serialized without an enclosing SkuProduct. It must
     * implement Serializable because SkuProduct holds an instance; otherwise Java serialization of
     * a product would throw NotSerializableException.
     */
    public  static  class ProductCategorysDicBean implements  Serializable{
        /**
         * Gson maps this field to the JSON key in SerializedName, not to the Java name. Renaming
         * the Java field leaves the JSON mapping unchanged, but editing the key string changes
         * which JSON entry fills it. The same holds for the other two fields.
         */
        @SerializedName("245281")
        private String value245281 ;
        @SerializedName("244995")
        private String value244995 ;
        @SerializedName("245028")
        private String value245028 ;

        public String getValue244995() {
            return value244995;
        }

        public void setValue244995(String value244995) {
            this.value244995 = value244995;
        }

        public String getValue245028() {
            return value245028;
        }

        public void setValue245028(String value245028) {
            this.value245028 = value245028;
        }

        public String getValue245281() {
            return value245281;
        }

        public void setValue245281(String value245281) {
            this.value245281 = value245281;
        }
    }

    /**
     * Same null-to-"" read guard as the other defaulted fields; the getters down to getWeight
     * follow it.
     */
    public String getBarcode() {
        return barcode == null? "" : barcode;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    public String getDescription() {
        return description == null? "" : description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getName() {
        return name == null? "" : name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCategoryUID() {
        return categoryUID == null? "" : categoryUID;
    }

    public void setCategoryUID(String categoryUID) {
        this.categoryUID = categoryUID;
    }

    public String getCategoryName() {
        return categoryName == null? "" : categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getPrice() {
        return price == null? "" : price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getProductUID() {
        return productUID == null? "" : productUID;
    }

    public void setProductUID(String productUID) {
        this.productUID = productUID;
    }

    public String getSupplyPrice() {
        return supplyPrice == null? "" : supplyPrice;
    }

    public void setSupplyPrice(String supplyPrice) {
        this.supplyPrice = supplyPrice;
    }

    public String getSellPoints() {
        return sellPoints == null? "" : sellPoints;
    }

    public void setSellPoints(String sellPoints) {
        this.sellPoints = sellPoints;
    }

    public String getExpirationTime() {
        return expirationTime == null? "" : expirationTime;
    }

    public void setExpirationTime(String expirationTime) {
        this.expirationTime = expirationTime;
    }

    public String getMobileDescription() {
        return mobileDescription == null? "" : mobileDescription;
    }

    public void setMobileDescription(String mobileDescription) {
        this.mobileDescription = mobileDescription;
    }

    public String getProductionPlace() {
        return productionPlace == null? "" : productionPlace;
    }

    public void setProductionPlace(String productionPlace) {
        this.productionPlace = productionPlace;
    }

    public String getSkucategoryID() {
        return skucategoryID == null? "" : skucategoryID;
    }

    public void setSkucategoryID(String skucategoryID) {
        this.skucategoryID = skucategoryID;
    }

    public String getWeight() {
        return weight == null? "" : weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public ProductCategorysDicBean getProductCategorysDic() {
        return productCategorysDic;
    }

    public void setProductCategorysDic(ProductCategorysDicBean productCategorysDic) {
        this.productCategorysDic = productCategorysDic;
    }

    /**
     * Returns the live list, not a copy, so adding to it changes this product's store categories.
     */
    public List<String> getStoreCategories() {
        return storeCategories;
    }

    public void setStoreCategories(List<String> storeCategories) {
        this.storeCategories = storeCategories;
    }

    /**
     * Also returns the live list. It reads as an empty list by default, or null after
     * setProductPictures(null).
     */
    public List<String> getProductPictures() {
        return productPictures;
    }

    public void setProductPictures(List<String> productPictures) {
        this.productPictures = productPictures;
    }
}
