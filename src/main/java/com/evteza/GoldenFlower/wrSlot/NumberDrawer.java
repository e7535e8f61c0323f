/*
 * Draws integers as rows of digit sprites cut from horizontal strips that hold the digits 0 to 9
 * side by side. The constructor loads the strips and records one digit cell's size, scaled by the
 * ScreenScaler factors. Each draw method converts the value to decimal text and copies the cell at
 * digit times cell width into a destination rectangle in layout coordinates. The two shared Rects
 * are overwritten for every digit drawn.
 */
package com.evteza.GoldenFlower.wrSlot;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.evteza.GoldenFlower.game.ScreenScaler;
import com.kldyj.dz.R;

public final class NumberDrawer {
	private WrSlotActivity activity;
	private Bitmap betImage;
	private Bitmap betXImage;
	private float betWidth;
	private float betHeight;
	private Bitmap numImage;
	private float scaleX;
	private float scaleY;
	private float numWidth;
	private float numHeight;
	private Bitmap num2Image;
	private float num2Width;
	private float num2Height;
	private Rect srcRect;
	private Bitmap num2WanImage;
	private Rect dstRect;
	private Bitmap timeImage;
	private float timeWidth;
	private float timeHeight;

	public NumberDrawer(WrSlotActivity activity) {
		this.activity = activity;
		this.scaleX = ScreenScaler.scaleFactorX;
		this.scaleY = ScreenScaler.scaleFactorY;
		this.numImage = (activity
				.loadBitmap(R.drawable.wrslot_num_xz));
		// Source cell sizes are in bitmap pixels scaled by the screen factors, whereas the
		// destination rectangles below use fixed layout sizes.
		this.numWidth = (this.scaleX * 20.0F);
		this.numHeight = (this.scaleY * 30.0F);

		this.num2Image = (activity
				.loadBitmap(R.drawable.wrslot_num2_xz));
		this.num2WanImage = (activity
				.loadBitmap(R.drawable.wrslot_num2wan_xz));
		this.num2Width = (this.scaleX * 12.0F);
		this.num2Height = (this.scaleY * 16.0F);

		this.timeImage = (activity
				.loadBitmap(R.drawable.wrslot_num_time));
		this.timeWidth = (this.scaleX * 30.0F);
		this.timeHeight = (this.scaleY * 46.0F);

		this.betImage = (activity
				.loadBitmap(R.drawable.wrslot_num_bs));
		this.betXImage = (activity
				.loadBitmap(R.drawable.wrslot_num_bs_x));
		this.betWidth = (this.scaleX * 37.0F);
		this.betHeight = (this.scaleY * 38.0F);
		this.srcRect = new Rect();
		this.dstRect = new Rect();
	}

	public final void drawTimeNumber(int value, Canvas canvas,
			Paint paint) {
		String strTime = String.valueOf(value);
		int i = strTime.length();
		for (int j = 0; j < i; j++) {
			// Each character's offset from '0' selects its cell in the strip.
			int k = strTime.charAt(j) - '0';
			int m;
			if (k <= 9) {
				m = (int) (k * this.timeWidth);
				this.srcRect.set(m, 0, (int) (m + this.timeWidth),
						(int) this.timeHeight);
				// Digits are right-aligned so the last one ends at x = 429; for 25, the cells span
				// 369-399 and 399-429.
				m = 429 - (i - j) * 30;
				this.dstRect.set(m, 298, m + 30, 344);
				this.activity.getGameConfig().drawBitmapRect(this.timeImage,
						this.srcRect, this.dstRect, canvas, paint);
			}
		}
	}

	public final void drawSmallNumber(int value, int right,
			int top, Canvas canvas, Paint paint) {
		String str1 = String.valueOf(value);
		int i = str1.length();
		for (int j = 0; j < i; j++) {
			int k = str1.charAt(j) - '0';
			int m;
			if (k <= 9) {
				m = (int) (k * this.numWidth);
				this.srcRect.set(m, 0, (int) (m + this.numWidth),
						(int) this.numHeight);
				// Digits are right-aligned at right, 21.5 units apart in 20-wide cells, with
				// positions truncated to int; for 123 at right 500, the digits start at 435, 457
				// and 478.
				m = (int) (right - (i - j) * 21.5);
				this.dstRect.set(m, top, m + 20, top + 30);
				this.activity.getGameConfig().drawBitmapRect(this.numImage,
						this.srcRect, this.dstRect, canvas, paint);
			}
		}
	}

	public final void drawBetNumber(int value, Canvas canvas,
			Paint paint) {
		String str = String.valueOf(value);
		int i = str.length();
		// centre the "x" sign and the digits around x = 399
		int j = 399 - (i * 37 + 28) / 2;
		// The total width is 28 for the sign plus 37 per digit. For 100 that is 139, so the sign
		// starts at 399 - 69 = 330 and the digits at 358, 395 and 432.
		this.activity.getGameConfig().drawBitmap(this.betXImage, j,
				349.0F, canvas, paint);
		j += 28;
		for (int k = 0; k < i; k++) {
			int m = str.charAt(k) - '0';
			int n;
			if (m <= 9) {
				n = (int) (m * this.betWidth);
				this.srcRect.set(n, 0, (int) (n + this.betWidth),
						(int) this.betHeight);

				this.dstRect.set(j, 349, j + 37, 387);
				this.activity.getGameConfig().drawBitmapRect(this.betImage,
						this.srcRect, this.dstRect, canvas, paint);

				// The pen advances only after a digit is drawn, so a skipped character leaves no
				// gap.
				j += 37;
			}
		}

	}

	public final void drawScoreNumber(int value, int right,
			int top, Canvas canvas, Paint paint) {
		String str1 = String.valueOf(value);
		int i = str1.length();
		for (int j = 0; j < i; j++) {
			int k = str1.charAt(j) - '0';
			int m;
			if (k <= 9) {
				m = (int) (k * this.num2Width);
				this.srcRect.set(m, 0, (int) (m + this.num2Width),
						(int) this.num2Height);
				// Digits are right-aligned 13 units left of right, 12 units apart, leaving room
				// for the suffix image drawn at right - 12; for 5 at right 200, the digit spans
				// 175-187.
				m = right - (i - j) * 12 - 13;
				this.dstRect.set(m, top, m + 12, top + 16);

				this.activity.getGameConfig().drawBitmapRect(this.num2Image,
						this.srcRect, this.dstRect, canvas, paint);
			}
		}

		// The suffix image is drawn after the digits, two units higher than them.
		this.activity.getGameConfig().drawBitmap(this.num2WanImage,
				right - 12, top - 2,
				canvas, paint);
	}
}
