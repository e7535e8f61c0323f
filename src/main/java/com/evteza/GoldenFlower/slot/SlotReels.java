/*
 * Plays a burst of 80 animated FlyingCoin sprites placed from fixed tables. The constructor builds
 * every coin, cycling through six frame images. start restarts the coins and begins a run, draw
 * paints them only while running, and each advance call moves every coin once until the run ends.
 */
package com.evteza.GoldenFlower.slot;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.kldyj.dz.R;

public final class SlotReels {
	/**
	 * Paired tables of 80 entries each: coin i starts at (xPositions[i], yPositions[i]).
	 */
	private static final int[] xPositions = new int[]{420, 426, 458, 442, 476, 460, 498, 480, 510, 495, 526, 510, 515, 505, 508, 490, 495, 482, 470, 455, 425, 440, 400, 425, 380, 410, 365, 395, 344, 380, 320, 340, 330, 355, 340, 370, 355, 385, 370, 390, 420, 425, 440, 430, 450, 435, 460, 445, 470, 455, 480, 475, 470, 468, 450, 455, 440, 435, 430, 425, 410, 405, 398, 392, 388, 384, 380, 376, 370, 365, 352, 358, 362, 368, 376, 382, 390, 395, 400, 410};
	private static final int[] yPositions = new int[]{116, 135, 130, 150, 138, 165, 156, 180, 183, 195, 215, 200, 248, 220, 283, 240, 302, 260, 320, 280, 325, 305, 310, 300, 300, 280, 296, 260, 270, 240, 210, 200, 192, 198, 175, 180, 158, 170, 140, 160, 126, 145, 140, 160, 148, 170, 150, 175, 180, 195, 210, 205, 230, 220, 236, 240, 248, 255, 270, 280, 285, 278, 272, 265, 254, 248, 240, 236, 230, 220, 215, 208, 202, 196, 190, 182, 158, 166, 145, 150};
	private Bitmap[] frames;
	private int step;
	private boolean running = false;
	private FlyingCoin[] cards = null;

	public SlotReels(SlotActivity activity) {
		this.frames = new Bitmap[6];

		// six consecutive drawable resources
		for(int j=0;j<6;j++){
			this.frames[j] = activity.loadBitmap(R.drawable.slot_star_0 + j);
		}

		this.cards = new FlyingCoin[80];
		int i = 0;
		int t = 0;
		while(i < 80) {
			// t wraps at 6, so coin i uses frame i % 6; for example, coin 7 gets frame 1.
			if(t >= 6){
				t = 0;
			}

			this.cards[i] = new FlyingCoin(activity, this.frames[t], xPositions[i], yPositions[i]);
			i++;
			t++;

		}
	}

	public final void start() {
		this.step = 0;

		for(int t = 0; t < 80; ++t) {
			this.cards[t].start();
		}


		this.running = true;
	}

	public final void draw(Canvas canvas, Paint paint) {
		if(this.running) {
			for(int i = 0; i < 80; ++i) {
				this.cards[i].draw(canvas, paint);
			}
		}

	}

	public final void advance() {
		if(this.running) {
			// The 80 steps move the coins, and the following call stops the run, so a run spans 81
			// advance calls.
			if(this.step < 80) {
				++this.step;

				for(int i = 0; i < 80; ++i) {
					this.cards[i].move();
				}
			} else {
				this.step = 0;
				this.running = false;
			}

		}
	}
}
