/*
 * Runs a modal panel on the game canvas where the player picks one of seat 0's three cards and
 * then steps it through suits to choose a replacement. show() copies the seat's cards, the swap
 * count and the user's card stock into text and bitmaps, then opens in the card-picking mode. A
 * slot listener sets selectedSlot and calls setMode(secondMode), which decodes that card's suit
 * and rank for display. CardSwapSuitPrevListener and resetRound then change selectedCode and the
 * preview bitmaps through package-visible fields. draw and handleTouch do nothing until show has
 * run, and hide only clears the flag, so the next show rebuilds the state.
 */
package com.evteza.GoldenFlower.game;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;

import com.evteza.GoldenFlower.com.GameApplication;
import com.kldyj.dz.R;

public final class CardSwapPanel {
	/**
	 * Cards needed for the first and second swap, indexed by swapCount - 1 in show: extraCount 0
	 * gives a cost of 1, and extraCount 1 gives a cost of 4.
	 */
	static final int[] swapCosts = {1, 4};
	
	/**
	 * firstMode shows the three held cards with their slot buttons; secondMode shows the suit and
	 * rank editor for selectedSlot.
	 */
	static final int firstMode = 0;
	static final int secondMode = 1;
	
	/**
	 * Loads every bitmap and builds all buttons once, so show and setMode only choose among them;
	 * each listener keeps a reference to this panel.
	 */
	public CardSwapPanel(final GameActivity gameActivity) {
		activity = gameActivity;
		
		background = activity.loadBitmap(R.drawable.game_dj_bg);
		
		// One select button per held card, 156 apart, matching the card faces that draw places at
		// 212 + i * 156.
		slotButtons = new ImageButton2[3];
		slotButtons[0] = new ImageButton2(
			activity,
			R.drawable.game_qw_bt_select_0,
			R.drawable.game_qw_bt_select_1,
			0,
			188, 170,
			new CardSwapSlotZeroListener(this)
		);
		
		slotButtons[1] = new ImageButton2(
			activity,
			R.drawable.game_qw_bt_select_0,
			R.drawable.game_qw_bt_select_1,
			0,
			344, 170,
			new CardSwapSlotOneListener(this)
		);
		
		slotButtons[2] = new ImageButton2(
			activity,
			R.drawable.game_qw_bt_select_0,
			R.drawable.game_qw_bt_select_1,
			0,
			500, 170,
			new CardSwapSlotTwoListener(this)
		);
		
		// Suit stepping buttons on either side of the suit box, drawn and touchable only in
		// secondMode.
		suitLeftButton = new ImageButton2(
			activity,
			R.drawable.game_qw_bt_select_0,
			R.drawable.game_qw_bt_select_1,
			0,
			206, 166,
			new CardSwapSuitPrevListener(this)
		);

		suitRightButton = new ImageButton2(
			activity,
			R.drawable.game_qw_bt_select_0,
			R.drawable.game_qw_bt_select_1,
			0,
			490, 166,
			new ResetRoundAction(this)
		);
		
		confirmButton = new ImageButton2(
			activity,
			R.drawable.modify_confirm_1,
			R.drawable.modify_confirm_2,
			0,
			238, 340,
			new ChangeCardAction(this)
		);
		
		cancelButton = new ImageButton2(
			activity,
			R.drawable.game_dj_bt_cancle,
			R.drawable.game_dj_bt_cancle0,
			0,
			430, 340,
			new FoldAction(this)
		);
		
		// Drawn and offered touches in both modes.
		closeButton = new ImageButton2(
			activity,
			R.drawable.shop_box_cl,
			0,
			0,
			632,
			61,
			new NextRoundAction(this)
		);
		
		// suit and rank icons use consecutive drawable ids
		suitIcons = new Bitmap[4];
		for(int i = 0; i < 4; ++i) {
			suitIcons[i] = activity.loadBitmap(R.drawable.game_qw_color_01 + i);
		}
		
		// Indexed by selectedRankIndex, which setMode keeps in 0..12.
		rankIcons = new Bitmap[13];
		for(int i = 0; i < 13; ++i) {
			rankIcons[i] = activity.loadBitmap(R.drawable.game_qw_poker_01 + i);
		}
		
		changeBox = activity.loadBitmap(R.drawable.game_qw_change_box);
		tagIcon = activity.loadBitmap(R.drawable.game_qw_tag);
		colorIcon = activity.loadBitmap(R.drawable.game_qw_change_color);
		cardIcon = activity.loadBitmap(R.drawable.game_qw_change_card);
	}

