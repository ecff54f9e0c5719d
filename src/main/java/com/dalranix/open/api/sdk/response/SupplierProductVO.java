/*
 * Bean holding one category name as text, with no id or code beside it.
 */
package com.dalranix.open.api.sdk.response;

import java.io.Serializable;

/**
 * One main product category of a SupplierProductResponse.
 */
public class SupplierProductVO implements Serializable {
	private static final long serialVersionUID = 1L;
	private String cateName;	// 类目名称
	public String getCateName() {
		return cateName;
	}
	public void setCateName(String cateName) {
		this.cateName = cateName;
	}
}
