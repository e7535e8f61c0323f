/*
 * Shows a match tip image, chosen by the room's bet value, with one confirm button. The disabled
 * flag also serves as the dismissed state: a bet other than 0, 1 or 2, or a call to dismiss, stops
 * all drawing and touch handling.
 */
package com.evteza.GoldenFlower.game;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.kldyj.dz.R;

public final class MatchTipPanel {
	private boolean disabled;
	private Bitmap tipBitmap;
	private ImageButton2 confirmButton;
	GameActivity activity;

	public MatchTipPanel(GameActivity activity) {
		this.disabled = false;
		this.tipBitmap = null;
		this.confirmButton = null;
		if (activity != null && !activity.isDestroyed) {
			this.activity = activity;
			// Bets 0 to 2 each pick one of three tip images; any other value disables the panel,
			// although the confirm button is still built.
			switch (activity.getRoomInfo().getBet()) {
			case 0:
				this.tipBitmap = activity.loadBitmap(R.drawable.game_match_tip_0);
				break;
			case 1:
				this.tipBitmap = activity.loadBitmap(R.drawable.game_match_tip_1);
				break;
			case 2:
				this.tipBitmap = activity.loadBitmap(R.drawable.game_match_tip_2);
				break;
			default:
				this.disabled = true;
			}

			this.confirmButton = new ImageButton2(activity, R.drawable.game_orace1, R.drawable.game_orace2, 0, 357, 286, new MatchTipListener(this));
		}
	}

	/**
	 * Frees the button and the image at most once, because disabled is set before anything is
	 * freed.
	 */
	public final void dismiss() {
		if (!this.disabled) {
			this.disabled = true;
			this.confirmButton.recycle();
			GameActivity.recycleBitmap(this.tipBitmap);
			this.tipBitmap = null;
		}
	}

	public final void draw(Canvas canvas, Paint paint) {
		if (!this.disabled) {
			this.activity.getPresenter().drawBitmap(this.tipBitmap, 262.0f, 160.0f, canvas, paint);
			this.confirmButton.draw(canvas, paint);
		}
	}

	public final boolean onTouch(int x, int y, boolean pressed) {
		return !this.disabled && this.confirmButton.handleTouch(x, y, pressed);
	}
}
