/*
 * A touch target covering a given horizontal range on a fixed screen band; it hands its value to
 * the release listener when a press and the release after it both land inside.
 */
package com.evteza.GoldenFlower.vcr;

import android.graphics.Rect;

import com.evteza.GoldenFlower.game.ScreenScaler;

/**
 * 按钮类
 * 
 */
public final class ChoiceButton {
	private ValueListener releaseListener;
	private ValueListener pressListener;
	private Rect bounds;
	private int state;
	private int value;

	public ChoiceButton(int left, int right, int value, ValueListener listener) {
		state = 0;
		releaseListener = listener;
		pressListener = null;
		this.value = value;
		bounds = new Rect();
		// left and right are layout units scaled to screen pixels; the top and bottom are fixed at
		// 355 and 405 before scaling.
		bounds.set((int)ScreenScaler.scaleX((float) left), (int)ScreenScaler.scaleY(355.0F), (int)ScreenScaler.scaleX((float) right), (int)ScreenScaler.scaleY(405.0F));
	}

	public boolean handleTouch(int x, int y, boolean pressed) {
		if (pressed) {
			if (bounds.contains(x, y)) {
				state = 1;
				if (pressListener != null) {
					pressListener.onValueSelected(this.value);
				}
			} else {
				return false;
			}
		} else {
			// A release counts only after a press inside, so dragging in from outside fires
			// nothing, and the state returns to 0 either way.
			if ((state == 1) && bounds.contains(x, y)) {
				releaseListener.onValueSelected(this.value);
			} else {
				state = 0;
				return false;
			}
			state = 0;
		}
		return true;
	}
}
