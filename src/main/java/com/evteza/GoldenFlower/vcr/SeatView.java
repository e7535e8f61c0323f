/*
 * Draws and steps one seat of the video table: three card slots, a chip animation and a hand-type
 * image. The phase drives both update and draw. Phase 0 resets with hidden cards and 1 shows the
 * cards. Phase 2 runs ChipMoveAnimation until SeatActionCallback sets phase 3. Phase 3 counts 72
 * ticks, then moves to 4 with every card face up and tells the table view to advance.
 */
package com.evteza.GoldenFlower.vcr;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.kldyj.dz.R;

public final class SeatView {
   /**
    * Stage 0 to 4. Change it only through setPhase, because that method also runs each stage's
    * entry actions.
    */
   private int phase;
   private ChipMoveAnimation chipAnimation;
   private boolean[] cardVisible;
   private boolean[] cardFaceUp;
   private Bitmap handTypeBitmap;
   /**
    * Frames spent in phase 3. It is reset when phase 3 starts and counts up to 72.
    */
   private int ticks;
   private String betText;
   private VCRActivity activity;
   private int x;
   private int y;
   private int labelOffset;
   private byte labelMode;
   private Bitmap[] faceBitmaps;
   private Bitmap backBitmap;
   private byte handType;
   private int bet;

   public SeatView(VCRActivity activity, int x, int y) {
      this.activity = activity;
      this.x = x;
      this.y = y;
      this.chipAnimation = new ChipMoveAnimation(activity, this, x, y + 16);
      this.faceBitmaps = new Bitmap[3];
      this.cardVisible = new boolean[3];
      this.cardFaceUp = new boolean[3];
      this.backBitmap = activity.loadBitmap(R.drawable.wrc_poker_back_0);
      this.setPhase(0);
   }

   public final void update() {
      switch(this.phase) {
      case 2:
         this.chipAnimation.advance();
         break;
      case 3:
         // After 72 ticks the seat turns all cards face up and hands control to the table, which
         // starts the next seat or ends the round.
         if(this.ticks < 72) {
            ++this.ticks;
         } else {
            this.setPhase(4);
            this.activity.getGame().getTableView().advance();
         }
      }

   }

   public final void setHandType(byte type) {
      this.handType = type;
      // getCardBitmap returns null for a type of zero or less, so a seat without a hand type draws
      // no type image.
      this.handTypeBitmap = this.activity.getGame().getTableView().getCardBitmap(this.handType);
      type = this.handType;
   }

   public final void setPhase(int newPhase) {
      int index;
      switch(newPhase) {
      case 0:
         // Every face slot gets the back image, so any slot that loadFaces leaves untouched still
         // holds a drawable bitmap.
         for(index = 0; index < this.faceBitmaps.length; ++index) {
            this.faceBitmaps[index] = this.backBitmap;
            this.cardVisible[index] = false;
            this.cardFaceUp[index] = false;
         }

         this.bet = 0;
         this.labelOffset = 0;
         this.labelMode = 0;
         break;
      case 1:
         for(index = 0; index < this.cardVisible.length; ++index) {
            this.cardVisible[index] = true;
         }

         // Phase 1 makes all three cards visible and forces the first card face down. The face-up
         // flags of the other cards are left unchanged.
         this.cardFaceUp[0] = false;
         break;
      case 2:
         this.chipAnimation.start(this.handType, new SeatActionCallback(this));
         break;
      case 3:
         this.ticks = 0;
         // The effect depends on the sign of the bet: effect 10 for positive, effect 11 for
         // negative, nothing for zero.
         if(this.bet > 0) {
            this.activity.getEffects().playEffect(10);
         } else if(this.bet < 0) {
            this.activity.getEffects().playEffect(11);
         }
         break;
      case 4:
         for(index = 0; index < this.faceBitmaps.length; ++index) {
            this.cardVisible[index] = true;
            this.cardFaceUp[index] = true;
         }
      }

      this.phase = newPhase;
   }

   public final void revealCard(int index, boolean faceUp) {
      this.cardVisible[index] = true;
      this.cardFaceUp[index] = faceUp;
   }

   /**
    * Cards are laid out 15 px apart from the seat's x, so the third card sits at x + 30.
    */
   public final void drawCards(Canvas canvas, Paint paint) {
      int index = 0;
      while (index < 3) {
         if(this.cardVisible[index]) {
            if(this.cardFaceUp[index]) {
               this.activity.getDrawer().drawBitmap(this.faceBitmaps[index], this.x + index * 15, this.y, canvas, paint);
            } else {
               this.activity.getDrawer().drawBitmap(this.backBitmap, this.x + index * 15, this.y, canvas, paint);
            }
         }

         ++index;
      }

   }

   /**
    * Only positive card codes replace a slot, and the code itself is passed to loadBitmap. Zero or
    * negative keeps the back image set in phase 0. The array must hold at least three entries.
    */
   public final void loadFaces(byte[] cards) {
      for (int index = 0; index < 3; ++index) {
         if(cards[index] > 0) {
            this.faceBitmaps[index] = this.activity.loadBitmap(cards[index]);
         }
      }

   }

   public final Bitmap getFirstFace() {
      return this.faceBitmaps[0];
   }

   /**
    * The text uses units of 10000 with integer division. For example, 125000 gives "+12万" and
    * -30000 gives "-3万". A zero bet keeps the previous text.
    */
   public final void setBet(int amount) {
      this.bet = amount;
      if(this.bet > 0) {
         this.betText = "+" + Integer.toString(this.bet / 10000) + "万";
      } else if(this.bet < 0) {
         this.betText = Integer.toString(this.bet / 10000) + "万";
      }

   }

   public final void draw(Canvas canvas, Paint paint) {
      switch(this.phase) {
      case 0:
         this.drawCards(canvas, paint);
         break;
      case 1:
         this.drawCards(canvas, paint);
         break;
      // While chips move, only the animation is drawn; the cards are hidden.
      case 2:
         this.chipAnimation.draw(canvas, paint);
         break;
      case 3:
      case 4:
         this.drawCards(canvas, paint);
         // The hand-type image is drawn 16 px below the cards, the same y offset at which the chip
         // animation was created.
         this.activity.getDrawer().drawBitmap(this.handTypeBitmap, this.x, this.y + 16, canvas, paint);
         if(this.labelMode > 1) {
            ;
         }
      }

   }

   public final Bitmap getCardBitmap() {
      return getFirstFace();
   }

   public final void showCard(int index, boolean faceUp) {
      revealCard(index, faceUp);
   }
}
