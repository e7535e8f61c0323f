/*
 * Runs the betting board of an eight-slot fruit game, which holds eight score counters, eight
 * fruit buttons, a continue button and twenty 65-pixel board cells. Touches reach these controls
 * in that order of priority. Bets must pass canBet's asset and per-slot cap checks before the
 * network client gets them, encoded as a byte of room level and slot. When a spin ends, finishSpin
 * either enters a payout phase that spinStep ticks until no counter is settling, or ends the round
 * at once. saveBets snapshots totals for confirmBets to resend, and settleReel credits the slot
 * mapped from a stopped cell.
 */
package com.evteza.GoldenFlower.wrSlot;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.widget.Toast;

import com.evteza.GoldenFlower.game.TouchRegion;
import com.kldyj.dz.R;

import java.util.Random;

public final class WrSlotPanel2
{
  /**
   * Top-left corners of the 20 board cells, indexed by cell number, walking a ring: cells 1–6 down
   * the right column, 7–11 along the bottom, 12–16 up the left and 17–19 across the top. Cell 0,
   * for example, spans (467, 64) to (532, 129).
   */
  private static final int[] cellX = { 467, 533, 533, 533, 533, 533, 533, 467, 400, 334, 267, 198, 200, 200, 200, 200, 200, 267, 334, 400 };
  private static final int[] cellY = { 64, 64, 130, 197, 263, 330, 396, 396, 396, 396, 396, 396, 330, 263, 197, 130, 64, 64, 64, 64 };
  /**
   * Package access lets the callback classes reach the sound player and table manager through this
   * field.
   */
  WrSlotActivity activity;
  ImageButton2 continueButton;
  /**
   * Indexed by bet slot 0–7. The callback classes set their state directly.
   */
  ImageButton2[] fruitButtons;
  /**
   * Set by playBonusSound and cleared only by reset, so the bonus sound plays at most once between
   * resets.
   */
  private boolean bonusTriggered;
  private TouchRegion[] cells;
  /**
   * Recomputed by refreshWins from the card flags and the counter scores.
   */
  private boolean hasWin;
  /**
   * Per-slot cap compared against a counter's current score. It stays 0 until setAssetLimits runs,
   * and then any score of 0 or more already meets it.
   */
  private int maxBet;
  /**
   * Coin floor checked first in canBet and shown to the player in units of 10000.
   */
  private int minAsset;
  /**
   * Sound id that setState stops whenever the panel enters state 0.
   */
  private int pendingPrize;
  /**
   * Multipliers read by settleReel. It must be set through setPayouts before any cell that indexes
   * it is settled.
   */
  private int[] payouts;
  /**
   * One counter per bet slot. Its score is the amount bet on that slot, and the cap check and
   * totalBet read that score.
   */
  private ScoreCounter[] reels;
  /**
   * Snapshot of the eight counter scores taken by saveBets and resent by confirmBets.
   */
  private int[] savedBets;
  /**
   * 0 means counters simply tick, and 1 is the payout phase that spinStep ends once no counter is
   * settling.
   */
  private int state;

