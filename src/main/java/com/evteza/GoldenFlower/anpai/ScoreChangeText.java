/*
 * Shows a score change as bold coloured text at the fixed point (402, 275) for a limited time.
 * show stores the value and restarts the timer. update counts frames and hides the text after
 * DURATION. draw formats the value according to the activity's current bet mode.
 */
package com.evteza.GoldenFlower.anpai;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;

import com.evteza.GoldenFlower.game.ScreenScaler;

/**
 * 积分变化提示
 * 
 */
public final class ScoreChangeText {

	private ApActivity activity;

	private int frame = 0;

	private final int DURATION = 70;

	private int value;

	private boolean visible = false;

	public ScoreChangeText(ApActivity activity) {
		this.activity = activity;
	}

	/**
	 * The text stays up for 71 update calls: 70 increments, then the call that hides it and clears
	 * the value.
	 */
	public void update() {
		if (visible) {
			if (frame < DURATION) {
				++frame;
			}
			else {
				visible = false;
				frame = 0;
				value = 0;
			}
		}
	}

	public void show(int value) {
		this.value = value;
		frame = 0;
		visible = true;
	}

	public void draw(Canvas canvas, Paint paint) {
		if (visible) {
			paint.setTypeface(Typeface.DEFAULT_BOLD);
			// A zero value sets neither size nor colour, so the paint's earlier settings apply to
			// the empty string that gets drawn.
			if (value < 0) {
				paint.setTextSize(ScreenScaler.scaleX(25));
				paint.setColor(0xffff0000);
			}
			else if (value > 0) {
				paint.setTextSize(ScreenScaler.scaleX(25));
				paint.setColor(0xff00c90e);
			}
			String text = "";
			if (BetMode2.TEN_THOUSAND == activity.getMode()) {
				if (value > 0) {
					// Integer division truncates toward zero: a value of 25000 gives "-2万", and
					// -9999 gives "+0万".
					text = Integer.toString(-value / 10000) + "万";
				}
				else if (value < 0) {
					text = "+" + Integer.toString(-value / 10000) + "万";
				}
			}
			else if (BetMode2.SINGLE == activity.getMode()) {
				if (value > 0) {
					text = Integer.toString(-value);
				}
				else if (value < 0) {
					text = "+" + Integer.toString(-value);
				}
			}
			activity.getScreenInfo().drawText(text, 402.0F, 275.0F, canvas, paint);
		}
	}
}
