/*
 * Owns the five CardSlot seats and sequences their reveal. startDeal shows every hand and starts
 * seat 0's animation, and each seat calls advanceTurn after its result pause, so seats run in
 * index order. After seat 4, the round counter decides between starting the ResultTip and ending
 * the game. The apply and update methods copy server data into the seats, with scores and bet
 * levels going only to seats 1 to 4.
 */
package com.evteza.GoldenFlower.wanren;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.evteza.GoldenFlower.wrc.net.BinaryPayload;
import com.kldyj.dz.R;

public final class CardTable {

	/**
	 * Seat 0 sits alone at the top; seats 1 to 4 share one row.
	 */
	public final static int[] seatX = { 352, 102, 284, 476, 654 };
	public final static int[] seatY = { 58, 282, 282, 282, 282 };

	private WrcActivity activity;
	private CardSlot[] seats;
	private Bitmap[] cardFaces;
	private int currentSeat;

	public CardTable(WrcActivity activity) {
		this.activity = activity;
		this.seats = new CardSlot[5];
		for (int i = 0; i < 5; i++) {
			this.seats[i] = new CardSlot(activity, seatX[i], seatY[i]);
		}

		// Resource ids are formed by adding to the first drawable, so the 52 card faces and the 7
		// card-type images need consecutive ids; the loaded faces are not kept here.
		for (int i = 0; i < 52; i++) {
			activity.loadBitmap(R.drawable.wrc_poker_f01 + i);
		}

		this.cardFaces = new Bitmap[7];
		for (int i = 0; i < 7; i++) {
			this.cardFaces[i] = activity.loadBitmap(R.drawable.wrc_cardtype_0 + i);
		}
	}

	public final Bitmap getCardBitmap(byte value) {
		// value is 1-based and valid from 1 to 7; 0 or less yields null.
		return value > 0 ? cardFaces[value - 1] : null;
	}

	public final CardSlot getSeat(int index) {
		return seats[index];
	}

	public final void startDeal() {
		setSeatState(1);
		currentSeat = 0;
		seats[currentSeat].setState(2);
	}

	public final void drawSeats(Canvas canvas, Paint paint) {
		for (int i = 0; i < 5; i++) {
			seats[i].draw(canvas, paint);
		}
	}

	public final void applySeatInfo(BinaryPayload data) {
		for (int i = 1; i < 5; i++) {
			// Payload byte i-1 goes to seat i, so seat 0 never receives a bet level.
			seats[i].setBetLevel(data.byteAt(i - 1));
		}
	}

	public final void applyCardValues(byte[] values) {
		for (int i = 0; i < 5; i++) {
			seats[i].setCard(values[i]);
		}
	}

	public final void applyScores(int[] scores) {
		for (int i = 1; i < 5; i++) {
			seats[i].setScore(scores[i - 1]);
		}
	}

	public final void applyAllCards(byte[][] cards) {
		for (int i = 0; i < 5; i++) {
			seats[i].setFaces(cards[i]);
		}
	}

	public final void advanceTurn() {
		if (currentSeat < 4) {
			currentSeat++;
			seats[currentSeat].setState(2);
		} else {
			// Example: 3 remaining starts the tip with 2; 0 remaining ends the game instead.
			int remainingBets = activity.getGameTable().getRoundCounter().getRemaining();
			if (remainingBets > 0) {
                ResultTip resultTip = activity.getGameTable().getResultTip();
                remainingBets--;
                resultTip.start(remainingBets);
			} else {
				activity.getGameTable().setState(WrcState.STATE_END);
			}
		}
	}

	public final void setSeatState(int state) {
		for (int i = 0; i < 5; i++) {
			seats[i].setState(state);
		}
	}

	public final void refreshSeats() {
		for (int i = 0; i < 5; i++) {
			seats[i].update();
		}
	}

	public final void update(byte[][] cards) {
		applyAllCards(cards);
	}

	public final void update(byte[] values) {
		applyCardValues(values);
	}

	public final void update(BinaryPayload data) {
		applySeatInfo(data);
	}

	public final void update(int[] scores) {
		applyScores(scores);
	}

	public final void update() {
		refreshSeats();
	}

	public final void reset(int state) {
		setSeatState(state);
	}

	public final Bitmap getImage(byte value) {
		return getCardBitmap(value);
	}
}
