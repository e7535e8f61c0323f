/*
 * Holds outgoing bytes for one SocketChannel until the channel can take them. write appends under
 * the buffer lock from any thread; flush, called from the selector loop, writes as much as the
 * channel accepts and keeps the rest. init must run before any other method.
 */
package com.evteza.net2;

import com.evteza.GoldenFlower.c.Logger2;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.SocketChannel;

final class WriteBuffer {
	private SocketChannel channel;
	private ByteArrayOutputStream buffer;

	public WriteBuffer() {
		channel = null;
		buffer = null;
	}

	public final void reset() {
		try {
			buffer.reset();
			buffer.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public final boolean init(SocketChannel channel) {
		this.channel = channel;
		buffer = new ByteArrayOutputStream(10240);
		buffer.reset();
		return true;
	}

	public final boolean write(byte[] data) {
		synchronized (buffer) {
			try {
				buffer.write(data);
				buffer.flush();
			} catch (IOException e) {
				e.printStackTrace();
				return false;
			}
		}
		return true;
	}

	public final boolean flush() {
		try {
			synchronized (buffer) {
				int count = buffer.size();
				byte[] data = buffer.toByteArray();
				ByteBuffer byteBuffer = ByteBuffer.allocateDirect(count);
				byteBuffer.put(data);
				byteBuffer.flip();
				// A non-blocking write may send only part of the data. With 100 bytes pending and
				// 60 written, the remaining 40 are moved to the front of the buffer for the next
				// flush.
				int bytesWritten = channel.write(byteBuffer);
				if (bytesWritten > 0) {
					int left = count - bytesWritten;
					if (left > 0) {
						byte[] temp = new byte[left];
						try {
							System.arraycopy(data, bytesWritten, temp, 0, left);
						} catch (IndexOutOfBoundsException e) {
							Logger2.info("SOCKET", "数组拷贝越界3处！");
						}
						buffer.reset();
						buffer.write(temp);
						buffer.flush();
					} else {
						byteBuffer.clear();
						buffer.reset();
						buffer.flush();
					}
				} else if (bytesWritten < 0) {
					return false;
				} else {
					// Nothing was accepted, so all pending bytes stay for the next writable event.
					byteBuffer.clear();
					buffer.flush();
				}
			}
		} catch (IOException e) {
			return false;
		}
		return true;
	}

	/**
	 * canWrite uses this size to decide whether a flush is needed.
	 */
	public final int pendingSize() {
		synchronized (buffer) {
			return buffer.size();
		}
	}
}
