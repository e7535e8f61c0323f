/*
 * Data holder for one lobby entry. getBitmap returns null when the image is absent or already
 * recycled, so callers never draw a recycled bitmap.
 */
package com.evteza.GoldenFlower.lobby;

import android.graphics.Bitmap;

public final class LobbyItem {

	Bitmap bitmap;
	int level;
	String name;
	String tag;
	String description;

	public final Bitmap getBitmap() {
		if (this.bitmap == null || this.bitmap.isRecycled()) {
			return null;
		}
		return this.bitmap;
	}
}
