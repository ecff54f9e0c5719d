/*
 * Fetches tip information for one supplier. Both the supplier id and the request type are
 * serialized into the JSON body, and the reply parses into SupplierTipInfoResponse.
 */
package com.dalranix.open.api.sdk.request;

import com.dalranix.open.api.sdk.response.SupplierTipInfoResponse;

import java.io.Serializable;

public class SupplierTipInfoRequest extends AbstractRequest implements  Serializable, DalranixRequest<SupplierTipInfoResponse>{
	private static final long serialVersionUID = 1L;
	private Long supplierId; //supplierID
	/**
	 * Sent as "ALL" unless a caller sets another value.
	 */
	private String requestType="ALL";
	public Long getSupplierId() {
		return supplierId;
	}
	public void setSupplierId(Long supplierId) {
		this.supplierId = supplierId;
	}
	
	
	public String getRequestType() {
		return requestType;
	}
	public void setRequestType(String requestType) {
		this.requestType = requestType;
	}
	public String getApiMethod() {
		return "/api/supplier/getSupplierTipInfo.htm";
	}
	
	public Class<SupplierTipInfoResponse> getResponseClass(){
		return SupplierTipInfoResponse.class;
	}
	

}
