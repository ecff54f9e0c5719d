/*
 * Adds total items, total pages and the last refresh time to BaseResponse; each list reply extends
 * it and adds only its own row list.
 */
package com.dalranix.open.api.sdk.response;

import java.io.Serializable;

/**
 * Page fields that the list replies share.
 */
public class PageResponse extends BaseResponse implements Serializable {
	private static final long serialVersionUID = 1L;
	private Integer totalItems;	// 总条数
	/**
	 * Taken as given, not computed here from totalItems; boxed, so null until set.
	 */
	private Integer totalPage;	// 总页数
	private String lastRefreshTime;	// 最后一次刷新时间
	public Integer getTotalItems() {
		return totalItems;
	}
	public void setTotalItems(Integer totalItems) {
		this.totalItems = totalItems;
	}
	public Integer getTotalPage() {
		return totalPage;
	}
	public void setTotalPage(Integer totalPage) {
		this.totalPage = totalPage;
	}
	public String getLastRefreshTime() {
		return lastRefreshTime;
	}
	public void setLastRefreshTime(String lastRefreshTime) {
		this.lastRefreshTime = lastRefreshTime;
	}
}
