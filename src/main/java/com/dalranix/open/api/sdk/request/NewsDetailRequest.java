/*
 * Pairs a news id with the news detail endpoint and names NewsDetailResponse as the reply type.
 */
package com.dalranix.open.api.sdk.request;

import com.dalranix.open.api.sdk.response.NewsDetailResponse;

import java.io.Serializable;

/**
 * Asks for one news item by id.
 */
public class NewsDetailRequest extends AbstractRequest implements Serializable, DalranixRequest<NewsDetailResponse> {
	private static final long serialVersionUID = 1L;
	/**
	 * A null id is passed on as it is; nothing here checks it.
	 */
	private Long id;	// 资讯Id
	public Long getId() {
		return id;
	}
	public void setId(Long id) {
		this.id = id;
	}
	public String getApiMethod() {
		return "/api/news/getNewsDetail.htm";
	}
	public Class<NewsDetailResponse> getResponseClass(){
		return NewsDetailResponse.class;
	}
}
