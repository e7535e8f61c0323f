/*
 * Shows the match result in one of two layouts. Ranks 1 to 3 get a medal, a rank badge, the score,
 * the reward amount and a reward icon; other ranks get the player's avatar, a large rank line, the
 * reward text and a period label. setResult fills the fields from a TableInfo and marks the result
 * ready. show makes the panel visible and plays a sound, while hide clears both visibility and the
 * ready flag. tick advances a frame counter read by draw, and onTouch routes touches to the join
 * and back buttons only while visible.
 */
package com.evteza.GoldenFlower.game;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;

import com.evteza.GoldenFlower.com.GameApplication;
import com.evteza.GoldenFlower.game.message.TableInfo;
import com.kldyj.dz.R;

public final class MatchResultPanel {
	private int winScore;
	private int frameCounter;
	private int rank;
	private int rewardType;
	private int rewardAmount;
	private String scoreLabel;
	private String rewardLabel;
	private String congratsText;
	private String rankText;
	private String playerName;
	private String periodText;
	private Bitmap lightBg;
	private Bitmap endBgAlt;
	private Bitmap avatar;
	private Bitmap endBg;
	private Bitmap[] avatarDefaults;
	private Bitmap awardBadge;
	private Bitmap rankIcon;
	private Bitmap[] rankFrames;
	private Bitmap[] awardIcons;
	private Bitmap[] rankBadges;
	private boolean visible;
	private boolean resultReady;
	private ImageButton2 joinButton;
	private ImageButton2 backButton;
	private final String[] rewardNames;
	int[] awardIconIds;
	int panelWidth;
	GameActivity activity;

	/**
	 * Until setResult runs, draw uses these defaults, which select the top-three layout.
	 */
	public MatchResultPanel(GameActivity activity) {
		this.frameCounter = 0;
		this.rank = 2;
		this.rewardType = 7;
		this.rewardAmount = 10;
		this.scoreLabel = "\u6bd4\u8d5b\u79ef\u5206:";
		this.rewardLabel = "\u5956\u52b1 :";
		this.congratsText = "\u606d\u559c\u4f60\u5728xxx\u6bd4\u8d5b\u573a\u4e2d\u83b7\u5f97";
		this.rankText = "\u7b2c 4 \u540d";
		this.rewardNames = new String[] { "", " \u91d1\u5e01", "\u679a\u5b9d\u77f3", "\u5f20\u6362\u724c\u5361", "\u5f20\u7981\u6bd4\u5361", "\u5f20\u56db\u500d\u5361",
				"\u5f20\u516b\u500d\u5361", "\u5f20\u5151\u6362\u5238", "\u5143\u8bdd\u8d39\u5361", "\u53f0iphone", "\u53f0ipad",
				"\u53f0\u5c0f\u7c73\u624b\u673a" };
		this.awardIconIds = new int[] { R.drawable.user_coin_icon, R.drawable.user_dwc_icon, R.drawable.rank_award_1,
				R.drawable.rank_award_4, R.drawable.rank_award_2, R.drawable.rank_award_3, R.drawable.user_exchange_icon,
				R.drawable.rank_award_5 };
		this.panelWidth = 192;
		this.activity = activity;
		this.visible = false;
		this.resultReady = false;
		this.playerName = GameApplication.getInstance().getPlayerName();
		// With a non-empty item list, the congratulation text embeds the item at index seatLimit -
		// 1 of the room config.
		if (GameApplication.getInstance().getTimer().getItems().size() != 0) {
			this.congratsText = String.format("\u606d\u559c\u4f60\u5728 %s \u4e2d\u83b7\u5f97",
					new Object[] { GameApplication.getInstance().getTimer().getItems().get(this.activity.findRoomConfig().getSeatLimit() - 1) });
		}

		this.loadBitmaps();
		this.joinButton = new ImageButton2(activity, R.drawable.game_join_bt, R.drawable.game_join_bt2, 0, 440, 385, new SitDownConfirmAction(this));
		this.backButton = new ImageButton2(activity, R.drawable.game_back_bt, R.drawable.game_back_bt2, 0, 192, 385, new ContinueAction(this));
	}

	/**
	 * Asks for confirmation before leaving the room; the negative button has no listener, so it
	 * only closes the dialog.
	 */
	static void showLeaveDialog(MatchResultPanel panel) {
		new AlertDialog.Builder(panel.activity)
				.setMessage("\u60a8\u5728\u6e38\u620f\u4e2d,\u786e\u5b9a\u79bb\u5f00\u623f\u95f4\u5417\uff1f")
				.setPositiveButton("\u786e\u5b9a", new LeaveRoomConfirmListener(panel)).setNegativeButton("\u53d6\u6d88", null).show();
	}

