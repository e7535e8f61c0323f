/*
 * Runs a short banner animation on the game table, advanced one frame per update() call and
 * painted by draw(). start(type) picks one of four banners, sets its position, size and frame
 * counts, and puts it in a starting state. update() then moves through a fixed sequence: zoom-in
 * (state 1) or slide-down (state 2), then hold (state 3), then fade (state 4), and clears running
 * when the fade ends. draw() reads the same state, frame and position fields, so it renders
 * whatever phase the last update() left. Banners 2 and 3 overlay a score board number using digit
 * bitmaps, which the constructor loads only for contest tables.
 */
package com.evteza.GoldenFlower.game;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import com.kldyj.dz.R;

public final class BannerAnimation {
	private GameActivity activity;
	private Bitmap[] images;
	private Bitmap[] digitImages;

	/**
	 * Frame count of the entry phase (zoom or slide); fadeFrames and holdFrames bound the fade and
	 * hold phases, and frame counts up within whichever phase is current.
	 */
	private int duration;
	private int fadeFrames;
	private int holdFrames;
	private int frame;
	private int type = 0;
	private int number;
	private int numberX;
	private int numberY;
	private int posX;
	private int posY;
	private int width;
	private int height;
	/**
	 * Current phase, compared against the kind constants below; 0 matches no case, so nothing is
	 * drawn or advanced in it.
	 */
	private int state;
	public int digitSpacing;
	public int digitHeight;

	/**
	 * Phase codes: 1 zoom-in, 2 slide-down, 3 hold, 4 fade; draw() also compares the banner type
	 * against kindTwo and kindThree.
	 */
	private final int kindOne = 1;
	private final int kindTwo = 2;
	private final int kindThree = 3;
	private final int kindFour = 4;
	private Matrix matrix;
	private boolean running = false;

	public BannerAnimation(GameActivity activity) {
		// With no usable activity the constructor returns at once, leaving images, digits and
		// matrix null.
		if (activity == null || activity.isDestroyed) {
			return;
		}
		this.activity = activity;
		running = false;
		images = new Bitmap[4];
		images[0] = activity.loadBitmap(R.drawable.game_tips1);
		images[1] = activity.loadBitmap(R.drawable.game_tips3);
		// Only contest tables load images 2 and 3 and the digit bitmaps, so start(2) and start(3)
		// need a contest table to have anything to draw.
		if (!activity.getGameTable().isContest()) {
		} else {
			images[2] = activity.loadBitmap(R.drawable.game_rounds);
			images[3] = activity.loadBitmap(R.drawable.game_sysrai);
			digitImages = new Bitmap[10];
			for (int i = 0; i < 10; i++) {
				// ten consecutive digit drawables, 0 to 9
				digitImages[i] = activity.loadBitmap(R.drawable.dt_goldnum0 + i);
			}
			// Horizontal step between digits in drawNumber; a round number of 12 puts the "1" at x
			// and the "2" at x + 17.
			digitSpacing = 17;
			digitHeight = 26;
		}

		matrix = new Matrix();
	}

	private void drawNumber(int val, int x, int y, Canvas canvas, Paint paint) {
		String digits = String.valueOf(val);
		int len = digits.length();
		for (int i = 0; i < len; i++) {
			// Subtracting 48, the code of '0', turns each character into its digit index;
			// characters above '9' are skipped.
			int digit = digits.charAt(i) - 48;
			if (digit > 9)
				continue;
			activity.getPresenter().drawBitmap(digitImages[digit], x + digitSpacing * i, y, canvas, paint);
		}
	}

	private void updateMatrix() {
		matrix.reset();
		// Scale grows linearly from 0.5 at frame 0 to 1.0 when frame reaches duration, e.g.
		// duration 15, frame 6 gives 0.5 + 0.2 = 0.7.
		float scale = 0.5f + (float) frame / duration / 2;
		matrix.setScale(scale, scale);
		// Shifts the scaled image so it stays centred on its full-size rectangle: banner 0 at
		// scale 0.5 gives dx = 200 + 200 * 0.5 = 300, before conversion to screen units.
		int dx = (int) (posX + (width / 2) * (1 - scale));
		int dy = (int) (posY + (height / 2) * (1 - scale));
		matrix.postTranslate(ScreenScaler.scaleX(dx), ScreenScaler.scaleY(dy));
	}

