// Stand-in for the app's backend, which can't be had: an HTTP server on the address that the
// client's settings name (serverUrl in dalranix.properties). It answers each path that a request
// class's getApiMethod() names with the JSON of that request's response class, computed by
// StubState from its state and the request, and it serves the files that the answers' URLs name.
package apistub;

import com.dalranix.open.api.sdk.FileItem;
import com.dalranix.open.api.sdk.request.DalranixRequest;
import com.dalranix.open.api.sdk.request.GrabOrderDetailRequest;
import com.dalranix.open.api.sdk.request.GrabOrderOperateRequest;
import com.dalranix.open.api.sdk.request.GrabOrderRequest;
import com.dalranix.open.api.sdk.request.NewsDetailRequest;
import com.dalranix.open.api.sdk.request.NewsRequest;
import com.dalranix.open.api.sdk.request.OrderCommonRequest;
import com.dalranix.open.api.sdk.request.OrderDetailRequest;
import com.dalranix.open.api.sdk.request.OrderRequest;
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
import com.dalranix.open.api.sdk.util.Const;
import com.dalranix.open.api.sdk.util.JsonUtil;
import com.dalranix.open.api.sdk.util.PropertiesUtil;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Run main to serve until stopped. Tests call start() and stop() (each class loader, such as
 * Robolectric's, has its own server, so a test class stops the one it started) and reset() to
 * seed the state again; state() is the live state that a test may change.
 */
public class ApiStub {

	private static final String BASE = PropertiesUtil.getValue("serverUrl");
	/** The seed file and the files it names; relative to the project root. */
	private static final File DATA = new File("stubs/api/data");

	private interface Route {
		BaseResponse answer(String paramJson, FileItem photo);
	}

	private static final Map<String, Route> ROUTES = new HashMap<String, Route>();
	private static volatile StubState state;
	private static HttpServer server;

	static {
		route(new UserLoginInfoRequest(), q -> state.login(q));
		route(new SupplierTipInfoRequest(), q -> state.tipInfo(q));
		route(new NewsRequest(), q -> state.newsList(q));
		route(new NewsDetailRequest(), q -> state.newsDetail(q));
		route(new GrabOrderRequest(), q -> state.grabList(q));
		route(new GrabOrderDetailRequest(), q -> state.grabDetail(q));
		GrabOrderOperateRequest grab = new GrabOrderOperateRequest();
		grab.setOptType(Const.GRABTYPE_GRAB);
		route(grab, q -> state.operateGrab(q, StubState.GRABBED));
		GrabOrderOperateRequest ignore = new GrabOrderOperateRequest();
		ignore.setOptType(Const.GRABTYPE_IGNORE);
		route(ignore, q -> state.operateGrab(q, StubState.IGNORED));
		route(new QuoteOrderRequest(), q -> state.quoteList(q));
		route(new QuoteDetailRequest(), q -> state.quoteDetail(q));
		route(new QuoteOperateRequest(), q -> state.saveQuote(q));
		route(new OrderRequest(), q -> state.orderList(q));
		route(new OrderDetailRequest(), q -> state.orderDetail(q));
		route(new OrderCommonRequest(), q -> state.shipOrder(q));
		route(new SupplierProductRequest(), q -> state.products(q));
		route(new SupplierCertifRequest(), q -> state.certifs(q));
		route(new SupplierEquipRequest(), q -> state.equips(q));
		route(new SystemParamRequest(), q -> state.systemParam(q));
		route(new UserInfoRequest(), q -> state.updateUser(q));
		route(new VersionInfoRequest(), q -> state.version(q));
	}

	/** Serves blank's path: paramJson read into blank's class, the photo part into an upload. */
	@SuppressWarnings("unchecked")
	private static <Q extends DalranixRequest<?>> void route(Q blank, Function<Q, BaseResponse> rule) {
		ROUTES.put(blank.getApiMethod(), (json, photo) -> {
			Q request = (Q) JsonUtil.fromJson(json, blank.getClass());
			if (request instanceof UserInfoRequest && photo != null) {
				((UserInfoRequest) request).setPhoto(photo.getContent());
				((UserInfoRequest) request).setFileName(photo.getFileName());
			}
			return rule.apply(request);
		});
	}

	public static void main(String[] args) throws Exception {
		start();
		System.out.println("API stand-in serving " + BASE + " from " + DATA + " until stopped");
		Thread.currentThread().join();
	}

	/** Seeds the state and, unless it runs already, starts the server on the settings' address. */
	public static synchronized void start() throws IOException, InterruptedException {
		reset();
		if (server != null)
			return;
		URI uri = URI.create(BASE);
		InetSocketAddress address = new InetSocketAddress(uri.getHost(), uri.getPort());
		// Another class loader's server may still be letting the port go.
		for (int tries = 1; server == null; tries++) {
			try {
				server = HttpServer.create(address, 0);
			} catch (BindException e) {
				if (tries == 50)
					throw e;
				Thread.sleep(100);
			}
		}
		server.createContext("/", ApiStub::handle);
		server.start();
	}

	public static synchronized void stop() {
		if (server != null)
			server.stop(0);
		server = null;
	}

	/** Drops every change: the state is read again from the seed file. */
	public static void reset() throws IOException {
		state = StubState.load(new File(DATA, "seed.json"));
	}

	public static StubState state() {
		return state;
	}

	private static void handle(HttpExchange exchange) throws IOException {
		try {
			String path = exchange.getRequestURI().getPath();
			Route route = ROUTES.get(path);
			if (route != null && "POST".equals(exchange.getRequestMethod())) {
				Map<String, FileItem> form = form(exchange);
				String json = new String(form.get(Const.PARAMJSON).getContent(), Const.CHARSET);
				BaseResponse response = route.answer(json, form.get("photo"));
				send(exchange, 200, "application/json;charset=" + Const.CHARSET, JsonUtil.toJson(response).getBytes(Const.CHARSET));
				return;
			}
			FileItem file = state.uploads.get(path.substring(1));
			File seeded = new File(DATA, path.substring(1));
			if (file == null && seeded.isFile())
				file = new FileItem(seeded.getName(), Files.readAllBytes(seeded.toPath()));
			if (file == null)
				send(exchange, 404, "text/plain", ("no such path: " + path).getBytes(StandardCharsets.UTF_8));
			else
				send(exchange, 200, file.getMimeType(), file.getContent());
		} catch (Exception e) {
			e.printStackTrace();
			send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
		}
	}

	/** The fields of a url-encoded or multipart post as HttpUtil sends them, each as a FileItem. */
	private static Map<String, FileItem> form(HttpExchange exchange) throws IOException {
		Map<String, FileItem> fields = new HashMap<String, FileItem>();
		String type = exchange.getRequestHeaders().getFirst("Content-Type");
		byte[] body = exchange.getRequestBody().readAllBytes();
		if (type == null || !type.startsWith("multipart/form-data")) {
			for (String pair : new String(body, StandardCharsets.ISO_8859_1).split("&")) {
				int eq = pair.indexOf('=');
				if (eq > 0)
					fields.put(URLDecoder.decode(pair.substring(0, eq), Const.CHARSET),
							new FileItem(null, URLDecoder.decode(pair.substring(eq + 1), Const.CHARSET).getBytes(Const.CHARSET)));
			}
			return fields;
		}
		// One char per byte, so a part's text cuts back to its bytes.
		String all = new String(body, StandardCharsets.ISO_8859_1);
		String boundary = type.substring(type.indexOf("boundary=") + "boundary=".length());
		for (String part : all.split(Pattern.quote("--" + boundary))) {
			int head = part.indexOf("\r\n\r\n");
			if (head < 0)
				continue;
			String headers = part.substring(0, head);
			// The content ends with the CRLF that precedes the next boundary.
			byte[] content = part.substring(head + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1);
			fields.put(attribute(headers, "name"), new FileItem(attribute(headers, "filename"), content));
		}
		return fields;
	}

	private static String attribute(String headers, String key) {
		Matcher m = Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(headers);
		return m.find() ? m.group(1) : null;
	}

	private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(code, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}
}
