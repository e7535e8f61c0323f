/*
 * Animates a bitmap flying outward from the point (393, 220) in 800x480 layout coordinates. The
 * constructor fixes a direction, and start places the icon at its origin and enables it. Each
 * advance then moves it one step until it leaves the screen, and draw paints it only while it is
 * moving.
 */
package com.evteza.GoldenFlower.wrSlot;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

public final class FlyingIcon {
	private WrSlotActivity activity;
	private Bitmap image;
	private float posX;
	private float posY;
	private float startX;
	private float startY;
	private float stepX;
	private float stepY;
	private boolean moving;

	public FlyingIcon(WrSlotActivity activity,
			Bitmap image, int x, int y) {
		this.activity = activity;
		this.image = image;
		this.startX = x;
		this.startY = y;
		// moves away from the centre point (393, 220)
		float distance = Math.abs(this.startX - 393.0F)
				+ Math.abs(this.startY - 220.0F);
		// Distance is |dx|+|dy|, so each step moves 9 units in total across both axes; starting
		// from (443, 270), the distance is 100 and the step is (4.5, 4.5).
		this.stepX = ((this.startX - 393.0F) / distance * 9.0F);
		this.stepY = ((this.startY - 220.0F) / distance * 9.0F);
	}

	public final void start() {
		this.posX = this.startX;
		this.posY = this.startY;
		this.moving = true;
	}

	public final void draw(Canvas canvas, Paint paint) {
		if (moving) {
			this.activity.getGameConfig().drawBitmap(this.image, this.posX,
					this.posY, canvas, paint);
		}
	}

	public final void advance() {
		if (this.moving) {
			this.posX += this.stepX;
			this.posY += this.stepY;
			// Movement stops only once both coordinates are off screen, with x outside 0..800 and
			// y outside 0..480.
			if (((this.posX < 0.0F) || (this.posX > 800.0F))
					&& ((this.posY < 0.0F) || (this.posY > 480.0F))) {
				this.moving = false;
			}

		}
	}
}
