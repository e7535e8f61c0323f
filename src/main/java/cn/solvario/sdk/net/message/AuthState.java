/*
 * Decodes an authentication-state packet. After skipping the 3-byte header, it reads tagged fields
 * until the stream ends and stores the state, nickname, time and retry values. Unknown tags are
 * skipped as length-prefixed blocks.
 */
package cn.solvario.sdk.net.message;

import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;

public class AuthState extends MessageCodec implements Serializable
{

	public byte state;

	public String kfNick;

	public byte time;
	
	public byte retryTime;
	
	public void readFrom(InputStream input) throws IOException {
		// skip type+size
		input.read(new byte[3]);
		while (true) {
			int c = input.read();
			if (c == -1) {
				return;
			}
			switch (c) {
			case FIELD_STATE: {
				state = readByte(input);
				break;
			}
			
			case FIELD_KF_NICK: {
				kfNick = readString(input);
				break;
			}
			
			case FIELD_TIME: {
				time = readByte(input);
				break;
			}
			
			case FIELD_TRYTIME: {
				retryTime = readByte(input);
				break;
			}
			
			default: {
				this.readBytes(input);
				break;
			}
			}
			// Each field costs a 5 ms sleep, so a packet with four fields takes at least 20 ms to
			// decode.
			pause();
		}
	}

	public String toString() {
		return "AuthState [state=" + state + ", kfNick=" + kfNick + ", time="
				+ time + ", retryTime=" + retryTime + "]";
	}
	
}
