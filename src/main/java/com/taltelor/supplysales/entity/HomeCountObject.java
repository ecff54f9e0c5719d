/*
 * Holds three waiting counts (grab, quote, send) as ints that default to zero and can be set
 * together or one at a time.
 */
package com.taltelor.supplysales.entity;

import java.io.Serializable;

public class HomeCountObject implements Serializable {
	private static final long serialVersionUID = 1L;
	//等待抢单数
	private int waittingGrabCount;
	//等待报价数
	private int waittingQuoteCount;
	//等待发货数
	private int waittingSendCount;
	
	/**
	 * The argument order matches the field order: grab, then quote, then send.
	 */
	public void setHomeCountObject(int waittingGrabCount, int waittingQuoteCount, int waittingSendCount) {
		this.waittingGrabCount = waittingGrabCount;
		this.waittingQuoteCount = waittingQuoteCount;
		this.waittingSendCount = waittingSendCount;
	}
	
	public int getWaittingGrabCount() {
		return waittingGrabCount;
	}
	
	public void setWaittingGrabCount(int waittingGrabCount) {
		this.waittingGrabCount = waittingGrabCount;
	}
	
	public int getWaittingQuoteCount() {
		return waittingQuoteCount;
	}
	
	public void setWaittingQuoteCount(int waittingQuoteCount) {
		this.waittingQuoteCount = waittingQuoteCount;
	}
	
	public int getWaittingSendCount() {
		return waittingSendCount;
	}
	
	public void setWaittingSendCount(int waittingSendCount) {
		this.waittingSendCount = waittingSendCount;
	}

	@Override
	public String toString() {
		// Prints the counts in grab, quote, send order; counts 3, 0 and 12 give "homeCountObject =
		// 3,0,12".
		return "homeCountObject = " + this.waittingGrabCount + "," + this.waittingQuoteCount + "," + this.waittingSendCount; 
	}
}
