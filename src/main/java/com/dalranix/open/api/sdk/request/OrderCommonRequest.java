/*
 * Sends an order id to the ship order endpoint; success or failure is read from the codes in the
 * returned BaseResponse alone.
 */
package com.dalranix.open.api.sdk.request;

import com.dalranix.open.api.sdk.response.BaseResponse;

import java.io.Serializable;

/**
 * Marks one order as shipped. The reply carries only BaseResponse fields.
 */
public class OrderCommonRequest extends AbstractRequest implements Serializable, DalranixRequest<BaseResponse> {
	private static final long serialVersionUID = 1L;
	/**
	 * Not checked here; a null id is passed on unchanged.
	 */
	private Long orderId;	// 订单Id
	public Long getOrderId() {
		return orderId;
	}
	public void setOrderId(Long orderId) {
		this.orderId = orderId;
	}
	public String getApiMethod() {
		return "/api/order/shipOrder.htm";
	}
	public Class<BaseResponse> getResponseClass(){
		return BaseResponse.class;
	}
}
