/*
 * One page of news: PageResponse's counts plus the NewsVO rows for that page.
 */
package com.dalranix.open.api.sdk.response;

import java.io.Serializable;
import java.util.List;

/**
 * 获取资讯列表api响应封装
 */
public class NewsResponse extends PageResponse implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * Null until set; check it before iterating.
	 */
	private List<NewsVO> newsList;	// 资讯列表
	public List<NewsVO> getNewsList() {
		return newsList;
	}
	public void setNewsList(List<NewsVO> newsList) {
		this.newsList = newsList;
	}
}
