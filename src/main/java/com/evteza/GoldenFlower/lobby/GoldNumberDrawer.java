/*
 * Draws integer values in the lobby using digit images cut from one strip bitmap, one glyph per
 * character. The source cells are sized by the screen scale factors, the destination cells are
 * 16×24 at the given coordinates, and the activity's screen helper does the drawing. drawNumber
 * and drawCounter run the same loop.
 */
package com.evteza.GoldenFlower.lobby;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.evteza.GoldenFlower.c.Logger2;
import com.evteza.GoldenFlower.game.ScreenScaler;
import com.kldyj.dz.R;

/**
 * 大厅金币数字绘制
 */
public final class GoldNumberDrawer
{

	private LobbyActivity activity;
	private float scaleX;
	private float scaleY;
	private Bitmap numberBitmap;
	private float digitWidth;
	private float digitHeight;
	private Rect srcRect;
	private Rect dstRect;
	
	public GoldNumberDrawer(LobbyActivity activity) {
		Logger2.info("slot", "-- SlotImgeNum");
		// Returns early on a null or destroyed activity, which leaves the bitmap, scales and rects
		// unset.
		if (activity == null || activity.isDestroyed)
			return;
		this.activity = activity;
		this.scaleX = ScreenScaler.scaleFactorX;
		this.scaleY = ScreenScaler.scaleFactorY;
		this.numberBitmap = this.activity.loadBitmap(R.drawable.lobby_gold_num);
		// One glyph cell is 16×24 design units scaled to screen pixels. Digits sit side by side in
		// the strip, with digit d starting at d cell widths.
		this.digitWidth = 16F * this.scaleX;
		this.digitHeight = 24F * this.scaleY;
		// These rects are reused for every glyph and every call, so drawing allocates nothing.
		this.srcRect = new Rect();
		this.dstRect = new Rect();
	}

	public final void drawNumber(int value, int x, int y, Canvas canvas, Paint paint) {
		String number = String.valueOf(value);
		int len = number.length();
		for (int i = 0; i < len; i++) {
			// Subtracting '0' gives the digit, and characters above '9' are skipped.
			int digit = number.charAt(i) - 48;
			if (digit > 9)
				continue;
			
			// For example, digit 3 with scaleX 1.5 gives a source left edge of 72 and a width of
			// 24.
			int left = (int) (digit * this.digitWidth);
			this.srcRect.set(left, 0, (int) (left + this.digitWidth), (int) this.digitHeight);
			// The destination moves 16 units per character, so "250" drawn at x=100 puts its
			// glyphs at 100, 116 and 132.
			left = i * 16 + x;
			this.dstRect.set(left, y, left + 16, y + 24);
			this.activity.getScreenHelper().drawBitmapRect(
				this.numberBitmap, this.srcRect, this.dstRect, canvas, paint
			);
		}
	}
	
	public final void drawCounter(int value, int x, int y, Canvas canvas, Paint paint) {
		String number = String.valueOf(value);
		int len = number.length();
		for (int i = 0; i < len; i++) {
			int digit = number.charAt(i) - 48;
			if (digit > 9)
				continue;
			
			int left = (int) (digit * this.digitWidth);
			this.srcRect.set(left, 0, (int) (left + this.digitWidth), (int) this.digitHeight);
			left = i * 16 + x;
			this.dstRect.set(left, y, left + 16, y + 24);
			this.activity.getScreenHelper().drawBitmapRect(
				this.numberBitmap, this.srcRect, this.dstRect, canvas, paint
			);
		}
	}
	
}
