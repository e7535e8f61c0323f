/*
 * Holds one chat line: its text, sender id, a colour amount and two bitmaps, where a loaded image
 * takes precedence over the avatar when displayed.
 */
package com.evteza.GoldenFlower.wrSlot;

import android.graphics.Bitmap;

import com.evteza.GoldenFlower.com.GameApplication;

public final class WrSlotChatMessage {
	private String text;
	private int userId;
	private int side;
	private Bitmap avatar;
	private Bitmap image;
	private boolean imageLoaded = false;
	private int amount;

	public final int getSide() {return side;}

	/**
	 * Side 1 marks messages from the application's own user id and side 0 those from anyone else;
	 * the adapter picks the row layout from it.
	 */
	public final void setUserId(int userid) {
		userId = userid;
		if (userid == GameApplication.getInstance().getUserId()) {
			side = 1;
		} else {
			side = 0;
		}
	}

	public final void setAvatar(Bitmap bitmap) {avatar = bitmap;}

	public final void setText(String text1) {text = text1;}

	public final String getText() { return text; }

	public final void setAmount(int i) { amount = i; }

	/**
	 * A null bitmap keeps the previous image but clears the loaded flag.
	 */
	public final void setImage(Bitmap bitmap) {
		if (bitmap != null) {
			image = bitmap;
			imageLoaded = true;
		}else
			imageLoaded = false;
	}

	/**
	 * Falls back to the avatar when no image is set or the image was recycled.
	 */
	public final Bitmap getDisplayImage() {
		if (image != null && !image.isRecycled()) {
			return image;
		} else {
			return avatar;
		}
	}

	public final int getUserId() {return userId;}

	public final int getAmount() {return amount;}

	public final boolean isImageLoaded() {return imageLoaded;}

	/**
	 * Only the image is recycled; the avatar reference is dropped without recycling it.
	 */
	public final void recycle() {
		if (image != null && !image.isRecycled()) {
			image.recycle();
			image = null;
		}
		avatar = null;
	}
}
