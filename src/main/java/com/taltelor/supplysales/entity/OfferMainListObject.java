/*
 * Holds one page of a supplier's quote list as a serializable bean: the rows as OfferListObject
 * entries, the last refresh time, and the paging counts. Fields are filled either all at once
 * through setOfferMainListObject or one at a time through the setters. Nothing here checks that
 * totalItems and totalPage agree with the size of the list.
 */
package com.taltelor.supplysales.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 报价主列表    供应商数据实体
 * @ClassName: OfferMainListObject
 */
public class OfferMainListObject implements Serializable {
	
	private static final long serialVersionUID = 1L;
	
	/**
	 * 报价列表
	 */
	private ArrayList<OfferListObject> quoteOrderList;

	/**
	 * 最后刷新时间
	 */
	private String lastRefreshTime;
	/**
	 * 订单总数
	 */
	private int totalItems;

	/**
	 *总页数
	 */
	private int totalPage;

	/**
	 * Assigns all four fields in one call; the list reference is stored as passed in, so later
	 * changes to that list show through getQuoteOrderList.
	 */
	public void setOfferMainListObject(ArrayList<OfferListObject> quoteOrderList,String lastRefreshTime,int totalItems,int totalPage) {
		this.quoteOrderList = quoteOrderList;
		this.lastRefreshTime = lastRefreshTime;
		this.totalItems = totalItems;
		this.totalPage = totalPage;
	}

	public ArrayList<OfferListObject> getQuoteOrderList() {
		return quoteOrderList;
	}

	public void setQuoteOrderList(ArrayList<OfferListObject> quoteOrderList) {
		this.quoteOrderList = quoteOrderList;
	}

	public String getLastRefreshTime() {
		return lastRefreshTime;
	}

	public void setLastRefreshTime(String lastRefreshTime) {
		this.lastRefreshTime = lastRefreshTime;
	}

	public int getTotalItems() {
		return totalItems;
	}

	public void setTotalItems(int totalItems) {
		this.totalItems = totalItems;
	}

	public int getTotalPage() {
		return totalPage;
	}

	public void setTotalPage(int totalPage) {
		this.totalPage = totalPage;
	}
}
