package com.evteza.db.speaker;

import android.content.Context;

import com.kldyj.dz.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 敏感词过滤器，基于词语构造树结构实现快速检索过滤
 * 
 */
public final class SensitiveWordFilter {

	private static Map wordTree = new HashMap(1024);
	
	public SensitiveWordFilter(Context context) {
		addWords(split(context.getResources().getString(R.string.shielding_speech)));
	}

	/**
	 * 根据字符串内容将其中的敏感词变成sub串
	 */
	public static String filter(String src) {
		if (src == null || src.length() == 0 || "*".length() == 0) {
			return src;
		}

		String dest = "";
		Map currentWordTree;
		char[] characters = src.toCharArray();
		int lastSensitiveWordCharacterLocation;
		int start = 0;
		int length = characters.length;
		while (start < length) {
			lastSensitiveWordCharacterLocation = -1;
			currentWordTree = wordTree;
			int i = start;
			while (i < length) {
				currentWordTree = (Map) currentWordTree.get(characters[i]);
				if (currentWordTree != null) {
					if (currentWordTree.containsKey('\u0001')) {
						lastSensitiveWordCharacterLocation = i;
					}
					i++;
				} else {
					if (lastSensitiveWordCharacterLocation == -1) {
						dest += characters[start++];
					} else {
						for (; start <= lastSensitiveWordCharacterLocation; start++) {
							dest += "*";
						}
						start = lastSensitiveWordCharacterLocation + 1;
					}
					break;
				}
			}
			if (i >= length) {
				if (lastSensitiveWordCharacterLocation == -1) {
					dest += characters[start++];
				} else {
					for (; start <= lastSensitiveWordCharacterLocation; start++) {
						dest += "*";
					}
					start = lastSensitiveWordCharacterLocation + 1;
				}
			}
		}

		return dest;
	}
	
	private static void addWords(String[] words) {
		if (words == null) {
			return;
		}
		
		Map currentWordTree;
		char[] characters;
		int length;
		for (String string : words) {
			characters = string.trim().toCharArray();
			length = characters.length;
			if (length > 0) {
				currentWordTree = wordTree;
				int i = 0;
				for (; i < length - 1; i++) {
					Map map = (Map) currentWordTree.get(characters[i]);
					if (map == null) {
						map = new HashMap(
								(int) Math.max(2.0, 16.0 / Math.pow(2.0, i)));
						currentWordTree.put(characters[i], map);
					}
					currentWordTree = map;
				}
				Map map = (Map) currentWordTree.get(characters[length - 1]);
				if (map == null) {
					map = new HashMap(
							(int) Math.max(2.0, 16.0 / Math.pow(2.0, length - 1)));
					map.put('\u0001', null);
					currentWordTree.put(characters[length - 1], map);
				} else {
					map.put('\u0001', null);
				}
			}
		}
		
		return;
	}

	private static String[] split(String string) {
		List list = new ArrayList();
		char[] characters = string.toCharArray();
		int length = characters.length;
		if (length > 0) {
			int start = 0;
			for (int i = 0; i < length; i++) {
				if (characters[i] == ',') {
					list.add(string.substring(start, i));
					start = i + 1;
				}
			}
		}
		length = list.size();
		if (length > 0) {
			String[] returnStrings = new String[length];
			for (int i = 0; i < length; i++) {
				returnStrings[i] = (String) list.get(i);
			}
			return returnStrings;
		}
		return null;
	}

}