	private void loadBitmaps() {
		this.endBg = activity.loadBitmap(R.drawable.game_endbg);
		this.endBgAlt = activity.loadBitmap(R.drawable.game_endbg1);
		this.lightBg = activity.loadBitmap(R.drawable.game_light_bg);
		this.awardBadge = activity.loadBitmap(R.drawable.game_jiang);
		this.rankIcon = activity.loadBitmap(R.drawable.match_rank_ubs);
		this.avatarDefaults = new Bitmap[2];
		this.avatarDefaults[0] = activity.loadBitmap(R.drawable.user_photo_boy);
		this.avatarDefaults[1] = activity.loadBitmap(R.drawable.user_photo_girl);
		// The avatar is requested for the user id at 165 scaled units. A null result falls back to
		// avatarDefaults indexed by gender, so gender must be 0 or 1.
		this.avatar = activity.getGameTable().getTableView().loadScaledBitmap(GameApplication.getInstance().getUserId(), 165.0f * ScreenScaler.scaleFactorX, 165.0f * ScreenScaler.scaleFactorY);
		if (avatar == null) {
			int gender = GameApplication.getInstance().getGender();
			this.avatar = avatarDefaults[gender];
		}

		this.rankBadges = new Bitmap[3];
		this.rankFrames = new Bitmap[3];
		this.awardIcons = new Bitmap[awardIconIds.length];

		int i;
		for (i = 0; i < 3; ++i) {
			// These loads add i to the first resource id, so the three badge drawables and the
			// three medal drawables must each have consecutive ids.
			this.rankBadges[i] = activity.loadBitmap(R.drawable.game_rank_num1 + i);
			this.rankFrames[i] = activity.loadBitmap(R.drawable.game_medal_1 + i);
		}

		for (i = 0; i < this.awardIconIds.length; ++i) {
			this.awardIcons[i] = activity.loadBitmap(this.awardIconIds[i]);
		}
	}

	public final void draw(Canvas canvas, Paint paint) {
		if (this.visible) {
			int w;
			int idx;
			// Ranks 1 to 3 select the medal layout and index rankFrames and rankBadges with rank -
			// 1.
			if (this.rank > 0 && this.rank <= 3) {
				this.activity.getPresenter().drawBitmap(this.endBg, 121.0f, 0.0f, canvas, paint);
				this.activity.getPresenter().drawBitmap(this.rankFrames[this.rank - 1], 180.0f, 150.0f, canvas, paint);
				this.activity.getPresenter().drawBitmap(this.rankBadges[this.rank - 1], 391.0f, 168.0f, canvas, paint);
				paint.setTextSize(ScreenScaler.scaleX(24));
				paint.setColor(-1);
				this.activity.getPresenter().drawText(this.scoreLabel, 408.0f, 290.0f, canvas, paint);
				this.activity.getPresenter().drawText(this.rewardLabel, 408.0f, 320.0f, canvas, paint);
				paint.setColor(-7060);
				this.activity.getPresenter().drawText(String.valueOf(this.winScore), 523.0f, 290.0f, canvas, paint);
				// The score icon is placed 10 units past the end of the measured score text, which
				// starts at 523.
				this.activity.getPresenter().drawBitmap(this.rankIcon,
						533 + this.activity.getGameTable().cardDeck.measureText(24, String.valueOf(this.winScore)), 272.0f,
						canvas, paint);
				this.activity.getPresenter().drawText(String.valueOf(this.rewardAmount), 475.0f, 320.0f, canvas, paint);
				paint.setColor(-2373385);
				paint.setTextSize(ScreenScaler.scaleX(20));
				activity.getPresenter().drawText(this.congratsText, 165.0f, 372.0f, canvas, paint);
				// Reward types 1 to 8 map to awardIcons 0 to 7. The icon is centred vertically in
				// an 80-unit band starting at y 270, e.g. an icon 40 units high gives y = 270 + 20
				// = 290.
				if (this.rewardType < 9) {
					w = this.activity.getGameTable().cardDeck.measureText(24, String.valueOf(this.rewardAmount));
					idx = 480 + w;
					float y = 270.0f
							+ (80.0f - (float) this.awardIcons[this.rewardType - 1].getHeight() / ScreenScaler.scaleFactorY)
									/ 2.0f;
					this.activity.getPresenter().drawBitmap(this.awardIcons[this.rewardType - 1], idx, y, canvas, paint);
				}
			} else {
				if (this.frameCounter % 30 < 20) {
					this.activity.getPresenter().drawBitmap(this.lightBg, 1.0f, 1.0f, canvas, paint);
				}

				this.activity.getPresenter().drawBitmap(this.endBgAlt, 63.0f, 28.0f, canvas, paint);
				this.activity.getPresenter().drawBitmap(this.avatar, 148.0f, 145.0f, canvas, paint);
				this.activity.getPresenter().drawBitmap(this.awardBadge, 602.0f, 318.0f, canvas, paint);
				paint.setColor(-1);
				paint.setTextSize(ScreenScaler.scaleX(20));
				w = this.activity.getGameTable().cardDeck.measureText(20, this.playerName);
				// Each centred text uses start + (box - width) / 2, e.g. a 90-unit name in the
				// 150-unit box gives 150 + 30 = 180.
				idx = 150 + (150 - w) / 2;
				this.activity.getPresenter().drawText(this.playerName, idx, 331.0f, canvas, paint);
				paint.setColor(-1756928);
				paint.setTextSize(ScreenScaler.scaleX(24));
				w = this.activity.getGameTable().cardDeck.measureText(24, this.congratsText);
				idx = 325 + (337 - w) / 2;
				activity.getPresenter().drawText(this.congratsText, idx, 165.0f, canvas, paint);
				paint.setTypeface(Typeface.DEFAULT_BOLD);
				paint.setTextSize(ScreenScaler.scaleX(70));
				w = this.activity.getGameTable().cardDeck.measureText(70, this.rankText);
				idx = 325 + (337 - w) / 2;
				this.activity.getPresenter().drawText(this.rankText, idx, 260.0f, canvas, paint);
				paint.setTypeface(Typeface.DEFAULT);
				paint.setTextSize(ScreenScaler.scaleX(26));
				w = this.activity.getGameTable().cardDeck.measureText(26, this.rewardLabel);
				idx = 405 + (170 - w) / 2;
				this.activity.getPresenter().drawText(this.rewardLabel, idx, 316.0f, canvas, paint);
				paint.setColor(-6405838);
				paint.setTextSize(ScreenScaler.scaleX(22));
				w = this.activity.getGameTable().cardDeck.measureText(22, this.periodText);
				idx = 325 + (337 - w) / 2;
				this.activity.getPresenter().drawText(this.periodText, idx, 352.0F, canvas, paint);
			}

			this.joinButton.draw(canvas, paint);
			this.backButton.draw(canvas, paint);
		}
	}

