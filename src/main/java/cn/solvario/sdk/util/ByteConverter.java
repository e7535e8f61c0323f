package cn.solvario.sdk.util;

/**
 * Big-endian conversions for the customer-service socket's packets.
 */
public class ByteConverter {

	public static byte[] shortToBytes(short value) {
		return new byte[] { (byte) (value >> 8), (byte) value };
	}

	public static byte[] intToBytes(int value) {
		return new byte[] { (byte) (value >> 24), (byte) (value >> 16),
				(byte) (value >> 8), (byte) value };
	}

	public static short toShort(byte high, byte low) {
		return (short) (((high & 0xff) << 8) | (low & 0xff));
	}

	public static short bytesToShort(byte[] data) {
		return toShort(data[0], data[1]);
	}

	public static int bytesToInt(byte[] data) {
		return ((data[0] & 0xff) << 24) | ((data[1] & 0xff) << 16)
				| ((data[2] & 0xff) << 8) | (data[3] & 0xff);
	}
}
