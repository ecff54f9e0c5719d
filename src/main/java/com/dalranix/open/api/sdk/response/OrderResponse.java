/*
 * One page of orders: PageResponse's counts plus the OrderVO rows.
 */
package com.dalranix.open.api.sdk.response;

import java.io.Serializable;
import java.util.List;

/**
 * 获取订单列表api响应封装
 */
public class OrderResponse extends PageResponse implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * Null until set; check it before iterating.
	 */
	private List<OrderVO> orderVOs;	// 订单列表
	public List<OrderVO> getOrderVOs() {
		return orderVOs;
	}
	public void setOrderVOs(List<OrderVO> orderVOs) {
		this.orderVOs = orderVOs;
	}
}
