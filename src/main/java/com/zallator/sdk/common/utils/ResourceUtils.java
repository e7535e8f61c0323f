/*
 * Looks up a string or a color by resource id through the given context's resources.
 */
package com.zallator.sdk.common.utils;

import android.content.Context;

public class ResourceUtils {

    public static String getString(Context context, int id) {
        return context.getString(id);
    }

    public static int getColor2(Context context, int id) {
        return context.getResources().getColor(id);
    }
}
