/*
 * Handles messages on the live SDK thread's handler. Message 16 configures currencies and then
 * binds the SDK with the activity's swap key.
 */
package com.evteza.GoldenFlower.lobby;

import android.os.Handler;
import android.os.Message;

import com.fenberix.live.sdk.interfaces.logic.model.CurrencyInfo;

import java.util.ArrayList;
import java.util.List;

final class FenberixCurrencyCallback implements Handler.Callback {

	final FenberixInitRunnable parent;

	FenberixCurrencyCallback(final FenberixInitRunnable parent) {
		this.parent = parent;
	}

	@Override
	public final boolean handleMessage(Message msg) {
		switch (msg.what) {
		case 16: {
			// Registers a one-entry currency list and consumption type "2" before binding, so the
			// settings are in place when binding starts.
			List<CurrencyInfo> list = new ArrayList<CurrencyInfo>();
			CurrencyInfo currencyInfo = new CurrencyInfo("14", "金豆");
			list.add(currencyInfo);
			this.parent.activity.fenberixLive.setCurrencyInfoList(list);
			this.parent.activity.fenberixLive.setConsumptionType("2");
			this.parent.activity.fenberixLive.binding(this.parent.activity.swapKey);
			// Returning true marks the message as handled. Any other what returns false, so the
			// Handler's own handleMessage gets it instead.
			return true;
		}
		default:
			return false;
		}
	}
}
