package com.evteza.c.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.evteza.GoldenFlower.c.PacketCodec;
import com.evteza.GoldenFlower.com.GameApplication;
import com.evteza.b.ReceiveListener;
import com.evteza.d.JsonMessage;
import com.evteza.d.Message2;

import java.io.ByteArrayOutputStream;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.zip.GZIPOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.Accounts;
import standin.JsonServer;

/** The JSON socket: frames cut from the byte stream, replies routed by "type", a request through the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SocketMessageManagerTest {
	final List<String> got = new CopyOnWriteArrayList<String>();
	final ReceiveListener listener = new ReceiveListener() {
		@Override
		public void onReceived(Message2 message) {
			got.add(((JsonMessage) message).getJson().optString("type") + ":" + ((JsonMessage) message).getJson().optInt("n"));
		}
	};

	static byte[] gzipFrame(String text) throws Exception {
		ByteArrayOutputStream zipped = new ByteArrayOutputStream();
		GZIPOutputStream gz = new GZIPOutputStream(zipped);
		gz.write(text.getBytes("UTF-8"));
		gz.close();
		byte[] framed = PacketCodec.wrapPacket(zipped.toByteArray());
		framed[8] = 1;
		return framed;
	}

	static byte[] join(byte[]... parts) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		for (byte[] p : parts) {
			out.write(p, 0, p.length);
		}
		return out.toByteArray();
	}

	@Test
	public void framesAreCutFromTheStreamAndRoutedByType() throws Exception {
		SocketMessageManager manager = SocketMessageManager.getInstance();
		manager.registerCallback("ARsp", listener);
		manager.registerCallback("BRsp", listener);
		byte[] third = PacketCodec.wrapPacket("{\"type\":\"ARsp\",\"n\":3}".getBytes());
		byte[] chunk = join("xx".getBytes(), PacketCodec.wrapPacket("{\"type\":\"ARsp\",\"n\":1}".getBytes()),
				gzipFrame("{\"type\":\"BRsp\",\"n\":2}"), PacketCodec.wrapPacket("{\"type\":\"Heartbeat\"}".getBytes()),
				PacketCodec.wrapPacket("{\"type\":\"CRsp\",\"n\":9}".getBytes()), java.util.Arrays.copyOf(third, 15));

		manager.onBytesReceived(chunk);
		assertEquals(2, got.size());
		assertEquals("ARsp:1", got.get(0));
		assertEquals("BRsp:2", got.get(1));

		manager.onBytesReceived(java.util.Arrays.copyOfRange(third, 15, third.length));
		assertEquals("ARsp:3", got.get(2));
		assertEquals(3, got.size());
	}

	@Test
	public void aFrameThatFailsToDecodeIsSkippedAndTheNextIsRouted() throws Exception {
		SocketMessageManager manager = SocketMessageManager.getInstance();
		manager.registerCallback("ARsp", listener);
		// marked compressed, but its body is plain text
		byte[] bad = PacketCodec.wrapPacket("{\"type\":\"ARsp\",\"n\":3}".getBytes());
		bad[8] = 1;
		manager.onBytesReceived(join(bad, PacketCodec.wrapPacket("{\"type\":\"ARsp\",\"n\":4}".getBytes())));
		assertEquals("[ARsp:4]", got.toString());
		manager.onBytesReceived(PacketCodec.wrapPacket("{\"type\":\"ARsp\",\"n\":5}".getBytes()));
		assertEquals("[ARsp:4, ARsp:5]", got.toString());
	}

	@Test
	public void aRequestGoesThroughTheSocketAndItsReplyComesBack() throws Exception {
		new JsonServer().start();
		GameApplication app = GameApplication.getInstance();
		app.setSid(Accounts.openSession(Accounts.player(901, "json")));
		app.init();
		SocketMessageManager.getInstance().start();
		List<String> types = new CopyOnWriteArrayList<String>();
		GameRoomRequests.getGameRoomConfigs(0, "1.0", new ReceiveListener() {
			@Override
			public void onReceived(Message2 message) {
				types.add(message.getType());
			}
		});
		// The heartbeat thread connects at most once every 10 seconds, so the reply may take longer.
		for (int i = 0; i < 600 && types.isEmpty(); i++) {
			Thread.sleep(50);
		}
		assertTrue(types.toString(), types.contains("GetGameRoomConfigsRsp"));
		assertTrue(SocketMessageManager.getInstance().isOpened());
		SocketMessageManager.getInstance().stop();
	}
}
