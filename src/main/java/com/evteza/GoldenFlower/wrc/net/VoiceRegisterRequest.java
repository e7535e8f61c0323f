/*
 * Builds a body of roomId, voiceId and duration through int2Bytes with width argument 2, then the
 * file name passed to toFixedBytes with length 33. The setters carry other names: setUserId fills
 * roomId, setPlayerId fills voiceId, setProductId fills duration and setSessionId fills fileName.
 */
package com.evteza.GoldenFlower.wrc.net;

import com.evteza.GoldenFlower.c.BytesParser;
import com.evteza.net2.Packet;
import com.evteza.utils.ByteUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public final class VoiceRegisterRequest extends Packet {

	private int roomId;
	private int voiceId;
	private int duration;
	private String fileName;

	public final void setUserId(int roomId) {
		this.roomId = roomId;
	}

	public final void setSessionId(String fileName) {
		this.fileName = fileName;
	}

	/**
	 * Ignores any incoming buffer; this class only builds a body.
	 */
	@Override
	public final void onData(byte[] buffer) {
	}

	/**
	 * The value is stored into voiceId, the second field of the body.
	 */
	public final void setPlayerId(int voiceId) {
		this.voiceId = voiceId;
	}

	public final void setProductId(int duration) {
		this.duration = duration;
	}

	@Override
	public final byte[] getBody() {
		ByteArrayOutputStream stream = new ByteArrayOutputStream();
		try {
			stream.write(ByteUtils.int2Bytes(roomId, 2));
			stream.write(ByteUtils.int2Bytes(voiceId, 2));
			stream.write(ByteUtils.int2Bytes(duration, 2));
			stream.write(BytesParser.toFixedBytes(fileName, 33));
		} catch (IOException e) {
			e.printStackTrace();
		}
		return stream.toByteArray();
	}

}
