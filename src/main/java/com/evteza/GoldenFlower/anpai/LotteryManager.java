/*
 * Runs the lottery side game at the table. The constructor loads every bitmap. Callers then push
 * state through setters, and the text fields are formatted once there rather than per frame.
 * drawPanel and onTouch serve the small lottery icon. start, drawBoard, handleTouch and close
 * serve the full board while active. resetViews steps its animations, and tick counts the
 * remaining time down. Almost every path first checks enabled and initialized, and mode 1 or 2
 * picks one of two board layouts.
 */
package com.evteza.GoldenFlower.anpai;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.widget.Toast;

import com.dataeye.DCCoin;
import com.evteza.GoldenFlower.com.GameApplication;
import com.evteza.GoldenFlower.game.ScreenScaler;
import com.evteza.GoldenFlower.game.TouchRegion;
import com.evteza.GoldenFlower.c.Logger2;
import com.evteza.c.a.ActivityRequests;
import com.kldyj.dz.R;

public final class LotteryManager
{

	ApActivity activity;
	/** 背景图 */
	private Bitmap backgroundBitmap = null;
	/** 数字图片 */
	private Bitmap[] numberBitmaps;
	/** 小数字图片 */
	private Bitmap[] smallDigitBitmaps;
	/** 是否初始化完成 */
	boolean initialized = false;
	/** 是否在显示中 */
	private boolean active = false;
	/** 是否正在启用中 */
	boolean enabled = false;
	private TouchRegion touchRegion;
	private StateButton addButton;
	private StateButton closeButton;
	/**
	 * Threshold that AddBetListener compares against the player's coins.
	 */
	int     minCoins;
	/**
	 * 0 means no round is known yet, so start and the icon post a UI message instead of opening
	 * the board.
	 */
	int     mode;
	private Bitmap  defaultCardBitmap;
	private Bitmap[] badgeBitmaps;
	private Bitmap  cardBackBitmap;
	private Bitmap[] iconBitmaps;
	/**
	 * Three slots. A nonzero entry makes drawBoard show the matching slotBitmaps image in mode 2.
	 */
	private byte[] slotTypes;
	private Bitmap[]      slotBitmaps;
	private Bitmap[]      resultBitmaps;
	private StateButton   lotteryButton;
	private CardDealAnim  chipView;
	private LotteryTipAnimation    resultView;
	private String timeText;
	private String resultType;
	private String betTypeText;
	private String totalBetText;
	private String multiplierText;
	private String betCountText;
	private String profitText;
	private String balanceText;
	private String betResultText;
	private String toastMessage;
	private String errorMessage;
	private int   remainSeconds;
	private int   betCount;
	private int   coins;
	private int   balance;
	private int   pendingState;
	private int   winAmount;
	private WinLightEffect actionPanel;
	private ButtonGlow timerPanel;
	BlinkTimer betMenu;
	private byte[] resultTypes;
	private long pot;

	public LotteryManager(ApActivity act)
	{
		activity = act;
		mode = 0;
		Logger2.info("gameLottery", "-- 彩票初始化开始");
		initBitmaps();
	}

	/**
	 * Types 1 to 7 map to hand names and every other value gives null. setResultType and
	 * setBetType range-check before calling this.
	 */
	private static String getCardTypeName(byte type)
	{
		String name;
		switch (type)
		{
		case 1:
			name = "散牌";
			break;
		case 2:
			name = "对子";
			break;
		case 3:
			name = "顺子";
			break;
		case 4:
			name = "同花";
			break;
		case 5:
			name = "顺金";
			break;
		case 6:
			name = "豹子";
			break;
		case 7:
			name = "特殊牌235";
			break;
		default:
			name = null;
			break;
		}
		return name;
	}

	/**
	 * Values of 60 or more print as 00, and this also applies to hours. For example, 5 gives "05"
	 * and 75 gives "00".
	 */
	private static String twoDigits(int value)
	{
		String text;
		if(value >= 60)
		{
			value = 0;
		}

		text = String.valueOf(value);
		if(text.length() < 2)
		{
			text = "0" + text;
		}

		return text;
	}

