package com.evteza.net2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.evteza.GoldenFlower.c.BytesParser;
import com.evteza.utils.ByteUtils;

import java.io.IOException;
import java.io.OutputStream;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.Net2Codec;

/** The binary game socket: framing both ways, and the screen that added its listener last hearing its events. */
@RunWith(RobolectricTestRunner.class)
public class NetManagerTest {
	static final int PORT = 18101;

	/** Packet 78: one int. */
	public static class Reply extends Packet {
		int value;

		@Override
		public void onData(byte[] data) {
			value = new BytesParser(data).readInt();
		}
	}

	static class Ask extends Packet {
		final int value;

		Ask(int value) {
			this.value = value;
			setId(77);
		}

		@Override
		public byte[] getBody() {
			return ByteUtils.int2Bytes(value, 2);
		}
	}

	/** Answers 77 with 78 (value + 1); on 79 it sends junk, two frames in one write and a frame in two writes. */
	static class Server extends Net2Codec.Server {
		Server() {
			super(PORT);
		}

		@Override
		protected void onPacket(Net2Codec.Client c, int id, byte[] data) throws IOException {
			int v = new Net2Codec.In(data).i32();
			if (id == 77) {
				c.send(78, new Net2Codec.Out().i32(v + 1).bytes());
			} else if (id == 79) {
				byte[] a = Net2Codec.frame(78, new Net2Codec.Out().i32(100).bytes());
				byte[] b = Net2Codec.frame(78, new Net2Codec.Out().i32(101).bytes());
				byte[] d = Net2Codec.frame(78, new Net2Codec.Out().i32(102).bytes());
				OutputStream out = c.socket.getOutputStream();
				out.write(new byte[] { 'Z', 'J', 1, 2, 3 });
				byte[] two = new byte[a.length + b.length];
				System.arraycopy(a, 0, two, 0, a.length);
				System.arraycopy(b, 0, two, a.length, b.length);
				out.write(two);
				out.write(d, 0, 20);
				out.flush();
				pause(300);
				out.write(d, 20, d.length - 20);
				out.flush();
			}
		}

		static void pause(long ms) {
			try {
				Thread.sleep(ms);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		}
	}

	/** Names its callbacks as the lobby's login does. */
	static class LoginStyle implements NetListener {
		final List<Object> events = new CopyOnWriteArrayList<Object>();
		volatile Connection connection;

		@Override
		public void onConnection(int id, Connection c) {
			connection = c;
		}

		@Override
		public void onEvent(EventType type, Packet p) {
			events.add(type == EventType.SOCK_DATA ? Integer.valueOf(((Reply) p).value) : type);
		}
	}

	/** Names its callbacks as the wrSlot screen does. */
	static class SlotStyle implements NetListener {
		final List<Object> events = new CopyOnWriteArrayList<Object>();
		volatile Connection connection;

		@Override
		public void onConnectionCreated(int id, Connection c) {
			connection = c;
			events.add("created");
		}

		@Override
		public void onNetEvent(EventType type, Packet p) {
			events.add(type == EventType.SOCK_DATA ? Integer.valueOf(((Reply) p).value) : type);
		}
	}

	@BeforeClass
	public static void startServer() {
		new Server().start();
	}

	static void waitFor(List<?> list, Object item) throws InterruptedException {
		for (int i = 0; i < 100 && !list.contains(item); i++) {
			Thread.sleep(50);
		}
	}

	@Test
	public void packetsGoOutAndComeBackToTheNewestListener() throws Exception {
		// Connections other tests left open are closed first, so the events below are this test's.
		NetManager.getInstance().disconnect();
		Thread.sleep(500);
		LoginStyle login = new LoginStyle();
		SlotStyle slot = new SlotStyle();
		NetManager.getInstance().setListener(login);
		// a table's screen adds its listener before it connects: from then on it hears the socket events
		NetManager.getInstance().addListener(slot);
		NetManager.getInstance().registerPacket(Integer.valueOf(78), Reply.class);

		int id = NetManager.getInstance().connect("127.0.0.1", PORT);
		assertTrue(id > 0);
		waitFor(slot.events, EventType.SOCK_CONNECT);
		assertTrue(slot.events.contains("created"));
		assertTrue(slot.events.contains(EventType.SOCK_CONNECT));

		slot.connection.send(new Ask(41));
		waitFor(slot.events, Integer.valueOf(42));
		assertTrue(slot.events.contains(Integer.valueOf(42)));

		// Junk before a frame is skipped, two frames in one read give two packets, and a frame
		// split over two reads waits for its tail.
		Ask junk = new Ask(0);
		junk.setId(79);
		slot.connection.send(junk);
		waitFor(slot.events, Integer.valueOf(102));
		int first = slot.events.indexOf(Integer.valueOf(100));
		assertTrue(first > 0);
		assertEquals(Integer.valueOf(101), slot.events.get(first + 1));
		assertEquals(Integer.valueOf(102), slot.events.get(first + 2));

		NetManager.getInstance().disconnect();
		waitFor(slot.events, EventType.SOCK_CLOSE);
		assertTrue(slot.events.contains(EventType.SOCK_CLOSE));
		assertTrue(login.connection == null && login.events.isEmpty());
	}

	@Test
	public void aFailedConnectIsReportedAndLaterConnectsStillOpen() throws Exception {
		NetManager.getInstance().disconnect();
		Thread.sleep(500);
		SlotStyle slot = new SlotStyle();
		NetManager.getInstance().addListener(slot);
		// nothing listens on this port: the refused connect is reported as a close
		NetManager.getInstance().connect("127.0.0.1", PORT + 1);
		waitFor(slot.events, EventType.SOCK_CLOSE);
		assertTrue(slot.events.toString(), slot.events.contains(EventType.SOCK_CLOSE));

		// a host name that cannot be resolved opens nothing, and the next connect still opens
		slot.events.clear();
		NetManager.getInstance().connect("nosuchhost.invalid", PORT);
		NetManager.getInstance().connect("127.0.0.1", PORT);
		waitFor(slot.events, EventType.SOCK_CONNECT);
		assertTrue(slot.events.toString(), slot.events.contains(EventType.SOCK_CONNECT));
		NetManager.getInstance().disconnect();
	}

	@Test
	public void littleEndianIntsRoundTrip() {
		byte[] b = ByteUtils.int2Bytes(0x01020304, 2);
		assertEquals(4, b[0]);
		assertEquals(1, b[3]);
		assertEquals(0x01020304, ByteUtils.bytes2Int(b, 0, 4, 2));
		assertEquals(0x04030201, ByteUtils.bytes2Int(b, 0, 4, 1));
		assertEquals(-2, new BytesParser(ByteUtils.int2Bytes(-2, 2)).readInt());
	}
}
