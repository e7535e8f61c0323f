/*
 * Manages one betting area on the table: the chip pile drawn for its bet, the amount labels, and a
 * touch region that turns taps into bets. Totals arrive in raw gold through addAmount and are kept
 * in units of 10,000. Only the increase is split into chip sprites, either at once or through
 * ChipFlyController as an animated fly-in. Sprites are drawn loose until they are baked into
 * layerBitmap, a mutable copy of the chip background, so many chips cost one bitmap draw. State 0
 * clears the area, 1 is the only state where taps bet and amounts animate, 2 and 3 set ready, and
 * 3 also shows the win-light pile.
 */
package com.evteza.GoldenFlower.vcr;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.evteza.GoldenFlower.game.TouchRegion;
import com.kldyj.dz.R;

import java.util.ArrayList;
import java.util.Random;

public final class BetArea
{
  VCRActivity activity;
  int index;
  private ChipFlyController chipFlyer;
  private WinLightAnimation chipPile;
  private SlideArrowAnimation clickPanel;
  /**
   * Chip sprites drawn one by one on top of layerBitmap until baked into it. addChip bakes once
   * the list passes 10; addChips bakes straight away.
   */
  private ArrayList chips;
  private Bitmap layerBitmap, chipBackground, numBitmap;
  /**
   * Last landing point picked by randomizePosition. ChipFlyController reads it for each new
   * sprite.
   */
  private int chipDropX, chipDropY;
  /**
   * Takes values 0 to 3 and is set only through setState. BetAreaTapListener accepts bets only in
   * state 1.
   */
  int state;
  /**
   * amountWan is the last total passed to addAmount, in units of 10,000. pendingAmount is the part
   * of it not yet turned into chips. chipCount counts chips added since the last state-0 reset.
   */
  private int originX, originY, width, height, areaWidth, areaHeight, previewX, previewY, previewAmount, amountX, amountY, chipCount, amountWan, waitingWan, waitingX, waitingY, numX, numY, sequence, pendingAmount;
  /**
   * ready gates the preview in DOWN layout. maxNotified keeps the maximum-bet toast to once per
   * round until state 0.
   */
  boolean ready, maxNotified;
  private BetLayout layout;
  private TouchRegion hitArea;
  private Bitmap previewBitmap;

  /**
   * Places every part relative to (left, top): the chip scatter area is 123 wide and height minus
   * 40 tall, and the hit region is 163 by height. For the first UP area (410, 213, height 100),
   * the amount label sits at (491, 225), the badge at (448, 283), the waiting amount at (491,
   * 280), and the hit region spans 410..573 by 213..313.
   */
  public BetArea(VCRActivity activity, int index, int left, int top, int height, BetLayout layout)
  {
    this.chipDropX = 0;
    this.chipDropY = 0;
    this.layerBitmap = null;
    this.ready = false;
    this.activity = activity;
    this.index = index;
    this.chipFlyer = new ChipFlyController(this.activity, this);
    this.chipPile = new WinLightAnimation(this.activity, left - 11, top - 9, layout);
    this.chips = new ArrayList();
    this.chipBackground = this.activity.loadBitmap(R.drawable.wrc_chip_bg);
    this.numBitmap = this.activity.loadBitmap(R.drawable.wrc_num_black);
    this.originX = left;
    this.originY = top;
    this.areaWidth = 123;
    this.areaHeight = (height - 40);
    this.amountX = (this.originX + 81);
    this.amountY = (this.originY + 12);
    this.waitingX = this.amountX;
    this.waitingY = (this.originY + height - 3 - 30);
    this.numX = (this.originX + 38);
    this.numY = (this.originY + height - 30);
    this.layout = layout;
    this.height = height;
    this.width = 163;
    this.hitArea = new TouchRegion(left, top, left + this.width, top + this.height, new BetAreaTapListener(this));
    // Only the DOWN layout gets the slide-arrow panel, and its end callback sets ready.
    if (BetLayout.DOWN == this.layout)
      this.clickPanel = new SlideArrowAnimation(this.activity, left, top, new ChipDropListener(this));
    // No chips exist yet, so this reset leaves layerBitmap null until the first bake creates it.
    setState(0);
  }

