/*
 * Encodes a join request from values set beforehand: the table id and then the seat index, each
 * through ByteUtils.int2Bytes with width 2, then the password through BytesParser.toFixedBytes
 * with width 33.
 */
package com.evteza.GoldenFlower.vcr.message;

import com.evteza.GoldenFlower.c.BytesParser;
import com.evteza.net2.Packet;
import com.evteza.utils.ByteUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class JoinRequest extends Packet {

	private int tableId;
	private int seatIndex;
	private String password;

	public final void setTableId(final int tableId) {
		this.tableId = tableId;
	}

	public final void setPassword(final String password) {
		this.password = password;
	}

	public final void setSeatIndex(final int seatIndex) {
		this.seatIndex = seatIndex;
	}

	@Override
	public final byte[] getBody() {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try {
			out.write(ByteUtils.int2Bytes(tableId, 2));
			out.write(ByteUtils.int2Bytes(seatIndex, 2));
			// If setPassword was never called, the password passed here is null.
			out.write(BytesParser.toFixedBytes(password, 33));
		} catch (IOException e) {
			e.printStackTrace();
		}

		return out.toByteArray();
	}

}
