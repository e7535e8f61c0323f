/*
 * Moves a chip image between two of five fixed table positions in three phases driven by update:
 * an eased slide, a small vertical bob, then a fade-out. launch sets the start point and offset,
 * and draw renders according to state. State 0 together with running false means idle.
 */
package com.evteza.GoldenFlower.game;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.kldyj.dz.R;

public final class ChipMoveAnimation {
	private GameActivity activity;
	private Bitmap chipBitmap;
	private int state;
	private final int easeSteps = 40;
	private final int arcSteps = 20;
	private final int fadeSteps = 10;
	private int startX;
	private int startY;

	private float deltaX;
	private float deltaY;

	/**
	 * easeTable[i - 1] = 1 - (1 - t)^2 with t = i / 40 for i from 1 to 39, which is an ease-out
	 * curve. For example, i = 20 gives t = 0.5 and a value of 0.75.
	 */
	private float[] easeTable;

	private int currentX;
	private int currentY;
	private int frame;

	private boolean running = false;

	private final int[] positionsX = { 460, 200, 220, 520, 540 };
	private final int[] positionsY = { 245, 245, 100, 100, 245 };

	public ChipMoveAnimation(GameActivity activity) {
		this.activity = activity;
		easeTable = new float[easeSteps - 1];

		for (int i = 1; i < easeSteps; i++) {
			float t = i / (float) easeSteps;
			easeTable[i - 1] = 1 - (1 - t) * (1 - t);
		}
		chipBitmap = activity.loadBitmap(R.drawable.game_qw_daosmall);
	}

	public final void update() {
		if (running) {
			switch (state) {
			case 1:
				if (frame < easeSteps - 1) {
					frame++;
					// The last entry is 0.999375, so int truncation leaves the chip just short of
					// the target; a delta of 260 ends at 259.
					currentX = startX + (int) (easeTable[frame-1] * deltaX);
					currentY = startY + (int) (easeTable[frame-1] * deltaY);

					// Sound 4 plays once, on the fifth slide frame.
					if (frame == 5) {
						activity.getGameDialogs().play(4);
					}
				} else {
					frame = 0;
					state = 2;
				}
				break;
			case 2:
				// Frames 1 to 9 move the chip down one pixel each and frames 10 to 20 move it up.
				// The chip ends 2 pixels above where the slide stopped.
				if (frame < arcSteps) {
					frame++;
					if (frame < fadeSteps) {
						currentY++;
					} else {
						currentY--;
					}
				} else {
					frame = 0;
					state = 3;
				}
				break;
			case 3:
				if (frame < fadeSteps) {
					frame++;
				} else {
					running = false;
					state = 0;
					frame = 0;
				}
			}
		}
	}

	public final void launch(int fromIndex, int toIndex) {
		// Only indices below 5 are accepted. Otherwise the call does nothing and any running
		// animation continues.
		if (fromIndex < 5 && toIndex < 5) {
			startX = positionsX[fromIndex];
			startY = positionsY[fromIndex];
			deltaX = positionsX[toIndex] - startX;
			deltaY = positionsY[toIndex] - startY;
			currentX = startX;
			currentY = startY;
			frame = 0;
			state = 1;
			running = true;
		}
	}

	public final void draw(Canvas canvas, Paint paint) {
		if (running) {
			switch (state) {
			case 1:
			case 2:
				activity.getPresenter().drawBitmap(chipBitmap, currentX, currentY, canvas, paint);
				break;
			case 3:
				// Alpha drops by a tenth per frame: frame 3 gives 255 * 7 / 10 = 178.
				final int alpha = 255 * (fadeSteps-frame) / fadeSteps;
				paint.setAlpha(alpha);
				activity.getPresenter().drawBitmap(chipBitmap, currentX, currentY, canvas, paint);
				paint.setAlpha(255);
				break;
			default:
				break;
			}

		}
	}

	public final void stop() {
		running = false;
		state = 0;
		frame = 0;
	}

	public final boolean isRunning() {
		return running;
	}
}