  // Splits the amount into chips, largest value first, and bakes them into the layer bitmap
  private void addChips(int amount)
  {
    int[] values = ChipBetManager.chipValues;
    // Example with chipValues {1, 10, 99}: 123 becomes one 99 chip (24 left), two 10 chips (4
    // left) and four 1 chips, seven sprites in all, each placed at a fresh random spot.
    for (int i = 2; i >= 0; i--)
    {
      if (amount < values[i])
        continue;
      int count = amount / values[i];
      amount -= count * values[i];
      for (int n = 0; n < count; n++)
      {
        randomizePosition();
        this.chips.add(new CardSprite(this.activity, i, this.chipDropX, this.chipDropY));
        this.chipCount = (1 + this.chipCount);
      }
    }
    int size = this.chips.size();
    if (size <= 0)
      return;
    // The layer is rebuilt from the background only when missing or recycled. Otherwise new chips
    // are drawn over the ones already baked.
    if ((this.layerBitmap == null) || (this.layerBitmap.isRecycled()))
      this.layerBitmap = this.chipBackground.copy(Bitmap.Config.ARGB_8888, true);
    Canvas canvas = new Canvas(this.layerBitmap);
    Paint paint = new Paint();
    // Sprite positions are screen coordinates, so the origin is subtracted to draw into the
    // area-local layer. The list is then cleared because these chips now live in the bitmap.
    for (int i = 0; i < size; i++)
      this.activity.getPainter().drawBitmap(((CardSprite)this.chips.get(i)).bitmap, ((CardSprite)this.chips.get(i)).x - this.originX, ((CardSprite)this.chips.get(i)).y - this.originY, canvas, paint);
    this.chips.clear();
  }

  /**
   * Loads the preview image and places it by layout. UP centres it assuming 120 by 60. PING
   * centres it assuming 89 by 30 and then shifts it 20 left. DOWN puts it 20 right of the left
   * edge, centred for a height of 27. For the PING area (508, 132, height 59): x = 508 + 37 - 20 =
   * 525, y = 132 + 14 = 146.
   */
  public final void loadPreview(int resId)
  {
    this.previewBitmap = this.activity.loadBitmap(resId);
    if (this.previewBitmap != null)
    {
      if (this.layout == BetLayout.UP)
      {
        this.previewX = (this.originX + (this.width - 120) / 2);
        this.previewY = (this.originY + (this.height - 60) / 2);
      }
      else if (this.layout == BetLayout.PING)
      {
        this.previewX = (-20 + (this.originX + (this.width - 89) / 2));
        this.previewY = (this.originY + (this.height - 30) / 2);
      }
      else
      {
        this.previewX = (20 + this.originX);
        this.previewY = (this.originY + (this.height - 27) / 2);
      }
    }
  }

  /**
   * Takes the area's new total and builds chips only for the increase. Totals of 50,000 and then
   * 230,000 give 5 and then 23 units, so the second call adds 18 units of chips. A decrease leaves
   * pendingAmount negative, and that is netted against the next increase.
   */
  public final void addAmount(int amount, boolean animate)
  {
    int wan = ChipBetManager.toWan(amount);
    this.pendingAmount += (wan - this.amountWan);
    this.amountWan = wan;
    if (this.pendingAmount > 0)
    {
      // Chips are animated only while betting; otherwise they are baked at once. pendingAmount is
      // cleared either way, because start has already turned the amount into sprites.
      if ((animate) && (this.state == 1))
        this.chipFlyer.start(this.pendingAmount);
      else
        addChips(this.pendingAmount);
      this.pendingAmount = 0;
    }
  }

