/*
 * Holds and draws the slot screen's player strip: avatar, nickname, gold and coins, level frame,
 * remaining chances, current bet, a win indicator and a one-line message. The constructor loads
 * images and seeds values from GameApplication. After that, SlotManager and the click listeners
 * change the state through setters and the bet-stepping methods, and draw renders it each frame
 * through the activity's slot config and the number renderer. The bet moves in steps of 10000 up
 * to maxBet, with a 9999 step between 990000 and 999999. Nickname and message are cut to a pixel
 * width once, when they are set.
 */
package com.evteza.GoldenFlower.slot;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;

import com.evteza.GoldenFlower.GoldenFUtils;
import com.evteza.GoldenFlower.com.GameApplication;
import com.evteza.GoldenFlower.game.ScreenScaler;
import com.evteza.GoldenFlower.c.Logger2;
import com.kldyj.dz.R;

import java.io.File;

public final class SlotInfoPanel {
	private SlotActivity activity;
	private Paint paint;
	private Bitmap avatar;
	/**
	 * Remaining change-card count: resetTurn sets it to 3, decrementChances stops it at 0, and
	 * drawChangeCard draws it.
	 */
	private int chances;
	private int gold;
	private int coins;
	private int bet;
	private int maxBet;
	/**
	 * Row of the win indicator: 0 hides it, and a value n draws it at y = 356 - 28n.
	 */
	private int highlight;
	/**
	 * Index into frameImages; setLevel stores the given value divided by 16.
	 */
	private int level;
	private Bitmap luckyLightImage;
	private Bitmap winIndicatorImage;
	private Bitmap speakerImage;
	private Bitmap[] frameImages;
	private String nickname;
	private String message;
	private Rect textBounds;
	/**
	 * A value of 0 draws the message in one color; any other value draws it in another.
	 */
	private int messageType;
	private int messageX, messageY;

	public SlotInfoPanel(SlotActivity activity) {
		Logger2.info("slot", "-- SlotInfo");
		// Returns early when the activity is absent or finished, leaving every field at its
		// default.
		if (activity == null || activity.finished)
			return;
		this.activity = activity;
		this.paint = new Paint();
		this.textBounds = new Rect();

		float avatarW = ScreenScaler.scaleX(50.0F);
		float avatarH = ScreenScaler.scaleY(50.0F);

		Bitmap bitmap = null;
		float scaleX = 1.0F, scaleY = 1.0F;
		Matrix matrix = new Matrix();
		// Looks for the player's own avatar, saved as the user id plus .jpg under the friend head
		// directory.
		String path = GoldenFUtils.getFriendUserHeadPath() + "/" + GameApplication.getInstance().getUserId() + ".jpg";
		if (new File(path).exists()) {
			// Any exception or OutOfMemoryError raised while decoding is swallowed, leaving bitmap
			// null so that a bundled avatar is used instead.
			try {
				BitmapFactory.Options options = new BitmapFactory.Options();
				// This first pass reads only the image size, so the scale factors are known before
				// any pixels are allocated.
				options.inJustDecodeBounds = true;
				BitmapFactory.decodeFile(path, options);
				if (options.outWidth > 0 && options.outHeight > 0) {
					// Scales the image to the target box: a 100 by 100 file with a 50-unit target
					// gives a factor of 0.5 on each axis.
					scaleX = avatarW / options.outWidth;
					scaleY = avatarH / options.outHeight;
					options.inJustDecodeBounds = false;
					// RGB_565 uses two bytes per pixel instead of four, with no alpha channel.
					options.inPreferredConfig = Bitmap.Config.RGB_565;
					bitmap = BitmapFactory.decodeFile(path, options);
				}
			} catch (Exception | OutOfMemoryError localException) {
			}
		}
		if (bitmap == null) {
			// Falls back to one of two bundled avatars, chosen by the saved avatar index; their
			// scale assumes a 62-pixel square source.
			if (GameApplication.getInstance().getAvatarIndex() == 0)
				bitmap = BitmapFactory.decodeStream(this.activity.getResources().openRawResource(R.drawable.game_pphoto1), null, this.activity.options);
			else
				bitmap = BitmapFactory.decodeStream(this.activity.getResources().openRawResource(R.drawable.game_pphoto2), null, this.activity.options);
			scaleX = avatarW / 62.0F;
			scaleY = avatarH / 62.0F;
		}
		if (bitmap != null) {
			// With a factor of exactly 1 on both axes, the decoded bitmap is kept as is. Otherwise
			// a scaled copy replaces it and the source bitmap is recycled.
			if (scaleX == 1.0F && scaleY == 1.0F) {
				this.avatar = bitmap;
			} else {
				matrix.setScale(scaleX, scaleY);
				this.avatar = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
				SlotActivity.recycleBitmap(bitmap);
			}
		}
		this.speakerImage = activity.loadBitmap(R.drawable.lob_speaker);
		this.message = null;
		setNickname(GameApplication.getInstance().getNickname());
		this.gold = GameApplication.getInstance().getGold();
		this.coins = GameApplication.getInstance().getCoins();
		this.frameImages = new Bitmap[4];
		// Loads four level frames from resource ids that follow slot_lucky_0, which relies on
		// those ids being consecutive.
		for (int i = 0; i < 4; i++)
			this.frameImages[i] = activity.loadBitmap(R.drawable.slot_lucky_0 + i);
		this.luckyLightImage = activity.loadBitmap(R.drawable.slot_lucky_light);
		this.winIndicatorImage = activity.loadBitmap(R.drawable.slot_winindx);
		this.bet = 10000;
		this.maxBet = 200000;
		this.level = 0;
		// Starts with 3 chances and no indicator, the same state SlotManager restores on each
		// ADD_GOLD turn.
		resetTurn();
	}

