/*
 * Builds an outgoing message packet. Callers set user, desk, chair, flag and content, and may call
 * markSubmitted, then getBody serialises user, desk and chair through int2Bytes with argument 2,
 * kind through short2Bytes, one flag byte and the content as a fixed 33-byte field. onData only
 * defers to the base packet.
 */
package com.evteza.GoldenFlower.anpai.message;

import com.evteza.GoldenFlower.c.BytesParser;
import com.evteza.net2.Packet;
import com.evteza.utils.ByteUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * 　发送说说请求
 * 
 * 
 */
public final class SendSayRequest extends Packet {

	private int userId;
	private int deskId;
	private int chairId;
	private short kind;
	private byte flag;

	private String content;

	/**
	 * kind starts at 0, so it goes out as 1 only when this is called before getBody.
	 */
	public final void markSubmitted() {
		this.kind = 1;
	}

	public final void setFlag(final byte flag) {
		this.flag = flag;
	}

	public final void setUserId(final int userId) {
		this.userId = userId;
	}

	public final void setContent(final String content) {
		this.content = content;
	}

	@Override
	public final void onData(final byte[] bytes) {
		super.onData(bytes);
	}

	public final void setDeskId(final int deskId) {
		this.deskId = deskId;
	}

	public final void setChairId(final int chairId) {
		this.chairId = chairId;
	}

	@Override
	public final byte[] getBody() {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		try {
			baos.write(ByteUtils.int2Bytes(userId, 2));
			baos.write(ByteUtils.int2Bytes(deskId, 2));
			baos.write(ByteUtils.int2Bytes(chairId, 2));
			baos.write(ByteUtils.short2Bytes(kind, 2));
			// write(int) keeps only the low eight bits, which is the whole flag byte.
			baos.write(flag);
			// BytesParser.toFixedBytes with 33 produces the content field, so the body layout ends
			// with that fixed block.
			baos.write(BytesParser.toFixedBytes(content, 33));
		} catch (IOException e) {
			e.printStackTrace();
		}
		return baos.toByteArray();
	}

}
