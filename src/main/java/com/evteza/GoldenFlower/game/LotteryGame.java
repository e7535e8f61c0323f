/*
 * Keeps the state and drawing of a card lottery side game: a desk button with countdown and
 * bet-count badge, and a board over the table showing drawn cards, held cards, totals and an
 * add-bet button. Outside code pushes phase, countdown, cards, totals and results through the
 * setters; drawPanel, drawBoard and refreshViews read them each frame, and tick lowers the
 * countdown. Drawing and touch need soundOn and initialized, and the board also needs playing,
 * which startPlay sets and stopPlay clears. initLottery builds bitmaps and widgets once, only
 * outside normal rooms; running out of memory there leaves initialized false.
 */
package com.evteza.GoldenFlower.game;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.widget.Toast;

import com.dataeye.DCCoin;
import com.dataeye.DCEvent;
import com.evteza.GoldenFlower.c.Logger2;
import com.evteza.GoldenFlower.com.GameApplication;
import com.evteza.c.a.ActivityRequests;
import com.kldyj.dz.R;

import java.util.List;

/**
 * 彩票游戏界面。
 * <p>
 * 该类负责彩票面板的绘制与触摸处理。
 */
public final class LotteryGame
{

    /**
     * Source of bitmaps, the presenter that draws, the UI handler and the game table; the
     * listeners reach it through this field.
     */
    GameActivity activity;

    //----------------------------------------------------------------------
    // 游戏资源
    //----------------------------------------------------------------------
    int mode; // 彩票阶段，0 表示未开始

    /**
     * Filled by setPreviewValue, checked by AddBetListener before each bet and quoted in its
     * refusal toast.
     */
    int minBalance;// 投注所需的最低可用资产
    /**
     * Last value given to showResult; above zero, showToast uses the long toast length.
     */
    private int winAmount;
    private String prizeText; // 开奖类型文字
    private Bitmap cardBackBitmap; // 牌背面
    private Bitmap defaultCardBitmap; // 扑克牌正面
    /**
     * Face bitmaps for the held cards; all start as the card back and are replaced by
     * refreshHeldBitmaps.
     */
    private Bitmap[] heldCardBitmaps;
    /**
     * Nine badges; drawPanel shows entry betCount - 1, so bet counts 1 to 9 each have one.
     */
    private Bitmap[] countBitmaps;
    private Bitmap backgroundBitmap; // 背景图片
    /**
     * Five labels drawn by drawBoard: 0 with the balance in both phases, 4 and 1 in phase 1, 3 and
     * 2 in phase 2.
     */
    private Bitmap[] labelBitmaps; // 其他位图
    /**
     * Drawn-card bitmaps; a null entry is drawn as the default card.
     */
    private Bitmap[] slotBitmaps;
    private ImageButton2 lotteryButton; // 桌面彩票按钮
    private ImageButton2 closeButton; // 关闭按钮
    private ImageButton2 addButton; // 加注按钮

    private String betCountText; // 本轮已下注次数
    private String betMessage; // 下注成功提示

    private String betTypeText; // 下注类型

    private String betLimitText; // 下注限制

    private RotatingLight flashAnimation; // 彩票中奖闪烁动画
    private TipFader pokerAnimation; // 提示文字动画
    private ButtonGlow countdownView; // 倒数动画
    private CardFlipper chipAnimation; // 翻牌动画

    /**
     * Blinks the add button; package-visible so the listeners can start and stop it, and advanced
     * by refreshViews only in phase 1.
     */
    LightBlinker bettingPanel; // 加注按钮跳动动画

    //----------------------------------------------------------------------

    private TouchRegion touchArea; // 彩票面板区域
    /**
     * Card values; 0 marks an empty place, which drawBoard shows as a card back.
     */
    private byte[] heldCards; // 手上的牌
    private byte[] slotCards; // 开奖的三张牌
    private String tipText; // 提示文字

    /**
     * Set true in this class only at the end of initLottery, so while it holds, the bitmaps and
     * widgets loaded there exist.
     */
    boolean initialized; // 彩票初始化完毕标记
    private boolean playing; // 是否开始玩彩票
    /**
     * Read once from the application setting at construction.
     */
    boolean soundOn; // 为 false 时不绘制也不响应
    private int countdown; // 倒数时间
    private int betCount; // 下注的次数
    private int totalBet; // 总下注注数
    private int betAmount; // 每注的下注额
    /**
     * Drawn with digit bitmaps by drawNumber in both board phases; reset sets it to 0.
     */
    private long balance; // 显示的金额
    /**
     * AddBetListener creates it on first use and appends Integer bet amounts; it stays null until
     * then.
     */
    List pendingBets; // 下注列表

