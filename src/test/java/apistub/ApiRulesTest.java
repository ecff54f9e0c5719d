package apistub;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.dalranix.open.api.sdk.request.DalranixRequest;
import com.dalranix.open.api.sdk.request.GrabOrderOperateRequest;
import com.dalranix.open.api.sdk.request.GrabOrderRequest;
import com.dalranix.open.api.sdk.request.OrderCommonRequest;
import com.dalranix.open.api.sdk.request.OrderRequest;
import com.dalranix.open.api.sdk.request.QuoteDetailRequest;
import com.dalranix.open.api.sdk.request.QuoteOperateRequest;
import com.dalranix.open.api.sdk.request.QuoteOrderRequest;
import com.dalranix.open.api.sdk.request.SupplierTipInfoRequest;
import com.dalranix.open.api.sdk.request.UserInfoRequest;
import com.dalranix.open.api.sdk.request.UserLoginInfoRequest;
import com.dalranix.open.api.sdk.response.BaseResponse;
import com.dalranix.open.api.sdk.response.GrabOrderResponse;
import com.dalranix.open.api.sdk.response.GrabOrderVO;
import com.dalranix.open.api.sdk.response.OrderVO;
import com.dalranix.open.api.sdk.response.QuoteDetailResponse;
import com.dalranix.open.api.sdk.response.QuoteOrderVO;
import com.dalranix.open.api.sdk.response.QuotePriceDetailVO;
import com.dalranix.open.api.sdk.response.SupplierTipInfoResponse;
import com.dalranix.open.api.sdk.response.UserLoginInfoResponse;
import com.dalranix.open.api.sdk.util.Base64;
import com.dalranix.open.api.sdk.util.ClientFactory;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import java.io.InputStream;
import java.net.URL;
import java.util.Arrays;

/**
 * The API stand-in's rules, through the client as the app calls it.
 */
public class ApiRulesTest {

	private static final long SUPPLIER = 1000140218L;

	@BeforeClass
	public static void startServer() throws Exception {
		ApiStub.start();
	}

	@AfterClass
	public static void stopServer() {
		ApiStub.stop();
	}

	@Before
	public void seed() throws Exception {
		ApiStub.reset();
	}

	private static <T extends BaseResponse> T call(DalranixRequest<T> request) throws Exception {
		return ClientFactory.getDefaultDalranixClient().execute(request);
	}

	private static UserLoginInfoResponse login(String password) throws Exception {
		UserLoginInfoRequest request = new UserLoginInfoRequest();
		request.setUserName("demo.user@mail.example");
		request.setPassword(Base64.encode(password));
		return call(request);
	}

	private static SupplierTipInfoResponse tips() throws Exception {
		SupplierTipInfoRequest request = new SupplierTipInfoRequest();
		request.setSupplierId(SUPPLIER);
		return call(request);
	}

	@Test
	public void loginAcceptedAndRefused() throws Exception {
		UserLoginInfoResponse right = login("PASSWORD");
		assertEquals("00", right.getReturnCode());
		assertEquals(Long.valueOf(SUPPLIER), right.getSupplierId());
		UserLoginInfoResponse wrong = login("password");
		assertNotEquals("00", wrong.getReturnCode());
		assertTrue(wrong.getReturnMsg().length() > 0);
	}

	@Test
	public void listsFilterByStatusAndPage() throws Exception {
		GrabOrderRequest request = new GrabOrderRequest();
		request.setSupplierId(SUPPLIER);
		request.setPageSize(3);
		request.setPageNo(2);
		GrabOrderResponse all = call(request);
		assertEquals(Integer.valueOf(4), all.getTotalItems());
		assertEquals(Integer.valueOf(2), all.getTotalPage());
		assertEquals(1, all.getGrabOrderVOs().size());
		request.setStatus(StubState.GRABBED);
		request.setPageNo(1);
		GrabOrderResponse grabbed = call(request);
		assertEquals(Integer.valueOf(1), grabbed.getTotalPage());
		assertEquals("170000000345", grabbed.getGrabOrderVOs().get(0).getGrabOrderId());
	}

