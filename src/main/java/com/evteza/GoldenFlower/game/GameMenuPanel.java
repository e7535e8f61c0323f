/*
 * In-game menu overlay with back and cancel buttons, plus a change-table button outside normal
 * rooms. The constructor builds the buttons only for a live activity, and builds the change-table
 * button and background only for non-normal rooms. show decides whether change-table is offered,
 * moves the other two buttons to match and makes the panel visible. The buttons' listeners call
 * hide, and draw and onTouch do nothing while the panel is hidden.
 */
package com.evteza.GoldenFlower.game;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.kldyj.dz.R;

public final class GameMenuPanel {
	private boolean visible;
	private ImageButton2 backButton;
	private ImageButton2 cancelButton;
	private ImageButton2 changeTableButton;
	private boolean showChangeTable;
	private Bitmap background;
	private final int panelX;
	private final int panelY;
	private final int changeTableX;
	private final int backX;
	private final int cancelX;
	private final int backXShifted;
	private final int cancelXShifted;
	private final int buttonY;
	GameActivity activity;

	public GameMenuPanel(GameActivity activity) {
		this.panelX = 100;
		this.panelY = 145;
		this.changeTableX = 135;
		this.backX = 322;
		this.cancelX = 509;
		this.backXShifted = 218;
		this.cancelXShifted = 425;
		this.buttonY = 205;
		if (activity != null && !activity.isDestroyed) {
			this.activity = activity;
			if (!activity.isNormalRoom()) {
				this.background = activity.loadBitmap(R.drawable.game_menu_bg);
				// Special rooms replace the default background with the alternate image.
				if (activity.getGameTable().isSpecialRoom()) {
					this.background = activity.loadBitmap(R.drawable.game_menu_bg1);
				}

				this.changeTableButton = new ImageButton2(activity, R.drawable.game_menu_changetable, 0, 0, 135, 205, new ChangeTableListener(this));
			}

			this.backButton = new ImageButton2(this.activity, R.drawable.game_menu_back, 0, 0, 322, 205, new BackListener(this));
			this.cancelButton = new ImageButton2(this.activity, R.drawable.game_menu_cancle, 0, 0, 509, 205, new CancelListener(this));
		}
	}

	public final void show() {
		if (!this.visible) {
			if (this.activity.isNormalRoom()) {
				this.showChangeTable = false;
			} else {
				// Changing tables is offered only while seat 0 is not playing; while it is, the
				// button is also locked.
				if (this.activity.getGameTable().getSeatManager().getSeat(0).isPlaying()) {
					this.showChangeTable = false;
					this.changeTableButton.setLocked(true);
				} else {
					this.showChangeTable = true;
					this.changeTableButton.setLocked(false);
				}
			}

			int xBack;
			int xCancel;
			// With change-table shown, the three buttons sit at x 135, 322 and 509. Without it,
			// back and cancel move left to 218 and 425.
			if (this.showChangeTable) {
				xBack = 322;
				xCancel = 509;
			} else {
				xBack = 218;
				xCancel = 425;
			}

			this.backButton.setX(xBack);
			this.cancelButton.setX(xCancel);
			this.visible = true;
		}
	}

	public final void draw(Canvas canvas, Paint paint) {
		if (this.visible) {
			canvas.drawColor(2130706432);
			paint.setAlpha(255);
			this.activity.getPresenter().drawBitmap(this.background, 100.0f, 145.0f, canvas, paint);
			if (this.showChangeTable) {
				this.changeTableButton.draw(canvas, paint);
			}

			this.backButton.draw(canvas, paint);
			this.cancelButton.draw(canvas, paint);
		}
	}

	public final boolean onTouch(int x, int y, boolean pressed) {
		if (this.visible) {
			// while the menu is shown it consumes every touch
			if (this.showChangeTable && this.changeTableButton.handleTouch(x, y, pressed)) {
				return true;
			} else if (this.backButton.handleTouch(x, y, pressed)) {
				return true;
			} else {
				this.cancelButton.handleTouch(x, y, pressed);
				return true;
			}
		} else {
			return false;
		}
	}

	public final void hide() {
		if (this.visible) {
			this.visible = false;
		}
	}
}
