/*
 * Draws a tips image and up to three loading dots while active, for a fixed run of 135 update
 * calls. update changes the dot pattern every 15 frames. draw only reads dotStates, so the dots
 * change only while update runs.
 */
package com.evteza.GoldenFlower.game;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.kldyj.dz.R;

public final class ChangeLoadingAnimation {
	private boolean active;
	private Bitmap tipsBitmap;
	private Bitmap loadingBitmap;
	private int stage;
	private int frameCount;
	private int[] dotStates = new int[4];
	
	GameActivity activity;

	public ChangeLoadingAnimation(GameActivity activity) {
		this.activity = activity;
		active = false;
		loadingBitmap = activity.loadBitmap(R.drawable.game_change_loading);
		tipsBitmap = activity.loadBitmap(R.drawable.game_change_tips);
	}

	public final void update() {
		if (active) {
			frameCount++;
			// Every 15 frames stage cycles 1, 2, 0. Stage 1 lights dots 0 and 1, stage 2 lights
			// all three, and stage 0 lights dot 0 and clears dots 1 and 2.
			if (frameCount % 15 == 0) {
				stage++;
				if (stage >= 3) {
					stage = 0;
				}
				for (int i = 0; i < stage + 1; i++) {
					dotStates[i] = 1;
				}
				for (int i = 2 - stage; i > stage; i--) {
					dotStates[i] = 0;
				}
			}
			
			// 9 * 15 = 135 frames is nine dot steps, and setActive(false) also resets frameCount.
			if(frameCount >= 9*15) {
				setActive(false);;
			}
		}
	}

	public final void draw(Canvas canvas, Paint paint) {
		if (active) {
			float tipsX = 0;
			float tipsY = 178;
			activity.getPresenter().drawBitmap(tipsBitmap, tipsX, tipsY, canvas, paint);
			
			float dotX =  638;
			float dotY = 228;
			for (int i = 0; i < 3; i++) {
				if (dotStates[i] == 1) {
					activity.getPresenter().drawBitmap(loadingBitmap, dotX+i*15, dotY, canvas, paint);
				}
			}
		}
	}

	/**
	 * Only frameCount is reset here, so stage and dotStates carry their last values into the next
	 * run.
	 */
	public final void setActive(boolean active) {
		this.active = active;
		frameCount = 0;
	}
}
