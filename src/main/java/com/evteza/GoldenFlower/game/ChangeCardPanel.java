/*
 * Runs a modal panel for exchanging one of seat 0's three cards, paid in change cards or, when
 * those run out, in diamonds. show12 works out which exchange this is (slotIndex 1..3) and the
 * stock, then opens the panel with nothing selected. Three touch regions set selectedSlot to 1..3,
 * and the confirm listener reads selectedSlot, slotIndex and stock through package-visible fields.
 * The cost grows with slotIndex through cardCosts. In a normal room one extra card is added to the
 * stock until clearDiscount runs.
 */
package com.evteza.GoldenFlower.game;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;

import com.evteza.GoldenFlower.com.GameApplication;
import com.kldyj.dz.R;

public final class ChangeCardPanel {
	/**
	 * Cost of the first, second and third exchange, indexed by slotIndex - 1.
	 */
	static final int[] cardCosts = {1, 4, 8};
	
	public ChangeCardPanel(final GameActivity gameActivity) {
		activity = gameActivity;
		
		background = activity.loadBitmap(R.drawable.game_dj_bg);
		hpBackground = activity.loadBitmap(R.drawable.game_dj_hp_bg);
		hpLight = activity.loadBitmap(R.drawable.game_dj_hp_light);
		
		confirmButton = new ImageButton2(activity, R.drawable.modify_confirm_1, R.drawable.modify_confirm_2, 0, 238, 290,
			new ChangeCardConfirmListener(this)
		);
		
		cancelButton = new ImageButton2(activity, R.drawable.game_dj_bt_cancle, R.drawable.game_dj_bt_cancle0, 0, 430, 290,
			new ChangeCardCancelListener(this)
		);
		
		// Each region sets selectedSlot to its 1-based position, in the same order as the cards
		// drawn at x 244, 366 and 488.
		optionOneRegion = new TouchRegion(225, 140, 340, 288, new ChangeCardSelectOneListener(this));
		
		optionTwoRegion = new TouchRegion(345, 140, 455, 288, new ChangeCardSelectTwoListener(this));
		
		optionThreeRegion = new TouchRegion(460, 140, 570, 288, new ChangeCardSelectThreeListener(this));
		
		// Read once here; after that the bonus card stays until clearDiscount is called.
		hasDiscount = activity.isNormalRoom();
		titleText = "换牌";
	}
	
	public void clearDiscount() {
		hasDiscount = false;
	}
	
	public void draw(final Canvas canvas, final Paint paint) {
		if(true == showing) {
			activity.getPresenter().drawBitmap(background, 124, 70, canvas, paint);
			
			paint.setTypeface(Typeface.MONOSPACE);
			paint.setColor(0xfff1e7ff);
			paint.setTextSize(ScreenScaler.scaleX(30));
			activity.getPresenter().drawText(titleText, 370, 127, canvas, paint);
			
			paint.setTextSize(ScreenScaler.scaleX(18));
			activity.getPresenter().drawText(noticeText, 205, 160, canvas, paint);
			activity.getPresenter().drawText(stockText, 270, 360, canvas, paint);
			activity.getPresenter().drawText(priceText, 420, 360, canvas, paint);
			paint.setTextSize(ScreenScaler.scaleX(16));
			activity.getPresenter().drawText(warningText, 205, 390, canvas, paint);
			
			for(int i = 0; i < 3; ++i) {
				final int posX = 244 + i * 122;
				activity.getPresenter().drawBitmap(hpBackground, posX, 180, canvas, paint);
				activity.getPresenter().drawBitmap(activity.getGameTable().getSeatManager().getSeat(0).getCardBitmap(i), 10 + posX, 195, canvas, paint);
			}
			// A selectedSlot of 0 means no pick, so no highlight is drawn; 1..3 put the highlight
			// over that card.
			if(selectedSlot > 0) {
				activity.getPresenter().drawBitmap(hpLight, 244 + (selectedSlot - 1) * 122, 180, canvas, paint);
			}
			confirmButton.draw(canvas, paint);
			cancelButton.draw(canvas, paint);
		}
	}
	

	public boolean handleTouch(final int x, final int y, final boolean motionEnd) {
		// Returns true whenever the panel is showing, so the touch is consumed. The regions are
		// tried before the buttons, and the first one that claims the touch stops the chain.
		if( true ==  showing) {
			// a touch that hits none of the controls closes the panel
			if( true == optionOneRegion.handleTouch(x, y, motionEnd) ) {
			} else if( true == optionTwoRegion.handleTouch(x, y, motionEnd) ) {
			} else if( true == optionThreeRegion.handleTouch(x, y, motionEnd) ) {
			} else if( true == confirmButton.handleTouch(x, y, motionEnd)) {
			} else if( true == cancelButton.handleTouch(x, y, motionEnd))
			{
			}
			else {
				showing = false;
			}
			
			return true;
		}
		return false;
	}
	
	public void show12() {
		// Ignored while already showing. Once three exchanges are used, slotIndex becomes 4 and
		// the panel stays closed.
		if(false == showing) {
			if(activity.isNormalRoom()) {
				// A normal room counts tags, while other rooms count extras, to find which
				// exchange this is.
				slotIndex = activity.getGameTable().getSeatManager().getSeat(0).getTagCount() + 1;
			} else {
				slotIndex = activity.getGameTable().getSeatManager().getSeat(0).getExtraCount() + 1;
			}
			
			if(slotIndex > 3) {
				return;
			}
			// Clears the pick so confirm does nothing until a card is touched.
			selectedSlot = 0;
			
			stock = GameApplication.getUserInfo().getChangeCardCount();
			// The bonus only raises the counted stock: 2 owned cards show and count as 3.
			if(hasDiscount ) {
				stock += 1;
			}
			
			stockText = "库存:" + stock + "张";
			noticeText = "注: 您正在换第 " + slotIndex + " 张牌，需要换牌卡 " + ChangeCardPanel.cardCosts[slotIndex - 1] + " 张";
			priceText = "1宝石 = 5张";
			warningText = "如果您的库存数不足，我们将使用宝石兑换";
			
			showing = true;
		}
	}
	
	public void hide() {
		showing = false;
	}
	
	/**
	 * 0 means no pick; otherwise 1..3, as set by the select regions.
	 */
	byte selectedSlot;
	
	/**
	 * Which exchange this is, 1..3; it stays fixed while the panel shows.
	 */
	int slotIndex = 1;
	GameActivity activity = null;
	int stock;
	private Bitmap background;
	private Bitmap hpBackground;
	private Bitmap hpLight;
	
	private ImageButton2 confirmButton;
	private ImageButton2 cancelButton;
	private TouchRegion optionOneRegion;
	private TouchRegion optionTwoRegion;
	private TouchRegion optionThreeRegion;
	private String titleText;
	private String  noticeText;
	private String stockText;
	private String priceText; 
	private String warningText;

	private boolean showing;
	/**
	 * Starts from the room type and is cleared by clearDiscount.
	 */
	private boolean hasDiscount;
}
