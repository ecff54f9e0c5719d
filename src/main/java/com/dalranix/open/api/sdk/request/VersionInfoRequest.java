/*
 * Sends the client's current version number to the version check endpoint and parses the reply
 * into VersionInfoResponse.
 */
package com.dalranix.open.api.sdk.request;

import com.dalranix.open.api.sdk.response.VersionInfoResponse;

import java.io.Serializable;

public class VersionInfoRequest extends AbstractRequest implements Serializable, DalranixRequest<VersionInfoResponse> {

	private static final long serialVersionUID = 1L;

    // 客户端当前版本
	private Double curVersion;

    
    public String getApiMethod() {
        return "/api/supplier/checkIsNewVersion.htm";
	}
	public Class<VersionInfoResponse> getResponseClass(){
		return VersionInfoResponse.class;
    }
    public Double getCurVersion() {
        return curVersion;
    }
    public void setCurVersion(Double curVersion) {
        this.curVersion = curVersion;
    }


}