  /**
   * Draws the layer, the loose sprites, the labels and, in state 3, the win-light pile, with
   * offsets chosen by layout. State 0 skips all of these. For UP and PING the preview image is
   * drawn in every state, and PING also shows the bet state's reserve beside it. draw and addChip
   * lock the same object, so a frame does not interleave with addChip's baking.
   */
  public final synchronized void draw(Canvas canvas, Paint paint)
  {
    if (this.clickPanel != null)
      this.clickPanel.draw(canvas, paint);
    if (this.state != 0)
    {
      if (BetLayout.UP == this.layout)
      {
        this.activity.getPainter().drawBitmap(this.layerBitmap, this.originX, this.originY, canvas, paint);
        for (int i = 0; i < this.chips.size(); i++)
          ((CardSprite)this.chips.get(i)).draw(canvas, paint);
        if (this.amountWan > 0)
          this.activity.getGame().getNumberPainter().drawAmount(this.amountWan, this.amountX, this.amountY, canvas, paint);
        if (this.waitingWan > 0)
        {
          this.activity.getPainter().drawBitmap(this.numBitmap, this.numX, this.numY, canvas, paint);
          this.activity.getGame().getNumberPainter().drawDarkAmount(this.waitingWan, this.waitingX, this.waitingY, canvas, paint);
        }
        if (this.state == 3)
          this.chipPile.draw(canvas, paint);
      }
      else if (BetLayout.DOWN == this.layout)
      {
        this.activity.getPainter().drawBitmap(this.layerBitmap, this.originX, this.originY, canvas, paint);
        int size = this.chips.size();
        for (int i = 0; i < size; i++)
          ((CardSprite)this.chips.get(i)).draw(canvas, paint);
        if (this.ready)
        {
          this.activity.getPainter().drawBitmap(this.previewBitmap, this.previewX, this.previewY, canvas, paint);
          // previewAmount is the raw value given to setSelfBet, drawn without conversion to units
          // of 10,000.
          this.activity.getGame().getNumberPainter().drawNumber(this.previewAmount, 5 + (this.previewX + 60), this.previewY, canvas, paint);
        }
        if (this.waitingWan > 0)
        {
          this.activity.getPainter().drawBitmap(this.numBitmap, this.numX, 5 + this.numY, canvas, paint);
          this.activity.getGame().getNumberPainter().drawDarkAmount(this.waitingWan, this.waitingX, 5 + this.waitingY, canvas, paint);
        }
        if (this.state == 3)
          this.chipPile.draw(canvas, paint);
      }
      else if (BetLayout.PING == this.layout)
      {
        this.activity.getPainter().drawBitmap(this.layerBitmap, this.originX, this.originY, canvas, paint);
        int size = this.chips.size();
        for (int i = 0; i < size; i++)
          ((CardSprite)this.chips.get(i)).draw(canvas, paint);
        if (this.amountWan > 0)
          this.activity.getGame().getNumberPainter().drawAmount(this.amountWan, this.amountX, -10 + this.amountY, canvas, paint);
        if (this.waitingWan > 0)
        {
          this.activity.getPainter().drawBitmap(this.numBitmap, this.numX, 5 + this.numY, canvas, paint);
          this.activity.getGame().getNumberPainter().drawDarkAmount(this.waitingWan, this.waitingX, 5 + this.waitingY, canvas, paint);
        }
        if (this.state == 3)
          this.chipPile.draw(canvas, paint);
      }
    }
    if (BetLayout.UP == this.layout)
    {
      this.activity.getPainter().drawBitmap(this.previewBitmap, this.previewX, this.previewY, canvas, paint);
    }
    else if (BetLayout.PING == this.layout)
    {
      this.activity.getPainter().drawBitmap(this.previewBitmap, this.previewX, this.previewY, canvas, paint);
      this.activity.getGame().getNumberPainter().drawNumber(this.activity.getGame().getBetState().getReserve(), 5 + (this.previewX + 89), this.previewY, canvas, paint);
    }
  }

  /**
   * Receives one sprite from ChipFlyController. Once the list holds 11, all sprites are baked into
   * the layer and the list is cleared. If baking throws, the sprites are dropped without reaching
   * the layer. Nothing is added once the activity is destroyed.
   */
  public final synchronized void addChip(CardSprite chip)
  {
    if ((this.activity == null) || (this.activity.destroyed))
      return;
    this.chips.add(chip);
    this.chipCount = (1 + this.chipCount);
    int size = this.chips.size();
    if (size > 10)
    {
      try
      {
        if ((this.layerBitmap == null) || (this.layerBitmap.isRecycled()))
          this.layerBitmap = this.chipBackground.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(this.layerBitmap);
        Paint paint = new Paint();
        for (int i = 0; i < size; i++)
          this.activity.getPainter().drawBitmap(((CardSprite)this.chips.get(i)).bitmap, ((CardSprite)this.chips.get(i)).x - this.originX, ((CardSprite)this.chips.get(i)).y - this.originY, canvas, paint);
        this.chips.clear();
      }
      catch (Exception e)
      {
        this.chips.clear();
      }
    }
  }