	/**
	 * For example, 3725 seconds gives 1 hour, (3725-3600)/60 = 2 minutes and 5 seconds, so the
	 * text is "01:02:05". Negative input shows as 00:00:00.
	 */
	private void formatTime(int seconds)
	{
		if(seconds < 0)
		{
			seconds = 0;
		}

		int hours = seconds / 3600;
		int minutes = (seconds - hours * 3600) / 60;
		seconds = seconds - hours * 3600 - minutes * 60;
		this.timeText = (LotteryManager.twoDigits(hours)) + ":" + (LotteryManager.twoDigits(minutes)) +
				":" + (LotteryManager.twoDigits(seconds));
	}

	/**
	 * Image sets are loaded as a base resource id plus an offset, so each set depends on
	 * consecutive ids. On OutOfMemoryError, initialized stays false, which makes the drawing,
	 * touch and animation methods skip their work, and some bitmaps are recycled before a GC
	 * request.
	 */
	private void initBitmaps()
	{
		Logger2.info("Lottery", "-- 彩票初始化");
		try
		{
			slotTypes = new byte[3];
			resultTypes = new byte[3];
			backgroundBitmap = activity.loadBitmap(R.drawable.lottery_bg);
			cardBackBitmap = activity.loadBitmap(R.drawable.lottery_card_back);
			defaultCardBitmap = activity.loadBitmap(R.drawable.game_poker2);

			numberBitmaps = new Bitmap[11];
			int i;
			for(i = 0; i < 11; ++i)
			{
				// Indices 0 to 9 are digits, found by drawNumber as character minus 48. Index 10
				// is the group separator.
				numberBitmaps[i] = activity.loadBitmap(R.drawable.lottery_number + i);
			}

			smallDigitBitmaps = new Bitmap[10];
			for(i = 0; i < 10; ++i)
			{
				smallDigitBitmaps[i] = activity.loadBitmap(R.drawable.lottery_maxnum + i);
			}

			badgeBitmaps = new Bitmap[9];
			for(i = 0; i < 9; ++i)
			{
				// drawPanel picks badgeBitmaps[betCount - 1], so a badge exists for bet counts 1
				// to 9.
				badgeBitmaps[i] = activity.loadBitmap(R.drawable.ccode2_no + i);
			}

			slotBitmaps = new Bitmap[3];
			for(i = 0; i < 3; ++i)
			{
				slotBitmaps[i] = cardBackBitmap;
			}

			resultBitmaps = new Bitmap[3];
			iconBitmaps = new Bitmap[5];
			for(i = 0; i < 5; ++i)
			{
				iconBitmaps[i] = activity.loadBitmap(R.drawable.lottery_text1 + i);
			}

			// The region matches the board background drawn at 124,44, so a press inside it counts
			// as on the board.
			touchRegion = new TouchRegion(124, 44, 670, 430, new LotteryCallback(this));
			addButton = new StateButton(activity, R.drawable.lottery_add_a, R.drawable.lottery_add_p, 550, 281, new AddBetListener(this));
			closeButton = new StateButton(activity, R.drawable.shop_box_close, 0, 624, 25, new CloseListener(this));
			lotteryButton = new StateButton(activity, R.drawable.lottery_bt, 0, 16, 399, new LotteryButtonListener(this));
			resultView = new LotteryTipAnimation(activity);
			chipView = new CardDealAnim(activity);
			actionPanel = new WinLightEffect(activity);
			// The blink timer drives addButton. AddBetListener restarts it and a press on the
			// board stops it.
			betMenu = new BlinkTimer(addButton);
			timerPanel = new ButtonGlow(activity);
			initialized = true;
			Logger2.info("Lottery", "-- 彩票初始化成功!");
			return;
		}
		catch(OutOfMemoryError e)
		{
			Logger2.info("Lottery", "-- 彩票初始化失败");
			initialized = false;
			active = false;
			ApActivity.recycleBitmap(backgroundBitmap);
			int i;
			if(numberBitmaps != null)
			{
				for(i = 0; i < 11; ++i)
				{
					ApActivity.recycleBitmap(numberBitmaps[i]);
				}

				numberBitmaps = null;
			}

			if(badgeBitmaps != null)
			{
				for(i = 0; i < 9; ++i)
				{
					ApActivity.recycleBitmap(badgeBitmaps[i]);
				}

				badgeBitmaps = null;
			}

			if(addButton != null)
			{
				addButton.release();
				addButton = null;
			}

			System.gc();
		}
	}

