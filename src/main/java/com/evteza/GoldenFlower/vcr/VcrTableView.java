/*
 * Two-seat video table. It builds a SeatView and a VcrSession for each seat at fixed coordinates,
 * preloads card and hand-type images, and plays the seats in turn. start shows all cards and
 * animates seat 0. When that seat finishes its result display it calls advance, which starts seat
 * 1; the call that follows sets the game's play state to END. Hand types must be set before start,
 * because phase 2 hands them to the chip animation.
 */
package com.evteza.GoldenFlower.vcr;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.kldyj.dz.R;

public final class VcrTableView {
   /**
    * Index 0 and 1 are the two seats. Each coordinate array needs at least two entries.
    */
   public static final int[] SEAT_X = new int[]{405, 690};
   public static final int[] SEAT_Y = new int[]{92, 92};
   public static final int[] POT_X = new int[]{446, 655};
   public static final int[] POT_Y = new int[]{277, 277};
   private VCRActivity activity;
   private SeatView[] seats;
   private int currentSeat;
   private VcrSession[] sessions;
   private Bitmap[] handTypeBitmaps;

   public VcrTableView(VCRActivity activity) {
      this.activity = activity;
      this.seats = new SeatView[2];
      this.sessions = new VcrSession[2];

      int index;
      for (index = 0; index < 2; ++index) {
         this.seats[index] = new SeatView(activity, SEAT_X[index], SEAT_Y[index]);
         this.sessions[index] = new VcrSession(activity, POT_X[index], POT_Y[index]);
      }

      // preload the card faces
      for (index = 0; index < 52; ++index) {
         activity.loadBitmap(R.drawable.wrc_poker_f01 + index);
      }

      // Seven hand-type images, indexed by type minus one.
      this.handTypeBitmaps = new Bitmap[7];

      for (index = 0; index < 7; ++index) {
         this.handTypeBitmaps[index] = activity.loadBitmap(R.drawable.wrc_cardtype_0 + index);
      }

   }

   public final Bitmap getCardBitmap(byte type) {
      // Type 1 maps to slot 0 and type 7 to slot 6. Zero or negative gives null, and types above 7
      // exceed the array.
      return type > 0 ? this.handTypeBitmaps[type - 1] : null;
   }

   public final SeatView getSeat(int index) {
      return this.seats[index];
   }

   public final void start() {
      // All seats show their cards first; only then does seat 0 begin its chip animation.
      this.setPhaseAll(1);
      this.currentSeat = 0;
      this.seats[this.currentSeat].setPhase(2);
   }

   public final void draw(Canvas canvas, Paint paint) {
      for (int index = 0; index < 2; ++index) {
         this.seats[index].draw(canvas, paint);
      }
   }

   public final void setHandTypes(byte[] types) {
      for (int index = 0; index < 2; ++index) {
         this.seats[index].setHandType(types[index]);
      }

   }

   public final void setBets(int[] bets) {
      for (int index = 0; index < 2; ++index) {
         this.seats[index].setBet(bets[index]);
      }

   }

   public final void setFaces(byte[][] faces) {
      for (int index = 0; index < 2; ++index) {
         this.seats[index].loadFaces(faces[index]);
      }

   }

   public final void advance() {
      // Only seat 0 has a successor. A call while seat 1 is current ends the round.
      if(this.currentSeat <= 0) {
         ++this.currentSeat;
         this.seats[this.currentSeat].setPhase(2);
      } else {
         this.activity.getGame().setPlayState(PlayState.END);
      }

   }

   /**
    * Each seat runs its own setPhase entry actions. Phase 0, for example, clears bets and hides
    * cards on both seats.
    */
   public final void setPhaseAll(int phase) {
      for (int index = 0; index < 2; ++index) {
         this.seats[index].setPhase(phase);
      }

   }

   /**
    * Resets both VcrSession pots; the seats are not touched.
    */
   public final void updatePots() {
      for (int index = 0; index < 2; ++index) {
         this.sessions[index].reset();
      }

   }

   /**
    * Steps both seats every frame. Only the seat in phase 2 or 3 changes state.
    */
   public final void updateSeats() {
      for (int index = 0; index < 2; ++index) {
         this.seats[index].update();
      }

   }

   /**
    * Alias of getSeat.
    */
   public final SeatView getHand(int index) {
      return getSeat(index);
   }

   /**
    * Alias of getCardBitmap, with the same null for non-positive types.
    */
   public final Bitmap getTypeBitmap(byte type) {
      return getCardBitmap(type);
   }

   /**
    * Alias of setFaces. Each row needs three card codes.
    */
   public final void setHandCards(byte[][] cards) {
      setFaces(cards);
   }

   public final void setExtraBytes(byte[] types) {
      setHandTypes(types);
   }

   /**
    * Alias of setBets. Each amount also sets the seat's "万" label text.
    */
   public final void setWinAmounts(int[] amounts) {
      setBets(amounts);
   }
}
