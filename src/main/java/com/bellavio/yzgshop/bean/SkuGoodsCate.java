/*
 * Describes one store goods category: ID, name, on-sale product count held as text, and a sort
 * value. Only sort has a default, "", so the other three are null until set.
 */
package com.bellavio.yzgshop.bean;

public class SkuGoodsCate {

	private String storeCategoryID;
	private String storeCategoryName;
	private String onsaleProductAmount;
	/**
	 * The sort value is text; ordering by it as strings puts "10" before "9".
	 */
	private String sort = "";

	public String getStoreCategoryID() {
		return storeCategoryID;
	}

	public void setStoreCategoryID(String storeCategoryID) {
		this.storeCategoryID = storeCategoryID;
	}

	public String getStoreCategoryName() {
		return storeCategoryName;
	}

	public void setStoreCategoryName(String storeCategoryName) {
		this.storeCategoryName = storeCategoryName;
	}

	public String getOnsaleProductAmount() {
		return onsaleProductAmount;
	}

	public void setOnsaleProductAmount(String onsaleProductAmount) {
		this.onsaleProductAmount = onsaleProductAmount;
	}

	public String getSort() {
		return sort;
	}

	public void setSort(String sort) {
		this.sort = sort;
	}

}