	@Test
	public void grabMovesOrderOnceAndCountsFollow() throws Exception {
		GrabOrderOperateRequest grab = new GrabOrderOperateRequest();
		grab.setSupplierId(SUPPLIER);
		grab.setGrabOrderId(170000000342L);
		grab.setOptType("grab");
		assertEquals("00", call(grab).getReturnCode());
		GrabOrderRequest list = new GrabOrderRequest();
		list.setSupplierId(SUPPLIER);
		list.setStatus(StubState.GRABBED);
		assertTrue(call(list).getGrabOrderVOs().stream().map(GrabOrderVO::getGrabOrderId).anyMatch("170000000342"::equals));
		assertEquals(Integer.valueOf(2), tips().getWaittingGrabCount());
		grab.setOptType("ignore");
		BaseResponse again = call(grab);
		assertNotEquals("00", again.getReturnCode());
		assertTrue(again.getReturnMsg().length() > 0);
	}

	@Test
	public void quoteStoresRowsAndMovesRequest() throws Exception {
		QuotePriceDetailVO row = new QuotePriceDetailVO();
		row.setType(0);
		row.setRequestNum(1000);
		row.setSumPrice("1.25");
		row.setDeliveryTime("10");
		QuoteOperateRequest quote = new QuoteOperateRequest();
		quote.setSupplierId(SUPPLIER);
		quote.setRequestId(160000000476L);
		quote.setQuoteDetails(Arrays.asList(row));
		assertEquals("00", call(quote).getReturnCode());
		QuoteDetailRequest detail = new QuoteDetailRequest();
		detail.setSupplierId(SUPPLIER);
		detail.setRequestId(160000000476L);
		QuoteDetailResponse quoted = call(detail);
		assertEquals(Integer.valueOf(StubState.QUOTED), quoted.getStatus());
		assertEquals("1250.00", quoted.getQuotePriceDetails().get(0).getTotalAmount());
		QuoteOrderRequest list = new QuoteOrderRequest();
		list.setSupplierId(SUPPLIER);
		list.setRequestStatus((long) StubState.QUOTED);
		assertTrue(call(list).getQuoteOrderList().stream().map(QuoteOrderVO::getRequestId).anyMatch(id -> id == 160000000476L));
		assertEquals(Integer.valueOf(1), tips().getWaittingQuoteCount());
		assertNotEquals("00", call(quote).getReturnCode());
	}

	@Test
	public void shipMovesOrderOnceAndCountsFollow() throws Exception {
		OrderCommonRequest ship = new OrderCommonRequest();
		ship.setOrderId(1810000000427L);
		assertEquals("00", call(ship).getReturnCode());
		OrderRequest list = new OrderRequest();
		list.setSupplierId(SUPPLIER);
		list.setOrderStatus(StubState.SHIPPED);
		assertTrue(call(list).getOrderVOs().stream().map(OrderVO::getId).anyMatch(id -> id == 1810000000427L));
		assertEquals(Integer.valueOf(1), tips().getWaittingSendCount());
		assertNotEquals("00", call(ship).getReturnCode());
	}

	@Test
	public void uploadedPhotoIsServedAtLoginPhotoUrl() throws Exception {
		byte[] photo = {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0, (byte) 0xff};
		UserInfoRequest update = new UserInfoRequest();
		update.setUserId(1059L);
		update.setNickname("新昵称");
		update.setFileName("me.png");
		update.setPhoto(photo);
		assertEquals("00", call(update).getReturnCode());
		UserLoginInfoResponse user = login("PASSWORD");
		assertEquals("新昵称", user.getNickName());
		try (InputStream in = new URL(user.getPhoto()).openStream()) {
			assertArrayEquals(photo, in.readAllBytes());
		}
	}
}
