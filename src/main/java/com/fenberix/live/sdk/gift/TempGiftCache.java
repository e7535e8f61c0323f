package com.fenberix.live.sdk.gift;

import android.content.Context;
import android.content.SharedPreferences;

import com.fenberix.live.sdk.constant.LiveConstants;
import com.fenberix.live.sdk.gift.protocol.TempGift;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/** Today's uses of limited gifts, per kind, kept in the SDK's preferences as JSON. */
public class TempGiftCache {

	private static SharedPreferences preferences() {
		return LiveConstants.context.getSharedPreferences("live_sdk_temp_gift", Context.MODE_PRIVATE);
	}

	public static List<TempGift> getTempGifts(int kind) {
		List<TempGift> list = null;
		try {
			list = new Gson().fromJson(preferences().getString("gifts" + kind, null), new TypeToken<List<TempGift>>() {}.getType());
		} catch (Exception e) {
		}
		return list == null ? new ArrayList<TempGift>() : list;
	}

	public static void saveTempGifts(int kind, List<TempGift> gifts) {
		preferences().edit().putString("gifts" + kind, new Gson().toJson(gifts)).commit();
	}

	public static void clearTempGifts(int kind) {
		preferences().edit().remove("gifts" + kind).commit();
	}
}