  /**
   * Builds the buttons, then the cells, then the counters. The button and counter coordinate
   * arrays are already filled here because instance field initializers run before the constructor
   * body.
   */
  public WrSlotPanel2(WrSlotActivity paramWrSlotActivity)
  {
    this.activity = paramWrSlotActivity;
    this.savedBets = new int[8];
    // The continue button sits at (720, 35). ContinueBetAction is passed to the constructor and
    // EightCommand is set as its press listener.
    this.continueButton = new ImageButton2(this.activity, R.drawable.wrslot_bt_continue, R.drawable.wrslot_bt_continue2, 720, 35, new ContinueBetAction(this));
    this.continueButton.setPressListener(new EightCommand(this));
    this.fruitButtons = new ImageButton2[8];
    // Fruit button i sits at (buttonX[i], buttonY[i]). Each button gets one callback through its
    // constructor and a second through setPressListener.
    this.fruitButtons[0] = new ImageButton2(this.activity, R.drawable.wrslot_bt_apple, R.drawable.wrslot_bt_apple2, this.buttonX[0], this.buttonY[0], new GameZeroCommand(this));
    this.fruitButtons[0].setPressListener(new ResetZeroCommand(this));
    this.fruitButtons[1] = new ImageButton2(this.activity, R.drawable.wrslot_bt_oriange, R.drawable.wrslot_bt_oriange2, this.buttonX[1], this.buttonY[1], new GameOneCommand(this));
    this.fruitButtons[1].setPressListener(new ResetOneCommand(this));
    this.fruitButtons[2] = new ImageButton2(this.activity, R.drawable.wrslot_bt_lingmen, R.drawable.wrslot_bt_lingmen2, this.buttonX[2], this.buttonY[2], new GameTwoCommand(this));
    this.fruitButtons[2].setPressListener(new LingmenBetAction(this));
    this.fruitButtons[3] = new ImageButton2(this.activity, R.drawable.wrslot_bt_ring, R.drawable.wrslot_bt_ring2, this.buttonX[3], this.buttonY[3], new RingBetAction(this));
    this.fruitButtons[3].setPressListener(new RingPayAction(this));
    this.fruitButtons[4] = new ImageButton2(this.activity, R.drawable.wrslot_bt_xigua, R.drawable.wrslot_bt_xigua2, this.buttonX[4], this.buttonY[4], new XiguaBetAction(this));
    this.fruitButtons[4].setPressListener(new XiguaPayAction(this));
    this.fruitButtons[5] = new ImageButton2(this.activity, R.drawable.wrslot_bt_star, R.drawable.wrslot_bt_star2, this.buttonX[5], this.buttonY[5], new StarBetAction(this));
    this.fruitButtons[5].setPressListener(new StarPayAction(this));
    this.fruitButtons[6] = new ImageButton2(this.activity, R.drawable.wrslot_bt_doule7, R.drawable.wrslot_bt_doule72, this.buttonX[6], this.buttonY[6], new Doule7BetAction(this));
    this.fruitButtons[6].setPressListener(new Doule7PayAction(this));
    this.fruitButtons[7] = new ImageButton2(this.activity, R.drawable.wrslot_bt_bar, R.drawable.wrslot_bt_bar2, this.buttonX[7], this.buttonY[7], new BarBetAction(this));
    this.fruitButtons[7].setPressListener(new BarPayAction(this));
    // Each cell gets one callback through the TouchRegion constructor and another through
    // setClickListener. Cells 9 and 19 map to no slot in symbolColumn.
    this.cells = new TouchRegion[20];
    this.cells[0] = new TouchRegion(cellX[0], cellY[0], 65 + cellX[0], 65 + cellY[0], new AppleReelStopAction(this));
    this.cells[0].setClickListener(new AppleReelPayAction(this));
    this.cells[1] = new TouchRegion(cellX[1], cellY[1], 65 + cellX[1], 65 + cellY[1], new OrangeReelStopAction(this));
    this.cells[1].setClickListener(new OrangeReelPayAction(this));
    this.cells[2] = new TouchRegion(cellX[2], cellY[2], 65 + cellX[2], 65 + cellY[2], new LingmenReelStopAction(this));
    this.cells[2].setClickListener(new LingmenReelPayAction(this));
    this.cells[3] = new TouchRegion(cellX[3], cellY[3], 65 + cellX[3], 65 + cellY[3], new RingReelStopAction(this));
    this.cells[3].setClickListener(new RingReelPayAction(this));
    this.cells[4] = new TouchRegion(cellX[4], cellY[4], 65 + cellX[4], 65 + cellY[4], new XiguaReelStopAction(this));
    this.cells[4].setClickListener(new XiguaReelPayAction(this));
    this.cells[5] = new TouchRegion(cellX[5], cellY[5], 65 + cellX[5], 65 + cellY[5], new StarReelStopAction(this));
    this.cells[5].setClickListener(new Mode2000Zero(this));
    this.cells[6] = new TouchRegion(cellX[6], cellY[6], 65 + cellX[6], 65 + cellY[6], new Mode1900One(this));
    this.cells[6].setClickListener(new Mode2000One(this));
    this.cells[7] = new TouchRegion(cellX[7], cellY[7], 65 + cellX[7], 65 + cellY[7], new Mode1900Six(this));
    this.cells[7].setClickListener(new Mode2000Six(this));
    this.cells[8] = new TouchRegion(cellX[8], cellY[8], 65 + cellX[8], 65 + cellY[8], new Mode1900Four(this));
    this.cells[8].setClickListener(new Mode2000Four(this));
    this.cells[9] = new TouchRegion(cellX[9], cellY[9], 65 + cellX[9], 65 + cellY[9], new NoOpFirst(this));
    this.cells[9].setClickListener(new NoOpSecond(this));
    this.cells[10] = new TouchRegion(cellX[10], cellY[10], 65 + cellX[10], 65 + cellY[10], new Mode1900OneRepeat(this));
    this.cells[10].setClickListener(new Mode2000OneRepeat(this));
    this.cells[11] = new TouchRegion(cellX[11], cellY[11], 65 + cellX[11], 65 + cellY[11], new Mode1900Zero(this));
    this.cells[11].setClickListener(new Mode2000ZeroRepeat(this));
    this.cells[12] = new TouchRegion(cellX[12], cellY[12], 65 + cellX[12], 65 + cellY[12], new Mode1900Three(this));
    this.cells[12].setClickListener(new Mode2000Three(this));
    this.cells[13] = new TouchRegion(cellX[13], cellY[13], 65 + cellX[13], 65 + cellY[13], new Mode1900ThreeRepeat(this));
    this.cells[13].setClickListener(new Mode2000ThreeRepeat(this));
    this.cells[14] = new TouchRegion(cellX[14], cellY[14], 65 + cellX[14], 65 + cellY[14], new Mode1900SixRepeat(this));
    this.cells[14].setClickListener(new Mode2000SixRepeat(this));
    this.cells[15] = new TouchRegion(cellX[15], cellY[15], 65 + cellX[15], 65 + cellY[15], new Mode1900Two(this));
    this.cells[15].setClickListener(new Mode2000Two(this));
    this.cells[16] = new TouchRegion(cellX[16], cellY[16], 65 + cellX[16], 65 + cellY[16], new Mode1900OneRepeatTwo(this));
    this.cells[16].setClickListener(new Mode2000OneRepeatTwo(this));
    this.cells[17] = new TouchRegion(cellX[17], cellY[17], 65 + cellX[17], 65 + cellY[17], new Mode1900Seven(this));
    this.cells[17].setClickListener(new Mode2000Seven(this));
    this.cells[18] = new TouchRegion(cellX[18], cellY[18], 65 + cellX[18], 65 + cellY[18], new Mode1900SevenRepeat(this));
    this.cells[18].setClickListener(new Mode2000SevenRepeat(this));
    this.cells[19] = new TouchRegion(cellX[19], cellY[19], 65 + cellX[19], 65 + cellY[19], new NoOpThird(this));
    this.cells[19].setClickListener(new NoOpFourth(this));
    // Must run last. canBet, draw, placeBet and every counter method index reels, so the reels
    // must exist before any of them is called.
    initReels();
  }

