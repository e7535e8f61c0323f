/*
 * Shows a help picture over the table together with a count taken from the shared BetState. show
 * and hide toggle visibility and tell the activity's handler, with messages 13 and 14. While the
 * picture is up, the overlay takes every touch, and either the close region or any release hides
 * it. The close region's listener calls hide as well.
 */
package com.evteza.GoldenFlower.vcr;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.evteza.GoldenFlower.game.ScreenScaler;
import com.evteza.GoldenFlower.game.TouchRegion;
import com.kldyj.dz.R;

/**
 * 帮助页面
 * 
 * @see com.evteza.GoldenFlower.vcr.VcrLogic
 * 
 */
public final class HelpOverlay {
	private Bitmap background;

	private TouchRegion closeButton;

	private VCRActivity activity;

	private int count;

	/** 是否可见 */
	private boolean visible;

	public HelpOverlay(VCRActivity activity) {
		this.visible = false;
		this.activity = activity;
		background = this.activity.getBitmap(R.drawable.vcr_help_bg);
		// The close region spans 635,128 to 685,178 in layout units, at the picture's top-right
		// area.
		closeButton = new TouchRegion(560 + 75, 93 + 35, 610 + 75, 143 + 35, new HelpOverlayCloseListener(this));
		visible = false;
	}

	public void show() {
		// The reserve is read only here, so the number drawn stays as it was when the overlay
		// opened, until the next show.
		count = activity.getLogic().getDealerDeck().getReserve();
		visible = true;
		// The picture spans the table as the profile does: the live room's column gives way while it shows.
		activity.getHandler().sendEmptyMessage(13);
	}

	public void draw(Canvas canvas, Paint paint) {
		if (!visible) {
			return;
		}
		activity.getRenderer().drawBitmap(background, 75 + 33, 93 + 35, canvas, paint);
		paint.setTextSize(ScreenScaler.scaleX(20));
		paint.setColor(-4096);
		String text = String.valueOf(count);
		activity.getRenderer().drawText(text, 68 + 378, 12 + 250, canvas, paint);
	}

	public boolean handleTouch(int x, int y, boolean press) {
		if (visible) {
			// While visible, every touch is consumed, so VcrLogic passes none on. A release
			// anywhere also hides the overlay, so lifting a finger off the picture closes it.
			if (closeButton.handleTouch(x, y, press)) {
				hide();
			} else if (!press) {
				hide();
			}
			return true;
		}
		return false;
	}

	public void hide() {
		// The visible check means that when both the listener and handleTouch call hide, message
		// 14 is sent only once.
		if (visible) {
			this.visible = false;
			activity.getHandler().sendEmptyMessage(14);
		}
	}
}
