/*
 * Holds and draws one seat's three cards, result badge, score text and turn animation. The visible
 * field is a state machine set through setState. State 0 clears the hand, 1 marks all cards shown
 * and 2 runs the FlyAnimation panel. The panel's SeatTimeoutListener moves the seat to 3, which
 * plays the result effects and counts 72 updates. The seat then goes to 4 and asks the card layer
 * for the next turn, while 5 reveals hands at round end. update and draw act only while isShown is
 * true.
 */
package com.evteza.GoldenFlower.anpai;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;

import com.evteza.GoldenFlower.game.ScreenScaler;
import com.evteza.GoldenFlower.c.Logger2;
import com.kldyj.dz.R;

public final class PokerSeat {

	private ScoreChangeText scoreEffect;
	private boolean isShown;
	private int score;
	private Bitmap statusImage;
	/**
	 * 0 means no badge; positive values index the badge numbers at type - 1.
	 */
	private byte badgeType;
	private int badgeNumber;
	/**
	 * Last state given to setState, read each frame by update and draw to choose their branch.
	 */
	private int visible;
	private int originX;
	private int originY;
	/**
	 * Per card: shown decides whether the card is drawn at all, faceUp whether the face image or
	 * the shared card back is used.
	 */
	private boolean[] shown;
	private boolean[] faceUp;
	private Bitmap[] faceImages;
	/**
	 * Filled by setChangedCard at slot count - 1 and drawn only after state 5 sets revealed.
	 */
	private Bitmap[] changedImages;
	private Bitmap cardBack;
	private int seat;
	/**
	 * Horizontal step between this seat's cards, 50 for seat 0 and 15 for the rest.
	 */
	private int cardSpacing;
	private byte[] cardValues;
	private boolean revealed;
	private int changedCount;
	private ApActivity activity;
	/**
	 * Origin for the alternate cards, taken from SeatsManager's score position tables for this
	 * seat.
	 */
	private int drawX;
	private int drawY;
	private int waitCounter;
	private FlyAnimation actionPanel;
	/**
	 * Must be exactly 1 for draw to show the badge multiplier in states 3 and 4.
	 */
	private byte showBadge;
	/**
	 * Written by setScore only for nonzero scores; draw never shows it for a zero score.
	 */
	private String scoreText;

	public PokerSeat(ApActivity activity, int x, int y, int seat) {
		this.isShown = false;
		this.scoreEffect = null;
		this.revealed = false;
		this.changedCount = 0;
		this.activity = activity;
		// The panel sits 5 pixels left of and 10 below the card origin, the same offset draw uses
		// for the status image.
		this.actionPanel = new FlyAnimation(activity, this, x - 5, y + 10);
		this.scoreEffect = new ScoreChangeText(activity);
		this.faceImages = new Bitmap[3];
		this.changedImages = new Bitmap[3];
		this.shown = new boolean[3];
		this.faceUp = new boolean[3];
		this.cardBack = activity.loadBitmap(R.drawable.wrc_poker_back_0);
		this.originX = x;
		this.originY = y;
		// seat indexes four-entry tables, so it must be 0 to 3.
		this.drawX = SeatsManager.scoreXs[seat];
		this.drawY = SeatsManager.scoreYs[seat];
		this.seat = seat;
		if (seat == 0) {
			this.cardSpacing = 50;
		} else {
			this.cardSpacing = 15;
		}
		this.cardValues = new byte[3];
		// Starts with every card unshown and set to the back image.
		setState(0);
	}

	/**
	 * Draws alternates 15 pixels apart, skipping null slots; setState(0) nulls all slots, so a
	 * leftover changedCount draws nothing stale.
	 */
	private void drawChangedCards(Canvas g, Paint paint) {
		if (revealed) {
			for (int i = 0; i < changedCount; i++) {
				if (changedImages[i] != null) {
					activity.getScreenInfo().drawBitmap(changedImages[i],
							this.drawX + i * 15, this.drawY, g, paint);
				}
			}
		}
	}

	/**
	 * Only states 2 and 3 advance here. After setState(3) zeros waitCounter, calls 1 to 72 step
	 * the score effect. Call 73 switches to state 4 and hands the turn on.
	 */
	public final void update() {
		if (isShown) {
			switch (visible) {
			case 2:
				actionPanel.update();
				break;
			case 3:
				if (this.waitCounter < 72) {
					this.waitCounter++;
					this.scoreEffect.update();
				} else {
					setState(4);
					activity.getTable().getCardLayer().nextTurn();
				}
				break;
			default:
				break;
			}
		}
	}

