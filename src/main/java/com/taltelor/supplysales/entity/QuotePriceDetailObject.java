/*
 * Carries the detail of one quote as a serializable bean, with the request number and quote type
 * as ints and the prices, delivery time, amounts and product IDs kept as strings. Values arrive
 * either together through setQuotePriceDetailObject or separately through the setters. No field is
 * validated or parsed here.
 */
package com.taltelor.supplysales.entity;

import java.io.Serializable;

/**
 * 报价 详情
 * @ClassName: QuotePriceDetailObject
 */
public class QuotePriceDetailObject implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 *询价申请单号
	 */
	private int requestNum;
	/**
	 *询价单报价类型
	 */
	private int type;

	/**
	 *供应商总价
	 */
	private String sumPrice;

	/**
	 *交货时间
	 */
	private String deliveryTime;

	/**
	 *商品ID，多个以逗号分隔的字符串
	 */
	private String productIds;

	/**
	 *类型名称
	 */
	private String typeName;

	/**
	 * 报价单中所有商品总量
	 */
	private String totalAmount;



	//set initial data
	public void setQuotePriceDetailObject(int requestNum,int type, String sumPrice, String deliveryTime,
										  String productIds, String typeName, String totalAmount) {
		// Copies each argument into the field of the same name. Argument order must match the
		// parameter list: sumPrice, deliveryTime, productIds, typeName and totalAmount are all
		// Strings, so a swapped pair still compiles and silently lands in the wrong field.
		this.requestNum = requestNum;
		this.type = type;
		this.sumPrice = sumPrice;
		this.deliveryTime = deliveryTime;
		this.productIds = productIds;
		this.typeName = typeName;
		this.totalAmount = totalAmount;
	}

	public int getRequestNum() {
		return requestNum;
	}

	public void setRequestNum(int requestNum) {
		this.requestNum = requestNum;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getSumPrice() {
		return sumPrice;
	}

	public void setSumPrice(String sumPrice) {
		this.sumPrice = sumPrice;
	}

	public String getDeliveryTime() {
		return deliveryTime;
	}

	public void setDeliveryTime(String deliveryTime) {
		this.deliveryTime = deliveryTime;
	}

	public String getProductIds() {
		return productIds;
	}

	/**
	 * The comma-separated ID string is stored whole; nothing in this class splits it into separate
	 * IDs.
	 */
	public void setProductIds(String productIds) {
		this.productIds = productIds;
	}

	public String getTypeName() {
		return typeName;
	}

	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}

	public String getTotalAmount() {
		return totalAmount;
	}

	public void setTotalAmount(String totalAmount) {
		this.totalAmount = totalAmount;
	}
}
