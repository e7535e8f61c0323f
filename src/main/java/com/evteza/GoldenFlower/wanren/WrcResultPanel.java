/*
 * Settlement overlay for a round. setResults fills four name/score rows and derives the formatted
 * amounts, a combined total and two pending seat deltas. settle passes the stored payload to the
 * result handler, and if any score is non-zero it plays a sound, applies the deltas to the seat
 * records and makes the panel visible. draw paints it only while visible, and the close button or
 * a touch released off it calls hide, which zeroes scores, deltas and round. Call setResults
 * before settle.
 */
package com.evteza.GoldenFlower.wanren;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.evteza.GoldenFlower.game.ScreenScaler;
import com.evteza.GoldenFlower.wrc.net.BinaryPayload;
import com.evteza.GoldenFlower.wrc.net.NameLabel;
import com.evteza.c.a.ActivityRequests;
import com.kldyj.dz.R;

public final class WrcResultPanel {
	public WrcResultPanel(WrcActivity activity) {
		this.activity = activity;
		
		this.background = this.activity.loadBitmap(R.drawable.wrc_js_bg);
		this.rowBgs = new Bitmap[2];
		this.rowBgs[0] = this.activity.loadBitmap(R.drawable.wrc_js_liang_bg);
		this.rowBgs[1] = this.activity.loadBitmap(R.drawable.wrc_js_hui_bg);
		this.icons = new Bitmap[2];
		this.icons[0] = this.activity.loadBitmap(R.drawable.wrc_js_zj);
		this.icons[1] = this.activity.loadBitmap(R.drawable.wrc_js_zj_1);
		this.badges = new Bitmap[2];
		this.badges[0] = this.activity.loadBitmap(R.drawable.wrc_js_zj_2);
		this.badges[1] = this.activity.loadBitmap(R.drawable.wrc_js_zj_3);
		// The close button's callback is WrcResultCloseListener, which calls hide on this panel.
		this.closeButton = new ImageButton2(activity,
				R.drawable.wrc_bt_close_0,
				R.drawable.wrc_bt_close_1, 623, 80, new WrcResultCloseListener(this));
		// scores, names and amounts are indexed by row 0 to 3, and pending holds the two seat
		// deltas.
		this.scores = new int[4];
		this.pending = new int[2];
		this.names = new String[4];
		this.amounts = new String[4];
	}

	/**
	 * 带符号并按千位分隔的数值文本
	 */
	private static String formatSigned(int value) {
		// Output is a sign character and then the digits with a comma before each group of three.
		// For example, 1234567 gives "+1,234,567", -5000 gives "-5,000" and 0 gives " 0".
		String text = "";
		if (value > 0) {
			text = "+";
		} else if (value < 0) {
			text = "-";
			value *= -1;
		} else if (value == 0) {
			text = " ";
		}

		String digits = String.valueOf(value);
		int length = digits.length();
		for (int i = 0; i < length; ++i) {
			text = text + digits.charAt(i);
			int remaining = length - 1 - i;
			// remaining counts the digits still to come; a comma follows whenever that count is a
			// non-zero multiple of three.
			if (remaining != 0 && remaining % 3 == 0) {
				text = text + ",";
			}
		}

		return text;
	}

	public final int getRound() {
		return this.round;
	}

	public final int getResult(int index) {
		// After settle or hide, both entries are 0.
		return this.pending[index];
	}

	public final void draw(Canvas canvas, Paint paint) {
		int color;
		int index = 0;
		if (visible) {
			activity.getWrcConfig().drawBitmap(background, 138.0F, 105.0F, canvas, paint);
			int firstIndex;
			// Row 0 uses the first background and icon when scores[0] is positive, and the second
			// pair with a different colour otherwise.
			if (scores[0] > 0) {
				color = -65536;
				firstIndex = 0;
			} else {
				color = -16725746;
				firstIndex = 1;
			}

			activity.getWrcConfig().drawBitmap(rowBgs[firstIndex], 154.0F, 125.0F, canvas, paint);
			activity.getWrcConfig().drawBitmap(icons[firstIndex], 176.0F, 136.0F, canvas, paint);
			// When row 1 has a score, the first line shows both names stacked, with the combined
			// total of rows 0 and 1 beside them.
			if (hasSecond) {
				paint.setTextSize(ScreenScaler.scaleX(21));
				paint.setColor(-13237760);
				activity.getWrcConfig().drawText(names[0], 275.0F, 150.0F, canvas, paint);
				activity.getWrcConfig().drawText(names[1], 275.0F, 176.0F, canvas, paint);
				paint.setTextSize(ScreenScaler.scaleX(24));
				paint.setColor(color);
				activity.getWrcConfig().drawText(totalText, 465.0F, 167.0F, canvas, paint);
			} else {
				paint.setTextSize(ScreenScaler.scaleX(22));
				paint.setColor(-13237760);
				activity.getWrcConfig().drawText(names[0], 275.0F, 165.0F, canvas, paint);
				paint.setTextSize(ScreenScaler.scaleX(24));
				paint.setColor(color);
				activity.getWrcConfig().drawText(amounts[0], 465.0F, 167.0F, canvas, paint);
			}

			// The second row's background, badge and colour depend on the sign of scores[2].
			if (scores[2] > 0) {
				color = -187619;
			} else {
				color = -16725746;
				index = 1;
			}

			activity.getWrcConfig().drawBitmap(rowBgs[index], 154.0F, 196.0F, canvas, paint);
			activity.getWrcConfig().drawBitmap(badges[index], 176.0F, 207.0F, canvas, paint);
			paint.setTextSize(ScreenScaler.scaleX(22));
			paint.setColor(-13237760);
			activity.getWrcConfig().drawText(names[2], 275.0F, 236.0F, canvas, paint);
			paint.setTextSize(ScreenScaler.scaleX(24));
			paint.setColor(color);
			activity.getWrcConfig().drawText(amounts[2], 465.0F, 238.0F, canvas, paint);
			paint.setTextSize(ScreenScaler.scaleX(22));
			paint.setColor(-13237760);
			activity.getWrcConfig().drawText(names[3], 275.0F, 318.0F, canvas, paint);
			paint.setTextSize(ScreenScaler.scaleX(24));
			// Row 3 always uses this fixed colour, whatever the sign of its score.
			paint.setColor(-187619);
			activity.getWrcConfig().drawText(amounts[3], 465.0F, 320.0F, canvas, paint);
			closeButton.draw(canvas, paint);
		}
	}

