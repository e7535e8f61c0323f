package com.zallator.sdk.common.utils;

import android.content.Context;

public class ScreenUtils {
	public static int dpToPx(Context context, float dp) {
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}
}