	private void setNickname(String name) {
		if (name == null)
			return;
		int len = name.length();
		paint.setTextSize(20.0F);
		paint.getTextBounds(name, 0, len, this.textBounds);
		// Measured at an unscaled size of 20. When the whole name is wider than 130, it keeps the
		// shortest prefix wider than 130: if the first 5 characters are the first prefix over 130,
		// those 5 are kept. A null name is ignored.
		if (this.textBounds.width() > 130) {
			for (int i = 1; i < len; i++) {
				paint.getTextBounds(name, 0, i, this.textBounds);
				if (this.textBounds.width() > 130) {
					name = name.substring(0, i);
					break;
				}
			}
		}
		this.nickname = name;
	}

	public final void resetTurn() {
		this.highlight = 0;
		this.chances = 3;
	}

	public final void setGold(int value) {
		this.gold = value;
	}

	public final void draw(Canvas canvas, Paint paint) {
		this.activity.getSlotConfig().drawBitmap(this.avatar, 98.0F, 5.0F, canvas, paint);
		paint.setTextSize(ScreenScaler.scaleX(20));
		paint.setColor(-1280);
		this.activity.getSlotConfig().drawText(this.nickname, 156.0F, 38.0F, canvas, paint);
		paint.setColor(-1);
		paint.setTextSize(ScreenScaler.scaleX(22));
		this.activity.getSlotConfig().drawText(Integer.toString(this.gold), 342.0F, 38.0F, canvas, paint);
		this.activity.getSlotConfig().drawText(Integer.toString(this.coins), 448.0F, 38.0F, canvas, paint);
		// level indexes the four-entry frameImages array, so it must stay between 0 and 3.
		this.activity.getSlotConfig().drawBitmap(this.frameImages[this.level], 726.0F, 123.0F, canvas, paint);
		this.activity.getSlotConfig().drawBitmap(this.luckyLightImage, 713.0F, 115.0F, canvas, paint);
		this.activity.getSlotController().getNumberRenderer().drawChangeCard(this.chances, canvas, paint);
		this.activity.getSlotController().getNumberRenderer().drawAddNumber(this.bet, canvas, paint);
		// A highlight of 1 draws the indicator at y 328, 2 at y 300, and so on.
		if (this.highlight > 0)
			this.activity.getSlotConfig().drawBitmap(this.winIndicatorImage, 15.0F, 356 - this.highlight * 28, canvas, paint);
		// The speaker and the message are skipped while the activity's pendingFlagB is set.
		if (!this.activity.pendingFlagB) {
			this.activity.getSlotConfig().drawBitmap(this.speakerImage, 174.0F, 73.0F, canvas, paint);
			if (this.message != null) {
				if (this.messageType == 0)
					paint.setColor(-1280);
				else
					paint.setColor(-923649);
				paint.setTextSize(ScreenScaler.scaleX(18));
				this.activity.getSlotConfig().drawText(this.message, this.messageX, this.messageY, canvas, paint);
			}
		}
	}

