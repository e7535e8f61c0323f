/*
 * Reads values from the private SharedPreferences file "csdkbaseinfo" under one- or two-letter
 * keys, and also carries three mutable static settings. Each named getter maps to one key and
 * delegates to readString, readInt or readStringOrDefault. A null context or an absent entry
 * therefore yields "", Integer.MIN_VALUE or the given default rather than an exception.
 */
package com.zallator.sdk.common.info;

import android.content.Context;
import android.content.SharedPreferences;

import com.zallator.sdk.common.utils.StringUtils2;

public class BaseInfoStore {

	public static String readString(Context context,String key){
		String value = "";
		if(context!= null){
			SharedPreferences sp = context.getSharedPreferences("csdkbaseinfo", Context.MODE_PRIVATE);
			if(sp != null){
				value = sp.getString(key, "");
			}
		}
		return value;
	}
	
	/**
	 * Falls back to defaultValue when StringUtils2.isBlank accepts the value from readString;
	 * readString returns "" for keys that were never written.
	 */
	public static String readStringOrDefault(Context context,String key,String defaultValue){
		String value = readString(context, key);
		if(StringUtils2.isBlank(value)){
			return defaultValue;
		}
		return value;
	}
	
	/**
	 * Integer.MIN_VALUE marks an absent value, so a stored MIN_VALUE cannot be told apart from no
	 * entry.
	 */
	public static int readInt(Context context,String key){
		int value = Integer.MIN_VALUE;
		if(context!= null){
			SharedPreferences sp = context.getSharedPreferences("csdkbaseinfo", Context.MODE_PRIVATE);
			if(sp != null){
				value = sp.getInt(key, Integer.MIN_VALUE);
			}
		}
		return value;
	}
	
	/**
	 * Preference keys are short codes, and each must stay unique within the file, or getters for
	 * different fields would read the same entry.
	 */
	private static final String PHONE_KEY = "a",QQ_KEY="b",EMAIL_KEY = "c",USERNAME_KEY="d",
								USER_TOKEN_KEY = "e",LAST_LOGIN_TAG = "f", LAST_SERVER = "g",
								LAST_CHANNEL_ID = "h", MOBILE_NUMBER = "m", LAST_NOTICE_DATE="n",
								LAST_NOTICE_URL = "o", SESSION_FLAG = "s",ALERT_TITLE="aa",
								ALERT_CONTENTS ="ab", ALERT_OK_TEXT = "ac", ALERT_CANCEL_TEXT = "ad",
								CONFIRM_TEXT = "ae", CONFIRM_ALT_TEXT = "af", HINT_TEXT = "ag";
	
	public static String getPhone(Context context){
		return readString(context, PHONE_KEY);
	}
	
	public static String getQq(Context context){
		return readString(context, QQ_KEY);
	}
	
	public static String getEmail(Context context){
		return readString(context, EMAIL_KEY);
	}
	
	public static String getUserName(Context context){
		return readString(context, USERNAME_KEY);
	}
	
	public static String getUserToken(Context context){
		return readString(context, USER_TOKEN_KEY);
	}
	
	public static String getLastLoginTag(Context context){
		return readString(context, LAST_LOGIN_TAG);
	}
	
	public static String getLastServer(Context context){
		return readString(context, LAST_SERVER);
	}
	
	public static int getLastChannel(Context context){
		return readInt(context, LAST_CHANNEL_ID);
	}
	
	public static String getMobileNumber(Context context){
		return readString(context, MOBILE_NUMBER);
	}
	
	public static String getNoticeDate(Context context){
		return readString(context, LAST_NOTICE_DATE);
	}
	
	public static String getNoticeUrl(Context context){
		return readString(context, LAST_NOTICE_URL);
	}
	
	public static String getSessionFlag(Context context){
		return readString(context, SESSION_FLAG);
	}
	
	public static String getAlertTitle(Context context){
		return readString(context, ALERT_TITLE);
	}
	
	public static String getAlertContent(Context context){
		return readString(context, ALERT_CONTENTS);
	}
	
	public static String getAlertOkText(Context context){
		return readStringOrDefault(context, ALERT_OK_TEXT,"");
	}
	
	public static String getAlertCancelText(Context context){
		return readStringOrDefault(context, ALERT_CANCEL_TEXT, "");
	}
	
	/**
	 * Unlike the alert texts, both confirm texts fall back to a fixed non-empty label when nothing
	 * is stored.
	 */
	public static String getConfirmText(Context context){
		return readStringOrDefault(context, CONFIRM_TEXT, "确定");
	}
	
	public static String getConfirmAltText(Context context){
		return readStringOrDefault(context, CONFIRM_ALT_TEXT, "确定");
	}
	
	public static String getHintText(Context context){
		return readStringOrDefault(context, HINT_TEXT, "");
	}
	
	public static boolean debugMode = false;
	/**
	 * Used as the v query value in the ServerUrls URLs and as sdkVersion in DevBaseInfo. The URLs
	 * capture it once, when ServerUrls is initialised, so later changes do not reach them.
	 */
	public static int serverPort = 41120;
	public static int versionFlag = 0;
}
