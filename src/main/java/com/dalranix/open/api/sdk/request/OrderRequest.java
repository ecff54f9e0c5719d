/*
 * Pages through one supplier's orders, optionally filtered by status. The paging fields from
 * PageRequest are serialized into the same JSON body, and the reply parses into OrderResponse.
 */
package com.dalranix.open.api.sdk.request;

import com.dalranix.open.api.sdk.response.OrderResponse;

import java.io.Serializable;

public class OrderRequest extends PageRequest implements  Serializable, DalranixRequest<OrderResponse>{
	private static final long serialVersionUID = 1L;
	private Long supplierId;  //服务人员id
	private Integer orderStatus; //订单状态
	public Long getSupplierId() {
		return supplierId;
	}
	public void setSupplierId(Long supplierId) {
		this.supplierId = supplierId;
	}
	
	
	public Integer getOrderStatus() {
		return orderStatus;
	}
	public void setOrderStatus(Integer orderStatus) {
		this.orderStatus = orderStatus;
	}
	public String getApiMethod() {
		return "/api/order/getOrderModelForList.htm";
	}
	public Class<OrderResponse> getResponseClass(){
		return OrderResponse.class;
	}
}