	/**
	 * A null message is ignored and the previous one stays. Otherwise the text is measured at size
	 * 18, and the shortest prefix wider than 400 is kept when the whole text exceeds 400.
	 */
	public final void setMessage(String msg, int type) {
		if (msg == null)
			return;
		int len = msg.length();
		paint.setTextSize(18.0F);
		paint.getTextBounds(msg, 0, len, this.textBounds);
		int width = this.textBounds.width();
		int height = this.textBounds.height();
		if (width > 400) {
			for (int i = 1; i < len; i++) {
				paint.getTextBounds(msg, 0, i, this.textBounds);
				if (this.textBounds.width() > 400) {
					msg = msg.substring(0, i);
					break;
				}
			}
		}
		this.messageX = 260;
		// Centers the full text's measured height in a 28-unit row: a height of 18 gives y = 113 -
		// 5 = 108.
		this.messageY = 113 - (28 - height) / 2;
		this.message = msg;
		this.messageType = type;
	}

	public final int getCoins() {
		return this.coins;
	}

	public final void setCoins(int c) {
		this.coins = c;
	}

	/**
	 * Stops at zero, so the drawn change-card value never goes below 0.
	 */
	public final void decrementChances() {
		if (this.chances > 0)
			this.chances--;
	}

	/**
	 * Shift by 4 divides by 16: 16 gives frame 1 and 47 gives frame 2.
	 */
	public final void setLevel(int i) {
		this.level = i >> 4;
	}

	public final int getChances() {
		return this.chances;
	}

	/**
	 * Leaves the current bet unchanged, even if it now exceeds the new maximum.
	 */
	public final void setMaxBet(int max) {
		this.maxBet = max;
	}

	public final int getBet() {
		return this.bet;
	}

	public final void setHighlight(int i) {
		this.highlight = i;
	}

	/**
	 * Same stepping as raiseBet, but it does nothing at or above maxBet instead of opening the
	 * error dialog.
	 */
	public final void increaseBet() {
		if (this.bet < this.maxBet)
			if (this.bet == 990000)
				this.bet += 9999;
			else
				this.bet += 10000;
		else if (this.bet == 999999);
	}

	/**
	 * 999999 steps back to 990000. Otherwise it subtracts 10000 only while the bet is above 10000,
	 * so 20000 becomes 10000 and 10000 stays.
	 */
	public final void decreaseBet() {
		if (this.bet == 999999)
			this.bet -= 9999;
		else if (this.bet > 10000)
			this.bet -= 10000;
	}

	/**
	 * Below maxBet it adds 10000, or 9999 from 990000 so the bet lands on 999999. At or above
	 * maxBet it opens the error dialog, unless the bet is already 999999.
	 */
	public final void raiseBet() {
		if (this.bet < this.maxBet)
			if (this.bet == 990000)
				this.bet += 9999;
			else
				this.bet += 10000;
		else if (this.bet != 999999)
			this.activity.showErrorDialog();
	}

	/**
	 * Used by the reduce button, with the same steps as decreaseBet: 999999 to 990000, then down
	 * by 10000 while the bet is above 10000.
	 */
	public final void lowerBet() {
		if (this.bet == 999999)
			this.bet -= 9999;
		else if (this.bet > 10000)
			this.bet -= 10000;
	}

	/**
	 * Copies maxBet as it stands, so the bet can land on a value the 10000 steps would not reach.
	 */
	public final void setBetToMax() {
		this.bet = this.maxBet;
	}

	public final int getHighlight() {
		return this.highlight;
	}
}
