/*
 * Plain serializable bean holding one attribute name and its display value, with getters and
 * setters only and no checks, so either may be null.
 */
package com.dalranix.open.api.sdk.request;

import java.io.Serializable;

/**
 * One attribute of an AttrBigGroupVO: its name and value as shown on a detail screen.
 */
public class AttrSmallGroupVO implements Serializable {
	private static final long serialVersionUID = 1L;
	private String attrName;	// 属性名称
	private String attrValue;	// 属性值
	public String getAttrName() {
		return attrName;
	}
	public void setAttrName(String attrName) {
		this.attrName = attrName;
	}
	public String getAttrValue() {
		return attrValue;
	}
	public void setAttrValue(String attrValue) {
		this.attrValue = attrValue;
	}
}
