/*
 * Holds the signed-in user's profile, filled in one call and read through getters; until
 * setLoginObject runs, the ids are 0 and the texts null.
 */
package com.taltelor.supplysales.entity;

import java.io.Serializable;

/**
 * 登录用户    供应商数据实体
 * @ClassName: LoginObject
 */
public class LoginObject implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * Both ids are long and sit next to each other in the setter, so passing them in swapped order
	 * compiles without warning.
	 */
	private long userId;
	private long supplierId;
	private String nickName;
	// 头像地址，只保留第一张
	private String photoUrl;
	private String mobile;
	private String companyName;

	/**
	 * Sets all six fields at once; there is no setter for a single field, so a change means
	 * passing every value again.
	 */
	public void setLoginObject(long userId, long supplierId, String nickName,
			String photoUrl, String mobile, String companyName) {
		this.userId = userId;
		this.supplierId = supplierId;
		this.nickName = nickName;
		this.photoUrl = photoUrl;
		this.mobile = mobile;
		this.companyName = companyName;
	}

	public long getUserId() {
		return userId;
	}

	public long getSupplierId() {
		return supplierId;
	}

	public String getNickName() {
		return nickName;
	}

	public String getPhotoUrl() {
		return photoUrl;
	}

	public String getMobile() {
		return mobile;
	}

	public String getCompanyName() {
		return companyName;
	}
}
