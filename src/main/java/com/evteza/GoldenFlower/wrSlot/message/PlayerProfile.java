/*
 * Carries a seat number, a name and a variable-length text in both directions. onData reads the
 * seat number, a 32-length name, a length and then that many units of title. getBody writes the
 * seat number, the 32-byte name buffer, the length and the raw bytes set by setBytes. Both
 * directions share seatNo and length but not the name: onData fills name and leaves nameBytes
 * alone, so only setName changes the outgoing name bytes.
 */
package com.evteza.GoldenFlower.wrSlot.message;

import com.evteza.GoldenFlower.c.BytesParser;
import com.evteza.net2.Packet;
import com.evteza.utils.ByteUtils;

import java.io.ByteArrayOutputStream;

public class PlayerProfile extends Packet {

	private int seatNo;
    public final int getSeatNo() {
		return seatNo;
	}

	public final void setSeatNo(int seatNo) {
		this.seatNo = seatNo;
	}

	/**
	 * Name bytes fill the fixed 32-byte buffer; longer UTF-8 names are cut to 32 bytes.
	 */
	public final void setName(String name) {
		this.name = name;
		byte[] encodedName = ByteUtils.str2UTF8Bytes(name);
		if(encodedName != null && encodedName.length > 0) {
			System.arraycopy(encodedName, 0, this.nameBytes, 0, Math.min(encodedName.length, this.nameBytes.length));
		}
	}

	private String name;
    private int length;

	private byte[] bytes;

	public PlayerProfile() {
		// setName reuses this fixed name buffer, so a shorter later name leaves earlier bytes in
		// the tail.
		this.nameBytes = new byte[32];
	}

	@Override
	public final void onData(byte[] data) {
		BytesParser parser = new BytesParser(data);
		this.seatNo = parser.readInt();
		this.name = parser.readString(32);
		this.length = parser.readInt();
		// Counts the bytes still unread after the length field.
		int available = parser.getLength() - parser.getPos();
		// The length is used only if it fits what remains. For example, a length of 10 with 6
		// bytes left yields a null title instead of reading past the data, and a negative length
		// also gives null.
		if(this.length >= 0 && this.length <= available) {
			this.title = parser.readString(this.length);
		}
		else {
			this.title = null;
		}
	}

	public final String getName() {
		return name;
	}

	public final void setBytes(String text) {
		this.bytes = ByteUtils.str2UTF8Bytes(text);
		// Null or empty text leaves length at its previous value, while bytes still takes the
		// returned result.
		if(this.bytes != null && this.bytes.length > 0) {
			this.length = this.bytes.length;
		}
	}

	public final int getLength() {
		return length;
	}

	public final String getTitle() {
		return title;
	}

	private String title;

	private byte[] nameBytes;

	@Override
	public final byte[] getBody() {
		ByteArrayOutputStream stream = new ByteArrayOutputStream();
		try {
			// The outgoing length comes from setBytes, or from the last onData if setBytes has not
			// been called since.
			stream.write(ByteUtils.int2Bytes(this.seatNo, 2));
			stream.write(this.nameBytes);
			stream.write(ByteUtils.int2Bytes(this.length, 2));
			stream.write(this.bytes);
		}
		catch(Exception e) {
			e.printStackTrace();
		}

		return stream.toByteArray();
	}
}
