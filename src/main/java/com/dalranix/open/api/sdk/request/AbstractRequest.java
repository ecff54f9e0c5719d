/*
 * Gives requests a JSON form of themselves, built from their own fields.
 */
package com.dalranix.open.api.sdk.request;

import com.dalranix.open.api.sdk.util.JsonUtil;

import java.io.IOException;

public abstract class AbstractRequest {
	public String getAppJsonParams() throws IOException {
		return JsonUtil.toJson(this);
	}
}
