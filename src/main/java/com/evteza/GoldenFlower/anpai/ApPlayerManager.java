/*
 * Runs the table's four seats, with seat 0 for the local player. Each seat has an ApPlayer and a
 * matching UserBaseInfo in seatInfos. assignPlayer puts the user whose id matches gameInfo on seat
 * 0 and every other user on a random seat from freeSeats; ApPlayer refills freeSeats through
 * addFreeSeat when someone leaves. drawSeats and drawCards paint the seats, onTouch sends taps to
 * the info panel or the ready button, and the find methods map between user ids, chair ids, slots
 * and seat indices. setGameInfo must run before assignPlayer, getMyPlayer or getMyPlayerIndex,
 * because they read gameInfo.
 */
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

public final class ApPlayerManager
{
  /**
   * drawSeats reads only the first entry, for the banker or xian bitmap.
   */
  private static final int[] bankerXs = { 285, 285 };
  private static final int[] bankerYs = { 58, 330 };
  /**
   * Per-seat layout positions in unscaled units, indexed 0..3. avatarRects scales them explicitly
   * for hit tests.
   */
  public static final int[] avatarXs = { 260, 19, 332, 699 };
  public static final int[] avatarYs = { 273, 244, 48, 240 };

  public static final int[] gemXs = { 286, 41, 432, 720 };
  public static final int[] gemYs = { 360, 330, 91, 329 };

  public static final int[] goldXs = { 286, 41, 432, 720 };
  public static final int[] goldYs = { 384, 356, 110, 356 };

  public static final int[] nameXs = { 258, 10, 405, 698 };
  public static final int[] nameYs = { 262, 232, 62, 232 };
  /**
   * Width limit by seat parity before scaling: seats 0 and 2 get 120, seats 1 and 3 get 95.
   */
  private static final int[] nameWidths = { 120, 95 };

  private int turn = 0;
  /**
   * Matches players seat by seat, and swapSeats swaps both arrays together.
   */
  private UserBaseInfo[] seatInfos;
  private UserGameInfo gameInfo;
  private UserBaseInfo myInfo;
  private ApPlayer[] players;
  private Bitmap gemBitmap;
  private Bitmap goldBitmap;
  /**
   * Scaled 70-by-70 avatar hit areas that onTouch tests against.
   */
  private RectF[] avatarRects;

  public Bitmap bankerBitmap;
  public Bitmap xianBitmap;
  public Bitmap readyBitmap;

  public StateButton readyButton;

  // Rank badges drawn over the avatar, indexed by rank - 1
  private Bitmap[] rankBitmaps;
  // Seats still open for other players; seat 0 belongs to the local player
  private List freeSeats = null;

  /**
   * While true, the next assignPlayer first fills seatInfos with blank records. resetInit sets it
   * again.
   */
  private boolean needsReset = true;
  /**
   * Starts at -1 and is only stored and returned here.
   */
  private int bankerSeat = -1;
  /**
   * True draws xianBitmap at the badge position; false draws bankerBitmap.
   */
  private boolean xianShown = false;

  ApActivity activity;

  public ApPlayerManager(ApActivity activity)
  {
    this.activity = activity;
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

    // Ready button at 384,280. ReadyListener sends the ready request when it is clicked.
    this.readyButton = new StateButton(this.activity, R.drawable.ap_ready_btn_1, R.drawable.ap_ready_btn_2, 384, 280, new ReadyListener(this));


    for (int i1 = 0; i1 < 4; i1++) {
      this.players[i1] = new ApPlayer(this.activity, i1);
      // Scaled here so onTouch can compare screen coordinates directly.
      this.avatarRects[i1] = new RectF(avatarXs[i1] * ScreenScaler.scaleFactorX, avatarYs[i1] * ScreenScaler.scaleFactorY, (avatarXs[i1] + 70) * ScreenScaler.scaleFactorX, (avatarYs[i1] + 70) * ScreenScaler.scaleFactorY);
    }
  }

  /**
   * Returns null when no seat holds the local user id.
   */
  public final ApPlayer getMyPlayer() {
    return findPlayerById(this.gameInfo.getUserId());
  }

