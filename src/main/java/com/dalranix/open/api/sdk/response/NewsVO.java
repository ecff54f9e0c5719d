/*
 * One news list row, with a numeric type code beside its display name and a summary in place of
 * the full body; loading the body takes a NewsDetailRequest with the id.
 */
package com.dalranix.open.api.sdk.response;

import java.io.Serializable;

/**
 * One news item of a NewsResponse.
 */
public class NewsVO implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * Pass this to NewsDetailRequest.setId to load the full item.
	 */
	private Long id;	// 资讯Id
	/**
	 * The same code that NewsRequest filters on; typeName is only its label.
	 */
	private Integer type;	// 资讯类型
	private String typeName;	// 资讯类型名称
	private String title;	// 标题
	private String summary;	// 摘要
	private String image;	// 图片
	private String createGmt;	// 发布时间
	public Long getId() {
		return id;
	}
	public void setId(Long id) {
		this.id = id;
	}
	public Integer getType() {
		return type;
	}
	public void setType(Integer type) {
		this.type = type;
	}
	public String getTypeName() {
		return typeName;
	}
	public void setTypeName(String typeName) {
		this.typeName = typeName;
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
