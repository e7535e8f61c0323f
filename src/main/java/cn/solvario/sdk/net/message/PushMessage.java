package cn.solvario.sdk.net.message;

import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;

/**
 * A customer-service message pushed to the player (packet type 1): sender, text, the sending time
 * when timeFlag is 1, and recordFlag 1 when it is not to be saved.
 */
public class PushMessage extends MessageCodec implements Serializable {

	public String senderId;
	public String content;
	public String time;
	public byte timeFlag;
	public byte recordFlag;

	public void readFrom(InputStream input) throws IOException {
		// skip type+size
		input.read(new byte[3]);
		while (true) {
			int c = input.read();
			if (c == -1) {
				return;
			}
			switch (c) {
			case 0:
				senderId = readString(input);
				break;
			case 1:
				content = readString(input);
				break;
			case 2:
				time = readString(input);
				break;
			case 3:
				timeFlag = readByte(input);
				break;
			case 4:
				recordFlag = readByte(input);
				break;
			default:
				readBytes(input);
				break;
			}
		}
	}

	public String toString() {
		return "PushMessage [senderId=" + senderId + ", content=" + content + ", time=" + time
				+ ", timeFlag=" + timeFlag + ", recordFlag=" + recordFlag + "]";
	}
}
