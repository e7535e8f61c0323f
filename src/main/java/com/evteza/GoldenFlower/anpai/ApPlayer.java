/*
 * Holds one seat's player data (ids, nickname, gender, gold, gems, rank, avatar, status) and the
 * seat's animations: a chat bubble, a gift animation and five chip flights. ApPlayerManager passes
 * UserBaseInfo records in through applyUpdate. Status changes arrive through setState, which also
 * handles leaving: it empties the seat, returns it to the manager's free list and, for seat 0 with
 * certain table roles, exits the room. refresh advances the animations and draw paints them. clear
 * puts the seat back to its empty state.
 */
package com.evteza.GoldenFlower.anpai;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.kldyj.dz.R;
import com.evteza.GoldenFlower.anpai.message.UserBaseInfo;
import com.evteza.GoldenFlower.c.Logger2;

public final class ApPlayer
{
  /**
   * Read only when this seat leaves: seat 0 with role 0 or 3 exits the room. Stays -1 until
   * setTableRole is called.
   */
  private int tableRole = -1;
  private int rank = 0;
  private int gems = 0;
  private Bitmap[] defaultAvatars = null;
  private boolean infoLoaded = false;
  private int gold = 0;
  /**
   * Screen seat 0..3. It is package-visible so ApPlayerCallback can read it, and setIndex changes
   * it when seats are swapped.
   */
  int index = -1;
  private int userId = -1;
  private int chairId = -1;
  private boolean seated = false;
  private PlayerState state;
  /**
   * Index of the next chip flight for dealCards; clear resets it to 0.
   */
  private int chipCursor = 0;
  /**
   * Betting slot set by ApPlayerManager.assignBanker, with -1 for none. It is passed to every chip
   * launch.
   */
  private int slot = -1;
  /**
   * While true, dealCards launches nothing. assignBanker also reads it for seat 0.
   */
  private boolean visible = false;
  private boolean playing;
  /**
   * incrementTick caps it at 3.
   */
  private int tick = 0;
  private ApActivity activity;
  private ChatBubble chatBubble;
  private Bitmap avatar = null;

  GiftFlyAnimation giftAnimation;
  /**
   * Last gift id from sendAction. ApPlayerCallback reads it when it runs.
   */
  int giftId;
  private String nickname;
  private int gender;
  private ChipFlight[] chips;

  public ApPlayer(ApActivity paramApActivity, int paramInt)
  {
    this.activity = paramApActivity;
    this.index = paramInt;
    this.chatBubble = new ChatBubble(paramApActivity, this.index);
    this.giftAnimation = new GiftFlyAnimation(paramApActivity);

    this.chips = new ChipFlight[5];
    for (int i1 = 0; i1 < 5; i1++)
      this.chips[i1] = new ChipFlight(paramApActivity);
    this.chipCursor = 0;
    this.defaultAvatars = new Bitmap[2];
    this.defaultAvatars[0] = this.activity.loadBitmap(R.drawable.game_pphoto1);
    this.defaultAvatars[1] = this.activity.loadBitmap(R.drawable.game_pphoto2);
    // Must come after the chip flights are built, because resetState deactivates each of them.
    resetState();
  }

  /**
   * Clears the seated and playing flags, ids, slot, chip activity and tick. Unlike clear, it keeps
   * chipCursor, infoLoaded and state.
   */
  private void resetState()
  {
    this.seated = false;
    this.playing = false;
    resetScores();
    this.slot = -1;
    for (int i1 = 0; i1 < this.chips.length; i1++) this.chips[i1].active = false;
    this.tick = 0;
  }

  /**
   * Clears userId and chairId. A chairId of -1 marks the seat as empty for the manager's lookups.
   */
  private void resetScores()
  {
    this.userId = -1;
    this.chairId = -1;
  }

  /**
   * setState(0) selects S_GETOUT, so clearing also runs the leave handling: gold and gems are
   * zeroed, the default avatar is set, the seat is freed and, for seat 0 with role 0 or 3, the
   * room is exited.
   */
  public final void clear()
  {
    this.chipCursor = 0;
    resetState();
    this.infoLoaded = false;
    setState(0);
  }

  public final void setGems(int paramInt)
  {
    this.gems = paramInt;
  }

