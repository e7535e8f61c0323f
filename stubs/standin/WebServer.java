package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * STAND-IN (not the game's web servers): HTTP on 127.0.0.1:18080 for the addresses the settings
 * point at this machine.
 *   POST /upload/<path>     keeps the uploaded picture (the request body) under /pic/<path>, where the
 *                           lobby reads it (e.g. /upload/avatar/0/10001.jpg is /pic/avatar/0/10001.jpg)
 *   GET  /pic/...           an uploaded picture, else 404 (the client then keeps its default avatar)
 *   GET  /push/pushcheck    the push notice set by {@link #pushNotice} (JSON), else an empty body
 *   GET  /update/app.apk    the update package (a few bytes that stand for it)
 *   any  /ztagent           answers the statistics posts with {@link #agentStatus}
 */
public final class WebServer {
	public static final int PORT = 18080;
	public static final String BASE = "http://127.0.0.1:" + PORT + "/";
	/** Files kept by path, e.g. "/pic/avatar/1/42.jpg". */
	public static final Map<String, byte[]> files = new ConcurrentHashMap<String, byte[]>();
	/** The notice the push check answers, e.g. {"type":0,"hint":..,"title":..,"text":..,"url":..,"interval":3}. */
	public static volatile String pushNotice;
	/** The status the statistics posts get: 200, or e.g. 503 for a test's agent that is down. */
	public static volatile int agentStatus = 200;
	private static com.sun.net.httpserver.HttpServer server;

	public static synchronized void start() {
		if (server != null) {
			return;
		}
		try {
			server = com.sun.net.httpserver.HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), PORT), 20);
		} catch (IOException e) {
			System.err.println("HTTP stand-in on port " + PORT + ": " + e);
			return;
		}
		files.put("/update/app.apk", "stand-in update package".getBytes());
		server.createContext("/", new HttpHandler() {
			@Override
			public void handle(HttpExchange ex) throws IOException {
				try {
					serve(ex);
				} finally {
					ex.close();
				}
			}
		});
		server.start();
	}

	static void serve(HttpExchange ex) throws IOException {
		String path = ex.getRequestURI().getPath();
		byte[] body = readAll(ex.getRequestBody());
		if (path.startsWith("/upload/")) {
			files.put("/pic/" + path.substring(8), body);
			send(ex, 200, "{\"succ\":0}".getBytes());
		} else if (path.startsWith("/push/pushcheck")) {
			String notice = pushNotice;
			send(ex, 200, notice == null ? new byte[0] : notice.getBytes("UTF-8"));
		} else if (path.startsWith("/ztagent")) {
			send(ex, agentStatus, new byte[0]);
		} else if (files.containsKey(path)) {
			send(ex, 200, files.get(path));
		} else {
			send(ex, 404, new byte[0]);
		}
	}

	private static void send(HttpExchange ex, int code, byte[] body) throws IOException {
		ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
		if (body.length > 0) {
			OutputStream out = ex.getResponseBody();
			out.write(body);
			out.close();
		}
	}

	private static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		int n;
		while ((n = in.read(buf)) > 0) {
			out.write(buf, 0, n);
		}
		return out.toByteArray();
	}

	private WebServer() {
	}
}
