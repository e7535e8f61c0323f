/*
 * Help image that is decoded when opened and drawn at (57, 43) while visible. Its touch region at
 * (607, 43)-(742, 173) closes it through HelpPanelClickListener. closeIfVisible closes it and
 * reports whether it was open.
 */
package com.evteza.GoldenFlower.wrSlot;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.evteza.GoldenFlower.game.TouchRegion;
import com.kldyj.dz.R;

public final class HelpPanel {
	private Bitmap helpImage;
	private WrSlotActivity activity;
	private TouchRegion helpButton;
	boolean visible;

	public HelpPanel(WrSlotActivity activity) {
		this.activity = activity;
		this.helpButton = new TouchRegion(607, 43, 742, 173,
				new HelpPanelClickListener(this));
		this.visible = false;
	}

	public final void load() {
		if (!this.visible) {
			// The image is decoded afresh each time the panel opens. If decoding throws, the
			// exception is dropped and the panel stays hidden.
			try {
				this.helpImage = this.activity
						.loadBitmap(R.drawable.wrslot_help);
				this.visible = true;
			} catch (Exception e) {
			}
		}
	}

	public final void draw(Canvas canvas, Paint paint) {
		if (this.visible) {
			this.activity.getGameConfig().drawBitmap(this.helpImage, 57.0F,
					43.0F, canvas, paint);
		}
	}

	public final void hide() {
		this.visible = false;
	}

	public final boolean isVisible() {
		return this.visible;
	}

	public final boolean closeIfVisible() {
		boolean bRet = false;
		if (this.visible) {
			this.visible = false;
			bRet = true;
		}
		return bRet;
	}
}