	public void show() {
		// A repeated call while showing is ignored, so the current mode and selection are kept.
		if(false == showing) {
			// The player's seat is 0; with one earlier swap, extraCount is 1, which gives
			// swapCount 2 and a cost of swapCosts[1] = 4.
			swapCount = activity.getGameTable().getSeatManager().getSeat(0).getExtraCount() + 1;
			stock = GameApplication.getUserInfo().getSwapCardCount();
			
			titleText = "出千卡";
			hintText = "注：出千卡每局仅能使用两次，点击您想换的牌";
			promptText = "您正在换第 " + swapCount + " 张牌，需要出千卡 " + swapCosts[swapCount - 1] + " 张";
			stockText = "库存：" + stock + "张";
			priceText = "1宝石 = 1张";
			// faceBitmaps caches one bitmap per code, used by the first-mode draw and as the
			// starting preview in secondMode.
			cardCodes = activity.getGameTable().getSeatManager().getSeat(0).getCards();
			
			faceBitmaps = new Bitmap[3];
			for(int i = 0; i < 3; ++i) {
				faceBitmaps[i] = activity.getCardBitmap(cardCodes[i]);
			}
			
			// Reopens in the picking mode even if the panel was last left in secondMode.
			mode = firstMode;
			showing = true;
		}
	}
	
	public void setMode(final int newMode) {
		// Ignored while hidden; any value other than the two modes leaves the state unchanged.
		if( false == showing ) {
			return;
		}
		
		if(firstMode == newMode) {
			hintText = "注：出千卡每局仅能使用两次，点击您想换的牌";
			mode = firstMode;
		} else if(secondMode == newMode) {
			hintText = "注：点击花色与大挑选您所需要的牌";
			// selectedSlot must already be set by a slot listener. Example: code 0x2B gives suit
			// index 2 and rank nibble 11, so rank index 10; a high nibble above 0x30 falls back to
			// suit 0.
			selectedCode = cardCodes[selectedSlot];
			// the high nibble of a card code holds the suit, the low nibble the rank
			switch((byte) (selectedCode & 0xf0)) {
				case 0x00:
					selectedSuitIndex = 0;
					break;
				case 0x10:
					selectedSuitIndex = 1;
					break;
				case 0x20:
					selectedSuitIndex = 2;
					break;
				case 0x30:
					selectedSuitIndex = 3;
					break;
				default:
					selectedSuitIndex = 0;
					break;
			}
			selectedRankIndex = (byte) (selectedCode & 0xf);
			// Ranks 1..13 shift to 0..12 to index rankIcons; a nibble of 0, 14 or 15 is clamped to
			// 0 so the lookup stays in range.
			if(selectedRankIndex > 0 && selectedRankIndex <= 13) {
				--selectedRankIndex;
			} else {
				selectedRankIndex = 0;
			}
			
			// The preview starts as the picked card's current face. suitBitmaps holds alternate
			// bitmaps for all three cards, so the suit listeners replace only the picked slot's
			// entry.
			selectedBitmap = faceBitmaps[selectedSlot];
			suitBitmaps = new Bitmap[3];
			for(int j = 0; j < 3; ++j) {
				suitBitmaps[j] = activity.getCardBitmapAlt(cardCodes[j]);
			}
			
			mode = secondMode;
		}
	}

	public void draw(final Canvas canvas, final Paint paint) {
		// Sets the paint's typeface, colour and size, and leaves them set for whatever the caller
		// draws next.
		if(true == showing) {
			activity.getPresenter().drawBitmap(background, 124, 70, canvas, paint);
			
			paint.setTypeface(Typeface.MONOSPACE);
			paint.setColor(0xfff1e7ff);
			paint.setTextSize(ScreenScaler.scaleX(30));
			activity.getPresenter().drawText(titleText, 370, 127, canvas, paint);
			
			paint.setTextSize(ScreenScaler.scaleX(18));
			
			if(firstMode == mode ) {
				activity.getPresenter().drawText(hintText, 207, 157, canvas, paint);
				activity.getPresenter().drawText(stockText, 250, 350, canvas, paint);
				activity.getPresenter().drawText(priceText, 466, 350, canvas, paint);	
				activity.getPresenter().drawText(promptText, 215, 380, canvas, paint);
				
				// Cards sit at x 212, 368 and 524. Each slot button is drawn over its card and the
				// tag icon over the button.
				for(int i = 0; i < 3; ++i) {
					activity.getPresenter().drawBitmap(faceBitmaps[i], 212 + i * 156, 206, canvas, paint);
					slotButtons[i].draw(canvas, paint);
					activity.getPresenter().drawBitmap(tagIcon, 240 + i * 156, 186, canvas, paint);
				}
			} else {
				activity.getPresenter().drawText(hintText, 217, 164, canvas, paint);
				activity.getPresenter().drawText(stockText, 250, 335, canvas, paint);
				activity.getPresenter().drawText(priceText, 466, 335, canvas, paint);
				
				for(int i = 0; i < 3; ++i) {
					activity.getPresenter().drawBitmap(suitBitmaps[i], 140 + i * 50, 86, canvas, paint);
				}
				
				activity.getPresenter().drawBitmap(colorIcon, 236, 182, canvas, paint);
				activity.getPresenter().drawBitmap(cardIcon, 520, 182, canvas, paint);
				activity.getPresenter().drawBitmap(changeBox, 221, 212, canvas, paint);
				// Both indexes feed the icon arrays directly, so they must stay within 0..3 and
				// 0..12.
				activity.getPresenter().drawBitmap(suitIcons[selectedSuitIndex], 240, 231, canvas, paint);
				activity.getPresenter().drawBitmap(changeBox, 505, 212, canvas, paint);
				activity.getPresenter().drawBitmap(rankIcons[selectedRankIndex], 524, 231, canvas, paint);
				activity.getPresenter().drawBitmap(selectedBitmap, 372, 201, canvas, paint);
				
				suitLeftButton.draw(canvas, paint);
				suitRightButton.draw(canvas, paint);
				confirmButton.draw(canvas, paint);
				cancelButton.draw(canvas, paint);
			}
			closeButton.draw(canvas, paint);
		}
	}

