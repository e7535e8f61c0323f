/*
 * Rebuilds the byte stream of one session into whole packets and passes each one to the session's
 * dispatchPacket. A lone byte 4 is a one-byte heartbeat. Any other packet is a type byte, then a
 * two-byte length, then that many body bytes. A trailing partial packet is kept and put in front
 * of the next read, so calls for one session must happen in order, and attach must run first.
 */
package cn.solvario.sdk.net;

import cn.solvario.sdk.util.Logger;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;

/**
 * 读处理对象，它负责从管道中读出消息并交由SocketSession处理
 * 
 */

public class PacketReader
{

	/**
	 * Used both to reach the channel and to hand packets back for dispatch.
	 */
	private SocketSession session = null;

	// 存放数据的缓存
	private ByteBuffer readBuffer;

	// 存放网络包的流
	private ByteArrayOutputStream packetStream;

	/**
	 * Tail bytes of the previous read that do not yet form a whole packet; null when the last read
	 * ended on a packet boundary.
	 */
	private byte[] lastIncompletePacket = null;

	private byte[] packet = null;

	public void release() {

	}

	public boolean attach(SocketSession s) {
		// 保存session的上下文
		session = s;

		// 分配数据的缓存
		readBuffer = ByteBuffer.allocateDirect(1024);
		packetStream = new ByteArrayOutputStream();

		return true;
	}

	/**
	 * Returns false only at end of stream with nothing read in this call, or on any exception; an
	 * empty read still returns true and re-parses any saved tail.
	 */
	public boolean readPackets() {
		try {
			synchronized (readBuffer) {
				packetStream.reset();
				packetStream.flush();
				
				// Reset the buffer for reading the data
				readBuffer.clear();

				// 读取所有可获得的字节
				int iDataLen = 0;
				int iCount = 0;

				// The channel is non-blocking, so the loop stops at 0 when no more data is ready
				// or when the 1024-byte buffer is full, and at -1 at end of stream; any data left
				// over is picked up on a later select.
				while ((iCount = session.getChannel().read(readBuffer)) > 0) {
					iDataLen += iCount;
				}

				readBuffer.flip();
				
				Logger.d("讀取的長度" + iDataLen);

				// 如果没有读到数据
				if (iCount < 0 && iDataLen == 0) {
					// End of stream after some bytes were read in this call does not stop here, so
					// those bytes are still parsed.
					return false;
				}

				// 将数据缓存复制到byte数组中
				byte[] buf = new byte[iDataLen];
				readBuffer.get(buf);

				// 如果存在上次读取到的不完整包，先拷贝过来
				if (lastIncompletePacket != null) {
					packetStream.write(lastIncompletePacket);
					lastIncompletePacket = null;
				}
				packetStream.write(buf);
				packetStream.flush();
				// The working array is the saved tail followed by the new bytes.
				buf = packetStream.toByteArray();

				int currentPos = 0;

				while (currentPos != buf.length) {
					// 如果是心跳包,分发出去处理
					if (buf[currentPos] == 4) {
						// A heartbeat is a bare type byte with no length field.
						packet = new byte[1];
						packet[0] = buf[currentPos++];
						
						session.dispatchPacket(packet);
					
						Logger.d("如果是心跳包，分发处理---");
						
						continue;
					}
					// 数据包不足3个字节
					if (buf.length < currentPos + 3) {
						// With fewer than 3 bytes left the length field cannot be read yet, so the
						// bytes are kept for the next call.
						int lastDataLen = buf.length - currentPos;
						lastIncompletePacket = new byte[lastDataLen];
						System.arraycopy(buf, currentPos, lastIncompletePacket,
								0, lastDataLen);
						
						Logger.d("如果不够3个字节,保存下来---");
						break;
					}

					// 取得实际的字节数信息，并加上3,解析一下包长
					byte[] byteOfMsgLen = new byte[2];
					byteOfMsgLen[0] = buf[currentPos + 1];
					byteOfMsgLen[1] = buf[currentPos + 2];
					// The field counts only body bytes; a value of 5 gives msgLen 8, which is 1
					// type byte, 2 length bytes and 5 body bytes.
					int msgLen = (int) cn.solvario.sdk.util.ByteConverter.bytesToShort(byteOfMsgLen);
					msgLen = (short) (msgLen + 3);

					// 建立一个合适大小的包
					packet = new byte[msgLen];

					// 看读取到的字节数是否足够一个完整的包
					if (buf.length - currentPos >= msgLen) {
						// 如果是一个完整的协议内容，分发处理
						Logger.d("如果是一个完整的协议内容，分发处理---");
						System.arraycopy(buf, currentPos, packet, 0, msgLen);
						currentPos += msgLen;

						session.dispatchPacket(packet);
					} else {
						// 如果内容不完成，保存下来，等待接受完整后再做处理
						Logger.d("如果内容不完成，保存下来，等待接受完整后再做处理---");
						// Everything from the start of the unfinished packet is kept, header
						// included, so the next call parses it again from its type byte.
						int lastDataLen = buf.length - currentPos;
						lastIncompletePacket = new byte[lastDataLen];
						System.arraycopy(buf, currentPos, lastIncompletePacket,
								0, lastDataLen);
						break;
					}
				}
				return true;
			}
		} catch (Exception e) {
		}

		return false;
	}
}
