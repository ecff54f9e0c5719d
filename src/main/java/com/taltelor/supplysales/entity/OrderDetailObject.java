/*
 * Carries one order's details between screens, filled by one eighteen-value setter and read by
 * getters. Attributes are an ordered list of group names plus a map from each name to that group's
 * pairs, so readers walk groupName and look each one up in attrMap. The concrete HashMap type and
 * Serializable let the object go through an Intent.
 */
package com.taltelor.supplysales.entity;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

/**
 * 订单详情，经 Intent 传给 OrderDetailAct
 * @ClassName: OrderDetailObject
 */
public class OrderDetailObject implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * groupName keeps the attribute groups in the server's order; attrMap holds each group's
	 * attributes by group name.
	 */
	private List<String> groupName;
	/**
	 * Declared as HashMap, not Map, so the field type itself is Serializable; its order comes from
	 * groupName, and a missing group name gives null.
	 */
	private HashMap<String, List<AttrObject>> attrMap;

	/**
	 * The order number is text here, while OrderListObject holds its order id as a long.
	 */
	private long productId;
	/**
	 * 订单号，文字形式
	 */
	private String orderId;
	/**
	 * image and imageThumbnail may hold several paths joined by ";", in the same order.
	 */
	private String imageThumbnail;
	private String image;
	private String productName;
	private String remarks;
	private int quantity;
	private String requesterName;
	private String saleAmount;
	private String salePrice;
	private String deliveryTime;
	/**
	 * paymentType and paymentTerms are separate fields; the setter takes paymentType before
	 * orderStatus and paymentTerms last.
	 */
	private String paymentType;
	/**
	 * Numeric status next to its display text statusName; the setter does not check that they
	 * agree.
	 */
	private int orderStatus;
	private int remainDays;
	private String statusName;
	// "onlinePayment" 在线支付, "accountPeriod" 帐期支付
	private String paymentTerms;

	/**
	 * Parameters follow field order; runs of String parameters mean a swapped argument compiles
	 * and only shows as wrong text.
	 */
	public void setOrderDetailObject(List<String> groupName,
			HashMap<String, List<AttrObject>> attrMap, long productId,
			String orderId, String imageThumbnail, String image,
			String productName, String remarks, int quantity,
			String requesterName, String saleAmount, String salePrice,
			String deliveryTime, String paymentType, int orderStatus,
			int remainDays, String statusName, String paymentTerms) {
		// The list and map are stored by reference, so caller changes after this call are seen
		// here.
		this.groupName = groupName;
		this.attrMap = attrMap;
		this.productId = productId;
		this.orderId = orderId;
		this.imageThumbnail = imageThumbnail;
		this.image = image;
		this.productName = productName;
		this.remarks = remarks;
		this.quantity = quantity;
		this.requesterName = requesterName;
		this.saleAmount = saleAmount;
		this.salePrice = salePrice;
		this.deliveryTime = deliveryTime;
		this.paymentType = paymentType;
		this.orderStatus = orderStatus;
		this.remainDays = remainDays;
		this.statusName = statusName;
		this.paymentTerms = paymentTerms;
	}

	public List<String> getGroupName() {
		return groupName;
	}

	public HashMap<String, List<AttrObject>> getAttrMap() {
		return attrMap;
	}

	public String getOrderId() {
		return orderId;
	}

	public String getImageThumbnail() {
		return imageThumbnail;
	}

	public String getImage() {
		return image;
	}

	public String getProductName() {
		return productName;
	}

	public String getRemarks() {
		return remarks;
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

	public String getDeliveryTime() {
		return deliveryTime;
	}

	public int getOrderStatus() {
		return orderStatus;
	}

	public String getStatusName() {
		return statusName;
	}

	public String getPaymentTerms() {
		return paymentTerms;
	}
}
