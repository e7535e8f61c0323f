/*
 * Holds one AES encrypt cipher and one AES decrypt cipher, built once in the static initializer
 * from a fixed key, and reuses them for the byte-array encrypt and decrypt methods. Each call
 * locks its cipher, because a Cipher instance keeps state between calls. Any failure returns null
 * rather than throwing.
 */
package com.zallator.sdk.common.utils;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * @Description: AES加密
 */
public class AesUtil {
	
	public static String encryptMode = "en";
	public static String decryptMode = "de";
	private static String key = "AES_KEY_16_BYTES";

	private static Cipher encryptCipher;

	private static Cipher decryptCipher;

	static {
		// Asking for just "AES" leaves mode and padding to the provider default. If setup throws,
		// the exception is printed and the cipher fields stay null.
		try {
			byte[] keyBytes = key.getBytes("ASCII");
			SecretKeySpec skeySpec = new SecretKeySpec(keyBytes, "AES");
			Cipher cipher = Cipher.getInstance("AES");
			cipher.init(Cipher.ENCRYPT_MODE, skeySpec);
			encryptCipher = cipher;
			Cipher cipher2 = Cipher.getInstance("AES");
			cipher2.init(Cipher.DECRYPT_MODE, skeySpec);
			decryptCipher = cipher2;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
     * 加密
     * 
     * @param src 数据源
     * @return
     */
    public static byte[] encrypt(byte[] src) {
        try {  
            // doFinal finishes the operation and resets the cipher, so the next caller starts from
            // a clean state.
            synchronized (encryptCipher) {
                return encryptCipher.doFinal(src);
            }
        } catch (Exception e) {  
        }  
        // Null signals any failure, including a cipher left null by a failed static setup.
        return null;  
    }  
  
    /**
     * 解密
     * 
     * @param src 数据源
     * @return
     */
    public static byte[] decrypt(byte[] src) {  
        try {
            synchronized (decryptCipher) {
                return decryptCipher.doFinal(src);
            }
        } catch (Exception e) {  
        }  
        // Reached on any exception, such as input of a bad length or bad padding; callers must
        // check for null.
        return null;
    }  
}
