/*
 * Fetches one supplier's equipment. Only supplierId is serialized into the JSON body, and the
 * reply is parsed into SupplierEquipResponse.
 */
package com.dalranix.open.api.sdk.request;

import com.dalranix.open.api.sdk.response.SupplierEquipResponse;

import java.io.Serializable;

public class SupplierEquipRequest extends AbstractRequest implements  Serializable, DalranixRequest<SupplierEquipResponse> {
	private static final long serialVersionUID = 1L;
	     private  Long supplierId;
        public String getApiMethod() {
			return "/api/supplier/getSupplierEquip.htm";
		}
		public Class<SupplierEquipResponse> getResponseClass(){
			return SupplierEquipResponse.class;
		}
		public Long getSupplierId() {
			return supplierId;
		}
		public void setSupplierId(Long supplierId) {
			this.supplierId = supplierId;
		}
}
