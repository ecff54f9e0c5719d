/*
 * Reply to a grab order detail call, on top of the BaseResponse code. It has every field of
 * GrabOrderVO plus the requirement remark, delivery time, settlement code and label, and attribute
 * groups, so a detail screen can show all a list row shows and more.
 */
package com.dalranix.open.api.sdk.response;

import com.dalranix.open.api.sdk.request.AttrBigGroupVO;

import java.io.Serializable;
import java.util.List;

/**
 * 获取抢单详情api响应封装
 */
public class GrabOrderDetailResponse extends BaseResponse implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * A String id here, while OrderVO uses a Long id; ids are not typed the same across replies.
	 */
	private String grabOrderId;	// 抢单信息Id
	private String productName;	// 产品名称
	private String productRemark;	// 需求描述
	private String requesterName;	// 需求方名称
	private Integer quantity;	// 数量
	/**
	 * Money arrives as text, so parse it, for example with BigDecimal, before any arithmetic;
	 * nothing here ties saleAmount to quantity times salePrice.
	 */
	private String salePrice;	// 单价
	private String saleAmount;	// 金额
	private String deliveryTime;	// 交货时间
	/**
	 * settlementType is the code and settlementTypeName its display label; both are kept as the
	 * reply gives them.
	 */
	private String settlementType;	// 结算方式
	private String settlementTypeName;	// 结算方式名称
	/**
	 * Boxed, so it can be null; unbox it only after a null check, or a NullPointerException
	 * follows.
	 */
	private Integer remainDays;	// 剩余天数
	/**
	 * status is the numeric code to branch on; statusName is the text to show.
	 */
	private Integer status;	// 状态
	private String statusName;	// 状态名称
	private String image;	// 图片
	/**
	 * image and imageThumbnail are separate strings; nothing here derives one from the other.
	 */
	private String imageThumbnail;	// 缩略图
	/**
	 * Null until set, like every field here; check it before iterating.
	 */
	private List<AttrBigGroupVO> attrBigGroupVOs;	// 属性展示
	public String getGrabOrderId() {
		return grabOrderId;
	}
	public void setGrabOrderId(String grabOrderId) {
		this.grabOrderId = grabOrderId;
	}
	public String getProductName() {
		return productName;
	}
	public void setProductName(String productName) {
		this.productName = productName;
	}
	public String getProductRemark() {
		return productRemark;
	}
	public void setProductRemark(String productRemark) {
		this.productRemark = productRemark;
	}
	public String getRequesterName() {
		return requesterName;
	}
	public void setRequesterName(String requesterName) {
		this.requesterName = requesterName;
	}
	public Integer getQuantity() {
		return quantity;
	}
	public void setQuantity(Integer quantity) {
		this.quantity = quantity;
	}
	public String getSalePrice() {
		return salePrice;
	}
	public void setSalePrice(String salePrice) {
		this.salePrice = salePrice;
	}
	public String getSaleAmount() {
		return saleAmount;
	}
	public void setSaleAmount(String saleAmount) {
		this.saleAmount = saleAmount;
	}
	public String getDeliveryTime() {
		return deliveryTime;
	}
	public void setDeliveryTime(String deliveryTime) {
		this.deliveryTime = deliveryTime;
	}
	public String getSettlementType() {
		return settlementType;
	}
	public void setSettlementType(String settlementType) {
		this.settlementType = settlementType;
	}
	public String getSettlementTypeName() {
		return settlementTypeName;
	}
	public void setSettlementTypeName(String settlementTypeName) {
		this.settlementTypeName = settlementTypeName;
	}
	public Integer getRemainDays() {
		return remainDays;
	}
	public void setRemainDays(Integer remainDays) {
		this.remainDays = remainDays;
	}
	public Integer getStatus() {
		return status;
	}
	public void setStatus(Integer status) {
		this.status = status;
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
	public List<AttrBigGroupVO> getAttrBigGroupVOs() {
		return attrBigGroupVOs;
	}
	public void setAttrBigGroupVOs(List<AttrBigGroupVO> attrBigGroupVOs) {
		this.attrBigGroupVOs = attrBigGroupVOs;
	}
}
