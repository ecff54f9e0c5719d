// Stand-in for the app's backend, which can't be had: the state of the API stand-in (users,
// suppliers, news, grab orders, quote requests, orders, the newest app version), seeded from
// stubs/api/data/seed.json, and the rules by which each call of the client reads and changes it.
package apistub;

import com.dalranix.open.api.sdk.FileItem;
import com.dalranix.open.api.sdk.request.GrabOrderDetailRequest;
import com.dalranix.open.api.sdk.request.GrabOrderOperateRequest;
import com.dalranix.open.api.sdk.request.GrabOrderRequest;
import com.dalranix.open.api.sdk.request.NewsDetailRequest;
import com.dalranix.open.api.sdk.request.NewsRequest;
import com.dalranix.open.api.sdk.request.OrderCommonRequest;
import com.dalranix.open.api.sdk.request.OrderDetailRequest;
import com.dalranix.open.api.sdk.request.OrderRequest;
import com.dalranix.open.api.sdk.request.PageRequest;
import com.dalranix.open.api.sdk.request.QuoteDetailRequest;
import com.dalranix.open.api.sdk.request.QuoteOperateRequest;
import com.dalranix.open.api.sdk.request.QuoteOrderRequest;
import com.dalranix.open.api.sdk.request.SupplierCertifRequest;
import com.dalranix.open.api.sdk.request.SupplierEquipRequest;
import com.dalranix.open.api.sdk.request.SupplierProductRequest;
import com.dalranix.open.api.sdk.request.SupplierTipInfoRequest;
import com.dalranix.open.api.sdk.request.SystemParamRequest;
import com.dalranix.open.api.sdk.request.UserInfoRequest;
import com.dalranix.open.api.sdk.request.UserLoginInfoRequest;
import com.dalranix.open.api.sdk.request.VersionInfoRequest;
import com.dalranix.open.api.sdk.response.BaseResponse;
import com.dalranix.open.api.sdk.response.CertifVO;
import com.dalranix.open.api.sdk.response.EquipVO;
import com.dalranix.open.api.sdk.response.GrabOrderDetailResponse;
import com.dalranix.open.api.sdk.response.GrabOrderResponse;
import com.dalranix.open.api.sdk.response.GrabOrderVO;
import com.dalranix.open.api.sdk.response.NewsDetailResponse;
import com.dalranix.open.api.sdk.response.NewsResponse;
import com.dalranix.open.api.sdk.response.NewsVO;
import com.dalranix.open.api.sdk.response.OrderDetailResponse;
import com.dalranix.open.api.sdk.response.OrderResponse;
import com.dalranix.open.api.sdk.response.OrderVO;
import com.dalranix.open.api.sdk.response.PageResponse;
import com.dalranix.open.api.sdk.response.QuoteDetailResponse;
import com.dalranix.open.api.sdk.response.QuoteOrderResponse;
import com.dalranix.open.api.sdk.response.QuoteOrderVO;
import com.dalranix.open.api.sdk.response.QuotePriceDetailVO;
import com.dalranix.open.api.sdk.response.SupplierCertifResponse;
import com.dalranix.open.api.sdk.response.SupplierEquipResponse;
import com.dalranix.open.api.sdk.response.SupplierProductResponse;
import com.dalranix.open.api.sdk.response.SupplierProductVO;
import com.dalranix.open.api.sdk.response.SupplierTipInfoResponse;
import com.dalranix.open.api.sdk.response.UserLoginInfoResponse;
import com.dalranix.open.api.sdk.response.VersionInfoResponse;
import com.dalranix.open.api.sdk.util.Base64;
import com.dalranix.open.api.sdk.util.JsonUtil;
import com.dalranix.open.api.sdk.util.PropertiesUtil;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/**
 * The stand-in's data, public so that a test may change it after ApiStub.reset(). Status codes are
 * the app's: grab 1 waiting, 2 grabbed, 3 ignored; quote 1 waiting, 2 quoted; order 6 to ship,
 * 7 shipped; news type 1 industry, 2 company. A wanted status or type of 0 or none means all.
 */
public class StubState {

	public static final int GRAB_WAITING = 1, GRABBED = 2, IGNORED = 3;
	public static final int QUOTE_WAITING = 1, QUOTED = 2;
	public static final int TO_SHIP = 6, SHIPPED = 7;

	static final Map<Integer, String> GRAB_NAMES = Map.of(GRAB_WAITING, "待抢单", GRABBED, "已抢到", IGNORED, "已忽略");
	static final Map<Integer, String> QUOTE_NAMES = Map.of(QUOTE_WAITING, "待报价", QUOTED, "已报价");
	static final Map<Integer, String> ORDER_NAMES = Map.of(TO_SHIP, "待发货", SHIPPED, "已发货");
	static final Map<Integer, String> NEWS_NAMES = Map.of(1, "行业新闻", 2, "企业新闻");