    private String totalText; // 累计下注总数
    private String totalBetText; // 累计下注总额
    private String betAmountText; // 每注下注额
    private String timeText; // 显示时间的字符串

    private Bitmap[] chipBitmaps; // 筹码图片
    private Bitmap[] digitBitmaps; // 数字图片

    /**
     * Only stored and returned here.
     */
    private int retryCount; // 重试次数

    /**
     * Builds lottery resources only when the room is not a normal room; in a normal room the draw,
     * refresh and touch methods that check initialized do nothing.
     */
    public LotteryGame(GameActivity activity)
    {
        this.activity = activity;
        this.initialized = false;
        this.playing = false;
        this.soundOn = GameApplication.getInstance().soundOn();
        pendingBets = null;

        this.mode = 0; // 初始化为0

        if (!activity.isNormalRoom())
        {
            Logger2.info("gameLottery", "-- 彩票初始化开始");
            initLottery(); // 初始化彩票游戏
        } else
        {
            Logger2.info("gameLottery", "-- 彩票不初始化");
            initialized = false;
            playing = false;
        }

    }

    /**
     * 返回牌型的字符串描述。
     *
     * @param cardType 牌型号（1-7）
     * @return 牌型描述
     */
    private static String cardTypeName(byte cardType)
    {
        // Maps types 1 to 7 to a name; the char literals '\1' to '\7' equal those byte values, and
        // any other value returns null, which is why setPrizeType and setBetType check the range
        // first.
        String result = null;
        switch (cardType)
        {
            case '\1':
                result = "散牌";
                break;
            case '\2':
                result = "对子";
                break;
            case '\3':
                result = "顺子";
                break;
            case '\4':
                result = "同花";
                break;
            case '\5':
                result = "顺金";
                break;
            case '\6':
                result = "豹子";
                break;
            case '\7':
                result = "特殊牌235";
                break;
        }
        return result;
    }

    /**
     * 将给定的整数格式化为两位数字字符串，不足两位的前面补0，60及以上显示为00。
     *
     * @param value 原始数值
     * @return 两位字符串表示
     */
    private static String formatTwoDigits(int value)
    {
        // Values of 60 and up become 0, then a single digit gets a leading zero: 5 gives "05", 42
        // gives "42", 75 gives "00".
        if (value >= 60)
        {
            value = 0;
        }
        String result = String.valueOf(value);
        if (result.length() < 2)
        {
            result = "0" + result;
        }
        return result;
    }

    /**
     * 根据秒数更新时间显示文字。
     *
     * @param totalSeconds 总秒数
     */
    private void updateTimeText(int totalSeconds)
    {

        // Negative input shows as zero. For example 3725 gives hours 1, minutes (3725 - 3600) / 60
        // = 2 and seconds 125 - 120 = 5, so "01:02:05"; hours of 60 or more show as "00" through
        // formatTwoDigits.
        if (totalSeconds < 0)
        {
            totalSeconds = 0;
        }
        int hours = totalSeconds / 3600;
        int minutes = (totalSeconds - hours * 3600) / 60;
        int seconds = totalSeconds - hours * 3600 - minutes * 60;
        timeText = formatTwoDigits(hours) + ":" + formatTwoDigits(minutes) + ":"
                + formatTwoDigits(seconds);
    }

