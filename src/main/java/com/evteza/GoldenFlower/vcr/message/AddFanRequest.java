/*
 * Builds the body of an add-fan request: the requesting user's id followed by the fan's id, each
 * encoded through ByteUtils.int2Bytes.
 */
package com.evteza.GoldenFlower.vcr.message;

import com.evteza.net2.Packet;
import com.evteza.utils.ByteUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class AddFanRequest extends Packet {
	private int userId;
	private int fansId;

	public final void setUserId(int userId) {
		this.userId = userId;
	}

	public final void setFansId(int fansId) {
		this.fansId = fansId;
	}

	@Override
	public final byte[] getBody() {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();

		// ByteArrayOutputStream.write(byte[]) is inherited from OutputStream and so declares
		// IOException. The order userId then fansId is the order on the wire.
		try {
			baos.write(ByteUtils.int2Bytes(this.userId, 2));
			baos.write(ByteUtils.int2Bytes(this.fansId, 2));
		} catch (IOException e) {
			e.printStackTrace();
		}
		return baos.toByteArray();
	}
}