  public final boolean isFlying()
  {
    return this.chipFlyer.isActive();
  }

  public final boolean hitTest(int x, int y, boolean pressed)
  {
    // The touch region's listener is BetAreaTapListener.
    return this.hitArea.handleTouch(x, y, pressed);
  }

  /**
   * Per-tick step: state 1 advances the fly-in and state 3 pulses the win light. The DOWN slide
   * panel advances in every state.
   */
  public final void update()
  {
    switch (this.state)
    {
    case 1:
      this.chipFlyer.update();
      break;
    case 3:
      this.chipPile.pulse();
      break;
    default:
      break;
    }
    if (this.clickPanel != null)
      this.clickPanel.advance();
  }

  public final void setWaitingWan(int amount)
  {
    // Amounts under 10,000 become 0, which hides the waiting label.
    this.waitingWan = ChipBetManager.toWan(amount);
  }

  public final void flushChips()
  {
    this.chipPile.show();
  }

  public final void setState(int newState)
  {
    switch (newState)
    {
    // Round reset: clears the amounts and flags. If any chips were added, it swaps the layer for a
    // fresh copy of the background; otherwise the existing layer is kept.
    case 0:
      this.maxNotified = false;
      this.ready = false;
      this.sequence = 0;
      this.amountWan = 0;
      this.waitingWan = 0;
      this.pendingAmount = 0;
      if (this.chipCount > 0)
      {
        this.activity.recycleBitmap(this.layerBitmap);
        this.layerBitmap = null;
        if ((this.chipBackground != null) && (!this.chipBackground.isRecycled()))
          this.layerBitmap = this.chipBackground.copy(Bitmap.Config.ARGB_8888, true);
        this.chips.clear();
        this.chipCount = 0;
      }
      this.chipFlyer.reset();
      this.chipPile.hide();
      break;
    // Entering ready cancels any fly-in in progress. If no chips were built for a nonzero total,
    // the whole amountWan is baked at once.
    case 2:
      this.ready = true;
      this.chipFlyer.reset();
      if ((this.amountWan > 0) && (this.chipCount == 0))
        addChips(this.amountWan);
      break;
    case 3:
      this.ready = true;
      break;
    default:
      break;
    }
    this.state = newState;
  }

  /**
   * Picks a landing point around the centre of the scatter area: within half its size while
   * chipCount is 8 or less, and within the full size after that. With areaWidth 123, rangeX is 61
   * and the offset falls in -30..30, so x lands in originX+31..originX+91. The area height must be
   * at least 42, or nextInt gets a zero range and throws.
   */
  public final void randomizePosition()
  {
    int rangeX;
    int rangeY;
    if (this.chipCount <= 8)
    {
      rangeX = this.areaWidth / 2;
      rangeY = this.areaHeight / 2;
    }
    else
    {
      rangeX = this.areaWidth;
      rangeY = this.areaHeight;
    }
    int offsetX = new Random().nextInt(rangeX) - rangeX / 2;
    int offsetY = new Random().nextInt(rangeY) - rangeY / 2;
    this.chipDropX = (offsetX + (this.originX + this.areaWidth / 2));
    this.chipDropY = (offsetY + (this.originY + this.areaHeight / 2));
  }

  public final void deductAmount(int chipIndex)
  {
    // Takes one chip's value off the pending amount and picks a new landing point for it.
    this.pendingAmount -= ChipBetManager.chipValues[chipIndex];
    randomizePosition();
  }

  public final int getChipX()
  {
    return this.chipDropX;
  }

  public final void setSequence(int sequence)
  {
    this.sequence = sequence;
  }

  public final int getChipY()
  {
    return this.chipDropY;
  }

  public final void resetImage()
  {
    // The next bake recreates the layer from the background.
    this.activity.recycleBitmap(this.layerBitmap);
    this.layerBitmap = null;
  }

  /** The player's own bet in this area. */
  public final void setSelfBet(int amount)
  {
    this.previewAmount = amount;
  }

  public final int getTargetX()
  {
    return getChipX();
  }

  public final int getTargetY()
  {
    return getChipY();
  }

  /** A chip of this kind leaves for the area: its value is taken from the pending amount. */
  public final void prepareChip(int chipIndex)
  {
    deductAmount(chipIndex);
  }
}
