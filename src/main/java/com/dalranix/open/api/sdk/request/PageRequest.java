/*
 * Base for paged list requests, which add their own fields, path and response type. Paging
 * defaults mean a fresh request asks for the first page of 10 items, with item index 0 and refresh
 * false.
 */
package com.dalranix.open.api.sdk.request;

import java.io.Serializable;

public class PageRequest extends AbstractRequest implements Serializable{
	private static final long serialVersionUID = 1L;
	/**
	 * Defaults to 1, so pages are counted from 1 rather than 0.
	 */
	private Integer pageNo = 1;  //第几页
	private Integer pageSize = 10; //每页条数
	private Integer itemIndex = 0;
	private String lastRefreshTime; //最后一次刷新时间
	private boolean isRefresh;	// 是否刷新，true 刷新，false 加载更多
	public Integer getPageNo() {
		return pageNo;
	}
	public void setPageNo(Integer pageNo) {
		this.pageNo = pageNo;
	}
	public Integer getPageSize() {
		return pageSize;
	}
	public void setPageSize(Integer pageSize) {
		this.pageSize = pageSize;
	}
	public Integer getItemIndex() {
		return itemIndex;
	}
	public void setItemIndex(Integer itemIndex) {
		this.itemIndex = itemIndex;
	}
	public String getLastRefreshTime() {
		return lastRefreshTime;
	}
	public void setLastRefreshTime(String lastRefreshTime) {
		this.lastRefreshTime = lastRefreshTime;
	}
	public boolean isRefresh() {
		return isRefresh;
	}
	public void setRefresh(boolean isRefresh) {
		this.isRefresh = isRefresh;
	}
	
}
