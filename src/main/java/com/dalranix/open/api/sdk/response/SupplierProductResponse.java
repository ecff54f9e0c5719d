/*
 * Response carrying a supplier's product list as SupplierProductVO entries on top of BaseResponse;
 * the setter keeps the given list itself and the getter returns it, so both sides share one
 * instance.
 */
package com.dalranix.open.api.sdk.response;

import java.io.Serializable;
import java.util.List;

/**
 * 
 * 获取供方货单api响应封装
 * 
 */
public class SupplierProductResponse extends BaseResponse implements Serializable {

	private static final long serialVersionUID = 1L;

	/** 货单列表 */
	private List<SupplierProductVO> supplierProductVOs;

	public List<SupplierProductVO> getSupplierProductVOs() {
		return supplierProductVOs;
	}

	public void setSupplierProductVOs(
			List<SupplierProductVO> supplierProductVOs) {
		this.supplierProductVOs = supplierProductVOs;
	}

}
