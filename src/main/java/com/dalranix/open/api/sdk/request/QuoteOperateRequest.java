/*
 * Bundles a quote request id, the quoting supplier's id and the list of price lines into one call
 * to the save quote endpoint. The list is kept by reference, so changes the caller makes after
 * setQuoteDetails still show in the request.
 */
package com.dalranix.open.api.sdk.request;

import com.dalranix.open.api.sdk.response.BaseResponse;
import com.dalranix.open.api.sdk.response.QuotePriceDetailVO;

import java.io.Serializable;
import java.util.List;

/**
 * Stores a supplier's quote for one request, one QuotePriceDetailVO per quantity and one for
 * the sample. The reply carries only BaseResponse fields.
 */
public class QuoteOperateRequest extends AbstractRequest implements Serializable, DalranixRequest<BaseResponse> {
	private static final long serialVersionUID = 1L;
	private Long requestId;	// 询价单编号
	private Long supplierId;	// 服务人员id
	/**
	 * Order and contents go out as given; nothing here checks that each quantity has a line or
	 * that the sample line is present.
	 */
	private List<QuotePriceDetailVO> quoteDetails;	// 报价明细
	public Long getRequestId() {
		return requestId;
	}
	public void setRequestId(Long requestId) {
		this.requestId = requestId;
	}
	public Long getSupplierId() {
		return supplierId;
	}
	public void setSupplierId(Long supplierId) {
		this.supplierId = supplierId;
	}
	public List<QuotePriceDetailVO> getQuoteDetails() {
		return quoteDetails;
	}
	public void setQuoteDetails(List<QuotePriceDetailVO> quoteDetails) {
		this.quoteDetails = quoteDetails;
	}
	public String getApiMethod() {
		return "/api/quote/saveQuoteOrder.htm";
	}
	/**
	 * Only returnCode and returnMsg come back, so the save result is judged from those.
	 */
	public Class<BaseResponse> getResponseClass(){
		return BaseResponse.class;
	}
}
