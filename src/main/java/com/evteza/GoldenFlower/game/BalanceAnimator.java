/*
 * Animates the end-of-round payout over 49 eased frames toward fixed per-seat targets. setup sorts
 * the result array into winners. With one winner it moves the betting manager's anchor from (242,
 * 120) toward that seat. With several it takes chip sprites from the betting manager's list,
 * shares them out in proportion to each win and offsets them toward each winner's seat. start runs
 * the single-winner path directly for a given seat. update advances one frame per call; when the
 * frames run out it stops and sets the game end view's state, 3 when seat 0 won.
 */
package com.evteza.GoldenFlower.game;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.evteza.GoldenFlower.c.Logger2;

/**
 * <br>类功能描述:结算动画
 *
 */
public final class BalanceAnimator
{

    /**
     * 可用的赢金面板目标点的X坐标
     */
    public final int[] targetX =
    { 240, 15, 35, 454, 474 };

    /**
     * 可用的赢金面板目标点的Y坐标
     */
    public final int[] targetY =
    { 250, 240, 68, 68, 240 };

    /** 总帧数 **/
    public final int totalFrames = 50;

    /** 缓冲数组 **/
    private float[] easing;

    /** 获胜玩家数量 **/
    private int winnerCount;
    /** 获胜玩家的座位 **/
    private int[] winnerSeats;
    /** 筹码总数 **/
    private int chipTotal;

    /** 各赢家分得的筹码数量 **/
    private int[] chipsPerWinner;

    // 各赢家的筹码精灵
    private ChipSprite[][] chipSprites;

    /** 所在游戏的游戏者界面 **/
    private GameActivity activity;

    // 当前动画帧数
    private int frame;

    // 动画是否正在进行
    private boolean running = false;

    /**
     * 获胜的座位ID
     */
    private int winnerIndex;
    
    /**
     * 是否直接获得赢金
     */
    private boolean directWin = false;
    
    /**
     * 赢金的是否为自己
     */
    private boolean winnerIsMe = false;
    
    /**
     * 开始直接赢金动画时 getGameDialogs().show(11) 的返回值
     */
    private int duration;

    /**
     * 构造器
     * 
     * @param act
     *            所在游戏的游戏者界面
     */
    public BalanceAnimator(GameActivity act)
    {
        this.activity = act;

        // 缓冲动画
        this.running = false;
        // Holds one value per moving frame (49 for 50 total frames), because update advances frame
        // from 1 to totalFrames - 1 and reads easing[frame - 1].
        this.easing = new float[totalFrames - 1];
        for (int i = 1; i < totalFrames; i++)
        {
            float ratio = i / (float) totalFrames;
            // Ease-out curve 1 - (1 - t)^2: fast at first, slowing near the end. For i = 25, t =
            // 0.5 gives 0.75. For the last entry, i = 49, t = 0.98 gives 0.9996, so the final
            // position stops just short of the target and the int cast can leave it a pixel off
            // (0.9996 * 212 = 211.9, truncated to 211).
            easing[i - 1] = 1 - (1 - ratio) * (1 - ratio);
        }
    }

    /**
     * 每帧更新动画
     */
    public final void update()
    {
        if (this.running)
        {
            // The single-winner path moves the betting manager's anchor; the multi-winner path
            // offsets each winner's chip sprites.
            if (this.directWin)
            {
                if (this.frame < this.totalFrames - 1)
                {
                    this.frame++;
                    // Interpolates from (242, 120) to the winner's target: with winnerIndex 3 at
                    // frame 25, x = (int)(0.75 * 212) + 242 = 401 and y = (int)(0.75 * -52) + 120
                    // = 81.
                    int x = (int) (this.easing[this.frame - 1] * (this.targetX[this.winnerIndex] - 242)) + 242;
                    int y = (int) (this.easing[this.frame - 1] * (this.targetY[this.winnerIndex] - 120)) + 120;
                    this.activity.getGameTable().getBettingManager().setAnchor(x, y);
                }
                else
                {
                    // The call after the last eased frame stops the animation and hands over to
                    // the game end view: state 3 when seat 0 won, otherwise 2.
                    this.running = false;
                    if(true == this.winnerIsMe)
                    {
                    	this.activity.getGameTable().getGameEndView().setState(3);
                    }
                    else
                    {
                    	this.activity.getGameTable().getGameEndView().setState(2);
                    }
                }
            }
            else
            {
                if (this.frame < this.totalFrames - 1)
                {
                    this.frame++;
                    for (int w = 0; w < this.winnerCount; w++)
                    {
                        // No 242/120 base is added here; only the eased difference is passed, and
                        // every sprite of winner w gets the same offset.
                        int x = (int) (this.easing[this.frame - 1] * (this.targetX[this.winnerSeats[w]] - 242));
                        int y = (int) (this.easing[this.frame - 1] * (this.targetY[this.winnerSeats[w]] - 120));
                        for (int i = 0; i < chipsPerWinner[w]; i++)
                        {
                            chipSprites[w][i].setOffset(x, y);
                        }
                    }
                }
                else
                {
                    this.running = false;
                    if(true == this.winnerIsMe)
                    {
                    	this.activity.getGameTable().getGameEndView().setState(3);
                    }
                    else
                    {
                    	// Ends as in the single-winner path, but with state 4 instead of 2 when
                    	// seat 0 did not win.
                    	this.activity.getGameTable().getGameEndView().setState(4);
                    }
                }
            }
        }
    }

