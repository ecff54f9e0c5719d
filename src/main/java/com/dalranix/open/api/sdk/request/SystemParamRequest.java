/*
 * Saves one system parameter for a supplier, sending its type, value and supplier id together in
 * the JSON body. The reply is parsed only as BaseResponse, so callers get no endpoint-specific
 * fields back.
 */
package com.dalranix.open.api.sdk.request;

import com.dalranix.open.api.sdk.response.BaseResponse;

import java.io.Serializable;

public class SystemParamRequest extends AbstractRequest implements Serializable, DalranixRequest<BaseResponse> {

	private static final long serialVersionUID = 1L;
    private String paramType;  //系统参数类型
    private Long supplierId; // 抢单人员Id
    private String paramValue;
	public String getParamType() {
		return paramType;
	}
	public void setParamType(String paramType) {
		this.paramType = paramType;
	}
	public Long getSupplierId() {
		return supplierId;
	}
	public void setSupplierId(Long supplierId) {
		this.supplierId = supplierId;
	}
	public String getParamValue() {
		return paramValue;
	}
	public void setParamValue(String paramValue) {
		this.paramValue = paramValue;
	}
    public String getApiMethod() {
        return "/api/supplier/settingSystemParam.htm";
    }
    public Class<BaseResponse> getResponseClass(){
        return BaseResponse.class;
    }
}
