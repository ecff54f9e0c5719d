/*
 * One row of the grab order list: identity, product and requester, pricing, time left, status code
 * and label, and two image strings, all kept as given with no checks.
 */
package com.dalranix.open.api.sdk.response;

import java.io.Serializable;

/**
 * One grab order of a GrabOrderResponse. remainDays may be null.
 */
public class GrabOrderVO implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * A text id, the same type as grabOrderId in GrabOrderDetailResponse, so the two can be
	 * matched with equals.
	 */
	private String grabOrderId;	// 抢单信息Id
	private String productName;	// 产品名称
	private String requesterName;	// 需求方名称
	private Integer quantity;	// 数量
	private String salePrice;	// 单价
	/**
	 * Amounts are strings; parse them before arithmetic or sorting, because as text "10" orders
	 * before "9".
	 */
	private String saleAmount;	// 金额
	/**
	 * Boxed and possibly null; unboxing a null into an int throws NullPointerException.
	 */
	private Integer remainDays;	// 剩余天数
	/**
	 * Numeric code for logic; statusName is only the label to show.
	 */
	private Integer status;	// 状态
	private String statusName;	// 状态名称
	private String image;	// 图片
	private String imageThumbnail;	// 缩略图
	public String getGrabOrderId() {
		return grabOrderId;
	}
	public void setGrabOrderId(String grabOrderId) {
		this.grabOrderId = grabOrderId;
	}
	public String getProductName() {
		return productName;
	}
	public void setProductName(String productName) {
		this.productName = productName;
	}
	public String getRequesterName() {
		return requesterName;
	}
	public void setRequesterName(String requesterName) {
		this.requesterName = requesterName;
	}
	public Integer getQuantity() {
		return quantity;
	}
	public void setQuantity(Integer quantity) {
		this.quantity = quantity;
	}
	public String getSalePrice() {
		return salePrice;
	}
	public void setSalePrice(String salePrice) {
		this.salePrice = salePrice;
	}
	public String getSaleAmount() {
		return saleAmount;
	}
	public void setSaleAmount(String saleAmount) {
		this.saleAmount = saleAmount;
	}
	public Integer getRemainDays() {
		return remainDays;
	}
	public void setRemainDays(Integer remainDays) {
		this.remainDays = remainDays;
	}
	public Integer getStatus() {
		return status;
	}
	public void setStatus(Integer status) {
		this.status = status;
	}
	public String getStatusName() {
		return statusName;
	}
	public void setStatusName(String statusName) {
		this.statusName = statusName;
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
}
