/*
 * A bitmap button with normal, pressed and disabled states. draw picks the image for the current
 * state and paints it at the layout position. handleTouch fires the listener only when a press and
 * its release both fall inside the bounds, and returns whether it used the touch.
 */
package com.evteza.GoldenFlower.vcr;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.evteza.GoldenFlower.game.ScreenScaler;

/**
 * 按钮类
 * 
 */
public final class ImageButton2 {

	private VCRActivity activity;

	private ButtonListener listener;

	private Bitmap normalImage;

	private Bitmap pressedImage;

	private Bitmap disabledImage;

	private int state;

	private int x;

	private int y;

	public Rect bounds;

	public ImageButton2(VCRActivity activity, int normalResId, int pressedResId, int x, int y, ButtonListener listener) {
		normalImage = null;
		pressedImage = null;
		disabledImage = null;
		state = 0;
		this.activity = activity;
		normalImage = activity.getBitmap(normalResId);
		// A pressed resource id of 0 means no separate image, so the normal image is drawn while
		// pressed.
		if (pressedResId != 0) {
			pressedImage = activity.getBitmap(pressedResId);
		} else {
			pressedImage = normalImage;
		}
		disabledImage = null;
		this.listener = listener;
		this.x = x;
		this.y = y;
		// Bounds start at the scaled position but take the bitmap's own pixel size. Touches are
		// therefore tested in screen pixels, while draw is given the unscaled x and y.
		int left = (int) ScreenScaler.scaleX((float) x);
		int top = (int) ScreenScaler.scaleY(y);
		int width = normalImage.getWidth();
		int height = normalImage.getHeight();
		bounds = new Rect();
		bounds.set(left, top, left + width, top + height);
	}

	public void draw(Canvas canvas, Paint paint) {
		Bitmap bitmap;
		switch (state) {
			case 1:
				bitmap = pressedImage;
				break;
			case 2:
				bitmap = disabledImage;
				break;
			case 0:
			default:
				bitmap = normalImage;
				break;
		}
		activity.getRenderer().drawBitmap(bitmap, x, y, canvas, paint);
	}

	public boolean handleTouch(int x, int y, boolean pressed) {
		// State 2 ignores every touch and returns false, so the caller offers the touch to the
		// next element.
		if (state == 2) {
			return false;
		} else if (pressed) {
			if (bounds.contains(x, y)) {
				state = 1;
			} else {
				return false;
			}
		} else {
			if ((state == 1) && bounds.contains(x, y)) {
				// The state is reset to normal before onClick runs. A release outside the bounds
				// also resets it, but without a click.
				state = 0;
				listener.onClick();
			} else {
				state = 0;
				return false;
			}
		}
		return true;
	}
}
