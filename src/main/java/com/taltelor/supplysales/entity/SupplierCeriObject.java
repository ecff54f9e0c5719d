/*
 * Describes one certificate shown in a supplier's detail: its name, its type name and its validity
 * window, all held as strings in a serializable bean. setSupplierCeriObject fills every field at
 * once, and the individual setters change one field each.
 */
package com.taltelor.supplysales.entity;

import java.io.Serializable;

/**
 * 供应商详情中的证书
 */
public class SupplierCeriObject implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 *证书名称
	 */
	private String certifName;
	/**
	 *证书类型
	 */
	private String certifTypeName;

	//有效期开始时间
	private String validStart;
	//有效期结束时间
	private String validEnd;
	
	
	//set initial data
	public void setSupplierCeriObject(String certifName,String certifTypeName, String validStart, String validEnd) {
		// The validity dates are stored as given text, so nothing checks that validStart comes
		// before validEnd or that either one parses as a date.
		this.certifName = certifName;
		this.certifTypeName = certifTypeName;
		this.validStart = validStart;
		this.validEnd = validEnd;
	}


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
