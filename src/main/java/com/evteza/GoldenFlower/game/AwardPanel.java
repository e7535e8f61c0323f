/*
 * Shows the end-of-match award screen for the winning seat. setWinner must run first: it scans a
 * GameResult and stores the winner's relative seat, name, win amount and score. load then reads
 * those fields to fetch the avatar and measure the name, and for relative seat 0 it plays a sound
 * and records a coin gain. The loaded flag gates draw and recycle, so nothing is drawn before
 * load, and recycle can be called more than once. After recycle, a new load fetches both bitmaps
 * again.
 */
package com.evteza.GoldenFlower.game;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.dataeye.DCCoin;
import com.evteza.GoldenFlower.com.GameApplication;
import com.evteza.GoldenFlower.game.message.GameNetHandler;
import com.evteza.GoldenFlower.game.message.GameResult;
import com.evteza.GoldenFlower.c.Logger2;
import com.kldyj.dz.R;

public final class AwardPanel {
	private int textWidth;
	private Bitmap awardBitmap;
	private Bitmap avatarBitmap;
	private boolean loaded;
	private int rewardType;
	private String winnerName;
	private String winCount;
	private String rewardText;
	private final int awardX;
	private final int awardY;
	private final int titleTextSize;
	private final int nameX;
	private final int nameY;
	private final int boxWidth;
	private final int rewardX;
	private final int winCountX;
	private final int avatarSize;
	private final int rewardY;
	private final int avatarX;
	private final int panelX;
	private final int winCountTextX;
	private GameActivity activity;

	public AwardPanel(GameActivity activity) {
		this.awardX = 125;
		this.awardY = 78;
		this.titleTextSize = 30;
		this.nameX = 124;
		this.nameY = 80;
		this.boxWidth = 192;
		this.rewardX = 55;
		this.winCountX = 116;
		this.avatarSize = 165;
		this.rewardY = 400;
		this.avatarX = 180;
		this.panelX = 370;
		this.winCountTextX = 250;
		this.activity = activity;
		this.loaded = false;
	}

	/**
	 * Runs once per loaded cycle. The avatar is requested at 165 design units scaled per axis, and
	 * a null result falls back to a default picture chosen by the seat's gender, where 1 selects
	 * the girl image.
	 */
	public final void load() {
		if (!this.loaded) {
			this.awardBitmap = this.activity.loadBitmap(R.drawable.game_award);
			int avatarW = (int) ScreenScaler.scaleX(165.0f);
			int avatarH = (int) ScreenScaler.scaleY(165.0f);
			this.avatarBitmap = this.activity.getGameTable().getTableView().loadScaledBitmap(this.rewardType, avatarW,
					avatarH);
			if (this.avatarBitmap == null) {
				if (GameNetHandler.getSeat(this.rewardType).getGender() == 1) {
					this.avatarBitmap = this.activity.loadBitmap(R.drawable.user_photo_girl);
				} else {
					this.avatarBitmap = this.activity.loadBitmap(R.drawable.user_photo_boy);
				}
			}

			this.activity.getGameTable().cardDeck.measureText(30, this.winnerName);
			// The width read back here is used in draw to centre the name in a 192-unit box.
			this.textWidth = this.activity.getGameTable().cardDeck.getWidth();
			if (this.rewardType == 0) {
				this.activity.getGameDialogs().play(14);
				DCCoin.gain("\u6bd4\u8d5b\u573a_\u7ed3\u7b97\u9886\u5956", "\u91d1\u5e01", 240000L,
						GameApplication.getInstance().getSlotZ());
			}

			this.loaded = true;
		}
	}

	public final void draw(Canvas canvas, Paint paint) {
		if (this.loaded) {
			this.activity.getPresenter().drawBitmap(this.avatarBitmap, 180.0f, 194.0f, canvas, paint);
			this.activity.getPresenter().drawBitmap(this.awardBitmap, 125.0f, 78.0f, canvas, paint);
			paint.setTextSize(ScreenScaler.scaleX(30));
			paint.setColor(-16777216);
			// Centres the name: with textWidth 92, x = (192 - 92) / 2 + 249 = 299.
			this.activity.getPresenter().drawText(this.winnerName, (192 - this.textWidth) / 2 + 249, 158.0f, canvas,
					paint);
			this.activity.getPresenter().drawText(this.winCount, 495.0f, 328.0f, canvas, paint);
			this.activity.getPresenter().drawText(this.rewardText, 525.0f, 258.0f, canvas, paint);
		}
	}

	/**
	 * Takes the first of seats 0 to 4 with a positive win amount; if none is positive, the
	 * previous winner fields stay as they were. rewardType receives the winner's relative seat,
	 * not a kind of reward.
	 */
	public final void setWinner(GameResult result) {
		for (int seat = 0; seat < 5; ++seat) {
			int winAmount = result.getWinAmount(seat);
			if (winAmount > 0) {
				this.rewardType = GameNetHandler.toRelativeSeat(seat);
				this.winnerName = result.getName(seat);
				this.winCount = String.valueOf(winAmount);
				this.rewardText = String.valueOf(result.getWinScore(seat));
				Logger2.info("gamePlay", "\u6bd4\u8d5b\u7ed3\u675f\uff0c \u83b7\u80dc\u73a9\u5bb6\u6635\u79f0\u4e3a: " + this.winnerName);
				break;
			}
		}
	}

	/**
	 * Clearing loaded first makes draw skip the panel once the bitmaps are freed.
	 */
	public final void recycle() {
		if (this.loaded) {
			this.loaded = false;
			GameActivity.recycleBitmap(this.awardBitmap);
			this.awardBitmap = null;
			GameActivity.recycleBitmap(this.avatarBitmap);
			this.avatarBitmap = null;
		}
	}
}