  // Room level (plus one) goes into the high nibble, the bet slot into the low nibble.
  private byte encodeBet(byte paramByte)
  {
    // Example: level 2 with slot byte 3 gives 16*3 = 48, and 48 | 3 = 51. The byte cast keeps only
    // the low 8 bits, so from level 7 on (16*8 = 128) the value is negative as a byte.
    return (byte)((byte)(16 * (1 + this.activity.getRoomInfo().getLevel())) | paramByte);
  }

  // Maps a board cell to the fruit slot it pays, or -1 when the cell pays none.
  public static int symbolColumn(int paramInt)
  {
    // Slot coverage: slot 0 at cells 2, 5 and 11; slot 1 at 6, 10 and 16; slot 2 at 1 and 15; slot
    // 3 at 12 and 13; slot 4 at 4 and 8; slot 5 at 0 and 3; slot 6 at 7 and 14; slot 7 at 17 and
    // 18.
    int i = -1;
    switch (paramInt)
    {
    default:
      return i;
    case 16:
      return 1;
    case 9:
      return -1;
    case 19:
      return -1;
    case 3:
      return 5;
    case 8:
      return 4;
    case 13:
      return 3;
    case 18:
      return 7;
    case 2:
      return 0;
    case 11:
      return 0;
    case 1:
      return 2;
    case 6:
      return 1;
    case 10:
      return 1;
    case 17:
      return 7;
    case 0:
      return 5;
    case 5:
      return 0;
    case 12:
      return 3;
    case 15:
      return 2;
    case 14:
      return 6;
    case 4:
      return 4;
    case 7:
      return 6;
    }
  }

