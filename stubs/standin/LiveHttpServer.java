package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;

/**
 * STAND-IN (not the live SDK's update server): the fenberix live SDK's update check
 * (com.fenberix.live.sdk.interfaces.service.LiveService) on 127.0.0.1:18040, which assets/conf/fenberix.properties
 * names. GET /service?m=UPDATE answers the version on hand (the bundled SDK, version 134), so nothing is fetched;
 * GET /gift/NAME.png is a gift's or car's picture, a plain square whose colour comes from the name.
 */
public final class LiveHttpServer implements HttpHandler {
	public static final int PORT = 18040;
	static final String VERSION = "{\"verSionName\":\"fenberix_dynamic_live_sdk_1.3.4-201410171520.apk\",\"verSionNumber\":134}";
	private static HttpServer server;

	public static synchronized void start() throws IOException {
		if (server != null) {
			return;
		}
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
		server.createContext("/", new LiveHttpServer());
		server.start();
	}

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		if (path.startsWith("/gift/") && path.endsWith(".png")) {
			byte[] png = png(48, 0xff000000 | (path.hashCode() & 0xffffff));
			exchange.getResponseHeaders().set("Content-Type", "image/png");
			exchange.sendResponseHeaders(200, png.length);
			exchange.getResponseBody().write(png);
			exchange.close();
			return;
		}
		String query = exchange.getRequestURI().getQuery();
		boolean update = "/service".equals(path) && query != null && query.contains("m=UPDATE");
		byte[] body = (update ? VERSION : "not found").getBytes("UTF-8");
		exchange.getResponseHeaders().set("Content-Type", update ? "application/json" : "text/plain");
		exchange.sendResponseHeaders(update ? 200 : 404, body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}

	/** A square PNG of one colour (ARGB). */
	static byte[] png(int size, int argb) throws IOException {
		java.io.ByteArrayOutputStream raw = new java.io.ByteArrayOutputStream();
		for (int y = 0; y < size; y++) {
			raw.write(0);
			for (int x = 0; x < size; x++) {
				raw.write(argb >> 16);
				raw.write(argb >> 8);
				raw.write(argb);
				raw.write(argb >>> 24);
			}
		}
		java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
		out.write(new byte[] { (byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n' });
		java.nio.ByteBuffer header = java.nio.ByteBuffer.allocate(13).putInt(size).putInt(size);
		header.put((byte) 8).put((byte) 6).put((byte) 0).put((byte) 0).put((byte) 0);
		chunk(out, "IHDR", header.array());
		java.io.ByteArrayOutputStream z = new java.io.ByteArrayOutputStream();
		java.util.zip.DeflaterOutputStream deflate = new java.util.zip.DeflaterOutputStream(z);
		deflate.write(raw.toByteArray());
		deflate.close();
		chunk(out, "IDAT", z.toByteArray());
		chunk(out, "IEND", new byte[0]);
		return out.toByteArray();
	}

	private static void chunk(java.io.ByteArrayOutputStream out, String type, byte[] data) throws IOException {
		java.util.zip.CRC32 crc = new java.util.zip.CRC32();
		crc.update(type.getBytes("US-ASCII"));
		crc.update(data);
		out.write(java.nio.ByteBuffer.allocate(4).putInt(data.length).array());
		out.write(type.getBytes("US-ASCII"));
		out.write(data);
		out.write(java.nio.ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
	}
}
