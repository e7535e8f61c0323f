/*
 * Shows a short fading, rising icon over one seat and plays a matching sound for an action code. A
 * caller calls start, then update and draw once per frame. update counts frame from 0 to maxFrames
 * and then clears active. draw uses the same frame both to fade the icon and to lift it, and stop
 * ends the animation at once.
 */
package com.evteza.GoldenFlower.game;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

public final class ActionAnimation {
	private final int maxFrames = 50;
	private GameActivity activity;
	private GameImages resources;
	private Seat playerInfo;
	private Bitmap bitmap = null;
	private int frame;
	private boolean active = false;

	public ActionAnimation(GameActivity activity, GameImages res, Seat player) {
		this.activity = activity;
		this.playerInfo = player;
		this.resources = res;
	}

	public final void update() {
		if (active) {
			if (frame < maxFrames) {
				frame++;
			} else {
				active = false;
			}
		}
	}

	/**
	 * Codes 0, 1, 2 and 4 pick both an icon and a sound, and code 8 picks only a sound. isLeftSide
	 * chooses the left or right variant of each icon. Any other code leaves musicIndex at 0 and
	 * bitmap null, so nothing plays and nothing is drawn.
	 */
	public final void start(byte feed) {
		int musicIndex = 0;
		active = true;
		frame = 0;
		bitmap = null;

		switch (feed) {
		case 0:
			if (playerInfo.isLeftSide) {
				bitmap = resources.betIcons[6];
			} else {
				bitmap = resources.betIcons[7];
			}
			// Seat type 1 uses sounds in the 30s and any other seat type uses sounds in the 20s.
			musicIndex = (playerInfo.getSeatType() == 1) ? 31 : 21;
			break;
		case 1:
			if (playerInfo.isLeftSide) {
				bitmap = resources.betIcons[0];
			} else {
				bitmap = resources.betIcons[1];
			}
			// The room bet adds an offset: bet 1 adds 0, bet 2 adds 1 and any other bet adds 2.
			// For example, bet 2 on seat type 1 gives 1 + 32 = 33.
			switch (activity.getGameTable().activity.getRoomInfo().getBet()) {
			case 1:
				break;
			case 2:
				musicIndex = 1;
				break;
			default:
				musicIndex = 2;
				break;
			}
			musicIndex = musicIndex + ((playerInfo.getSeatType() == 1) ? 32 : 22);
			break;
		case 2:
			if (playerInfo.isLeftSide) {
				bitmap = resources.betIcons[2];
			} else {
				bitmap = resources.betIcons[3];
			}
			musicIndex = (playerInfo.getSeatType() == 1) ? 35 : 25;
			break;
		case 4:
			if (playerInfo.isLeftSide) {
				bitmap = resources.betIcons[4];
			} else {
				bitmap = resources.betIcons[5];
			}
			musicIndex = (playerInfo.getSeatType() == 1) ? 36 : 26;
			break;
		case 8:
			musicIndex = (playerInfo.getSeatType() == 1) ? 30 : 20;
			break;
		default:
			break;
		}

		if (musicIndex > 0) {
			activity.getGameDialogs().play(musicIndex);
		}
	}

	public final void draw(Canvas canvas, Paint paint) {
		if (active && bitmap != null) {
			int args = 255;
			// Alpha falls linearly with frame: frame 25 gives 255 * 25 / 50 = 127, and frame 50
			// gives 0.
			args = args * (maxFrames - frame) / maxFrames;
			paint.setAlpha(args);
			final int actionIconX = GameImages.chipX[playerInfo.seatIndex];
			// The icon moves up one pixel per frame from the seat's row.
			final int actionIconY = GameImages.seatY[playerInfo.seatIndex] - frame;
			activity.getPresenter().drawBitmap(bitmap, actionIconX, actionIconY, canvas, paint);
			paint.setAlpha(255);
		}
	}

	public final void stop() {
		active = false;
	}
}