  /**
   * Checks three things in a fixed order and stops at the first failure: coins below minAsset,
   * coins below the room's getAvatar value, then the slot's counter already at or above maxBet.
   * With the flag true, a failure is reported by a dialog or a toast; with it false the check is
   * silent, which is how onFruitBet uses it. Returns true only if all three checks pass.
   */
  private boolean canBet(int paramInt, boolean paramBoolean)
  {
    boolean bool = true;
    int j = this.activity.getTableManager().getTable().getCoins();
    if (j < this.minAsset)
    {
      if (paramBoolean)
      {
        // Integer division, so minAsset 50000 shows 5 and minAsset 15000 shows 1.
        int k = this.minAsset / 10000;
        AlertDialog.Builder localBuilder4 = new AlertDialog.Builder(this.activity).setMessage("资产超过 " + k + "万 才可下注哦^_^");
        DialogInterface.OnClickListener localOnClickListener4 = new MinAssetDialogListener(this);
        localBuilder4.setPositiveButton("确定", localOnClickListener4).show();
      }
      bool = false;
    }
    else if (j < this.activity.getRoomInfo().getAvatar())
    {
      if (paramBoolean)
      {
        AlertDialog.Builder localBuilder1 = new AlertDialog.Builder(this.activity).setMessage("你的资产已不足下注哦^_^");
        DialogInterface.OnClickListener localOnClickListener1 = new InsufficientFundsDialogListener(this);
        localBuilder1.setPositiveButton("确定", localOnClickListener1).show();
      }
      bool = false;
    }
    else if (this.reels[paramInt].getScore() >= this.maxBet)
    {
      if (paramBoolean)
      {
        WrSlotActivity localWrSlotActivity = this.activity;
        StringBuilder localStringBuilder = new StringBuilder();
        String str = null;
        switch (paramInt)
        {
        case 0:
          str = "苹果";
          break;
        case 1:
          str = "桔子";
          break;
        case 2:
          str = "芒果";
          break;
        case 3:
          str = "铃铛";
          break;
        case 4:
          str = "西瓜";
          break;
        case 5:
          str = "双星";
          break;
        case 6:
          str = "77";
          break;
        case 7:
          str = "BAR";
          break;
        default:
          break;
        }
        // Toast duration 0 is Toast.LENGTH_SHORT. maxBet is shown in units of 10000, truncated, so
        // 25000 shows as 2.
        Toast.makeText(localWrSlotActivity, localStringBuilder.append(str).append(" 最高下注").append(this.maxBet / 10000).append("万").toString(), 0).show();
      }
      bool = false;
    }
    return bool;
  }

  /**
   * Counter i is built with its own slot index and placed at (reelX[i], reelY[i]).
   */
  private void initReels()
  {
    this.reels = new ScoreCounter[8];
    for (int i = 0; i < 8; i++)
      this.reels[i] = new ScoreCounter(this.activity, i, this.reelX[i], this.reelY[i]);
  }

  /**
   * Entering state 0 always stops the sound in pendingPrize, even when the state is already 0.
   */
  private void setState(int paramInt)
  {
    switch (paramInt)
    {
    case 0:
      this.activity.getSoundPlayer().stop(this.pendingPrize);
      break;
    default:
      break;
    }
    this.state = paramInt;
  }

