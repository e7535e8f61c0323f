package standin;

import com.peldevik.utils.Encrypt1;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.CRC32;
import java.util.zip.Deflater;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/**
 * STAND-IN for the cn.solvario SDK's account, charge and customer-service servers (sign-in and
 * billing services, not rebuilt), on loopback: HTTP on 18020, the chat socket on 18021; its
 * https:// addresses (bank cards, yeepay) go to the same handler through {@link SolvarioTlsServer}.
 * It reads the SDK's own request format (JSON encoded with Encrypt1 key "4", then gzip, the
 * request in "requestId") and answers in kind. Accounts live in memory. Charges stay unpaid:
 * nothing is confirmed as paid unless a test calls {@link #setPaid(boolean)}.
 */
public class SolvarioServer implements HttpHandler {
	public static final int PORT = 18020;
	public static final int CHAT_PORT = 18021;
	private static HttpServer server;
	private static SolvarioServer handler;
	private static volatile boolean paid = false;
	private static int chatPort = CHAT_PORT;

	private final Map<String, JSONObject> accounts = new HashMap<String, JSONObject>();
	private int nextId = 10001;
	private int nextOrder = 1;
	private final java.util.Set<String> cardOrders = new java.util.HashSet<String>();

	/**
	 * Starts it once and points the SDK at it (the "solvario.server" setting). When another process
	 * already holds a port, a free one is taken instead and the setting names that one.
	 */
	public static synchronized void start() throws IOException {
		if (server == null) {
			try {
				server = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
			} catch (BindException e) {
				server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
			}
			handler = new SolvarioServer();
			server.createContext("/", handler);
			server.start();
			ServerSocket socket;
			try {
				socket = new ServerSocket(CHAT_PORT, 50, InetAddress.getByName("127.0.0.1"));
			} catch (BindException e) {
				socket = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
			}
			chatPort = socket.getLocalPort();
			final ServerSocket chat = socket;
			Thread accept = new Thread(new Runnable() {
				public void run() {
					while (true) {
						try {
							final Socket client = chat.accept();
							Thread t = new Thread(new Runnable() {
								public void run() {
									chat(client);
								}
							});
							t.setDaemon(true);
							t.start();
						} catch (IOException e) {
							return;
						}
					}
				}
			}, "solvario-chat");
			accept.setDaemon(true);
			accept.start();
		}
		SolvarioTlsServer.start(handler);
		System.setProperty("solvario.server", base());
	}

	/** For tests only: whether charges count as paid. */
	public static void setPaid(boolean value) {
		paid = value;
	}

