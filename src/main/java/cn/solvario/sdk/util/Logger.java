/*
 * Writes debug messages under one tag, only while the static DEBUG flag is true (it starts false);
 * null becomes "null" and arrays are listed element by element.
 */
package cn.solvario.sdk.util;

import android.util.Log;

import java.lang.reflect.Array;

public class Logger {
	public static boolean DEBUG = false;
	private final static String TAG = "solvario_sdk";
	public static void d(Object obj){
		if(DEBUG){
			String msg = "null";
			if (obj != null) {

				final Class<?> cls = obj.getClass();
				if (cls.isArray()) {
					final int arrLength = Array.getLength(obj);

					// Arrays are read by reflection, so primitive arrays work too: an int[] of 1
					// and 2 logs as "int[] [ 1, 2 ]", and a nested array prints its own toString.
					final StringBuilder str = new StringBuilder(
							cls.getSimpleName()).append(" [ ");

					for (int i = 0; i < arrLength; i++) {
						if (i != 0) {
							str.append(", ");
						}
						str.append(Array.get(obj, i));
					}
					str.append(" ]");
					msg = str.toString();
				} else {
					msg = "" + obj;
				}
			}
			Log.d(TAG, msg);
		}
		
	}
}
