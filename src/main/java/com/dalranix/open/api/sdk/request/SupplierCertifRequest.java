/*
 * Fetches a supplier's certification data. The supplier id is the only field serialized into the
 * JSON body, and the reply parses into SupplierCertifResponse.
 */
package com.dalranix.open.api.sdk.request;

import com.dalranix.open.api.sdk.response.SupplierCertifResponse;

import java.io.Serializable;

public class SupplierCertifRequest extends AbstractRequest implements  Serializable, DalranixRequest<SupplierCertifResponse>{
	private static final long serialVersionUID = 1L;
	

	private Long supplierId;

	@Override
	public String getApiMethod() {
		return "/api/supplier/getSuppliercertif.htm";
	}

	@Override
	public Class<SupplierCertifResponse> getResponseClass() {
		
		return SupplierCertifResponse.class;
	}

	public Long getSupplierId() {
		return supplierId;
	}

	public void setSupplierId(Long supplierId) {
		this.supplierId = supplierId;
	}
	
    	
}