  /**
   * paramInt1 is the gift id and paramInt2 goes to start's third argument. With paramByte 1 the
   * side menu is notified and an ApPlayerCallback is attached, which later restarts the animation
   * with 6. Any other byte starts it with no callback.
   */
  public final void sendAction(int paramInt1, int paramInt2, byte paramByte)
  {
    // Stored before the animation starts because the callback reads giftId only when it executes.
    this.giftId = paramInt1;
    GiftFlyAnimation animation;
    if (paramByte == 1)
    {
      this.activity.getSideMenu().notifyFriendAdded(this.index, paramInt1);
      animation = this.giftAnimation;
      ApPlayerCallback localApPlayerCallback = new ApPlayerCallback(this);
      animation.start(this.index, paramInt1, paramInt2, localApPlayerCallback);
    }
    else
    {
      animation = this.giftAnimation; int i1 = this.index;
      animation.start(i1, paramInt1, paramInt2, null);
    }
  }


  /**
   * A null bitmap selects the gender default: gender 0 gets the first default and any other gender
   * gets the second.
   */
  public final void setAvatar(Bitmap paramBitmap)
  {
    this.avatar = null;
    if (paramBitmap == null)
      if (this.gender == 0)
      {
        this.avatar = this.defaultAvatars[0];
      }
      else
      {

        this.avatar = this.defaultAvatars[1];
      }
    else
      this.avatar = paramBitmap;
  }

  /**
   * Later draws paint over earlier ones, so chips appear above the gift animation, which appears
   * above the bubble.
   */
  public final void draw(Canvas paramCanvas, Paint paramPaint)
  {
    this.chatBubble.draw(paramCanvas, paramPaint);
    this.giftAnimation.draw(paramCanvas, paramPaint);

    for (int i1 = 0; i1 < this.chips.length; i1++)
      this.chips[i1].draw(paramCanvas, paramPaint);
  }

  /**
   * Order matters: the state enum is set before the seat view updates, and setState runs after
   * seated is set so a leave status can undo seated and ids.
   */
  public final void applyUpdate(UserBaseInfo paramUserBaseInfo)
  {
    Logger2.info("---ApPlayer--[" + this.index + "]", paramUserBaseInfo.toString());
    this.gender = paramUserBaseInfo.getGender();
    this.chairId = paramUserBaseInfo.getChairId();
    this.rank = paramUserBaseInfo.getVipLv();
    this.userId = paramUserBaseInfo.getUserId();
    this.nickname = paramUserBaseInfo.getNickname();
    this.state = PlayerState.values()[paramUserBaseInfo.getStatus()];
    // Avatar requests are keyed by this seat's index, not by user id.
    this.activity.getTable().getPhotoLoader().requestAvatar(this.index);
    this.seated = true;
    setState(paramUserBaseInfo.getStatus());
    // Set last, after any leave handling that setState may run.
    this.infoLoaded = true;
  }

  public final void showText(String paramString)
  {
    this.chatBubble.showText(paramString);
  }

  public final void setVisible(boolean paramBoolean)
  {
    this.visible = paramBoolean;
  }

  public final void setGold(int paramInt)
  {
    this.gold = paramInt;
  }

  public final void setSeated(boolean paramBoolean)
  {
    this.seated = paramBoolean;
  }

  public final boolean isVisible()
  {
    return this.visible;
  }

  /**
   * Maps the status to PlayerState by ordinal, so a value outside 0..7 throws
   * ArrayIndexOutOfBoundsException. Only GETOUT, SIT, READY and PLAYING do more than log, and
   * S_FREE does nothing.
   */
  public final void setState(int paramInt)
  {
    this.state = PlayerState.values()[paramInt];
    switch (this.state)
    {
    case S_GETOUT:
      Logger2.info("ApPlayer", "------ 玩家[" + this.index + "] 离开");
      this.seated = false;
      this.gold = 0;
      this.gems = 0;
      setAvatar(null);
      // Gives the seat back so ApPlayerManager.assignPlayer can place another user there.
      this.activity.getTable().getPlayerManager().addFreeSeat(this.index);
      resetScores();
      // Only the local seat 0, and only with table role 0 or 3, leaves the room. exitRoom receives
      // 6.
      if ((this.index == 0) && ((this.tableRole == 0) || (this.tableRole == 3)))
        this.activity.exitRoom(6);
      break;
    case S_SIT:
      Logger2.info("ApPlayer", "------ 玩家[" + this.index + "] 坐下");
      this.seated = true;
      break;
    case S_READY:
      Logger2.info("ApPlayer", "------ 玩家[" + this.index + "] 准备");
      // The back key is re-enabled only when this seat belongs to the local player.
      if (this.activity.getTable().getPlayerManager().getMyPlayer().index == this.index) this.activity.setBackKeyEnabled(true);
      // Gender 1 plays 52 on the deal panel and any other gender plays 51.
      if (this.gender == 1)
      {
        this.activity.getDealPanel().play(52);
      }
      else
      {
        this.activity.getDealPanel().play(51);
      }

      break;
    case S_PLAYING:
      // Later states do not clear playing; only stopPlaying and resetState do.
      this.playing = true;
      Logger2.info("ApPlayer", "------ 玩家[" + this.index + "] 游戏中");
      break;
    case S_OFFLINE:
      Logger2.info("ApPlayer", "------ 玩家[" + this.index + "] 断线");

      break;
    case S_LOOKON:
      Logger2.info("ApPlayer", "------ 玩家[" + this.index + "] 旁观");

      break;
    case S_GETOUTATPLAYING:
      Logger2.info("ApPlayer", "------ 玩家[" + this.index + "] 离开了还在游戏中");

      break;
    default:
      break;
    }
  }

