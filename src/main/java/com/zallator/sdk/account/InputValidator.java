/*
 * Checks login and registration input and returns either the constant resultOk or a localized
 * error message taken from string resources. Callers tell success from failure by comparing the
 * result with resultOk. Each method tests for an empty value first, then checks the format where
 * it has one.
 */
package com.zallator.sdk.account;

import android.content.Context;

import com.zallator.sdk.common.utils.ResourceUtils;
import com.zallator.sdk.utils.ResUtil;

public class InputValidator {
	
	/**
	 * Every validator returns this exact object on success.
	 */
	public static String resultOk="OK";

	public static String validateUsername(String username,Context context) {
		// Null or empty
		if (username == null || username.equals("")) {
			return ResourceUtils.getString(context, ResUtil.getStringId(context, "zallator_username_empty_error"));
		}
		
		// Size
		if(!username.matches("[a-zA-Z0-9]{6,20}")){
			return ResourceUtils.getString(context, ResUtil.getStringId(context, "zallator_username_cons_error"));
		}
		
		return resultOk;
	}

	public static String validatePassword(String password,Context context) {
		// Null or empty
		if (password == null || password.equals("")) {
			return ResourceUtils.getString(context, ResUtil.getStringId(context, "zallator_password_empty_error"));
		}
		
		// Passwords allow the same characters as usernames, with a length of 6 to 32.
		if(!password.matches("[a-zA-Z0-9]{6,32}")){
			return ResourceUtils.getString(context, ResUtil.getStringId(context, "zallator_password_cons_error"));
		}
		
		return resultOk;
	}
	
	public static String validatePhone(String phone,Context context) {
		// Null or empty
		if (phone == null || phone.equals("")) {
			return ResourceUtils.getString(context, ResUtil.getStringId(context, "zallator_input_phone_null"));
		}
		
		// Digits only, with no length limit; the empty string was already rejected above.
		if(!phone.matches("[0-9]*")){
			return ResourceUtils.getString(context, ResUtil.getStringId(context, "zallator_input_phone_error"));
		}
		
		return resultOk;
	}
	
	public static String validateVerifyCode(String code,Context context) {
		// The verification code is only checked for presence, not for its format.
		if (code == null || code.equals("")) {
			return ResourceUtils.getString(context, ResUtil.getStringId(context, "zallator_input_vcode_null"));
		}
		
		return resultOk;
	}
}