  public final ApPlayer getPlayer(int seat) {
    return this.players[seat];
  }

  /**
   * Swaps the two seats' players and seatInfos and renumbers both players, which rebuilds their
   * chat bubbles. It then updates freeSeats: a seat whose new player has a chairId below 0 is
   * added, and otherwise it is removed.
   */
  public final void swapSeats(int first, int second)
  {
    ApPlayer player = this.players[first];
    this.players[first] = this.players[second];
    this.players[second] = player;
    this.players[first].setIndex(first);
    this.players[second].setIndex(second);
    if (this.players[first].getChairId() < 0)
      this.freeSeats.add(Integer.valueOf(first)); else
      this.freeSeats.remove(Integer.valueOf(first));
    if (this.players[second].getChairId() < 0)
      this.freeSeats.add(Integer.valueOf(second)); else
      this.freeSeats.remove(Integer.valueOf(second));
    UserBaseInfo info = this.seatInfos[first];
    this.seatInfos[first] = this.seatInfos[second];
    this.seatInfos[second] = info;
  }

  /**
   * Draws every seated player's avatar, shortened name, gem and gold counts, rank badge and a
   * ready badge when ready but not yet playing. It then draws the banker or xian bitmap and, when
   * the conditions below hold, the ready button.
   */
  public final void drawSeats(Canvas canvas, Paint paint) {
    for (int i1 = 0; i1 < 4; i1++) {
      if (this.players[i1].isSeated()) {
        paint.setTextSize(ScreenScaler.scaleX(17));
        paint.setTypeface(Typeface.MONOSPACE);
        paint.setColor(-1);
        this.activity.getScreenInfo().drawBitmap(this.players[i1].getAvatar(), avatarXs[i1], avatarYs[i1], canvas, paint);

        String name = this.players[i1].getNickname();
        // Drops one character at a time until the text fits and then appends "...". At scale 1, a
        // seat-1 name 110 wide shrinks until it is at most 95 wide. An empty name measures 0 and
        // is drawn as it is.
        int shownLength = name.length();
        // Shorten the nickname until it fits the seat's name width
        float shownWidth = paint.measureText(name);
        while (shownWidth > nameWidths[(i1 % 2)] * ScreenScaler.scaleFactorX)
        {
          shownLength--;
          shownWidth = paint.measureText(name, 0, shownLength);
        }
        String shown = name.substring(0, shownLength);
        if (shownLength != name.length())
          shown = shown + "...";
        this.activity.getScreenInfo().drawText(shown, nameXs[i1], nameYs[i1], canvas, paint);

        this.activity.getScreenInfo().drawBitmap(this.gemBitmap, gemXs[i1] - 30, gemYs[i1] - 18, canvas, paint);
        this.activity.getScreenInfo().drawText(String.valueOf(this.players[i1].getGems()), gemXs[i1], gemYs[i1], canvas, paint);

        this.activity.getScreenInfo().drawBitmap(this.goldBitmap, goldXs[i1] - 30, goldYs[i1] - 20, canvas, paint);
        paint.setColor(-10496);
        this.activity.getScreenInfo().drawText(String.valueOf(this.players[i1].getGold()), goldXs[i1], goldYs[i1], canvas, paint);

        // Ranks 1 to 4 use rankBitmaps 0 to 3 and rank 0 draws no badge, so a rank above 4 would
        // index past the array.
        if (this.players[i1].getRank() > 0)
        {
          this.activity.getScreenInfo().drawBitmap(this.rankBitmaps[this.players[i1].getRank() - 1], avatarXs[i1], avatarYs[i1], canvas, paint);
        }
        if ((!this.players[i1].isPlaying()) && (this.players[i1].isReady()))
          this.activity.getScreenInfo().drawBitmap(this.readyBitmap, SeatsManager.badgeXs[i1], SeatsManager.badgeYs[i1], canvas, paint);
      }
    }
    if (this.xianShown)
      this.activity.getScreenInfo().drawBitmap(this.xianBitmap, bankerXs[0], bankerYs[0], canvas, paint);
    else {
      this.activity.getScreenInfo().drawBitmap(this.bankerBitmap, bankerXs[0], bankerYs[0], canvas, paint);
    }
    // The ready button shows only while seat 0 is not playing, is sitting or looking on, and the
    // table is in SITDOWN.
    if ((!this.players[0].isPlaying()) && ((this.players[0].isSitting()) || (this.players[0].isLookingOn())) && (this.activity.getTable().getState() == RoundState.SITDOWN))
    {
      this.readyButton.draw(canvas, paint);
    }
  }

