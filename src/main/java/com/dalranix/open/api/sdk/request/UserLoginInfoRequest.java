/*
 * Sends a user name and password to the login endpoint and reads the logged-in supplier's ids and
 * profile back as a UserLoginInfoResponse.
 */
package com.dalranix.open.api.sdk.request;

import com.dalranix.open.api.sdk.response.UserLoginInfoResponse;

import java.io.Serializable;

/**
 * Logs a supplier in. The password is sent as the caller set it (DataCache sets it
 * Base64-encoded).
 */
public class UserLoginInfoRequest extends AbstractRequest implements Serializable, DalranixRequest<UserLoginInfoResponse> {
	private static final long serialVersionUID = 1L;
	/**
	 * Neither field is checked for null or empty text before sending.
	 */
	private String userName;	// 用户名
	private String password;	// 密码
	public String getUserName() {
		return userName;
	}
	public void setUserName(String userName) {
		this.userName = userName;
	}
	public String getPassword() {
		return password;
	}
	public void setPassword(String password) {
		this.password = password;
	}
	public String getApiMethod() {
		return "/api/supplier/userLogin.htm";
	}
	public Class<UserLoginInfoResponse> getResponseClass(){
		return UserLoginInfoResponse.class;
	}
}
