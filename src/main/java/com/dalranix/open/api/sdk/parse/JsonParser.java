/*
 * Checks that a response body is non-empty, then maps it onto the requested response class through
 * JsonUtil.
 */
package com.dalranix.open.api.sdk.parse;

import com.dalranix.open.api.sdk.DalranixException;
import com.dalranix.open.api.sdk.response.BaseResponse;
import com.dalranix.open.api.sdk.util.JsonUtil;
import com.dalranix.open.api.sdk.util.StringUtil;

public class JsonParser implements Parser {
	
    @Override
    public <T extends BaseResponse> T parse(String json, Class<T> responseClass) throws DalranixException {
        try {
        	if (StringUtil.isEmpty(json)) {
        		throw new DalranixException("response json is empty!");
        	}
            return fromJson(json, responseClass);
        } catch (Exception e) {
            throw new DalranixException(e);
        }
    }
   
    public<T> T fromJson(String json, Class<T> responseClass) throws Exception {
    	return JsonUtil.fromJson(json, responseClass);
    }
    
}
