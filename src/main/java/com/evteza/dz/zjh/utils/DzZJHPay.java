package com.evteza.dz.zjh.utils;

import android.content.Context;

import com.evteza.GoldenFlower.GoldenFUtils;

public class DzZJHPay {
	/**
	 * Passes the recharge amount through unchanged to GoldenFUtils.showPayForFenberix.
	 */
	public static void doPay(Context context, int rechargeNum) {
		GoldenFUtils.showPayForFenberix(context, rechargeNum);
	}
}
