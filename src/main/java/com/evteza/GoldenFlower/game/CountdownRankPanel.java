/*
 * Draws the match countdown, the player's rank and short tip banners, driven by two periodic
 * calls. tick lowers the countdown by one, rebuilds the remaining-time text and runs down the tip
 * and arrow timers; updateAnimation advances the slide offsets of the tip banner and the rank
 * arrow. setCountdown starts with tip 0, and the countdown reaching 3 and then 1 switches to tips
 * 2 and 1. updateRank compares the old and new rank to choose an up or down arrow, and draw reads
 * all of this together with the table's game state.
 */
package com.evteza.GoldenFlower.game;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;

import com.kldyj.dz.R;

public final class CountdownRankPanel {
	private int countdown;
	private int tipTimer;
	private int arrowTimer;
	private int rank;
	private String rankText;
	private int[] tipDrawableIds;
	private int[] tipXs;
	private float arrowProgress;
	private Bitmap[] tipBitmaps;
	private Bitmap digitBitmap;
	private Bitmap rankUpBitmap;
	private Bitmap rankDownBitmap;
	private Rect srcRect;
	private Rect dstRect;
	private float scaleX;
	private float scaleY;
	private float digitWidth;
	private float digitHeight;
	private float tipAnimTime;
	private float arrowOffset;
	private String timeText;
	private int tipIndex;
	private boolean rankUp;
	private boolean rankDown;
	private int totalPlayers;
	GameActivity activity;

	public CountdownRankPanel(GameActivity activity) {
		this.countdown = 0;
		this.tipTimer = 0;
		this.arrowTimer = 0;
		this.rank = 0;
		this.rankText = "100 / 100";
		this.tipDrawableIds = new int[] { R.drawable.game_start_tip, R.drawable.game_end_tips1, R.drawable.game_end_tips };
		this.tipXs = new int[] { 310, 330, 172 };
		this.activity = activity;
		loadBitmaps();
		this.scaleX = ScreenScaler.scaleFactorX;
		this.scaleY = ScreenScaler.scaleFactorY;
		this.digitWidth = 42 * this.scaleX;
		this.digitHeight = 66 * this.scaleY;
		this.srcRect = new Rect();
		this.dstRect = new Rect();
	}

	private void loadBitmaps() {
		this.digitBitmap = this.activity.loadBitmap(R.drawable.game_num_time);
		this.tipBitmaps = new Bitmap[this.tipDrawableIds.length];
		for (int i = 0; i < this.tipDrawableIds.length; ++i) {
			this.tipBitmaps[i] = this.activity.loadBitmap(this.tipDrawableIds[i]);
		}
		this.rankUpBitmap = this.activity.loadBitmap(R.drawable.game_rank_up4);
		this.rankDownBitmap = this.activity.loadBitmap(R.drawable.game_rank_down4);
	}

	public final void tick() {
		if (this.countdown > 0) {
			--this.countdown;
			if (this.countdown == 3) {
				this.tipTimer = 2;
				this.tipAnimTime = 0.0f;
				this.tipIndex = 2;
			}
			if (this.countdown == 1) {
				this.tipTimer = 2;
				this.tipAnimTime = 0.0f;
				this.tipIndex = 1;
			}
			if (this.countdown == 0) {
				this.rank = 0;
			}
			// Below 10, every tick spent in the deal, start or play state plays sound 3.
			if (this.countdown < 10 && (this.activity.getGameTable().getState() == GameState.STATE_PLAY
					|| this.activity.getGameTable().getState() == GameState.STATE_DEAL
					|| this.activity.getGameTable().getState() == GameState.STATE_START)) {
				this.activity.getGameDialogs().play(3);
			}
		}
		// Splits the countdown into minutes and seconds, e.g. 125 gives 02 and 05.
		this.timeText = String.format("\u5269\u4f59\u65f6\u95f4\uff1a%02d\uff1a%02d", new Object[] { this.countdown / 60, this.countdown % 60 });
		if (this.tipTimer > 0) {
			--this.tipTimer;
		}
		if (this.arrowTimer > 0) {
			--this.arrowTimer;
		}
	}

	/**
	 * Starts the countdown and shows tip 0 from the top of its slide.
	 */
	public final void setCountdown(int time) {
		this.countdown = time;
		this.tipTimer = 2;
		this.tipAnimTime = 0.0f;
		this.tipIndex = 0;
	}

