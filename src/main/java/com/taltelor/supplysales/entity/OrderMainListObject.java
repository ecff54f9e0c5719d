/*
 * Holds one page of orders together with the paging totals, set in one call; getOrderList and
 * getTotalPage are what readers take from it.
 */
package com.taltelor.supplysales.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 订单主列表，一页订单
 * @ClassName: OrderMainListObject
 */
public class OrderMainListObject implements Serializable {
	private static final long serialVersionUID = 1L;

	private String lastRefreshTime;
	/**
	 * The list is kept by reference, not copied.
	 */
	private ArrayList<OrderListObject> orderList;
	/**
	 * totalItems and totalPage are stored as given; nothing checks them against the list size.
	 */
	private int totalItems;
	private int totalPage;

	/**
	 * The list is not copied, so adding to it later changes this page too.
	 */
	public void setOrderMainListObject(String lastRefreshTime,
			ArrayList<OrderListObject> orderList, int totalItems, int totalPage) {
		this.lastRefreshTime = lastRefreshTime;
		this.orderList = orderList;
		this.totalItems = totalItems;
		this.totalPage = totalPage;
	}

	public ArrayList<OrderListObject> getOrderList() {
		return orderList;
	}

	public int getTotalPage() {
		return totalPage;
	}
}
