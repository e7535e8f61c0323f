/*
 * Draws numbers by cutting digit cells out of horizontal sprite strips, one strip each for reduce,
 * add (the bet), money and the change-card count. Source cells use scaled sizes, while destination
 * boxes use fixed sizes and positions passed to the activity's slot config. Every draw reuses the
 * same two Rect objects instead of allocating new ones per frame.
 */
package com.evteza.GoldenFlower.slot;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.evteza.GoldenFlower.game.ScreenScaler;
import com.evteza.GoldenFlower.c.Logger2;
import com.kldyj.dz.R;

public final class SlotNumberRenderer {
	private Bitmap changeCardImage;
	private float changeCardWidth;
	private Bitmap addDigits;
	private float addDigitWidth;
	private float addDigitHeight;
	private Bitmap moneyDigits;
	private float moneyDigitWidth;
	private float moneyDigitHeight;
	private Bitmap reduceDigits;
	private float reduceDigitWidth;
	private float reduceDigitHeight;
	private SlotActivity activity;
	private Rect srcRect;
	private Rect dstRect;
	private float scaleX;
	private float scaleY;
	private float changeCardHeight;

	public SlotNumberRenderer(SlotActivity slotActivity) {
		Logger2.info("slot", "-- SlotImgeNum");
		// Returns early for a missing or finished activity, leaving every bitmap and Rect null.
		if (slotActivity == null || slotActivity.finished)
			return;
		this.activity = slotActivity;
		// Cell sizes are design sizes times the ScreenScaler factors, so cell n starts at n times
		// the scaled cell width.
		this.scaleX = ScreenScaler.scaleFactorX;
		this.scaleY = ScreenScaler.scaleFactorY;
		this.addDigits = slotActivity.loadBitmap(R.drawable.slot_number_add);
		this.addDigitWidth = 33.0f * scaleX;
		this.addDigitHeight = 42.0f * scaleY;
		this.moneyDigits = slotActivity.loadBitmap(R.drawable.slot_number_money);
		this.moneyDigitWidth = 25.0f * scaleX;
		this.moneyDigitHeight = 40.0f * scaleY;
		this.reduceDigits = slotActivity.loadBitmap(R.drawable.slot_number_reduce);
		this.reduceDigitWidth = 30.0f * scaleX;
		this.reduceDigitHeight = 46.0f * scaleY;
		this.changeCardImage = slotActivity.loadBitmap(R.drawable.slot_number_changecard);
		this.changeCardWidth = 32.0f * scaleX;
		this.changeCardHeight = 30.0f * scaleY;
		this.srcRect = new Rect();
		this.dstRect = new Rect();
	}

	/**
	 * Draws left to right from posX, 30 units per digit and 46 units high: 120 drawn at posX 100
	 * puts its digits at x 100, 130 and 160.
	 */
	public final void drawReduceNumber(int value, int posX, int posY, Canvas canvas, Paint paint) {
		String str = String.valueOf(value);
		int len = str.length();
		for (int i = 0; i < len; i++) {
			// Turns each character into a cell index; only values above 9 are skipped.
			int charVal = str.charAt(i) - '0';
			if (charVal > 9)
				continue;
			int srcX = (int) ((float) charVal * this.reduceDigitWidth);
			this.srcRect.set(srcX, 0, (int) (srcX + this.reduceDigitWidth), (int) this.reduceDigitHeight);
			int dstX = posX + i * 30;
			this.dstRect.set(dstX, posY, dstX + 30, posY + 46);
			this.activity.getSlotConfig().drawBitmapRect(this.reduceDigits, this.srcRect, this.dstRect, canvas, paint);
		}
	}

	/**
	 * Draws the bet that SlotInfoPanel passes in, right-aligned so that the last digit ends at x
	 * 500.
	 */
	public final void drawAddNumber(int value, Canvas canvas, Paint paint) {
		String str = String.valueOf(value);
		int len = str.length();
		for (int i = 0; i < len; i++) {
			int charVal = str.charAt(i) - '0';
			if (charVal > 9)
				continue;
			int srcX = (int) ((float) charVal * this.addDigitWidth);
			this.srcRect.set(srcX, 0, (int) (srcX + this.addDigitWidth), (int) this.addDigitHeight);
			// With 10000, five digits, the first digit starts at 500 - 5 * 33 = 335 and the last
			// at 467.
			int dstX = 500 - (len - i) * 33;
			this.dstRect.set(dstX, 420, dstX + 33, 462);
			this.activity.getSlotConfig().drawBitmapRect(this.addDigits, this.srcRect, this.dstRect, canvas, paint);
		}
	}

	/**
	 * Right-aligned like the add number, but ending at x 455, 25 units per digit, between y 210
	 * and 250.
	 */
	public final void drawMoneyNumber(int value, Canvas canvas, Paint paint) {
		String str = String.valueOf(value);
		int len = str.length();
		for (int i = 0; i < len; i++) {
			int charVal = str.charAt(i) - '0';
			if (charVal > 9)
				continue;
			int srcX = (int) ((float) charVal * this.moneyDigitWidth);
			this.srcRect.set(srcX, 0, (int) (srcX + this.moneyDigitWidth), (int) this.moneyDigitHeight);
			// With 12345, the first digit starts at 455 - 5 * 25 = 330.
			int dstX = 455 - (len - i) * 25;
			this.dstRect.set(dstX, 210, dstX + 25, 250);
			this.activity.getSlotConfig().drawBitmapRect(this.moneyDigits, this.srcRect, this.dstRect, canvas, paint);
		}
	}

	/**
	 * Draws one cell chosen by cardType into a fixed box; values above 3 draw nothing.
	 * SlotInfoPanel passes its chances, which stay between 0 and 3.
	 */
	public final void drawChangeCard(int cardType, Canvas canvas, Paint paint) {
		if (cardType > 3)
			return;
		// cardType 2 reads the cell starting at 2 * changeCardWidth, which is 64 at a scale of 1.
		int srcX = (int) ((float) cardType * this.changeCardWidth);
		this.srcRect.set(srcX, 0, (int) (srcX + this.changeCardWidth), (int) this.changeCardHeight);
		this.dstRect.set(760, 198, 792, 228);
		this.activity.getSlotConfig().drawBitmapRect(this.changeCardImage, this.srcRect, this.dstRect, canvas, paint);
	}
}
