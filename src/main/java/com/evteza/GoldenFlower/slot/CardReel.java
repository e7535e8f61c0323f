/*
 * Animates one card of the hand as a strip of eight faces that rolls through a clipped frame and
 * stops on a chosen card. start removes that card from the deck, fills seven slots with shuffled
 * deck cards and the eighth with the chosen card, and resets the strip. The owner then calls
 * update each frame and draw each paint. Four phases slow the strip from 30 to 10, and the last
 * phase slows further until the chosen face goes to the table panel and the callback runs.
 * initDeck must run before start.
 */
package com.evteza.GoldenFlower.slot;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.evteza.GoldenFlower.game.Callback;
import com.evteza.GoldenFlower.game.ScreenScaler;
import com.kldyj.dz.R;

import java.util.Collections;
import java.util.List;
import java.util.Vector;

public final class CardReel
{
  /**
   * The ids initDeck rebuilds the deck from, one Byte per entry, 52 in all.
   */
  private static final byte[] CARD_IDS = { 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 17, 18, 19, 20, 21, 22, 23, 24, 25, 26, 27, 28, 29, 33, 34, 35, 36, 37, 38, 39, 40, 41, 42, 43, 44, 45, 49, 50, 51, 52, 53, 54, 55, 56, 57, 58, 59, 
    60, 61 };
  
  private float backY;
  private Bitmap backBitmap;
  private float baseX;
  private float baseY;
  private Bitmap[] cardBitmaps;
  private byte stopCard;
  private float bottom;
  private int cardIndex;
  private Callback callback;
  private List deck;
  private int frameCount;
  private SlotActivity activity;
  private int frontIndex;
  private float frontX;
  private float frontY;
  private int nextIndex;
  private int phase;
  private float left;
  private float right;
  private float top;
  private boolean spinning;
  private float speed;
  private float targetY;

  public CardReel(SlotActivity paramSlotActivity)
  {
    this.activity = paramSlotActivity;
    this.cardBitmaps = new Bitmap[8];
    this.backBitmap = paramSlotActivity.loadBitmap(R.drawable.slot_cardfg);
    baseX = ScreenScaler.scaleFactorX;
    baseY = ScreenScaler.scaleFactorY;
  }

  /**
   * Steps through 0 to 7 and wraps 7 back to 0, matching the eight bitmap slots.
   */
  private static int nextCardIndex(int paramInt) {
    if (paramInt < 7)
      return paramInt + 1;
    return 0;
  }

  /**
   * Puts slot 0 at y 138 and slot 1 at -12, one 150 spacing above it. Each call also plays sound
   * 4.
   */
  private void resetReel() {
    this.frontIndex = 0;
    this.nextIndex = nextCardIndex(this.frontIndex);

    this.frontY = 138.0F;
    this.backY = (this.frontY - 150.0F);
    activity.getReelManager().play(4);
  }

  public final void update() {
    if (!this.spinning){
        return;
    }

    // each phase spins for a number of frames, then restarts at a lower speed
    switch (this.phase) {
    
    // Phase 1 moves for 79 frames. The 80th call switches speed and resets without moving, because
    // the return skips the step below.
    case 1:
      if (this.frameCount < 79) {
        this.frameCount += 1;
      } else {
        this.frameCount = 0;
        this.speed = 20.0F;
        resetReel();
        this.phase = 2;
        return;
      }
      break;
    case 2:
      if (this.frameCount < 63) {
        this.frameCount += 1;
      } else {
        this.frameCount = 0;
        this.speed = 15.0F;
        resetReel();
        this.phase = 3;
        return;
      }
      break;
    case 3:
      if (this.frameCount < 79) {
        this.frameCount += 1;
      } else {
        this.frameCount = 0;
        this.speed = 10.0F;
        resetReel();
        this.phase = 4;
        return;
      }
      break;
    case 4:
      break;
    default:
      return;
    }
    this.frontY += this.speed;
    this.backY += this.speed;
    if (this.frontY >= this.targetY) {
      if (this.phase == 4) {
        // In the slow phase, sound 4 plays as slots 2 through 5 pass the target line. Passing slot
        // 2 drops the speed to 5 and slot 5 drops it to 2; slot 6 ends the spin with slot 7, the
        // stop card, next in line.
        if ((this.frontIndex > 1) && (this.frontIndex < 6)) {
          activity.getReelManager().play(4);
        }
        if (this.frontIndex == 2)
          this.speed = 5.0F;
        else if (this.frontIndex == 5)
          this.speed = 2.0F;
        else if (this.frontIndex == 6) {
          // The table panel already holds the stop face when the callback runs.
          this.activity.getSlotController().getTablePanel().setFace(this.cardIndex, this.cardBitmaps[7]);
          this.activity.getReelManager().play(3);
          this.phase = 0;
          this.spinning = false;
          this.callback.execute();
        }
      }
      // The back card takes the front place and a new back card is queued 150 above it. This also
      // runs on the stopping frame, but draw then skips the reel because spinning is false.
      this.frontIndex = this.nextIndex;
      this.nextIndex = nextCardIndex(this.frontIndex);
      this.frontY = this.backY;
      this.backY = (this.frontY - 150.0F);
    }
  }

