/*
 * Plays a three-phase effect over a seat's cards: start picks a chip image, resets the frame
 * counter and plays sound 19; update, called once per tick, advances the phase; draw renders the
 * current phase. Phase one fades the cards (only for the OTHER side) and then reveals cards 0 to 2
 * of the PokerSeat, phase two holds, and phase three shrinks the chip image from triple size to
 * normal over the cards before running the callback once. Until start is called, update and draw
 * do nothing.
 */
package com.evteza.GoldenFlower.anpai;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import com.evteza.GoldenFlower.game.Callback;
import com.evteza.GoldenFlower.game.ScreenScaler;

public final class FlyAnimation {

	private final int stateOne = 1;

	private final int stateTwo = 2;

	private final int stateThree = 3;

	/**
	 * Frames per phase; each phase also spends one extra update on the branch that switches phase,
	 * so phase one takes 11 updates.
	 */
	private final int stateOneFrames = 10;

	private final int stateTwoFrames = 7 * 5;

	private final int stateThreeFrames = 10;

	private ApActivity activity;

	/**
	 * Set by start and cleared after phase three; while false, update and draw do nothing.
	 */
	private boolean running = false;

	private int step;

	private int frame;

	private int alpha;

	private Owner side;

	private Bitmap flyBitmap;

	private Matrix matrix;

	private int startX;

	private int startY;

	private PokerSeat model;

	private Callback callback;

	public FlyAnimation(ApActivity activity, PokerSeat model, int startX, int startY) {
		this.activity = activity;
		this.model = model;
		matrix = new Matrix();
		this.startX = startX;
		this.startY = startY;
	}

	private void updateMatrix() {
		matrix.reset();
		// Scale runs from 3 at frame 0 to 1 at frame 10 (frame 5 gives 2).
		float scale = 3 - frame * 2f / stateOneFrames;
		matrix.setScale(scale, scale);
		// Subtracting (scale-1)*40 and (scale-1)*26 makes the image shrink toward the point
		// (startX+40, startY+26) in design units.
		float x = startX + (1 - scale) * 40;
		float y = startY + (1 - scale) * 26;
		
		matrix.postTranslate(ScreenScaler.scaleX(x), ScreenScaler.scaleY(y));
	}

	public final void update() {
		if (running) {
			switch (step) {
				case stateOne :
					if (frame < stateOneFrames) {
						frame++;
						// Alpha falls linearly: frame 1 gives 229, frame 5 gives 127, frame 10
						// gives 0.
						alpha = (255 * (stateOneFrames - frame))
								/ stateOneFrames;
					} else {
						// The reveal happens once per run, only after the fade completes.
						model.revealCard(0);
						model.revealCard(1);
						model.revealCard(2);
						frame = 0;
						step = stateTwo;
					}
					break;
				case stateTwo :
					if (frame < stateTwoFrames) {
						frame++;
					} else {
						frame = 0;
						step = stateThree;
					}
					break;
				case stateThree :
					if (frame < stateThreeFrames) {
						frame++;
						// Each phase-three step lowers the scale by 0.2.
						updateMatrix();
					} else {
						// running is cleared before the callback, so a callback that calls start
						// again begins a fresh run.
						running = false;
						if (callback != null) {
							callback.execute();
						}
					}
					break;
			}
		}
	}

	public final void start(byte type, Callback callback, Owner side) {
		this.side = side;
		frame = 0;
		// type selects the chip image from the card layer.
		flyBitmap = activity.getTable().getCardLayer().getChipImage(type);
		// Builds the frame-0 matrix (scale 3), which stays in place until the first increment in
		// phase three.
		updateMatrix();
		this.callback = callback;
		step = stateOne;
		running = true;
		activity.getDealPanel().play(19);
	}

	public final void draw(Canvas canvas, Paint paint) {
		if (running) {
			switch (step) {
				case stateOne :
					// Only OTHER's cards fade; SELF's stay opaque during phase one.
					if (side == Owner.OTHER)
						paint.setAlpha(alpha);
					model.drawCards(canvas, paint);
					// Restores full opacity so later drawing with the shared paint is unaffected.
					paint.setAlpha(255);
					break;
				case stateTwo :
					model.drawCards(canvas, paint);
					break;
				case stateThree :
					model.drawCards(canvas, paint);
					// The chip is drawn after the cards so it appears on top.
					canvas.drawBitmap(flyBitmap, matrix, paint);
					break;
			}
		}
	}

}
