/*
 * Adds the news type filter to PageRequest's paging fields and points to the news list endpoint,
 * whose reply is read into a NewsResponse.
 */
package com.dalranix.open.api.sdk.request;

import com.dalranix.open.api.sdk.response.NewsResponse;

import java.io.Serializable;

/**
 * Paged news list. A null type asks for every type.
 */
public class NewsRequest extends PageRequest implements Serializable, DalranixRequest<NewsResponse> {
	private static final long serialVersionUID = 1L;
	/**
	 * Integer rather than int, so it can stay null.
	 */
	private Integer type;	// 资讯类型
	public Integer getType() {
		return type;
	}
	public void setType(Integer type) {
		this.type = type;
	}
	public String getApiMethod() {
		return "/api/news/getNewsList.htm";
	}
	public Class<NewsResponse> getResponseClass(){
		return NewsResponse.class;
	}
}
