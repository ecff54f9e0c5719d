/*
 * Holds one entry of a news list, set in one call; getId returns the numeric id that identifies
 * the item, and the image text may name several pictures.
 */
package com.taltelor.supplysales.entity;

import java.io.Serializable;

/**
 * 资讯列表中的单条资讯
 * @ClassName: NewsListObject
 */
public class NewsListObject implements Serializable {
	private static final long serialVersionUID = 1L;

	private String createGmt;
	private String description;
	private long id;
	/**
	 * May hold several paths joined by ";".
	 */
	private String image;
	private String summary;
	private String title;
	/**
	 * type is the numeric kind of item and typeName its display text; the setter does not check
	 * that they match.
	 */
	private int type;
	private String typeName;

	/**
	 * All eight values at once in field order; a field not passed in keeps no earlier value.
	 */
	public void setNewsListObject(String createGmt, String description, long id,
			String image, String summary, String title, int type, String typeName) {
		this.createGmt = createGmt;
		this.description = description;
		this.id = id;
		this.image = image;
		this.summary = summary;
		this.title = title;
		this.type = type;
		this.typeName = typeName;
	}

	public String getCreateGmt() {
		return createGmt;
	}

	public long getId() {
		return id;
	}

	public String getImage() {
		return image;
	}

	public String getTitle() {
		return title;
	}
}
