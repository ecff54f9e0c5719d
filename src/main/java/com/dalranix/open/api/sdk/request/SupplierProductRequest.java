/*
 * Fetches one supplier's products. Only supplierId goes into the JSON body, and the reply parses
 * into SupplierProductResponse.
 */
package com.dalranix.open.api.sdk.request;

import com.dalranix.open.api.sdk.response.SupplierProductResponse;

import java.io.Serializable;

public class SupplierProductRequest extends AbstractRequest implements  Serializable, DalranixRequest<SupplierProductResponse>{
	private static final long serialVersionUID = 1L;

	private  Long supplierId;
	public String getApiMethod() {
		return "/api/supplier/getSupplierProduct.htm";
	}
	public Class<SupplierProductResponse> getResponseClass(){
		return SupplierProductResponse.class;
	}
	public Long getSupplierId() {
		return supplierId;
	}
	public void setSupplierId(Long supplierId) {
		this.supplierId = supplierId;
	}
}
