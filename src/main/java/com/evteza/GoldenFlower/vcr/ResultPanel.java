/*
 * Builds and shows the comparison result banner. setPlayers turns two ChatNickname entries into
 * names and score texts. show paints these onto a copy of the result background and hands that
 * bitmap to a ResultBannerAnimation. While showing, update advances the animation and draw paints
 * it. hide zeroes the scores and sets both texts to "+0 万".
 */
package com.evteza.GoldenFlower.vcr;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.evteza.GoldenFlower.game.ScreenScaler;
import com.evteza.GoldenFlower.vcr.message.ChatNickname;
import com.evteza.c.a.ActivityRequests;
import com.kldyj.dz.R;

/**
 * 比结果面板
 * 
 * @see com.evteza.GoldenFlower.vcr.VcrLogic
 * 
 */
public final class ResultPanel {
	private boolean showing;
	private VCRActivity activity;
	private Paint paint;
	private ChatNickname winner;
	private ChatNickname loser;
	private int[] scores;
	private String[] names;
	private String[] scoreTexts;
	private Canvas canvas;

	private ResultBannerAnimation resultView;

	public ResultPanel(VCRActivity activity) {
		showing = false;
		resultView = null;
		this.activity = activity;
		scores = new int[2];
		scoreTexts = new String[2];
		names = new String[2];
		resultView = new ResultBannerAnimation(this.activity);
		paint = new Paint();
		paint.setAntiAlias(true);
	}

	public void show() {
		if (showing) {
			return;
		}
		// Nothing opens until a score text exists. Both texts are null until setPlayers or hide
		// fills them, and after a hide both read "+0 万", so a later show without setPlayers still
		// opens.
		if ((scoreTexts[0] != null) || (scoreTexts[1] != null)) {
			showing = true;
			// Only slot 0's score is compared with 1,000,000; above that, an activity action
			// carrying the score is sent.
			if (scores[0] > 1000000) {
				ActivityRequests.getInstance();
				ActivityRequests.sendActivityAction(scores[0], 0x190);
			}
			ResultBannerAnimation banner = resultView;
			// The resource is copied into a mutable ARGB_8888 bitmap because a Canvas can draw
			// only into a mutable bitmap. The text is painted into it once here, not on every
			// frame.
			Bitmap bitmap = activity.getBitmap(R.drawable.vcr_result_bg)
					.copy(android.graphics.Bitmap.Config.ARGB_8888, true);
			canvas = new Canvas(bitmap);
			paint.setTextSize(ScreenScaler.scaleX(21));
			paint.setColor(-65024);
			// Names are drawn at x 170 and scores at x 296, on rows at y 40 and 113.
			activity.getRenderer().drawText(names[0], 110 + 60, 5 + 35, canvas, paint);
			activity.getRenderer().drawText(names[1], 110 + 60, 78 + 35, canvas, paint);
			paint.setTextSize(ScreenScaler.scaleX(21));
			paint.setColor(-65536);
			activity.getRenderer().drawText(scoreTexts[0], 236 + 60, 5 + 35, canvas, paint);
			activity.getRenderer().drawText(scoreTexts[1], 236 + 60, 78 + 35, canvas, paint);
			banner.setBitmap(bitmap);
			resultView.setState(1);
		} else {
			showing = false;
			return;
		}
	}

	public void draw(Canvas canvas, Paint paint) {
		if (showing) {
			resultView.draw(canvas, paint);
		}
	}

	/**
	 * 比结果设置
	 * 
	 * @param nickname
	 * @param nickname2
	 */
	public void setPlayers(ChatNickname nickname, ChatNickname nickname2) {
		winner = nickname;
		loser = nickname2;
		scores[0] = winner.getLevel();
		scores[1] = loser.getLevel();
		if (scores[0] > 0) {
			// Scores of 10000 or more are shown in whole 万 units by integer division: 25000 gives
			// "+2 万" and 9999 gives "+9999".
			if (scores[0] >= 10000) {
				scoreTexts[0] = (new StringBuilder("+")).append(scores[0] / 10000).append(" 万").toString();
			} else {
				scoreTexts[0] = (new StringBuilder("+")).append(scores[0]).toString();
			}
		} else {
			// A first score of zero or less reads "+0 万".
			scoreTexts[0] = "+0 万";
		}
		// A second score of zero or less leaves scoreTexts[1] as it was.
		if (scores[1] > 0) {
			if (scores[1] >= 10000) {
				scoreTexts[1] = (new StringBuilder("+")).append(scores[1] / 10000).append(" 万").toString();
			} else {
				scoreTexts[1] = (new StringBuilder("+")).append(scores[1]).toString();
			}
		}
		names[0] = winner.getNickname();
		names[1] = loser.getNickname();
	}

	public void hide() {
		if (showing) {
			showing = false;
			resultView.setState(0);
			for (int i = 0; i < scores.length; i++) {
				scores[i] = 0;
				scoreTexts[i] = "+0 万";
			}
		}
	}

	public boolean isShowing() {
		boolean falg = showing;
		return false;
	}

	public void update() {
		if (showing) {
			resultView.advance();
		}
	}

	public void show(ChatNickname self, ChatNickname winner) {
		setPlayers(self, winner);
		show();
	}

	public void finish() {
		hide();
	}
}
