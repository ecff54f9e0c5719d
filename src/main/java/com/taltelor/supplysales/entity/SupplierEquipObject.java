/*
 * Holds the name and model of one piece of supplier equipment as a serializable pair of strings,
 * set together through setSupplierEquipObject or one at a time.
 */
package com.taltelor.supplysales.entity;

import java.io.Serializable;

/**
 * generate a supplier equipment object
 */
public class SupplierEquipObject implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 *设备名称
	 */
	private String equipName;
	/**
	 *设备型号
	 */
	private String equipTypeName;

	
	//set initial data
	public void setSupplierEquipObject(String equipName,String equipTypeName) {
		// Both arguments are stored without checks, so null or empty values pass straight through.
		this.equipName = equipName;
		this.equipTypeName = equipTypeName;
	}


	public String getEquipName() {
		return equipName;
	}


	public void setEquipName(String equipName) {
		this.equipName = equipName;
	}


	public String getEquipTypeName() {
		return equipTypeName;
	}


	public void setEquipTypeName(String equipTypeName) {
		this.equipTypeName = equipTypeName;
	}


	

	
	
}