    // 直接赢金
    public final void start(int winner)
    {
        // Runs the single-winner path for the given seat without setup. The winner must index
        // targetX/targetY, so 0 to 4, and seat 0 counts as the local player.
        this.winnerIndex = winner;
        this.frame = 0;
        this.directWin = true;
        if(0 == winner)
        {
        	this.winnerIsMe = true;
        }
        else
        {
        	this.winnerIsMe = false;
        }
        this.running = true;
        this.duration = this.activity.getGameDialogs().play(11);
    }

    /**
     * 绘制
     * 
     * @param canvas
     *            图层
     * @param paint
     *            画笔
     */
    public final void draw(Canvas canvas, Paint paint)
    {
        if (this.running)
        {
            if (this.directWin)
            {
                // 金盘子动画
                activity.getGameTable().getBettingManager().draw(canvas, paint);
            }
            else
            {
                // 有多赢家
                for (int w = 0; w < this.winnerCount; w++)
                {
                    // setup fills only the first chipsPerWinner[w] entries of each 20-slot row, so
                    // the loop stops there.
                    for (int i = 0; i < chipsPerWinner[w]; i++)
                    {
                        this.chipSprites[w][i].draw(canvas, paint);
                    }
                }
            }
        }
    }

    /**
     * 设置赢家动画
     * 
     * @param assets
     *            各家输赢
     */
    public final void setup(int[] assets)
    {
        // Sized for the five seats; only the first winnerCount entries are meaningful.
        this.winnerSeats = new int[5];
        this.winnerCount = 0;
        this.winnerIsMe = false;
        
        float totalWin = 0;
        // A seat wins when its entry is positive, so assets needs at least five entries.
        // winnerIndex ends as the last winning seat, which the single-winner path then uses.
        for (int w = 0; w < 5; w++)
        {
            if (assets[w] > 0)
            {
                this.winnerIndex = w;
                this.winnerSeats[winnerCount] = w;
                winnerCount++;
                totalWin += assets[w];
                if(0 == w)
                {
                	this.winnerIsMe = true;
                }
            }
        }
        Logger2.info("gamePlay", "-- gameBalance, 赢家有["+winnerCount+"]个");
        if (this.winnerCount > 1)
        {
            // 有多赢家
            this.directWin = false;
            this.chipsPerWinner = new int[winnerCount];
            this.chipSprites = new ChipSprite[winnerCount][20];
            this.chipTotal = this.activity.getGameTable().getBettingManager().getChipSprites().size();
            Logger2.info("gamePlay", "-- 一共有筹码["+chipTotal+"]个");
            // Sprites are taken from the end of the betting manager's list, moving backwards. Once
            // the index reaches 0 it stays there, so any further slots reuse the first sprite.
            int c = chipTotal - 1;
            for (int w = 0; w < winnerCount; w++)
            {
                // Each winner's share of the chips is proportional to the win, truncated, then
                // clamped to 1..20 to fit the sprite row. Example: wins of 300 and 100 (total 400)
                // with 10 chips give 7 and 2 (2.5 truncated). With 30 chips, 300 of 400 gives 22,
                // which is cut to 20.
                this.chipsPerWinner[w] = (int) (assets[this.winnerSeats[w]] / totalWin * chipTotal);
                Logger2.info("gamePlay", "-- 赢家["+w+"]有筹码["+chipsPerWinner[w]+"]个");
                if (this.chipsPerWinner[w] <= 0)
                {
                    this.chipsPerWinner[w] = 1;
                }
                if (this.chipsPerWinner[w] > 20)
                {
                    this.chipsPerWinner[w] = 20;
                }
                for (int i = 0; i < chipsPerWinner[w]; i++)
                {
                    this.chipSprites[w][i] = (ChipSprite) activity.getGameTable().getBettingManager().getChipSprites().get(c);
                    c--;
                    if (c < 0)
                    {
                        c = 0;
                    }
                }
            }
        }
        else
        {
            // One winner (or none) takes the anchor path toward winnerIndex.
            this.directWin = true;
        }

        // 启动动画
        this.frame = 0;
        this.running = true;
        this.activity.getGameDialogs().play(11);
    }
}