	public final void setListener(BinaryPayload listener) {
		this.listener = listener;
	}

	public final void setResults(NameLabel[] results) {
		anyScore = false;

		// Needs at least four results; fewer throws ArrayIndexOutOfBoundsException.
		for (int i = 0; i < 4; ++i) {
			names[i] = results[i].getName();
			scores[i] = results[i].getCount();
			amounts[i] = formatSigned(scores[i]);
			if (!anyScore && scores[i] != 0) {
				anyScore = true;
			}
		}

		// For example, scores {300, 200, -500, 0} give totalText "+500" and pending {-500, 500}.
		if (scores[1] != 0) {
			hasSecond = true;
			totalText = formatSigned(scores[0] + scores[1]);
		} else {
			hasSecond = false;
			totalText = formatSigned(scores[0]);
		}

		pending[0] = scores[2];
		pending[1] = scores[0] + scores[1];
	}

	public final boolean onTouch(int x, int y, boolean action) {
		boolean ok = true;
		if (this.visible) {
			// While visible, every touch is consumed. A touch that the close button does not take,
			// and whose action flag is false, hides the panel.
			if (!this.closeButton.handleTouch(x, y, action) && !action) {
				this.hide();
			}
		} else {
			ok = false;
		}

		return ok;
	}

	public final void settle() {

		// The payload handler runs before the zero-score check, so it runs even when the panel
		// stays hidden.
		activity.getGameTable().getResultHandler().handle(listener);

		if (anyScore) {
			if (scores[2] > 0) {
				// Sound 12 plays for a positive scores[2] and sound 13 for a negative one; zero
				// plays nothing.
				activity.getWrcController().playSound(12);
			} else if (scores[2] < 0) {
				activity.getWrcController().playSound(13);
			}

			// Only results whose magnitude is above 10,000,000 are reported as activity action
			// 102.
			if (scores[2] > 10000000 || scores[2] < -10000000) {
				ActivityRequests.getInstance();
				ActivityRequests.sendActivityAction(scores[2], 102);
			}

			activity.getGameTable().getSeatRecords().getRecord(0).setScore(activity.getGameTable().getSeatRecords().getRecord(0).getScore() + pending[0]);
			activity.getGameTable().getSeatRecords().getRecord(1).setScore(activity.getGameTable().getSeatRecords().getRecord(1).getTotalScore() + pending[1]);
			// Deltas are cleared once applied, so a second settle adds nothing more.
			pending[0] = 0;
			pending[1] = 0;
			visible = true;
		}

	}

	public final void setRound(int round) {
		this.round = round;
	}

	public final void hide() {
		// names and amounts are kept; only scores, deltas, round and the room's round result are
		// reset.
		visible = false;

		for (int i = 0; i < 4; ++i) {
			scores[i] = 0;
		}

		pending[0] = 0;
		pending[1] = 0;
		round = 0;
		activity.getGameTable().getRoomData().clearRoundResult();
	}

	private WrcActivity activity;
	private boolean visible;
	private boolean anyScore;
	private int[] scores;
	private String[] names;
	private String[] amounts;
	private String totalText;
	private boolean hasSecond;
	private ImageButton2 closeButton;
	private Bitmap background;
	private Bitmap[] rowBgs;
	private Bitmap[] icons;
	private Bitmap[] badges;
	private BinaryPayload listener;
	private int[] pending;
	private int round;

	/**
	 * This and the following methods forward to the methods above under other names.
	 */
	public final void setSeatResults(NameLabel[] results) {
		setResults(results);
	}

	public final void setSummary(BinaryPayload listener) {
		setListener(listener);
	}

	public final int getSeatWinGold(int index) {
		return getResult(index);
	}

	public final void playEffect(int kind) {
		// The countdown layer receives true only when kind is 2.
		activity.getGameTable().getCountdownLayer().start(kind == 2);
	}
}
