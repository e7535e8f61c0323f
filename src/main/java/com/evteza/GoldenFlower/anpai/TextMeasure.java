/*
 * Measures a string's pixel bounds with a private Paint fixed at text size 18 and keeps the width
 * and height for the getters. A null string leaves the last values in place, and both read 0
 * before the first measure.
 */
package com.evteza.GoldenFlower.anpai;

import android.graphics.Paint;
import android.graphics.Rect;

/** 得到字符串在界面上的宽度 */
public final class TextMeasure {
	private int width;
	private int height;
	private Rect bounds;
	private Paint paint = new Paint();

	public TextMeasure() {
		this.bounds = new Rect();
	}

	/** 得到字符串宽度 */
	public final int getWidth() {
		return this.width;
	}

	/** 文字测量 */
	public final void measure(String text) {
		if (text != null) {
			this.paint.setTextSize(18f);
			this.paint.getTextBounds(text, 0, text.length(), this.bounds);
			this.width = this.bounds.width();
			this.height = this.bounds.height();
		}
	}

	/** 文字高度 */
	public final int getHeight() {
		return this.height;
	}
}