	private static String base() {
		return "http://127.0.0.1:" + server.getAddress().getPort();
	}

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		try {
			String path = exchange.getRequestURI().getPath();
			String query = exchange.getRequestURI().getQuery();
			if (path.endsWith("command.action")) { // yeepay: the card order's state, unpaid
				String order = param(query, "p2_Order");
				String state = order == null || !cardOrders.contains(order) ? "-1" : paid ? "1" : "0";
				String lines = "r0_Cmd=Buy\nr1_Code=" + state + "\nr6_Order=" + order + "\nr3_Amt="
						+ param(query, "p3_Amt") + "\nrq_ReturnMsg=" + ("1".equals(state) ? "支付成功" : "订单未支付") + "\n";
				send(exchange, 200, lines.getBytes("utf-8"), "text/plain; charset=utf-8");
			} else if ("POST".equals(exchange.getRequestMethod()) && path.endsWith(".action")) {
				JSONObject request = new JSONObject(Encrypt1.decode(
						new String(gunzip(exchange.getRequestBody()), "utf-8"), "4"));
				JSONObject reply = new JSONObject();
				answer(param(query, "requestId"), request, reply);
				send(exchange, 200, gzip(Encrypt1.encode(reply.toString(), "4").getBytes("utf-8")),
						"text/html");
			} else if (path.endsWith("getAddrInfo.ads")) {
				JSONObject address = new JSONObject().put("a", "127.0.0.1").put("b", chatPort)
						.put("c", "");
				send(exchange, 200, Encrypt1.encode(address.toString(), "4").getBytes("utf-8"),
						"text/html");
			} else if (path.endsWith("imageCode.action")) {
				send(exchange, 200, captcha(png(path)).getBytes("utf-8"), "text/plain");
			} else if (path.endsWith(".png")) {
				send(exchange, 200, png(path), "image/png");
			} else if (path.endsWith(".apk")) {
				// an empty zip archive stands for the game's APK
				byte[] zip = new byte[22];
				zip[0] = 'P';
				zip[1] = 'K';
				zip[2] = 5;
				zip[3] = 6;
				send(exchange, 200, zip, "application/vnd.android.package-archive");
			} else if (path.endsWith(".ogg")) {
				send(exchange, 200, "OggS".getBytes("utf-8"), "audio/ogg");
			} else {
				String html = "<html><body><h3>" + path + "</h3><p>stand-in page</p></body></html>";
				send(exchange, 200, html.getBytes("utf-8"), "text/html; charset=utf-8");
			}
		} catch (JSONException e) {
			send(exchange, 400, new byte[0], "text/plain");
		}
	}

	private synchronized void answer(String requestId, JSONObject request, JSONObject reply)
			throws JSONException {
		JSONObject session = request.optJSONObject("b");
		JSONObject operate = request.optJSONObject("i");
		JSONObject result = new JSONObject().put("a", 0);
		reply.put("f", result);
		int id = requestId == null ? -1 : Integer.parseInt(requestId);
		switch (id) {
		case 0: { // register
			String name = session.optString("b", "");
			if (accounts.containsKey(name)) {
				result.put("a", 1).put("b", "该帐号已被注册");
			} else {
				JSONObject account = newAccount(name, session.optString("c"));
				result.put("b", "注册成功").put("c", bindInfo());
				reply.put("b", sessionOf(account, null));
			}
			break;
		}
		case 1: { // login
			JSONObject account = accounts.get(session.optString("b", ""));
			if (account == null) {
				result.put("a", 2).put("b", "帐号不存在");
			} else if (!account.getString("c").equals(session.optString("c"))) {
				result.put("a", 3).put("b", "密码错误，请重新输入");
			} else {
				result.put("b", "登录成功").put("c", bindInfo());
				reply.put("b", sessionOf(account, null));
			}
			break;
		}
		case 10: { // quick (guest) login
			String password = String.valueOf(100000 + nextId);
			JSONObject account = newAccount("guest" + nextId, md5Base64(password));
			result.put("b", "登录成功").put("c", bindInfo());
			reply.put("b", sessionOf(account, password));
			break;
		}
		case 9: { // change password
			JSONObject account = accounts.get(session.optString("b", ""));
			if (account == null || !account.getString("c").equals(session.optString("c"))) {
				result.put("a", 3).put("b", "原密码错误");
			} else {
				account.put("c", session.optString("j"));
				result.put("b", "密码修改成功");
			}
			break;
		}
		case 6: // online refresh: base data and pay settings
			result.put("m", basicInfo().toString()).put("o", 0)
					.put("k", new JSONObject().put("appId", "solvario-standin")
							.put("appKey", "standin").put("payList", "[]").toString());
			break;
		case 15: // base data
			result.put("c", basicInfo().toString());
			break;
		case 27: // quick charge check: open; with no SMS channel of its own ("b" not "0") the player picks a channel
			reply.put("i", new JSONObject().put("a", operate == null ? 0 : operate.optInt("a")).put("b", "1"));
			// the channels it serves, as for 8
		case 8: { // payment channels
			JSONArray channels = new JSONArray();
			channels.put(channel(13, "支付宝", 2, null));
			channels.put(channel(22, "微信支付", 11, null).put("f", "{}"));
			channels.put(channel(1, "点卡充值", 1, "10.0,20.0,30.0,50.0,100.0"));
			channels.put(channel(9, "网页充值", 9, null).put("f", base() + "/charge/web.html"));
			channels.put(channel(12, "话费支付", 12, null));
			channels.put(channel(20, "银行卡快捷支付", 8, "10.0,20.0,30.0,50.0,100.0"));
			reply.put("g", channels);
			break;
		}
		case 3: { // charge order: created, not paid
			String order = "SO" + (nextOrder++);
			JSONObject charge = request.optJSONObject("c");
			int money = charge == null ? 0 : charge.optInt("e");
			result.put("b", "订单已提交").put("c", order).put("n", order)
					.put("p", "out_trade_no=\"" + order + "\"&total_fee=\"" + money + "\"");
			break;
		}
		case 38: { // the player's bound bank cards; a saved card asks for its three digits ("g")
			JSONObject account = accounts.get(session.optString("b", ""));
			JSONArray cards = account == null ? null : account.optJSONArray("cards");
			if (cards != null && cards.length() > 0) {
				reply.put("q", cards);
			}
			result.put("g", 1);
			break;
		}
		case 39: // charge with a new card: the card is bound to the player
		case 40: { // charge with a bound card
			JSONObject account = accounts.get(session.optString("b", ""));
			JSONObject card = request.optJSONObject(id == 39 ? "d" : "q");
			JSONObject charge = request.optJSONObject("c");
			if (account == null || card == null || charge == null) {
				result.put("a", 1).put("b", "请先登录");
				break;
			}
			if (id == 39) {
				String number = Encrypt1.decode(card.optString("a"), "4");
				JSONObject bound = new JSONObject().put("a", "card" + nextOrder)
						.put("c", "银行卡 尾号" + number.substring(Math.max(0, number.length() - 4)));
				account.put("cards", (account.has("cards") ? account.getJSONArray("cards") : new JSONArray()).put(bound));
			} else if (indexOfCard(account, card.optString("a")) < 0) {
				result.put("a", 1).put("b", "该银行卡未绑定");
				break;
			}
			String order = "SO" + (nextOrder++);
			cardOrders.add(order);
			result.put("b", "订单已提交").put("c", order)
					.put("d", "p0_Cmd=Buy&p2_Order=" + order + "&p3_Amt=" + charge.optInt("e"));
			break;
		}
		case 41: { // unbind a bank card
			JSONObject account = accounts.get(session.optString("b", ""));
			JSONObject card = request.optJSONObject("q");
			int index = account == null || card == null ? -1 : indexOfCard(account, card.optString("a"));
			if (index < 0) {
				result.put("a", 1).put("b", "该银行卡未绑定");
			} else {
				account.getJSONArray("cards").remove(index);
				result.put("b", "解绑成功");
			}
			break;
		}
		case 11: // pay result report
		case 34:
			if (paid) {
				result.put("b", "支付成功");
			} else {
				result.put("a", 1).put("b", "订单未支付");
			}
			break;
		case 16: { // send an SMS code
			result.put("c", new JSONObject().put("a", "123456").put("b", 120).put("c", 60).toString());
			break;
		}
		case 17: { // bind the phone
			JSONObject args = new JSONObject(operate.optString("b", "{}"));
			JSONObject account = accounts.get(session.optString("b", ""));
			if (account != null) {
				account.put("k", args.optString("a"));
			}
			result.put("b", "绑定成功");
			break;
		}
		case 26: { // unbind the phone
			JSONObject account = accounts.get(session.optString("b", ""));
			if (account != null) {
				account.remove("k");
			}
			result.put("c", "解除绑定成功");
			break;
		}
		case 20: // game list
		case 43: { // exit ads
			JSONArray apps = new JSONArray();
			apps.put(app(101, "斗地主"));
			apps.put(app(102, "象棋"));
			reply.put("j", apps);
			break;
		}
		case 21: { // one game's details
			JSONObject app = request.optJSONObject("j");
			int product = app == null ? 101 : app.optInt("a", 101);
			reply.put("k", new JSONObject().put("a", product)
					.put("b", base() + "/shot/" + product + "_1.png;" + base() + "/shot/" + product + "_2.png")
					.put("c", base() + "/app/" + product + ".apk").put("e", "一款休闲游戏")
					.put("f", 4).put("g", 0).put("h", "Android 2.2以上"));
			break;
		}
		case 31: // the game's SMS amounts
			result.put("c", new JSONObject().put("a", "10,20,30,50,100").toString());
			break;
		case 44: // VIP check
			reply.put("r", new JSONObject().put("a", "").put("b", 1).put("c", ""));
			break;
		case 25: // SMS wallet info
		case 33: // SMS order
		case 47:
			result.put("a", 1).put("b", "暂未开通");
			break;
		default: // reports, logout, valid user and the like
			break;
		}
	}

	private static int indexOfCard(JSONObject account, String name) {
		JSONArray cards = account.optJSONArray("cards");
		for (int i = 0; cards != null && i < cards.length(); i++) {
			if (cards.optJSONObject(i).optString("a").equals(name)) {
				return i;
			}
		}
		return -1;
	}

	private JSONObject newAccount(String name, String passwordMd5) throws JSONException {
		JSONObject account = new JSONObject().put("a", nextId++).put("b", name).put("c", passwordMd5);
		accounts.put(name, account);
		return account;
	}

	private static JSONObject sessionOf(JSONObject account, String plainPassword) throws JSONException {
		String time = String.valueOf(System.currentTimeMillis() / 1000);
		JSONObject session = new JSONObject().put("a", account.getInt("a"))
				.put("b", account.getString("b")).put("g", time)
				.put("h", "key" + account.getInt("a"))
				.put("i", md5Base64(account.getString("b") + time));
		if (plainPassword != null) {
			session.put("c", plainPassword);
		}
		if (account.has("k")) {
			session.put("k", account.getString("k"));
		}
		return session;
	}

	private static String bindInfo() throws JSONException {
		return new JSONObject().put("a", 0).put("b", 0).put("c", 7).put("d", "10,20,30,50,100").toString();
	}

	private static JSONObject basicInfo() throws JSONException {
		return new JSONObject().put("a", "400-000-0000").put("b", "10000")
				.put("c", base() + "/wap/game.html").put("d", base() + "/wap/sdk.html")
				.put("e", "400-000-0001").put("f", "10001").put("h", base() + "/page/faq.html")
				.put("i", "10658000").put("j", "MM").put("k", "10658000")
				.put("o", 1).put("p", 0).put("r", 1)
				.put("s", base() + "/check/account").put("t", base() + "/check/game")
				.put("u", base() + "/page/protocol.html").put("v", base() + "/page/privacy.html")
				.put("w", "400-000-0000").put("x", "QQ 10000").put("y", 0)
				.put("z", "工商银行,建设银行").put("b1", "solvario-standin").put("c1", "standin");
	}

	private static JSONObject channel(int paymentId, String name, int type, String amounts)
			throws JSONException {
		JSONObject channel = new JSONObject().put("a", paymentId).put("b", name)
				.put("c", name).put("g", type);
		if (amounts != null) {
			channel.put("e", amounts);
		}
		return channel;
	}

	private static JSONObject app(int id, String name) throws JSONException {
		return new JSONObject().put("a", id).put("b", name)
				.put("d", base() + "/app/" + id + ".apk").put("e", base() + "/icon/" + id + ".png")
				.put("f", "1.0").put("c", 1.5).put("g", "com.example.game" + id).put("h", 0)
				.put("l", 1).put("n", name + "，好玩的休闲游戏");
	}

	/** The chat: auth state on connect, heartbeats answered, each text answered by a push. */
	private static void chat(Socket socket) {
		try {
			DataInputStream in = new DataInputStream(socket.getInputStream());
			OutputStream out = socket.getOutputStream();
			ByteArrayOutputStream auth = new ByteArrayOutputStream();
			auth.write(0);
			auth.write(1);
			field(auth, 1, "客服01".getBytes("utf-8"));
			auth.write(2);
			auth.write(30);
			auth.write(3);
			auth.write(3);
			out.write(packet(0, auth.toByteArray()));
			out.flush();
			while (true) {
				int type = in.read();
				if (type < 0 || type == 3) {
					break;
				}
				if (type == 4) {
					out.write(4);
					out.flush();
					continue;
				}
				byte[] body = new byte[in.readUnsignedShort()];
				in.readFully(body);
				if (type == 2) {
					String text = "";
					int p = 0;
					while (p < body.length) {
						int field = body[p++];
						int len = ((body[p] & 0xff) << 8) | (body[p + 1] & 0xff);
						if (field == 1) {
							text = new String(body, p + 2, len, "utf-8");
						}
						p += 2 + len;
					}
					ByteArrayOutputStream push = new ByteArrayOutputStream();
					field(push, 0, "客服01".getBytes("utf-8"));
					field(push, 1, ("您好，已收到：" + text).getBytes("utf-8"));
					push.write(3);
					push.write(0);
					out.write(packet(1, push.toByteArray()));
					out.flush();
				}
			}
		} catch (IOException e) {
			// the client went away
		} finally {
			try {
				socket.close();
			} catch (IOException e) {
			}
		}
	}

	private static void field(ByteArrayOutputStream out, int field, byte[] value) {
		out.write(field);
		out.write(value.length >> 8);
		out.write(value.length);
		out.write(value, 0, value.length);
	}

	private static byte[] packet(int type, byte[] body) {
		byte[] packet = new byte[body.length + 3];
		packet[0] = (byte) type;
		packet[1] = (byte) (body.length >> 8);
		packet[2] = (byte) body.length;
		System.arraycopy(body, 0, packet, 3, body.length);
		return packet;
	}

	private static String param(String query, String name) {
		if (query == null) {
			return null;
		}
		for (String part : query.split("&")) {
			if (part.startsWith(name + "=")) {
				return part.substring(name.length() + 1);
			}
		}
		return null;
	}

	static String md5Base64(String text) {
		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
			return Base64.getEncoder().encodeToString(md.digest(text.getBytes("utf-8")));
		} catch (Exception e) {
			return text;
		}
	}

	static byte[] gzip(byte[] data) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		GZIPOutputStream out = new GZIPOutputStream(bytes);
		out.write(data);
		out.close();
		return bytes.toByteArray();
	}

	static byte[] gunzip(InputStream in) throws IOException {
		GZIPInputStream gin = new GZIPInputStream(in);
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		int n;
		while ((n = gin.read(buffer)) > 0) {
			bytes.write(buffer, 0, n);
		}
		return bytes.toByteArray();
	}

	/**
	 * The captcha image as the SDK reads it (BitmapLoader2): Base64 text with a filler character
	 * at each of the fixed positions that the reader skips.
	 */
	static String captcha(byte[] image) {
		String base64 = Base64.getEncoder().encodeToString(image);
		int[] fillers = { 6, 7, 8, 23, 24, 25, 26, 57, 58, 59, 110, 111, 112 };
		StringBuilder text = new StringBuilder(base64);
		for (int position : fillers) {
			text.insert(position, '*');
		}
		return text.toString();
	}

	/** A small solid PNG whose colour follows the path. */
	private static byte[] png(String path) throws IOException {
		int w = 80;
		int h = 32;
		int rgb = path.hashCode() | 0x404040;
		byte[] raw = new byte[h * (1 + w * 3)];
		for (int y = 0; y < h; y++) {
			int row = y * (1 + w * 3);
			for (int x = 0; x < w; x++) {
				raw[row + 1 + x * 3] = (byte) (rgb >> 16);
				raw[row + 2 + x * 3] = (byte) (rgb >> 8);
				raw[row + 3 + x * 3] = (byte) rgb;
			}
		}
		Deflater deflater = new Deflater();
		deflater.setInput(raw);
		deflater.finish();
		ByteArrayOutputStream idat = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		while (!deflater.finished()) {
			idat.write(buffer, 0, deflater.deflate(buffer));
		}
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		png.write(new byte[] { (byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n' });
		chunk(png, "IHDR", new byte[] { 0, 0, 0, (byte) w, 0, 0, 0, (byte) h, 8, 2, 0, 0, 0 });
		chunk(png, "IDAT", idat.toByteArray());
		chunk(png, "IEND", new byte[0]);
		return png.toByteArray();
	}

	private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
		out.write(new byte[] { (byte) (data.length >> 24), (byte) (data.length >> 16),
				(byte) (data.length >> 8), (byte) data.length });
		byte[] t = type.getBytes("ascii");
		out.write(t);
		out.write(data);
		CRC32 crc = new CRC32();
		crc.update(t);
		crc.update(data);
		long c = crc.getValue();
		out.write(new byte[] { (byte) (c >> 24), (byte) (c >> 16), (byte) (c >> 8), (byte) c });
	}

	private static void send(HttpExchange exchange, int status, byte[] body, String type)
			throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(status, body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}
}