  /**
   * Counts the counters whose isAnimating() is true, so a result of 0 means none is animating.
   */
  public final int countStopped()
  {
    int i = 0;
    for (int j = 0; j < 8; j++)
      if (this.reels[j].isAnimating())
        i++;
    return i;
  }

  /**
   * Counters are drawn on every call, but the fruit and continue buttons only while the table
   * manager is in STATE_ADD_GOLD.
   */
  public final void draw(Canvas paramCanvas, Paint paramPaint)
  {
    int i = 0;
    for (int j = 0; j < 8; j++)
      this.reels[j].draw(paramCanvas, paramPaint);
    if (this.activity.getTableManager().getState() == WrSlotState2.STATE_ADD_GOLD)
    {
      while (i < 8)
      {
        this.fruitButtons[i].draw(paramCanvas, paramPaint);
        i++;
      }
      this.continueButton.draw(paramCanvas, paramPaint);
    }
  }

  /**
   * Sends only when the dealer is not settled and canBet passes with messages shown. Using slot+1
   * keeps the low nibble at 1–8; for example, slot 0 at room level 0 sends 16|1 = 17. The dealer
   * is reset in every case, including a refusal.
   */
  final void placeBet(int paramInt)
  {
    if (!this.activity.getTableManager().getCardDealer().isSettled())
      if (canBet(paramInt, true))
        this.activity.getTableManager().getNetClient().sendBet(encodeBet((byte)(paramInt + 1)));
    this.activity.getTableManager().getCardDealer().reset();
  }

  /**
   * startPayout is called on all eight counters without stopping at the first true, so every
   * counter that has a payout starts it. Any true moves the panel to state 1 for spinStep;
   * otherwise the table ends the round at once.
   */
  public final void finishSpin()
  {
    boolean bool = false;
    for (int i = 0; i < 8; i++)
    {
      if (!this.reels[i].startPayout())
        continue;
      if (bool == false)
        bool = true;
    }
    if (bool == true)
    {
      setState(1);
      return;
    }
    setState(0);
    this.activity.getTableManager().setState(WrSlotState2.STATE_END);
  }

  public final ScoreCounter getReel(int paramInt)
  {
    return this.reels[paramInt];
  }

  public final boolean hasWin()
  {
    return this.hasWin;
  }

  /**
   * Unlike placeBet, this skips the settled check, shows no message on refusal, and resets the
   * dealer only when the bet is refused. On success it plays sound 1+slot and sends the same
   * encoding.
   */
  public final void onFruitBet(int paramInt)
  {
    if (canBet(paramInt, false))
    {
      this.activity.getSoundPlayer().play(1 + paramInt, 0);
      this.activity.getTableManager().getNetClient().sendBet(encodeBet((byte)(1 + paramInt)));
      return;
    }
    this.activity.getTableManager().getCardDealer().reset();
  }

  /**
   * Tries the continue button, then fruit buttons 0–7, then cells 0–19, and returns true as soon
   * as one handles the touch. Returns false only when none of them does.
   */
  public final boolean onTouch(int paramInt1, int paramInt2, boolean paramBoolean)
  {
    boolean bool = true;
    // When the flag is false, the dealer is reset before any control sees the touch.
    if (!paramBoolean)
      this.activity.getTableManager().getCardDealer().reset();
    if (!this.continueButton.handleTouch(paramInt1, paramInt2, paramBoolean))
    {
      for (int j = 0; j < 8; j++)
        if (this.fruitButtons[j].handleTouch(paramInt1, paramInt2, paramBoolean))
          return bool;
      for (int k = 0; k < 20; k++)
      {
        if (this.cells[k].handleTouch(paramInt1, paramInt2, paramBoolean))
          return bool;
      }
      bool = false;
    }
    return bool;
  }

