package standin;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.zip.GZIPInputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * STAND-IN (not the game's server): the JSON ("md") socket on 127.0.0.1:18002, framed as
 * com.evteza.GoldenFlower.c.PacketCodec does it: "ZJH.demo", a type byte (0 plain, 1 gzip), a
 * big-endian 4-byte length, then the UTF-8 JSON. Each request's "type" picks its handler; the reply
 * carries its own "type" (the client routes replies by it). A request whose "sid" names no session
 * of the login stand-in gets "AuthFailRsp"; a type with no handler gets "CommonRsp" with succ 1.
 *
 * Another part adds its requests from its own file, registered by one line in StandIns.start():
 *   JsonServer.on("SlotsStartReq", new JsonServer.Handler() {
 *       public void handle(JsonServer.Client c, Accounts.Player p, JSONObject req) throws JSONException {
 *           c.send(JsonServer.reply("SlotsStartRsp", 0).put("gold", p.gold));
 *       }
 *   });
 */
public final class JsonServer extends Thread {
	public static final int PORT = 18002;
	static final byte[] MAGIC = "ZJH.demo".getBytes();

	/** Answers one request type; p is the player of the request's session. */
	public interface Handler {
		void handle(Client c, Accounts.Player p, JSONObject req) throws JSONException;
	}

	private static final Map<String, Handler> handlers = new ConcurrentHashMap<String, Handler>();
	/** Requests received, oldest first (tests read them). */
	public static final List<JSONObject> received = new CopyOnWriteArrayList<JSONObject>();
	/** Speaker, system and user messages waiting to be pushed (tests and other stand-ins add them). */
	public static final List<JSONObject> systemMessages = new CopyOnWriteArrayList<JSONObject>();
	static final List<Client> clients = new CopyOnWriteArrayList<Client>();
	private ServerSocket server;

	public static void on(String requestType, Handler handler) {
		handlers.put(requestType, handler);
	}

	/** A reply object: {"type": type, "succ": succ}. */
	public static JSONObject reply(String type, int succ) throws JSONException {
		return new JSONObject().put("type", type).put("succ", succ);
	}

	/** Sends a push to every connected client. */
	public static void broadcast(JSONObject push) {
		for (Client c : clients) {
			c.send(push);
		}
	}

	public JsonServer() {
		super("standin-json");
		setDaemon(true);
		systemMessages.add(systemMessage(1, "欢迎", "欢迎来到游戏大厅！"));
		on("Heartbeat", new Handler() {
			@Override
			public void handle(Client c, Accounts.Player p, JSONObject req) throws JSONException {
				c.send(new JSONObject().put("type", "Heartbeat"));
			}
		});
		on("GetGameRoomConfigsReq", new Handler() {
			@Override
			public void handle(Client c, Accounts.Player p, JSONObject req) throws JSONException {
				c.send(reply("GetGameRoomConfigsRsp", 0).put("ver", req.optString("ver")));
				// The client asks with the id of the last system message it has; newer ones follow.
				JSONArray list = new JSONArray();
				int last = req.optInt("lsmid");
				for (JSONObject m : systemMessages) {
					if (m.getInt("id") > last) {
						list.put(m);
					}
				}
				if (list.length() > 0) {
					c.send(new JSONObject().put("type", "SystemMessagePush").put("list", list));
				}
				c.send(new JSONObject().put("type", "olsPush").put("ols", clients.size()));
			}
		});
	}

	public static JSONObject systemMessage(int id, String title, String content) {
		try {
			return new JSONObject().put("id", id).put("title", title).put("content", content).put("datetime",
					new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
	}

	@Override
	public synchronized void start() {
		if (server != null) {
			return;
		}
		try {
			server = new ServerSocket(PORT, 50, InetAddress.getByName("127.0.0.1"));
		} catch (IOException e) {
			System.err.println("JSON stand-in on port " + PORT + ": " + e);
			return;
		}
		super.start();
	}

	@Override
	public void run() {
		while (true) {
			final Client c;
			try {
				c = new Client(server.accept());
			} catch (IOException e) {
				return;
			}
			clients.add(c);
			Thread t = new Thread("standin-json-client") {
				@Override
				public void run() {
					try {
						String body;
						while ((body = read(c.socket.getInputStream())) != null) {
							dispatch(c, body);
						}
					} catch (IOException e) {
						// the client went away
					} finally {
						clients.remove(c);
						c.close();
					}
				}
			};
			t.setDaemon(true);
			t.start();
		}
	}

	static void dispatch(Client c, String body) {
		try {
			// The client's heartbeat is written with single quotes, which the JSON parser accepts.
			JSONObject req = new JSONObject(body);
			received.add(req);
			String type = req.optString("type");
			Handler h = handlers.get(type);
			Accounts.Player p = Accounts.bySession(req.optString("sid", null));
			if (p == null && !"Heartbeat".equals(type)) {
				c.send(reply("AuthFailRsp", 1).put("emsg", "未登录"));
			} else if (h == null) {
				c.send(reply("CommonRsp", 1).put("emsg", "不支持的请求 " + type));
			} else {
				h.handle(c, p, req);
			}
		} catch (JSONException e) {
			System.err.println("JSON stand-in: bad request " + body);
		}
	}

	/** One frame's text; null at end of stream. */
	public static String read(InputStream is) throws IOException {
		DataInputStream in = new DataInputStream(is);
		byte[] head = new byte[13];
		try {
			in.readFully(head);
		} catch (java.io.EOFException e) {
			return null;
		}
		for (int i = 0; i < 8; i++) {
			if (head[i] != MAGIC[i]) {
				throw new IOException("bad magic");
			}
		}
		int len = (head[9] & 0xFF) << 24 | (head[10] & 0xFF) << 16 | (head[11] & 0xFF) << 8 | (head[12] & 0xFF);
		byte[] body = new byte[len];
		in.readFully(body);
		if (head[8] == 1) {
			GZIPInputStream gz = new GZIPInputStream(new java.io.ByteArrayInputStream(body));
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[1024];
			int n;
			while ((n = gz.read(buf)) > 0) {
				out.write(buf, 0, n);
			}
			body = out.toByteArray();
		}
		return new String(body, "UTF-8");
	}

	/** The frame of one plain (type 0) message. */
	public static byte[] frame(String text) {
		try {
			byte[] body = text.getBytes("UTF-8");
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			out.write(MAGIC);
			out.write(0);
			out.write(new byte[] { (byte) (body.length >> 24), (byte) (body.length >> 16), (byte) (body.length >> 8),
					(byte) body.length });
			out.write(body);
			return out.toByteArray();
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	/** One connected client of the JSON socket. */
	public static final class Client {
		public final Socket socket;

		Client(Socket socket) {
			this.socket = socket;
		}

		public synchronized void send(JSONObject message) {
			try {
				OutputStream out = socket.getOutputStream();
				out.write(frame(message.toString()));
				out.flush();
			} catch (IOException e) {
				close();
			}
		}

		void close() {
			try {
				socket.close();
			} catch (IOException e) {
				// closed already
			}
		}
	}
}