  /**
   * The local user always gets seat 0. Any other user needs at least one free seat, since
   * Random.nextInt(0) throws IllegalArgumentException. The chosen seat leaves freeSeats, so each
   * seat is handed out once until it is returned.
   */
  public final void assignPlayer(UserBaseInfo info) {
    int seat;
    if (this.needsReset) {
      this.needsReset = false;
      for (int i2 = 0; i2 < 4; i2++) {
        this.seatInfos[i2] = new UserBaseInfo();
      }
    }
    if (this.gameInfo.getUserId() == info.getUserId())
    {
      seat = 0;
      this.freeSeats.remove(Integer.valueOf(0));
      this.myInfo = info;
    }
    else
    {
      info.getChairId();

      // Other players are placed on a random free seat
      Random random = new Random();

      int free = random.nextInt(this.freeSeats.size());
      seat = ((Integer)this.freeSeats.get(free)).intValue();
      this.freeSeats.remove(free);
    }
    this.seatInfos[seat] = info;
    // applyUpdate marks the player seated and then applies the status, and an S_GETOUT status
    // frees the seat again.
    this.players[seat].applyUpdate(info);
  }

  public final void setGameInfo(UserGameInfo gameInfo) {
    this.gameInfo = gameInfo;
  }

  public final void setShowBanker(boolean xianShown) {
    this.xianShown = xianShown;
  }

  /**
   * Avatar hits come first: a tap on any seated avatar selects that seat in the info panel.
   * Otherwise the ready button gets the event under the same conditions drawSeats uses, checked
   * through getMyPlayer. Returns whether the event was consumed.
   */
  public final boolean onTouch(int x, int y, boolean down) {
    for (int i1 = 0; i1 < 4; i1++) {
      if ((this.players[i1] != null) && (this.players[i1].isSeated()) && (this.avatarRects[i1].contains(x, y)))
      {
        this.activity.getTable().getInfoPanel().selectSlot(i1);
        return true;
      }
    }
    if ((!this.players[0].isPlaying()) && (this.activity.getTable().getState() == RoundState.SITDOWN) && (getMyPlayer() != null) && ((getMyPlayer().isSitting()) || (getMyPlayer().isLookingOn())) && (this.readyButton.onTouch(x, y, down)))
    {
      return true;
    }

    return false;
  }

  /**
   * Expects the local user to be seated; if not, findPlayerById returns null and getIndex throws
   * NullPointerException.
   */
  public final int getMyPlayerIndex() {
    return findPlayerById(this.gameInfo.getUserId()).getIndex();
  }

  public final void drawCards(Canvas canvas, Paint paint) {
    for (int i1 = 0; i1 < 4; i1++)
      if (this.players[i1].isSeated())
        this.players[i1].draw(canvas, paint);
  }

  /**
   * Maps a slot to the chair id of the first seat holding it, not to a seat index, and returns -1
   * when no seat has that slot.
   */
  public final int findSlot(int slot)
  {
    for (int i1 = 0; i1 < 4; i1++)
      if (this.players[i1].getSlot() == slot) {
        return this.players[i1].getChairId();
      }
    return -1;
  }

