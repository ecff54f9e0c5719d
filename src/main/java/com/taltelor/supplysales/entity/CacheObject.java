/*
 * Wraps a result of type E with a status code and a message; a new instance starts with status
 * "00", an empty message and a null result.
 */
package com.taltelor.supplysales.entity;

public class CacheObject<E> {
	// 返回的对象
	private E e = null;
	// 返回的状态
	private String statu = "00";
	// 状态描述
	private String errorMsg = "";

	public CacheObject() {

	}

	public CacheObject(String statu, E e) {
		this.statu = statu;
		this.e = e;
	}

	public CacheObject(String statu, E e, String errorMsg) {
		this.statu = statu;
		this.e = e;
		this.errorMsg = errorMsg;
	}

	public CacheObject(String statu, String errorMsg) {
		this.statu = statu;
		this.errorMsg = errorMsg;
	}
	
	/**
	 * Builds a result with status "-1", the network error message and a null payload.
	 */
	public static<E> CacheObject NetError() {
		return new CacheObject("-1", "网络连接错误，请检查网络"); 
	}
	
	public E getE() {
		return this.e;
	}
	
	public String getStatu() {
		return this.statu;
	}
	
	public String getErrorMessage() {
		return this.errorMsg;
	}
}
