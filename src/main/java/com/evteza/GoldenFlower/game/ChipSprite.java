/*
 * Draws one chip stack on the table canvas. The chip image is chosen once, in the constructor,
 * from the amount's bracket in CHIP_VALUES. Position and a separate offset are added together at
 * draw time, so setOffset can shift the chip without losing its base position.
 */
package com.evteza.GoldenFlower.game;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

public final class ChipSprite {
	/**
	 * Ascending lower bounds of the chip brackets; the index of a bracket selects the matching
	 * bitmap in chipBitmaps.
	 */
	public static final int CHIP_VALUES[] = { 100, 300, 500, 800, 1000, 1500,
			2000, 2500, 3000, 4000, 5000, 6000, 8000, 10000, 16000, 20000,
			30000, 50000, 80000, 100000, 200000 };
	public int x;
	public int y;
	private int offsetX;
	private int offsetY;
	public Bitmap bitmap;
	public int amount;
	public GameActivity activity;

	private static int indexForAmount(int chipAmount) {
		// Returns i where CHIP_VALUES[i] <= amount < CHIP_VALUES[i + 1]. For example, 1200 gives
		// 4, because 1000 <= 1200 < 1500. Amounts of 200000 or more give the last index, 20.
		if (chipAmount < CHIP_VALUES[-1 + CHIP_VALUES.length]) {
			for (int i = 0;; i++) {
				if (i >= -1 + CHIP_VALUES.length) {
					break;
				}
				if ((chipAmount >= CHIP_VALUES[i])
						&& (chipAmount < CHIP_VALUES[(i + 1)])) {
					return i;
				}
			}
			// Reached only for amounts below 100, which fall in no bracket and use the smallest
			// chip.
			return 0;
		}
		return -1 + CHIP_VALUES.length;
	}

	public ChipSprite(GameActivity game, int chipAmount, int posX,
			int posY) {
		this.offsetX = 0;
		this.offsetY = 0;
		this.x = 0;
		this.y = 0;
		this.bitmap = null;
		this.activity = game;
		this.amount = chipAmount;
		int i = indexForAmount(chipAmount);
		this.bitmap = this.activity.getGameTable().getSeatManager().getAssets().chipBitmaps[i];
		this.x = posX;
		this.y = posY;
	}

	public final void draw(Canvas canvas,Paint paint) {
		// The drawn point is the base position plus the current offset.
		activity.getPresenter().drawBitmap(this.bitmap, this.x + this.offsetX, this.y + this.offsetY, canvas,paint);
	}

	public final void setOffset(int x, int y) {
		this.offsetX = x;
		this.offsetY = y;
	}

	public final void setPosition(int posX, int posY) {
		this.x = posX;
		this.y = posY;
	}
}
