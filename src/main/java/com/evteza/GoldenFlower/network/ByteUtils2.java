/*
 * Byte-array helper for the network code.
 */
package com.evteza.GoldenFlower.network;

public final class ByteUtils2 {
	
	/**
	 * Resize the given byte array.
	 */
	public static byte[] resize(int checkByteLength, byte[] srcByteArray) 
	{
		// Zero-filled result; the first min(source length, new length) bytes are copied, and a
		// null source gives all zeros.
		byte[] newByteArray = new byte[checkByteLength];
		if(srcByteArray != null) {
			if(srcByteArray.length > checkByteLength) System.arraycopy(srcByteArray, 0, newByteArray, 0, checkByteLength);
			else System.arraycopy(srcByteArray, 0, newByteArray, 0, srcByteArray.length);
		}
		
		return newByteArray;
	}

}
