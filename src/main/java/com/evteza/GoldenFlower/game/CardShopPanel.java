/*
 * Draws the card shop overlay and turns presses on it into purchases. The overlay is a background
 * strip, a level image chosen from the score board's turn id, up to five item icons and a close
 * button. GamePanel builds it once and refreshes its item flags through setItemLocked when the
 * acting seat is relative seat 0. GamePanel draws it and sends it touches only while selectMode is
 * on in STATE_MY_OPERATE.
 */
package com.evteza.GoldenFlower.game;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.kldyj.dz.R;

public final class CardShopPanel {
	private Bitmap levelBitmap;
	private Bitmap itemBitmap;
	private Bitmap backgroundBitmap;

	private int offsetX;
	private int offsetY;

	private int boxWidth;
	private int boxHeight;
	private int boxY;
	private int panelWidth;

	private int itemWidth;
	private int itemIconWidth;
	private int iconY;
	private int itemStep;
	private int marginX;

	private Rect itemRect;
	private Rect hitRect;
	/**
	 * Five flags indexed by item slot. A slot whose flag is true is not drawn, and it is the only
	 * kind a press can buy.
	 */
	private boolean itemLocked[];

	private ImageButton2 closeButton;

	GameActivity activity;

	public CardShopPanel(GameActivity _activity) {

		offsetX = 0;
		offsetY = 324;
		boxWidth = 724;
		boxY = 337;
		itemRect = new Rect();
		hitRect = new Rect();
		itemLocked = new boolean[5];
		activity = _activity;

		backgroundBitmap = activity.loadBitmap(R.drawable.game_addbg);
		itemBitmap = activity.loadBitmap(R.drawable.game_addbg6);

		// The level image follows the score board's turn id; ids other than 500, 1000, 2000 and
		// 10000 keep game_addbg2.
		int i = R.drawable.game_addbg2;

		switch (activity.getGameTable().getScoreBoard().getTurnId()) {
		case 500:
			i = R.drawable.game_addbg3;
			break;
		case 1000:
			i = R.drawable.game_addbg4;
			break;
		case 2000:
			i = R.drawable.game_qw_addbg;
			break;
		case 10000:
			i = R.drawable.game_addbg5;
			break;
		default:
			break;
		}
		levelBitmap = activity.loadBitmap(i);
		boxHeight = 156;
		panelWidth = 696;
		itemWidth = 94;
		itemIconWidth = 98;
		marginX = 10;
		// Centres the 94-pixel items in the 156-high strip: 324 + (156 - 94) / 2 = 355.
		iconY = offsetY + (boxHeight - itemWidth) / 2;
		itemRect.set(marginX, offsetY, marginX + panelWidth, offsetY + boxHeight);
		hitRect.set((int) ScreenScaler.scaleX(marginX), (int) ScreenScaler.scaleY(offsetY), (int) ScreenScaler.scaleX(itemRect.right),
				(int) ScreenScaler.scaleY(itemRect.bottom));

		// Five slots share the 696 width, so each is 696 / 5 = 139 wide. Each 98-wide icon sits
		// (139 - 98) / 2 = 20 into its slot, so slot 2 draws at 10 + 20 + 278 = 308.
		itemStep = panelWidth / 5;

		closeButton = new ImageButton2(activity, R.drawable.shop_box_cl, 0, 0, boxWidth, boxY, new ShopCloseAction(this));
	}

	public final void draw(Canvas canvas, Paint paint) {
		activity.getPresenter().drawBitmap(backgroundBitmap, offsetX, offsetY, canvas, paint);
		activity.getPresenter().drawBitmap(levelBitmap, marginX, iconY, canvas, paint);
		for (int i = 0; i < 5; i++) {
			if (!itemLocked[i])
				activity.getPresenter().drawBitmap(itemBitmap, (itemRect.left + (itemStep - itemIconWidth) / 2 + itemStep * i), iconY, canvas, paint);
		}

		closeButton.draw(canvas, paint);
	}

	/**
	 * Keeps the caller's array itself, so later changes to it show up here. The array must hold at
	 * least five entries, because draw reads indices 0 to 4.
	 */
	public final void setItemLocked(boolean[] flags) {
		itemLocked = flags;
	}

	public final boolean onTouch(int x, int y, boolean pressed) {

		// The close button gets the touch first; it sits at x 724, past the strip's right edge at
		// 706.
		if (closeButton.handleTouch(x, y, pressed))
			return true;

		if (pressed && hitRect.contains(x, y)) {
			// Slot index from the scaled offset. Unscaled, x 300 gives (300 - 10) / 139 = 2, and a
			// point at the far right edge can give 5, which the i < 5 check drops.
			int i = (x - hitRect.left) / (int) ScreenScaler.scaleX(itemStep);
			// A purchase needs a true flag and seat 0 chips at least equal to the score board's
			// value for that slot. It sends player action 2 with the slot and moves the round to
			// STATE_WATING.
			if (i < 5 && itemLocked[i] && activity.getGameTable().getSeatManager().getSeat(0).chips >= activity.getGameTable().getScoreBoard().valueAt(i)) {
				activity.getGameTable().getSeatRules().sendPlayerAction((byte) 2, i);
				activity.getGameTable().getPlayManager().setState(RoundState.STATE_WATING);
			}
			// Any press inside the strip is consumed, even when nothing is bought.
			return true;
		}
		return false;
	}
}
