/*
 * Control layer for the table: five fixed touch regions plus a speaker StateButton, each wired to
 * a listener that receives this panel and reaches the game through its activity field. setText
 * measures and stores a caption and a color choice that draw renders later. draw shows the speaker
 * and caption only while the game has not started, and onTouch gates the speaker the same way.
 */
package com.evteza.GoldenFlower.anpai;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.evteza.GoldenFlower.game.ScreenScaler;
import com.evteza.GoldenFlower.game.TouchRegion;
import com.kldyj.dz.R;

public class ControlPanel {

	/**
	 * Package-visible so the listeners can reach the activity through owner.activity.
	 */
	ApActivity activity;

	private Paint paint;

	private Rect textBounds;

	private int textX;

	private int textY;

	private String text;

	/**
	 * 0 picks the first caption color in draw; any other value picks the second.
	 */
	private int textColor;

	private StateButton speaker;

	private TouchRegion chargeRect;

	private TouchRegion buyRect;

	private TouchRegion backRect;

	private TouchRegion helpRect;

	private TouchRegion chatRect;

	static final String TAG = ControlPanel.class.getSimpleName();

	public ControlPanel(ApActivity activity) {
		this.activity = activity;
		paint = new Paint();
		textBounds = new Rect();

		helpRect = new TouchRegion(0, 0, 60, 55, new HelpRectListener(this));
		backRect = new TouchRegion(740, 0, 800, 55, new BackRectListener(this));
		chargeRect = new TouchRegion(635, 410, 720, 480,
				new ChargeRectListener(this));
		buyRect = new TouchRegion(725, 410, 800, 480, new BuyRectListener(this));
		chatRect = new TouchRegion(80, 415, 145, 470, new ChatRectListener(this));

		speaker = new StateButton(this.activity, R.drawable.game_bighorn, 0,
				192, 0, new SpeakerBtnListener(this));
	}

	public final void draw(Canvas canvas, Paint paint) {
		paint.setTextSize(ScreenScaler.scaleX(18));
		// Speaker and caption are hidden once activity.gameStarted is true.
		if (!activity.gameStarted) {
			speaker.draw(canvas, paint);
			if (text != null) {
				if (textColor == 0) {
					paint.setColor(0xfffffb00);
				} else {
					paint.setColor(0xfff1e7ff);
				}
				activity.getScreenInfo().drawText(text, textX, textY, canvas,paint);
			}
		}
	}

	public final void setText(String text, int color) {
		// A null text is ignored and the previous caption stays.
		if (text != null) {
			int textLength = text.length();

			// Measured with the panel's own paint at unscaled size 18, not the scaled size that
			// draw uses.
			paint.setTextSize(18);
			paint.getTextBounds(text, 0, textLength, textBounds);
			int width = textBounds.width();
			int height = textBounds.height();
			if (width > 370) {
				// Grows a prefix one character at a time and cuts at the first length i whose
				// bounds exceed 370; e.g. if the first 25 characters measure 372, text becomes
				// those 25.
				for (int i = 1; i < textLength; i++) {
					paint.getTextBounds(text, 0, i, textBounds);
					if (textBounds.width() > 370) {
						text = text.substring(0, i);
						break;
					}
				}
			}
			textX = 237;
			// Centers the text in a 48-unit band: a height of 18 gives 42 - 15 = 27.
			textY = 42 - (48 - height) / 2;
			this.text = text;
			textColor = color;
		}
	}

	public final boolean onTouch(int x, int y, boolean down) {
		// Short-circuit order sets priority: the first region that handles the touch wins and
		// later ones are not asked; the speaker is tested only before the game starts, matching
		// draw.
		return chargeRect.handleTouch(x, y, down)
				|| buyRect.handleTouch(x, y, down)
				|| backRect.handleTouch(x, y, down)
				|| helpRect.handleTouch(x, y, down)
				|| chatRect.handleTouch(x, y, down)
				|| (!activity.gameStarted && speaker.onTouch(x, y, down));
	}

}
