/*
 * Plain data for one emoji cell; an instance with no name and no resId is used as page padding.
 */
package com.evteza.GoldenFlower.lobby;

import android.graphics.Bitmap;

public final class EmojiItem {
    int resId;
    Bitmap bitmap = null;
    String code;
    String name;
}