  public final boolean isSeated()
  {
    return this.seated;
  }

  public final int getUserId()
  {
    return this.userId;
  }

  public final void showChat(int paramInt)
  {
    this.chatBubble.showChat(paramInt);
  }

  public final String getNickname()
  {
    return this.nickname;
  }

  /**
   * A new ChatBubble replaces the old one because the bubble is built with the seat index.
   */
  public final void setIndex(int paramInt)
  {
    this.index = paramInt;
    this.chatBubble = new ChatBubble(this.activity, this.index);
  }

  public final int getGems()
  {
    return this.gems;
  }

  public final void setSlot(int paramInt)
  {
    this.slot = paramInt;
  }

  public final int getGold()
  {
    return this.gold;
  }

  /**
   * Splits paramInt greedily from the last BetPanel.betAmounts entry down and launches one flight
   * per chip toward slot. With amounts {10, 50, 100}, 260 gives two 100s, one 50 and one 10. A
   * remainder below every amount launches nothing.
   */
  public final void dealCards(int paramInt)
  {
    if (isVisible())
      return;
    int[] amounts = BetPanel.betAmounts;
    // Split the amount into chips, largest denomination first
    int i1 = amounts.length - 1;
    while (i1 >= 0) {
      if (paramInt >= amounts[i1]) {
        int i2 = paramInt / amounts[i1];
        paramInt -= i2 * amounts[i1];
        for (int i3 = 0; i3 < i2; i3++) {
          ChipFlight[] flights = this.chips;
          int i4;
          // The first four chips after clear use flights 0 to 3. Once the cursor reaches 4, every
          // further chip goes to flight 0 until clear resets it.
          if (this.chipCursor < 4) {
            i4 = this.chipCursor;
            this.chipCursor = (i4 + 1);
          } else {
            i4 = 0;
          }
          flights[i4].launch(amounts[i1], this.slot, true, this.index);
        }
      }
      i1--;
    }
  }

  public final int getIndex()
  {
    return this.index;
  }

  public final void setTableRole(int paramInt)
  {
    this.tableRole = paramInt;
  }

  /**
   * -1 means the seat is empty.
   */
  public final int getChairId()
  {
    return this.chairId;
  }

  public final Bitmap getAvatar()
  {
    return this.avatar;
  }

  public final int getRank()
  {
    return this.rank;
  }

  /**
   * Counts up to 3 and then holds there; resetTick returns it to 0.
   */
  public final void incrementTick()
  {
    if (this.tick < 3)
      this.tick += 1;
  }

  public final int getTick()
  {
    return this.tick;
  }

  public final void resetTick()
  {
    this.tick = 0;
  }

  public final void showVoice() {
    this.chatBubble.showVoice();
  }

  public final boolean isPlaying()
  {
    return this.playing;
  }

  public final void stopPlaying()
  {
    this.playing = false;
  }

  /**
   * Advances the bubble, the gift animation and all five chips one step.
   * ApPlayerManager.refreshAll calls this only for seated players.
   */
  public final void refresh() {
    this.chatBubble.update();
    this.giftAnimation.update();
    for (int i1 = 0; i1 < this.chips.length; i1++)
      this.chips[i1].advance();
  }

  public final boolean isReady() {
    return (this.state == PlayerState.S_READY);
  }

  public final boolean isSitting() {
    return this.state == PlayerState.S_SIT;
  }

  public final boolean isLookingOn() {
    return this.state == PlayerState.S_LOOKON;
  }

  /**
   * Reports the bubble's cooldownReady flag, which decides whether another chat may be shown.
   */
  public final boolean isChatReady() {
    return this.chatBubble.cooldownReady;
  }

  public final void showTooFast() {
    this.chatBubble.showTooFast();
  }

  public final int getSlot() {
    return this.slot;
  }

}
