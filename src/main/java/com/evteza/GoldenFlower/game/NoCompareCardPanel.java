/*
 * Runs a modal panel for the no-compare card: the close button hides it, and a touch region over
 * the centre runs the buy listener at once. show copies the stock and the diamond count into
 * package-visible fields that the buy listener reads. The stock includes one extra card in a
 * normal room until clearDiscount runs. While the panel shows, every touch is consumed.
 */
package com.evteza.GoldenFlower.game;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;

import com.evteza.GoldenFlower.com.GameApplication;
import com.kldyj.dz.R;

public final class NoCompareCardPanel {
	public NoCompareCardPanel(final GameActivity gameActivity) {
		activity = gameActivity;
		
		cardBackground = activity.loadBitmap(R.drawable.game_dj_bg);
		cardImage = activity.loadBitmap(R.drawable.game_dj_avod5);
		
		backButton = new ImageButton2(gameActivity, R.drawable.shop_box_cl, 0, 0, 632, 61, new NoCompareCardCloseListener(this));
		buyRegion = new TouchRegion(250, 120, 550, 360, new NoCompareCardBuyListener(this));
		
		// Read once at construction; clearDiscount turns it off for later shows.
		hasDiscount = activity.isNormalRoom();
		cardName = "禁比卡";
		priceText = "1宝石 = 5张";
		descriptionText = "使用禁比卡后，其他人无法跟您比牌，您也无法和他人比牌";
		noticeText = "注:如果您的道具数不足使用，将扣除您的宝石购买";
	}
	
	public void clearDiscount() {
		hasDiscount = false;
	}
	
	public void draw(final Canvas canvas, final Paint paint) {
		// Leaves the typeface, colour and text size set on the caller's paint.
		if(true == showing) {
			activity.getPresenter().drawBitmap(cardBackground, 124, 70, canvas, paint);
			activity.getPresenter().drawBitmap(cardImage, 328, 136, canvas, paint);
			
			paint.setTypeface(Typeface.MONOSPACE);
			paint.setColor(0xfff1e7ff);
			paint.setTextSize(ScreenScaler.scaleX(30));
			activity.getPresenter().drawText(cardName, 355, 124, canvas, paint);
			
			paint.setTextSize(ScreenScaler.scaleX(18));
			activity.getPresenter().drawText(stockText, 488, 274, canvas, paint);
			activity.getPresenter().drawText(priceText, 353, 317, canvas, paint);
			activity.getPresenter().drawText(descriptionText, 156, 355, canvas, paint);
			
			paint.setTextSize(ScreenScaler.scaleX(16));
			activity.getPresenter().drawText(noticeText, 230, 380, canvas, paint);
			
			backButton.draw(canvas, paint);
		}
	}

	public boolean handleTouch(final int x, final int y, final boolean motionEnd) {
		// The close button is tried before the buy region, and true is returned whether or not
		// either claims the touch.
		if(true == showing) {
			if(true == backButton.handleTouch(x, y, motionEnd)) {
			} else if(true == buyRegion.handleTouch(x, y, motionEnd)) {
			}	
			return true;
		}
		return false;
	}

	public void show() {
		// Ignored while showing, so the stock and diamonds stay as read on the first call until
		// hide.
		if(false == showing) {
			stock = GameApplication.getUserInfo().getNoCompareCardCount();
			if(hasDiscount) {
				stock += 1;
			}
			// Cached here; the buy listener uses this copy, not a fresh read.
			diamonds = GameApplication.getUserInfo().getDiamonds();
			stockText = "库存：" + stock + "张";
			
			showing = true;
		}
	}

	public void hide() {
		showing = false;
	}
	
	GameActivity activity = null;
	private ImageButton2 backButton = null;
	private Bitmap cardBackground;
	private Bitmap cardImage;
	private TouchRegion buyRegion;
	
	private boolean showing;
	private boolean hasDiscount;
	private String cardName;
	private String priceText;
	private String descriptionText;
	private String noticeText;
	private String stockText;
	
	int stock;
	int diamonds;
}
