/*
 * Holds one attribute of a product as a name/value pair, set together in one call and read back
 * unchecked; Serializable lets lists of them travel inside the detail objects.
 */
package com.taltelor.supplysales.entity;

import java.io.Serializable;

/**
 * 商品属性（名称和值），详情页按属性组显示
 * @ClassName: AttrObject
 */
public class AttrObject implements Serializable {
	private static final long serialVersionUID = 1L;

	private String attrName;
	private String attrValue;

	public void setAttrObject(String attrName, String attrValue) {
		this.attrName = attrName;
		this.attrValue = attrValue;
	}

	public String getAttrName() {
		return attrName;
	}

	public String getAttrValue() {
		return attrValue;
	}
}
