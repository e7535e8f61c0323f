package com.zallator.sdk.common.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;
import android.util.Pair;

import com.zallator.sdk.account.ApiClient;
import com.zallator.sdk.common.info.BaseInfoStore;

import java.security.MessageDigest;

/**
 * The device's and the game's identity as the SDK reports it, kept in the "csdkbaseinfo" preferences.
 */
public class IdentityStore {
	private static final String PREFS = "csdkbaseinfo";

	/** The IMSI first seen on this device, so a later SIM swap still reports the first one. */
	public static String resolveImsi(Context context) {
		SharedPreferences sp = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
		String imsi = sp.getString("imsi", "");
		if (imsi.length() == 0) {
			TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			try {
				imsi = tm.getSubscriberId();
			} catch (SecurityException e) {
				imsi = null;
			}
			if (imsi != null && imsi.length() > 0) {
				sp.edit().putString("imsi", imsi).commit();
			}
		}
		return imsi;
	}

	/** The PROJECT_ID meta-data of the game's manifest. */
	public static String resolveProjectId(Context context) {
		try {
			ApplicationInfo ai = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
			if (ai.metaData != null && ai.metaData.containsKey("PROJECT_ID")) {
				return String.valueOf(ai.metaData.get("PROJECT_ID"));
			}
		} catch (PackageManager.NameNotFoundException e) {
			Logger.e("no package info", e);
		}
		return "";
	}

	public static String md5Hex(String s) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(s.getBytes("utf-8"));
			StringBuilder sb = new StringBuilder();
			for (byte b : digest) {
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (Exception e) {
			return "";
		}
	}

	/** The account that the last fast login handed out, with no password; null before any login. */
	public static Pair<String, String> loadProjectPair() {
		if (ApiClient.appContext == null) {
			return null;
		}
		String account = ApiClient.appContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString("c", "");
		return account.length() == 0 ? null : new Pair<String, String>(account, "");
	}

	/** Error tips are hidden while the server has sent no alert text to show. */
	public static boolean isHiddenTipsEnabled(Context context) {
		return StringUtils2.isBlank(BaseInfoStore.getAlertContent(context));
	}
}