    /**
     * 初始化彩票资源。
     */
    private void initLottery()
    {
        // Loads every bitmap and builds the buttons, touch region and animations; initialized
        // becomes true only if all of it finishes without an OutOfMemoryError.
        Logger2.info("Lottery", "-- 彩票初始化");
        try
        {
            heldCards = new byte[3];
            slotCards = new byte[3];

            backgroundBitmap = activity.loadBitmap(R.drawable.lottery_bg);
            cardBackBitmap = activity.loadBitmap(R.drawable.lottery_card_back);
            defaultCardBitmap = activity.loadBitmap(R.drawable.game_poker2);

            // Eleven digit images: 0 to 9, plus index 10, which drawNumber uses as the group
            // separator; the loops here expect consecutive drawable ids after each first resource.
            digitBitmaps = new Bitmap[0xb];
            for (int i = 0; i < 11; i++)
            {
                digitBitmaps[i] = activity.loadBitmap(R.drawable.lottery_num_0 + i);
            }

            chipBitmaps = new Bitmap[10];
            for (int j = 0; j < 10; j++)
            {
                chipBitmaps[j] = activity.loadBitmap(R.drawable.chip_1 + j);
            }

            countBitmaps = new Bitmap[9];
            for (int k = 0; k < 9; k++)
            {
                countBitmaps[k] = activity.loadBitmap(R.drawable.bt_xzxz_1 + k);
            }

            // Held cards start face down; refreshHeldBitmaps replaces them with faces.
            heldCardBitmaps = new Bitmap[3];
            for (int l = 0; l < 3; l++)
            {
                heldCardBitmaps[l] = cardBackBitmap;
            }

            // Slot bitmaps start null, which drawBoard draws as the default card.
            slotBitmaps = new Bitmap[3];
            labelBitmaps = new Bitmap[5];
            for (int i1 = 0; i1 < 5; i1++)
            {
                labelBitmaps[i1] = activity.loadBitmap(R.drawable.lottery_tip_1 + i1);
            }

            // The board's touch region starts at 124,44, where drawBoard draws the background; a
            // press inside it starts the add-button blink through BettingPanelListener.
            touchArea = new TouchRegion(124, 44, 670, 430, new BettingPanelListener(this));
            addButton = new ImageButton2(activity, R.drawable.lottery_add_a,
                    R.drawable.lottery_add_p, 0, 550, 281, new AddBetListener(this));
            closeButton = new ImageButton2(activity, R.drawable.shop_box_close, 0, 0, 624,
                    25, new CloseLotteryListener(this));
            lotteryButton = new ImageButton2(activity, R.drawable.lottery_bt, 0, 0, 149, 337,
                    new LotteryButtonListener(this));
            pokerAnimation = new TipFader(activity);
            chipAnimation = new CardFlipper(activity);
            flashAnimation = new RotatingLight(activity);
            // The blinker wraps the add button, so it has to be built after addButton.
            bettingPanel = new LightBlinker(addButton);
            countdownView = new ButtonGlow(activity);
            // Set last, so a failure in any earlier load leaves it false.
            initialized = true;
            Logger2.info("Lottery", "-- 彩票初始化成功!");
        } catch (OutOfMemoryError e)
        {
            Logger2.info("Lottery", "-- 彩票初始化失败");
            initialized = false;
            playing = false;
            GameActivity.recycleBitmap(backgroundBitmap);
            if (digitBitmaps != null)
            {
                for (int j1 = 0; j1 < 11; j1++)
                {
                    GameActivity.recycleBitmap(digitBitmaps[j1]);
                }
                digitBitmaps = null;
            }
            if (countBitmaps != null)
            {
                for (int k1 = 0; k1 < 9; k1++)
                {
                    GameActivity.recycleBitmap(countBitmaps[k1]);
                }
                countBitmaps = null;
            }
            if (addButton != null)
            {
                addButton.recycle();
                addButton = null;
            }
            System.gc();
        }
    }

    /**
     * 重置彩票所有界面元素到初始状态。
     */
    public final void reset()
    {
        // Needs a successful initLottery, since it writes the card arrays. It clears the balance,
        // totals, prize text and bet count, turns held cards face down and empties each slot to
        // the default card; setBetCount(0) runs before setBetType so the bet-type text takes its
        // no-bet form.
        balance = 0L;
        setTotalText(0);
        setPrizeType((byte) 0);
        for (int i = 0; i < 3; i++)
        {
            heldCards[i] = 0;
            heldCardBitmaps[i] = cardBackBitmap;
        }
        setBetCount(0);
        setBetType((byte) 0);
        for (int j = 0; j < 3; j++)
        {
            setSlotCard(j, (byte) 0);
        }
    }

    /**
     * 根据开奖类型设置开奖文字描述。
     *
     * @param type 牌型号（1-7，其他表示未开奖）
     */
    public final void setPrizeType(byte type)
    {
        // Types outside 1 to 7, including the 0 passed by reset, show the not-drawn text.
        if (type > 0 && type <= 7)
        {
            prizeText = cardTypeName(type);
        } else
        {
            prizeText = "未开奖";
        }
    }

