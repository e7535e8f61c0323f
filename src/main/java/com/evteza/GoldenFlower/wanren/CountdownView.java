/*
 * Runs the round's on-screen countdown: setState picks a phase and the seconds left, tick (called
 * once a second from TickTask) counts down and plays cues through the controller's playSound, and
 * draw shows the phase's frame plus the digits. Only WAITING, ADD and OPEN are drawn, and LOADING,
 * the start state, never counts down. When OPEN reaches zero the view moves itself to WAITING with
 * 5 seconds and tells the game table.
 */
package com.evteza.GoldenFlower.wanren;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.kldyj.dz.R;

import java.util.Random;

public final class CountdownView {
	private WrcActivity activity;
	private Bitmap[] frames;
	private WrcState state;
	private int remaining;
	private int total;
	/**
	 * Set only when an ADD phase starts with more than 5 seconds, and cleared after the one-time
	 * cue at warnAt.
	 */
	private boolean warned;
	/**
	 * Second at which the one-time cue (sound 5) plays: total minus 2, e.g. a total of 15 gives
	 * 13.
	 */
	private int warnAt;
	
	public CountdownView(WrcActivity activity) {
		super();
		this.activity = activity;
		this.frames = new Bitmap[3];

		// three consecutive drawable resources, one per countdown phase
		for (int i = 0; i < 3; ++i) {
			this.frames[i] = this.activity.loadBitmap(R.drawable.wrc_status_time_0 + i);
		}

		this.state = WrcState.STATE_LOADING;
	}

	public final int getRemaining() {
		return this.remaining;
	}

	public final void draw(Canvas canvas, Paint paint) {
		switch (this.state) {
		case STATE_WAITING:
			this.activity.getWrcConfig().drawBitmap(this.frames[0], 460.0F, 58.0F, canvas, paint);
			this.activity.getGameTable().getCountdownDigits().drawDigits(this.remaining, canvas, paint);
			break;
		case STATE_ADD:
			this.activity.getWrcConfig().drawBitmap(this.frames[1], 460.0F, 58.0F, canvas, paint);
			this.activity.getGameTable().getCountdownDigits().drawDigits(this.remaining, canvas, paint);
			break;
		case STATE_OPEN:
			this.activity.getWrcConfig().drawBitmap(this.frames[2], 460.0F, 58.0F, canvas, paint);
			this.activity.getGameTable().getCountdownDigits().drawDigits(this.remaining, canvas, paint);
			break;
		}
	}

	public final void setState(WrcState state, int remaining) {
		this.warned = false;
		switch (state) {
		case STATE_ADD:
			// Random key from 6 to 9, one of four voice clips.
			this.activity.getWrcController().playSound(new Random().nextInt(4) + 6);
			this.total = remaining;
			if (this.total > 5) {
				this.activity.getWrcController().playSound(4);
				this.warned = true;
				this.warnAt = this.total - 2;
			}
			break;
		}
		this.remaining = remaining;
		this.state = state;
	}

	public final void tick() {
		if (this.state != WrcState.STATE_LOADING) {
			if (this.remaining > 0) {
				--this.remaining;
				if (this.state == WrcState.STATE_ADD) {
					if (this.warned && this.remaining == this.warnAt) {
						this.warned = false;
						this.activity.getWrcController().playSound(5);
					}

					// Voice cue on every third second once two have passed, e.g. from 15 it plays
					// at 12, 9, 6, 3 and 0.
					if (this.total - this.remaining > 2 && this.remaining % 3 == 0
							&& this.activity.getGameTable().getRules().isVoiceOn()) {
						this.activity.getWrcController().playSound(new Random().nextInt(4) + 6);
					}

					// Ticking cue on each of the last seconds: 4, 3, 2, 1 and 0.
					if (this.remaining < 5) {
						this.activity.getWrcController().playSound(14);
					}
				}
			} else if (this.state == WrcState.STATE_OPEN) {
				setState(WrcState.STATE_WAITING, 5);
				this.activity.getGameTable().notifyState(WrcState.STATE_WAITING);
			}
		}
	}

	public final void start(WrcState state, int remaining) {
		setState(state, remaining);
	}

	public final void scheduleState(WrcState state, int remaining) {
		setState(state, remaining);
	}

	public final int getDealCount() {
		return getRemaining();
	}

	/**
	 * Changes only the base for elapsed time in tick; remaining and state are untouched.
	 */
	public final void setTimeout(int seconds) {
		this.total = seconds;
	}
}