	/** Fields whose values are paths in the data folder (several joined by ";"); answers carry URLs. */
	private static final Set<String> FILE_FIELDS = Set.of("image", "imageThumbnail", "photo", "newAppPath");
	private static final String BASE = PropertiesUtil.getValue("serverUrl");

	/** A login and its user; the password is plain here and Base64-encoded by the client. */
	public static class User extends UserLoginInfoResponse {
		private static final long serialVersionUID = 1L;
		public String userName;
		public String password;
	}

	public static class Supplier {
		public Long id;
		public String companyName;
		public List<SupplierProductVO> products;
		public List<CertifVO> certifs;
		public List<EquipVO> equips;
		/** Values stored by settingSystemParam, by paramType. */
		public Map<String, String> params = new HashMap<String, String>();
	}

	public static class News extends NewsVO {
		private static final long serialVersionUID = 1L;
		public String description;
	}

	public static class Grab extends GrabOrderDetailResponse {
		private static final long serialVersionUID = 1L;
		public Long supplierId;
	}

	public static class Quote extends QuoteDetailResponse {
		private static final long serialVersionUID = 1L;
		public Long supplierId;
		public Integer remainDays;
	}

	public static class Order extends OrderDetailResponse {
		private static final long serialVersionUID = 1L;
		public Long supplierId;
		public String finishTime;
	}

	public static class Version {
		public Double newVersion;
		public String newAppPath;
	}

	public List<User> users;
	public List<Supplier> suppliers;
	public List<News> news;
	public List<Grab> grabOrders;
	public List<Quote> quotes;
	public List<Order> orders;
	public Version version;
	/** Uploaded photos by path, served beside the files of the data folder. */
	public transient Map<String, FileItem> uploads = new HashMap<String, FileItem>();

	static StubState load(File seed) throws IOException {
		StubState s = JsonUtil.fromJson(new String(Files.readAllBytes(seed.toPath()), StandardCharsets.UTF_8), StubState.class);
		for (Grab g : s.grabOrders)
			g.setStatusName(GRAB_NAMES.get(g.getStatus()));
		for (Quote q : s.quotes)
			q.setStatusName(QUOTE_NAMES.get(q.getStatus()));
		for (Order o : s.orders)
			o.setOrderStatusName(ORDER_NAMES.get(o.getOrderStatus()));
		for (News n : s.news)
			n.setTypeName(NEWS_NAMES.get(n.getType()));
		return s;
	}

	UserLoginInfoResponse login(UserLoginInfoRequest q) {
		User u = find(users, x -> x.userName.equals(q.getUserName()));
		// The client sends Base64 of the typed password.
		if (u == null || !Base64.encode(u.password).equals(q.getPassword()))
			return fail(new UserLoginInfoResponse(), "01", "用户名或密码错误");
		UserLoginInfoResponse r = view(u, UserLoginInfoResponse.class);
		r.setCompanyName(supplier(u.getSupplierId()).companyName);
		return ok(r, "登录成功");
	}

	SupplierTipInfoResponse tipInfo(SupplierTipInfoRequest q) {
		Long id = q.getSupplierId();
		SupplierTipInfoResponse r = new SupplierTipInfoResponse();
		r.setWaittingGrabCount(select(grabOrders, x -> Objects.equals(id, x.supplierId) && x.getStatus() == GRAB_WAITING).size());
		r.setWaittingQuoteCount(select(quotes, x -> Objects.equals(id, x.supplierId) && x.getStatus() == QUOTE_WAITING).size());
		r.setWaittingSendCount(select(orders, x -> Objects.equals(id, x.supplierId) && x.getOrderStatus() == TO_SHIP).size());
		return ok(r, "");
	}

	NewsResponse newsList(NewsRequest q) {
		NewsResponse r = new NewsResponse();
		r.setNewsList(page(q, r, select(news, x -> wanted(q.getType(), x.getType())), x -> view(x, NewsVO.class)));
		return r;
	}

	NewsDetailResponse newsDetail(NewsDetailRequest q) {
		News n = find(news, x -> x.getId().equals(q.getId()));
		return n == null ? fail(new NewsDetailResponse(), "02", "资讯不存在") : ok(view(n, NewsDetailResponse.class), "");
	}

	GrabOrderResponse grabList(GrabOrderRequest q) {
		GrabOrderResponse r = new GrabOrderResponse();
		r.setGrabOrderVOs(page(q, r, select(grabOrders, x -> Objects.equals(q.getSupplierId(), x.supplierId)
				&& wanted(q.getStatus(), x.getStatus())), x -> view(x, GrabOrderVO.class)));
		return r;
	}

