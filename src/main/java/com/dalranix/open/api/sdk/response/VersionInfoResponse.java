/*
 * Response telling a client whether a newer app version exists, which version number it is and
 * where to fetch it.
 */
package com.dalranix.open.api.sdk.response;

import java.io.Serializable;

public class VersionInfoResponse extends BaseResponse implements Serializable {

	private static final long serialVersionUID = 1L;
	
	/**
	 * 是否需要更新
	 */
	private String isNewVersion="N";

	/**
	 * 新版本
	 */
	private Double newVersion;

	/**
	 * 新版本地址
	 */
	private String newAppPath;

	/**
	 * Defaults to "N", so a response whose flag was never set reports no update, while newVersion
	 * and newAppPath stay null.
	 */
	public String getIsNewVersion() {
		return isNewVersion;
	}

	public void setIsNewVersion(String isNewVersion) {
		this.isNewVersion = isNewVersion;
	}

	public Double getNewVersion() {
		return newVersion;
	}

	public void setNewVersion(Double newVersion) {
		this.newVersion = newVersion;
	}

	public String getNewAppPath() {
		return newAppPath;
	}

	public void setNewAppPath(String newAppPath) {
		this.newAppPath = newAppPath;
	}

	
}
