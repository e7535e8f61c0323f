/*
 * A request whose whole body is the current user's id; the controller sends it under ids 4020,
 * 4700 and 4770.
 */
package com.evteza.GoldenFlower.vcr.message;

import com.evteza.GoldenFlower.com.GameApplication;
import com.evteza.net2.Packet;
import com.evteza.utils.ByteUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class UserIdRequest extends Packet {
	private int userId;

	/**
	 * The id is captured at construction, so a request built before a user change still sends the
	 * old id.
	 */
	public UserIdRequest() {
		this.userId = GameApplication.getInstance().getUserId();
	}

	@Override
	public final byte[] getBody() {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		try {
			baos.write(ByteUtils.int2Bytes(this.userId, 2));
		} catch (IOException e) {
			e.printStackTrace();
		}
		return baos.toByteArray();
	}
}
