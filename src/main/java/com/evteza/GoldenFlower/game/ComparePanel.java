/*
 * Picks an opponent to compare against, then plays the result animation. startCompare works out
 * which of seats 1 to 4 may be picked and sends the choice at once when only one qualifies.
 * Otherwise it enters step 1, where update bobs the arrows, a press on a seat's area sends the
 * choice, and the popup region cancels. onCompareResult moves to step 2, which hands drawing and
 * updates to the VsDuel animator.
 */
package com.evteza.GoldenFlower.game;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.evteza.GoldenFlower.game.message.GameNetHandler;
import com.kldyj.dz.R;

public final class ComparePanel {

	/**
	 * 0 means idle, 1 choosing a seat, 2 playing the animation; draw, onTouch and update act only
	 * in steps 1 and 2.
	 */
	int compareStep;
	GameActivity activity;
	TouchRegion popupDialog;
	Rect itemRects[];

	private int selectedIndex; 
	private int selectedCount;
	private int lastIndex;
	private boolean compareAll;
	/**
	 * Indexed 0 to 3 for relative seats 1 to 4, matching itemRects, arrowX and arrowY.
	 */
	private boolean canSelect[];
	private int arrowX[];
	private int arrowY[];
	private int contrastX[];
	private int contrastY[];
	private int itemWidth;
	private int itemHeight;
	private int arrowOffset;
	private boolean bobbingDown;
	private Bitmap arrowBitmap;
	private Bitmap contrastBitmap;

	public VsDuel animator;

	/**
	 * Takes a 1-based relative seat, converts it to an absolute seat and sends player action 8.
	 * The step returns to 0 before the send.
	 */
	private void sendCompareChoice(int index) {
		compareStep = 0;
		activity.getGameTable().getSeatRules().sendPlayerAction((byte) 8, GameNetHandler.toAbsoluteSeat(index));
	}

	private void refreshSelectable() {
		selectedCount = 0;
		int index = 0;
		Seat seat;
		for (; index < 4; index++) {
			seat = activity.getGameTable().getSeatManager().getSeat(index + 1);

			// With enough chips, any seat passing canAct() qualifies; otherwise only seats passing
			// isInGame() do.
			boolean flag = (compareAll && seat.canAct()) || (!compareAll && seat.isInGame());

			if (flag) {
				canSelect[index] = true;
				// lastIndex keeps the highest qualifying seat number, which startCompare sends
				// when it is the only one.
				lastIndex = (index + 1);
				selectedCount += 1;
			} else {
				canSelect[index] = false;
			}
		}
	}

	public final void startCompare() {
		// The cost is the table number, doubled when seat 0's cards are open. For example, table
		// number 100 with open cards needs 200, so 150 chips makes compareAll false.
		int i = activity.getGameTable().getScoreBoard().getTableNumber();

		if (activity.getGameTable().getSeatManager().getSeat(0).isCardsOpen())
			i *= 2;
		if (activity.getGameTable().getSeatManager().getSeat(0).chips >= i) {
			compareAll = true;
		} else {
			compareAll = false;
		}
		refreshSelectable();
		if (selectedCount > 0) {
			activity.getGameTable().getPlayManager().setState(RoundState.STATE_COMPARE);

			if (selectedCount == 1) {
				sendCompareChoice(lastIndex);
			} else {
				compareStep = 1;
			}
		} else {
			// With no seat to pick, the state is left unchanged and the play manager is asked to
			// enable the fourth button.
			activity.getGameTable().getPlayManager().enableFourthButton();
		}
	}

	public ComparePanel(GameActivity _activity) {
		itemRects = new Rect[4];
		canSelect = new boolean[4];
		arrowX = new int[] { 140, 155, 600, 610 };
		arrowY = new int[] { 220, 70, 70, 220 };
		contrastX = new int[] { 15, 35, 580, 590 };
		contrastY = new int[] { 235, 60, 60, 235 };
		itemWidth = 180;
		itemHeight = 130;
		arrowOffset = 0;
		bobbingDown = false;
		activity = _activity;
		compareStep = 0;
		animator = new VsDuel(activity);
		arrowBitmap = activity.loadBitmap(R.drawable.game_arrow);
		contrastBitmap = activity.loadBitmap(R.drawable.game_contrast);

		// Hit areas come from contrastX and contrastY plus the 180 by 130 item size, passed
		// through ScreenScaler; the arrows and contrast images are drawn at other positions.
		for (int i = 0; i < 4; i++) {
			itemRects[i] = new Rect((int) ScreenScaler.scaleX(contrastX[i]), (int) ScreenScaler.scaleY(contrastY[i]), (int) ScreenScaler.scaleX((contrastX[i] + itemWidth)),
					(int) ScreenScaler.scaleY(contrastY[i] + itemHeight));
		}
		// Touches on this region that no seat area took run CompareCancelAction.
		popupDialog = new TouchRegion(260, 120, 540, 320, new CompareCancelAction(this));
	}

	public final void draw(Canvas paramCanvas, Paint paramPaint) {
		if (compareStep == 1) {
			for (int i = 0; i < 4; i++) {
				if (canSelect[i]) {
					activity.getPresenter().drawBitmap(arrowBitmap, arrowX[i], arrowY[i] - arrowOffset, paramCanvas, paramPaint);
					activity.getPresenter().drawBitmap(contrastBitmap, GameImages.chipX[i + 1] - 5, GameImages.chipY[i + 1], paramCanvas, paramPaint);
				}
			}
		} else if (compareStep == 2)
			animator.draw(paramCanvas, paramPaint);
	}

	public final boolean onTouch(int x, int y, boolean pressed) {
		if (compareStep == 1) {
			// Seat areas are tested only on press and before the popup region, so a press inside
			// both picks the seat.
			if (pressed)
				for (int i = 0; i < 4; i++) {
					if (canSelect[i] && itemRects[i].contains(x, y)) {
						sendCompareChoice(i + 1);
						return true;
					}
				}

			if (popupDialog.handleTouch(x, y, pressed))
				return true;
		}

		return false;
	}

	/**
	 * result 1 picks j and any other value picks i. The picked seat gets stage 3, and if it is
	 * seat 0 the play manager enables all buttons.
	 */
	public void onCompareResult(int i, int j, int result) {
		if (result == 1) {
			selectedIndex = j;
		} else {
			selectedIndex = i;
		}
		activity.getGameTable().getPlayManager().setState(RoundState.STATE_COMPARE);
		compareStep = 2;
		animator.start(i, j, result);
		activity.getGameTable().getSeatManager().getSeat(selectedIndex).setStage(3);

		if (selectedIndex == 0) {
			activity.getGameTable().getPlayManager().enableAllButtons();
		}
	}

	public void update() {
		if (compareStep == 1) {
			// Qualifying seats are recomputed on every call, so a seat that drops out loses its
			// arrow. When none remain, the panel returns to STATE_MY_OPERATE.
			refreshSelectable();
			if (selectedCount == 0) {
				compareStep = 0;
				activity.getGameTable().getPlayManager().enableFourthButton();
				activity.getGameTable().getPlayManager().setState(RoundState.STATE_MY_OPERATE);
				return;
			}
			// the selection arrows bob between offsets 0 and 20
			if (!bobbingDown) {
				// One full bob takes 42 calls: 20 up, one to flip, 20 down, one to flip.
				if (arrowOffset < 20) {
					arrowOffset += 1;
				} else {
					bobbingDown = true;
				}
			} else if (arrowOffset > 0) {
				arrowOffset -= 1;
			} else {
				bobbingDown = false;
			}
		} else if (compareStep == 2) {
			animator.update();
		}
	}
}
