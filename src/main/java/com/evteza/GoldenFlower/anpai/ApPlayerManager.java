package com.evteza.GoldenFlower.anpai;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;

import com.evteza.GoldenFlower.anpai.message.UserBaseInfo;
import com.evteza.GoldenFlower.anpai.message.UserGameInfo;
import com.evteza.GoldenFlower.game.ScreenScaler;
import com.kldyj.dz.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Owns the four seats, maps server user info onto them and draws seat info; seat 0 is always the
 * local player.
 */
public final class ApPlayerManager
{
  /**
   * Coordinates below are in a base layout and scaled by ScreenScaler when drawn.
   */
  private static final int[] bankerXs = { 285, 285 };
  private static final int[] bankerYs = { 58, 330 };
  public static final int[] avatarXs = { 260, 19, 332, 699 };
  public static final int[] avatarYs = { 273, 244, 48, 240 };

  public static final int[] gemXs = { 286, 41, 432, 720 };
  public static final int[] gemYs = { 360, 330, 91, 329 };

  public static final int[] goldXs = { 286, 41, 432, 720 };
  public static final int[] goldYs = { 384, 356, 110, 356 };

  public static final int[] nameXs = { 258, 10, 405, 698 };
  public static final int[] nameYs = { 262, 232, 62, 232 };
  /**
   * Indexed by seat % 2: even seats get 120, odd seats 95.
   */
  private static final int[] nameWidths = { 120, 95 };

  private int turn = 0;
  private UserBaseInfo[] seatInfos;
  private UserGameInfo gameInfo;
  private UserBaseInfo myInfo;
  private ApPlayer[] players;
  private Bitmap gemBitmap;
  private Bitmap goldBitmap;
  private RectF[] avatarRects;

  public Bitmap bankerBitmap;
  public Bitmap xianBitmap;
  public Bitmap readyBitmap;

  public StateButton readyButton;

  // Rank badges drawn over the avatar, indexed by rank - 1
  private Bitmap[] rankBitmaps;
  // Seats still open for other players; seat 0 belongs to the local player
  private List freeSeats = null;

  private boolean needsReset = true;
  private int bankerSeat = -1;
  private boolean xianShown = false;

  ApActivity activity;

  public ApPlayerManager(ApActivity paramApActivity)
  {
    this.activity = paramApActivity;
    this.seatInfos = new UserBaseInfo[4];

    this.freeSeats = new ArrayList();
    this.freeSeats.add(Integer.valueOf(1));
    this.freeSeats.add(Integer.valueOf(2));
    this.freeSeats.add(Integer.valueOf(3));
    loadResources();
  }

  public static void initStatic()
  {
  }

  private void loadResources()
  {
    this.players = new ApPlayer[4];
    this.avatarRects = new RectF[4];
    this.gemBitmap = this.activity.loadBitmap(R.drawable.lob_new_gem);
    this.goldBitmap = this.activity.loadBitmap(R.drawable.lob_new_gold);
    this.bankerBitmap = this.activity.loadBitmap(R.drawable.ap_zhuang);
    this.xianBitmap = this.activity.loadBitmap(R.drawable.ap_xian);
    this.readyBitmap = this.activity.loadBitmap(R.drawable.ap_ready);

    this.rankBitmaps = new Bitmap[4];
    for (int i1 = 0; i1 < 4; i1++)
      this.rankBitmaps[i1] = this.activity.loadBitmap(R.drawable.game_u_s_vip_0 + i1);

    this.readyButton = new StateButton(this.activity, R.drawable.ap_ready_btn_1, R.drawable.ap_ready_btn_2, 384, 280, new ReadyListener(this));


    for (int i1 = 0; i1 < 4; i1++) {
      this.players[i1] = new ApPlayer(this.activity, i1);
      // Hit box is the 70x70 avatar square scaled to the screen.
      this.avatarRects[i1] = new RectF(avatarXs[i1] * ScreenScaler.scaleFactorX, avatarYs[i1] * ScreenScaler.scaleFactorY, (avatarXs[i1] + 70) * ScreenScaler.scaleFactorX, (avatarYs[i1] + 70) * ScreenScaler.scaleFactorY);
    }
  }

