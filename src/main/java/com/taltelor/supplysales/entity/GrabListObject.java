/*
 * Carries one entry of the grab list as plain serializable fields, which are filled one at a time
 * or all at once through setGrabListObject.
 */
package com.taltelor.supplysales.entity;

import java.io.Serializable;

public class GrabListObject implements Serializable {	// 抢单列表主对象
	/**
	 * A fixed version id lets serialized copies stay readable after compatible changes to the
	 * fields.
	 */
	private static final long serialVersionUID = 1L;
	
	private String grabOrderId;
	/**
	 * image and imageThumbnail are plain strings set independently, so either may be present
	 * without the other.
	 */
	private String image;
	private String imageThumbnail;
	private String productName;
	/**
	 * Counts are ints while saleAmount and salePrice stay strings, so those values are kept as
	 * given with no numeric parsing.
	 */
	private int quantity;
	private int remainDays;
	private String requesterName;
	private String saleAmount;
	private String salePrice;
	private int grabStatus;
	private String statusName;
	
	/**
	 * Overwrites all eleven fields in one call; the arguments are positional and several share the
	 * String or int type, so a swapped pair still compiles.
	 */
	public void setGrabListObject(
			String grabOrderId, String image, String imageThumbnail,
			String productName, int quantity, int remainDays,
			String requesterName, String saleAmount, String salePrice,
			int grabStatus, String statusName) {
		this.grabOrderId = grabOrderId;
		this.image = image;
		this.imageThumbnail = imageThumbnail;
		this.productName = productName;
		this.quantity = quantity;
		this.remainDays = remainDays;
		this.requesterName = requesterName;
		this.saleAmount = saleAmount;
		this.salePrice = salePrice;
		this.grabStatus = grabStatus;
		this.statusName = statusName;
	}
	
	public String getGrabOrderId() {
		return grabOrderId;
	}
	
	public void setGrabOrderId(String grabOrderId) {
		this.grabOrderId = grabOrderId;
	}
	
	public String getImage() {
		return image;
	}
	
	public void setImage(String image) {
		this.image = image;
	}
	
	public String getImageThumbnail() {
		return imageThumbnail;
	}
	
	public void setImageThumbnail(String imageThumbnail) {
		this.imageThumbnail = imageThumbnail;
	}

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public int getQuantity() {
		return quantity;
	}

	public void setQuantity(int quantity) {
		this.quantity = quantity;
	}

	public int getRemainDays() {
		return remainDays;
	}

	public void setRemainDays(int remainDays) {
		this.remainDays = remainDays;
	}

	public String getRequesterName() {
		return requesterName;
	}

	public void setRequesterName(String requesterName) {
		this.requesterName = requesterName;
	}

	public String getSaleAmount() {
		return saleAmount;
	}

	public void setSaleAmount(String saleAmount) {
		this.saleAmount = saleAmount;
	}

	public String getSalePrice() {
		return salePrice;
	}

	public void setSalePrice(String salePrice) {
		this.salePrice = salePrice;
	}

	public int getGrabStatus() {
		return grabStatus;
	}

	public void setGrabStatus(int grabStatus) {
		this.grabStatus = grabStatus;
	}

	public String getStatusName() {
		return statusName;
	}

	public void setStatusName(String statusName) {
		this.statusName = statusName;
	}
}
