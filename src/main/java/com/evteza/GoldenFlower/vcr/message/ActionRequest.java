/*
 * Builds an outgoing body from three values set beforehand: the id passed to ByteUtils.int2Bytes
 * with width 2, then the flag byte, then the mode byte, written in that order.
 */
package com.evteza.GoldenFlower.vcr.message;

import com.evteza.net2.Packet;
import com.evteza.utils.ByteUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class ActionRequest extends Packet {
	private int id;
	private byte flag;
	private byte mode;

	public final void setFlag(final byte flag) {
		this.flag = flag;
	}

	public final void setId2(final int id) {
		this.id = id;
	}

	public final void setMode(final byte mode) {
		this.mode = mode;
	}

	@Override
	public final byte[] getBody() {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try {
			out.write(ByteUtils.int2Bytes(id, 2));
			out.write(flag);
			out.write(mode);
		} catch (IOException e) {
			e.printStackTrace();
		}

		return out.toByteArray();
	}

}
