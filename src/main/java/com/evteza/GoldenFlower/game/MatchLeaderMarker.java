/*
 * Marks the leading seat with a badge that glides between fixed positions. checkLeader finds the
 * highest winScore among seats 0 to 4 and either shows the badge at that seat or starts a move
 * from the previous leader's spot. advance steps the move along a precomputed ease-out curve, and
 * draw paints the badge at the fixed or the moving position.
 */
package com.evteza.GoldenFlower.game;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.evteza.GoldenFlower.c.Logger2;
import com.kldyj.dz.R;

public final class MatchLeaderMarker {
	private int leaderIndex;
	private int state;
	private int currentX;
	private int currentY;
	private int startX;
	private int startY;
	private int prevLeader;
	private float deltaX;
	private float deltaY;
	private int step;
	private Bitmap leaderBitmap;
	private float[] easeCurve;
	private final int[] xs;
	private final int[] ys;
	private final int stateHidden;
	private final int stateShow;
	private final int stateMove;
	private final int steps;
	private GameActivity activity;

	public MatchLeaderMarker(GameActivity activity) {
		// Indices 0 to 4 are seat positions; index 5 is the starting spot, used before any leader
		// is known.
		this.xs = new int[] { 289, 2, 22, 662, 682, 342 };
		this.ys = new int[] { 400, 325, 150, 150, 325, 45 };
		this.stateHidden = 0;
		this.stateShow = 1;
		this.stateMove = 2;
		this.steps = 40;
		this.activity = activity;
		this.leaderIndex = 5;
		this.state = this.stateHidden;
		this.leaderBitmap = activity.loadBitmap(R.drawable.game_match_leader);
		this.easeCurve = new float[39];
		// easeCurve[i - 1] = 1 - (1 - i/40)^2, so step 20 gives 0.75 and step 39 gives 0.999375.
		// The last step of a move therefore lands just short of the target, and the show state
		// then draws the badge exactly on it.
		for (int i = 1; i < this.steps; ++i) {
			float t = i / 40.0f;
			this.easeCurve[i - 1] = 1.0f - (1.0f - t) * (1.0f - t);
		}

	}

	private void setState(int newState) {
		Logger2.info("gamePlay", "--GameMatchLeader\u8bbe\u7f6e\u72b6\u6001");
		switch (newState) {
		case 0:
		default:
			break;
		case 1:
			this.currentX = this.xs[this.leaderIndex];
			this.currentY = this.ys[this.leaderIndex];
			this.state = this.stateShow;
			Logger2.info("gamePlay", "--GameMatchLeader \u663e\u793a");
			break;
		case 2:
			this.startX = this.xs[this.prevLeader];
			this.startY = this.ys[this.prevLeader];
			this.deltaX = this.xs[this.leaderIndex] - this.startX;
			this.deltaY = this.ys[this.leaderIndex] - this.startY;
			this.currentX = this.startX;
			this.currentY = this.startY;
			this.step = 0;
			this.state = this.stateMove;
			Logger2.info("gamePlay", "--GameMatchLeader \u663e\u793a");
		}

	}

	public final void checkLeader() {
		// A leader is picked only when more than one seat is active; otherwise the marker keeps
		// its current state.
		if (this.activity.getGameTable().getSeatManager().countActive() > 1) {
			int maxScore = this.activity.getGameTable().getSeatManager().getSeat(0).winScore;
			this.prevLeader = this.leaderIndex;
			this.leaderIndex = 0;

			// The strict comparison keeps the lowest seat index on ties.
			for (int i = 1; i < 5; ++i) {
				int score = this.activity.getGameTable().getSeatManager().getSeat(i).winScore;
				if (score > maxScore) {
					maxScore = score;
					this.leaderIndex = i;
				}
			}

			Logger2.info("gamePlay", "-- GameMatchLeader \u7b2c\u4e00\u540d\u73a9\u5bb6\u662f:" + this.leaderIndex + " !!");
			if (this.leaderIndex == this.prevLeader) {
				this.setState(1);
			} else {
				this.setState(2);
			}
		}
	}

	public final void draw(Canvas canvas, Paint paint) {
		switch (this.state) {
		case 1:
			this.activity.getPresenter().drawBitmap(this.leaderBitmap, xs[leaderIndex], (float) ys[leaderIndex], canvas, paint);
			break;
		case 2:
			this.activity.getPresenter().drawBitmap(this.leaderBitmap, currentX, (float) currentY, canvas, paint);
		}

	}

	public final void advance() {
		switch (this.state) {
		case 0:
		default:
			break;
		case 1:
			break;
		case 2:
			if (this.step < 39) {
				++this.step;
				// Example, moving from index 5 to seat 3: deltaX = 662 - 342 = 320, so at step 20
				// currentX = 342 + (int)(0.75 * 320) = 582.
				this.currentX = this.startX + (int) (easeCurve[this.step - 1] * deltaX);
				this.currentY = this.startY + (int) (easeCurve[this.step - 1] * deltaY);
				break;
			}

			this.state = this.stateShow;
		}

	}
}
