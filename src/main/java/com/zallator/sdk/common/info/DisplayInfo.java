/*
 * Reads the density and pixel size of the default display at construction and sends them as JSON
 * under keys a, b and c, with the type name "DevExt".
 */
package com.zallator.sdk.common.info;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 移动设备的屏幕  基本信息
 */
public class DisplayInfo implements Payload {

	
	private final String typeLabel = "DevExt";
	
	private final String densityKey = "a", widthKey = "b", heightKey = "c";
	public int densityDpi = 0, widthPixels = 0, heightPixels = 0;
		

	public DisplayInfo(Context context) {
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics metrics = new DisplayMetrics();
		// The values reflect the default display at construction time and are not refreshed
		// afterwards, for example after a rotation.
		wm.getDefaultDisplay().getMetrics(metrics);
		this.densityDpi = metrics.densityDpi;
		this.widthPixels = metrics.widthPixels;
		this.heightPixels = metrics.heightPixels;
	}

	/**
	 * Returns null instead of a partial object if JSONObject.put throws.
	 */
	@Override
	public JSONObject toJson() {
		JSONObject json = null;
		try {
			json = new JSONObject();
			json.put(densityKey, densityDpi);
			json.put(widthKey, widthPixels);
			json.put(heightKey, heightPixels);

		} catch (JSONException e) {
			json = null;
			e.printStackTrace();
		}

		return json;
	}

	@Override
	public void fromJson(JSONObject object) {

	}

	@Override
	public String getTypeName() {

		return typeLabel;
	}

}
