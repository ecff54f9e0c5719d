/*
 * Contract each API request meets: its JSON body, its path and its response type.
 */
package com.dalranix.open.api.sdk.request;

import com.dalranix.open.api.sdk.response.BaseResponse;

import java.io.IOException;

public interface DalranixRequest<T extends BaseResponse> {
	/**
	 * 获得JSON参数
	 */
	public String getAppJsonParams() throws IOException;

	/**
	 * 获得接口名称
	 */
	String getApiMethod();

	/**
	 * 获取响应类型
	 */
	Class<T> getResponseClass();
}
