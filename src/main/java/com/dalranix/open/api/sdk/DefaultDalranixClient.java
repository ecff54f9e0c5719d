/*
 * Sends API requests as HTTP POSTs and turns each reply into a typed response object. A call
 * appends the request's path to the stored server URL, serializes the request to JSON under one
 * form field, and uses the multipart post only for upload requests. The reply body then goes to
 * the shared JSON parser with the request's response class. The server URL and timeouts are set at
 * construction and not changed afterwards.
 */
package com.dalranix.open.api.sdk;

import com.dalranix.open.api.sdk.parse.Parser;
import com.dalranix.open.api.sdk.parse.ParserFactory;
import com.dalranix.open.api.sdk.request.DalranixRequest;
import com.dalranix.open.api.sdk.request.DalranixUploadRequest;
import com.dalranix.open.api.sdk.response.BaseResponse;
import com.dalranix.open.api.sdk.util.Const;
import com.dalranix.open.api.sdk.util.HttpUtil;

import java.util.HashMap;
import java.util.Map;

public class DefaultDalranixClient implements DalranixClient{
	private String serverUrl = Const.SERVERURL;

	private int connectTimeout = Const.CONNECTTIMEOUT;

	private int readTimeout = Const.READTIMEOUT;

	public static final String CHARSET_UTF8 = "UTF-8";

	public DefaultDalranixClient(String serverUrl) {
		this.serverUrl = serverUrl;
	}

	/**
	 * Only this constructor overrides the Const timeout defaults; both timeouts are passed to
	 * every HttpUtil post.
	 */
	public DefaultDalranixClient(String serverUrl, int connectTimeout,
			int readTimeout) {
		this.serverUrl = serverUrl;
		this.connectTimeout = connectTimeout;
		this.readTimeout = readTimeout;
	}

	public DefaultDalranixClient() {
		this(Const.SERVERURL);
	}

	@Override
	public <T extends BaseResponse> T execute(DalranixRequest<T> request)
			throws DalranixException {
		// Any exception from URL building, serialization, posting or parsing is rewrapped with one
		// fixed message and the original as cause, and a parser DalranixException is rewrapped the
		// same way.
		try {
			String url = buildUrl(request);
			Map<String, String> params = new HashMap<String, String>();
			String json = request.getAppJsonParams();
			params.put("paramJson", json);
			String rsp = null;
			if (request instanceof DalranixUploadRequest) {
				rsp = HttpUtil.doPost(url, params,
						((DalranixUploadRequest<T>) request).getFileParams(),
						connectTimeout, readTimeout);
			} else {
				rsp = HttpUtil.doPost(url, params, connectTimeout, readTimeout);
			}
			return parse(rsp, request.getResponseClass());
		}catch (Exception e) {
			throw new DalranixException("服务器连接超时，请重试", e);
		}
	}

	private <T extends BaseResponse> String buildUrl(DalranixRequest<T> request)
			throws Exception {
		// No separator is added, so the base and the path join exactly as given.
		StringBuilder sb = new StringBuilder(serverUrl);
		sb.append(request.getApiMethod());
		return sb.toString();
	}

	private <T extends BaseResponse> T parse(String rsp,
			Class<T> responseClass) throws DalranixException {
		Parser parser = ParserFactory.getJsonParser();
		return parser.parse(rsp, responseClass);
	}
}
