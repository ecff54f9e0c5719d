/*
 * Carries a profile update split between plain fields and one optional photo file part, which
 * getFileParams builds on demand from photo and fileName.
 */
package com.dalranix.open.api.sdk.request;

import com.dalranix.open.api.sdk.FileItem;
import com.dalranix.open.api.sdk.response.BaseResponse;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Updates a user's nickname, mobile and photo. userId, nickname and mobile travel in paramJson;
 * the photo bytes travel as the file part "photo" under fileName, so both are transient and left
 * out of the JSON. Fields left null are not changed.
 */
public class UserInfoRequest extends AbstractRequest implements Serializable, DalranixUploadRequest<BaseResponse> {
	private static final long serialVersionUID = 1L;
	private Long userId;	// 用户Id
	private String nickname;	// 昵称
	private String mobile;	// 手机号
	/**
	 * transient also keeps the raw bytes out of Java serialization, so a deserialized copy has a
	 * null photo and getFileParams then returns an empty map.
	 */
	private transient byte[] photo;	// 头像
	private transient String fileName;	// 头像文件名
	public Long getUserId() {
		return userId;
	}
	public void setUserId(Long userId) {
		this.userId = userId;
	}
	public String getNickname() {
		return nickname;
	}
	public void setNickname(String nickname) {
		this.nickname = nickname;
	}
	public String getMobile() {
		return mobile;
	}
	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
	public byte[] getPhoto() {
		return photo;
	}
	public void setPhoto(byte[] photo) {
		this.photo = photo;
	}
	public String getFileName() {
		return fileName;
	}
	/**
	 * Only the extension matters for the mime type: a name such as photo.png gives image/png,
	 * while a name with no known extension gives application/octet-stream.
	 */
	public void setFileName(String fileName) {
		this.fileName = fileName;
	}
	/**
	 * Builds a fresh map on every call. With no photo the map is empty, so HttpUtil's multipart
	 * post writes no file parts; with a photo but a null fileName, FileItem falls back to the
	 * generic binary mime type.
	 */
	public Map<String, FileItem> getFileParams() {
		Map<String, FileItem> fileParams = new HashMap<String, FileItem>();
		if (photo != null)
			fileParams.put("photo", new FileItem(fileName, photo));
		return fileParams;
	}
	public String getApiMethod() {
		return "/api/supplier/updateUserInfo.htm";
	}
	public Class<BaseResponse> getResponseClass(){
		return BaseResponse.class;
	}
}
