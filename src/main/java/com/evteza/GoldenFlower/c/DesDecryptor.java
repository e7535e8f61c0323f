/*
 * Turns a hex string into bytes and decrypts them with DES in CBC mode with PKCS5 padding, using a
 * fixed key string and a fixed 8-byte IV. The plaintext is returned as a string in the platform
 * charset.
 */
package com.evteza.GoldenFlower.c;

import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class DesDecryptor {
    private static String key = "CHANGEME";

	private static byte[] iv = new byte[] { 
		0x01, 0x02, 0x03, 0x04, 0x05, 0x06, 0x07, 0x08 };

	public static String decryptHex(String src) {
		byte[] decryptSrc;

        // An odd-length string leaves decryptSrc null, so doFinal fails and the catch handles it.
        if (src.length() % 2 == 1) {
            decryptSrc = null;
        } else {
            decryptSrc = new byte[src.length() / 2];
            for (int i = 0; i < src.length(); i += 2) {
                // Each pair of hex digits becomes one byte; for example, "6c" becomes 0x6c.
                // Integer.decode accepts the 0x form, and byteValue keeps the low 8 bits.
                decryptSrc[i / 2] = Integer.decode("0x" + src.substring(i, i + 2)).byteValue();
            }
        }

		AlgorithmParameterSpec paramSpec = new IvParameterSpec(iv);

		try {
			// DES reads 8 key bytes, and Cipher.init rejects a key whose bytes come to fewer than
			// 8.
			SecretKeySpec key_secretKey = new SecretKeySpec(key.getBytes(), "DES");

			Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");

			cipher.init(Cipher.DECRYPT_MODE, key_secretKey, paramSpec);

			byte[] result = cipher.doFinal(decryptSrc);
			return new String((result));
		} catch (Exception e) {
			// fall back to a default host when decryption fails
			decryptSrc = new String("auth.server.example").getBytes();
			e.printStackTrace();
		}
		
		return new String(decryptSrc);
	}

}