  /**
   * Every counter's visibility follows its card flag. hasWin becomes true if any flagged counter
   * has a score above 0, and once it is found the loop only keeps updating visibility. The flag
   * array needs at least 8 entries.
   */
  public final void refreshWins()
  {
    this.hasWin = false;
    boolean[] arrayOfBoolean = this.activity.getTableManager().getDataStore().getCardFlags();
    for (int i = 0; i < 8; i++)
    {
      this.reels[i].setVisible(arrayOfBoolean[i]);
      if (!this.hasWin)
      {
        if ((!arrayOfBoolean[i]) || (this.reels[i].getScore() <= 0))
          continue;
        this.hasWin = true;
      }
    }
  }

  /**
   * Full round reset: stops the pending sound, clears all counters and button states, and re-arms
   * playBonusSound.
   */
  public final void reset()
  {
    setState(0);
    for (int i = 0; i < 8; i++)
    {
      this.reels[i].reset();
      this.reels[i].setVisible(true);
      this.reels[i].setAlpha(255);
      this.fruitButtons[i].setState(0);
    }
    this.continueButton.setState(0);
    this.bonusTriggered = false;
  }

  /**
   * Restores counter visibility and full alpha and stops the pending sound, but keeps scores and
   * button states.
   */
  public final void resetLamps()
  {
    setState(0);
    for (int i = 0; i < 8; i++)
    {
      this.reels[i].setVisible(true);
      this.reels[i].setAlpha(255);
    }
  }

  /**
   * Copies each counter's current score into savedBets, replacing the whole previous snapshot.
   */
  public final void saveBets()
  {
    for (int i = 0; i < 8; i++)
      this.savedBets[i] = this.reels[i].getScore();
  }

  /**
   * Applies the given alpha to all eight counters.
   */
  public final void setAllReelStop(int paramInt)
  {
    for (int i = 0; i < 8; i++)
      this.reels[i].setAlpha(paramInt);
  }

  /**
   * The first argument is the coin floor and the second is the per-slot cap, matching the order
   * canBet checks them.
   */
  public final void setAssetLimits(int paramInt1, int paramInt2)
  {
    this.minAsset = paramInt1;
    this.maxBet = paramInt2;
  }

  /**
   * Keeps the caller's array itself, so later changes to that array affect settleReel.
   */
  public final void setPayouts(int[] paramArrayOfInt)
  {
    this.payouts = paramArrayOfInt;
  }

  /**
   * Does nothing when the saved total is 0. Example: saved bets of 100 on slot 0 and 200 on slot 7
   * total 300; with 250 coins the dealer is reset and the shortfall dialog appears, while with 300
   * coins or more the saved bets are sent.
   */
  public final void confirmBets()
  {
    int i = 0;
    for (int j = 0; j < 8; j++)
      i += this.savedBets[j];
    if (i > 0)
    {
      if (this.activity.getTableManager().getTable().getCoins() >= i)
      {
        this.activity.getTableManager().getNetClient().sendContinueBet(this.savedBets);
        this.activity.getSoundPlayer().play(9, 0);
        return;
      }
      this.activity.getTableManager().getCardDealer().reset();
      AlertDialog.Builder localBuilder = new AlertDialog.Builder(this.activity).setMessage("你的资产不够续押哦^_^");
      DialogInterface.OnClickListener localOnClickListener = new DialogNetworkClose(this);
      localBuilder.setPositiveButton("确定", localOnClickListener).show();
    }
  }

  /**
   * Stores the sound id that setState stops on the next move to state 0.
   */
  public final void setPendingPrize(int paramInt)
  {
    this.pendingPrize = paramInt;
  }

  /**
   * A null array is ignored. Otherwise it needs at least 8 entries, and the flag is passed to each
   * counter's setScore unchanged.
   */
  public final void setReelStops(int[] paramArrayOfInt, boolean paramBoolean)
  {
    if (paramArrayOfInt != null)
      for (int i = 0; i < 8; i++)
        this.reels[i].setScore(paramArrayOfInt[i], paramBoolean);
  }

  /**
   * A null array is ignored. Otherwise entry i becomes counter i's base score, so at least 8
   * entries are needed.
   */
  public final void setReelWins(int[] paramArrayOfInt)
  {
    if (paramArrayOfInt != null)
      for (int i = 0; i < 8; i++)
        this.reels[i].setBaseScore(paramArrayOfInt[i]);
  }

