/*
 * Reply to a news detail call, adding one news item's text, image and publish time to the
 * BaseResponse code. Unlike NewsVO it has the full body but no type fields.
 */
package com.dalranix.open.api.sdk.response;

import java.io.Serializable;

/**
 * 获取资讯详情api响应封装
 */
public class NewsDetailResponse extends BaseResponse implements Serializable {
	private static final long serialVersionUID = 1L;
	private Long id;	// 资讯Id
	private String title;	// 标题
	private String summary;	// 摘要
	/**
	 * The full body text, which NewsVO leaves out; a list row has only the summary.
	 */
	private String description;	// 正文
	private String image;	// 图片
	/**
	 * Publish time kept as the reply's text; nothing here parses it.
	 */
	private String createGmt;	// 发布时间
	public Long getId() {
		return id;
	}
	public void setId(Long id) {
		this.id = id;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getSummary() {
		return summary;
	}
	public void setSummary(String summary) {
		this.summary = summary;
	}
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public String getImage() {
		return image;
	}
	public void setImage(String image) {
		this.image = image;
	}
	public String getCreateGmt() {
		return createGmt;
	}
	public void setCreateGmt(String createGmt) {
		this.createGmt = createGmt;
	}
}
