/*
 * Writes one whole message to a socket channel. The bytes are copied through a reusable stream
 * into a direct buffer, which is then written until nothing is left. init must run before write,
 * and release empties and closes the stream.
 */
package cn.solvario.sdk.net;

import cn.solvario.sdk.util.Logger;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.SocketChannel;

public class PacketWriter
{
	private SocketChannel channel = null;

	private ByteArrayOutputStream buffer = null;

	
	public void release() {
		
		try {
			buffer.reset();
			buffer.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
	}

	public boolean init(SocketChannel sc) {
		channel = sc;
		buffer = new ByteArrayOutputStream(1024);
		buffer.reset();
		return true;
	}

	public boolean write(byte[] bytes) {

		try {
			synchronized (buffer) {

				// Reset the buffer
				buffer.reset();
				buffer.flush();

				// Add the data
				buffer.write(bytes);
				buffer.flush();

				// Copy the data to a byte buffer
				int iLen = buffer.size();
				byte[] chunk = new byte[iLen];
				byte[] dst = buffer.toByteArray();
				
				ByteBuffer writeBuffer = ByteBuffer.allocateDirect(iLen);
				writeBuffer.put(dst);
				writeBuffer.flip();

				// Write the data
				int iCount = 0;
				// A non-blocking channel may take fewer bytes than offered, so this repeats until
				// the buffer is drained.
				while (writeBuffer.hasRemaining()) {
					iCount += channel.write(writeBuffer);
				}
				Logger.d("iCount--- >" +  iCount);
				// True only when at least one byte went out; an empty message gives false.
				if (iCount > 0) {
					return true;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return false;
	}
}
