package com.zallator.sdk.common.utils;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Process-wide AES helper. Both ciphers are built once from secretKey and then reused for every
 * call.
 */
public class AesCipher {
	private static AesCipher instance = null;

	private static String secretKey = "YOUR_16_BYTE_KEY";
	private SecretKeySpec keySpec;

	private Cipher encryptCipher;
	private Cipher decryptCipher;

	private AesCipher() {
		this.initCiphers();
	}

	public synchronized static AesCipher getInstance() {
		if (instance == null) {
			instance = new AesCipher();
		}

		return instance;
	}

	/**
	 * Encrypts a string using the singleton AES Cipher instance.
	 * @param str text to encrypt
	 * @return Base64 of the encrypted UTF-8 bytes, or an empty string on failure
	 */
	public static String encryptBase64(String str) {
		String res = "";
		if (str != null) {
			try {
				// An empty string also comes back as "". encrypt returns null for zero bytes, and
				// encoding that null fails into the catch.
				res = Base64.encodeToString(AesCipher.getInstance().encrypt(str.getBytes("utf-8")),
						Base64.DEFAULT);
			} catch (Exception e) {
				Logger.print_red("SE.DO_ENCRYPT_BASE64(...)", e.getLocalizedMessage());	
			}
		}
		return res;
	}

	/**
	 * Decrypts a string using the singleton AES Cipher instance.
	 * @param str Base64 text to decrypt
	 * @return the decrypted UTF-8 text, or an empty string on failure
	 */
	public static String decryptBase64(String str) {
		String res = "";
		if (str != null) {
			try {
				byte[] decoded = Base64.decode(str, Base64.DEFAULT);
				// A null from decrypt makes the String constructor fail, so any decrypt failure
				// ends as "".
				decoded =  AesCipher.getInstance().decrypt(decoded, 0, decoded.length);
				res = new String(decoded, "utf-8");
			} catch (Exception e) {
				Logger.print_red("SE.DO_DECRYPT_BASE64(...)", e.getLocalizedMessage());	
			}
		}
		return res;
	}

	private void initCiphers() {
		try {
			// The key is the ASCII bytes of secretKey, and AES accepts only 16, 24 or 32 of them.
			// If init fails, the ciphers stay null, and every later encrypt or decrypt logs and
			// returns null.
			this.keySpec = new SecretKeySpec(secretKey.getBytes("ASCII"), "AES");

			// The bare "AES" transformation takes its mode and padding from the provider default,
			// so the other side must use the same defaults.
			this.encryptCipher = Cipher.getInstance("AES");
			this.encryptCipher.init(Cipher.ENCRYPT_MODE, this.keySpec);

			this.decryptCipher = Cipher.getInstance("AES");
			this.decryptCipher.init(Cipher.DECRYPT_MODE, this.keySpec);
		} catch (Exception e) {
			Logger.print_red("init() - ", e.getLocalizedMessage());
		}		

	}

	public byte[] encrypt(byte[] data) {

		// skip empty input
		if (data == null || data.length <= 0)
			return null;

		byte[] result = null;
		try {			
			result = this.encryptCipher.doFinal(data);
		} catch (Exception e) {
			Logger.print_red("SE.encrypt(...)", e.getLocalizedMessage());
		}
		return result;
	}

	public byte[] decrypt(byte[] data, int offset, int length) {
		if (data == null || length <= 0)
			return null;

		byte[] result = null;
		try {
			result = this.decryptCipher.doFinal(data, offset, length);
		} catch (Exception e) {
			Logger.print_red("SE.decrypt(...)", e.getLocalizedMessage());
		}
		return result;
	}
}