  // Credits the fruit slot of the cell the light stopped on with that cell's multiplier.
  public final void settleReel(int paramInt)
  {
    // Cells 0, 2, 4, 7, 10, 12 and 15 leave the switch with this value of 2. For example, cell 7
    // credits slot 6 with 2, while cell 14 credits the same slot with payouts[6].
    int j = 2;
    int i = symbolColumn(paramInt);
    if (i >= 0)
    {
      ScoreCounter localScoreCounter = this.reels[i];
      // Cells 9 and 19 never get this far, because symbolColumn returns -1 for them. Cell 17
      // credits slot 7 with a fixed 50, while cell 18 credits the same slot with payouts[7].
      switch (paramInt)
      {
      case 0:
      case 2:
      case 4:
      case 7:
      case 10:
      case 12:
      case 15:
        break;
      case 1:
        j = this.payouts[2];
        break;
      case 3:
        j = this.payouts[5];
        break;
      case 5:
        j = this.payouts[0];
        break;
      case 6:
        j = this.payouts[1];
        break;
      case 8:
        j = this.payouts[4];
        break;
      case 9:
        j = 0;
        break;
      case 11:
        j = this.payouts[0];
        break;
      case 13:
        j = this.payouts[3];
        break;
      case 14:
        j = this.payouts[6];
        break;
      case 16:
        j = this.payouts[1];
        break;
      case 17:
        j = 50;
        break;
      case 18:
        j = this.payouts[7];
        break;
      case 19:
        j = 0;
        break;
      default:
        j = 0;
        break;
      }
      localScoreCounter.addWins(j);
    }
  }

  /**
   * In state 0 the counters just tick. In state 1 they tick until none reports isSettling, and
   * then the payout phase ends.
   */
  public final void spinStep()
  {
    int i = 0;
    switch (this.state)
    {
    case 0:
      while (i < 8)
      {
        this.reels[i].tick();
        i++;
      }
      break;
    case 1:
    {
      // j records whether any counter is still settling; every counter is ticked whatever j holds.
      int j = 0;
      for (int k = 0; k < 8; k++)
      {
        this.reels[k].tick();
        if ((j != 0) || (!this.reels[k].isSettling()))
          continue;
        j = 1;
      }
      // No counter is settling, so the panel returns to state 0 (stopping the pending sound),
      // refreshes the table's coins and ends the round.
      if (j == 0)
      {
        setState(0);
        this.activity.getTableManager().getTable().refreshCoins();
        this.activity.getTableManager().setState(WrSlotState2.STATE_END);
      }
      break;
    }
    default:
      break;
    }
  }

  /**
   * Sum of all eight counter scores, i.e. the total currently bet on the board.
   */
  public final int totalBet()
  {
    int i = 0;
    for (int j = 0; j < 8; j++)
      i += this.reels[j].getScore();
    return i;
  }

  /**
   * nextInt(4) yields 0–3, so the sound id is one of 52–55. The flag blocks repeats until reset
   * clears it.
   */
  public final void playBonusSound() {
      if(!bonusTriggered) {
          bonusTriggered = true;
          SoundPlayer localSoundPlayer = this.activity.getSoundPlayer();
          Random localRandom = new Random();
          int i = 52 + localRandom.nextInt(4);
          localSoundPlayer.play(i, 0);
      }
  }

  /**
   * Declared after the methods, but instance initializers still run before the constructor body,
   * so the constructor and initReels see these values.
   */
  private final int[] buttonX = { 716, 716, 716, 716, 12, 12, 12, 12 };
  private final int[] buttonY = { 383, 299, 211, 126, 385, 299, 211, 126, 385};
  private final int[] reelX = { 614, 614, 614, 614, 88, 88, 88, 88 };
  private final int[] reelY = { 383, 297, 211, 125, 383, 297, 211, 125 };
  /**
   * Equals the 65-pixel cell size the constructor adds to cellX and cellY.
   */
  private final int cellSize = 65;
  private final int symbolNone = 0;
  private final int symbolOne = 1;
}