	/**
	 * Lower rank numbers are better, so going from 5 to 3 sets rankUp and going from 3 to 5 sets
	 * rankDown. No arrow starts when the old rank is 0, which it is at first and after the
	 * countdown ends, or when the new rank is 0. Equal ranks keep the last arrow direction. The
	 * text becomes e.g. "3/20".
	 */
	public final void updateRank(int newRank, int playerCount) {
		if (this.rank > 0 && newRank > 0) {
			if (this.rank > newRank) {
				this.arrowTimer = 2;
				this.arrowProgress = 0.0f;
				this.rankUp = true;
				this.rankDown = false;
			} else if (this.rank < newRank) {
				this.arrowTimer = 2;
				this.arrowProgress = 0.0f;
				this.rankUp = false;
				this.rankDown = true;
			}
		}
		this.rank = newRank;
		this.totalPlayers = playerCount;
		this.rankText = String.valueOf(this.rank) + "/" + playerCount;
	}

	public final void draw(Paint paint, Canvas canvas) {
		int x;

		if (this.countdown < 10) {
			String timeStr = String.valueOf(this.countdown);
			int digitCount = timeStr.length();
			// Centres the digits on x 416, so one digit starts at 416 - 42 / 2 = 395. Each digit
			// is cut from a strip of cells one digitWidth wide, so digit 7 starts at 7 *
			// digitWidth.
			int startX = 416 - digitCount * 42 / 2;

			for (int i = 0; i < digitCount; ++i) {
				int digit = timeStr.charAt(i) - 48;
				if (digit <= 9) {
					x = (int) (digit * this.digitWidth);
					this.srcRect.set(x, 0, (int) (x + this.digitWidth), (int) this.digitHeight);
					this.dstRect.set(startX, 75, startX + 42, 141);
					this.activity.getPresenter().drawBitmapRect(this.digitBitmap, this.srcRect, this.dstRect, canvas, paint);
					startX += 42;
				}
			}
		}

		// The down arrow slides from y 42 to 72, and the up arrow from 102 to 72, as arrowOffset
		// grows from 0 to 30.
		if (this.rankDown && this.arrowTimer > 0) {
			this.activity.getPresenter().drawBitmap(this.rankDownBitmap, 436.0f, 42.0f + this.arrowOffset, canvas, paint);
		}

		if (this.rankUp && this.arrowTimer > 0) {
			this.activity.getPresenter().drawBitmap(this.rankUpBitmap, 436.0f, 102.0f - this.arrowOffset, canvas, paint);
		}

		// Tip 2 shows only while the table is in the play state; tips 0 and 1 show in any state.
		if (this.tipTimer > 0
				&& (this.tipIndex != 2
						|| this.tipIndex == 2 && this.activity.getGameTable().getState() == GameState.STATE_PLAY)) {
			// The banner slides down 5 units per frame: tipAnimTime 0 gives y 90, 10 gives 140,
			// and from 20 on it rests at 190.
			if (this.tipAnimTime < 20.0f) {
				this.activity.getPresenter().drawBitmap(this.tipBitmaps[this.tipIndex], (float) this.tipXs[this.tipIndex],
						190.0f - (20.0f - this.tipAnimTime) * 5.0f, canvas, paint);
			} else {
				this.activity.getPresenter().drawBitmap(this.tipBitmaps[this.tipIndex], (float) this.tipXs[this.tipIndex],
						190.0f, canvas, paint);
			}
		}

		paint.setTypeface(Typeface.DEFAULT_BOLD);
		paint.setTextSize(ScreenScaler.scaleX(20));
		paint.setColor(-3735594);
		this.activity.getPresenter().drawText("\u6392\u540d\uff1a", 440.0f, 122.0f, canvas, paint);
		this.activity.getPresenter().drawText(this.timeText, 230.0f, 122.0f, canvas, paint);
		paint.setColor(-590080);
		// The rank value starts 4 units after the measured width of the label drawn at 440.
		this.activity.getPresenter().drawText(this.rankText,
				this.activity.getGameTable().cardDeck.measureText(20, "\u6392\u540d\uff1a") + 444, 122.0f, canvas, paint);
	}

	/**
	 * Called per frame. arrowOffset follows arrowProgress from 0 up to 30 and then holds at 30,
	 * and tipAnimTime grows only while a tip is active.
	 */
	public final void updateAnimation() {
		if (this.rankUp || this.rankDown) {
			if (this.arrowProgress <= 30.0f) {
				this.arrowOffset = this.arrowProgress * 1.0f;
				this.arrowProgress += 1.0f;
			} else {
				this.arrowOffset = 30.0f;
			}
		}

		if (this.tipTimer > 0) {
			this.tipAnimTime += 1.0f;
		}
	}

	public final int getRank() {
		return this.rank;
	}
}
