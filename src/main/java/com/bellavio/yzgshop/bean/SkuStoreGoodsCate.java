/*
 * Holds one goods category for a store: its name, sort value, category ids and store uid, all
 * Strings that start empty and have plain accessors.
 */
package com.bellavio.yzgshop.bean;

public class SkuStoreGoodsCate {

	/** 分类名称 */
	private String categoryName = "";
	/** 排序 */
	private String sort = "";
	/** 分类ID */
	private String categoryUID = "";
	/** 商品分类ID */
	private String categoryID = "";
	/** 门店uid */
	private String storeUID = "";
	
	public String getCategoryName() {
		return categoryName;
	}
	public void setCategoryName(String categoryName) {
		this.categoryName = categoryName;
	}
	/**
	 * The sort value is text; order by it numerically after parsing, since as strings "10" comes
	 * before "2".
	 */
	public String getSort() {
		return sort;
	}
	public void setSort(String sort) {
		this.sort = sort;
	}
	public String getCategoryUID() {
		return categoryUID;
	}
	public void setCategoryUID(String categoryUID) {
		this.categoryUID = categoryUID;
	}
	public String getCategoryID() {
		return categoryID;
	}
	public void setCategoryID(String categoryID) {
		this.categoryID = categoryID;
	}
	public String getStoreUID() {
		return storeUID;
	}
	public void setStoreUID(String storeUID) {
		this.storeUID = storeUID;
	}
	
}
