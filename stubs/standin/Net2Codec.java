package standin;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * STAND-IN (not the game's server): the binary framing of com.evteza.net2 for the loopback stand-in servers.
 *
 * A frame, as SocketConnection.encodeFrame writes it and ReadBuffer reads it (all ints 4 bytes little-endian):
 *   "ZJH.demo" (PacketCodec.MAGIC), bodyLen, bodyLen + 32, options (0), checksum, 0, 0, then the body;
 *   body = 0, packet id, data length, data.  The client hands (id, data) to the Packet registered for id.
 *
 * Use:
 *   public class MyServer extends Net2Codec.Server {
 *       public MyServer() { super(18010); }
 *       protected void onPacket(Client c, int id, byte[] data) throws IOException {
 *           Net2Codec.In in = new Net2Codec.In(data);  int userId = in.i32();
 *           c.send(1234, new Net2Codec.Out().i32(0).str("name", 32).bytes());
 *       }
 *   }
 *   new MyServer().start();   // (once; StandIns.start() does this for every stand-in)
 * Client.send may also be called from other threads (pushes); broadcast() sends to every client.
 */
public final class Net2Codec {
	public static final byte[] MAGIC = "ZJH.demo".getBytes();
	public static final Charset UTF8 = Charset.forName("UTF-8");

	/** One packet: the id and its data. */
	public static final class Packet {
		public final int id;
		public final byte[] data;
		Packet(int id, byte[] data) { this.id = id; this.data = data; }
	}

	/** Reads one frame; null at end of stream. Frames with a bad magic are an IOException. */
	public static Packet read(InputStream is) throws IOException {
		DataInputStream in = new DataInputStream(is);
		byte[] head = new byte[32];
		try {
			in.readFully(head);
		} catch (java.io.EOFException e) {
			return null;
		}
		for (int i = 0; i < 8; i++) {
			if (head[i] != MAGIC[i]) throw new IOException("bad magic");
		}
		ByteBuffer h = ByteBuffer.wrap(head, 8, 24).order(ByteOrder.LITTLE_ENDIAN);
		int bodyLen = h.getInt();
		int frameLen = h.getInt();
		if (bodyLen < 12 || frameLen != bodyLen + 32) throw new IOException("bad frame length " + bodyLen);
		byte[] body = new byte[bodyLen];
		in.readFully(body);
		ByteBuffer b = ByteBuffer.wrap(body).order(ByteOrder.LITTLE_ENDIAN);
		b.getInt();
		int id = b.getInt();
		int len = b.getInt();
		byte[] data = new byte[Math.max(0, Math.min(len, bodyLen - 12))];
		b.get(data);
		return new Packet(id, data);
	}

	/** The whole frame of one packet (options 0, so no checksum is checked). */
	public static byte[] frame(int id, byte[] data) {
		if (data == null) data = new byte[0];
		int bodyLen = data.length + 12;
		ByteBuffer b = ByteBuffer.allocate(bodyLen + 32).order(ByteOrder.LITTLE_ENDIAN);
		b.put(MAGIC).putInt(bodyLen).putInt(bodyLen + 32).putInt(0).putInt(0).putInt(0).putInt(0);
		b.putInt(0).putInt(id).putInt(data.length).put(data);
		return b.array();
	}

	public static void write(OutputStream os, int id, byte[] data) throws IOException {
		os.write(frame(id, data));
		os.flush();
	}

	/** Little-endian writer for packet data. */
	public static final class Out {
		private final ByteArrayOutputStream out = new ByteArrayOutputStream();
		public Out i8(int v) { out.write(v); return this; }
		public Out i16(int v) { out.write(v); out.write(v >> 8); return this; }
		public Out i32(int v) { for (int i = 0; i < 4; i++) out.write(v >> (8 * i)); return this; }
		public Out i64(long v) { for (int i = 0; i < 8; i++) out.write((int) (v >> (8 * i))); return this; }
		/** Fixed-width string, zero padded (BytesParser.readString(len)). */
		public Out str(String s, int len) {
			byte[] b = s == null ? new byte[0] : s.getBytes(UTF8);
			byte[] f = new byte[len];
			System.arraycopy(b, 0, f, 0, Math.min(b.length, len));
			return raw(f);
		}
		public Out raw(byte[] b) { out.write(b, 0, b.length); return this; }
		public byte[] bytes() { return out.toByteArray(); }
	}

	/** Little-endian reader for packet data. */
	public static final class In {
		private final ByteBuffer b;
		public In(byte[] data) { b = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN); }
		public int left() { return b.remaining(); }
		public int i8() { return b.get(); }
		public int i16() { return b.getShort(); }
		public int i32() { return b.getInt(); }
		public long i64() { return b.getLong(); }
		public byte[] raw(int n) { byte[] r = new byte[n]; b.get(r); return r; }
		/** Fixed-width string up to its first zero byte. */
		public String str(int len) {
			byte[] r = raw(len);
			int n = 0;
			while (n < len && r[n] != 0) n++;
			return new String(r, 0, n, UTF8);
		}
	}

	/** A loopback server of net2 frames: one thread per client, each packet to onPacket. */
	public abstract static class Server extends Thread {
		protected final int port;
		protected final List<Client> clients = new CopyOnWriteArrayList<Client>();
		private ServerSocket server;

		protected Server(int port) {
			super("standin-" + port);
			this.port = port;
			setDaemon(true);
		}

		/** The whole seconds, rounded up, until a phase that ends at the given time. */
		protected static int secondsUntil(long end) {
			return (int) Math.max(0, (end - System.currentTimeMillis() + 999) / 1000);
		}

		/** Binds now (so a client may connect at once) and starts accepting; a second start is ignored. */
		@Override
		public synchronized void start() {
			if (server != null) return;
			try {
				server = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
				server.setReuseAddress(true);
			} catch (IOException e) {
				System.err.println("stand-in on port " + port + ": " + e);
				return;
			}
			super.start();
		}

		@Override
		public void run() {
			while (true) {
				try {
					final Client c = new Client(server.accept());
					clients.add(c);
					Thread t = new Thread("standin-" + port + "-client") {
						@Override
						public void run() {
							try {
								onConnect(c);
								Packet p;
								while ((p = read(c.socket.getInputStream())) != null) {
									onPacket(c, p.id, p.data);
								}
							} catch (IOException e) {
								// the client went away
							} finally {
								clients.remove(c);
								c.close();
								onClose(c);
							}
						}
					};
					t.setDaemon(true);
					t.start();
				} catch (IOException e) {
					return;
				}
			}
		}

		protected void onConnect(Client c) throws IOException {
		}

		protected abstract void onPacket(Client c, int id, byte[] data) throws IOException;

		protected void onClose(Client c) {
		}

		public void broadcast(int id, byte[] data) {
			for (Client c : clients) {
				c.send(id, data);
			}
		}
	}

	/** One connected client; attach any per-client state to {@link #state}. */
	public static final class Client {
		public final Socket socket;
		public Object state;

		Client(Socket socket) { this.socket = socket; }

		public synchronized void send(int id, byte[] data) {
			try {
				write(socket.getOutputStream(), id, data);
			} catch (IOException e) {
				close();
			}
		}

		public void close() {
			try {
				socket.close();
			} catch (IOException e) {
				// closed already
			}
		}
	}

	private Net2Codec() {
	}
}
