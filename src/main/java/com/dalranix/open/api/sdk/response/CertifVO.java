/*
 * Plain bean for one certificate: its name, its type label and its validity range, all kept as
 * text.
 */
package com.dalranix.open.api.sdk.response;

import java.io.Serializable;

/**
 * One certificate of a SupplierCertifResponse.
 */
public class CertifVO implements Serializable {
	private static final long serialVersionUID = 1L;
	private String certifName;	// 资质名称
	private String certifTypeName;	// 资质类型
	/**
	 * Both validity bounds stay strings as the reply gives them; nothing here parses them, so
	 * parse them before comparing or sorting.
	 */
	private String validStart;	// 有效期开始
	private String validEnd;	// 有效期结束
	public String getCertifName() {
		return certifName;
	}
	public void setCertifName(String certifName) {
		this.certifName = certifName;
	}
	public String getCertifTypeName() {
		return certifTypeName;
	}
	public void setCertifTypeName(String certifTypeName) {
		this.certifTypeName = certifTypeName;
	}
	public String getValidStart() {
		return validStart;
	}
	public void setValidStart(String validStart) {
		this.validStart = validStart;
	}
	public String getValidEnd() {
		return validEnd;
	}
	public void setValidEnd(String validEnd) {
		this.validEnd = validEnd;
	}
}
