/*
 * Bitmap button with three states (0 normal, 1 pressed, 2 disabled) that picks its image by state
 * and turns touch-down/touch-up pairs into callbacks. Touches are hit-tested against bounds, which
 * place the image's size at the position converted by ScreenScaler. Drawing, by contrast, passes
 * the unconverted position to the game config. A down inside the bounds presses the button and
 * fires the optional press listener; an up inside while pressed fires the click listener.
 */
package com.evteza.GoldenFlower.wrSlot;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.evteza.GoldenFlower.game.ScreenScaler;

public final class ImageButton2 {
	private WrSlotActivity activity;
	private Bitmap normalImage = null;
	private Bitmap pressedImage = null;
	private Bitmap disabledImage = null;
	public Rect bounds;
	private int state = 0;
	private int x = 0;
	private int y = 0;
	private ActionCallback pressListener;
	private ActionCallback clickListener;

	public ImageButton2(WrSlotActivity activity,
					   int normalResId, int pressedResId, int x, int y,
					   ActionCallback clickListener) {
		this.activity = activity;
		this.normalImage = activity
				.loadBitmap(normalResId);
		// A zero pressed resource reuses the normal image, so pressing shows no visual change.
		if (pressedResId != 0) {
			this.pressedImage = activity
					.loadBitmap(pressedResId);
		} else {
			this.pressedImage = this.normalImage;
		}
		this.disabledImage = null;
		this.pressListener = null;
		this.clickListener = clickListener;
		this.x = x;
		this.y = y;
		int i = (int) ScreenScaler.scaleX((float) x);
		int j = (int) ScreenScaler.scaleY(y);
		int k = this.normalImage.getWidth();
		int m = this.normalImage.getHeight();
		this.bounds = new Rect();
		this.bounds.set(i, j, i + k, j + m);
	}

	public final void setState(int state) {
		this.state = state;
	}

	public final void draw(Canvas canvas, Paint paint) {
		Bitmap image = null;
		switch (this.state) {
		case 0:
			image = this.normalImage;
			break;
		case 1:
			image = this.pressedImage;
			break;
		case 2:
			image = this.disabledImage;
			break;
		default:
			image = this.normalImage;
		}
		this.activity.getGameConfig().drawBitmap(image,
				this.x, this.y, canvas, paint);
	}

	/**
	 * Null is ignored, so an installed press listener cannot be removed through this method.
	 */
	public final void setPressListener(ActionCallback listener) {
		if (listener != null) {
			this.pressListener = listener;
		}
	}

	public final boolean handleTouch(int touchX, int touchY,
									 boolean down) {
		boolean bRet = false;
		// While disabled, every touch is ignored and false is returned.
		if (this.state != 2) {
			if (down) {
				if (this.bounds.contains(touchX, touchY)) {
					this.state = 1;
					if (this.pressListener != null) {
						this.pressListener.onTriggered();
					}
					bRet = true;
				}
			} else {
                // Any up releases the button. The click fires only if the down also landed on it
                // and the finger is still inside, so sliding off cancels the click.
                if ((this.state == 1)
                        && (this.bounds.contains(touchX, touchY))) {
                    this.state = 0;
                    this.clickListener.onTriggered();
                    bRet = true;
                } else {
                    this.state = 0;
                }
			}
		}
		return bRet;
	}
}