	/**
	 * The status image is fetched for every type, but badgeNumber is looked up only for positive
	 * types; type 0 leaves the previous number until setState(0) clears it.
	 */
	public final void setBadgeType(byte type) {
		this.badgeType = type;
		this.statusImage = activity.getTable().getCardLayer()
				.getChipImage(type);
		if (this.badgeType > 0) {
			this.badgeNumber = activity.getTable().getBadgeNumbers()[this.badgeType - 1];
		}
	}
	
	public final void setState(int state) {
		switch (state) {
		case 0:
			for (int i = 0; i < 3; i++) {
				faceImages[i] = cardBack;
				shown[i] = false;
				faceUp[i] = false;
				changedImages[i] = null;
			}
			revealed = false;
			score = 0;
			badgeNumber = 0;
			showBadge = 0;
			break;
		case 1:
			for (int i = 0; i < 3; i++) {
				shown[i] = true;
			}
			break;
		case 2:
			// Seat 0 is tagged as the local player; the animation's timeout callback calls
			// setState(3).
			actionPanel.start(
					this.badgeType,
					new SeatTimeoutListener(this),
					this.seat == 0 ? Owner.SELF
							: Owner.OTHER);
			break;
		case 3:
			this.waitCounter = 0;

			// The banker plays no sound, and a zero score plays none either. For other seats the
			// sound depends on the score sign, with the mapping flipped by whether the local
			// player is in the hand. A negative score plays 10 when playing and 11 when not.
			if (this.seat != this.activity.getTable().getPlayerManager()
					.getBankerSeat()) {
				if (this.activity.getTable().getPlayerManager().getMyPlayer().isPlaying()) {
					if (this.score < 0) {
						activity.getDealPanel().play(10);
					} else if (this.score > 0) {
						activity.getDealPanel().play(11);
					}
				} else {
					if (this.score > 0) {
						activity.getDealPanel().play(10);
					} else if (this.score < 0) {
						activity.getDealPanel().play(11);
					}
				}
			}

			// The floating score change appears only for seats other than 0 and only while the
			// local player is in the hand.
			if (this.seat != 0
					&& this.activity.getTable().getPlayerManager().getMyPlayer().isPlaying()) {
				this.scoreEffect.show(this.score);
			}
			break;
		case 4:
			for (int i = 0; i < 3; i++) {
				this.shown[i] = true;
				this.faceUp[i] = true;
			}
			break;
		case 5:
			// The local player's seat shows all faces and a playing opponent shows three backs. A
			// seat not in play shows its first two faces and a back for the third.
			if (this.seat == this.activity.getTable().getPlayerManager().getMyPlayerIndex()) {
				for (int i = 0; i < 3; i++) {
					this.shown[i] = true;
					this.faceUp[i] = true;
				}
			} else {
				if (this.activity.getTable().getPlayerManager().getPlayer(this.seat)
						.isPlaying()) {
					for (int i = 0; i < 3; i++) {
						this.shown[i] = true;
						this.faceUp[i] = false;
					}
				} else {
					for (int i = 0; i < 3; i++) {
						shown[i] = true;
						if (i < 2)
							faceUp[i] = true;
						else
							faceUp[2] = false;
					}
				}
			}

			revealed = true;
		}

		// Stored for every value, so states without a branch in draw, such as anything above 5,
		// draw nothing.
		visible = state;
	}

	/**
	 * count is 1-based: count 2 writes slot 1 and makes two alternates drawable. The card at index
	 * is also replaced by value2 in the stored value array, which is the caller's array given to
	 * setCardValues.
	 */
	public final void setChangedCard(int index, byte value, byte value2,
			int count) {
		Logger2.info("ApCards", "--setChangeCardData-->count:" + count);
		this.changedCount = count;
		this.changedImages[(count - 1)] = this.activity
				.getCardBitmapAlt2(value);
		this.cardValues[index] = value2;
		this.faceImages[index] = this.activity.getCardBitmap(value2);
	}

	/**
	 * Card i sits at originX + cardSpacing * i, for seat 0 x offsets 0, 50 and 100.
	 */
	public final void drawCards(Canvas g, Paint paint) {
		for (int i = 0; i < 3; i++) {
			if (this.shown[i]) {
				if (this.faceUp[i]) {
					this.activity
							.getScreenInfo()
							.drawBitmap(
									this.faceImages[i],
									this.originX + this.cardSpacing * i,
									this.originY, g, paint);
				} else {
					this.activity.getScreenInfo().drawBitmap(
							this.cardBack, this.originX + this.cardSpacing
									* i, this.originY, g, paint);
				}
			}
		}
	}

