/*
 * Draws the top and side controls of the table screen and routes touches to them. The constructor
 * builds image buttons and touch regions, each given a listener holding this screen, through which
 * the listeners reach the activity and the bankerAssets threshold. draw and onTouch both consult
 * the game table's banker state so only one of the apply and quit buttons, which share position
 * 620,88, is drawn or touched at a time. The banker threshold, tip text and countdown are pushed
 * in through setters and drawn each frame.
 */
package com.evteza.GoldenFlower.wanren;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.evteza.GoldenFlower.game.ScreenScaler;
import com.evteza.GoldenFlower.game.TouchRegion;
import com.kldyj.dz.R;

public final class WrcScreen
{
	private ImageButton2 bigHornButton;
	private TouchRegion roomButtonArea;
	private ImageButton2 padButton;
	private ImageButton2 applyBankerButton;
	private ImageButton2 applyQuitButton;
	private TouchRegion quickBuyArea;
	private TouchRegion chatArea;
	private TouchRegion playerListArea;
	private TouchRegion roadArea;
	private TouchRegion helpArea;
	private Bitmap cardBitmap;
	/**
	 * Package-visible so the listeners can reach the activity through the screen.
	 */
	WrcActivity activity;
	private HangingTag infoPanel;
	private String bankerConditionText;
	private String bankerAssetsText;
	private String playerName;
	/**
	 * ApplyBankerListener reads this directly; change it through setBankerAssets so the texts stay
	 * in sync.
	 */
	int bankerAssets;
	/**
	 * Passed to the table timer each frame; starts at 99 and reset puts it back there.
	 */
	private int countdown;
	private int maxSeats;
	private Paint paint;
	private Rect textBounds;
	private String tipText;
	private int tipX;
	private int tipY;
	private String hintText;
	private int tipColor;
	/**
	 * Stored by setPosition and setPendingCount and returned by getPosition; nothing here draws
	 * it.
	 */
	private int pendingCount;
	private int waitCount;

	public WrcScreen(WrcActivity activity)
	{
		this.activity = activity;
		infoPanel = new HangingTag(activity);
		cardBitmap = activity.loadBitmap(R.drawable.wrc_guapai1);
		countdown = 99;
		this.hintText = "提示：历史是最好的老师（游戏记录）。";
		bigHornButton = new ImageButton2(this.activity, R.drawable.game_bighorn, 0, 12, 7, new ShoutListener(this));
		// onTouch ignores this region while the info panel shows.
		roomButtonArea = new TouchRegion(496, 0, 596, 60, new RoomButtonListener(this));
		padButton = new ImageButton2(this.activity, R.drawable.wrc_bt_pd_0, R.drawable.wrc_bt_pd_1, 618, 6, new RankListener(this));
		applyBankerButton = new ImageButton2(this.activity, R.drawable.wrc_bt_sz_0, R.drawable.wrc_bt_sz_1, 620, 88, new ApplyBankerListener(this));
		// Both banker buttons sit at 620,88; draw and onTouch pick one by banker state.
		applyQuitButton = new ImageButton2(this.activity, R.drawable.wrc_bt_xz_0, R.drawable.wrc_bt_xz_1, 620, 88, new ApplyQuitListener(this));
		quickBuyArea = new TouchRegion(1, 65, 108, 135, new QuickBuyListener(this));
		chatArea = new TouchRegion(1, 136, 60, 200, new ChatListener(this));
		playerListArea = new TouchRegion(1, 201, 60, 256, new PlayerListListener(this));
		roadArea = new TouchRegion(1, 258, 60, 318, new RoadListener(this));
		this.helpArea = new TouchRegion(1, 320, 80, 380, new HelpListener(this));
		paint = new Paint();
		textBounds = new Rect();
	}

	public final int getBankerAssets()
	{
		return bankerAssets;
	}

	/**
	 * Builds the short asset text from the largest unit reached, truncated: 250,000,000 gives 2
	 * with 亿, 35,000,000 gives 3 with 千万, 99,999 stays as digits; the condition label is then
	 * prefixed.
	 */
	public final void setBankerAssets(int bankerAssets)
	{
		this.bankerAssets = bankerAssets;
		if (bankerAssets >= 100000000)
		{
			bankerAssetsText = (bankerAssets / 100000000) + "亿";
		} else if (bankerAssets >= 10000000)
		{
			bankerAssetsText = (bankerAssets / 10000000) + "千万";
		} else if (bankerAssets >= 1000000)
		{
			bankerAssetsText = (bankerAssets / 1000000) + "百万";
		} else if (bankerAssets >= 100000)
		{
			bankerAssetsText = (bankerAssets / 100000) + "十万";
		} else
		{
			bankerAssetsText = Integer.toString(bankerAssets);
		}
		bankerConditionText = "上庄条件：" + bankerAssetsText;
	}

	public final void setSeatInfo(int waitCount, int maxSeats)
	{
		this.waitCount = waitCount;
		this.maxSeats = maxSeats;
	}

