/*
 * Serializable bean pairing a group name with a list of AttrSmallGroupVO entries. Both fields
 * start null and the setters store the given list reference as is.
 */
package com.dalranix.open.api.sdk.request;

import java.io.Serializable;
import java.util.List;

public class AttrBigGroupVO implements Serializable {
	private static final long serialVersionUID = 1L;
	private String attrGroupName;
	private List<AttrSmallGroupVO> attrSmallGroups;
	public String getAttrGroupName() {
		return attrGroupName;
	}
	public void setAttrGroupName(String attrGroupName) {
		this.attrGroupName = attrGroupName;
	}
	public List<AttrSmallGroupVO> getAttrSmallGroups() {
		return attrSmallGroups;
	}
	public void setAttrSmallGroups(List<AttrSmallGroupVO> attrSmallGroups) {
		this.attrSmallGroups = attrSmallGroups;
	}
}
