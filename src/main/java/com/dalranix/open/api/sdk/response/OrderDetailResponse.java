/*
 * Reply to an order detail call, on top of the BaseResponse code: one order's product, requester,
 * pricing, delivery, payment, status, remarks, images and attribute groups. It shares most fields
 * with OrderVO, adds productId, paymentTerms and the attribute groups, and has no finishTime.
 */
package com.dalranix.open.api.sdk.response;

import com.dalranix.open.api.sdk.request.AttrBigGroupVO;

import java.io.Serializable;
import java.util.List;

/**
 * 获取订单详情api响应封装
 */
public class OrderDetailResponse extends BaseResponse implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * A String here, while OrderDetailRequest and OrderVO hold the order id as a Long; to pass it
	 * back, convert it with Long.valueOf, which throws NumberFormatException on non-numeric text.
	 */
	private String orderId;	// 订单Id
	private Long productId;	// 货品Id
	private String productName;	// 产品名称
	private String requesterName;	// 需求方名称
	private Integer quantity;	// 数量
	/**
	 * Price and amount are text; parse them, for example with BigDecimal, before any sum.
	 */
	private String salePrice;	// 单价
	private String saleAmount;	// 金额
	private String deliveryTime;	// 交货时间
	/**
	 * Free text; unlike the settlement fields in GrabOrderDetailResponse, no code sits beside it.
	 */
	private String paymentTerms;	// 付款方式
	/**
	 * Status code for logic, with orderStatusName as its label; unbox it only after a null check.
	 */
	private Integer orderStatus;	// 订单状态
	private String orderStatusName;	// 订单状态名称
	private String remarks;	// 备注
	private String image;	// 图片
	private String imageThumbnail;	// 缩略图
	/**
	 * Same AttrBigGroupVO type as in GrabOrderDetailResponse; null until set.
	 */
	private List<AttrBigGroupVO> attrBigGroupVOs;	// 属性展示
	public String getOrderId() {
		return orderId;
	}
	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}
	public Long getProductId() {
		return productId;
	}
	public void setProductId(Long productId) {
		this.productId = productId;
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
	public String getPaymentTerms() {
		return paymentTerms;
	}
	public void setPaymentTerms(String paymentTerms) {
		this.paymentTerms = paymentTerms;
	}
	public Integer getOrderStatus() {
		return orderStatus;
	}
	public void setOrderStatus(Integer orderStatus) {
		this.orderStatus = orderStatus;
	}
	public String getOrderStatusName() {
		return orderStatusName;
	}
	public void setOrderStatusName(String orderStatusName) {
		this.orderStatusName = orderStatusName;
	}
	public String getRemarks() {
		return remarks;
	}
	public void setRemarks(String remarks) {
		this.remarks = remarks;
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
