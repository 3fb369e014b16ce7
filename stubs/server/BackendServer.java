/*
 * Stands in for the app's backend: the service behind R.string.tollcarppath and url_http
 * ("http://127.0.0.1:18080/"). A small HTTP server on loopback (JDK com.sun.net.httpserver + gson)
 * with in-memory state seeded from stubs/server/seed.json (read relative to the working directory).
 * It answers the JSON POSTs of ApiRequests2 on "devices" (dispatched on the body's cmdid), of the old
 * ApiRequests layer on "api" (same cmdids) and of the per-type paths of ApiConfig.getType(0..7), in
 * the shape the request's result bean reads: "result" "0000" with the data; "8888" when a request
 * naming a user comes with session headers (user_id, userSession) that aren't that user's current
 * login; or "1001" ("9014" when placing an order) with a "message" where a rule fails.
 * Nothing is paid: payment requests only get an order number. No signature is checked.
 * Start it alone: mvn -B -q compile exec:java -Dexec.mainClass=server.BackendServer [-Dexec.args=PORT]
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

public class BackendServer {
	/** The paths of ApiConfig.getType(0..7), in type order. */
	static final List<String> TYPE_PATHS = Arrays.asList("driver/location", "driver/common/delete", "order/manual",
			"driver/served", "discount", "wechat/payorder", "wechat/unifiedorder", "driver/comment");
	static final String REFUSED = "1001", ORDER_REFUSED = "9014", EXPIRED = "8888";
	/** The user fields the app's user beans read (LoginResultModel.getUser, PersonalUser). */
	static final List<String> USER_FIELDS = Arrays.asList("user_id", "mobile_no", "role", "auth", "pic", "paper_pic",
			"grade", "grade_id", "paymode", "c_amount", "rebate", "c_score", "a_score");
	static final List<String> USER_LISTS = Arrays.asList("coupons", "drivers", "addresses", "transactions", "scores",
			"exchanges", "messages", "rebates", "feedback", "recommends");
	static final String[] STATES = {"", "提单成功", "接单成功", "取货中", "配送中", "配送完成", "司机返单", "用户取消",
			"5分钟内无车辆接单", "待支付", "客服派单中"};

	private final int port;
	private HttpServer http;
	private final JsonObject seed;
	private final JsonObject version;
	private final Map<String, JsonObject> users = new LinkedHashMap<>();
	private final Map<String, JsonObject> drivers = new LinkedHashMap<>();
	private final Map<String, JsonObject> orders = new LinkedHashMap<>();
	private final Map<String, JsonObject> payments = new HashMap<>();
	private final Map<String, String> codes = new HashMap<>();
	private final Map<String, String> sessions = new HashMap<>();
	private final Map<String, byte[]> pictures = new HashMap<>();
	private final Random random = new Random();
	private int seq;

	/** A rule the request breaks: answered with its code and message. */
	static class Refusal extends RuntimeException {
		final String code;

		Refusal(String code, String message) {
			super(message);
			this.code = code;
		}
	}

	public BackendServer(int port) {
		this.port = port;
		try {
			seed = JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs/server/seed.json")),
					StandardCharsets.UTF_8)).getAsJsonObject();
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		version = seed.getAsJsonObject("version").deepCopy();
		for (JsonElement d : seed.getAsJsonArray("drivers")) {
			drivers.put(s(d, "driver_id"), d.getAsJsonObject().deepCopy());
		}
		for (JsonElement u : seed.getAsJsonArray("users")) {
			newUser(u.getAsJsonObject());
		}
	}

	public static void main(String[] args) throws Exception {
		BackendServer server = new BackendServer(args.length > 0 ? Integer.parseInt(args[0]) : 18080);
		server.start();
		System.out.println("Backend stand-in listening on " + server.base());
		Thread.currentThread().join();
	}

	public synchronized void start() throws IOException {
		http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
		http.createContext("/", this::exchange);
		http.start();
	}

	public synchronized void stop() {
		if (http != null) {
			http.stop(0);
			http = null;
		}
	}

	/** The port listened on (the one given, or the free one picked for 0). */
	public int getPort() {
		return http != null ? http.getAddress().getPort() : port;
	}

	/** The last verification code sent to this phone by 8003 (null if none is pending). */
	public synchronized String lastCode(String phone) {
		return codes.get(phone);
	}

	/** The version 8004 reports: a higher code than the app's makes it offer an update; state "1" forces it. */
	public synchronized void setVersion(int versionCode, String versionName, String state) {
		version.addProperty("version_code", versionCode);
		version.addProperty("version", versionName);
		version.addProperty("state", state);
	}

	/** Moves an order on, as the driver side would (2 taken, 3 picking up, 4 delivering, 5 done...). */
	public synchronized void setOrderState(String orderId, String state) {
		JsonObject order = orders.get(orderId);
		if (order == null) {
			throw new IllegalArgumentException("no order " + orderId);
		}
		moveOn(order, state);
	}

	/** A copy of an order as stored (what the app sent and what the driver side did). */
	public synchronized JsonObject storedOrder(String orderId) {
		return orders.get(orderId).deepCopy();
	}

	/** Sets a driver's position (what 8018 and type 0 report). */
	public synchronized void moveDriver(String driverId, double latitude, double longitude) {
		JsonObject driver = drivers.get(driverId);
		driver.addProperty("latitude", String.valueOf(latitude));
		driver.addProperty("longitude", String.valueOf(longitude));
	}

	private String base() {
		return "http://127.0.0.1:" + getPort() + "/";
	}

	private void exchange(HttpExchange ex) throws IOException {
		String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
		byte[] out = null;
		String type = "application/json;charset=UTF-8";
		if (path.startsWith("pic/")) {
			synchronized (this) {
				out = pictures.get(path.substring(4));
			}
			type = "application/octet-stream";
		} else if ("POST".equals(ex.getRequestMethod())
				&& (path.equals("devices") || path.equals("api") || TYPE_PATHS.contains(path))) {
			String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
			out = answer(path, ex.getRequestHeaders().getFirst("user_id"),
					ex.getRequestHeaders().getFirst("userSession"), body).toString().getBytes(StandardCharsets.UTF_8);
		}
		int status = out == null ? 404 : 200;
		if (out == null) {
			out = fail(REFUSED, "接口不存在").toString().getBytes(StandardCharsets.UTF_8);
			type = "application/json;charset=UTF-8";
		}
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, out.length);
		try (OutputStream os = ex.getResponseBody()) {
			os.write(out);
		}
	}

	synchronized JsonObject answer(String path, String headerUser, String session, String text) {
		JsonObject b;
		try {
			b = JsonParser.parseString(text).getAsJsonObject();
		} catch (RuntimeException e) {
			return fail(REFUSED, "请求数据格式错误");
		}
		if (given(headerUser) && given(session) && !userId(b).isEmpty() && !session.equals(sessions.get(headerUser))) {
			return fail(EXPIRED, "登录已过期，请重新登录");
		}
		int type = TYPE_PATHS.indexOf(path);
		String cmd = type >= 0 ? "t" + type : s(b, "cmdid");
		if (cmd.isEmpty()) { // the company identity screen sends no cmdid: tell 8006 and 8007 by their body
			cmd = b.has("authUser") ? "8006" : b.has("pic") ? "8007" : "";
		}
		try {
			return dispatch(cmd, b);
		} catch (Refusal r) {
			return fail(r.code, r.getMessage());
		} catch (RuntimeException e) { // a body of an unexpected shape
			e.printStackTrace();
			return fail(REFUSED, "请求数据有误");
		}
	}

	private JsonObject dispatch(String cmd, JsonObject b) {
		JsonObject r = ok("");
		switch (cmd) {
		// accounts
		case "8003": { // verification code: code_type 1 register, 3 reset
			String phone = s(b, "user.mobile_no"), codeType = s(b, "user.code_type");
			check(phone.matches("1\\d{10}"), "请输入正确的手机号码");
			check(!"1".equals(codeType) || byPhone(phone) == null, "该手机号已注册");
			check(!"3".equals(codeType) || byPhone(phone) != null, "该手机号未注册");
			codes.put(phone, String.format("%06d", random.nextInt(1000000)));
			System.out.println("SMS to " + phone + ": 验证码 " + codes.get(phone)); // the text message, on the console
			return ok("验证码发送成功");
		}
		case "8002": {
			String phone = s(b, "user.mobile_no");
			check(byPhone(phone) == null, "该手机号已注册");
			check(!s(b, "user.code").isEmpty() && s(b, "user.code").equals(codes.get(phone)), "验证码错误");
			check(!s(b, "user.userpass").isEmpty(), "请输入密码");
			codes.remove(phone);
			JsonObject u = new JsonObject();
			u.addProperty("mobile_no", phone);
			u.addProperty("userpass", s(b, "user.userpass"));
			return login(newUser(u), s(b, "token"), "注册成功");
		}
		case "8001": { // the password arrives as the app's MD5 of it and is compared as such
			JsonObject u = byPhone(s(b, "user.username"));
			check(u != null, "该用户不存在");
			check(s(u, "userpass").equals(s(b, "user.userpass")), "密码错误");
			return login(u, s(b, "token"), "登录成功");
		}
		case "8020": {
			String phone = s(b, "user.mobile_no");
			JsonObject u = byPhone(phone);
			check(u != null, "该手机号未注册");
			check(!s(b, "user.code").isEmpty() && s(b, "user.code").equals(codes.get(phone)), "验证码错误");
			check(!s(b, "user.userpass").isEmpty(), "请输入新密码");
			codes.remove(phone);
			u.addProperty("userpass", s(b, "user.userpass"));
			return ok("密码修改成功");
		}
		case "8040":
			r.add("user", view(user(b)));
			r.addProperty("timestamp", now());
			return r;
		case "8006": { // auth 1 personal, otherwise company: "认证中" until someone reviews it
			JsonObject u = user(b);
			check(!s(b, "authUser.auth_pic").isEmpty(), "请上传证件照片");
			check(!s(b, "authUser.name").isEmpty() || !s(b, "authUser.c_name").isEmpty(), "请填写认证信息");
			u.addProperty("auth", "1".equals(s(b, "authUser.auth")) ? "5" : "6");
			u.addProperty("paper_pic", s(b, "authUser.auth_pic"));
			return ok("认证资料已提交，请等待审核");
		}
		case "8007": { // pic_type 5 is the avatar (PersonalInfoActivity); others are certificates
			JsonObject u = user(b);
			byte[] bytes;
			try {
				bytes = Base64.getMimeDecoder().decode(s(b, "pic.pic_file"));
			} catch (IllegalArgumentException e) {
				bytes = new byte[0];
			}
			check(bytes.length > 0, "图片不能为空");
			String id = nextId("");
			pictures.put(id, bytes);
			JsonObject pic = obj("pic_id", id, "pic_url", base() + "pic/" + id);
			if ("5".equals(s(b, "pic.pic_type"))) {
				u.addProperty("pic", s(pic, "pic_url"));
			}
			r.add("pic", pic);
			return r;
		}
		case "8004": {
			JsonObject update = version.deepCopy();
			if (s(update, "update_url").isEmpty()) {
				update.addProperty("update_url", base() + "app.apk");
			}
			r.add("update", update);
			return r;
		}
		// ordering
		case "8013": { // activity "MH" asks for the house-moving vehicles
			JsonArray list = new JsonArray();
			for (JsonElement v : seed.getAsJsonArray("vehicles")) {
				if ("MH".equals(s(b, "activity")) == "MH".equals(s(v, "activity"))) {
					list.add(v);
				}
			}
			r.add("vehicles", list);
			return r;
		}
		case "8029":
			r.add("citys", seed.getAsJsonArray("cities"));
			return r;
		case "8041": {
			JsonArray list = new JsonArray();
			for (JsonElement a : seed.getAsJsonArray("adverts")) {
				if (s(a, "adv_type").equals(s(b, "adv_type"))) {
					list.add(a);
				}
			}
			r.add("advs", list);
			return r;
		}
		case "8051":
			r.addProperty("driverCount", String.valueOf(near(b).size()));
			return r;
		case "8018": {
			JsonArray list = new JsonArray();
			near(b).forEach(list::add);
			r.add("drivers", list);
			return r;
		}
		case "8019": {
			JsonObject o = b.getAsJsonObject("order");
			r.add("order", quote(o, users.get(s(o, "user_id"))));
			return r;
		}
		case "8005":
		case "8066":
			return placeOrder(cmd, b);
		case "8021": {
			String uid = s(user(b), "user_id");
			boolean invoiceable = "1".equals(s(b, "user.invoice"));
			JsonArray list = new JsonArray();
			for (JsonObject o : newestFirst(orders.values())) {
				if (uid.equals(s(o, "user_id")) && (!invoiceable || invoiceable(o))) {
					list.add(o);
				}
			}
			r.add("orders", page(list, b));
			return r;
		}
		case "8022": {
			JsonObject o = order(b, s(b, "order.order_id"), s(b, "order.bill_no"));
			r.add("order", o);
			r.add("driver", drivers.containsKey(s(o, "driver_id")) ? drivers.get(s(o, "driver_id")) : new JsonObject());
			return r;
		}
		case "8016": {
			JsonObject o = order(b, s(b, "order.order_id"), "");
			check(!"7".equals(s(o, "state")), "订单已取消");
			check(Arrays.asList("1", "2", "8", "9", "10").contains(s(o, "state")), "订单已在配送中，无法取消");
			moveOn(o, "7");
			if ("6".equals(s(o, "pay_mode"))) {
				spend(users.get(s(o, "user_id")), -num(s(o, "real_price")), "7");
			}
			return ok("订单已取消");
		}
		case "8026":
			r.add("trajectorys", order(b, s(b, "order.order_id"), "").get("path"));
			return r;
		case "t0": {
			JsonObject d = drivers.get(s(b, "driver_id"));
			check(d != null, "司机不存在");
			r.add("trajectory", obj("lat", s(d, "latitude"), "lng", s(d, "longitude")));
			return r;
		}
		case "t2": {
			JsonObject o = order(b, s(b, "order_id"), "");
			check(Arrays.asList("1", "8").contains(s(o, "state")), "订单已被接单");
			moveOn(o, "10");
			return ok("已转客服派单");
		}
		case "t7": { // the two toggles are kept as the driver side would see them
			JsonObject o = order(b, s(b, "comment.order_id"), "");
			rate(o, (int) num(s(b, "comment.star_count")));
			o.addProperty("comment_transport", s(b, "comment.transport"));
			o.addProperty("comment_ontime", s(b, "comment.ontime"));
			return ok("评价成功");
		}
		case "8042": { // the older rating: 1 good, 2 medium, 3 bad
			int grade = (int) num(s(b, "comment_grade"));
			check(grade >= 1 && grade <= 3, "请选择评价");
			rate(order(b, s(b, "order_id"), ""), 7 - 2 * grade);
			return ok("评价成功");
		}
		case "8043": {
			JsonArray invoices = b.getAsJsonArray("invoices");
			check(invoices != null && invoices.size() > 0, "请选择订单");
			List<JsonObject> chosen = new ArrayList<>();
			for (JsonElement i : invoices) {
				JsonObject o = order(b, s(i, "order_id"), "");
				check(invoiceable(o), "订单" + s(o, "order_id") + "不能申请发票");
				check(!s(i, "title").isEmpty() && !s(i, "address").isEmpty(), "请填写发票抬头和邮寄地址");
				chosen.add(o);
			}
			chosen.forEach(o -> o.addProperty("invoice", "1"));
			return ok("发票申请已提交");
		}
		case "t4": {
			for (JsonElement d : seed.getAsJsonArray("discounts")) {
				if (s(d, "city_code").equals(s(b, "discount.city_code"))) {
					r.add("discount", obj("id", s(d, "id"), "name", s(d, "name")));
				}
			}
			return r;
		}
		// profile and money
		case "8023": {
			JsonArray list = new JsonArray();
			for (JsonElement c : list(user(b), "coupons")) {
				if (!c.getAsJsonObject().get("used").getAsBoolean()) {
					list.add(c);
				}
			}
			r.add("coupons", list);
			return r;
		}
		case "8025": {
			JsonObject u = user(b);
			JsonObject template = null;
			for (JsonElement c : seed.getAsJsonArray("coupons")) {
				if (s(c, "pwdcode").equalsIgnoreCase(s(b, "pwdcode").trim())) {
					template = c.getAsJsonObject().deepCopy();
				}
			}
			check(template != null, "优惠码无效");
			for (JsonElement c : list(u, "coupons")) {
				check(!s(c, "pwdcode").equals(s(template, "pwdcode")), "该优惠券已绑定");
			}
			template.addProperty("coupon_id", nextId("C"));
			template.addProperty("used", false);
			list(u, "coupons").add(template);
			return ok("绑定成功");
		}
		case "8071": { // type 1 with a vehicle_id: the common drivers of that vehicle; type 2: all of them
			JsonObject u = user(b);
			JsonArray list = new JsonArray();
			for (JsonElement id : list(u, "drivers")) {
				JsonObject d = drivers.get(id.getAsString());
				if (s(b, "vehicle_id").isEmpty() || !"1".equals(s(b, "type")) || s(b, "vehicle_id").equals(s(d, "vehicle_id"))) {
					list.add(driverCard(d, u));
				}
			}
			r.add("drivers", list);
			return r;
		}
		case "8073": {
			JsonObject u = user(b), d = byDriverPhone(s(b, "mobile_no"));
			check(!list(u, "drivers").contains(d.get("driver_id")), "该司机已是常用司机");
			list(u, "drivers").add(s(d, "driver_id"));
			return ok("添加成功");
		}
		case "8075":
			r.add("driver", driverCard(byDriverPhone(s(b, "mobile_no")), null));
			return r;
		case "t1": {
			JsonObject u = user(b);
			JsonArray ids = b.getAsJsonArray("driver_ids");
			check(ids != null && ids.size() > 0, "请选择司机");
			ids.forEach(id -> list(u, "drivers").remove(id));
			return ok("删除成功");
		}
		case "t3": { // the drivers who served this user's orders, marked if already common
			JsonObject u = user(b);
			JsonArray list = new JsonArray();
			List<String> seen = new ArrayList<>();
			for (JsonObject o : newestFirst(orders.values())) {
				String id = s(o, "driver_id");
				if (s(u, "user_id").equals(s(o, "user_id")) && drivers.containsKey(id) && !seen.contains(id)) {
					seen.add(id);
					JsonObject card = driverCard(drivers.get(id), u);
					boolean common = list(u, "drivers").contains(card.get("driver_id"));
					card.addProperty("isComonDriver", common);
					card.addProperty("comonDriver", common);
					list.add(card);
				}
			}
			r.add("drivers", list);
			return r;
		}
		case "8044": {
			JsonObject u = user(b);
			r.addProperty("c_amount", s(u, "c_amount"));
			r.addProperty("a_amount", s(u, "c_amount"));
			r.addProperty("rebate", s(u, "rebate"));
			r.add("consumeDetails", page(reversed(list(u, "transactions")), b));
			return r;
		}
		case "8045": {
			JsonObject u = user(b);
			double amount = num(s(b, "amount"));
			check(amount > 0, "请输入提现金额");
			check(amount <= num(s(u, "c_amount")) + 0.001, "提现金额不能大于账户余额");
			spend(u, -amount, "8");
			return ok("提现申请已提交");
		}
		case "9001":
			// The tn answered here is this server's own payment order number. In UnionPay's mobile
			// payment, the tn is issued by UnionPay's platform for the merchant's order.
			r.addProperty("tn", payment(b, s(b, "orderAmount"), s(b, "order_id"), "9001"));
			return r;
		case "9002":
			r.addProperty("order_id", payment(b, s(b, "orderAmount"), s(b, "order_id"), "9002"));
			r.addProperty("orderAmount", s(b, "orderAmount"));
			return r;
		case "t5":
			r.add("weChatPay", obj("outTradeNo", payment(b, s(b, "weChatPay.totalFee"), s(b, "weChatPay.objId"), "wechat")));
			return r;
		case "t6": {
			JsonObject p = payments.get(s(b, "outTradeNo"));
			check(p != null, "商户订单号不存在");
			// The prepay id here is random text made by this server. In WeChat Pay, a prepay id is
			// issued by WeChat's unified-order API, not made up by the merchant's server.
			String prepayId = "wx" + UUID.randomUUID().toString().replace("-", "").substring(0, 24);
			p.addProperty("prepayId", prepayId);
			r.addProperty("prepayId", prepayId);
			r.addProperty("tradeType", s(b, "tradeType"));
			r.add("appParams", obj("prepayId", prepayId));
			return r;
		}
		case "8008":
			r.add("scores", page(reversed(list(user(b), "scores")), b));
			return r;
		case "8010": {
			String typeId = s(b, "goods.type_id");
			JsonArray list = new JsonArray();
			for (JsonElement g : seed.getAsJsonArray("goods")) {
				if (typeId.isEmpty() || "0".equals(typeId) || typeId.equals(s(g, "type_id"))) {
					list.add(g);
				}
			}
			r.add("goods", page(list, b));
			return r;
		}
		case "8012":
			return exchange(b);
		case "8039":
			r.add("scoreOrderList", page(reversed(list(user(b), "exchanges")), b));
			return r;
		// messages and referral
		case "8014": { // msg_type 1 order notices, 2 system notices; listing them marks them read
			JsonArray list = new JsonArray();
			for (JsonElement m : reversed(list(user(b), "messages"))) {
				if (s(m, "msg_type").equals(s(b, "msg_type"))) {
					m.getAsJsonObject().addProperty("read", true);
					list.add(m);
				}
			}
			r.add("messages", page(list, b));
			return r;
		}
		case "8028": {
			JsonObject u = user(b);
			check(!s(b, "feedback.content").trim().isEmpty(), "意见不能为空,请重新输入");
			list(u, "feedback").add(obj("content", s(b, "feedback.content"), "time", now()));
			return ok("意见已提交成功，谢谢你的支持");
		}
		case "8062": {
			JsonObject u = user(b), invite = seed.getAsJsonObject("invite");
			r.add("userRecommendBean", obj("title", s(invite, "title"), "content", s(invite, "content"),
					"recommendAddress", base() + "invite?uid=" + s(u, "user_id"), "photoPath", ""));
			return r;
		}
		case "8064": {
			JsonArray rebates = list(user(b), "rebates");
			double total = 0;
			for (JsonElement e : rebates) {
				total += num(s(e, "returnMoney"));
			}
			r.add("rebatesList", rebates);
			r.addProperty("totalMoney", money(total));
			return r;
		}
		case "8072": { // state 0 refused (terms not agreed), 1 already recommended or a driver already, 2 done
			JsonObject u = user(b);
			String phone = s(b, "mobile_no");
			check(phone.matches("1\\d{10}"), "手机号码格式不正确");
			boolean known = false;
			for (JsonObject d : drivers.values()) {
				known |= phone.equals(s(d, "mobile_no"));
			}
			for (JsonObject other : users.values()) {
				for (JsonElement e : list(other, "recommends")) {
					known |= phone.equals(s(e, "mobile_no"));
				}
			}
			String state = !"1".equals(s(b, "is_add")) ? "0" : known ? "1" : "2";
			if (state.equals("2")) {
				list(u, "recommends").add(obj("mobile_no", phone, "state", "待注册", "award", "0"));
			}
			r.addProperty("state", state);
			r.add("drivers", list(u, "recommends"));
			return r;
		}
		case "8074":
			r.add("drivers", list(user(b), "recommends"));
			return r;
		case "8033":
			r.add("addresses", list(user(b), "addresses"));
			return r;
		case "8034": {
			JsonObject u = user(b), a = b.getAsJsonObject("address");
			check(a != null && !s(a, "address_info").isEmpty(), "请填写地址");
			JsonObject saved = a.deepCopy();
			saved.addProperty("address_id", nextId("A"));
			list(u, "addresses").add(saved);
			r.add("addresses", list(u, "addresses"));
			return r;
		}
		case "8036": {
			JsonObject u = user(b);
			JsonArray addresses = list(u, "addresses");
			boolean removed = false;
			for (int i = addresses.size() - 1; i >= 0; i--) {
				if (s(addresses.get(i), "address_id").equals(s(b, "address.address_id"))) {
					addresses.remove(i);
					removed = true;
				}
			}
			check(removed, "地址不存在");
			r.add("addresses", addresses);
			return r;
		}
		default:
			throw new Refusal(REFUSED, "不支持的请求");
		}
	}

	// ---- rules that span several requests ----

	private JsonObject login(JsonObject u, String token, String message) {
		String session = UUID.randomUUID().toString().replace("-", "");
		sessions.put(s(u, "user_id"), session);
		JsonObject r = ok(message);
		r.add("user", view(u));
		r.addProperty("token", token.isEmpty() ? session.substring(0, 16) : token);
		r.addProperty("sessionId", session);
		return r;
	}

	/** A new account: the seed's new_user defaults, overlaid by the given fields. */
	private JsonObject newUser(JsonObject fields) {
		JsonObject u = seed.getAsJsonObject("new_user").deepCopy();
		u.addProperty("user_id", String.valueOf(10001 + users.size()));
		for (String key : USER_LISTS) {
			u.add(key, new JsonArray());
		}
		for (Map.Entry<String, JsonElement> e : fields.deepCopy().entrySet()) {
			u.add(e.getKey(), e.getValue());
		}
		for (JsonElement n : seed.getAsJsonArray("notices")) {
			JsonObject m = n.getAsJsonObject().deepCopy();
			m.addProperty("msg_type", "2");
			m.addProperty("read", false);
			list(u, "messages").add(m);
		}
		users.put(s(u, "user_id"), u);
		return u;
	}

	/** What the user beans read: the public fields, the coupon count and the unread count. */
	private JsonObject view(JsonObject u) {
		JsonObject v = new JsonObject();
		USER_FIELDS.forEach(key -> v.add(key, u.get(key)));
		int coupons = 0, unread = 0;
		for (JsonElement c : list(u, "coupons")) {
			coupons += c.getAsJsonObject().get("used").getAsBoolean() ? 0 : 1;
		}
		for (JsonElement m : list(u, "messages")) {
			unread += m.getAsJsonObject().get("read").getAsBoolean() ? 0 : 1;
		}
		v.addProperty("coupon", String.valueOf(coupons));
		v.addProperty("msg_unread", String.valueOf(unread));
		return v;
	}

	/**
	 * The price: the starting price covers starting_unit km, each further km costs unit_price; the
	 * options asked for (dispatch, with_car, insurance on support_value, none when that is empty)
	 * add the seed's fees; a bound, unused coupon whose threshold (req) is met comes off. The
	 * distance is the one sent, else the straight line from the sender to the receiver.
	 */
	private JsonObject quote(JsonObject o, JsonObject u) {
		check(o != null, "请求数据格式错误");
		JsonObject v = vehicle(s(o, "vehicle_id")), fees = seed.getAsJsonObject("fees");
		check(v != null, "请选择车型");
		double km = num(s(o, "distance"));
		if (!(km >= 0)) {
			km = km(num(s(o, "latitude")), num(s(o, "longitude")), num(s(o, "r_latitude")), num(s(o, "r_longitude")));
		}
		check(km >= 0, "无法计算距离");
		double price = num(s(v, "starting_price")) + Math.max(0, km - num(s(v, "starting_unit"))) * num(s(v, "unit_price"));
		double dispatch = "1".equals(s(o, "dispatch")) ? fees.get("dispatch").getAsDouble() : 0;
		double withCar = "1".equals(s(o, "with_car")) ? fees.get("with_car").getAsDouble() : 0;
		double insured = num(s(o, "support_value")), support = "1".equals(s(o, "is_support")) && insured > 0 ? insured * fees.get("support_rate").getAsDouble() : 0;
		double total = price + dispatch + withCar + support;
		JsonObject coupon = coupon(u, s(o, "coupon_id"));
		if (coupon != null && total >= num(s(coupon, "req"))) {
			total = Math.max(0, total - num(s(coupon, "amount")));
		}
		return obj("price", money(total), "dispatch_price", money(dispatch), "with_car_price", money(withCar),
				"support_price", money(support));
	}

	/** 8005/8066: stored with an order id; online pay modes (4 Alipay, 5 UnionPay, 7 WeChat) wait for payment. */
	private JsonObject placeOrder(String cmd, JsonObject b) {
		JsonObject u = user(b), o = b.getAsJsonObject("order");
		try {
			check(o != null, "请求数据格式错误");
			JsonObject v = vehicle(s(o, "vehicle_id"));
			check(v != null, "请选择车型");
			boolean move = "8066".equals(cmd) || "MH".equals(s(v, "activity"));
			JsonArray receivers = o.has("receivers") && o.get("receivers").isJsonArray() ? o.getAsJsonArray("receivers") : new JsonArray();
			check(!s(o, "sender_add").isEmpty() && !s(o, "sender_no").isEmpty(), "请填写发货地址和电话");
			check(move || !s(o, "receiver_add").isEmpty() || receivers.size() > 0, "请填写收货地址");
			check(!"2".equals(s(o, "type")) || !s(o, "reserve_time").isEmpty(), "请选择预约时间");
			JsonObject q = quote(o, u);
			double price = num(s(o, "price"));
			if (!(price >= 0)) {
				price = num(s(q, "price"));
			}
			String payMode = s(o, "pay_mode");
			if ("6".equals(payMode)) {
				check(num(s(u, "c_amount")) + 0.001 >= price, "账户余额不足，请选择其他支付方式");
			}
			JsonObject order = o.deepCopy();
			if (receivers.size() == 0) { // the screens read receivers only when there are some (multi-point)
				order.remove("receivers");
			}
			String id = nextId("");
			order.addProperty("order_id", id);
			order.addProperty("bill_no", "B" + id);
			order.addProperty("classify", move ? "5" : receivers.size() > 1 ? "4" : "1");
			order.addProperty("type", s(o, "type").isEmpty() ? "1" : s(o, "type"));
			order.addProperty("transport", s(o, "transport").isEmpty() ? "0" : s(o, "transport"));
			order.addProperty("cargo_type", s(o, "cargo_type").isEmpty() ? "7" : s(o, "cargo_type"));
			order.addProperty("price", money(price));
			order.addProperty("real_price", money(price));
			order.addProperty("dispatch_price", s(q, "dispatch_price"));
			order.addProperty("insurance_price", s(q, "support_price"));
			order.addProperty("vehicle_name", s(v, "name"));
			order.addProperty("vehicle_pic", s(v, "vehicle_pic1"));
			order.addProperty("with_car", "0");
			order.addProperty("comment_state", "0");
			order.addProperty("invoice", "0");
			order.addProperty("submit_time", now());
			order.addProperty("driver_id", "1".equals(s(b, "driver.type")) ? s(b, "driver.driver_id") : "");
			order.add("path", new JsonArray());
			JsonObject coupon = coupon(u, s(o, "coupon_id"));
			if (coupon != null) {
				coupon.addProperty("used", true);
			}
			if ("6".equals(payMode)) {
				spend(u, -price, "1");
			}
			orders.put(id, order);
			moveOn(order, Arrays.asList("4", "5", "7").contains(payMode) ? "9" : "1");
			JsonObject r = ok("下单成功");
			r.add("order", obj("order_id", id));
			return r;
		} catch (Refusal refusal) {
			throw new Refusal(ORDER_REFUSED, refusal.getMessage());
		}
	}

	/** Sets an order's state, gives it the nearest driver once taken, and records the track and a notice. */
	private void moveOn(JsonObject o, String state) {
		int code = (int) num(state);
		check(code >= 1 && code < STATES.length, "订单状态不正确");
		if (code >= 2 && code <= 6 && !drivers.containsKey(s(o, "driver_id"))) {
			double lat = num(s(o, "latitude")), lng = num(s(o, "longitude"));
			JsonObject best = null;
			for (JsonObject d : drivers.values()) { // the nearest driver, one with the order's vehicle first
				best = best == null || fit(o, d, lat, lng) < fit(o, best, lat, lng) ? d : best;
			}
			o.addProperty("driver_id", s(best, "driver_id"));
		}
		o.addProperty("state", state);
		if (code == 3) {
			o.addProperty("pickup_time", now());
		} else if (code == 5) {
			o.addProperty("distribution_time", now());
		}
		JsonObject d = drivers.get(s(o, "driver_id"));
		String lat = code == 5 ? s(o, "r_latitude") : d != null ? s(d, "latitude") : s(o, "latitude");
		String lng = code == 5 ? s(o, "r_longitude") : d != null ? s(d, "longitude") : s(o, "longitude");
		o.getAsJsonArray("path").add(obj("des", STATES[code], "latitude", lat, "longitude", lng, "time", now()));
		JsonObject u = users.get(s(o, "user_id"));
		if (u != null) {
			list(u, "messages").add(obj("msg_type", "1", "order_id", s(o, "order_id"), "submit_time", now(),
					"msg_content", "您的订单" + s(o, "order_id") + "：" + STATES[code], "read", false));
		}
	}

	private static double fit(JsonObject o, JsonObject d, double lat, double lng) {
		double km = km(lat, lng, d);
		return (Double.isNaN(km) ? 0 : km) + (s(d, "vehicle_id").equals(s(o, "vehicle_id")) ? 0 : 100000);
	}

	/** A finished, not yet rated order takes stars 1-5; comment_state is what OrderDetailActivity reads. */
	private void rate(JsonObject o, int stars) {
		check(stars >= 1 && stars <= 5, "请为司机师傅评分");
		check("5".equals(s(o, "state")), "订单未完成，不能评价");
		check("0".equals(s(o, "comment_state")), "已评价，不能再次评价");
		o.addProperty("comment_state", stars == 5 ? "1" : stars == 4 ? "2" : stars == 3 ? "4" : "3");
		o.addProperty("comment_star", String.valueOf(stars));
	}

	/** 8012: points must cover score × quantity, and the stock the quantity. */
	private JsonObject exchange(JsonObject b) {
		JsonObject u = user(b), good = null;
		for (JsonElement g : seed.getAsJsonArray("goods")) {
			good = s(g, "pro_id").equals(s(b, "score_order.pro_id")) ? g.getAsJsonObject() : good;
		}
		check(good != null, "商品不存在");
		int count = (int) num(s(b, "score_order.pro_num")), cost = count * (int) num(s(good, "score"));
		check(count >= 1, "请填写兑换数量");
		check(!s(b, "score_order.receiver").isEmpty() && !s(b, "score_order.mobile_no").isEmpty()
				&& !s(b, "score_order.address").isEmpty(), "请填写收货人、电话和地址");
		check(count <= num(s(good, "stock")), "库存不足");
		check(cost <= num(s(u, "c_score")), "积分不足，无法兑换");
		good.addProperty("stock", String.valueOf((int) num(s(good, "stock")) - count));
		u.addProperty("c_score", String.valueOf((int) num(s(u, "c_score")) - cost));
		String id = nextId("S");
		list(u, "exchanges").add(obj("pro_id", s(good, "pro_id"), "pro_name", s(good, "pro_name"), "pro_pic",
				s(good, "pro_pic"), "pro_num", String.valueOf(count), "score", String.valueOf(cost), "buy_time", now()));
		list(u, "scores").add(obj("score_id", id, "type", "2", "score_num", String.valueOf(cost), "desc",
				"兑换" + s(good, "pro_name"), "order_id", "", "score_order", id, "time", now()));
		JsonObject r = ok("兑换成功，我们将尽快为你寄出");
		r.add("user", obj("a_score", s(u, "a_score"), "c_score", s(u, "c_score")));
		return r;
	}

	/** A payment order: a number and nothing more; nothing is ever paid. */
	private String payment(JsonObject b, String amount, String orderId, String channel) {
		JsonObject u = user(b);
		check(num(amount) > 0, "支付金额不正确");
		String id = nextId("P");
		payments.put(id, obj("user_id", s(u, "user_id"), "amount", amount, "order_id", orderId, "channel", channel,
				"paid", "0"));
		return id;
	}

	/** Changes the balance by delta and records a transaction of the given type (1 spend, 7 refund, 8 withdraw). */
	private void spend(JsonObject u, double delta, String type) {
		u.addProperty("c_amount", money(num(s(u, "c_amount")) + delta));
		list(u, "transactions").add(obj("type", type, "amount", money(Math.abs(delta)), "time", now()));
	}

	private List<JsonObject> near(JsonObject b) {
		double lat = num(s(b, "user.latitude")), lng = num(s(b, "user.longitude"));
		check(!Double.isNaN(lat) && !Double.isNaN(lng), "无法获取当前位置");
		List<JsonObject> list = new ArrayList<>();
		for (JsonObject d : drivers.values()) {
			if (km(lat, lng, d) <= seed.get("near_km").getAsDouble()) {
				list.add(d);
			}
		}
		list.sort(Comparator.comparingDouble(d -> km(lat, lng, d)));
		return list;
	}

	/** A driver as Response8071/8075 and the served-drivers list read it. */
	private JsonObject driverCard(JsonObject d, JsonObject u) {
		int served = 0;
		for (JsonObject o : orders.values()) {
			served += u != null && s(u, "user_id").equals(s(o, "user_id")) && s(d, "driver_id").equals(s(o, "driver_id")) ? 1 : 0;
		}
		JsonObject v = vehicle(s(d, "vehicle_id"));
		return obj("driver_id", s(d, "driver_id"), "name", s(d, "driver_name"), "mobile_no", s(d, "mobile_no"),
				"car_no", s(d, "car_no"), "car_name", v == null ? "" : s(v, "name"), "face_pic", s(d, "face_pic"),
				"server_count", u == null ? s(d, "order_count") : String.valueOf(served));
	}

	private JsonObject byDriverPhone(String phone) {
		for (JsonObject d : drivers.values()) {
			if (s(d, "mobile_no").equals(phone)) {
				return d;
			}
		}
		throw new Refusal(REFUSED, "不存在该司机");
	}

	private JsonObject byPhone(String phone) {
		for (JsonObject u : users.values()) {
			if (s(u, "mobile_no").equals(phone)) {
				return u;
			}
		}
		return null;
	}

	/** The user the request names (user_id anywhere in the body, or userId / recommendUserId). */
	private JsonObject user(JsonObject b) {
		JsonObject u = users.get(userId(b));
		check(u != null, "用户不存在，请重新登录");
		return u;
	}

	/** An order by id or bill number; when the request names a user, it must be theirs. */
	private JsonObject order(JsonObject b, String id, String billNo) {
		JsonObject found = orders.get(id);
		for (JsonObject o : orders.values()) {
			found = found == null && !billNo.isEmpty() && billNo.equals(s(o, "bill_no")) ? o : found;
		}
		String uid = userId(b);
		check(found != null && (uid.isEmpty() || uid.equals(s(found, "user_id"))), "订单不存在");
		return found;
	}

	private JsonObject coupon(JsonObject u, String couponId) {
		if (u != null) {
			for (JsonElement c : list(u, "coupons")) {
				if (s(c, "coupon_id").equals(couponId) && !c.getAsJsonObject().get("used").getAsBoolean()) {
					return c.getAsJsonObject();
				}
			}
		}
		return null;
	}

	private JsonObject vehicle(String id) {
		for (JsonElement v : seed.getAsJsonArray("vehicles")) {
			if (s(v, "vehicle_id").equals(id)) {
				return v.getAsJsonObject();
			}
		}
		return null;
	}

	private static boolean invoiceable(JsonObject o) {
		return "5".equals(s(o, "state")) && !"1".equals(s(o, "invoice"));
	}

	// ---- small helpers ----

	private static String userId(JsonElement e) {
		if (e.isJsonArray()) {
			for (JsonElement x : e.getAsJsonArray()) {
				String id = userId(x);
				if (!id.isEmpty()) {
					return id;
				}
			}
		} else if (e.isJsonObject()) {
			for (Map.Entry<String, JsonElement> x : e.getAsJsonObject().entrySet()) {
				String id = Arrays.asList("user_id", "userId", "recommendUserId").contains(x.getKey())
						&& x.getValue().isJsonPrimitive() ? x.getValue().getAsString() : userId(x.getValue());
				if (!id.isEmpty()) {
					return id;
				}
			}
		}
		return "";
	}

	/** The text at a dotted path ("user.mobile_no"), "" when absent or null. */
	static String s(JsonElement e, String path) {
		for (String key : path.split("\\.")) {
			if (e == null || !e.isJsonObject()) {
				return "";
			}
			e = e.getAsJsonObject().get(key);
		}
		return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
	}

	private static JsonArray list(JsonObject u, String key) {
		return u.getAsJsonArray(key);
	}

	private static JsonObject obj(Object... pairs) {
		JsonObject o = new JsonObject();
		for (int i = 0; i < pairs.length; i += 2) {
			Object value = pairs[i + 1];
			o.add((String) pairs[i], value instanceof Boolean ? new JsonPrimitive((Boolean) value) : new JsonPrimitive(String.valueOf(value)));
		}
		return o;
	}

	private static JsonObject ok(String message) {
		return obj("result", "0000", "message", message);
	}

	private static JsonObject fail(String code, String message) {
		return obj("result", code, "message", message);
	}

	private static void check(boolean rule, String message) {
		if (!rule) {
			throw new Refusal(REFUSED, message);
		}
	}

	private static boolean given(String header) {
		return header != null && !header.isEmpty() && !"null".equals(header);
	}

	/** query.start items skipped, then query.limit items (all when absent). */
	private static JsonArray page(JsonArray all, JsonObject b) {
		int start = Math.max(0, (int) num(s(b, "query.start"))), limit = (int) num(s(b, "query.limit"));
		JsonArray page = new JsonArray();
		for (int i = start; i < all.size() && (limit <= 0 || page.size() < limit); i++) {
			page.add(all.get(i));
		}
		return page;
	}

	private static JsonArray reversed(JsonArray list) {
		JsonArray out = new JsonArray();
		for (int i = list.size() - 1; i >= 0; i--) {
			out.add(list.get(i));
		}
		return out;
	}

	private static List<JsonObject> newestFirst(java.util.Collection<JsonObject> all) {
		List<JsonObject> list = new ArrayList<>(all);
		Collections.reverse(list);
		return list;
	}

	/** A number from text, NaN when it isn't one. */
	static double num(String text) {
		try {
			return Double.parseDouble(text.trim());
		} catch (NumberFormatException e) {
			return Double.NaN;
		}
	}

	private static String money(double value) {
		return String.format(Locale.ROOT, "%.2f", value);
	}

	private static double km(double lat, double lng, JsonObject d) {
		return km(lat, lng, num(s(d, "latitude")), num(s(d, "longitude")));
	}

	/** Straight-line (great-circle) distance in km. */
	static double km(double lat1, double lng1, double lat2, double lng2) {
		double p = Math.PI / 180, a = Math.pow(Math.sin((lat2 - lat1) * p / 2), 2)
				+ Math.cos(lat1 * p) * Math.cos(lat2 * p) * Math.pow(Math.sin((lng2 - lng1) * p / 2), 2);
		return 12742 * Math.asin(Math.sqrt(a));
	}

	private String nextId(String prefix) {
		return prefix + new SimpleDateFormat("yyyyMMdd", Locale.ROOT).format(new Date()) + String.format("%04d", ++seq);
	}

	private static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date());
	}
}
