/*
 * Shows the loading screen for a game table and starts table setup. The activity calls tick once
 * per frame to advance a four-image animation, start desk initialisation on a background thread at
 * frame 30 and call finishGame(3) once the counter passes 1200. draw renders either a prize layout
 * for high rooms or a background, animated icon and random tip. finishLoading then picks the table
 * state from a result code, starts music and player info, and recycles the loading bitmaps.
 */
package com.evteza.GoldenFlower.game;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;

import com.evteza.GoldenFlower.GoldenFUtils;
import com.evteza.GoldenFlower.com.GameApplication;
import com.kldyj.dz.R;

import java.util.Random;

public final class LoadingScreen
{
  private static final String[] tips = { "小提示：在游戏中完成每局奖励的任务，可以获取到兑换券哦！！！", "小提示：每局游戏开始后，必须达到可比轮数后，才可进行比牌哦^_^", "小提示：时时买中牌与开奖的牌完全相同，可以获取特等神秘大奖哦^_^", "小提示：千王场中可以随意更换自己想要的牌，但是要小心抓千哦^_^", "小提示: 比赛场共计8局，结束时筹码最多的玩家才可获胜哦^_^", "明牌怕暗牌，睁眼怕闭眼，碰上世人独醒我偏睡的主儿，可能会遭大殃！", "“豹子”是大贵，“同花”是顺势，“顺子”是小康", "开头几把很重要，都想摸摸对方的牌路，一定要稳住，尽量给人个“好印象”", "来了大牌不管是蒙的还是明着看的，尽量别先加码，一定把握好火候", "有人爱闷,有人爱诈，一定要摸好脾气,这样应付起来会很自然的", "“同花”只是一重天，或许陪伴“同花”的那个“诈”字，才是九重天", "偶尔诈一次,肯定是没人会看你的,把那些牌点不大不小都吓跑", "“好印象”是刚开始小牌别上，大家知道你不爱诈，好印象能带来大收获哦", "尽量掩盖你有一付好牌的痕迹，下注不要太大，尽量多跟注。", "闷到差牌时使用一张“禁比卡”有时会有意想不到的效果哦！", "“换牌卡”对于在下注很大时有很明显的效果，请酌情使用！", "“翻倍卡”的作用不仅能帮你赢钱，还能够起到足够的震慑作用！", "小提示：“禁比卡”只能限制5轮无法比牌，你也不能与别人比牌", "小提示：“比牌”的时候请尽量挑选没有使用8倍卡的玩家。", "小提示：当牌一样的时候，谁先比牌算谁输哦^_^", "小提示：金币不足时，不能进行抓千哦^_^", "小提示：金币不足时，不能进行下注或跟注，只能比牌哦^_^", "小提示：使用“透视卡”别人并不知道，也并不会视为“出千”。" };
  private final int initDelayFrames = 30;
  private final int maxFrames = 1200;
  private final int tickInterval = 20;
  private final int animFrames = 4;
  private GameActivity activity;
  private Bitmap loadingBg = null;

  private Bitmap lineBitmap = null;
  private Bitmap[] iconBitmaps = new Bitmap[4];
  private Bitmap[] loadingLetterBitmaps = new Bitmap[4];
  private Bitmap[] lobbyResBitmaps = new Bitmap[7];

  private Bitmap[] awardBitmaps = new Bitmap[3];
  private String tip;
  private int charWidth = 18;

  private int frameCounter;
  private int animIndex;
  private boolean threadStarted = false;

  /**
   * Loads every bitmap draw needs and picks one tip at random; award and prize icons load only for
   * high rooms, so outside them those array entries stay null.
   */
  public LoadingScreen(GameActivity gameActivity)
  {
    int[] iconIds = { R.drawable.loading_icon_1, R.drawable.loading_icon_2, R.drawable.loading_icon_3, R.drawable.loading_icon_4 };
    int[] letterIds = { R.drawable.loading_l_1, R.drawable.loading_l_2, R.drawable.loading_l_3, R.drawable.loading_l_4 };
    int[] lobbyResIds = { R.drawable.lobby_res_iphone, R.drawable.lobby_res_ipad, R.drawable.lobby_res_comphone, R.drawable.lobby_res_phonecard, R.drawable.lobby_res_daoju, R.drawable.lobby_res_gem, R.drawable.lobby_res_gold };
    int[] awardIds = { R.drawable.game_award_1, R.drawable.game_award_2, R.drawable.game_award_3 };
    this.activity = gameActivity;
    this.loadingBg = gameActivity.loadBitmap(R.drawable.loading_bg_1);
    for (int i = 0; i < this.animFrames; i++)
    {
      this.iconBitmaps[i] = gameActivity.loadBitmap(iconIds[i]);
      this.loadingLetterBitmaps[i] = gameActivity.loadBitmap(letterIds[i]);
    }
    if (gameActivity.isHighRoom())
    {
      for (int j = 0; j < lobbyResIds.length; j++)
        this.lobbyResBitmaps[j] = gameActivity.loadBitmap(lobbyResIds[j]);
      for (int k = 0; k < awardIds.length; k++)
        this.awardBitmaps[k] = gameActivity.loadBitmap(awardIds[k]);
    }
    this.lineBitmap = gameActivity.loadBitmap(R.drawable.game_line);
    this.frameCounter = 0;
    this.animIndex = 0;
    int tipIndex = new Random().nextInt(tips.length);
    tip = tips[tipIndex];
  }

