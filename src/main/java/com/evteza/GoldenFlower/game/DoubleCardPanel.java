/*
 * Runs a modal panel that offers two doubling cards, where touching either half uses that card at
 * once with no separate confirm step. show copies both stocks and the diamond count into
 * package-visible fields. The two select listeners read these fields to choose between sending the
 * use request and calling dispatchTouch. In a normal room each stock counts one extra card until
 * clearBonus runs. While the panel shows, every touch is consumed, and a touch outside the
 * controls leaves it open.
 */
package com.evteza.GoldenFlower.game;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;

import com.evteza.GoldenFlower.com.GameApplication;
import com.kldyj.dz.R;

public final class DoubleCardPanel {
	public DoubleCardPanel(final GameActivity gameActivity) {
		activity = gameActivity;
		
		background = activity.loadBitmap(R.drawable.game_dj_bg);
		doubleFourImage = activity.loadBitmap(R.drawable.game_dj_double4);
		doubleEightImage = activity.loadBitmap(R.drawable.game_dj_double8);
		
		backButton = new ImageButton2(gameActivity, R.drawable.shop_box_cl, 0, 0, 632, 61, new DoubleCardCloseListener(this));
		leftRegion = new TouchRegion(200, 125, 390, 340, new DoubleCardSelectFirstListener(this));
		rightRegion = new TouchRegion(410, 125, 600, 340, new DoubleCardSelectSecondListener(this));
		// Read once at construction; clearBonus turns it off for later shows.
		hasBonus = activity.isNormalRoom();
		titleText = "翻倍卡";
		priceFourText = "1宝石 = 2张";
		priceEightText = "1宝石 = 1张";
		descriptionText = "使用翻倍卡后，其他人跟您比牌，比牌金额将加倍";
		noticeText = "注:如果您的道具数不足使用，将扣除您的宝石购买";
	}
	
	public void clearBonus() {
		hasBonus = false;
	}
	
	public void draw(final Canvas canvas, final Paint paint) {
		// Leaves the typeface, colour and text size set on the caller's paint.
		if(true == showing) {
			activity.getPresenter().drawBitmap(background, 124, 70, canvas, paint);
			activity.getPresenter().drawBitmap(doubleFourImage, 220, 140, canvas, paint);
			activity.getPresenter().drawBitmap(doubleEightImage, 440, 140, canvas, paint);
			
			paint.setTypeface(Typeface.MONOSPACE);
			paint.setColor(0xfff1e7ff);
			paint.setTextSize(ScreenScaler.scaleX(30));
			activity.getPresenter().drawText(titleText, 353, 124, canvas, paint);
			
			paint.setTextSize(ScreenScaler.scaleX(18));
			activity.getPresenter().drawText(stockTextFirst, 340, 275, canvas, paint);
			activity.getPresenter().drawText(stockTextSecond, 560, 275, canvas, paint);
			activity.getPresenter().drawText(priceFourText, 240, 315, canvas, paint);
			activity.getPresenter().drawText(priceEightText, 460, 315, canvas, paint);
			activity.getPresenter().drawText(descriptionText, 180, 350, canvas, paint);
			
			paint.setTextSize(ScreenScaler.scaleX(16));
			activity.getPresenter().drawText(noticeText, 180, 385, canvas, paint);
			
			backButton.draw(canvas, paint);
		}
	}

	
	public boolean handleTouch(final int x, final int y, final boolean motionEnd) {
		// Tries the close button, then each half. The first control to claim the touch stops the
		// chain, and true is returned regardless.
		if(true == showing) {
			if(true == backButton.handleTouch(x, y, motionEnd)) {
			} else if(true == leftRegion.handleTouch(x, y, motionEnd)) {
			} else if(true == rightRegion.handleTouch(x, y, motionEnd)) {
			}	
			return true;
		}
		return false;
	}

	
	public void show() {
		// Ignored while showing, so the values come from the first call until hide. The bonus
		// raises both stocks by one.
		if(false == showing) {
			stockFirst = GameApplication.getUserInfo().getFourTimesCardCount();
			stockSecond = GameApplication.getUserInfo().getEightTimesCardCount();
			if(hasBonus) {
				stockFirst += 1;
				stockSecond += 1;
			}
			// Read once here; the select listeners compare against this copy, not a fresh value.
			diamonds = GameApplication.getUserInfo().getDiamonds();
			stockTextFirst = "库存：" + stockFirst + "张";
			stockTextSecond = "库存：" + stockSecond + "张";
			
			showing = true;
		}
	}

	public void hide() {
		showing = false;
	}
	
	GameActivity activity = null;
	private ImageButton2 backButton = null;
	private Bitmap background;
	private Bitmap doubleFourImage;
	private Bitmap doubleEightImage;
	private TouchRegion leftRegion;
	private TouchRegion rightRegion;
	
	boolean showing;
	private boolean hasBonus;
	private String titleText;
	private String priceFourText;
	private String priceEightText;
	private String descriptionText;
	private String noticeText; 
	private String stockTextFirst;
	private String stockTextSecond;
	
	/**
	 * Counts for the left and right cards, bonus included, read by the select listeners.
	 */
	int stockFirst;
	int stockSecond;
	int diamonds;
}
