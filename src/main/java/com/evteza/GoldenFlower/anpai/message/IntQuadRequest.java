/*
 * Builds an outgoing packet from four int values set through setFirst to setFourth. getBody writes
 * them in that order, each through ByteUtils.int2Bytes with argument 2, so any value never set
 * goes out as 0.
 */
package com.evteza.GoldenFlower.anpai.message;

import com.evteza.net2.Packet;
import com.evteza.utils.ByteUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * 　四 int请求
 * 
 * 
 */
public final class IntQuadRequest extends Packet {
	
	private int item1;	
	private int item2;	
	private int item3;	
	private int item4;

	public final void setFirst(final int first) {
		item1 = first;
	}

	public final void setSecond(final int second) {
		item2 = second;
	}

	public final void setThird(final int third) {
		item3 = third;
	}
	
	public final void setFourth(final int fourth) {
		item4 = fourth;
	}
	
	@Override
	public final byte[] getBody() {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		try {
			// The write order item1 to item4 fixes the byte layout the receiver sees, whatever
			// order the setters were called in.
			baos.write(ByteUtils.int2Bytes(item1, 2));
			baos.write(ByteUtils.int2Bytes(item2, 2));
			baos.write(ByteUtils.int2Bytes(item3, 2));
			baos.write(ByteUtils.int2Bytes(item4, 2));
		} catch (IOException e) {
			// The catch exists only because write(byte[]) declares IOException, and the in-memory
			// stream does not throw it.
			e.printStackTrace();
		}
		return baos.toByteArray();
	}

}
