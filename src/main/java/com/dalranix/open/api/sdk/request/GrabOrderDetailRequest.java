/*
 * Asks for the details of one grab order by its id; the id is serialized as the request JSON and
 * the reply parses into GrabOrderDetailResponse.
 */
package com.dalranix.open.api.sdk.request;

import com.dalranix.open.api.sdk.response.GrabOrderDetailResponse;

import java.io.Serializable;

public class GrabOrderDetailRequest extends AbstractRequest implements Serializable, DalranixRequest<GrabOrderDetailResponse> {
	private static final long serialVersionUID = 1L;
	private Long grabOrderId;
	public Long getGrabOrderId() {
		return grabOrderId;
	}
	public void setGrabOrderId(Long grabOrderId) {
		this.grabOrderId = grabOrderId;
	}
	public String getApiMethod() {
		return "/api/grab/getGrabOrderDetail.htm";
	}
	public Class<GrabOrderDetailResponse> getResponseClass(){
		return GrabOrderDetailResponse.class;
	}
}