  /**
   * Returns null until the local user's info has been assigned.
   */
  public final ApPlayer getMyPlayer() {
    return findPlayerById(this.gameInfo.getUserId());
  }

  public final ApPlayer getPlayer(int paramInt) {
    return this.players[paramInt];
  }

  /**
   * After swapping, each seat's free-list entry follows whether its new occupant has a chairId.
   */
  public final void swapSeats(int paramInt1, int paramInt2)
  {
    ApPlayer localApPlayer = this.players[paramInt1];
    this.players[paramInt1] = this.players[paramInt2];
    this.players[paramInt2] = localApPlayer;
    this.players[paramInt1].setIndex(paramInt1);
    this.players[paramInt2].setIndex(paramInt2);
    if (this.players[paramInt1].getChairId() < 0)
      this.freeSeats.add(Integer.valueOf(paramInt1)); else
      this.freeSeats.remove(Integer.valueOf(paramInt1));
    if (this.players[paramInt2].getChairId() < 0)
      this.freeSeats.add(Integer.valueOf(paramInt2)); else
      this.freeSeats.remove(Integer.valueOf(paramInt2));
    UserBaseInfo localUserBaseInfo = this.seatInfos[paramInt1];
    this.seatInfos[paramInt1] = this.seatInfos[paramInt2];
    this.seatInfos[paramInt2] = localUserBaseInfo;
  }

  public final void drawSeats(Canvas paramCanvas, Paint paramPaint) {
    for (int i1 = 0; i1 < 4; i1++) {
      if (this.players[i1].isSeated()) {
        paramPaint.setTextSize(ScreenScaler.scaleX(17));
        paramPaint.setTypeface(Typeface.MONOSPACE);
        paramPaint.setColor(-1);
        this.activity.getScreenInfo().drawBitmap(this.players[i1].getAvatar(), avatarXs[i1], avatarYs[i1], paramCanvas, paramPaint);

        ScreenScaler localScreenScaler = this.activity.getScreenInfo();
        String name = this.players[i1].getNickname();
        int i3 = name.length();
        // Shorten the nickname until it fits the seat's name width
        float f2 = paramPaint.measureText(name);
        // Trims one character at a time; the ellipsis is added after, so it may spill past the
        // width.
        while (f2 > nameWidths[(i1 % 2)] * ScreenScaler.scaleFactorX)
        {
          i3--;
          f2 = paramPaint.measureText(name, 0, i3);
        }
        String shown = name.substring(0, i3);
        if (i3 != name.length())
          shown = shown + "...";
        localScreenScaler.drawText(shown, nameXs[i1], nameYs[i1], paramCanvas, paramPaint);

        this.activity.getScreenInfo().drawBitmap(this.gemBitmap, gemXs[i1] - 30, gemYs[i1] - 18, paramCanvas, paramPaint);
        this.activity.getScreenInfo().drawText(String.valueOf(this.players[i1].getGems()), gemXs[i1], gemYs[i1], paramCanvas, paramPaint);

        this.activity.getScreenInfo().drawBitmap(this.goldBitmap, goldXs[i1] - 30, goldYs[i1] - 20, paramCanvas, paramPaint);
        paramPaint.setColor(-10496);
        this.activity.getScreenInfo().drawText(String.valueOf(this.players[i1].getGold()), goldXs[i1], goldYs[i1], paramCanvas, paramPaint);

        if (this.players[i1].getRank() > 0)
        {
          ScreenScaler localScreenScaler1 = this.activity.getScreenInfo();
          int i2 = this.players[i1].getRank() - 1;
          Bitmap localBitmap = this.rankBitmaps[i2];
          localScreenScaler1.drawBitmap(localBitmap, avatarXs[i1], avatarYs[i1], paramCanvas, paramPaint);
        }
        if ((!this.players[i1].isPlaying()) && (this.players[i1].isReady()))
          this.activity.getScreenInfo().drawBitmap(this.readyBitmap, SeatsManager.badgeXs[i1], SeatsManager.badgeYs[i1], paramCanvas, paramPaint);
      }
    }
    if (this.xianShown)
      this.activity.getScreenInfo().drawBitmap(this.xianBitmap, bankerXs[0], bankerYs[0], paramCanvas, paramPaint);
    else {
      this.activity.getScreenInfo().drawBitmap(this.bankerBitmap, bankerXs[0], bankerYs[0], paramCanvas, paramPaint);
    }
    // The ready button shows only in SITDOWN for a seated or watching local player not yet
    // playing.
    if ((!this.players[0].isPlaying()) && ((this.players[0].isSitting()) || (this.players[0].isLookingOn())) && (this.activity.getTable().getState() == RoundState.SITDOWN))
    {
      this.readyButton.draw(paramCanvas, paramPaint);
    }
  }