	public boolean handleTouch(final int x, final int y, final boolean motionEnd) {
		// Returns true whenever the panel is showing, so no touch reaches what lies beneath. Only
		// the controls of the current mode are offered the touch, then the close button.
		if(true == showing) {
			if(firstMode == mode) {
				for(int i = 0; i < 3; ++i) {
					if(true == slotButtons[i].handleTouch(x, y, motionEnd)) {
						return true;
					}
				}
			} else {
				// Short-circuits: once one button claims the touch, the rest are not asked.
				if(true == suitLeftButton.handleTouch(x, y, motionEnd)
					|| true == suitRightButton.handleTouch(x, y, motionEnd)
					|| true == confirmButton.handleTouch(x, y, motionEnd)
					|| true == cancelButton.handleTouch(x, y, motionEnd)) {
					return true;
				}
			}	
			// The close button's result is not used; the touch is consumed either way.
			if(closeButton.handleTouch(x, y, motionEnd)) {
			}
			return true;
		}
		return false;
	}
	
	public void hide() {
		showing = false;
	}

	/**
	 * Next suit, the mirror of CardSwapSuitPrevListener: wraps from suit 3 back to suit 0.
	 */
	static void resetRound(CardSwapPanel panel) {
		if (panel.selectedSuitIndex < 3) {
			++panel.selectedSuitIndex;
			// Adding 0x10 raises the suit nibble and keeps the rank: 0x1B becomes 0x2B.
			panel.selectedCode += 0x10;
		} else {
			panel.selectedSuitIndex = 0;
			// From suit 3, 0x3B minus 0x30 gives 0x0B, the same rank in suit 0.
			panel.selectedCode -= 0x30;
		}
		// Refreshes both the large preview and the picked slot's alternate bitmap, so the next
		// draw shows the new suit.
		panel.selectedBitmap = panel.activity.getCardBitmap(panel.selectedCode);
		panel.suitBitmaps[panel.selectedSlot] = panel.activity.getCardBitmapAlt(panel.selectedCode);
	}
	
	// 换牌缺少的出千卡数
	int selectedSuit;
	/**
	 * Copied from the user info on each show and shown only through stockText.
	 */
	int stock;
	/**
	 * Zero-based index 0..2 of the card being edited, written by the slot listeners before
	 * setMode.
	 */
	byte selectedSlot;
	/**
	 * Code of the card being edited; the suit listeners move it in steps of 0x10 and keep the rank
	 * nibble.
	 */
	byte selectedCode;
	/**
	 * Kept in step with the high nibble of selectedCode, always within 0..3.
	 */
	byte selectedSuitIndex;
	GameActivity activity = null;
	Bitmap selectedBitmap;
	Bitmap[] suitBitmaps;
	/**
	 * Seat 0's card codes, read at indexes 0..2.
	 */
	byte[] cardCodes;
	byte selectedRankIndex;
	int swapCount;
	
	private int mode;
	private ImageButton2 slotButtons[];
	private ImageButton2 suitLeftButton;
	private ImageButton2 suitRightButton;
	private ImageButton2 confirmButton;
	private ImageButton2 cancelButton;
	private ImageButton2 closeButton;
	private Bitmap background;
	private Bitmap[] suitIcons;
	private Bitmap[] rankIcons;
	private Bitmap changeBox;
	private Bitmap tagIcon;
	private Bitmap colorIcon;
	private Bitmap cardIcon;
	/**
	 * Rebuilt on each show from cardCodes.
	 */
	private Bitmap[] faceBitmaps;
	
	/**
	 * Gates draw, handleTouch, show and setMode.
	 */
	private boolean showing;
	private String titleText;
	private String hintText;
	private String stockText;
	private String priceText;
	private String promptText;
}
