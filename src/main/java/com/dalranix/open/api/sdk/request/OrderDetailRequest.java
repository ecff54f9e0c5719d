/*
 * Pairs an order id with the order detail endpoint and names OrderDetailResponse as the class the
 * reply is read into.
 */
package com.dalranix.open.api.sdk.request;

import com.dalranix.open.api.sdk.response.OrderDetailResponse;

import java.io.Serializable;

/**
 * Asks for the detail of one order.
 */
public class OrderDetailRequest extends AbstractRequest implements Serializable, DalranixRequest<OrderDetailResponse> {
	private static final long serialVersionUID = 1L;
	/**
	 * Sent as a Long, while OrderDetailResponse returns the order id as a String.
	 */
	private Long orderId;	// 订单Id
	public Long getOrderId() {
		return orderId;
	}
	public void setOrderId(Long orderId) {
		this.orderId = orderId;
	}
	public String getApiMethod() {
		return "/api/order/getOrderDetail.htm";
	}
	public Class<OrderDetailResponse> getResponseClass(){
		return OrderDetailResponse.class;
	}
}
