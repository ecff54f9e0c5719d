/*
 * Holds the name of one product a supplier mainly deals in, through a plain getter and setter.
 */
package com.taltelor.supplysales.entity;

import java.io.Serializable;

/**
 * 供应商的主营产品
 * @ClassName: SupplierProductObject
 */
public class SupplierProductObject implements Serializable {
	private static final long serialVersionUID = 1L;

	private String productName;

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}
}
