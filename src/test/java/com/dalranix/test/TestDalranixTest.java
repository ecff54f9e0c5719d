/*
 * Runs the Dalranix client against the ApiStub server that AppTest starts and reseeds before each
 * test. @RunWith(JUnit4.class) replaces AppTest's Robolectric runner, so these tests run on the
 * plain JVM, where AppTest.finishTasks finds no main looper and returns at once. One test runs
 * TestDalranix.main and parses what it prints. The other sends one request of each type through
 * the factory's client and checks a field of each typed response.
 */
package com.dalranix.test;

import static org.junit.Assert.assertEquals;

import com.dalranix.open.api.sdk.DalranixClient;
import com.dalranix.open.api.sdk.request.GrabOrderDetailRequest;
import com.dalranix.open.api.sdk.request.NewsDetailRequest;
import com.dalranix.open.api.sdk.request.NewsRequest;
import com.dalranix.open.api.sdk.request.OrderDetailRequest;
import com.dalranix.open.api.sdk.request.SupplierCertifRequest;
import com.dalranix.open.api.sdk.request.SupplierEquipRequest;
import com.dalranix.open.api.sdk.request.SupplierProductRequest;
import com.dalranix.open.api.sdk.request.SystemParamRequest;
import com.dalranix.open.api.sdk.request.VersionInfoRequest;
import com.dalranix.open.api.sdk.response.GrabOrderResponse;
import com.dalranix.open.api.sdk.response.GrabOrderVO;
import com.dalranix.open.api.sdk.util.ClientFactory;
import com.dalranix.open.api.sdk.util.JsonUtil;
import com.taltelor.supplysales.AppTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.JUnit4;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.stream.Collectors;

import apistub.ApiStub;
import apistub.StubState;

/**
 * The API client as its users run it, on the plain JVM: TestDalranix from the command line, and
 * request classes through the factory's client (the app's tests send the rest through the same
 * client), against the API stand-in.
 */
@RunWith(JUnit4.class)
public class TestDalranixTest extends AppTest {

	@Test
	public void mainPrintsWaitingGrabOrdersAsJson() throws Exception {
		// This changes the seeded data for this test only; AppTest.seed resets it before the next
		// one.
		ApiStub.state().grabOrders.get(2).setStatus(StubState.GRABBED);
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// Output is captured as UTF-8 so the printed JSON can be parsed back.
		System.setOut(new PrintStream(printed, true, "UTF-8"));
		try {
			TestDalranix.main(new String[0]);
		} finally {
			// Restored in finally so a failing main does not leave stdout redirected.
			System.setOut(out);
		}
		GrabOrderResponse list = JsonUtil.fromJson(printed.toString(StandardCharsets.UTF_8.name()), GrabOrderResponse.class);
		assertEquals("00", list.getReturnCode());
		// Once the order at index 2 is set to GRABBED, the printed list must hold exactly these
		// two ids, in this order.
		assertEquals("[170000000342, 170000000343]",
				list.getGrabOrderVOs().stream().map(GrabOrderVO::getGrabOrderId).collect(Collectors.toList()).toString());
	}

	@Test
	public void eachRequestGetsItsTypedResponse() throws Exception {
		DalranixClient client = ClientFactory.getDefaultDalranixClient();
		NewsRequest news = new NewsRequest();
		news.setType(2);
		// execute returns each request's own response type, so its getters are called without
		// casts.
		assertEquals(Integer.valueOf(6), client.execute(news).getTotalItems());
		NewsDetailRequest newsDetail = new NewsDetailRequest();
		newsDetail.setId(12L);
		assertEquals("公司通过质量体系复审", client.execute(newsDetail).getTitle());
		GrabOrderDetailRequest grab = new GrabOrderDetailRequest();
		grab.setGrabOrderId(170000000345L);
		assertEquals("已抢到", client.execute(grab).getStatusName());
		OrderDetailRequest order = new OrderDetailRequest();
		order.setOrderId(1810000000445L);
		assertEquals("已发货", client.execute(order).getOrderStatusName());
		SupplierProductRequest products = new SupplierProductRequest();
		products.setSupplierId(SUPPLIER);
		assertEquals("五金配件", client.execute(products).getSupplierProductVOs().get(0).getCateName());
		SupplierCertifRequest certifs = new SupplierCertifRequest();
		certifs.setSupplierId(SUPPLIER);
		assertEquals("2030-12-31", client.execute(certifs).getCertifs().get(0).getValidEnd());
		SupplierEquipRequest equips = new SupplierEquipRequest();
		equips.setSupplierId(SUPPLIER);
		assertEquals("冲压设备", client.execute(equips).getEquips().get(0).getEquipTypeName());
		SystemParamRequest param = new SystemParamRequest();
		param.setSupplierId(SUPPLIER);
		param.setParamType("grab");
		param.setParamValue("600.00");
		assertEquals("00", client.execute(param).getReturnCode());
		// This request writes data, so the test checks both the reply code and the value the
		// server now holds.
		assertEquals("600.00", ApiStub.state().suppliers.get(0).params.get("grab"));
		VersionInfoRequest version = new VersionInfoRequest();
		version.setCurVersion(0.9);
		assertEquals("Y", client.execute(version).getIsNewVersion());
	}
}
