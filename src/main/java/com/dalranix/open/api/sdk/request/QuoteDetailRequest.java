/*
 * Carries two ids, the supplier's and the quote request's, to the quote detail endpoint; the reply
 * is read into QuoteDetailResponse.
 */
package com.dalranix.open.api.sdk.request;

import com.dalranix.open.api.sdk.response.QuoteDetailResponse;

import java.io.Serializable;

/**
 * Asks for the detail of one quote request as seen by one supplier.
 */
public class QuoteDetailRequest extends AbstractRequest implements Serializable, DalranixRequest<QuoteDetailResponse> {
	private static final long serialVersionUID = 1L;
	/**
	 * Both ids go together because the detail is per supplier; neither is checked for null here.
	 */
	private Long supplierId;	// 服务人员id
	private Long requestId;	// 询价单编号
	public Long getSupplierId() {
		return supplierId;
	}
	public void setSupplierId(Long supplierId) {
		this.supplierId = supplierId;
	}
	public Long getRequestId() {
		return requestId;
	}
	public void setRequestId(Long requestId) {
		this.requestId = requestId;
	}
	/**
	 * Constant path; unlike the list requests this extends AbstractRequest, so it has no paging
	 * fields.
	 */
	public String getApiMethod() {
		return "/api/quote/getQuoteDetail.htm";
	}
	public Class<QuoteDetailResponse> getResponseClass(){
		return QuoteDetailResponse.class;
	}
}