	GrabOrderDetailResponse grabDetail(GrabOrderDetailRequest q) {
		Grab g = find(grabOrders, x -> x.getGrabOrderId().equals(String.valueOf(q.getGrabOrderId())));
		return g == null ? fail(new GrabOrderDetailResponse(), "02", "抢单不存在") : ok(view(g, GrabOrderDetailResponse.class), "");
	}

	/** Grab or ignore (to GRABBED or IGNORED) one of the supplier's waiting grab orders. */
	BaseResponse operateGrab(GrabOrderOperateRequest q, int to) {
		Grab g = find(grabOrders, x -> x.getGrabOrderId().equals(String.valueOf(q.getGrabOrderId()))
				&& Objects.equals(q.getSupplierId(), x.supplierId));
		if (g == null)
			return fail(new BaseResponse(), "02", "抢单不存在");
		if (g.getStatus() != GRAB_WAITING)
			return fail(new BaseResponse(), "03", "该抢单已处理：" + g.getStatusName());
		g.setStatus(to);
		g.setStatusName(GRAB_NAMES.get(to));
		return ok(new BaseResponse(), to == GRABBED ? "抢单成功" : "已忽略该抢单");
	}

	QuoteOrderResponse quoteList(QuoteOrderRequest q) {
		Integer status = q.getRequestStatus() == null ? null : q.getRequestStatus().intValue();
		QuoteOrderResponse r = new QuoteOrderResponse();
		r.setQuoteOrderList(page(q, r, select(quotes, x -> Objects.equals(q.getSupplierId(), x.supplierId)
				&& wanted(status, x.getStatus())), x -> {
					QuoteOrderVO v = view(x, QuoteOrderVO.class);
					v.setQuantitys(x.getRequestNnums());
					return v;
				}));
		return r;
	}

	private Quote quote(Long supplierId, Long requestId) {
		return find(quotes, x -> x.getRequestId().equals(requestId) && Objects.equals(supplierId, x.supplierId));
	}

	QuoteDetailResponse quoteDetail(QuoteDetailRequest q) {
		Quote x = quote(q.getSupplierId(), q.getRequestId());
		return x == null ? fail(new QuoteDetailResponse(), "02", "询价单不存在") : ok(view(x, QuoteDetailResponse.class), "");
	}

	/** Stores the price rows (type 0 a quantity, 1 the sample) and moves the request to quoted. */
	BaseResponse saveQuote(QuoteOperateRequest q) {
		Quote x = quote(q.getSupplierId(), q.getRequestId());
		if (x == null)
			return fail(new BaseResponse(), "02", "询价单不存在");
		if (x.getStatus() != QUOTE_WAITING)
			return fail(new BaseResponse(), "03", "该询价单已报价");
		for (QuotePriceDetailVO row : q.getQuoteDetails()) {
			row.setTypeName(row.getType() == 1 ? "打样" : "批量");
			row.setTotalAmount(new BigDecimal(row.getSumPrice()).multiply(BigDecimal.valueOf(row.getRequestNum())).toPlainString());
		}
		x.setQuotePriceDetails(q.getQuoteDetails());
		x.setStatus(QUOTED);
		x.setStatusName(QUOTE_NAMES.get(QUOTED));
		return ok(new BaseResponse(), "报价成功");
	}

	OrderResponse orderList(OrderRequest q) {
		OrderResponse r = new OrderResponse();
		r.setOrderVOs(page(q, r, select(orders, x -> Objects.equals(q.getSupplierId(), x.supplierId)
				&& wanted(q.getOrderStatus(), x.getOrderStatus())), x -> {
					OrderVO v = view(x, OrderVO.class);
					v.setId(Long.valueOf(x.getOrderId()));
					return v;
				}));
		return r;
	}

	private Order order(Long orderId) {
		return find(orders, x -> x.getOrderId().equals(String.valueOf(orderId)));
	}

	OrderDetailResponse orderDetail(OrderDetailRequest q) {
		Order o = order(q.getOrderId());
		return o == null ? fail(new OrderDetailResponse(), "02", "订单不存在") : ok(view(o, OrderDetailResponse.class), "");
	}

	BaseResponse shipOrder(OrderCommonRequest q) {
		Order o = order(q.getOrderId());
		if (o == null)
			return fail(new BaseResponse(), "02", "订单不存在");
		if (o.getOrderStatus() != TO_SHIP)
			return fail(new BaseResponse(), "03", "该订单不是待发货状态：" + o.getOrderStatusName());
		o.setOrderStatus(SHIPPED);
		o.setOrderStatusName(ORDER_NAMES.get(SHIPPED));
		o.finishTime = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
		return ok(new BaseResponse(), "发货成功");
	}

	private Supplier supplier(Long id) {
		return find(suppliers, x -> x.id.equals(id));
	}

