/*
 * Holds one order row of the order list, set in one fourteen-value call and read back by getters.
 * The order id is a long here, while OrderDetailObject keeps its order number as text. Money
 * values stay as text, and the thumbnail text may name several pictures.
 */
package com.taltelor.supplysales.entity;

import java.io.Serializable;

/**
 * 订单列表中的单条订单
 * @ClassName: OrderListObject
 */
public class OrderListObject implements Serializable {
	private static final long serialVersionUID = 1L;

	private String deliveryTime;
	private String finishTime;
	/**
	 * 订单号
	 */
	private long id;
	private String image;
	/**
	 * May hold several paths joined by ";"; the lists show the first.
	 */
	private String imageThumbnail;
	private int orderStatus;
	private String orderStatusName;
	/**
	 * paymentTerms is an int here, while OrderDetailObject stores its paymentTerms as text.
	 */
	private int paymentTerms;
	private String productName;
	private int quantity;
	private String remarks;
	private String requesterName;
	/**
	 * saleAmount and salePrice are kept as the text given, not parsed, so no rounding happens
	 * here.
	 */
	private String saleAmount;
	private String salePrice;

	/**
	 * Values go in field order; several int and String neighbours, such as quantity and
	 * orderStatus, can be swapped without a compile error.
	 */
	public void setOrderListObject(String deliveryTime, String finishTime, long id,
			String image, String imageThumbnail, int orderStatus,
			String orderStatusName, int paymentTerms, String productName,
			int quantity, String remarks, String requesterName,
			String saleAmount, String salePrice) {
		this.deliveryTime = deliveryTime;
		this.finishTime = finishTime;
		this.id = id;
		this.image = image;
		this.imageThumbnail = imageThumbnail;
		this.orderStatus = orderStatus;
		this.orderStatusName = orderStatusName;
		this.paymentTerms = paymentTerms;
		this.productName = productName;
		this.quantity = quantity;
		this.remarks = remarks;
		this.requesterName = requesterName;
		this.saleAmount = saleAmount;
		this.salePrice = salePrice;
	}

	public long getId() {
		return id;
	}

	public String getImageThumbnail() {
		return imageThumbnail;
	}

	public int getOrderStatus() {
		return orderStatus;
	}

	public String getOrderStatusName() {
		return orderStatusName;
	}

	public String getProductName() {
		return productName;
	}

	public int getQuantity() {
		return quantity;
	}

	public String getRequesterName() {
		return requesterName;
	}

	public String getSaleAmount() {
		return saleAmount;
	}

	public String getSalePrice() {
		return salePrice;
	}
}
