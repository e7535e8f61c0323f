/*
 * Shows three card slots and reveals them one at a time through a shared CardReel animation.
 * setValue stores each slot's card id. spin(i) hides slot i and starts the reel with that id and a
 * callback that reveals the slot when the reel finishes. reset turns the faces back to the card
 * back, and update advances the reel each frame.
 */
package com.evteza.GoldenFlower.slot;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.kldyj.dz.R;
import com.evteza.GoldenFlower.c.Logger2;

public final class SlotCardMachine {
	/**
	 * Per-slot x positions; each face sits 5 units right of its frame (222 vs 217).
	 */
	public static final int[] frameXs = new int[]{217, 373, 529};
	public static final int[] faceXs = new int[]{222, 378, 534};
	SlotActivity activity;
	boolean[] revealed;
	private Bitmap[] faces;

	private Bitmap backBitmap;
	private Bitmap frontBitmap;
	/**
	 * Slot currently spinning; SlotCardMachineCallback reads it to know which slot to reveal and
	 * what to spin next.
	 */
	int index;
	private byte[] values;
	private CardReel spinner;

	public SlotCardMachine(SlotActivity activity) {
		Logger2.info("slot", "-- SlotCardMachine");
		// With a null or finished activity nothing is loaded and all fields stay null.
		if(activity != null && !activity.finished) {
			 this.activity = activity;
			this.revealed = new boolean[3];
			 this.backBitmap = activity.loadBitmap(R.drawable.slot_poker_back);
			this.frontBitmap = activity.loadBitmap(R.drawable.slot_cardfg);
			this.faces = new Bitmap[3];
			this.values = new byte[3];
			this.spinner = new CardReel(activity);
			this.reset();
		}
	}

	public final void reset() {
		for(int i = 0; i < 3; ++i) {
			this.faces[i] = this.backBitmap;
			this.revealed[i] = true;
		}

		this.spinner.initDeck();
	}

	public final void spin(int i) {
		this.spinner.start(i, this.values[i], new SlotCardMachineCallback(this));
		this.revealed[i] = false;
		this.index = i;
		this.activity.getReelManager().play(2);
	}

	public final void setValue(int i, byte cardID) {
		this.values[i] = cardID;
	}

	public final void setFace(int i, Bitmap bmp) {
		// A null bitmap falls back to the card back image.
		if(bmp == null) {
			this.faces[i] = this.backBitmap;
		} else {
			this.faces[i] = bmp;
		}

	}

	public final void draw(Canvas canvas, Paint paint) {
		for(int i = 0; i < 3; ++i) {
			// Slots that are mid-spin are skipped here, so only the reel animation shows in their
			// place.
			if(this.revealed[i]) {
				this.activity.getSlotConfig().drawBitmap(this.faces[i], (float)faceXs[i], 138.0F, canvas, paint);
				this.activity.getSlotConfig().drawBitmap(this.frontBitmap, (float)frameXs[i], 135F, canvas, paint);
			}
		}

		this.spinner.draw(canvas, paint);
	}

	public final void update() {
		this.spinner.update();
	}
}