    /**
     * 切换彩票的显示阶段。
     *
     * @param newMode 阶段编号（0、1、2）
     */
    public final void setPlayMode(int newMode)
    {
        // Phase 1 unlocks the add button through setAddEnabled(false), resets the flip animation,
        // shows tip 0 and hides the win flash; phase 2 locks the button, shows tip 1 and stops the
        // blink. Phase 0 and any other value change nothing but mode.
        switch (newMode)
        {
            case 0:
            default:
                break;
            case 1:
                setAddEnabled(false);
                chipAnimation.reset();
                pokerAnimation.show(0);
                flashAnimation.hide();
                break;
            case 2:
                setAddEnabled(true);
                chipAnimation.reset();
                pokerAnimation.show(1);
                bettingPanel.stop();
                break;
        }
        mode = newMode;
    }

    /**
     * 设置手牌。
     *
     * @param index 手牌位置索引
     * @param card  卡牌值
     */
    public final void setHeldCard(int index, byte card)
    {
        // Only stores the value; the face bitmap changes when refreshHeldBitmaps runs.
        heldCards[index] = card;
    }

    /**
     * 设置开奖结果信息，中奖时上报统计并播放闪烁动画。
     *
     * @param winAmount 中奖金额（0表示未中奖）
     * @param cardType  中奖牌型
     * @param heartCount 额外赠送的宝石数
     * @param diamondCount 额外赠送的金币数
     */
    public final void showResult(int winAmount, byte cardType, int heartCount, int diamondCount)
    {

        // Builds resultMessage for showToast and, on a win, reports the gain and starts the flash.
        // For example, heartCount 2 and diamondCount 500 append the gem text and then the short
        // coin text, because addGemFlag is already set, and one activity action is sent.
        this.winAmount = winAmount;
        if (winAmount > 0)
        {
            resultMessage = "恭喜您中奖了！中奖牌型：" + cardTypeName(cardType) + "，获得奖金" + winAmount;
            boolean addGemFlag = false;

            // Analytics records the win against the current coin total.
            DCCoin.gain("普通场_彩票中奖", "金币", winAmount, GameApplication.getInstance().getCoins());
            if (heartCount > 0)
            {
                resultMessage = resultMessage + "，花色完全一致，系统额外赠送宝石" + heartCount + "枚";
                addGemFlag = true;
            }

            if (diamondCount > 0)
            {
                DCCoin.gain("普通场_彩票_额外赠送", "金币", diamondCount,
                        GameApplication.getInstance().getCoins());

                if (addGemFlag == true)
                {
                    resultMessage = resultMessage + "，金币" + diamondCount;
                } else
                {
                    resultMessage = resultMessage + "，花色完全一致，系统额外赠送金币" + diamondCount;
                    addGemFlag = true;
                }
            }

            // Sent once when either extra is above zero.
            if (addGemFlag == true)
            {
                ActivityRequests.getInstance();
                ActivityRequests.sendActivityAction(0, 101);
            }
            flashAnimation.show();
        } else
        {
            // A loss leaves the flash animation untouched.
            resultMessage = "很遗憾，您没有中奖，中奖牌型：" + cardTypeName(cardType) + "，祝君好运！";
        }
    }

    /**
     * Written only by showResult and read by showToast, so showResult has to run before showToast.
     */
    private String resultMessage; // 开奖结果信息

    /**
     * 设置开奖槽某一位置的卡牌显示位图。
     *
     * @param index 槽位索引（0-2）
     * @param bitmap 卡牌位图，null时使用默认牌图
     */
    public final void setSlotBitmap(int index, Bitmap bitmap)
    {
        // Null picks the default card, as setSlotCard does for card 0.
        if (bitmap == null)
        {
            slotBitmaps[index] = defaultCardBitmap;
        } else
        {
            slotBitmaps[index] = bitmap;
        }
    }

    /**
     * 设置面板上显示的金额。
     */
    public final void setBalance(long value)
    {
        balance = value;
    }

    /**
     * 绘制数字，每三位数字之间加上分隔符。
     *
     * @param value  数值
     * @param x      起始横坐标
     * @param y      起始纵坐标
     * @param canvas 画布
     * @param paint  画笔
     */
    public final void drawNumber(long value, int x, int y, Canvas canvas, Paint paint)
    {
        // Draws each decimal digit 23 px apart and a separator image, advancing 12, after every
        // digit that leaves a non-zero multiple of three still to draw. For example, 1234567 has
        // length 7: separators follow index 0 (6 left) and index 3 (3 left), drawing 1,234,567.
        if (soundOn)
        {
            String valueStr = String.valueOf(value);
            int length = valueStr.length();
            for (int index = 0; index < length; index++)
            {
                // Subtracting 48, the code of '0', turns the character into its digit value.
                int digit = valueStr.charAt(index) - 48;
                if (digit <= 9)
                {
                    activity.getPresenter().drawBitmap(digitBitmaps[digit], x, y, canvas, paint);
                    x += 23;
                    int remainingDigits = length - 1 - index;
                    if (remainingDigits != 0 && remainingDigits % 3 == 0)
                    {
                        activity.getPresenter().drawBitmap(digitBitmaps[10], x, y, canvas, paint);
                        x += 12;
                    }
                }
            }
        }
    }

