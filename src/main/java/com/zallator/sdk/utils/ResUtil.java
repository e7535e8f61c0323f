/*
 * Looks up resource ids by name at run time. Each method passes its own fixed resource type and
 * the context's package name to Resources.getIdentifier. A result of 0 means no resource of that
 * type and name exists, so callers should check for it before use.
 */
package com.zallator.sdk.utils;

import android.content.Context;

/**
 * The lookup is limited to context.getPackageName(), so the Context must belong to the package
 * that holds the resources.
 */
public class ResUtil {
	public static int getAnimId(Context context, String animName) {
		// A lookup by name costs more than using a generated R constant, so fetch an id once and
		// keep it.
		int animId = context.getResources().getIdentifier(animName, "anim",
				context.getPackageName());
		return animId;
	}

	public static int getColorId(Context context, String colorName) {
		int colorId = context.getResources().getIdentifier(colorName, "color",
				context.getPackageName());
		return colorId;
	}

	public static int getDimenId(Context context, String dimenName) {
		int dimenId = context.getResources().getIdentifier(dimenName, "dimen",
				context.getPackageName());
		return dimenId;
	}

	public static int getDrawableId(Context context, String drawableName) {
		int drawableId = context.getResources().getIdentifier(drawableName,
				"drawable", context.getPackageName());
		return drawableId;
	}

	public static int getId(Context context, String idName) {
		int id = context.getResources().getIdentifier(idName, "id",
				context.getPackageName());
		return id;
	}

	public static int getLayoutId(Context context, String layoutName) {
		int layoutId = context.getResources().getIdentifier(layoutName,
				"layout", context.getPackageName());
		return layoutId;
	}

	public static int getStringId(Context context, String stringName) {
		int stringId = context.getResources().getIdentifier(stringName,
				"string", context.getPackageName());
		return stringId;
	}

	/**
	 * 获取样式
	 */
	public static int getStyleId(Context context, String styleName) {
		int styleId = context.getResources().getIdentifier(styleName, "style",
				context.getPackageName());
		return styleId;
	}
}
