/*
 * Shows one of two lottery tip images with a fade-in, a hold and a fade-out. start picks the image
 * and, in mode 0, reads two lottery amounts to print over it. advance steps the phase and alpha
 * once per call, and draw renders with that alpha, so both are called each frame. isActive turns
 * false once the fade-out finishes.
 */
package com.evteza.GoldenFlower.anpai;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.kldyj.dz.R;

/**
 * 抽奖提示
 * 
 */
public final class LotteryTipAnimation {

	private ApActivity activity;
	
	/**
	 * Indexed directly by mode, so mode must be 0 or 1.
	 */
	private Bitmap tipBitmaps[];

	private int mode;

	private int imageX, imageY;

	private int firstDigitsValue, secondDigitsValue;

	private int firstDigitsX, secondDigitsX;

	private int digitsY;

	private int alpha;

	private boolean active;
	
	private int phase;
	
	private int frameCounter;
	
	private final int PHASE_FADE_IN = 1;
	
	private final int PHASE_HOLD = 2;
	
	private final int PHASE_FADE_OUT = 3;
	
	private final int fadeFrames = 10;
	
	private final int unusedFrames = 10;
	
	private int holdFrames;
	
	public LotteryTipAnimation(ApActivity activity) {
		this.activity = activity;
		tipBitmaps = new Bitmap[2];
		tipBitmaps[0] = activity.loadBitmap(R.drawable.lottery_tip_5);
		tipBitmaps[1] = activity.loadBitmap(R.drawable.lottery_tip_6);
	}
	
	/**
	 * Mode 0 shows both amounts in units of 10000, truncated, so 123456 coins becomes 12. A
	 * one-digit value is placed 12 units further right than a two-digit one. Alpha starts at 255,
	 * so a draw before the first advance shows the tip fully opaque.
	 */
	public void start(int mode) {
		if (mode == 0) {
			imageX = 151;
			imageY = 221;
			digitsY = 224;
			firstDigitsValue = activity.getTable().getLotteryManager().getCoins() / 10000;
			secondDigitsValue = activity.getTable().getLotteryManager().getBalance() / 10000;
			if (firstDigitsValue >= 10) {
				firstDigitsX = imageX + 160;
			}
			else {
				firstDigitsX = imageX + 160 + 12;
			}
			if (secondDigitsValue >= 10) {
				secondDigitsX = imageX + 366;
			}
			else {
				secondDigitsX = imageX + 366 + 12;
			}
			holdFrames = 150;
		}
		else {
			imageX = 188;
			imageY = 224;
			holdFrames = 150;
		}
		this.mode = mode;
		alpha = 255;
		frameCounter = 0;
		phase = PHASE_FADE_IN;
		active = true;
		// The sound plays only at tables whose maximum bet is at least 10000.
		if (activity.getTable().getChipBoard().getMaxBet() >= 10000) {
			activity.getDealPanel().play(54);
		}
	}
	
	/**
	 * The hold phase draws without setting alpha. It depends on the paint being at 255, which both
	 * fade branches restore before leaving.
	 */
	public void draw(Canvas canvas, Paint paint) {
		if (active) {
			switch (phase) {
			case PHASE_FADE_IN:
				paint.setAlpha(alpha);
				activity.getScreenInfo().drawBitmap(tipBitmaps[mode],
						imageX, imageY, canvas, paint);
				if (mode == 0) {
					activity.getTable().getLotteryManager().drawNumber(firstDigitsValue,
							firstDigitsX, digitsY, canvas, paint);
					activity.getTable().getLotteryManager().drawNumber(secondDigitsValue,
							secondDigitsX, digitsY, canvas, paint);
				}
				paint.setAlpha(255);
				break;
			case PHASE_HOLD:
				activity.getScreenInfo().drawBitmap(tipBitmaps[mode],
						imageX, imageY, canvas, paint);
				if (mode == 0) {
					activity.getTable().getLotteryManager().drawNumber(
							firstDigitsValue, firstDigitsX, digitsY, canvas,
							paint);
					activity.getTable().getLotteryManager().drawNumber(
							secondDigitsValue, secondDigitsX, digitsY, canvas,
							paint);
				}
				break;
			case PHASE_FADE_OUT:
				paint.setAlpha(alpha);
				activity.getScreenInfo().drawBitmap(tipBitmaps[mode],
						imageX, imageY, canvas, paint);
				if (mode == 0) {
					activity.getTable().getLotteryManager().drawNumber(firstDigitsValue,
							firstDigitsX, digitsY, canvas, paint);
					activity.getTable().getLotteryManager().drawNumber(secondDigitsValue,
							secondDigitsX, digitsY, canvas, paint);
				}
				paint.setAlpha(255);
				break;
			}
		}
	}

	public boolean isActive() {
		return active;
	}

	/**
	 * A full sequence takes 173 calls: 11 for fade-in (ten alpha steps plus the switching call),
	 * 151 for the hold and 11 for fade-out. Fade-in alpha goes 25, 51 and so on up to 255, from
	 * frameCounter * 255 / 10.
	 */
	public void advance() {
		if (active) {
			switch (phase) {
			case PHASE_FADE_IN:
				if (frameCounter < fadeFrames) {
					++frameCounter;
					alpha = frameCounter * 255 / fadeFrames;
				}
				else {
					frameCounter = 0;
					phase = PHASE_HOLD;
				}
				break;
			case PHASE_HOLD:
				if (frameCounter < holdFrames) {
					++frameCounter;
				}
				else {
					frameCounter = 0;
					phase = PHASE_FADE_OUT;
				}
				break;
			case PHASE_FADE_OUT:
				if (frameCounter < fadeFrames) {
					++frameCounter;
					alpha = (fadeFrames - frameCounter) * 255 / fadeFrames;
				}
				else {
					frameCounter = 0;
					// Phase 0 matches no case, so draw and advance do nothing until start runs
					// again.
					phase = 0;
					active = false;
				}
				break;
			}
		}
	}

}
