package com.dalranix.open.api.sdk;

import com.dalranix.open.api.sdk.request.DalranixRequest;
import com.dalranix.open.api.sdk.response.BaseResponse;

/**
 * Sends one request and returns its typed response. Failures surface as DalranixException.
 */
public interface DalranixClient {

	<T extends BaseResponse> T execute(DalranixRequest<T> request)
			throws DalranixException;
}
