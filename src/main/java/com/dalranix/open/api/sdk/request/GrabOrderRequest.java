/*
 * Builds the grab order list request from the supplier id, the status filter and the paging fields
 * inherited from PageRequest, and names the endpoint path and the reply class the caller uses.
 */
package com.dalranix.open.api.sdk.request;

import com.dalranix.open.api.sdk.response.GrabOrderResponse;

import java.io.Serializable;

/**
 * Paged grab order list for one supplier. A null status asks for every status.
 */
public class GrabOrderRequest extends PageRequest implements Serializable, DalranixRequest<GrabOrderResponse> {
	private static final long serialVersionUID = 1L;
	private Long supplierId;	// 抢单人员Id
	private Integer status;	// 抢单状态
	public Long getSupplierId() {
		return supplierId;
	}
	public void setSupplierId(Long supplierId) {
		this.supplierId = supplierId;
	}
	public Integer getStatus() {
		return status;
	}
	public void setStatus(Integer status) {
		this.status = status;
	}
	/**
	 * Fixed endpoint path; each request class returns one constant path.
	 */
	public String getApiMethod() {
		return "/api/grab/getGrabOrderList.htm";
	}
	/**
	 * Gives the reply class at run time, because the generic type argument is erased.
	 */
	public Class<GrabOrderResponse> getResponseClass(){
		return GrabOrderResponse.class;
	}
}
