/*
 * Draws integers from digit sprite sheets, one method per style. Each method turns the value into
 * its decimal string and copies each digit's cell from a sheet whose cells run 0 to 9 from left to
 * right. It places the cell in a destination box given in layout units, stepping a fixed width per
 * digit. Dark and white numbers are centred on x and end with a trailing image, the countdown is
 * centred on a fixed point, and the multiplier is left-aligned after a sign image. The last three
 * methods only forward to these.
 */
package com.evteza.GoldenFlower.vcr;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.evteza.GoldenFlower.game.ScreenScaler;
import com.kldyj.dz.R;

/**
 * 主场景合并图片获取绘制图片数字
 * 
 */
public final class NumberRenderer {

	private Bitmap digits;
	private Bitmap digitsEnd;
	private Bitmap timeDigits;
	private Bitmap whiteDigits;
	private Bitmap whiteDigitsEnd;
	private Bitmap multiplyDigits;
	private Bitmap betDigits;
	private Bitmap multiplySign;
	
	/**
	 * Source cell sizes in the sheets, equal to the layout cell size times the ScreenScaler
	 * factors read once in the constructor. Destination boxes use the unscaled sizes.
	 */
	private float digitWidth;
	private float digitHeight;
	private float whiteDigitWidth;
	private float whiteDigitHeight;
	private float betDigitWidth;
	private float betDigitHeight;
	private float multiplyDigitWidth;
	private float multiplyDigitHeight;
	private float timeDigitWidth;
	private float timeDigitHeight;
	private float scaleX;
	private float scaleY;

	private VCRActivity activity;
	
	/**
	 * Scratch rectangles reused for every digit of every call; each draw overwrites them, and they
	 * hold nothing between calls.
	 */
	private Rect sourceRect;
	private Rect destRect;

	public NumberRenderer(VCRActivity activity) {
		super();
		this.activity = activity;
		scaleX = ScreenScaler.scaleFactorX;
		scaleY = ScreenScaler.scaleFactorY;

		timeDigits = this.activity.getBitmap(R.drawable.wrc_num_time);
		timeDigitWidth = 22.0F * scaleX;
		timeDigitHeight = 32.0F * scaleY;

		digits = this.activity.getBitmap(R.drawable.wrc_num);
		digitsEnd = this.activity.getBitmap(R.drawable.wrc_num_w);
		digitWidth = 18.0F * scaleX;
		digitHeight = 28.0F * scaleY;

		whiteDigits = this.activity.getBitmap(R.drawable.wrc_num_white);
		whiteDigitsEnd = this.activity.getBitmap(R.drawable.wrc_num_whitew);
		whiteDigitWidth = 17.0F * scaleX;
		whiteDigitHeight = 24.0F * scaleY;

		multiplyDigits = this.activity.getBitmap(R.drawable.wrc_num_pd);
		multiplyDigitWidth = 12.0F * scaleX;
		multiplyDigitHeight = 21.0F * scaleY;

		betDigits = this.activity.getBitmap(R.drawable.wrc_num_bl);
		multiplySign = this.activity.getBitmap(R.drawable.wrc_num_chenghao);
		betDigitWidth = 18.0F * scaleX;
		betDigitHeight = 28.0F * scaleY;
		
		sourceRect = new Rect();
		destRect = new Rect();
	}

	/**
	 * 绘制数字
	 * @param value
	 * @param x
	 * @param y
	 * @param canvas
	 * @param paint
	 */
	public void drawNumber(int value, int x, int y, Canvas canvas, Paint paint) {
		String text = String.valueOf(value);
		int len = text.length();
		// Centres the span of len 18-wide digits plus 28 on x. For value 250 at x 300, startX is
		// 300 - (28 + 54) / 2 = 259, the digits sit at 259, 277 and 295, and the end image at 313.
		int startX = x - (28 + len * 18) / 2;
		for (int i = 0; i < len; i++) {
			
			int digitValue = text.charAt(i) - '0';
			// A character above '9' is skipped without moving startX.
			if (digitValue > 9) {
				continue;
			}
			
			// Digit d's cell starts d cell widths in. With scale 1.5, digit 7 spans 7 * 27 = 189
			// to 216 in the sheet.
			int sx = (int) (digitValue * digitWidth);
			
			sourceRect.set(sx, 0, (int) (sx + digitWidth), (int) digitHeight);
			destRect.set(startX, y, startX + 18, y + 28);
			
			activity.getRenderer().drawBitmapRect(digits, sourceRect, destRect, canvas, paint);
			startX += 18;
		}
		// The end image follows directly after the last digit, at the final startX.
		activity.getRenderer().drawBitmap(digitsEnd, startX, y, canvas, paint);
	}

