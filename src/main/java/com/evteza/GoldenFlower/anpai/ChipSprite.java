/*
 * Holds one chip's image, fetched by chip value from the table's chip board, and its screen
 * position; draw paints that image through the screen info at the position plus its offsets.
 */
package com.evteza.GoldenFlower.anpai;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * 单个筹码的图片及其绘制位置。
 */
public final class ChipSprite {
	
	public int x = 0;
	public int y = 0;
	private int offsetX = 0;
	private int offsetY = 0;

	public Bitmap bitmap = null;

	public ApActivity activity;
	
	public ChipSprite(ApActivity activity, int value, int x, int y) {
	    this.activity = activity;
		// The image comes from the chip board keyed by the chip's value, so the value must be one
		// the board holds an image for.
		this.bitmap = activity.getTable().getChipBoard().getBitmap(value);
		this.x = x;
		this.y = y;
	}

	public final void draw(Canvas canvas, Paint paint) {
		activity.getScreenInfo().drawBitmap(bitmap,
		    x + offsetX, y + offsetY, canvas, paint);
	}
}
