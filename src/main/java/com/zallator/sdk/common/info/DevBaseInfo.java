/*
 * Collects device, SIM, network, package and OS details once, in the constructor, and serialises
 * them as a flat JSON object under single-letter keys. Most string fields are normalised so that
 * null becomes "", and the network label falls back to "unknown". An md5 of MAC plus IMEI forms
 * deviceParams. fromJson ignores its input, so the object is filled only by its constructor.
 */
package com.zallator.sdk.common.info;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

import com.zallator.sdk.common.utils.HttpClientFactory;
import com.zallator.sdk.common.utils.IdentityStore;
import com.zallator.sdk.common.utils.TelephonyInfo;
import com.zallator.sdk.common.utils.TelephonyInfoReader;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设备的基本信息
 *
 */
public class DevBaseInfo implements Payload {

	private final String typeLabel = "DevBase";// 设备基本信息的 Json种类名称

	private final String imsiKey = "a", imeiKey = "b", gameVerNameKey = "c", gameVerCodeKey = "d",
			networkInfoKey = "e", projectIdKey = "f", packageNameKey = "g", sdkVersionKey = "h",
			deviceParamsKey = "i", currentImsiKey = "j", iccIdKey = "k", macKey = "l",
			phoneModKey = "n", osKey = "o", devEnvKey = "p", gameNameKey = "q",
			hasPhoneRadioKey = "s";
	
	private String imsi, imei, gameVerName, networkInfo, projectId, packageName, deviceParams, 
				   currentImsi, iccId, mac, phoneMod, os,gameName;
	/**
	 * hasPhoneRadio starts at Integer.MIN_VALUE and the other ints at 0 until the constructor
	 * assigns them.
	 */
	private int gameVerCode, sdkVersion, devEnv,hasPhoneRadio = Integer.MIN_VALUE;

