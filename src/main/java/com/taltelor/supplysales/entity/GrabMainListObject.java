/*
 * Holds one response of the grab list: the refresh time, the item and page totals, and the list of
 * GrabListObject entries.
 */
package com.taltelor.supplysales.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class GrabMainListObject implements Serializable {
	private static final long serialVersionUID = 1L;
	
	private String lastRefreshTime;
	private int totalItems;
	private int totalPage;
	/**
	 * Null until a setter stores it; the setters keep the caller's list itself, so later changes
	 * to that list show here.
	 */
	private ArrayList<GrabListObject> grabListObjects;
	
	/**
	 * Sets all four fields together; the totals are stored as given and are not checked against
	 * the list size.
	 */
	public void setGrabMainListObject(String lastRefreshTime, int totalItems,
			int totalPage, ArrayList<GrabListObject> grabListObjects) {
		this.lastRefreshTime = lastRefreshTime;
		this.totalItems = totalItems;
		this.totalPage = totalPage;
		this.grabListObjects = grabListObjects;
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

	public ArrayList<GrabListObject> getGrabListObjects() {
		return grabListObjects;
	}

	public void setGrabListObject(ArrayList<GrabListObject> grabListObjects) {
		this.grabListObjects = grabListObjects;
	}
	
}