  public final void assignPlayer(UserBaseInfo paramUserBaseInfo) {
    int i1;
    // Seat infos are rebuilt once per resetInit so empty seats hold blank info, not null.
    if (this.needsReset) {
      this.needsReset = false;
      for (int i2 = 0; i2 < 4; i2++) {
        this.seatInfos[i2] = new UserBaseInfo();
      }
    }
    if (this.gameInfo.getUserId() == paramUserBaseInfo.getUserId())
    {
      i1 = 0;
      this.freeSeats.remove(Integer.valueOf(0));
      this.myInfo = paramUserBaseInfo;
    }
    else
    {
      paramUserBaseInfo.getChairId();

      // Other players are placed on a random free seat
      Random localRandom = new Random();

      // Throws if no free seat remains, e.g. a fifth player.
      int i3 = localRandom.nextInt(this.freeSeats.size());
      i1 = ((Integer)this.freeSeats.get(i3)).intValue();
      this.freeSeats.remove(i3);
    }
    this.seatInfos[i1] = paramUserBaseInfo;
    this.players[i1].applyUpdate(paramUserBaseInfo);
  }

  public final void setTable(UserGameInfo paramUserGameInfo) {
    this.gameInfo = paramUserGameInfo;
  }

  public final void setShowBanker(boolean paramBoolean) {
    this.xianShown = paramBoolean;
  }

  public final boolean onTouch(int paramInt1, int paramInt2, boolean paramBoolean) {
    for (int i1 = 0; i1 < 4; i1++) {
      if ((this.players[i1] != null) && (this.players[i1].isSeated()) && (this.avatarRects[i1].contains(paramInt1, paramInt2)))
      {
        this.activity.getTable().getInfoPanel().selectSlot(i1);
        return true;
      }
    }
    if ((!this.players[0].isPlaying()) && (this.activity.getTable().getState() == RoundState.SITDOWN) && (getMyPlayer() != null) && ((getMyPlayer().isSitting()) || (getMyPlayer().isLookingOn())) && (this.readyButton.onTouch(paramInt1, paramInt2, paramBoolean)))
    {
      return true;
    }

    return false;
  }

  public final int getMyPlayerIndex() {
    return findPlayerById(this.gameInfo.getUserId()).getIndex();
  }

  public final void drawCards(Canvas paramCanvas, Paint paramPaint) {
    for (int i1 = 0; i1 < 4; i1++)
      if (this.players[i1].isSeated())
        this.players[i1].draw(paramCanvas, paramPaint);
  }

  /**
   * Returns the chairId of the seat with this slot, or -1.
   */
  public final int findSlot(int paramInt)
  {
    for (int i1 = 0; i1 < 4; i1++)
      if (this.players[i1].getSlot() == paramInt) {
        return this.players[i1].getChairId();
      }
    return -1;
  }

  public final ApPlayer findPlayerById(int paramInt)
  {
    for (int i1 = 0; i1 < 4; i1++)
      if (paramInt == this.players[i1].getUserId())
        return this.players[i1];
    return null;
  }

  public final void markReady()
  {
    for (int i1 = 0; i1 < 4; i1++)
      if (this.players[i1].getChairId() != -1)
        this.players[i1].setSeated(true);
  }

  public final void unsetSeatTwo()
  {
    this.players[2].setSeated(false);
  }

  public final int getIndexAt(int paramInt)
  {
    return this.players[paramInt].getChairId();
  }

