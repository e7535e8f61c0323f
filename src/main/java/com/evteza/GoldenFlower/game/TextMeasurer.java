/*
 * Measures a string's pixel bounds with a private Paint and keeps the width and height of the last
 * measurement. Callers call measureText and then read getWidth or getHeight.
 */
package com.evteza.GoldenFlower.game;

import android.graphics.Paint;
import android.graphics.Rect;

/**
 * 字符串工具类
 */
public final class TextMeasurer {
	/** 宽度 */
	private int width;
	/** 高度 */
	private int height;
	private Rect textBounds = new Rect();
	private Paint paint = new Paint();

	/**
	 * 获取字符串的宽
	 */
	public final int getWidth() {
		return width;
	}

	/**
	 * 清除上次测量的宽高
	 */
	public final void clear() {
		width = 0;
		height = 0;
	}

	/**
	 * 测量字符串，返回宽度
	 */
	public final int measureText(int textSize, String text) {
		int r = 0;
		// Null text returns 0 and keeps the previous width and height, so the getters then still
		// report the earlier string.
		if (text != null) {
			paint.setTextSize(textSize);
			paint.getTextBounds(text, 0, text.length(), textBounds);
			width = textBounds.width();
			height = textBounds.height();
			r = width;
		}
		return r;
	}

	/**
	 * 获取字符串的高
	 */
	public final int getHeight() {
		return height;
	}
}
