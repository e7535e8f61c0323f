package com.evteza.net;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.SocketChannel;

/**
 * Reads what the socket holds and queues it for the dispatcher; frames are cut by
 * SocketMessageManager.
 */
final class ReadBuffer {
	private SocketChannel channel;

	public final boolean bind(SocketChannel channel) {
		this.channel = channel;
		return true;
	}

	/**
	 * False when the peer closed the socket or reading failed.
	 */
	public final boolean readFromSocket() {
		try {
			ByteBuffer buf = ByteBuffer.allocate(4096);
			int read = channel.read(buf);
			if (read < 0) {
				return false;
			}
			if (read > 0) {
				byte[] data = new byte[read];
				buf.flip();
				buf.get(data);
				NetSelector.getInstance().enqueue(data);
			}
			return true;
		} catch (IOException e) {
			return false;
		}
	}
}
