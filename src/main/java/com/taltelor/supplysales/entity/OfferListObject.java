/*
 * Holds one inquiry entry of the offer list, filled by one setter and read by getters. The
 * quantity is kept as display text rather than a number, and the thumbnail text may list several
 * pictures.
 */
package com.taltelor.supplysales.entity;

import java.io.Serializable;

/**
 * 报价列表中的单条询货单
 * @ClassName: OfferListObject
 */
public class OfferListObject implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * 询货单号
	 */
	private long id;
	private String requesterName;
	private String productName;
	/**
	 * 数量，原样显示的文字
	 */
	private String quantitys;
	/**
	 * Whole days, stored as given; nothing here keeps it non-negative.
	 */
	private int remainDays;
	private String image;
	/**
	 * May hold several paths joined by ";"; the lists show the first.
	 */
	private String imageThumbnail;
	/**
	 * status is a long here, with statusName as its display text; nothing links the two.
	 */
	private long status;
	private String statusName;

	/**
	 * id and status are both long and status comes after image, so a misplaced argument still
	 * compiles; quantitys is passed as text, e.g. "20 pcs" is kept exactly so.
	 */
	public void setOfferListObject(long id, String requesterName, String productName,
			String quantitys, int remainDays, String image, String imageThumbnail,
			long status, String statusName) {
		this.id = id;
		this.requesterName = requesterName;
		this.productName = productName;
		this.quantitys = quantitys;
		this.remainDays = remainDays;
		this.image = image;
		this.imageThumbnail = imageThumbnail;
		this.status = status;
		this.statusName = statusName;
	}

	public long getId() {
		return id;
	}

	public String getRequesterName() {
		return requesterName;
	}

	public String getProductName() {
		return productName;
	}

	public String getQuantitys() {
		return quantitys;
	}

	public int getRemainDays() {
		return remainDays;
	}

	public String getImageThumbnail() {
		return imageThumbnail;
	}

	public String getStatusName() {
		return statusName;
	}
}
