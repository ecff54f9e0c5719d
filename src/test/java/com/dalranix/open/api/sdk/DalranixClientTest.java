/*
 * Checks parts of the Dalranix client without the ApiStub server: a request's JSON body, how an
 * upload is split, the parser on an empty body, and how a connection failure surfaces.
 */
package com.dalranix.open.api.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.dalranix.open.api.sdk.parse.JsonParser;
import com.dalranix.open.api.sdk.request.GrabOrderRequest;
import com.dalranix.open.api.sdk.request.NewsRequest;
import com.dalranix.open.api.sdk.request.UserInfoRequest;
import com.dalranix.open.api.sdk.response.BaseResponse;
import com.dalranix.open.api.sdk.util.JsonUtil;
import com.google.gson.JsonObject;

import org.junit.Test;

import java.net.ServerSocket;

/**
 * The client's own rules: what a request sends, where it goes, and how failures surface.
 */
public class DalranixClientTest {

	@Test
	public void requestJsonCarriesFieldsAndPagingDefaults() throws Exception {
		GrabOrderRequest request = new GrabOrderRequest();
		request.setSupplierId(1000140218L);
		request.setStatus(1);
		JsonObject json = JsonUtil.fromJson(request.getAppJsonParams(), JsonObject.class);
		assertEquals(1000140218L, json.get("supplierId").getAsLong());
		assertEquals(1, json.get("status").getAsInt());
		// pageNo and pageSize were never set, so 1 and 10 must be the request's own defaults.
		assertEquals(1, json.get("pageNo").getAsInt());
		assertEquals(10, json.get("pageSize").getAsInt());
	}

	@Test
	public void uploadSendsPhotoAsFilePartOnly() throws Exception {
		UserInfoRequest request = new UserInfoRequest();
		request.setUserId(1059L);
		request.setNickname("sdsd");
		request.setFileName("11.png");
		request.setPhoto(new byte[] {1, 2, 3});
		JsonObject json = JsonUtil.fromJson(request.getAppJsonParams(), JsonObject.class);
		assertEquals("sdsd", json.get("nickname").getAsString());
		// The photo bytes and file name must stay out of the JSON and travel only as the file
		// part.
		assertFalse(json.has("photo"));
		assertFalse(json.has("fileName"));
		FileItem part = request.getFileParams().get("photo");
		assertEquals("11.png", part.getFileName());
		// The expected mime type is the one matching the .png file name.
		assertEquals("image/png", part.getMimeType());
	}

	@Test(expected = DalranixException.class)
	public void parserRefusesEmptyBody() throws Exception {
		new JsonParser().parse("", BaseResponse.class);
	}

	@Test
	public void silentServerSurfacesAsDalranixException() throws Exception {
		int port;
		// Port 0 picks a free port, and try-with-resources closes it before the request, so
		// nothing listens there.
		try (ServerSocket socket = new ServerSocket(0)) {
			port = socket.getLocalPort();
		}
		try {
			new DefaultDalranixClient("http://localhost:" + port, 2000, 2000).execute(new NewsRequest());
			fail("a closed port must not answer");
		} catch (DalranixException e) {
			// The low-level IOException must be kept as the exception's cause.
			assertTrue(e.getCause() instanceof java.io.IOException);
		}
	}
}
