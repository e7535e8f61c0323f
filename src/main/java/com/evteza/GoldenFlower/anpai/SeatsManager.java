/*
 * Owns the four PokerSeat objects and the seven card-type chip images, and steps the turn order
 * around the table. startDeal shows every hand and starts the banker's turn animation. nextTurn
 * then moves to the next shown seat and ends the round on wrapping back to the banker. The
 * per-seat setters update only seated players and map each seat through getChairAt before indexing
 * the result arrays. updateSeats and drawSeats do nothing until show is called.
 */
package com.evteza.GoldenFlower.anpai;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.kldyj.dz.R;

public final class SeatsManager {

	/**
	 * Per-seat screen positions for seats 0 to 3. PokerSeat uses cardXs and cardYs as its card
	 * origin and scoreXs and scoreYs as where alternate cards are drawn.
	 */
	public static final int[] cardXs = new int[] { 384, 118, 556, 595 };
	public static final int[] cardYs = new int[] { 285, 250, 50, 250 };
	public static final int[] scoreXs = new int[] { 485, 148, 631, 620 };
	public static final int[] scoreYs = new int[] { 255, 223, 41, 223 };
	public static final int[] badgeXs = new int[] { 409, 139, 565, 628 };
	public static final int[] badgeYs = new int[] { 288, 255, 65, 255 };

	private PokerSeat[] seats;
	private ApActivity activity;
	private Bitmap[] chipImages;
	private boolean visible;
	/**
	 * Set to the banker by startDeal, then increased by nextTurn and always read modulo 4.
	 */
	private int currentSeat;
	private int dealerSeat;

	public SeatsManager(ApActivity activity) {
		this.visible = false;
		this.activity = activity;
		this.seats = new PokerSeat[4];

		for (int i = 0; i < this.seats.length; i++) {
			this.seats[i] = new PokerSeat(activity, cardXs[i], cardYs[i], i);
		}

		// the 52 loaded bitmaps are not kept here
		for (int i = 0; i < 52; i++) {
			// Relies on the 52 face resources having consecutive ids starting at wrc_poker_f01.
			activity.loadBitmap(R.drawable.wrc_poker_f01 + i);
		}

		this.chipImages = new Bitmap[7];
		for (int i = 0; i < 7; i++) {
			// Likewise relies on seven consecutive chip resource ids from wrc_cardtype_0.
			this.chipImages[i] = activity.loadBitmap(R.drawable.wrc_cardtype_0 + i);
		}
	}

	/**
	 * Returns the chair index from getChairAt, which the setters use to index per-player result
	 * arrays.
	 */
	private int getSeatScore(int seat) {
		return this.activity.getTable().getPlayerManager().getChairAt(seat);
	}

	private boolean isSeatActive(int seat) {
		return this.activity.getTable().getPlayerManager().getPlayer(seat)
				.isSeated();
	}

	public final Bitmap getChipImage(byte index) {
		// Type 0 or below has no chip; types 1 to 7 map to slots 0 to 6.
		return index > 0 ? this.chipImages[(index - 1)] : null;
	}

	public final PokerSeat getSeat(int seat) {
		return this.seats[seat];
	}

	public final void startDeal() {
		// All seats get state 1 first so every hand is shown, then only the banker starts its turn
		// animation.
		setAllState(1);

		dealerSeat = activity.getTable().getPlayerManager().getBankerSeat();
		currentSeat = dealerSeat;

		seats[currentSeat].setState(2);
	}

	public final void setSeatState(int seat, int state) {
		// Seat numbers of four or more are ignored.
		if (seat < seats.length)
			seats[seat].setState(state);
	}

	public final void setSeatShown(int seat, boolean show) {
		this.seats[seat].setShown(show);
	}

	public final void drawSeats(Canvas g, Paint paint) {
		if (visible)
			for (int i = 0; i < 4; i++) {
				this.seats[i].draw(g, paint);
			}
	}

	public final void setSeatCardValues(byte[] values) {
		for (int i = 0; i < 4; i++) {
			// Seats without a seated player keep their previous badge.
			if (isSeatActive(i)) {
				this.seats[i].setBadgeType(values[getSeatScore(i)]);
			}
		}
	}

	public final void setSeatScores(int[] scores) {
		for (int i = 0; i < 4; i++) {
			if (isSeatActive(i)) {
				this.seats[i].setScore(scores[getSeatScore(i)]);
			}
		}
	}

	public final void setSeatCards(byte[][] cards) {
		for (int i = 0; i < 4; i++) {
			if (isSeatActive(i)) {
				this.seats[i].setCardValues(cards[getSeatScore(i)]);
			}
		}
	}

	public final void nextTurn() {

		// Example with the banker at 1 and seats 2 and 3 not shown: currentSeat steps to 2 and 3
		// and is skipped both times. At 4, 4 % 4 equals the banker, so the round state becomes END
		// and no seat is started.
		do {
			currentSeat ++;
			
			if(currentSeat % 4 == this.dealerSeat) {
				this.activity.getTable().setState(RoundState.END);
				break;
			}
			
		} while(!seats[currentSeat % 4].isShown());
		
		// Keeps the banker from being started again once the loop has ended the round.
		if(currentSeat % 4 != this.dealerSeat) {
			seats[currentSeat % 4].setState(2);
		}
	}

	public final void setAllState(int state) {
		for (int i = 0; i < 4; i++) {
			this.seats[i].setState(state);
		}
	}

	public final void setSeatBadges(byte[] badges) {
		for (int i = 0; i < 4; i++) {
			if (isSeatActive(i)) {
				this.seats[i].setShowBadge(badges[getSeatScore(i)]);
			}
		}
	}

	public final void updateSeats() {
		if (this.visible)
			for (int i = 0; i < this.seats.length; i++)
				this.seats[i].update();
	}

	/**
	 * Recycles each chip bitmap and drops the reference, so getChipImage afterwards returns null
	 * for any type.
	 */
	public final void releaseImages() {
		if (this.chipImages != null) {
			for (int i = 0; i < this.chipImages.length; i++) {
				this.chipImages[i].recycle();
				this.chipImages[i] = null;
			}
		}
	}

	public final void resetSeats() {
		for (int i = 0; i < this.seats.length; i++) {
			// Each seat returns to state 0, loses its face images and is hidden.
			this.seats[i].reset();
		}
	}
	
	public final void show() {
		this.visible = true;
	}
	public final void hide() {
		this.visible = false;
	}
}
