/*
 * Builds an upload body. voiceId and durationSeconds are written through int2Bytes with width
 * argument 2, then the file name and sender name through toFixedBytes with lengths 33 and 8, then
 * flags. onData ignores its input, as this class only builds a body.
 */
package com.evteza.GoldenFlower.wrc.net;

import com.evteza.GoldenFlower.c.BytesParser;
import com.evteza.net2.Packet;
import com.evteza.utils.ByteUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public final class VoiceUploadRequest extends Packet {

	private int voiceId; // 语音ID
	private int durationSeconds; // 播放时长
	private String fileName; // 文件名称
	private String senderName; // 发送者名称
	private int flags; // 标志

	public final void setVoiceId(int voiceId) {
		this.voiceId = voiceId;
	}

	public final void setFileName(String fileName) {
		this.fileName = fileName;
	}

	@Override
	public final void onData(byte[] buffer) {
	}

	public final void setDurationSeconds(int durationSeconds) {
		this.durationSeconds = durationSeconds;
	}

	public final void setSenderName(String senderName) {
		this.senderName = senderName;
	}

	public final void setFlags(int flags) {
		this.flags = flags;
	}

	@Override
	public final byte[] getBody() {
		ByteArrayOutputStream stream = new ByteArrayOutputStream();
		try {
			stream.write(ByteUtils.int2Bytes(voiceId, 2));
			stream.write(ByteUtils.int2Bytes(durationSeconds, 2));
			stream.write(BytesParser.toFixedBytes(fileName, 33));
			// The sender name is given length 8, which is much shorter than the 33 used for the
			// file name.
			stream.write(BytesParser.toFixedBytes(senderName, 8));
			// flags comes after both string fields, so its offset depends on the lengths passed to
			// toFixedBytes.
			stream.write(ByteUtils.int2Bytes(this.flags, 2));
		} catch (IOException e) {
			e.printStackTrace();
		}

		return stream.toByteArray();
	}
}