	/**
	 * Maps the TableInfo fields: code to rank, level to winScore, count to rewardType and limit to
	 * rewardAmount. The avatar is reloaded for id 0 with the same gender fallback.
	 */
	public final void setResult(TableInfo info) {
		this.resultReady = true;
		this.rank = info.getCode();
		this.winScore = info.getLevel();
		this.rewardType = info.getCount();
		this.rewardAmount = info.getLimit();
		this.congratsText = info.getText();
		this.rewardLabel = "\u5956\u52b1:";
		this.avatar = this.activity.getGameTable().getTableView().loadScaledBitmap(0, 165.0f * ScreenScaler.scaleFactorX,
				165.0f * ScreenScaler.scaleFactorY);
		if (this.avatar == null) {
			int gender = GameApplication.getInstance().getGender();
			this.avatar = this.avatarDefaults[gender];
		}

		// Only ranks above 3 build the rank line, the reward label from the amount and
		// rewardNames[rewardType], and the period label from the room version; rewardType must
		// then lie between 0 and 11.
		if (this.rank > 3) {
			this.rankText = "\u7b2c " + this.rank + " \u540d";
			this.rewardLabel = "\u5956\u52b1:" + this.rewardAmount + this.rewardNames[this.rewardType];
			this.periodText = this.activity.findRoomConfig().getVersion() + "\u671f";
		}

	}

	public final boolean isResultReady() {
		return this.resultReady;
	}

	/**
	 * The join button is tried first; otherwise the back button's handler decides the return
	 * value.
	 */
	public final boolean onTouch(int x, int y, boolean pressed) {
		if (this.visible) {
			if (this.joinButton.handleTouch(x, y, pressed)) {
				return true;
			} else {
				return this.backButton.handleTouch(x, y, pressed);
			}
		} else {
			return false;
		}
	}

	/**
	 * Clearing resultReady makes isResultReady return false until the next setResult.
	 */
	public final void hide() {
		if (this.visible) {
			this.visible = false;
			this.resultReady = false;
		}

	}

	/**
	 * Sound 77 plays only on the change from hidden to visible.
	 */
	public final void show() {
		if (!this.visible) {
			this.visible = true;
			this.activity.getGameDialogs().play(77);
		}

	}

	/**
	 * Keeps frameCounter within 0 to 19.
	 */
	public final void tick() {
		++this.frameCounter;
		this.frameCounter %= 20;
	}
}
