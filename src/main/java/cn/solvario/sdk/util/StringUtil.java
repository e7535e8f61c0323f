package cn.solvario.sdk.util;

public class StringUtil {

	/** True for null, "" and text of only blanks. */
	public static boolean isEmpty(String str) {
		return str == null || str.trim().length() == 0;
	}
}
