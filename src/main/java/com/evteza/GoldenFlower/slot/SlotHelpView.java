/*
 * Full-screen help overlay for the slot screen. load reads the image and shows it, draw paints it
 * only while visible, and onTouch routes touches to a close region.
 */
package com.evteza.GoldenFlower.slot;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.evteza.GoldenFlower.c.Logger2;
import com.evteza.GoldenFlower.game.TouchRegion;
import com.kldyj.dz.R;

public final class SlotHelpView {
	boolean visible;
	private SlotActivity activity;
	private Bitmap helpBitmap;
	private TouchRegion touchArea;

	public SlotHelpView(SlotActivity activity) {
		Logger2.info("slot", "-- SlotHelp");
		if(activity != null && !activity.finished) {
			this.activity = activity;
			this.touchArea = new TouchRegion(607, 43, 742, 173, new SlotHelpCloseListener(this));
			this.visible = false;
		}
	}

	/**
	 * Loads only while hidden; if loading throws, the overlay stays hidden.
	 */
	public final void load() {
		if(!this.visible) {
			try {
				this.helpBitmap = activity.loadBitmap(R.drawable.slot_helpbg);
				this.visible = true;
			} catch (Exception e) {
			}
		}
	}

	public final void draw(Canvas canvas, Paint paint) {
		if(this.visible) {
			this.activity.getSlotConfig().drawBitmap(this.helpBitmap, 57.0F, 43.0F, canvas, paint);
		}

	}

	/**
	 * While visible, every touch returns true, so nothing beneath reacts; while hidden it returns
	 * false.
	 */
	public final boolean onTouch(int x, int y, boolean pressed) {
		if(this.visible) {
			if(this.touchArea.handleTouch(x, y, pressed)) {
				return true;
			}

		} else {
			return false;
		}
		return true;
	}

	public final void hide() {
		this.visible = false;
	}

	public final boolean isVisible() {
		return this.visible;
	}
}
