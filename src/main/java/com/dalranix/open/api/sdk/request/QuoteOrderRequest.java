/*
 * Adds supplier and status filters to PageRequest's paging fields for the quote request list
 * endpoint, whose reply is read into a QuoteOrderResponse.
 */
package com.dalranix.open.api.sdk.request;

import com.dalranix.open.api.sdk.response.QuoteOrderResponse;

import java.io.Serializable;

/**
 * Paged quote request list for one supplier. A null requestStatus asks for every status.
 */
public class QuoteOrderRequest extends PageRequest implements Serializable, DalranixRequest<QuoteOrderResponse> {
	private static final long serialVersionUID = 1L;
	private Long supplierId;	// 服务人员id
	/**
	 * A Long, unlike the Integer status in GrabOrderRequest; null leaves the filter off.
	 */
	private Long requestStatus;	// 询价单状态
	public Long getSupplierId() {
		return supplierId;
	}
	public void setSupplierId(Long supplierId) {
		this.supplierId = supplierId;
	}
	public Long getRequestStatus() {
		return requestStatus;
	}
	public void setRequestStatus(Long requestStatus) {
		this.requestStatus = requestStatus;
	}
	public String getApiMethod() {
		return "/api/quote/getQuoteOrderList.htm";
	}
	public Class<QuoteOrderResponse> getResponseClass(){
		return QuoteOrderResponse.class;
	}
}
