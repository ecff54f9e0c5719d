/*
 * Holds the details of one offer request: scalar fields for the request and the product, plus
 * three collections. These are a list of group names, a map from string keys to AttrObject lists
 * and a list of QuotePriceDetailObject entries. The collections start empty, and
 * setOfferDetailObject or the single setters replace whole values instead of merging into them.
 */
package com.taltelor.supplysales.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class OfferDetailObject implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * Starts as an empty list, so getGroupName returns a list and not null until a setter passes
	 * null.
	 */
	private List<String> groupName = new ArrayList<String>();
	/**
	 * Declared as HashMap and not Map, so setters and callers must use that concrete type;
	 * serializing this object also needs every AttrObject in it to be serializable.
	 */
	private HashMap<String, List<AttrObject>> attrMap = new HashMap<String, List<AttrObject>>();
	/**
	 * As with the other collections, serializing this object needs each QuotePriceDetailObject to
	 * be serializable too.
	 */
	private List<QuotePriceDetailObject> priceDetailList = new ArrayList<QuotePriceDetailObject>();

	/**
	 * requestId and productId are longs; status and requestStatus are separate ints, each with its
	 * own setter.
	 */
	private long requestId;
	private String proof;
	private String deliveryArea;
	private String image;
	private String imageThumbnail;
	private int requestStatus;
	private String packing;
	private String productRemark;
	private String requestNnums;
	private String productName;
	private String requesterName;
	private int status;
	private long productId;
	
	/**
	 * Overwrites all sixteen fields, collections included, with the given references; passing null
	 * for a collection replaces its empty default with null.
	 */
	public void setOfferDetailObject(List<String> groupName,
			HashMap<String, List<AttrObject>> attrMap,
			List<QuotePriceDetailObject> priceDetailList, long requestId,
			String proof, String deliveryArea, String image,
			String imageThumbnail, int requestStatus, String packing,
			String productRemark, String requestNnums, String productName,
			String requesterName, int status, long productId) {
		this.groupName = groupName;
		this.attrMap = attrMap;
		this.priceDetailList = priceDetailList;
		this.requestId = requestId;
		this.proof = proof;
		this.deliveryArea = deliveryArea;
		this.image = image;
		this.imageThumbnail = imageThumbnail;
		this.requestStatus = requestStatus;
		this.packing = packing;
		this.productRemark = productRemark;
		this.requestNnums = requestNnums;
		this.productName = productName;
		this.requesterName = requesterName;
		this.status = status;
		this.productId = productId;
	}
	
	public List<String> getGroupName() {
		return groupName;
	}
	
	public void setGroupName(List<String> groupName) {
		this.groupName = groupName;
	}
	
	/**
	 * Returns the stored map itself, so a caller's changes to it change this object.
	 */
	public HashMap<String, List<AttrObject>> getAttrMap() {
		return attrMap;
	}
	
	public void setAttrMap(HashMap<String, List<AttrObject>> attrMap) {
		this.attrMap = attrMap;
	}
	
	public List<QuotePriceDetailObject> getPriceDetailList() {
		return priceDetailList;
	}
	
	public void setPriceDetailList(List<QuotePriceDetailObject> priceDetailList) {
		this.priceDetailList = priceDetailList;
	}
	
	public long getRequestId() {
		return requestId;
	}
	
	public void setRequestId(long requestId) {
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
	
	public int getRequestStatus() {
		return requestStatus;
	}
	
	public void setRequestStatus(int requestStatus) {
		this.requestStatus = requestStatus;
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
	
	public String getRequestNnums() {
		return requestNnums;
	}
	
	public void setRequestNnums(String requestNnums) {
		this.requestNnums = requestNnums;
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
	
	public int getStatus() {
		return status;
	}
	
	public void setStatus(int status) {
		this.status = status;
	}
	
	public long getProductId() {
		return productId;
	}
	
	public void setProductId(long productId) {
		this.productId = productId;
	}
}
