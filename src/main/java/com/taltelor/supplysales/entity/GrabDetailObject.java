/*
 * Carries one grab order's details between screens: a single setter fills every field at once and
 * getters read them back. Attributes come as an ordered list of group names plus a map from each
 * name to that group's name/value pairs, so a reader walks groupName and looks each one up in
 * attrMap. The concrete HashMap type and Serializable let the whole object go through an Intent.
 */
package com.taltelor.supplysales.entity;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

/**
 * 抢单详情，经 Intent 传给 GrabDetailAct
 * @ClassName: GrabDetailObject
 */
public class GrabDetailObject implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * groupName keeps the attribute groups in the server's order; attrMap holds each group's
	 * attributes by group name.
	 */
	private List<String> groupName;
	/**
	 * Declared as HashMap, not Map, so the field type itself is Serializable; it has no order,
	 * which is why the order comes from groupName. A name in groupName that is missing here yields
	 * null from get.
	 */
	private HashMap<String, List<AttrObject>> attrMap;

	private String deliveryTime;
	private String grabOrderId;
	/**
	 * image and imageThumbnail may hold several paths joined by ";", in the same order.
	 */
	private String imageThumbnail;
	private String image;
	private String productName;
	private String productRemark;
	/**
	 * quantity and remainDays are numbers, while the money values below stay as the text the
	 * caller passes in.
	 */
	private int quantity;
	private int remainDays;
	private String requesterName;
	private String saleAmount;
	private String salePrice;
	// "onlinePayment" 在线支付, "accountPeriod" 帐期支付
	private String settlementType;
	private String settlementTypeName;
	private String statusName;
	/**
	 * The numeric status sits next to its display text statusName; the setter does not check that
	 * the two match.
	 */
	private int status;

	/**
	 * Takes all seventeen fields in field order; many neighbouring String parameters mean a
	 * swapped argument still compiles and only shows as wrong text on screen.
	 */
	public void setGrabDetailObject(List<String> groupName,
			HashMap<String, List<AttrObject>> attrMap, String deliveryTime,
			String grabOrderId, String imageThumbnail, String image,
			String productName, String productRemark, int quantity,
			int remainDays, String requesterName, String saleAmount,
			String salePrice, String settlementType, String settlementTypeName,
			String statusName, int status) {
		// The list and map are stored as given, not copied, so later changes by the caller show up
		// here.
		this.groupName = groupName;
		this.attrMap = attrMap;
		this.deliveryTime = deliveryTime;
		this.grabOrderId = grabOrderId;
		this.imageThumbnail = imageThumbnail;
		this.image = image;
		this.productName = productName;
		this.productRemark = productRemark;
		this.quantity = quantity;
		this.remainDays = remainDays;
		this.requesterName = requesterName;
		this.saleAmount = saleAmount;
		this.salePrice = salePrice;
		this.settlementType = settlementType;
		this.settlementTypeName = settlementTypeName;
		this.statusName = statusName;
		this.status = status;
	}

	public List<String> getGroupName() {
		return groupName;
	}

	public HashMap<String, List<AttrObject>> getAttrMap() {
		return attrMap;
	}

	public String getDeliveryTime() {
		return deliveryTime;
	}

	public String getGrabOrderId() {
		return grabOrderId;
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

	public String getProductRemark() {
		return productRemark;
	}

	public int getQuantity() {
		return quantity;
	}

	public int getRemainDays() {
		return remainDays;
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

	public String getSettlementType() {
		return settlementType;
	}

	public String getStatusName() {
		return statusName;
	}

	public int getStatus() {
		return status;
	}
}