    /**
     * 绘制桌面上的彩票按钮与倒计时。
     */
    public final void drawPanel(Canvas canvas, Paint paint)
    {
        // The badge needs betCount from 1 to 9 to index countBitmaps; the time text comes from
        // setCountdown or tick, and the glow and flash are drawn after the button.
        if (soundOn && initialized)
        {
            lotteryButton.draw(canvas, paint);
            if (betCount > 0)
            {
                activity.getPresenter().drawBitmap(countBitmaps[betCount - 1], 185.0F, 333.0F, canvas,
                        paint);
            }
            paint.setTextSize(ScreenScaler.scaleX(14));
            paint.setColor(-10496);
            activity.getPresenter().drawText(timeText, 142.0F, 411.0F, canvas, paint);
            countdownView.draw(canvas, paint);
            flashAnimation.draw(canvas, paint);
        }
    }

    /**
     * 设置加注按钮的锁定状态。
     */
    public final void setAddEnabled(boolean disabled)
    {
        // The argument goes straight to setLocked, so true locks the button and false unlocks it.
        addButton.setLocked(disabled);
    }

    /**
     * 处理主面板的触摸事件。
     *
     * @param x      触摸横坐标
     * @param y      触摸纵坐标
     * @param pressed 是否按下
     * @return true表示事件已处理
     */
    public final boolean handleTouch(int x, int y, boolean pressed)
    {
        boolean handled = false;
        // Only the desk lottery button is tested; initialized is checked first because the button
        // exists only after initLottery. A hit logs an analytics event and returns true.
        if (initialized && lotteryButton.handleTouch(x, y, pressed))
        {
            DCEvent.onEvent("普通场_桌面彩票");
            handled = true;
        }
        return handled;
    }

    /**
     * 开始玩彩票（显示面板）。
     */
    public final void startPlay()
    {
        if (soundOn)
        {
            // Opens the board only after a phase has begun; otherwise it posts UI message 25, as a
            // desk-button click does. Opening hides the win flash and stops the countdown glow.
            if (initialized && mode != 0)
            {
                flashAnimation.hide();
                countdownView.stop();
                playing = true;
                return;
            }
            activity.getUiHandler().sendEmptyMessage(25);
        }
    }

    /**
     * 设置下注类型文字。
     *
     * @param type 牌型号（1-7）
     */
    public final void setBetType(byte type)
    {
        Logger2.info("Lottery", "---setXZType 000, type = " + type);
        // With no bets the text depends on whether seat 0 is in a game, and betMessage keeps its
        // old value; with bets, types outside 1 to 7 get the fallback text and betMessage is
        // rebuilt with the count.
        if (betCount == 0)
        {
            // 如果下注次数为0，判断是何种情况导致
            if (activity.getGameTable().getSeatManager().getSeat(0).isInGame())
            {
                betTypeText = "未下注";
            } else
            {
                betTypeText = "未下注，未开始游戏时下注均为明牌下注";
            }
        } else
        {
            Logger2.info("Lottery", "---setXZType 111");
            if (type > 0 && type <= 7)
            {
                betTypeText = cardTypeName(type);
            } else
            {
                betTypeText = "闷牌";
            }
            betMessage = "下注成功 " + betCount + "次！ 下注牌型：" + betTypeText;
        }
    }

    /**
     * 设置倒计时显示秒数。
     */
    public final void setCountdown(int seconds)
    {
        // Stores the seconds and rebuilds the desk time text; it does not start the countdown
        // glow, which only tick does.
        countdown = seconds;
        updateTimeText(seconds); // 更新时间文字
    }

    /**
     * 设置卡槽中某个位置的牌。
     *
     * @param index 槽位索引（0-2）
     * @param card  卡牌值
     */
    public final void setSlotCard(int index, byte card)
    {
        slotCards[index] = card;
        // A zero card also resets that slot's bitmap to the default card; other values keep the
        // old bitmap until refreshSlotBitmaps runs.
        if (card == 0)
        {
            setSlotBitmap(index, null);
        }
    }