	/**
	 * setBetCount(0) must run before setBetType, because setBetType reads betCount to choose the
	 * not-bet text. setBetType also queries my player, so that player must exist.
	 */
	public final void reset()
	{
		pot = 0;
		setTotalBetText(0);
		setResultType(((byte)0));
		int i;
		for(i = 0; i < 3; ++i)
		{
			slotTypes[i] = 0;
			slotBitmaps[i] = cardBackBitmap;
		}

		setBetCount(0);
		setBetType(((byte)0));
		for(i = 0; i < 3; ++i)
		{
			setSlotResult(i, ((byte)0));
		}
	}

	public final void setResultType(byte type)
	{
		if(type > 0 && type <= 7)
		{
			this.resultType = LotteryManager.getCardTypeName(type);
			return;
		}
		else
		{
			this.resultType = "未开奖";
			return;
		}
	}

	/**
	 * Mode 1 passes false to the add button and hides the win light. Mode 2 passes true and
	 * restarts the blink. Both restart the card animation and the result view with their own
	 * index. Any other value is only stored.
	 */
	public final void setMode(int mode)
	{
		switch(mode)
		{
		case 1:
			this.setAddButtonEnabled(false);
			chipView.start();
			resultView.start(0);
			actionPanel.hide();
			break;
		case 2:
			this.setAddButtonEnabled(true);
			chipView.start();
			resultView.start(1);
			betMenu.start();
			break;
		default:
			break;
		}

		this.mode = mode;
	}

	public final void setSlotType(int index, byte type)
	{
		slotTypes[index] = type;
	}

	/**
	 * Builds the text that showToast shows later. bonusShown makes the shared bonus prefix appear
	 * once; for example, gems 2 and extraCoins 100 give "…宝石2枚，金币100". Coin gains are reported
	 * with the player's current total, and any bonus also sends activity action 101. Gems and
	 * extra coins are only looked at when prize is above 0.
	 */
	public final void showResult(int prize, byte cardType, int gems, int extraCoins)
	{
		winAmount = prize;
		if(prize > 0)
		{
			toastMessage = "恭喜您中奖了！中奖牌型：" + LotteryManager.getCardTypeName(cardType) +
				"，获得奖金" + prize;
			GameApplication app = GameApplication.getInstance();
			DCCoin.gain("暗牌对决_彩票", "金币", prize, app.getCoins());
			int bonusShown = 0;
			if(gems > 0)
			{
				toastMessage = (toastMessage) + "，花色完全一致，系统额外赠送宝石" + gems + "枚";
				bonusShown = 1;
			}

			if(extraCoins > 0)
			{
				app = GameApplication.getInstance();
				DCCoin.gain("暗牌对决_彩票_额外赠送", "金币", extraCoins, app.getCoins());
				if(bonusShown == 1)
				{
					toastMessage = (toastMessage) + "，金币" + extraCoins;
				}
				else
				{
					toastMessage = (toastMessage) + "，花色完全一致，系统额外赠送金币" + extraCoins;
					bonusShown = 1;
				}
			}

			if(bonusShown == 1)
			{
				ActivityRequests.getInstance();
				ActivityRequests.sendActivityAction(0, 101);
			}

			actionPanel.show();
			return;
		}
		else
		{
			toastMessage = "很遗憾，您没有中奖，中奖牌型：" + LotteryManager.getCardTypeName(cardType) +
				"，祝君好运！";
			return;
		}
	}

	/**
	 * A null bitmap falls back to the face-down default card.
	 */
	public final void setResultBitmap(int index, Bitmap bmp)
	{
		if(bmp == null)
		{
			this.resultBitmaps[index] = defaultCardBitmap;
			return;
		}
		else
		{
			this.resultBitmaps[index] = bmp;
			return;
		}
	}

	public final void setPot(long total)
	{
		pot = total;
	}

	/**
	 * Draws digit images 23 px apart and puts a 12 px separator after each group of three counted
	 * from the right. For example, 1234567 gets separators after the 1 (6 digits remain) and after
	 * the 4 (3 remain), which reads 1,234,567.
	 */
	public final void drawNumber(long n, int startX, int startY, Canvas canvas, Paint paint)
	{
		if(this.enabled)
		{
			String digits = String.valueOf(n);
			int length = digits.length();
			int i;
			for(i = 0; i < length; ++i)
			{
				int digit = digits.charAt(i) - 48;
				if(digit <= 9)
				{
					activity.getScreenInfo().drawBitmap(numberBitmaps[digit], startX, startY, canvas, paint);
					startX += 23;
					int remaining = length - 1 - i;
					// 每三位数字后绘制一个分隔符
					if(remaining != 0)
					{
						if(remaining % 3 == 0)
						{
							activity.getScreenInfo().drawBitmap(numberBitmaps[10], startX, startY, canvas, paint);
							startX += 12;
						}
					}
				}
			}
		}
	}

