/*
 * Base class of every reply type here, so any call, list or detail, can be checked through
 * returnCode and returnMsg alone.
 */
package com.dalranix.open.api.sdk.response;

import java.io.Serializable;

/**
 * Fields every reply carries. returnCode "00" means success; any other code is an error
 * described by returnMsg.
 */
public class BaseResponse implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * A String, so compare it with equals("00"), not with ==.
	 */
	private String returnCode;	// 返回码
	private String returnMsg;	// 返回信息
	public String getReturnCode() {
		return returnCode;
	}
	public void setReturnCode(String returnCode) {
		this.returnCode = returnCode;
	}
	public String getReturnMsg() {
		return returnMsg;
	}
	public void setReturnMsg(String returnMsg) {
		this.returnMsg = returnMsg;
	}
}
