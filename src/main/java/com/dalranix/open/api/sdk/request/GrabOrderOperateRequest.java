/*
 * Sends either a grab or an ignore action on one grab order for one supplier. The action chooses
 * the endpoint, while all three fields are serialized into the JSON body.
 */
package com.dalranix.open.api.sdk.request;

import com.dalranix.open.api.sdk.response.BaseResponse;

import java.io.Serializable;

public class GrabOrderOperateRequest extends AbstractRequest implements Serializable, DalranixRequest<BaseResponse> {
	private static final long serialVersionUID = 1L;
	private String optType;	// grab 抢单 ignore 忽略
	private Long supplierId; // 抢单人员Id
	private Long grabOrderId;  //抢单信息Id
	public String getOptType() {
		return optType;
	}
	public void setOptType(String optType) {
		this.optType = optType;
	}
	public Long getSupplierId() {
		return supplierId;
	}
	public void setSupplierId(Long supplierId) {
		this.supplierId = supplierId;
	}
	public Long getGrabOrderId() {
		return grabOrderId;
	}
	public void setGrabOrderId(Long grabOrderId) {
		this.grabOrderId = grabOrderId;
	}

	/**
	 * Calling equals on the literal keeps a null optType from throwing; null or any value other
	 * than "ignore" falls through to the grab path.
	 */
	public String getApiMethod() {
		if("grab".equals(optType))
			return "/api/grab/startGrabOrder.htm";
		else if("ignore".equals(optType))
			return "/api/grab/ignoreGrabOrder.htm";
		return "/api/grab/startGrabOrder.htm";
	}
	public Class<BaseResponse> getResponseClass(){
		return BaseResponse.class;
	}
}
