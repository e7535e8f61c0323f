/*
 * Provides the field encoding shared by message classes: a tag byte followed by the value, which
 * is one byte for a byte, four for an int, or a two-byte length plus UTF-8 bytes for a string. The
 * sizeOf methods give encoded sizes, so a caller can size the array from createHeader and then
 * fill it with the write methods, which move a cursor held in pos[0]. A byte of 0xff, an int of -1
 * or a blank string counts as absent, with size zero, and is not written. The read methods decode
 * the same fields from an InputStream.
 */
package cn.solvario.sdk.net.message;

import cn.solvario.sdk.util.ByteConverter;
import cn.solvario.sdk.util.DateUtil;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;

public abstract class MessageCodec
{

	protected final static byte FIELD_STATE = 0x00;
	
	protected final static byte FIELD_KF_NICK = 0x01;
	
	protected final static byte FIELD_TIME = 0x02;
	
	protected final static byte FIELD_TRYTIME = 0x03;

	protected int sizeOfByte(byte value) {
		if(value!=(byte)0xff){
			return 2;
		}
		return 0;

	}
	
	protected int sizeOfInt(int value) {
		if(value!=-1){
			return 5;
		}
		return 0;

	}
	
	protected int sizeOfString(String value) throws UnsupportedEncodingException {
		if (!DateUtil.isBlank(value)) {
			int size = value.getBytes("UTF-8").length;
			return size + 3;
		}

		return 0;
	}
	
	/**
	 * Example: length 7 gives a 10-byte array with the type at index 0, the length in indexes 1
	 * and 2, and room for the body after them.
	 */
	protected byte[] createHeader(int length, byte ptype) {
		
		byte header[] = new byte[3 + length];
		header[0] = ptype;

		byte len[] = ByteConverter.shortToBytes((short) length);
		System.arraycopy(len, 0, header, 1, 2);
		return header;
	}
	
	/**
	 * pos is a one-element array used as an in/out cursor; with pos[0] at 3, the tag goes to 3,
	 * the value to 4, and pos[0] ends at 5.
	 */
	protected byte[] writeByte(byte[] buff, byte cmd, byte val, Integer[] pos) {

		if (val !=(byte)0xff ) {
			int st = pos[0];

			//command
			buff[st++] = cmd;
			
			//bytes
			byte value[] = new byte[1];
			value[0] = (byte) val;
			System.arraycopy(value, 0, buff, st, value.length);
			st += value.length;
			
			pos[0] = st;
		}
		return buff;
	}
	
	protected byte[] writeInt(byte[] buff, byte cmd, int val, Integer[] pos) {

		if (val !=-1 ) {
			int st = pos[0];

			//command
			buff[st++] = cmd;

			//length
			byte[] length = ByteConverter.intToBytes(val);
			
			//bytes
			System.arraycopy(length, 0, buff, st, length.length);
			st += length.length;

			pos[0] = st;
		}
		return buff;
	}
	
	protected byte[] writeString(byte[] buff, byte cmd, String val, Integer[] pos) throws UnsupportedEncodingException {

		if (!DateUtil.isBlank(val)) {
			int st = pos[0];

			//command
			buff[st++] = cmd;

			//length
			byte[] length = ByteConverter.shortToBytes((short) val.getBytes("UTF-8").length);
			System.arraycopy(length, 0, buff, st, 2);
			st += 2;

			//bytes
			byte[] value = val.getBytes("UTF-8");
			System.arraycopy(value, 0, buff, st, value.length);
			st += value.length;

			pos[0] = st;
		}
		return buff;
	}
	
	/**
	 * An empty packet has type -1 and a zero length field.
	 */
	protected byte[] createEmptyPacket() {
		byte[] packet = new byte[3];
		packet[0] = -1;
		byte[] sizeField = ByteConverter.shortToBytes((short) 0);
		packet[1] = sizeField[0];
		packet[2] = sizeField[1];
		return packet;
	}

	/**
	 * Two bytes give the length through ByteConverter.toShort, then that many bytes are read into
	 * the array.
	 */
	protected byte[] readBytes(InputStream input) throws IOException {
		int length = ByteConverter.toShort((byte) input.read(),
				(byte) input.read());
		
		byte[] value = new byte[length];
		input.read(value);
		return value;
	}
	
	protected byte readByte(InputStream input) throws IOException {
		return (byte) input.read();
	}

	protected String readString(InputStream input) throws IOException {
		// The bytes are decoded with the platform default charset.
		return new String(readBytes(input));
	}
	
	protected int readInt(InputStream input) throws IOException {
		byte[] data = new byte[4];
		input.read(data);
		return ByteConverter.bytesToInt(data);
	}

	protected void pause() {
		try {
			Thread.sleep(5);
		} catch (Exception ex) {
		}
	}
}
