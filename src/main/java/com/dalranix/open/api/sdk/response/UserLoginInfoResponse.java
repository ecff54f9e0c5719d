/*
 * Login reply: the BaseResponse code plus the user's ids and profile text. userId has the type of
 * UserInfoRequest's userId, and supplierId the type of the supplier filters in the list requests.
 */
package com.dalranix.open.api.sdk.response;

import java.io.Serializable;

/**
 * The logged-in supplier. photo may hold several paths joined by ";".
 */
public class UserLoginInfoResponse extends BaseResponse implements Serializable {
	private static final long serialVersionUID = 1L;
	private Long userId;	// 用户Id
	private Long supplierId;	// 供方Id
	/**
	 * Spelled nickName here but nickname in UserInfoRequest; the names differ in case.
	 */
	private String nickName;	// 昵称
	/**
	 * Split it on ";" to get each path, so "a.png;b.png" gives two; with one path there is no
	 * separator.
	 */
	private String photo;	// 头像
	private String mobile;	// 手机号
	private String companyName;	// 公司名称
	public Long getUserId() {
		return userId;
	}
	public void setUserId(Long userId) {
		this.userId = userId;
	}
	public Long getSupplierId() {
		return supplierId;
	}
	public void setSupplierId(Long supplierId) {
		this.supplierId = supplierId;
	}
	public String getNickName() {
		return nickName;
	}
	public void setNickName(String nickName) {
		this.nickName = nickName;
	}
	public String getPhoto() {
		return photo;
	}
	public void setPhoto(String photo) {
		this.photo = photo;
	}
	public String getMobile() {
		return mobile;
	}
	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
	public String getCompanyName() {
		return companyName;
	}
	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}
}