	public final void setShown(boolean show) {
		this.isShown = show;
	}

	/**
	 * The array is kept by reference and returned by getCardValues. Values of 0 or below keep
	 * whatever face image is already set.
	 */
	public final void setCardValues(byte[] values) {
		this.cardValues = values;
		for (int i = 0; i < 3; i++) {
			if (values[i] > 0) {
				this.faceImages[i] = this.activity.getCardBitmap(values[i]);
			}

		}
	}

	public final void setShowBadge(byte show) {
		this.showBadge = show;
	}

	/**
	 * Turns one card face up outside the state machine; cardIndex must be 0 to 2.
	 */
	public final void revealCard(int cardIndex) {
		this.shown[cardIndex] = true;
		this.faceUp[cardIndex] = true;
	}

	public final void draw(Canvas g, Paint paint) {
		if (isShown) {
			switch (this.visible) {
			case 0:
				drawChangedCards(g, paint);
				drawCards(g, paint);
				break;
			case 1:
				drawChangedCards(g, paint);
				drawCards(g, paint);
				break;
			// During the turn animation the panel takes the place of the hand, so cards are not
			// drawn.
			case 2:
				drawChangedCards(g, paint);
				actionPanel.draw(g, paint);
				break;
			case 3:
			case 4:
				drawChangedCards(g, paint);
				drawCards(g, paint);
				this.scoreEffect.draw(g, paint);
				this.activity.getScreenInfo().drawBitmap(this.statusImage,
						this.originX - 5, this.originY + 10, g, paint);
				// Score text is skipped for the banker, positive scores draw red and negative
				// green. Seat 2 places the text below and left of its cards instead of above.
				if (this.seat != this.activity.getTable().getPlayerManager()
						.getBankerSeat()) {
					paint.setTypeface(Typeface.DEFAULT_BOLD);
					if (score > 0) {
						paint.setTextSize(ScreenScaler.scaleX(25));
						paint.setColor(0xffff0000);
						if (seat == 2)
							activity.getScreenInfo().drawText(this.scoreText,
									this.originX - 55, this.originY + 90, g,
									paint);
						else
							activity.getScreenInfo().drawText(this.scoreText,
									this.originX + 15, this.originY - 25, g,
									paint);
					} else if (score < 0) {
						paint.setTextSize(ScreenScaler.scaleX(25));
						paint.setColor(0xff00c90e);
						if (seat == 2)
							activity.getScreenInfo().drawText(this.scoreText,
									this.originX - 55, this.originY + 90, g,
									paint);
						else
							activity.getScreenInfo().drawText(this.scoreText,
									this.originX + 15, this.originY - 25, g,
									paint);
					}
				}
				// The multiplier needs showBadge 1, a positive badge number and a non-banker seat.
				if (this.showBadge == 1 && this.badgeNumber > 0
						&& this.seat != this.activity.getTable().getPlayerManager()
								.getBankerSeat()) {
					this.activity
							.getTable()
							.getDigitRenderer()
							.drawMultiplier(this.badgeNumber, this.originX + 75,
									this.originY + 30, g, paint);
				}
				break;
			case 5:
				drawChangedCards(g, paint);
				drawCards(g, paint);
			}
		}
	}

	public final boolean isShown() {
		return isShown;
	}

	/**
	 * Example in ten-thousand mode: 35000 becomes +3万 and -35000 becomes -3万, since integer
	 * division truncates toward zero. A zero score, or any other mode, leaves scoreText unchanged.
	 */
	public final void setScore(int score) {
		this.score = score;
		if (BetMode2.TEN_THOUSAND == activity.getMode()) {
			if (score > 0) {
				this.scoreText = "+"
						+ Integer.toString(score / 10000) + "万";
			} else if (score < 0) {
				this.scoreText = Integer.toString(score
						/ 10000)
						+ "万";
			}
		} else if (BetMode2.SINGLE == activity.getMode()) {
			if (score > 0) {
				this.scoreText = "+" + Integer.toString(score);
			} else if (score < 0) {
				this.scoreText = Integer.toString(score);
			}
		}
	}

	public final byte[] getCardValues() {
		return cardValues;
	}

	/**
	 * Beyond setState(0) it nulls the face images, so setCardValues must supply new ones before
	 * any card is turned face up. It also hides the seat.
	 */
	public final void reset() {
		this.setState(0);
		for (int i = 0; i < 3; i++) {
			faceImages[i] = null;
		}
		for (int i = 0; i < changedCount; i++) {
			changedImages[i] = null;
		}
		isShown = false;
	}
}