	public void draw(Canvas canvas, Paint paint) {
		if (!running)
			return;
		int alpha;
		switch (state) {
		case kindOne:
			// The zoom phase draws straight through the matrix instead of the presenter, since
			// position and scale are already in it.
			canvas.drawBitmap(images[type], matrix, paint);
			break;
		case kindTwo:
			// Only banner 3 starts in the slide phase; it begins (duration - frame) * 5 pixels
			// above its resting place, 100 at frame 0 of 20, and lands when frame reaches
			// duration.
			if (type == kindThree) {
				activity.getPresenter().drawBitmap(images[type], posX, posY - (duration - frame) * 5, canvas, paint);
				drawNumber(number, numberX, numberY - (duration - frame) * 5, canvas, paint);
			}
			break;
		case kindFour:
			// Alpha falls linearly from 255 to 0 across the fade, e.g. fadeFrames 15, frame 5
			// gives 255 * 10 / 15 = 170.
			alpha = 255 * (fadeFrames - frame) / fadeFrames;
			paint.setAlpha(alpha);
			activity.getPresenter().drawBitmap(images[type], posX, posY, canvas, paint);
			if (type == kindTwo || type == kindThree) {
				drawNumber(number, numberX, numberY, canvas, paint);
			}
			// Paint is shared with other drawing, so full opacity is restored after the fade.
			paint.setAlpha(255);
			break;
		case kindThree:
			activity.getPresenter().drawBitmap(images[type], posX, posY, canvas, paint);
			if (type == kindTwo || type == kindThree) {
				drawNumber(number, numberX, numberY, canvas, paint);
			}
			break;
		default:
			break;
		}
	}

	public void start(int type) {
		// Types 4 and above are ignored and leave any running banner untouched.
		if (type >= 4) {
			return;
		}
		switch (type) {
		case 0:
			posX = 200;
			posY = 223;
			width = 400;
			height = 34;
			duration = 15;
			holdFrames = 50;
			fadeFrames = 15;
			// The matrix is built before the first update() so draw() can show frame 0 at half
			// size.
			updateMatrix();
			state = kindOne;
			break;
		case 1:
			posX = 195;
			posY = 223;
			width = 410;
			height = 34;
			duration = 15;
			holdFrames = 50;
			fadeFrames = 15;
			updateMatrix();
			state = kindOne;
			break;
		case 2:
			posX = 354;
			posY = 165;
			number = activity.getGameTable().getScoreBoard().getRound();
			// Rounds of two or more digits start further left so the wider number still fits the
			// banner.
			if (number >= 10) {
				numberX = 383;
			} else {
				numberX = 391;
			}
			numberY = 167;
			holdFrames = 120;
			fadeFrames = 15;
			// Banner 2 has no entry phase and starts holding, which is why it sets no duration.
			state = kindThree;
			break;
		case 3:
			posX = 292;
			posY = 165;
			number = activity.getGameTable().getScoreBoard().getTableNumber();
			numberX = 422;
			numberY = 168;
			duration = 20;
			holdFrames = 100;
			fadeFrames = 15;
			state = kindTwo;
			break;
		default:
			break;
		}
		// Type, frame and running are set after the switch, so every accepted type restarts from
		// frame 0.
		this.type = type;
		frame = 0;
		running = true;
	}

	public void update() {
		if (!running)
			return;
		// Each phase ends on the call after frame reaches its limit, so a limit of n lasts n + 1
		// calls; banner 2 holds for 121 calls.
		switch (state) {
		case kindOne:
			if (frame < duration) {
				frame++;
				updateMatrix();
			} else {
				frame = 0;
				state = kindThree;
			}
			break;
		case kindTwo:
			if (frame < duration) {
				frame++;
			} else {
				frame = 0;
				state = kindThree;
			}
			break;
		case kindThree:
			if (frame < holdFrames) {
				frame++;
			} else {
				frame = 0;
				state = kindFour;
			}
			break;
		case kindFour:
			if (frame < fadeFrames) {
				frame++;
			} else {
				frame = 0;
				running = false;
			}
			break;
		default:
			break;
		}
	}
}
