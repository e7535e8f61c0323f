/*
 * Draws a modal panel that lists up to five seats with names, chip amounts and numbers, plus a
 * start or cancel button and a close button. updateSeats (or setList) copies the labels into
 * SeatLabel rows, draw paints them while the panel is visible, and handleTouch routes touches to
 * the buttons. The start button serves the owner, and the cancel button serves everyone else when
 * cancelling is allowed. Both sit at the same spot, so only one is drawn and hit-tested at a time.
 */
package com.evteza.GoldenFlower.wanren;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.evteza.GoldenFlower.game.ScreenScaler;
import com.evteza.GoldenFlower.wrc.net.PlayerNameLabel;
import com.kldyj.dz.R;

public final class SettingsView {
	private final int seatCount = 5;
	private Bitmap background;
	private boolean visible;
	private ImageButton2 startButton;
	private ImageButton2 cancelButton;
	private ImageButton2 closeButton;
	private SeatLabel[] seats;
	/**
	 * Package-visible so the button listeners can reach the game table through it.
	 */
	WrcActivity activity;

	public SettingsView(WrcActivity activity) {
		super();
		this.activity = activity;
		this.background = this.activity.loadBitmap(R.drawable.wrc_sz_bg);
		this.startButton = new ImageButton2(this.activity, R.drawable.wrc_bt_wysz_0,
				R.drawable.wrc_bt_wysz_1, 222, 350, new SettingsConfirmListener(this));
		this.cancelButton = new ImageButton2(this.activity, R.drawable.wrc_bt_wysz_2,
				R.drawable.wrc_bt_wysz_3, 222, 350, new SettingsOptionListener(this));
		this.closeButton = new ImageButton2(this.activity, R.drawable.wrc_bt_close_0, R.drawable.wrc_bt_close_1, 615, 15,
				new SettingsCloseListener(this));

		this.seats = new SeatLabel[5];
		for (int i = 0; i < this.seatCount; ++i) {
			this.seats[i] = new SeatLabel();
		}
		this.visible = false;
	}

	public final void show() {
		this.visible = true;
	} 

	public final void draw(Canvas canvas, Paint paint) {
		if (this.visible) {
			this.activity.getWrcConfig().drawBitmap(this.background, 137.0F, 31.0F, canvas, paint);
			paint.setTextSize(ScreenScaler.scaleX(21));

			// Rows are 42 units apart from 163: seat 0 sits at 163 and seat 4 at 331.
			for (int i = 0; i < this.seatCount; ++i) {
				if (this.seats[i].isVisible()) {
					paint.setColor(-13237760);
					this.activity.getWrcConfig().drawText(this.seats[i].getName(), 172.0F, (float) (163 + i * 42), canvas, paint);
					this.activity.getWrcConfig().drawText(this.seats[i].getIndex(), 593.0F, (float) (163 + i * 42), canvas, paint);
					// Chip text is drawn in red (-65536 is opaque red in ARGB).
					paint.setColor(-65536);
					this.activity.getWrcConfig().drawText(this.seats[i].getChips(), 450.0F, (float) (163 + i * 42), canvas, paint);
				}
			}

			if (this.activity.getGameTable().getSelfState().isOwner()) {
				this.startButton.draw(canvas, paint);
			} else if (this.activity.getGameTable().getSelfState().canCancel()) {
				this.cancelButton.draw(canvas, paint);
			}

			paint.setTextSize(ScreenScaler.scaleX(18));
			paint.setColor(-13237760);
			this.activity.getWrcConfig().drawText(this.activity.getGameTable().getRoomConfig().getRoomText(), 316.0F, 436.0F, canvas,
					paint);
			this.closeButton.draw(canvas, paint);
		}
	}

	/**
	 * Needs nameLabels with at least five non-null entries; a score of zero or less hides that
	 * row.
	 */
	public final void updateSeats(PlayerNameLabel[] nameLabels) {
		for (int i = 0; i < this.seatCount; ++i) {
			PlayerNameLabel playerNameLabel = nameLabels[i];
			if (playerNameLabel.getScore() > 0) {
				this.seats[i].setName(playerNameLabel.getName());
				SeatLabel seatLabel = this.seats[i];
				int assets = playerNameLabel.getScore();
				String chips = "";
				if (assets >= 100000000) {
					// hundreds of millions, truncated to two decimals
					float result = (float) assets / 100000000.0F;
					// E.g. 123,456,789 gives 1.2345679, which times 100 floors to 123, then shows
					// as 1.23亿.
					int floor = (int) (result * 100.0F);
					result = (float) floor;
					chips = "" + (float) ((double) result / (double) 100.0F) + "亿";
				} else if (assets >= 10000) {
					// Whole 万 units by integer division, e.g. 56,789 gives 5.
					chips = "" + (assets / 10000) + "万";
				} else {
					chips = Integer.toString(assets);
				}
				seatLabel.setChips(chips);
				this.seats[i].setIndex(Integer.toString(i + 1));
				this.seats[i].setVisible(true);
			} else {
				this.seats[i].setVisible(false);
			}
		}
	}

	public final boolean handleTouch(int x, int y, boolean onDown) {
		boolean touched = false;
		if (this.visible) {
			// While the panel is visible every touch is consumed, even outside it, so nothing
			// beneath reacts.
			touched = true;
			boolean buttonTouched = false;
			// Matches draw: only the button being shown is hit-tested.
			if (this.activity.getGameTable().getSelfState().isOwner()) {
				buttonTouched = this.startButton.handleTouch(x, y, onDown);
			} else if (this.activity.getGameTable().getSelfState().canCancel()) {
				buttonTouched = this.cancelButton.handleTouch(x, y, onDown);
			}

			// a release outside every button closes the panel
			if (!buttonTouched && !this.closeButton.handleTouch(x, y, onDown) && !onDown) {
				this.visible = false;
			}
		}
		return touched;
	}

	public final void hide() {
		this.visible = false;
	}

	public final void setList(PlayerNameLabel[] nameLabels) {
		updateSeats(nameLabels);
	}
}
