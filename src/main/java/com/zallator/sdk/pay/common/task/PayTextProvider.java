package com.zallator.sdk.pay.common.task;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.zallator.sdk.common.info.BaseInfoStore;

/**
 * The pay type last used (so the pay list opens on it) and the texts the pay screens show.
 */
public class PayTextProvider {
	private static final String PREFS = "csdkbaseinfo";
	private static final String LAST_PAY_TYPE_KEY = "lastPayType";

	/** Remembers payType as the last one used. */
	public static void load(Context context, int payType) {
		context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putInt(LAST_PAY_TYPE_KEY, payType).commit();
	}

	public static int getLastPayType(Context context) {
		return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getInt(LAST_PAY_TYPE_KEY, Integer.MIN_VALUE);
	}

	/** The product hint the server sent with the fast login. */
	public static String getText(Context context) {
		return BaseInfoStore.getHintText(context);
	}

	public static void showToast(final Activity activity, final String message) {
		activity.runOnUiThread(new ToastTask(activity, message));
	}

	static class ToastTask implements Runnable {
		final Activity activity;
		final String message;

		ToastTask(Activity activity, String message) {
			this.activity = activity;
			this.message = message;
		}

		@Override
		public void run() {
			Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
		}
	}
}
