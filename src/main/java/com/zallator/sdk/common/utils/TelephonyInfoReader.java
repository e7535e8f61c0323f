/*
 * Reads subscriber ids, device ids and SIM serial numbers for two SIM slots through reflective
 * calls on dual-SIM telephony classes and methods, with each variant filling a TelephonyInfo.
 * getTelephonyInfo runs the MSim and Gemini readers, prefers the MSim result and falls back to
 * Gemini. The PhoneFactory reader follows the same pattern with a second named telephony service.
 * Every reader marks success only when all its lookups complete, and each picks the primary slot
 * by the same rule based on which subscriber ids are empty.
 */
package com.zallator.sdk.common.utils;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class TelephonyInfoReader {

	/**
	 * Both readers always run, even when the first succeeds. The result is the MSim reading if it
	 * succeeded, else the Gemini reading if that succeeded, else null, so callers must handle
	 * null.
	 */
	public static TelephonyInfo getTelephonyInfo(Context context) {

		TelephonyInfo telephonyInfo = null;
		telephonyInfo = readMsimInfo(context);
		TelephonyInfo mtkTelephonyInfo = readGeminiInfo(context);
		boolean msimSucc = telephonyInfo.isSuccess();
		boolean mtkSucc = mtkTelephonyInfo.isSuccess();
		if (!msimSucc) {
			if (mtkSucc) {
				telephonyInfo = mtkTelephonyInfo;
			} else {
				telephonyInfo = null;
			}
		}

		return telephonyInfo;
	}

	/**
	 * Takes the slot indexes from the internal Phone class's GEMINI_SIM_1 and GEMINI_SIM_2
	 * constants, then calls the per-slot Gemini methods on TelephonyManager. A missing class,
	 * field or method, or any failing call, lands in the catch, which returns the partly filled
	 * object with success false.
	 */
	private static TelephonyInfo readGeminiInfo(Context context) {
		TelephonyInfo telephonyInfo = new TelephonyInfo();
		try {
			TelephonyManager telephonyManager = (TelephonyManager) context
					.getSystemService(Context.TELEPHONY_SERVICE);

			Class<?> telephonyClass = Class
					.forName("com.android.internal.telephony.Phone");

			Field fieldGeminiSim1 = telephonyClass
					.getField("GEMINI_SIM_1");
			fieldGeminiSim1.setAccessible(true);
			// get(null) reads a static field, and the boxed value is unboxed into the int setter.
			telephonyInfo.setSimSlot1((Integer) fieldGeminiSim1.get(null));

			Field fieldGeminiSim2 = telephonyClass
					.getField("GEMINI_SIM_2");
			fieldGeminiSim2.setAccessible(true);
			telephonyInfo.setSimSlot2((Integer) fieldGeminiSim2.get(null));

			// getDeclaredMethod finds only methods declared on TelephonyManager itself, not
			// inherited ones.
			Method getSubscriberIdGemini = TelephonyManager.class.getDeclaredMethod(
					"getSubscriberIdGemini", int.class);
			String subscriberIdGemini1 = (String) getSubscriberIdGemini.invoke(telephonyManager,
					telephonyInfo.getSimSlot1());
			String subscriberIdGemini2 = (String) getSubscriberIdGemini.invoke(telephonyManager,
					telephonyInfo.getSimSlot2());
			telephonyInfo.setSubscriberId1(subscriberIdGemini1);
			telephonyInfo.setSubscriberId2(subscriberIdGemini2);

			Method getDeviceIdGemini = TelephonyManager.class.getDeclaredMethod(
					"getDeviceIdGemini", int.class);
			String deviceIdGemini1 = (String) getDeviceIdGemini.invoke(telephonyManager,
					telephonyInfo.getSimSlot1());
			String deviceIdGemini2 = (String) getDeviceIdGemini.invoke(telephonyManager,
					telephonyInfo.getSimSlot2());
			telephonyInfo.setDeviceId1(deviceIdGemini1);
			telephonyInfo.setDeviceId2(deviceIdGemini2);

			Method getPhoneTypeGemini = TelephonyManager.class.getDeclaredMethod(
					"getPhoneTypeGemini", int.class);
			Integer phoneTypeGemini1 = (Integer) getPhoneTypeGemini.invoke(telephonyManager,
					telephonyInfo.getSimSlot1());
			Integer phoneTypeGemini2 = (Integer) getPhoneTypeGemini.invoke(telephonyManager,
					telephonyInfo.getSimSlot2());
			telephonyInfo.setPhoneType1(phoneTypeGemini1);
			telephonyInfo.setPhoneType2(phoneTypeGemini2);

			Method getSimSerialGemini = TelephonyManager.class.getDeclaredMethod(
					"getSimSerialNumberGemini", int.class);
			String simSerialGemini1 = (String) getSimSerialGemini.invoke(
					telephonyManager, telephonyInfo.getSimSlot1());
			String simSerialGemini2 = (String) getSimSerialGemini.invoke(
					telephonyManager, telephonyInfo.getSimSlot2());
			telephonyInfo.setSimSerial1(simSerialGemini1);
			telephonyInfo.setSimSerial2(simSerialGemini2);

			// The primary slot is chosen the same way in every reader. If only slot 2 has a
			// subscriber id, slot 2 is used; if only slot 1 has one, or both do, slot 1 is used;
			// if both are empty, the primary fields stay null. For example, a null id in slot 1
			// and a non-empty id in slot 2 selects slot 2.
			if (TextUtils.isEmpty(telephonyInfo.getSubscriberId1())
					&& !TextUtils.isEmpty(telephonyInfo.getSubscriberId2())) {
				telephonyInfo.setPrimarySubscriberId(telephonyInfo
						.getSubscriberId2());
				telephonyInfo.setPrimaryDeviceId(telephonyInfo.getDeviceId2());
				telephonyInfo.setPrimarySimSerial(telephonyInfo.getSimSerial2());
			}

			if (TextUtils.isEmpty(telephonyInfo.getSubscriberId2())
					&& !TextUtils.isEmpty(telephonyInfo.getSubscriberId1())) {
				telephonyInfo.setPrimarySubscriberId(telephonyInfo
						.getSubscriberId1());
				telephonyInfo.setPrimaryDeviceId(telephonyInfo.getDeviceId1());
				telephonyInfo.setPrimarySimSerial(telephonyInfo.getSimSerial1());
			}

			if (!TextUtils.isEmpty(telephonyInfo.getSubscriberId2())
					&& !TextUtils.isEmpty(telephonyInfo.getSubscriberId1())) {
				telephonyInfo.setPrimarySubscriberId(telephonyInfo
						.getSubscriberId1());
				telephonyInfo.setPrimaryDeviceId(telephonyInfo.getDeviceId1());
				telephonyInfo.setPrimarySimSerial(telephonyInfo.getSimSerial1());
			}

		} catch (Exception e) {
			telephonyInfo.setSuccess(false);
			return telephonyInfo;
		}

		telephonyInfo.setSuccess(true);
		return telephonyInfo;
	}

	/**
	 * Uses fixed slot indexes 0 and 1 on the object registered as the phone_msim system service,
	 * calling public methods of MSimTelephonyManager. If that service is absent, getSystemService
	 * returns null and invoking an instance method on null throws, so the result comes back with
	 * success false. Phone types are not read here, so they stay null.
	 */
	private static TelephonyInfo readMsimInfo(Context context) {
		TelephonyInfo telephonyInfo = new TelephonyInfo();
		telephonyInfo.setSimSlot1(0);
		telephonyInfo.setSimSlot2(1);

		try {
			Class<?> TelephonyManagerClass = Class
					.forName("android.telephony.MSimTelephonyManager");
			Object telephonyManager = context
					.getSystemService("phone_msim");

			// 获取设备ID
			Method getDeviceId = TelephonyManagerClass.getMethod("getDeviceId",
					int.class);

			String deviceId1 = (String) getDeviceId.invoke(telephonyManager,
					telephonyInfo.getSimSlot1());
			String deviceId2 = (String) getDeviceId.invoke(telephonyManager,
					telephonyInfo.getSimSlot2());

			telephonyInfo.setDeviceId1(deviceId1);
			telephonyInfo.setDeviceId2(deviceId2);

			// 获取SubscriberId
			Method getSubscriberId = TelephonyManagerClass.getMethod(
					"getSubscriberId", int.class);
			String subscriberId1 = (String) getSubscriberId.invoke(
					telephonyManager, telephonyInfo.getSimSlot1());
			String subscriberId2 = (String) getSubscriberId.invoke(
					telephonyManager, telephonyInfo.getSimSlot2());

			telephonyInfo.setSubscriberId1(subscriberId1);
			telephonyInfo.setSubscriberId2(subscriberId2);

			// 获取simSerialNumber
			Method getSimSerialNumber = TelephonyManagerClass.getMethod(
					"getSimSerialNumber", int.class);
			String simSerialNumber1 = (String) getSimSerialNumber.invoke(
					telephonyManager, telephonyInfo.getSimSlot1());
			String simSerialNumber2 = (String) getSimSerialNumber.invoke(
					telephonyManager, telephonyInfo.getSimSlot2());
			telephonyInfo.setSimSerial1(simSerialNumber1);
			telephonyInfo.setSimSerial2(simSerialNumber2);

			// 若卡1没读出，则取卡2的信息
			if (TextUtils.isEmpty(telephonyInfo.getSubscriberId1())
					&& !TextUtils.isEmpty(telephonyInfo.getSubscriberId2())) {
				telephonyInfo.setPrimarySubscriberId(telephonyInfo
						.getSubscriberId2());
				telephonyInfo.setPrimaryDeviceId(telephonyInfo.getDeviceId2());
				telephonyInfo.setPrimarySimSerial(telephonyInfo.getSimSerial2());
			}

			if (TextUtils.isEmpty(telephonyInfo.getSubscriberId2())
					&& !TextUtils.isEmpty(telephonyInfo.getSubscriberId1())) {
				telephonyInfo.setPrimarySubscriberId(telephonyInfo
						.getSubscriberId1());
				telephonyInfo.setPrimaryDeviceId(telephonyInfo.getDeviceId1());
				telephonyInfo.setPrimarySimSerial(telephonyInfo.getSimSerial1());
			}

			if (!TextUtils.isEmpty(telephonyInfo.getSubscriberId2())
					&& !TextUtils.isEmpty(telephonyInfo.getSubscriberId1())) {
				telephonyInfo.setPrimarySubscriberId(telephonyInfo
						.getSubscriberId1());
				telephonyInfo.setPrimaryDeviceId(telephonyInfo.getDeviceId1());
				telephonyInfo.setPrimarySimSerial(telephonyInfo.getSimSerial1());
			}

		} catch (Exception e) {
			e.printStackTrace();
			telephonyInfo.setSuccess(false);
			return telephonyInfo;
		}

		telephonyInfo.setSuccess(true);
		return telephonyInfo;
	}

	/**
	 * Gets the second slot's service name by calling PhoneFactory.getServiceName("phone", 1); the
	 * invoke receiver is ignored because the method is static. Slot 1 is read from the default
	 * telephony service and slot 2 from the service of that name, both with ordinary
	 * TelephonyManager calls. The slot fields stay 0 and 1 and are not passed to any call. A null
	 * or non-TelephonyManager service makes a call throw, which gives success false.
	 */
	private static TelephonyInfo readPhoneFactoryInfo(Context context) {
		TelephonyInfo telephonyInfo = new TelephonyInfo();
		telephonyInfo.setSimSlot1(0);
		telephonyInfo.setSimSlot2(1);

		try {
			Class<?> phoneFactoryClass = Class
					.forName("com.android.internal.telephony.PhoneFactory");

			String serviceName = (String) phoneFactoryClass.getMethod(
					"getServiceName", String.class, int.class).invoke(phoneFactoryClass,
					"phone", 1);

			// 卡1
			TelephonyManager telephonyManager = (TelephonyManager) context
					.getSystemService(Context.TELEPHONY_SERVICE);

			String subscriberId1 = telephonyManager.getSubscriberId();
			telephonyInfo.setSubscriberId1(subscriberId1);

			String deviceId1 = telephonyManager.getDeviceId();
			telephonyInfo.setDeviceId1(deviceId1);
			// 手机类型
			int phoneType1 = telephonyManager.getPhoneType();
			// The int phone type is boxed into the Integer field, so unlike the MSim reader, this
			// reader sets both phone types.
			telephonyInfo.setPhoneType1(phoneType1);

			// 卡2
			TelephonyManager telephonyManager1 = (TelephonyManager) context
					.getSystemService(serviceName);

			String subscriberId2 = telephonyManager1.getSubscriberId();
			telephonyInfo.setSubscriberId2(subscriberId2);
			String deviceId2 = telephonyManager1.getDeviceId();
			telephonyInfo.setDeviceId2(deviceId2);
			int phoneType2 = telephonyManager1.getPhoneType();
			telephonyInfo.setPhoneType2(phoneType2);

			String simSerialNumber1 = telephonyManager.getSimSerialNumber();
			telephonyInfo.setSimSerial1(simSerialNumber1);
			String simSerialNumber2 = telephonyManager1.getSimSerialNumber();
			telephonyInfo.setSimSerial2(simSerialNumber2);

			// 若卡1没读出，则取卡2的信息
			if (TextUtils.isEmpty(subscriberId1) && !TextUtils.isEmpty(subscriberId2)) {
				telephonyInfo.setPrimarySubscriberId(subscriberId2);
				telephonyInfo.setPrimaryDeviceId(telephonyInfo.getDeviceId2());
				telephonyInfo.setPrimarySimSerial(simSerialNumber2);
			}

			if (TextUtils.isEmpty(subscriberId2) && !TextUtils.isEmpty(subscriberId1)) {
				telephonyInfo.setPrimarySubscriberId(subscriberId1);
				telephonyInfo.setPrimaryDeviceId(telephonyInfo.getDeviceId1());
				telephonyInfo.setPrimarySimSerial(simSerialNumber1);
			}

			if (!TextUtils.isEmpty(telephonyInfo.getSubscriberId2())
					&& !TextUtils.isEmpty(telephonyInfo.getSubscriberId1())) {
				telephonyInfo.setPrimarySubscriberId(telephonyInfo
						.getSubscriberId1());
				telephonyInfo.setPrimaryDeviceId(telephonyInfo.getDeviceId1());
				telephonyInfo.setPrimarySimSerial(simSerialNumber1);
			}

		} catch (Exception e) {
			telephonyInfo.setSuccess(false);
			return telephonyInfo;

		}

		telephonyInfo.setSuccess(true);
		return telephonyInfo;
	}
}
