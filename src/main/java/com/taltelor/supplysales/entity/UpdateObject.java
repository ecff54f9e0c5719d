/*
 * Carries version update data: the new version number as a double, the download path, and an
 * isNewVersion flag kept as a string. All three are set together by setUpdateObject or separately
 * through the setters. The class itself decides nothing about updating.
 */
package com.taltelor.supplysales.entity;

import java.io.Serializable;

/**
 * @ClassName: UpdateObject
 * @Description: version update data
 */
public class UpdateObject implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * new version number
	 */
	private double newVersion;
	/**
	 * new version download path
	 */
	private String newAppPath;
	/**
	 * Held as text rather than a boolean; this class defines no allowed values for it.
	 */
	private String isNewVersion;
	
	
	//set initial data
	public void setUpdateObject(double newVersion,String newAppPath,String isNewVersion) {
		this.newVersion = newVersion;
		this.newAppPath = newAppPath;
		this.isNewVersion = isNewVersion;
	}


	public double getNewVersion() {
		return newVersion;
	}


	public void setNewVersion(double newVersion) {
		this.newVersion = newVersion;
	}


	public String getNewAppPath() {
		return newAppPath;
	}


	public void setNewAppPath(String newAppPath) {
		this.newAppPath = newAppPath;
	}


	public String getIsNewVersion() {
		return isNewVersion;
	}


	public void setIsNewVersion(String isNewVersion) {
		this.isNewVersion = isNewVersion;
	}

   
}