    /**
     * 绘制彩票面板（包括开奖牌、金额、下注信息等）。
     */
    public final void drawBoard(Canvas canvas, Paint paint)
    {
        // Draws only while the board is open. Phase 1 shows card backs and the balance, phase 2
        // held-card faces, the balance and the bet limit; in both, an active flip or tip animation
        // draws in place of the cards or the labels, and phase 0 draws only the shared parts.
        if (soundOn && initialized && playing)
        {
            activity.getPresenter().drawBitmap(backgroundBitmap, 124.0F, 44.0F, canvas, paint);
            closeButton.draw(canvas, paint);
            addButton.draw(canvas, paint);
            int timeLeft = countdown;
            if (soundOn)
            {
                String timeStr = String.valueOf(timeLeft);
                int digitCount = timeStr.length();
                paint.setTypeface(Typeface.MONOSPACE);
                paint.setTextSize(ScreenScaler.scaleX(21));
                paint.setColor(-1);
                // Right-aligns the countdown on a 21-unit monospace step: 15 has two digits, so x
                // = 610 - 42 = 568, and 5 gives 589.
                activity.getPresenter().drawText(timeStr, 610 - digitCount * 21, 171.0F, canvas, paint);
            }
            for (int slotIndex = 0; slotIndex < 3; slotIndex++)
            {
                if (slotBitmaps[slotIndex] != null)
                {
                    // Slots sit 79 apart from x 161, at 161, 240 and 319.
                    activity.getPresenter().drawBitmap(slotBitmaps[slotIndex], slotIndex * 79 + 161, 300.0F,
                            canvas, paint);
                } else
                {
                    activity.getPresenter().drawBitmap(defaultCardBitmap, slotIndex * 79 + 161, 300.0F,
                            canvas, paint);
                }
            }
            paint.setColor(-1);
            paint.setTextSize(ScreenScaler.scaleX(18));
            activity.getPresenter().drawText(prizeText, 240.0F, 106.0F, canvas, paint);
            activity.getPresenter().drawText(betTypeText, 240.0F, 284.0F, canvas, paint);
            // The count text appears only once a bet has been made.
            if (betCount > 0)
            {
                activity.getPresenter().drawText(betCountText, 400.0F, 284.0F, canvas, paint);
            }

            paint.setTextSize(ScreenScaler.scaleX(15));

            activity.getPresenter().drawText(totalText, 468.0F, 315.0F, canvas, paint);
            activity.getPresenter().drawText(betAmountText, 468.0F, 346.0F, canvas, paint);
            activity.getPresenter().drawText(totalBetText, 468.0F, 376.0F, canvas, paint);
            switch (mode)
            {
                case 1:
                    activity.getPresenter().drawBitmap(labelBitmaps[4], 544.0F, 117.0F, canvas, paint);
                    if (!chipAnimation.isActive())
                    {
                        for (int cardIndex = 0; cardIndex < 3; cardIndex++)
                        {
                            activity.getPresenter().drawBitmap(cardBackBitmap, cardIndex * 80 + 160, 120.0F,
                                    canvas, paint);
                        }
                    } else
                    {
                        chipAnimation.draw(canvas, paint);
                    }
                    if (!pokerAnimation.isActive())
                    {
                        activity.getPresenter().drawBitmap(labelBitmaps[0], 165.0F, 212.0F, canvas, paint);
                        drawNumber(balance, 260, 224, canvas, paint);
                        activity.getPresenter().drawBitmap(labelBitmaps[1], 567.0F, 213.0F, canvas, paint);
                        break;
                    }
                    pokerAnimation.draw(canvas, paint);
                    break;
                case 2:
                    activity.getPresenter().drawBitmap(labelBitmaps[3], 544.0F, 117.0F, canvas, paint);
                    if (!chipAnimation.isActive())
                    {
                        for (int cardIndex = 0; cardIndex < 3; cardIndex++)
                        {
                            // Non-zero cards show the face set by refreshHeldBitmaps; empty places
                            // show the back.
                            if (heldCards[cardIndex] != 0)
                            {
                                activity.getPresenter().drawBitmap(heldCardBitmaps[cardIndex],
                                        cardIndex * 80 + 160, 120.0F, canvas, paint);
                                continue;
                            }
                            activity.getPresenter().drawBitmap(cardBackBitmap, cardIndex * 80 + 160, 120.0F,
                                    canvas, paint);
                        }
                    } else
                    {
                        chipAnimation.draw(canvas, paint);
                    }

                    if (!pokerAnimation.isActive())
                    {
                        activity.getPresenter().drawBitmap(labelBitmaps[0], 165.0F, 212.0F, canvas, paint);
                        drawNumber(balance, 260, 224, canvas, paint);
                        activity.getPresenter().drawBitmap(labelBitmaps[2], 567.0F, 213.0F, canvas, paint);
                        paint.setTextSize(ScreenScaler.scaleX(20));
                        activity.getPresenter().drawText(betLimitText, 570.0F, 258.0F, canvas, paint);
                        break;
                    }
                    pokerAnimation.draw(canvas, paint);
                    break;
            }
        }
    }

