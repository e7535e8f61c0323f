package cn.solvario.sdk.net.message;

import java.io.IOException;
import java.io.Serializable;

/**
 * Tells customer service that the player leaves the chat (packet type 3).
 */
public class LogoutMessage extends MessageCodec implements Serializable {

	public String serviceId;

	public byte[] toBytes() throws IOException {
		byte[] buff = createHeader(sizeOfString(serviceId), (byte) 3);
		Integer[] pos = { 3 };
		writeString(buff, (byte) 0, serviceId, pos);
		return buff;
	}
}