  /**
   * Every 10 frames animIndex steps through 0 to 3 and wraps, so each animation image holds for 10
   * ticks.
   */
  public void tick()
  {
    this.frameCounter++;
    if (this.frameCounter % 10 == 0)
    {
      this.animIndex++;
      if (this.animIndex >= this.animFrames)
        this.animIndex = 0;
    }
    if (this.frameCounter > 1200)
      activity.finishGame(3);
    // This loop always returns on its first pass, acting as an if: setup starts only when the
    // counter is exactly 30 and no thread has started, so it runs at most once.
    while ((this.threadStarted) || (this.frameCounter != 30))
      return;
    this.threadStarted = true;
    // The table is set up off the calling thread so ticking and drawing continue meanwhile.
    new Thread(new DeskInitTask(this.activity.getGameTable()), "game desk int Thread!!").start();
  }

  /**
   * Code 1 seats a contest table in READY and others in SITDOWN, code 2 goes straight to PLAY, and
   * any other code leaves the state unchanged before the shared steps that follow.
   */
  public void finishLoading(int code)
  {
    this.activity.getUiHandler().sendEmptyMessage(1);
    switch (code)
    {
    case 1:
      if (this.activity.getGameTable().isContest())
      {
        this.activity.getGameTable().changeState(GameState.STATE_READY);
        break;
      }
      this.activity.getGameTable().changeState(GameState.STATE_SITDOWN);
      break;
    case 2:
      this.activity.getGameTable().changeState(GameState.STATE_PLAY);
      break;
    default:
      break;
    }
    GoldenFUtils.playGameBGMusic(this.activity);
    this.activity.getGameTable().getPlayerInfo().start();
    this.activity.isMatchMode = true;
    GameApplication.getInstance().setGameActivity(this.activity);
    // Each released bitmap field is set to null so the freed images are no longer referenced here.
    GameActivity.recycleBitmap(this.loadingBg);
    this.loadingBg = null;
    for (int i = 0; i < this.animFrames; i++)
    {
      GameActivity.recycleBitmap(this.loadingLetterBitmaps[i]);
      this.loadingLetterBitmaps[i] = null;
      GameActivity.recycleBitmap(this.iconBitmaps[i]);
      this.iconBitmaps[i] = null;
    }
    for (int j = 0; j < this.lobbyResBitmaps.length; j++)
    {
      GameActivity.recycleBitmap(this.lobbyResBitmaps[j]);
      this.lobbyResBitmaps[j] = null;
    }
    for (int k = 0; k < this.awardBitmaps.length; k++)
    {
      GameActivity.recycleBitmap(this.awardBitmaps[k]);
      this.awardBitmaps[k] = null;
    }
  }

  public void draw(Canvas canvas, Paint paint)
  {
    this.activity.getPresenter().drawBitmap(this.loadingLetterBitmaps[this.animIndex], 684.0F, 439.0F, canvas, paint);
    if (this.activity.isHighRoom())
    {
      // The prize code is read as three decimal digits for the three prize rows below.
      int prizeCode = this.activity.findRoomConfig().getMinLevel();
      for (int j = 0; j < this.awardBitmaps.length; j++)
      {
        this.activity.getPresenter().drawBitmap(this.awardBitmaps[j], 160.0F, 88 + j * 104, canvas, paint);
        this.activity.getPresenter().drawBitmap(this.lineBitmap, 250.0F, 186 + j * 104, canvas, paint);
      }
      paint.setTextSize(ScreenScaler.scaleX(32));
      paint.setTypeface(Typeface.DEFAULT_BOLD);
      paint.setColor(-1);
      this.activity.getPresenter().drawText(this.activity.findRoomConfig().getTitle(), 323.0F, 173.0F, canvas, paint);
      this.activity.getPresenter().drawText(this.activity.findRoomConfig().getSubtitle(), 323.0F, 279.0F, canvas, paint);
      this.activity.getPresenter().drawText(this.activity.findRoomConfig().getDescription(), 323.0F, 382.0F, canvas, paint);
      // each decimal digit of the prize code selects the icon of one prize
      this.activity.getPresenter().drawBitmap(this.lobbyResBitmaps[(6 - prizeCode / 100)], 595.0F, 107.0F, canvas, paint);
      // Each digit d shows lobbyResBitmaps[6 - d], so digits must be 0 to 6; for code 123 the rows
      // show indices 5, 4 and 3.
      this.activity.getPresenter().drawBitmap(this.lobbyResBitmaps[(6 - prizeCode % 100 / 10)], 595.0F, 211.0F, canvas, paint);
      this.activity.getPresenter().drawBitmap(this.lobbyResBitmaps[(6 - prizeCode % 10)], 595.0F, 315.0F, canvas, paint);
      return;
    }
    this.activity.getPresenter().drawBitmap(this.loadingBg, 0.0F, 326.0F, canvas, paint);
    this.activity.getPresenter().drawBitmap(this.iconBitmaps[this.animIndex], 327.0F, 173.0F, canvas, paint);
    paint.setTextSize(ScreenScaler.scaleX(20));
    paint.setTypeface(Typeface.MONOSPACE);
    paint.setColor(-3309103);
    // Centring assumes an 18-pixel character on an 800-wide layout: a 30-character tip starts at
    // (800 - 540) / 2 = 130, while a tip over 44 characters gets a negative x.
    this.activity.getPresenter().drawText(this.tip, (800 - this.tip.length() * this.charWidth) / 2, 358.0F, canvas, paint);
    // The paint keeps this colour after draw returns, so later drawing with it starts from this
    // colour.
    paint.setColor(-923649);
  }
}