	public final void draw(Canvas canvas, Paint paint)
	{
		padButton.draw(canvas, paint);
		activity.getGameTable().getTimer().drawCountdown(countdown, canvas, paint);
		// While loading or while the info panel shows, it replaces the card bitmap and player
		// name.
		if (activity.getGameTable().getState()  == WrcState.STATE_LOADING || infoPanel.isShowing())
		{
			infoPanel.draw(canvas, paint);
		} else
		{
			activity.getWrcConfig().drawBitmap(cardBitmap, 502, 0, canvas, paint);
			paint.setTextSize(ScreenScaler.scaleX(20));
			paint.setColor(-966);
			activity.getWrcConfig().drawText(playerName, 516, 35, canvas, paint);
		}
		// The banker condition text is drawn every frame, so setBankerAssets must run before the
		// first draw.
		paint.setColor(-13237760);
		paint.setTextSize(ScreenScaler.scaleX(18));
		activity.getWrcConfig().drawText(bankerConditionText, 625, 78, canvas, paint);
		// canApplyBanker wins over canQuitBanker; if neither holds, no banker button shows.
		if (activity.getGameTable().getBankerState().canApplyBanker())
		{
			applyBankerButton.draw(canvas, paint);
		} else if (activity.getGameTable().getBankerState().canQuitBanker()) {
			applyQuitButton.draw(canvas, paint);
		}
		if (activity.getGameTable().getState() == WrcState.STATE_WAITING)
		{
			paint.setTextSize(ScreenScaler.scaleX(24));
			paint.setColor(-1);
			activity.getWrcConfig().drawText(hintText, 190, 324, canvas, paint);
		}
		// The horn and the tip are hidden while the activity is exiting.
		if (!activity.isExiting)
		{
			bigHornButton.draw(canvas, paint);
			if (tipText != null) {
				// Type 0 picks one color, any other type the second.
				if (tipColor == 0) {
					paint.setColor(-1280);
				} else {
					paint.setColor(-923649);
				}
				paint.setTextSize(ScreenScaler.scaleX(18));
				activity.getWrcConfig().drawText(tipText, tipX, tipY, canvas, paint);
			}
		}
	}

	public final void setTip(String tipText, int type)
	{
		// A null text keeps the previous tip, though the color type below is still updated.
		if (tipText != null)
		{
			int len = tipText.length();
			// Measured with this screen's own paint at size 18, not the paint passed to draw.
			paint.setTextSize(18);
			paint.getTextBounds(tipText, 0, len, textBounds);
			int width = textBounds.width();
			int height = textBounds.height();
			// cut overly long tips to fit 410 pixels
			if (width > 410)
			{
				// Finds the shortest prefix wider than 410 and keeps that many characters plus two
				// dots.
				for (int i = 1; i < len; i++)
				{
					paint.getTextBounds(tipText, 0, i, textBounds);
					if (textBounds.width() > 410)
					{
						tipText = tipText.substring(0, i) + "..";
						break;
					}
				}
			}
			tipX = 60;
			// Centers the text height in a 34-pixel band: height 18 gives 42 - 8 = 34.
			tipY = 42 - (34 - height) / 2;
			this.tipText = tipText;
		}
		tipColor = type;
	}

	public final void setPlayerName(String name, boolean male)
	{
		playerName = name;
		infoPanel.show(name, male);
	}

	public final boolean onTouch(int x, int y, boolean touchType)
	{
		// Horn first unless exiting, then whichever banker button is active, then the other
		// controls in order, stopping at the first that handles the touch.
		if (!activity.isExiting && bigHornButton.handleTouch(x, y, touchType))
		{
			return true;
		} else if (activity.getGameTable().getBankerState().canApplyBanker())
		{
			// If the active apply button misses, the touch still falls through to the controls
			// below.
			if (applyBankerButton.handleTouch(x, y, touchType))
				return true;
		} else if (activity.getGameTable().getBankerState().canQuitBanker() && applyQuitButton.handleTouch(x, y, touchType))
		{
			return true;
		}
		// The room region is only tried while the info panel is hidden.
		if (padButton.handleTouch(x, y, touchType) ||
			!infoPanel.isShowing() && roomButtonArea.handleTouch(x, y, touchType) ||
			quickBuyArea.handleTouch(x, y, touchType) ||
			playerListArea.handleTouch(x, y, touchType)  || chatArea.handleTouch(x, y, touchType) ||
			roadArea.handleTouch(x, y, touchType) || helpArea.handleTouch(x, y, touchType)) {
			return true;
		}
		return false;
	}

	public final String getBankerAssetsText()
	{
		return bankerAssetsText;
	}

	public final void setPendingCount(int pendingCount)
	{
		this.pendingCount = pendingCount;
	}

	public final String getBankerConditionText()
	{
		return bankerConditionText;
	}

	public final void setCountdown(int countdown)
	{
		this.countdown = countdown;
	}

	public final int getCountdown()
	{
		return countdown;
	}

	public final void resetWaitCount()
	{
		waitCount = 0;
	}

	public final int getWaitCount()
	{
		return waitCount;
	}

	public final int getMaxSeats()
	{
		return maxSeats;
	}

	public final void hideInfoPanel()
	{
		// Delegates to the info panel's update, the same call as update().
		infoPanel.update();
	}

	public final void drawCountdown(int countdown, Canvas canvas, Paint paint) {
		// Draws the given number through the chat messages' small-number routine, not the
		// countdown field.
		activity.getGameTable().getChatMessages().drawSmallNumber(countdown, canvas, paint);
	}

	public final void reset() {
		setCountdown(99);
	}

	public final void update() {
		infoPanel.update();
	}

	public final void show(String tipText, int type) {
		setTip(tipText, type);
	}

	/**
	 * This and the next three getters all return bankerAssets.
	 */
	public final int getMinTotalAssets() {
		return getBankerAssets();
	}

	public final int getMinAssets() {
		return getBankerAssets();
	}

	public final int getQualifyChips() {
		return getBankerAssets();
	}

	public final int getMinBuyIn() {
		return getBankerAssets();
	}

	public final String getRoomText() {
		return getBankerConditionText();
	}

	public final void setPosition(int pendingCount) {
		setPendingCount(pendingCount);
	}

	public final int getPosition() {
		return pendingCount;
	}

	/**
	 * Only resets the waiting count.
	 */
	public final void leave() {
		resetWaitCount();
	}

	public final void showSpeakerMessage(String tipText, int type) {
		setTip(tipText, type);
	}
}