	/**
	 * Draws the icon, a bet-count badge when betCount is above 0, and the countdown. The paint's
	 * size, typeface and color are changed here and left that way.
	 */
	public final void drawPanel(Canvas canvas, Paint paint)
	{
		if(this.enabled && this.initialized)
		{
			lotteryButton.draw(canvas, paint);
			if(betCount > 0)
			{
				activity.getScreenInfo().drawBitmap(badgeBitmaps[betCount - 1], 52, 394, canvas, paint);
			}

			paint.setTextSize(ScreenScaler.scaleX(14));
			paint.setTypeface(Typeface.MONOSPACE);
			paint.setColor(0xFFFFD700);
			activity.getScreenInfo().drawText(timeText, 10, 467, canvas, paint);
			timerPanel.draw(canvas, paint);
			actionPanel.draw(canvas, paint);
		}
	}

	public final void setAddButtonEnabled(boolean enabled)
	{
		addButton.setPressed(enabled);
	}

	public final boolean onTouch(int x, int y, boolean down)
	{
		// Only the lottery icon is tested here. Touches on the open board go through handleTouch.
		boolean handled = this.initialized && (lotteryButton.onTouch(x, y, down)) ?  true : false;

		return handled;
	}

	public final void start()
	{
		if(enabled)
		{
			// Mode 0 or failed loading posts the same UI message 25 as the icon listener, instead
			// of opening the board.
			if((this.initialized) && ((this.mode)) != 0)
			{
				actionPanel.hide();
				timerPanel.stop();
				active = true;
			}
			else
			{
				activity.getUiHandler().sendEmptyMessage(25);
			}

		}
	}

	/**
	 * The countdown is right-aligned by moving left 21 px per digit: "9" starts at x 589 and "10"
	 * at x 568. The variable remain is reused afterwards as the card index. Result cards sit 79 px
	 * apart, and the three slot cards above them sit 80 px apart.
	 */
	public final void drawBoard(Canvas canvas, Paint paint)
	{
		if(this.enabled && (this.initialized))
		{
			if(this.active)
			{
				activity.getScreenInfo().drawBitmap(backgroundBitmap, 124, 44, canvas, paint);
				closeButton.draw(canvas, paint);
				addButton.draw(canvas, paint);
				int remain = this.remainSeconds;
				if(enabled)
				{
					String text = String.valueOf(remain);
					int length = text.length();
					paint.setTypeface(Typeface.MONOSPACE);
					paint.setTextSize(ScreenScaler.scaleX(21));
					paint.setColor(-1);
					activity.getScreenInfo().drawText(text, 610 - length * 21, 171, canvas, paint);
				}

				for(remain = 0; remain < 3; ++remain)
				{
					if(resultBitmaps[remain] != null)
					{
						activity.getScreenInfo().drawBitmap(resultBitmaps[remain], remain * 79 + 161, 300, canvas, paint);
					}
					else
					{
						activity.getScreenInfo().drawBitmap(defaultCardBitmap, remain * 79 + 161, 300, canvas, paint);
					}
				}

				paint.setColor(-1);
				paint.setTextSize(ScreenScaler.scaleX(18));
				activity.getScreenInfo().drawText(resultType, 240, 106, canvas, paint);
				activity.getScreenInfo().drawText(this.betTypeText, 240, 284, canvas, paint);
				if(betCount > 0)
				{
					activity.getScreenInfo().drawText(betCountText, 400, 284, canvas, paint);
				}

				paint.setTextSize(ScreenScaler.scaleX(15));
				activity.getScreenInfo().drawText(totalBetText, 468, 315, canvas, paint);
				activity.getScreenInfo().drawText(balanceText, 468, 346, canvas, paint);
				activity.getScreenInfo().drawText(profitText, 468, 376, canvas, paint);
				switch(mode)
				{
				// Mode 1 shows plain card backs in the slots. The pot and its labels appear only
				// while the result view is inactive.
				case 1:
					activity.getScreenInfo().drawBitmap(iconBitmaps[4], 544, 117, canvas, paint);
					if(!chipView.isRunning())
					{
						for(remain = 0; remain < 3; ++remain)
						{
							activity.getScreenInfo().drawBitmap(cardBackBitmap, remain * 80 + 160, 120, canvas, paint);
						}
					}
					else
					{
						chipView.draw(canvas, paint);
					}
					if(!resultView.isActive())
					{
						activity.getScreenInfo().drawBitmap(iconBitmaps[0], 165, 212, canvas, paint);
						this.drawNumber(pot, 260, 224, canvas, paint);
						activity.getScreenInfo().drawBitmap(iconBitmaps[1], 567, 213, canvas, paint);
					}
					else
					{
						resultView.draw(canvas, paint);
					}
					break;
				// Mode 2 shows a slot's own image only where slotTypes is nonzero, and adds the
				// multiplier text next to the pot.
				case 2:
					activity.getScreenInfo().drawBitmap(iconBitmaps[3], 544, 117, canvas, paint);
					if(!chipView.isRunning())
					{
						for(remain = 0; remain < 3; ++remain)
						{
							if(slotTypes[remain] != 0)
							{
								activity.getScreenInfo().drawBitmap(slotBitmaps[remain], remain * 80 + 160, 120, canvas, paint);
							}
							else
							{
								activity.getScreenInfo().drawBitmap(cardBackBitmap, remain * 80 + 160, 120, canvas, paint);
							}
						}
					}
					else
					{
						chipView.draw(canvas, paint);
					}
					if(resultView.isActive())
					{
						resultView.draw(canvas, paint);
					}
					else
					{
						activity.getScreenInfo().drawBitmap(iconBitmaps[0], 165, 212, canvas, paint);
						this.drawNumber(pot, 260, 224, canvas, paint);
						activity.getScreenInfo().drawBitmap(iconBitmaps[2], 567, 213, canvas, paint);
						paint.setTextSize(ScreenScaler.scaleX(20));
						activity.getScreenInfo().drawText(multiplierText, 570, 258, canvas, paint);
					}
					break;
				default:
					break;
				}
			}
		}
	}

