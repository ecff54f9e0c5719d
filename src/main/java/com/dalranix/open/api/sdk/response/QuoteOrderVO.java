/*
 * One quote request list row: its id, product, requester, asked quantities, days left, status
 * label and images. There is no status code, only the name.
 */
package com.dalranix.open.api.sdk.response;

import java.io.Serializable;

/**
 * One quote request of a QuoteOrderResponse. quantitys joins the asked quantities with commas.
 */
public class QuoteOrderVO implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * A Long, the same type that QuoteDetailRequest and QuoteOperateRequest take as requestId.
	 */
	private Long requestId;	// 询价单编号
	private String productName;	// 产品名称
	private String requesterName;	// 需求方名称
	/**
	 * One string, not a list; split it on commas to get each quantity, so "100,500,1000" gives
	 * three values.
	 */
	private String quantitys;	// 需求数量
	/**
	 * Boxed and possibly null, so check it before unboxing.
	 */
	private Integer remainDays;	// 剩余天数
	/**
	 * Only a label; unlike GrabOrderVO there is no numeric status to branch on.
	 */
	private String statusName;	// 状态名称
	private String image;	// 图片
	private String imageThumbnail;	// 缩略图
	public Long getRequestId() {
		return requestId;
	}
	public void setRequestId(Long requestId) {
		this.requestId = requestId;
	}
	public String getProductName() {
		return productName;
	}
	public void setProductName(String productName) {
		this.productName = productName;
	}
	public String getRequesterName() {
		return requesterName;
	}
	public void setRequesterName(String requesterName) {
		this.requesterName = requesterName;
	}
	public String getQuantitys() {
		return quantitys;
	}
	public void setQuantitys(String quantitys) {
		this.quantitys = quantitys;
	}
	public Integer getRemainDays() {
		return remainDays;
	}
	public void setRemainDays(Integer remainDays) {
		this.remainDays = remainDays;
	}
	public String getStatusName() {
		return statusName;
	}
	public void setStatusName(String statusName) {
		this.statusName = statusName;
	}
	public String getImage() {
		return image;
	}
	public void setImage(String image) {
		this.image = image;
	}
	public String getImageThumbnail() {
		return imageThumbnail;
	}
	public void setImageThumbnail(String imageThumbnail) {
		this.imageThumbnail = imageThumbnail;
	}
}