	SupplierProductResponse products(SupplierProductRequest q) {
		Supplier s = supplier(q.getSupplierId());
		SupplierProductResponse r = new SupplierProductResponse();
		if (s == null)
			return fail(r, "02", "供方不存在");
		r.setSupplierProductVOs(s.products);
		return ok(r, "");
	}

	SupplierCertifResponse certifs(SupplierCertifRequest q) {
		Supplier s = supplier(q.getSupplierId());
		SupplierCertifResponse r = new SupplierCertifResponse();
		if (s == null)
			return fail(r, "02", "供方不存在");
		r.setCertifs(s.certifs);
		return ok(r, "");
	}

	SupplierEquipResponse equips(SupplierEquipRequest q) {
		Supplier s = supplier(q.getSupplierId());
		SupplierEquipResponse r = new SupplierEquipResponse();
		if (s == null)
			return fail(r, "02", "供方不存在");
		r.setEquips(s.equips);
		return ok(r, "");
	}

	BaseResponse systemParam(SystemParamRequest q) {
		Supplier s = supplier(q.getSupplierId());
		if (s == null)
			return fail(new BaseResponse(), "02", "供方不存在");
		s.params.put(q.getParamType(), q.getParamValue());
		return ok(new BaseResponse(), "设置成功");
	}

	/** Stores what the update carries; a photo is kept under a new path, which login then returns. */
	BaseResponse updateUser(UserInfoRequest q) {
		User u = find(users, x -> x.getUserId().equals(q.getUserId()));
		if (u == null)
			return fail(new BaseResponse(), "02", "用户不存在");
		if (q.getNickname() != null)
			u.setNickName(q.getNickname());
		if (q.getMobile() != null)
			u.setMobile(q.getMobile());
		if (q.getPhoto() != null) {
			String path = "upload/" + u.getUserId() + "/" + (uploads.size() + 1);
			uploads.put(path, new FileItem(q.getFileName(), q.getPhoto()));
			u.setPhoto(path);
		}
		return ok(new BaseResponse(), "修改成功");
	}

	/** "Y" with the newest version and its apk only when that is newer than curVersion. */
	VersionInfoResponse version(VersionInfoRequest q) {
		if (q.getCurVersion() != null && version.newVersion <= q.getCurVersion())
			return ok(new VersionInfoResponse(), "已是最新版本");
		VersionInfoResponse r = view(version, VersionInfoResponse.class);
		r.setIsNewVersion("Y");
		return ok(r, "有新版本");
	}

	private static boolean wanted(Integer wanted, Integer actual) {
		return wanted == null || wanted == 0 || wanted.equals(actual);
	}

	/** Fills the page fields of r and returns the views of page pageNo (from 1) of all. */
	private static <T, V> List<V> page(PageRequest q, PageResponse r, List<T> all, Function<T, V> view) {
		int size = q.getPageSize(), from = (q.getPageNo() - 1) * size;
		List<V> page = new ArrayList<V>();
		for (int i = from; i < Math.min(all.size(), from + size); i++)
			page.add(view.apply(all.get(i)));
		r.setTotalItems(all.size());
		r.setTotalPage((all.size() + size - 1) / size);
		r.setLastRefreshTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
		ok(r, "");
		return page;
	}

	/**
	 * A copy of a state object as the given response class (fields it lacks are dropped), with its
	 * data folder paths made into URLs of the stand-in.
	 */
	static <T> T view(Object state, Class<T> type) {
		JsonElement tree = JsonUtil.fromJson(JsonUtil.toJson(state), JsonElement.class);
		link(tree);
		return JsonUtil.fromJson(tree.toString(), type);
	}

	private static void link(JsonElement e) {
		if (e.isJsonArray())
			for (JsonElement x : e.getAsJsonArray())
				link(x);
		if (!e.isJsonObject())
			return;
		for (Map.Entry<String, JsonElement> field : ((JsonObject) e).entrySet())
			if (FILE_FIELDS.contains(field.getKey()) && field.getValue().isJsonPrimitive())
				field.setValue(new JsonPrimitive(url(field.getValue().getAsString())));
			else
				link(field.getValue());
	}

	static String url(String paths) {
		return paths.isEmpty() ? paths : BASE + "/" + paths.replace(";", ";" + BASE + "/");
	}

	private static <T> List<T> select(List<T> all, Predicate<T> p) {
		return all.stream().filter(p).collect(Collectors.toList());
	}

	private static <T> T find(List<T> all, Predicate<T> p) {
		return all.stream().filter(p).findFirst().orElse(null);
	}

	static <T extends BaseResponse> T ok(T r, String msg) {
		r.setReturnCode("00");
		r.setReturnMsg(msg);
		return r;
	}

	static <T extends BaseResponse> T fail(T r, String code, String msg) {
		r.setReturnCode(code);
		r.setReturnMsg(msg);
		return r;
	}
}