	/**
	 * 绘制倒计时
	 * 
	 * @param value
	 *            整型
	 * @param canvas
	 * @param paint
	 */
	public void drawTime(int value, Canvas canvas, Paint paint) {
		String text = String.valueOf(value);
		int len = text.length();
		// Centred on x 585 with a fixed y of 85 to 117. Two digits start at 585 - 44 / 2 = 563 and
		// sit at 563 and 585; a single digit starts at 574.
		int startX = 585 - 22 * len / 2;
		for (int i = 0; i < len; i++) {
			int digitValue = text.charAt(i) - '0';
			if (digitValue > 9) {
				continue;
			}
			int sx = (int) (digitValue * timeDigitWidth);
			sourceRect.set(sx, 0, (int) (sx + timeDigitWidth),
					(int) timeDigitHeight);
			destRect.set(startX, 85, startX + 22, 117);
			activity.getRenderer().drawBitmapRect(timeDigits, sourceRect, destRect, canvas,
					paint);
			startX += 22;
		}
	}
	/**
	 * 绘制白色数字
	 * 
	 * @param value
	 * @param x
	 * @param y
	 * @param canvas
	 * @param paint
	 */
	public void drawWhiteNumber(int value, int x, int y, Canvas canvas,
			Paint paint) {
		String text = String.valueOf(value);
		int len = text.length();
		// Same centring as drawNumber, with 17-wide digits and 24 extra. Value 9 at x 100 starts
		// at 100 - 41 / 2 = 80.
		int startX = x - (24 + len * 17) / 2;
		for (int i = 0; i < len; i++) {
			
			int digitValue = text.charAt(i) - '0';
			if (digitValue > 9) {
				continue;
			}
			
			int sx = (int) (digitValue * whiteDigitWidth);
			
			sourceRect.set(sx, 0, (int) (sx + whiteDigitWidth), (int) whiteDigitHeight);
			destRect.set(startX, y, startX + 17, y + 24);
			
			activity.getRenderer().drawBitmapRect(whiteDigits, sourceRect, destRect, canvas, paint);
			startX += 17;
		}
		activity.getRenderer().drawBitmap(whiteDigitsEnd, startX, y, canvas, paint);
	}

	/**
	 * 绘制倍数
	 * 
	 * @param value
	 * @param x
	 * @param y
	 * @param canvas
	 * @param paint
	 */
	public void drawMultiplier(int value, int x, int y, Canvas canvas,
			Paint paint) {
		String text = String.valueOf(value);
		int len = text.length();
		activity.getRenderer().drawBitmap(multiplySign, x, y, canvas, paint);
		// Left-aligned. The sign is drawn at x, and the digits follow from x + 15 in steps of 18,
		// cut from the bet sheet with its own cell sizes.
		int startX = x + 3 * 5;
		for (int i = 0; i < len; i++) {
			int digitValue = text.charAt(i) - '0';
			if (digitValue > 9) {
				continue;
			}
			int sx = (int) (digitValue * betDigitWidth);
			sourceRect.set(sx, 0, (int) (sx + betDigitWidth),
					(int) betDigitHeight);
			destRect.set(startX, y, startX + 18, y + 28);
			activity.getRenderer().drawBitmapRect(betDigits, sourceRect, destRect, canvas,
					paint);
			startX += 18;
		}
	}

	public void drawAmount(int value, int x, int y, Canvas canvas, Paint paint) {
		drawWhiteNumber(value, x, y, canvas, paint);
	}

	public void drawDarkAmount(int value, int x, int y, Canvas canvas, Paint paint) {
		drawNumber(value, x, y, canvas, paint);
	}

	/** The phase's seconds left, beside the phase image. */
	public void drawChips(int value, Canvas canvas, Paint paint) {
		drawTime(value, canvas, paint);
	}
}
