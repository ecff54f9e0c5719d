/*
 * Holds a news list response: a refresh time, the total item and page counts, and the
 * NewsListObject entries, set together or one by one.
 */
package com.taltelor.supplysales.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class NewsMainListObject implements Serializable {
	private static final long serialVersionUID = 1L;

	private String lastRefreshTime;
	private int totalItems;
	private int totalPage;
	/**
	 * Null until set; both setters store the given list reference, not a copy.
	 */
	private ArrayList<NewsListObject> newsList;
	
	/**
	 * The totals are stored as given and are not derived from newsList, so a list holding one page
	 * can report more items.
	 */
	public void setNewsMainListObject(String lastRefreshTime, int totalItems,
			int totalPage, ArrayList<NewsListObject> newsList) {
		this.lastRefreshTime = lastRefreshTime;
		this.totalItems = totalItems;
		this.totalPage = totalPage;
		this.newsList = newsList;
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
	
	public ArrayList<NewsListObject> getNewsList() {
		return newsList;
	}
	
	public void setNewsList(ArrayList<NewsListObject> newsList) {
		this.newsList = newsList;
	}
}