  public final void refreshAll() {
    for (int i1 = 0; i1 < 4; i1++)
      if (this.players[i1].isSeated())
        this.players[i1].refresh();
  }

  /**
   * Returns seat 0 when no chairId matches, so unknown chairs map to the local seat.
   */
  public final int findSeatIndex(int paramInt)
  {
    for (int i1 = 0; i1 < 4; i1++)
      if (paramInt == this.players[i1].getChairId())
        return i1;
    return 0;
  }

  public final int findSeatById(int paramInt)
  {
    for (int i1 = 0; i1 < 4; i1++)
      if (this.players[i1].getUserId() == paramInt)
        return i1;
    // 4 is one past the last seat and means not found.
    return 4;
  }

  public final UserGameInfo getTable()
  {
    return this.gameInfo;
  }

  public final ApPlayer getPlayerAtId(int paramInt)
  {
    return this.players[findSeatIndex(paramInt)];
  }

  public final void resetInit() {
    this.needsReset = true;
  }

  public final void unseatAt(int paramInt)
  {
    this.players[paramInt].setSeated(false);
    this.players[2].setSeated(false);
  }

  public final int countPlaying()
  {
    int i2 = 0;
    for (int i1 = 0; i1 < 4; i1++)
      if (this.players[i1].isPlaying())
        i2++;
    return i2;
  }

  public final void readySeat(int paramInt)
  {
    if (this.players[paramInt].getChairId() != -1)
      this.players[paramInt].setSeated(true);
    if (this.players[2].getChairId() != -1)
      this.players[2].setSeated(true);
  }

  public final void clearStates()
  {
    for (int i1 = 0; i1 < 4; i1++)
      this.players[i1].stopPlaying();
  }

  public final void addFreeSeat(int paramInt)
  {
    if (!this.freeSeats.contains(paramInt))
      this.freeSeats.add(Integer.valueOf(paramInt));
  }

  public final UserBaseInfo getResult(int paramInt)
  {
    return this.seatInfos[paramInt];
  }

  public final void resetAll() {
    for (int i1 = 0; i1 < 4; i1++)
      this.players[i1].clear();
  }

  public final int getRankOf(int paramInt)
  {
    return getPlayerAtId(paramInt).getSlot();
  }

  public final void hideReadyButtons() {
    for (int i1 = 0; i1 < 4; i1++)
      if ((this.players[i1] != null) && (this.players[i1].isSeated()))
        this.players[i1].setVisible(false);
  }

  /**
   * Walks clockwise from paramInt to the next playing seat; if none is playing it stops after four
   * steps, back at paramInt.
   */
  public final int nextSeat(int paramInt)
  {
    for (int i1 = 0; i1 < 4; i1++)
    {
      if (paramInt < 3) paramInt++; else {
        paramInt = 0;
      }
      if (this.players[paramInt].isPlaying())
        break;
    }
    return paramInt;
  }

  /**
   * Slot 0 goes to seat 2 when seat 0 is visible, else to seat 0; seats 1 and 3 always take slots
   * 1 and 2.
   */
  public final void assignBanker()
  {
    if (this.players[0].isVisible()) {
      this.players[2].setSlot(0);
      this.players[0].setSlot(-1);
    }
    else {
      this.players[0].setSlot(0);
      this.players[2].setSlot(-1);
    }
    this.players[1].setSlot(1);
    this.players[3].setSlot(2);
  }

  public final int getBankerSeat()
  {
    return this.bankerSeat;
  }

  public final void setBankerSeat(int paramInt)
  {
    this.bankerSeat = paramInt;
  }

  public final void resetPlayers()
  {
    for (int i1 = 0; i1 < 4; i1++)
      if (this.players[i1] != null)
        this.players[i1].resetTick();
  }

  public final void setTurn(int paramInt)
  {
    this.turn = paramInt;
  }

  public final List getPlayingPlayers()
  {
    ArrayList localArrayList = new ArrayList();
    for (int i1 = 0; i1 < 4; i1++) {
      if (this.players[i1].isPlaying()) {
        localArrayList.add(this.players[i1]);
      }
    }
    return localArrayList;
  }

  public final UserBaseInfo getMyResult()
  {
    return this.myInfo;
  }
}