	/**
	 * Reads betCount, so set the count first. With no bets, the text depends on whether my player
	 * is in a hand. Otherwise types 1 to 7 give a hand name, any other value gives a fixed
	 * fallback name, and the success line for getBetResultText is rebuilt.
	 */
	public final void setBetType(byte type)
	{
		Logger2.info("Lottery", "---setXZType 000, type = " + type);
		if(betCount == 0)
		{
			if(activity.getTable().getPlayerManager().getMyPlayer().isPlaying())
			{
				betTypeText = "未下注";
				return;
			}
			else
			{
				betTypeText = "未下注，未开始游戏时下注均为明牌下注";
				return;
			}
		}
		else
		{
			Logger2.info("Lottery", "---setXZType 111");
			if(type > 0 && type <= 7)
			{
				betTypeText = LotteryManager.getCardTypeName(type);
			}
			else
			{
				betTypeText = "闷牌";
			}

			betResultText = "下注成功 " + betCount + "次！ 下注牌型：" + betTypeText;
			return;
		}
	}

	public final void setRemainSeconds(int seconds)
	{
		remainSeconds = seconds;
		this.formatTime(remainSeconds);
	}

	/**
	 * Type 0 resets the slot to the default card right away. Other types only take effect when
	 * reloadResultBitmaps runs.
	 */
	public final void setSlotResult(int index, byte type)
	{
		resultTypes[index] = type;
		if(type == 0)
		{
			setResultBitmap(index, ((Bitmap)null));
		}
	}

	/**
	 * While the board is shown, every touch is consumed. A press that misses the add button, the
	 * close button and the board region closes the board, with targets tried in that order.
	 */
	public final boolean handleTouch(int x, int y, boolean down)
	{
		boolean consumed = true;
		if((this.enabled) && (this.initialized) && (this.active))
		{
			if(!addButton.onTouch(x, y, down) && !closeButton.onTouch(x, y, down) && !touchRegion.handleTouch(x, y, down))
			{
				// 点击面板外的区域时关闭面板
				if(down)
				{
					this.close();
				}
			}
		}
		else
		{
			consumed = false;
		}
		return consumed;
	}

