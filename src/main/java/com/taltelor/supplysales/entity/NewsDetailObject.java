/*
 * Carries one news item's detail for display: a single setter fills all fields and the getters
 * return them unchanged, with the body kept as HTML text and the creation time as the text given.
 */
package com.taltelor.supplysales.entity;

import java.io.Serializable;

/**
 * 资讯详情，经 Intent 传给 NewsDetailAct
 * @ClassName: NewsDetailObject
 */
public class NewsDetailObject implements Serializable {
	private static final long serialVersionUID = 1L;

	private String createGmt;
	/**
	 * The body text as HTML.
	 */
	private String description;
	private long id;
	private String image;
	private String summary;
	private String title;

	/**
	 * Parameters follow field order; two String neighbours on each side of id mean swapped texts
	 * still compile.
	 */
	public void setNewsDetailObject(String createGmt, String description, long id,
			String image, String summary, String title) {
		this.createGmt = createGmt;
		this.description = description;
		this.id = id;
		this.image = image;
		this.summary = summary;
		this.title = title;
	}

	public String getCreateGmt() {
		return createGmt;
	}

	public String getDescription() {
		return description;
	}

	public String getImage() {
		return image;
	}

	public String getTitle() {
		return title;
	}
}
