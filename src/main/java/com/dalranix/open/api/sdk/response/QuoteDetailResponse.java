/*
 * Detail view of one quote, built on BaseResponse and adding the requester, product, request data,
 * price rows and attribute groups as plain serializable fields. Every accessor simply stores or
 * returns its field, so nothing is validated, derived or defaulted here and any field may be null.
 * The two list getters return the stored list, so a caller that edits it edits this response.
 */
package com.dalranix.open.api.sdk.response;

import com.dalranix.open.api.sdk.request.AttrBigGroupVO;

import java.io.Serializable;
import java.util.List;

/**
 * 获取报价详情api响应封装
 * 
 */
public class QuoteDetailResponse extends BaseResponse implements Serializable {

    /**
     * Pinned at 1L so that Java serialization keeps accepting streams written by this class after
     * compatible field changes, instead of computing a new id and failing.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 需求方名称
     */
    private String requesterName;
    /**
     * 产品名称
     */
    private String productName;
    /**
     * 状态
     */
    private Integer         status;
    /**
     * 询价单编号
     */
    private Long            requestId;
    /**
     * 采购证明
     */
    private String          proof;

    /**
     * 交货区域
     */
    private String          deliveryArea;

    /**
     * 包装
     */
    private String          packing;

    /**
     * 需求描述
     */
    private String          productRemark;

    /**
     * 需求图片 多个以,分割
     */
    private String          image;

    /**
     * 需求图片缩略 多个以,分割
     */
    private String          imageThumbnail;

    /**
     * 需求属性
     */
    private String          requestNnums;

    /**
     * 报价明细
     */
    private List<QuotePriceDetailVO> quotePriceDetails;

    /**
     * 属性展示
     */
    private List<AttrBigGroupVO> attrBigGroupVOs;

    /**
     * 状态名称
     */
    private String              statusName;


    /**
     * 货品Id
     */
    private Long        productIds;

    public String getRequesterName() {
        return requesterName;
    }

    public void setRequesterName(String requesterName) {
        this.requesterName = requesterName;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    /**
     * Status is a numeric code, and its readable label is kept separately in statusName; the two
     * are set independently, so nothing keeps them in step.
     */
    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Long getRequestId() {
        return requestId;
    }

    public void setRequestId(Long requestId) {
        this.requestId = requestId;
    }

    public String getProof() {
        return proof;
    }

    public void setProof(String proof) {
        this.proof = proof;
    }

    public String getDeliveryArea() {
        return deliveryArea;
    }

    public void setDeliveryArea(String deliveryArea) {
        this.deliveryArea = deliveryArea;
    }

    public String getPacking() {
        return packing;
    }

    public void setPacking(String packing) {
        this.packing = packing;
    }

    public String getProductRemark() {
        return productRemark;
    }

    public void setProductRemark(String productRemark) {
        this.productRemark = productRemark;
    }

    /**
     * Returns the raw comma-joined text as received; splitting it into single image entries is
     * left to the caller, and getImageThumbnail returns text in the same comma-joined form.
     */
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

    public String getRequestNnums() {
        return requestNnums;
    }

    public void setRequestNnums(String requestNnums) {
        this.requestNnums = requestNnums;
    }

    /**
     * Serializing this response also writes this list and the attribute-group list, so each
     * element must be serializable, as QuotePriceDetailVO is.
     */
    public List<QuotePriceDetailVO> getQuotePriceDetails() {
        return quotePriceDetails;
    }

    public void setQuotePriceDetails(List<QuotePriceDetailVO> quotePriceDetails) {
        this.quotePriceDetails = quotePriceDetails;
    }

    public List<AttrBigGroupVO> getAttrBigGroupVOs() {
        return attrBigGroupVOs;
    }

    public void setAttrBigGroupVOs(List<AttrBigGroupVO> attrBigGroupVOs) {
        this.attrBigGroupVOs = attrBigGroupVOs;
    }

    public String getStatusName() {
        return statusName;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

	/**
	 * Typed Long here, while QuotePriceDetailVO keeps a field of the same name as a String, so
	 * copying between the two needs an explicit conversion.
	 */
	public Long getProductIds() {
		return productIds;
	}

	public void setProductIds(Long productIds) {
		this.productIds = productIds;
	}

}