  public final ApPlayer findPlayerById(int userId)
  {
    for (int i1 = 0; i1 < 4; i1++)
      if (userId == this.players[i1].getUserId())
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

  public final int getChairAt(int seat)
  {
    return this.players[seat].getChairId();
  }

  public final void refreshAll() {
    for (int i1 = 0; i1 < 4; i1++)
      if (this.players[i1].isSeated())
        this.players[i1].refresh();
  }

  /**
   * An unknown chair id falls back to seat 0, so getPlayerAtId and getSlotOf then answer for seat
   * 0.
   */
  public final int findSeatIndex(int chairId)
  {
    for (int i1 = 0; i1 < 4; i1++)
      if (chairId == this.players[i1].getChairId())
        return i1;
    return 0;
  }

  /**
   * Returns 4, one past the last seat, when the user is not seated, so callers must check before
   * indexing players.
   */
  public final int findSeatById(int userId)
  {
    for (int i1 = 0; i1 < 4; i1++)
      if (this.players[i1].getUserId() == userId)
        return i1;
    return 4;
  }

  public final UserGameInfo getGameInfo()
  {
    return this.gameInfo;
  }

  public final ApPlayer getPlayerAtId(int chairId)
  {
    return this.players[findSeatIndex(chairId)];
  }

  public final void resetInit() {
    this.needsReset = true;
  }

  /**
   * Unseats the given seat and always seat 2 as well.
   */
  public final void unseatAt(int seat)
  {
    this.players[seat].setSeated(false);
    this.players[2].setSeated(false);
  }

  public final int countPlaying()
  {
    int count = 0;
    for (int i1 = 0; i1 < 4; i1++)
      if (this.players[i1].isPlaying())
        count++;
    return count;
  }

  /**
   * Marks the given seat and seat 2 seated, each only if its chairId is set.
   */
  public final void readySeat(int seat)
  {
    if (this.players[seat].getChairId() != -1)
      this.players[seat].setSeated(true);
    if (this.players[2].getChairId() != -1)
      this.players[2].setSeated(true);
  }

  public final void clearStates()
  {
    for (int i1 = 0; i1 < 4; i1++)
      this.players[i1].stopPlaying();
  }

  /**
   * seat is autoboxed for contains, so a seat already listed is not added twice.
   */
  public final void addFreeSeat(int seat)
  {
    if (!this.freeSeats.contains(seat))
      this.freeSeats.add(Integer.valueOf(seat));
  }

  public final UserBaseInfo getSeatInfo(int seat)
  {
    return this.seatInfos[seat];
  }

  public final void resetAll() {
    for (int i1 = 0; i1 < 4; i1++)
      this.players[i1].clear();
  }

  public final int getSlotOf(int chairId)
  {
    return getPlayerAtId(chairId).getSlot();
  }

  /**
   * Clears the visible flag of every seated player. That lets dealCards launch chips for them
   * again and makes assignBanker give slot 0 to seat 0.
   */
  public final void hideReadyButtons() {
    for (int i1 = 0; i1 < 4; i1++)
      if ((this.players[i1] != null) && (this.players[i1].isSeated()))
        this.players[i1].setVisible(false);
  }

  /**
   * Walks clockwise from seat to the next playing seat; if none is playing it stops after four
   * steps, back at seat.
   */
  public final int nextSeat(int seat)
  {
    for (int i1 = 0; i1 < 4; i1++)
    {
      if (seat < 3) seat++; else {
        seat = 0;
      }
      if (this.players[seat].isPlaying())
        break;
    }
    return seat;
  }

  /**
   * Slot 0 goes to seat 2 when seat 0 is visible and to seat 0 otherwise, and the other of the two
   * gets -1. Seats 1 and 3 always get slots 1 and 2.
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

  public final void setBankerSeat(int seat)
  {
    this.bankerSeat = seat;
  }

  public final void resetPlayers()
  {
    for (int i1 = 0; i1 < 4; i1++)
      if (this.players[i1] != null)
        this.players[i1].resetTick();
  }

  public final void setTurn(int turn)
  {
    this.turn = turn;
  }

  /**
   * Builds a new list on each call, in seat order.
   */
  public final List getPlayingPlayers()
  {
    ArrayList playing = new ArrayList();
    for (int i1 = 0; i1 < 4; i1++) {
      if (this.players[i1].isPlaying()) {
        playing.add(this.players[i1]);
      }
    }
    return playing;
  }

  /**
   * Returns the record last assigned to seat 0, or null until the local user has been assigned.
   */
  public final UserBaseInfo getMyResult()
  {
    return this.myInfo;
  }
}
