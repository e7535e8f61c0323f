package cn.solvario.sdk.util;

import android.content.Context;

/**
 * Converts dip values to pixels for the current screen; the several names are the ones the
 * SDK's views call.
 */
public class DensityUtil {

	public static int dip2px(Context context, float dip) {
		float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dip * scale + 0.5f);
	}

	public static int dipToPx(Context context, float dip) {
		return dip2px(context, dip);
	}

	public static int dp(Context context, float dip) {
		return dip2px(context, dip);
	}

	public static int dp2px(Context context, float dip) {
		return dip2px(context, dip);
	}

	public static int dpToPx(Context context, float dip) {
		return dip2px(context, dip);
	}

	public static int toPx(Context context, float dip) {
		return dip2px(context, dip);
	}

	public static int scaledSize(Context context, float dip) {
		return dip2px(context, dip);
	}
}
