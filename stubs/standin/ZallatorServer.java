package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.zallator.sdk.common.utils.AesUtil;
import com.zallator.sdk.common.utils.HttpRequester;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;

/**
 * Stand-in for the zallator pay SDK's server (a billing service, not rebuilt), on loopback.
 * It reads the SDK's own request format (AES then gzip, the request type in "r") with the SDK's
 * own AesUtil and answers in kind. Payments stay unpaid: it never confirms a charge unless a test
 * calls {@link #setPaid(boolean)}.
 */
public class ZallatorServer implements HttpHandler {
	public static final int PORT = 18030;
	private static HttpServer server;
	private static volatile boolean paid = false;
	private static volatile boolean listsChannels = true;
	private int accounts = 0;

	/** Starts it once and points the SDK at it (the "zallator.server" setting). */
	public static synchronized void start() throws IOException {
		System.setProperty("zallator.server", "http://127.0.0.1:" + PORT);
		if (server != null) {
			return;
		}
		try {
			server = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
		} catch (java.net.BindException e) {
			return; // already serving, started by another test sandbox of this JVM
		}
		server.createContext("/a", new ZallatorServer());
		server.start();
	}

	/** For tests only: whether pay results and purchases count as paid. */
	public static void setPaid(boolean value) {
		paid = value;
	}

	/** For tests only: whether the pay list names its channels (a successful reply without them when not). */
	public static void setChannels(boolean value) {
		listsChannels = value;
	}

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		String query = exchange.getRequestURI().getQuery();
		int r = 0;
		for (String part : query == null ? new String[0] : query.split("&")) {
			if (part.startsWith("r=")) {
				r = Integer.parseInt(part.substring(2));
			}
		}
		JSONObject reply = new JSONObject();
		try {
			byte[] body = AesUtil.decrypt(HttpRequester.gunzip(exchange.getRequestBody()));
			JSONObject request = new JSONObject(new String(body, "utf-8"));
			answer(r, request, reply);
		} catch (Exception e) {
			result(reply, -1, "bad request: " + e);
		}
		byte[] out = HttpRequester.gzipCompress(AesUtil.encrypt(reply.toString().getBytes("utf-8")));
		exchange.sendResponseHeaders(200, out.length);
		OutputStream os = exchange.getResponseBody();
		os.write(out);
		os.close();
	}

	private void answer(int r, JSONObject request, JSONObject reply) throws Exception {
		switch (r) {
		case 57: { // fast login: hands out an account when the device has none
			JSONObject login = request.getJSONObject("GameFastLogin");
			String account = login.optString("a", "");
			if (account.length() == 0) {
				account = "guest" + (++accounts);
			}
			JSONObject resp = new JSONObject();
			resp.put("a", account);
			resp.put("b", "pw" + account.hashCode());
			resp.put("c", "token-" + account);
			resp.put("g", "17");
			JSONArray gifts = new JSONArray();
			gifts.put(new JSONObject().put("a", 1).put("b", "Welcome gift").put("c", "A free gift").put("d", 1).put("e", 0));
			resp.put("l", gifts.toString());
			reply.put("GameFastLoginResp", resp);
			reply.put("Session", new JSONObject().put("a", "token-" + account));
			result(reply, 0, "");
			break;
		}
		case 51: { // the pay channels for the amount asked
			double amount = request.getJSONObject("ChargeStyle").optDouble("d", 0);
			if (!listsChannels) {
				reply.put("ChargeStyleResp", new JSONObject().put("a", ""));
				result(reply, 0, "");
				break;
			}
			JSONArray channels = new JSONArray();
			JSONArray sms = new JSONArray();
			sms.put(new JSONObject().put("a", "10658000").put("b", "PAY" + (int) amount).put("f", "SMS " + (int) amount)
					.put("h", "<b>" + amount + "</b>").put("j", 0));
			channels.put(new JSONObject().put("a", 17).put("b", "SMS").put("c", "Pay by SMS").put("e", "1000,500")
					.put("h", sms.toString()));
			channels.put(new JSONObject().put("a", 3).put("b", "Card").put("c", "Pay by card").put("e", "1000,500"));
			reply.put("ChargeStyleResp", new JSONObject().put("a", "").put("b", channels.toString()));
			result(reply, 0, "");
			break;
		}
		case 53: // a pay result report: acknowledged; it counts as paid only when a test said so
			result(reply, 0, paid ? "paid" : "unpaid");
			break;
		case 62: // notices
			JSONArray notices = new JSONArray();
			notices.put(new JSONObject().put("a", 7).put("b", "Notice").put("c", "News from the game").put("f", 1));
			reply.put("noticeResp", new JSONObject().put("a", notices.toString()).put("b", 60));
			result(reply, 0, "");
			break;
		case 63: { // gift cash: the free welcome gift is granted, anything to buy stays unpaid
			int giftId = request.getJSONObject("GiftCash").optInt("a");
			boolean granted = giftId == 1 || paid;
			reply.put("GiftCashResp", new JSONObject().put("a", 0).put("b", granted ? 1 : 0)
					.put("c", granted ? "" : "unpaid").put("f", granted ? "order-" + giftId : ""));
			result(reply, 0, "");
			break;
		}
		default:
			result(reply, 0, "");
		}
	}

	private static void result(JSONObject reply, int code, String message) {
		try {
			reply.put("Result", new JSONObject().put("a", code).put("b", message));
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
