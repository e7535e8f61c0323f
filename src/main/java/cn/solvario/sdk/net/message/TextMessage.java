package cn.solvario.sdk.net.message;

import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;

/**
 * A message the player sends to customer service (packet type 2): the player's id and the text.
 */
public class TextMessage extends MessageCodec implements Serializable {

	public String serviceId;
	public String content;

	public TextMessage() {
	}

	public TextMessage(String serviceId, String content) {
		this.serviceId = serviceId;
		this.content = content;
	}

	public byte[] toBytes() throws IOException {
		byte[] buff = createHeader(sizeOfString(serviceId) + sizeOfString(content), (byte) 2);
		Integer[] pos = { 3 };
		writeString(buff, (byte) 0, serviceId, pos);
		writeString(buff, (byte) 1, content, pos);
		return buff;
	}

	public void readFrom(InputStream input) throws IOException {
		input.read(new byte[3]);
		while (true) {
			int c = input.read();
			if (c == -1) {
				return;
			}
			switch (c) {
			case 0:
				serviceId = readString(input);
				break;
			case 1:
				content = readString(input);
				break;
			default:
				readBytes(input);
				break;
			}
		}
	}

	public String toString() {
		return "TextMessage [serviceId=" + serviceId + ", content=" + content + "]";
	}
}
