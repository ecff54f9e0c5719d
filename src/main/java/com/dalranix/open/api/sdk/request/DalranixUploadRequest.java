/*
 * Marks a request that also carries files, which the client sends as multipart.
 */
package com.dalranix.open.api.sdk.request;

import com.dalranix.open.api.sdk.FileItem;
import com.dalranix.open.api.sdk.response.BaseResponse;

import java.util.Map;

public interface DalranixUploadRequest<T extends BaseResponse> extends DalranixRequest<T>{

	Map<String,FileItem> getFileParams();
}
