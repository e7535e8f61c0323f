/*
 * Shows the end-of-round box with two names and amount lines. setResults fills the texts, show
 * makes the box visible once any text exists and always starts the table countdown, and hide
 * closes it on an unflagged touch and applies the room's pending event.
 */
package com.evteza.GoldenFlower.wrSlot;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.evteza.GoldenFlower.game.ScreenScaler;
import com.evteza.GoldenFlower.wrSlot.message.ShortNameInfo;
import com.evteza.c.a.ActivityRequests;
import com.kldyj.dz.R;

public final class WrSlotResultPanel {
	private boolean visible;
	private Bitmap background;
	private Bitmap closeIcon;
	private int total;

	/**
	 * Only indexes 0 and 1 of these arrays are written or drawn.
	 */
	private int[] amounts;
	private String[] names;
	private String[] amountTexts;
	private WrSlotActivity activity;

	public WrSlotResultPanel(WrSlotActivity activity) {
		this.activity = activity;
		background = activity
				.loadBitmap(R.drawable.wrslot_bd_bd1);
		closeIcon = activity.loadBitmap(R.drawable.wrslot_close);
		amounts = new int[2];
		names = new String[4];
		amountTexts = new String[4];
	}

	public final void reset() {total = 0;}

	public final void setResults(int win1, ShortNameInfo info, ShortNameInfo info1) {
		// Total is the bet panel's total bet plus win1, e.g. 500 bet and 2000 win give 2500; show
		// and reset set it back to 0.
		total = activity.getTableManager().getBetPanel().totalBet() + win1;

		names[0] = info.getShortName();
		amounts[0] = info.getLevel();
		if (amounts[0] > 0) {
			// Integer division by 10000, e.g. level 123456 becomes "+12 万"; index 1 below is
			// formatted without the positive check.
			amountTexts[0] = "+" + amounts[0] / 10000 + " 万";
		} else {
			amountTexts[0] = "+0 万";
		}

		names[1] = info1.getShortName();
		amounts[1] = info1.getLevel();
		amountTexts[1] = "+" + amounts[1] / 10000 + " 万";
	}

	public final void draw(Canvas canvas, Paint paint) {
		if (visible) {
			activity.getGameConfig().drawBitmap(background, 156F, 151F, canvas, paint);
			activity.getGameConfig().drawBitmap(closeIcon, 601F, 135F, canvas, paint);
			paint.setTextSize(ScreenScaler.scaleX(21));
			paint.setColor(0xfff7e3ad);
			activity.getGameConfig().drawText(names[0], 312F, 212F, canvas, paint);
			activity.getGameConfig().drawText(names[1], 312F, 290F, canvas, paint);
			paint.setTextSize(ScreenScaler.scaleX(21));
			paint.setColor(0xffffff00);
			activity.getGameConfig().drawText(amountTexts[0], 480F, 212F, canvas, paint);
			activity.getGameConfig().drawText(amountTexts[1], 480F, 290F, canvas, paint);
		}
	}

	/**
	 * Returns true whenever the box is visible, so the touch is consumed, but closes it only when
	 * flag is false, then zeroes the amounts and applies the room's pending event.
	 */
	public final boolean hide(boolean flag) {
		boolean backToHall = true;
		if (visible) {
			if (!flag) {
				visible = false;
				for (int i = 0; i < 2; i++) {
					amounts[i] = 0;
				}
				activity.getTableManager().getRoom().applyPendingEvent();
			}
		} else {
			backToHall = false;
		}
		return backToHall;
	}

	public final int getTotal() { return total; }

	public final void show() {
		total = 0;
		// The texts are never cleared, so after the first setResults every later show makes the
		// box visible.
		if (amountTexts[0] == null && amountTexts[1] == null) {
			visible = false;
		} else {
			visible = true;
			// hide zeroes the amounts, so a repeat show without a new setResults passes 0 and
			// sends nothing.
			if (amounts[0] > 15000000) {
				ActivityRequests.getInstance();
				ActivityRequests.sendActivityAction(amounts[0], 301);
			}
		}
		// Runs whether or not the box becomes visible.
		activity.getTableManager().getTable().startCountdown();
	}
}