	/**
	 * 收集设备基本信息
	 * 
	 * @param context
	 */
	public DevBaseInfo(Context context) {

		// These TelephonyManager id calls need Android's phone-state permission; without it they
		// throw SecurityException, which is not caught here and propagates out of the constructor.
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

		currentImsi = tm.getSubscriberId();
		if (currentImsi == null || currentImsi.equals("")) {
			currentImsi = "";
		}

		imei = tm.getDeviceId();
		if (imei == null || imei.equals("")) {
			imei = "";
		}

		iccId = tm.getSimSerialNumber();
		if (iccId == null || iccId.equals("")) {
			iccId = "";
		}

		// When no subscriber id was read, all three ids are replaced by the primary values from
		// TelephonyInfoReader, if it returns an object.
		if(currentImsi==null||""==currentImsi){
			TelephonyInfo info = TelephonyInfoReader.getTelephonyInfo(context);
			if (info != null) {
				imei = info.getPrimaryDeviceId();
				currentImsi = info.getPrimarySubscriberId();
				iccId = info.getPrimarySimSerial();
			}
		}
		// imsi comes from IdentityStore and is sent separately from currentImsi, which was read
		// from the SIM above.
		imsi = IdentityStore.resolveImsi(context);
		if (imsi == null || imsi.equals("")) {
			imsi = "";
		}

		packageName = context.getPackageName();
		if (packageName == null || packageName.equals("")) {
			packageName = "";
		}
		// sdkVersion reuses BaseInfoStore.serverPort, the same number that ServerUrls sends as the
		// v parameter.
		sdkVersion = BaseInfoStore.serverPort;

		PackageManager packageManager = context.getPackageManager();
	    PackageInfo packInfo = null;
	    // If the package lookup fails, the version name, version code and game name are reset to
	    // "", 0 and "".
	    try {
	    packInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
	    gameVerName = packInfo.versionName;
	    gameVerCode = packInfo.versionCode;
	    
		gameName = 
			(String) packageManager.getApplicationLabel(
					packageManager.getApplicationInfo(
								context.getPackageName(), 0));

	    } catch (PackageManager.NameNotFoundException e) {
		    gameVerName = "";
		    gameVerCode = 0;
		    gameName = "";
	    }
		if (gameVerName == null || "".equals(gameVerName)) {
			gameVerName = "";
		}

		// A null network description becomes "unknown". Otherwise a Wi-Fi connection adds a
		// prefix, so a description X is sent as "wifi_X".
		networkInfo = HttpClientFactory.getNetworkInfo(context);
		if (networkInfo == null) {
			networkInfo = "unknown";
		} else if (HttpClientFactory.isWifiConnected(context)) {
			networkInfo = "wifi_" + networkInfo;
		}

		projectId = IdentityStore.resolveProjectId(context);

		phoneMod = android.os.Build.MODEL;
		if (phoneMod == null || "".equals(phoneMod)) {
			phoneMod = "";
		}

		// For release "9" at API level 28 this gives "Android_9_28".
		os = "Android_" + android.os.Build.VERSION.RELEASE + "_" + android.os.Build.VERSION.SDK_INT;

		WifiManager wm = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
		WifiInfo info = wm.getConnectionInfo();
		mac = info.getMacAddress();
		if (mac == null || "".equals(mac)) {
			mac = "";
		}

		// deviceParams is the md5 hex of the MAC followed by the IMEI, and "" when the MAC is
		// empty.
		if (mac != null && !"".equals(mac) && (imei != null || !"".equals(imei))) {
			deviceParams = IdentityStore.md5Hex(mac + imei);
		} else {
			deviceParams = "";
		}

		devEnv = DevEnvChecker.getDevEnv();

        // Any phone type other than PHONE_TYPE_NONE counts as having a radio and is sent as 1; no
        // radio is sent as 0.
        TelephonyManager telephonyManager= (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        int radioType=telephonyManager.getPhoneType();
        if(radioType==TelephonyManager.PHONE_TYPE_NONE){//0
            hasPhoneRadio = 0;
        }else{
            hasPhoneRadio = 1;
        }


	}
	
	/**
	 * Writes all seventeen fields. A JSONException makes the method return null rather than a
	 * partial object, so callers must handle null.
	 */
	@Override
	public JSONObject toJson() {

		JSONObject deviceBaseObject = null;

		try {
			deviceBaseObject = new JSONObject();
			
			deviceBaseObject.put(imsiKey, imsi);
			deviceBaseObject.put(imeiKey, imei);
			deviceBaseObject.put(gameVerNameKey, gameVerName);
			deviceBaseObject.put(gameVerCodeKey, gameVerCode);
			deviceBaseObject.put(networkInfoKey, networkInfo);
			deviceBaseObject.put(projectIdKey, projectId);
			deviceBaseObject.put(packageNameKey, packageName);
			deviceBaseObject.put(sdkVersionKey, sdkVersion);
			deviceBaseObject.put(deviceParamsKey, deviceParams);
			deviceBaseObject.put(currentImsiKey, currentImsi);
			deviceBaseObject.put(iccIdKey, iccId);
			deviceBaseObject.put(macKey, mac);
			deviceBaseObject.put(phoneModKey, phoneMod);
			deviceBaseObject.put(osKey, os);
			deviceBaseObject.put(devEnvKey, devEnv);
			deviceBaseObject.put(gameNameKey, gameName);
			deviceBaseObject.put(hasPhoneRadioKey, hasPhoneRadio);

		} catch (JSONException e) {
			deviceBaseObject = null;
			e.printStackTrace();
		}

		return deviceBaseObject;
	}

	@Override
	public void fromJson(JSONObject object) {

	}

	@Override
	public String getTypeName() {
		return typeLabel;
	}

	/**
	 * Gives a readable dump with full field names, unlike the single-letter keys used by toJson.
	 */
	@Override
	public String toString() {
		return "DevBase [imsi=" + imsi + ", imei=" + imei + ", gameVerName="
				+ gameVerName + ", gameVerCode=" + gameVerCode + ", networkInfo="
				+ networkInfo + ", projectId=" + projectId + ", packageName="
				+ packageName  + ",gameName" + gameName + ", sdkVersion=" + sdkVersion + ", deviceParams="
				+ deviceParams + ", currentImsi=" + currentImsi + ", iccId="
				+ iccId + ", mac=" + mac + ", phoneMod=" + phoneMod + ", os="
				+ os + ",devEnv=" + devEnv +",hasPhoneRadio=" + hasPhoneRadio + "]";
	}
}
