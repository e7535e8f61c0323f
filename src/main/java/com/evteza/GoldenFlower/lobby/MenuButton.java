/*
 * Image button for the lobby that keeps a scaled hit rectangle and a small state: 0 idle, 1 held,
 * 2 a third image state. A down inside the bounds marks the button held, and a following up that
 * is still inside runs the release action, so a finger that slides off cancels. Positions are kept
 * in design units for drawing and in scaled pixels for hit testing.
 */
package com.evteza.GoldenFlower.lobby;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.evteza.GoldenFlower.game.ScreenScaler;

/**
 * 菜单按钮
 */
public final class MenuButton
{
	
	private int posX;
	private int posY;
	/**
	 * Hit area in screen pixels: the scaled top-left plus the unscaled bitmap size.
	 */
	public Rect bounds;
	
	private Bitmap normalBitmap = null;
	private Bitmap hoverBitmap = null;
	private Bitmap pressedBitmap = null;
	
	private int state = 0;
	
	private LobbyActivity activity;
	private ButtonAction pressListener;
	private ButtonAction releaseListener;
	
	public MenuButton(LobbyActivity activity, int normalBitmapRes, int hoverBitmapRes, int pressedBitmapRes
			, int x, int y, ButtonAction action) {
		this.activity = activity;
		this.normalBitmap = this.activity.loadBitmap(normalBitmapRes);
		
		// Without a hover image, the held state shows the normal one.
		if (hoverBitmapRes != 0)
			this.hoverBitmap = this.activity.loadBitmap(hoverBitmapRes);
		else
			this.hoverBitmap = this.normalBitmap;
		
		if (pressedBitmapRes != 0)
			this.pressedBitmap = this.activity.loadBitmap(pressedBitmapRes);
		else
			this.pressedBitmap = null;
		
		// Only the release action comes from the constructor; no press action is set here.
		this.pressListener = null;
		this.releaseListener = action;
		this.posX = x;
		this.posY = y;
		int left = (int) ScreenScaler.scaleX(x);
		int top = (int) ScreenScaler.scaleY(y);
		int right = left + this.normalBitmap.getWidth();
		int bottom = top + this.normalBitmap.getHeight();
		this.bounds = new Rect();
		this.bounds.set(left, top, right, bottom);
	}
	
	public final void setPosition(int x, int y) {
		int left = (int) ScreenScaler.scaleX(x);
		int top = (int) ScreenScaler.scaleY(y);
		this.posX = x;
		this.posY = y;
		// Keeps the size set at construction and only moves the origin.
		this.bounds.set(left, top, left + this.bounds.width(), top + this.bounds.height());
	}
	
	public final void draw(Canvas canvas, Paint paint) {
		Bitmap bitmap;
		switch (this.state) {
		default:
		case 0:
			bitmap = this.normalBitmap;
			break;
		case 1:
			bitmap = this.hoverBitmap;
			break;
		case 2:
			bitmap = this.pressedBitmap;
			break;
		}
		activity.getScreenHelper().drawBitmap(bitmap, this.posX, this.posY
			, canvas, paint
		);
	}
	
	public final boolean handleTouch(int x, int y, boolean down) {
		
		// While in state 2 the button ignores every touch.
		if (this.state == 2)
			return false;
		if (down) {
			if (this.bounds.contains(x, y)) {
				this.state = 1;
				if (this.pressListener != null)
					this.pressListener.execute();
				return true;
			}
		} else {
			if (this.state == 1 && this.bounds.contains(x, y)) {
				this.state = 0;
				this.releaseListener.execute();
				return true;
			}
			// Any other up clears the held state without running the action.
			this.state = 0;
		}
		return false;
	}
	
}