  public final void start(int paramInt, byte paramByte, Callback paramCallback) {
    // Indexes 3 and up are ignored, and the reel stays idle.
    if (paramInt >= 3)
        return;

    this.callback = paramCallback;
    this.cardIndex = paramInt;
    this.left = (this.baseX * SlotCardMachine.frameXs[paramInt]);
    // The clip rectangle is 106 frame units wide and spans rows 135 to 285, converted to screen
    // pixels by the scale factors.
    this.top = (this.baseY * 135.0F);
    this.right = (this.baseX * (SlotCardMachine.frameXs[paramInt] + 106));
    this.targetY = 285.0F;
    this.bottom = (this.baseY * this.targetY);
    this.frontX = SlotCardMachine.faceXs[paramInt];
    this.stopCard = paramByte;
    // Takes the stop card out of the deck, if present, so none of the seven filler faces repeats
    // it. Removed cards stay out until initDeck rebuilds the deck.
    int i = this.deck.size();
    for (int j = 0; j < i; j++) {
      if (((Byte)this.deck.get(j)).byteValue() == this.stopCard) {
        this.deck.remove(j);
        break;
      }
    }
    Collections.shuffle(this.deck);
    // The deck needs at least seven cards left after the removal.
    for (int k = 0; k < 7; k++) {
      this.cardBitmaps[k] = activity.getCardBitmap(((Byte)this.deck.get(k)).byteValue());
    }
    this.cardBitmaps[7] = activity.getCardBitmap(this.stopCard);
    resetReel();
    // Phase 1 starts at speed 30; resetReel above has already played sound 4.
    this.speed = 30.0F;
    this.frameCount = 0;
    this.phase = 1;
    this.spinning = true;
  }

  /**
   * Draws only while spinning: the front and back faces go inside the clip, then backBitmap goes
   * on top at the frame's position. save and restore keep the clip from reaching later drawing.
   */
  public final void draw(Canvas paramCanvas, Paint paramPaint) {
    if (this.spinning) {
      paramCanvas.save();
      paramCanvas.clipRect(this.left, this.top, this.right, this.bottom);
      activity.getSlotConfig().drawBitmap(this.cardBitmaps[this.frontIndex], this.frontX, this.frontY, paramCanvas, paramPaint);
      activity.getSlotConfig().drawBitmap(this.cardBitmaps[this.nextIndex], this.frontX, this.backY, paramCanvas, paramPaint);
      activity.getSlotConfig().drawBitmap(this.backBitmap, SlotCardMachine.frameXs[this.cardIndex], 135.0F, paramCanvas, paramPaint);
      paramCanvas.restore();
    }
  }

  /**
   * Builds a fresh Vector of all CARD_IDS, undoing the removals made by earlier start calls.
   */
  public final void initDeck() {
    this.deck = new Vector();
    for (byte b : CARD_IDS)
    {
      this.deck.add(Byte.valueOf(b));
    }
  }
}
