/*
 * Contract for turning a response body into a typed response object.
 */
package com.dalranix.open.api.sdk.parse;

import com.dalranix.open.api.sdk.DalranixException;
import com.dalranix.open.api.sdk.response.BaseResponse;

public interface Parser {
	
    <T extends BaseResponse> T parse(String body, Class<T> responseClass) throws DalranixException;
}
