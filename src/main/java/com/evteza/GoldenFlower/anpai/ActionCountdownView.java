/*
 * Shows and drives the countdown for each phase of a round. start() records a phase and its
 * length, each countDown() call lowers it by one and plays cues, and draw() paints the phase's
 * label bitmap plus the remaining count. The betting (ADD) and card-change (CHANGECARD) phases
 * each keep their own total, checkpoint and one-shot flag, so their cue fires once, when the count
 * reaches one below its start. When OPEN reaches zero it restarts itself as SITDOWN for 5 and
 * pushes that state to the table.
 */
package com.evteza.GoldenFlower.anpai;

import com.evteza.GoldenFlower.com.GameApplication;
import com.kldyj.dz.R;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.Random;

public final class ActionCountdownView {
	/**
	 * Seconds left in the current phase: set by start() and lowered by one per countDown() call,
	 * never below zero.
	 */
	private int count;
	private RoundState state;
	/**
	 * draw() indexes these label bitmaps as SITDOWN 0, ADD 1, OPEN 2, CHANGECARD 3 and
	 * CHANGEBANKER 4.
	 */
	private Bitmap[] frames;
	/**
	 * One-shot flag for the betting phase: true only when ADD started above 2, and cleared once
	 * its checkpoint fires.
	 */
	private boolean flagged;
	private int total;
	private int checkpoint;
	/**
	 * The pending trio mirrors total, checkpoint and flagged for the CHANGECARD phase.
	 */
	private int pendingTotal;
	private int pendingCheckpoint;
	private boolean pendingFlagged;
	private ApActivity activity;

	public ActionCountdownView(ApActivity owner) {
		this.activity = owner;
		this.frames = new Bitmap[5];
		for (int i = 0; i < 5; i++) {
			// Relies on the five drawable ids from wrc_status_time_0 being consecutive in R.
			this.frames[i] = owner.loadBitmap(R.drawable.wrc_status_time_0 + i);
		}

		// While the state is LOADING, countDown() does nothing and draw() paints nothing, until
		// start() is called.
		this.state = RoundState.LOADING;
	}

	public final int getCount() {
		return this.count;
	}

	public final void draw(Canvas canvas, Paint paint) {
		// States without a case here (LOADING, READY, START, DEAL, END) draw nothing.
		switch (this.state) {
			// 下注
			case ADD :
				this.activity.getScreenInfo().drawBitmap(this.frames[1], 82.0F, 15.0F, canvas, paint);
				this.activity.getTable().getDigitRenderer().drawTime(count, canvas, paint);
				break;
			case CHANGECARD :
				this.activity.getScreenInfo().drawBitmap(this.frames[3], 82.0F, 15.0F, canvas, paint);
				this.activity.getTable().getDigitRenderer().drawTime(count, canvas, paint);
				break;
			case OPEN :
				this.activity.getScreenInfo().drawBitmap(this.frames[2], 82.0F, 15.0F, canvas, paint);
				this.activity.getTable().getDigitRenderer().drawTime(count, canvas, paint);
				break;
			case CHANGEBANKER :
				this.activity.getScreenInfo().drawBitmap(this.frames[4], 82.0F, 15.0F, canvas, paint);
				this.activity.getTable().getDigitRenderer().drawTime(count, canvas, paint);
				break;
			case SITDOWN :
				this.activity.getScreenInfo().drawBitmap(this.frames[0], 82.0F, 15.0F, canvas, paint);
				this.activity.getTable().getDigitRenderer().drawTime(count, canvas, paint);
				break;
		}
	}

	/**
	 * Resets flagged but not pendingFlagged, so a CHANGECARD cue that is still armed stays armed
	 * until it fires.
	 */
	public final void start(RoundState aState, int aCount) {
		this.flagged = false;
		switch (aState) {
			// 下注
			case ADD :
				// nextInt(4)+6 picks one of 6, 7, 8 or 9 at random.
				this.activity.getDealPanel().play(new Random().nextInt(4) + 6);
				this.total = aCount;
				// Example: aCount 15 gives checkpoint 14, so the cue fires on the first
				// countDown(); an aCount of 2 or less arms nothing.
				if (this.total > 2) {
					if (this.activity.getTable().getPlayerManager().getMyPlayer().isPlaying()) {
						this.activity.getDealPanel().play(4);
					}

					this.flagged = true;
					this.checkpoint = this.total - 1;
				}
				break;
			case CHANGECARD :
				this.pendingTotal = aCount;
				if (this.pendingTotal > 2) {
					if (this.activity.getTable().getPlayerManager().getMyPlayer().isPlaying()) {
						this.activity.getDealPanel().play(4);
					}

					this.pendingFlagged = true;
					this.pendingCheckpoint = this.pendingTotal - 1;
				}
				break;
		}

		// Any other state only sets count and state and plays no sound.
		this.count = aCount;
		this.state = aState;
	}

	public final void countDown() {
		if (this.state != RoundState.LOADING) {
			if (this.count > 0) {
				this.count -= 1;
				if (this.state == RoundState.ADD) {
					// Clearing flagged keeps this cue from repeating within the phase.
					if (this.flagged && this.count == this.checkpoint) {
						this.flagged = false;
						this.activity.getDealPanel().play(5);
						if (!this.activity.getTable().getPlayerManager().getMyPlayer().isVisible()
								&& this.activity.getTable().getPlayerManager().getMyPlayer().isPlaying()) {
							// 显示下注提示
							this.activity.getTable().getTipPanel().show(TipType.XZ);
						}

					}
					// Plays every third second after the first two; with total 15 it plays on
					// counts 12, 9, 6, 3 and 0, unless game voice is closed.
					if (this.total - this.count > 2 && this.count % 3 == 0
							&& !GameApplication.getInstance().isCloseGameVoice()) {
						this.activity.getDealPanel().play(new Random().nextInt(4) + 6);
					}
					// The count here is taken after the decrement, so this plays on 4, 3, 2, 1 and
					// 0.
					if (this.count < 5) {
						this.activity.getDealPanel().play(14);
					}
				} else if (this.state == RoundState.CHANGECARD) {
					if (this.pendingFlagged && this.count == this.pendingCheckpoint) {
						this.pendingFlagged = false;
						this.activity.getDealPanel().play(56);
						if (this.activity.getTable().getPlayerManager().getMyPlayer().isPlaying()) {
							// 显示换牌提示
							this.activity.getTable().getTipPanel().show(TipType.CC);
						}

					}

					if (this.count < 5) {
						this.activity.getDealPanel().play(14);
					}
				}

			} else {

				// At zero only OPEN moves on; every other phase stays at 0 until start() is called
				// again.
				if (this.state == RoundState.OPEN) {
					this.start(RoundState.SITDOWN, 5);
					this.activity.getTable().setState(RoundState.SITDOWN);
				}
			}
		}
	}

}