	public final void close()
	{
		if((enabled) && (active))
		{
			active = false;
			// Slides the side panel back with no finish callback, reversing what the icon listener
			// started.
			activity.getTable().getSidePanel().start(false, null);
		}
	}

	/**
	 * Only states 0 to 3 set a message. Any other value keeps the previous one.
	 */
	public final void setErrorMessage(byte state)
	{
		switch(state)
		{
		case 0:
			errorMessage = "开奖期间，暂不可下注";
			break;
		case 1:
			errorMessage = "下注未成功";
			break;
		case 2:
			errorMessage = "您的金币不足";
			break;
		case 3:
			errorMessage = "您不是VIP，无法下注";
			break;
		default:
			break;
		}
	}

	public final void setMinCoins(int minCoins)
	{
		this.minCoins = minCoins;
	}

	public final int getMinCoins()
	{
		return minCoins;
	}

	/**
	 * The player's own bought cards; a null bitmap shows the card back.
	 */
	public final void setMyCardBitmap(int index, Bitmap bmp)
	{
		slotBitmaps[index] = (bmp == null) ? cardBackBitmap : bmp;
	}

	/**
	 * Advances the board animations one step for the current mode. Mode 1 also updates the blink
	 * timer, and mode 2 turns the win light instead.
	 */
	public final void resetViews()
	{
		if((this.enabled) && ((this.initialized)))
		{
			switch(mode)
			{
			case 1:
				resultView.advance();
				chipView.update();
				betMenu.update();
				timerPanel.update();
				break;
			case 2:
				resultView.advance();
				chipView.update();
				actionPanel.rotate();
				timerPanel.update();
				break;
			default:
				break;
			}
		}
	}

	public final void setMultiplierText(int multiplier)
	{
		multiplierText = String.valueOf(multiplier);
	}

	/**
	 * Each call takes one second off and stops at zero. In mode 2, reaching 3 seconds left starts
	 * the timer glow.
	 */
	public final void tick()
	{
		if(this.enabled && ((remainSeconds)) > 0)
		{
			-- remainSeconds;
			this.formatTime(remainSeconds);
			if(mode == 2)
			{
				if(remainSeconds == 3)
				{
					timerPanel.start();
				}
			}
		}
	}

	public final Bitmap getSlotBitmap(int index)
	{
		return slotBitmaps[index];
	}

	public final void reloadSlotBitmaps()
	{
		if(this.initialized)
		{
			int i;
			for(i = 0; i < 3; ++i)
			{
				slotBitmaps[i] = activity.loadBitmap(slotTypes[i]);
			}
		}
	}

	public final void setTotalBetText(int total)
	{
		totalBetText = String.valueOf(total);
	}

	public final void reloadResultBitmaps()
	{
		if(this.initialized)
		{
			for(int i = 0; i < 3; ++i)
				resultBitmaps[i] = activity.loadBitmap(resultTypes[i]);
		}
	}

	public final void setCoins(int coins)
	{
		this.coins = coins;
		profitText = String.valueOf(coins);
	}

	public final int getCoins()
	{
		return coins;
	}

	public final void setBalance(int balance)
	{
		this.balance = balance;
		balanceText = String.valueOf(balance);
	}

	public final int getBalance()
	{
		return balance;
	}

	public final void setBetCount(int betCount)
	{
		this.betCount = betCount;
		betCountText = "已下注" + (this.betCount) + "次";
		Logger2.info("Lottery", "setMyXZCounts ," + betCountText);
	}

	public final int getBetCount()
	{
		return betCount;
	}

	public final void setPendingState(int state)
	{
		pendingState = state;
	}

	public final int getPendingState()
	{
		return pendingState;
	}

	public final String getBetResultText()
	{
		return betResultText;
	}

	/**
	 * Toast duration 1 is long and 0 is short, so wins stay on screen longer.
	 */
	public final void showToast()
	{
		if(winAmount > 0)
		{
			Toast.makeText(this.activity, toastMessage, 1).show();
		}
		else
		{
			Toast.makeText(this.activity, toastMessage, 0).show();
		}
	}

	public final String getErrorMessage()
	{
		return errorMessage;
	}

	public final boolean isInitialized()
	{
		return initialized;
	}

	public final boolean isActive()
	{
		return active;
	}

	public final int getMode()
	{
		return mode;
	}
}