    /**
     * 处理彩票面板的触摸事件。
     *
     * @param x      触摸横坐标
     * @param y      触摸纵坐标
     * @param pressed 是否按下
     * @return true表示事件已处理
     */
    public final boolean handleBoardTouch(int x, int y, boolean pressed)
    {
        // While the board is open it consumes every touch: the add button, the close button and
        // then the board region are tried in turn, each only if the earlier ones did not take it,
        // and a press that none takes closes the board. When closed it returns false so other
        // handlers can take the touch.
        boolean handled = true;
        if (soundOn && initialized && playing)
        {
            if (!addButton.handleTouch(x, y, pressed) && !closeButton.handleTouch(x, y, pressed)
                    && !touchArea.handleTouch(x, y, pressed) && pressed)
            {
                stopPlay();
            }
        } else
        {
            handled = false;
        }
        return handled;
    }

    /**
     * 停止彩票游戏，关闭彩票界面。
     */
    public final void stopPlay()
    {
        // Runs only while the board is open; it clears playing first, then starts the info layer
        // with false and no callback.
        if (soundOn && playing)
        {
            playing = false;
            activity.getGameTable().getInfoLayer().start(false, null);
        }
    }

    /**
     * 根据提示消息代码设置提示文字。
     *
     * @param code 0开奖期间不可下注, 1下注未成功, 2金币不足, 3非VIP不可下注
     */
    public final void setTipMessage(byte code)
    {
        // Codes other than 0 to 3 leave the previous tip unchanged.
        switch (code)
        {
            case 0:
                tipText = "开奖期间，暂不可下注";
                break;

            case 1:
                tipText = "下注未成功";
                break;

            case 2:
                tipText = "您的金币不足";
                break;

            case 3:
                tipText = "您不是VIP，无法下注";
                break;
        }
    }

    /**
     * 设置投注所需的最低可用资产。
     */
    public final void setPreviewValue(int value)
    {
        minBalance = value;
    }

    /**
     * 更新彩票相关动画。
     */
    public final void refreshViews()
    {
        // Phase 1 advances the add-button blink and phase 2 the win flash instead; both advance
        // the tip, flip and countdown glow. Other phases advance nothing.
        if (soundOn && initialized)
        {
            switch (mode)
            {
                case 1:
                    pokerAnimation.update();
                    chipAnimation.update();
                    bettingPanel.update();
                    countdownView.update();
                    break;
                case 2:
                    pokerAnimation.update();
                    chipAnimation.update();
                    flashAnimation.update();
                    countdownView.update();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 设置下注限制显示值（整数转字符串）。
     */
    public final void setBetLimitText(int value)
    {
        betLimitText = String.valueOf(value);
    }

    /**
     * 获取手牌中指定索引的牌位图。
     *
     * @param index 手牌索引（0-2）
     * @return 对应的卡牌位图
     */
    public final Bitmap getCardBitmap(int index)
    {
        return heldCardBitmaps[index];
    }

    /**
     * 减少倒计时并更新界面。
     */
    public final void tick()
    {
        // Counts down to 0 and stops there, refreshing the time text each step. In phase 2 the
        // glow starts when a step lands on 3, e.g. 4 to 3; a countdown set straight to 3 does not
        // start it.
        if (soundOn && countdown > 0)
        {
            countdown--;
            updateTimeText(countdown);
            if (mode == 2 && countdown == 3)
            {
                countdownView.start();
            }
        }
    }

    /**
     * 刷新手牌位图列表。
     */
    public final void refreshHeldBitmaps()
    {
        // Gated by initialized because the arrays exist only after initLottery; call it after
        // setHeldCard to show new faces.
        if (initialized)
        {
            for (int i = 0; i < 3; i++)
            {
                heldCardBitmaps[i] = activity.getCardBitmap(heldCards[i]);
            }
        }
    }

    /**
     * 设置累计下注总数文字。
     */
    public final void setTotalText(int value)
    {
        totalText = String.valueOf(value);
    }

    /**
     * 刷新开奖槽卡牌位图。
     */
    public final void refreshSlotBitmaps()
    {
        // Works like refreshHeldBitmaps, for the drawn cards set by setSlotCard.
        if (initialized)
        {
            for (int i = 0; i < 3; i++)
            {
                slotBitmaps[i] = activity.getCardBitmap(slotCards[i]);
            }
        }
    }

    /**
     * 设置总下注注数（同时更新文字）。
     */
    public final void setTotalBet(int value)
    {
        totalBet = value;
        totalBetText = String.valueOf(value);
    }

    /**
     * 获取总下注注数。
     */
    public final int getTotalBet()
    {
        return totalBet;
    }

    /**
     * 设置每注的下注额（同时更新文字）。
     */
    public final void setBetAmount(int value)
    {
        betAmount = value;
        betAmountText = String.valueOf(value);
    }

    /**
     * 获取每注下注额。
     */
    public final int getBetAmount()
    {
        return betAmount;
    }

    /**
     * 设置本人已下注次数，并更新已下注文字。
     */
    public final void setBetCount(int value)
    {
        betCount = value;
        // drawBoard shows this text only when the count is above 0.
        betCountText = "已下注" + betCount + "次";
        Logger2.info("Lottery", "setMyXZCounts ," + betCountText);
    }

    /**
     * 获取本人已下注次数。
     */
    public final int getBetCount()
    {
        return betCount;
    }

    /**
     * 设置重试次数计数。
     */
    public final void setRetryCount(int value)
    {
        retryCount = value;
    }

    /**
     * 获取重试次数计数。
     */
    public final int getRetryCount()
    {
        return retryCount;
    }

    /**
     * 获取下注结果消息字符串。
     */
    public final String getBetMessage()
    {
        return betMessage;
    }

    /**
     * 显示开奖结果Toast（中奖时长 Toast，未中奖时短 Toast）。
     */
    public final void showToast()
    {
        // Reads winAmount and resultMessage left by the last showResult call.
        if (winAmount > 0)
        {
            Toast.makeText(activity, resultMessage, 1).show();
        } else
        {
            Toast.makeText(activity, resultMessage, 0).show();
        }
    }

    /**
     * 获取提示文字内容。
     */
    public final String getTipText()
    {
        return tipText;
    }

    /**
     * 彩票是否已初始化完成。
     */
    public final boolean isInitialized()
    {
        return initialized;
    }

    /**
     * 彩票是否正在游玩状态。
     */
    public final boolean isPlaying()
    {
        return playing;
    }

    /**
     * 获取当前显示阶段。
     */
    public final int getMode()
    {
        return mode;
    }

    /**
     * 获取下注缓冲队列。
     */
    public final List getPendingBets()
    {
        return pendingBets;
    }

    /**
     * 清空下注缓冲队列。
     */
    public final void clearPendingBets()
    {
        // Empties the list but keeps it; a null list is left as is.
        if (pendingBets != null)
        {
            pendingBets.clear();
        }
    }

    // 开奖数据：入场金币、玩家与展示金币、开奖牌型、总金币、中奖金币与中奖人数
    private int entryGold;
    private int userGold;
    private int shownGold;
    private byte resultType;
    private long totalGold;
    private long winGold;
    private int winIndex;

    public final void setEntryGold(int entryGold)
    {
        this.entryGold = entryGold;
    }

    public final void setUserGold(int userGold)
    {
        this.userGold = userGold;
    }

    public final void setShownGold(int shownGold)
    {
        this.shownGold = shownGold;
    }

    public final void setResultType(byte resultType)
    {
        this.resultType = resultType;
    }

    public final byte getResultType()
    {
        return resultType;
    }

    public final void setTotalGold(long totalGold)
    {
        this.totalGold = totalGold;
    }

    public final void setWinGold(long winGold)
    {
        this.winGold = winGold;
    }

    public final void setWinIndex(int winIndex)
    {
        this.winIndex = winIndex;
    }

    /**
     * True when this draw has winners.
     */
    public final boolean isBigWin()
    {
        return winIndex > 0;
    }

    /**
     * The left value is the player's gold from setUserGold, and getRightValue returns the shown
     * gold from setShownGold.
     */
    public final int getLeftValue()
    {
        return userGold;
    }

    public final int getRightValue()
    {
        return shownGold;
    }
}
