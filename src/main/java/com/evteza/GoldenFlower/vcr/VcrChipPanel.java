/*
 * Three-chip selector for the video table. update recomputes which chips the remaining wallet
 * balance allows, lowers the selection to the highest allowed chip and steps a blinking highlight.
 * draw and onTouch act only on allowed chips, and do nothing while no chip is allowed. Touches
 * reach ChoiceButton objects, whose ChipPanelListener writes the chosen index back into selected.
 */
package com.evteza.GoldenFlower.vcr;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.evteza.GoldenFlower.com.GameApplication;
import com.kldyj.dz.R;

/**
 * Three-chip selector for the video table. A chip is offered only while the remaining wallet
 * balance meets its threshold in ChipBetManager.chipValues.
 */
public final class VcrChipPanel {
   private Bitmap[] chipBitmaps;
   private Bitmap highlightBitmap;
   private final int[] chipValues = new int[]{10000, 100000, 990000};
   /**
    * Chip index 0 to 2. ChipPanelListener writes it and update may lower it. It is package-private
    * so that listener can reach it.
    */
   int selected;
   /**
    * Per-chip flags, rebuilt on every update.
    */
   private boolean[] available;
   private ChoiceButton[] buttons;
   private int blinkState;
   private int blinkTicks;
   /**
    * Highest allowed chip index, or -1 when the balance covers none.
    */
   private int topAvailable;
   private Paint highlightPaint;
   VCRActivity activity;
   /**
    * False while no chip is allowed. getSelected then reports -1 and touches are ignored.
    */
   private boolean enabled;

   public VcrChipPanel(VCRActivity activity) {
      this.enabled = false;
      this.activity = activity;
      this.chipBitmaps = new Bitmap[3];
      for (int index = 0; index < 3; ++index) {
         this.chipBitmaps[index] = activity.loadBitmap(R.drawable.vcr_chip_0 + index);
      }

      this.highlightBitmap = activity.loadBitmap(R.drawable.vcr_chip_btn_around_light);
      this.selected = GameApplication.getInstance().getSpeakerFlag();
      this.buttons = new ChoiceButton[3];
      this.available = new boolean[3];

      for (int index = 0; index < 3; ++index) {
         // Chips are 60 px wide with 5 px gaps starting at x = 600. For example, index 1 gives
         // left 665 and right 725.
         int left = index * 65 + 600;
         int right = 600 + (index + 1) * 60 + index * 5;
         this.buttons[index] = new ChoiceButton(left, right, index, new ChipPanelListener(this));
      }

      this.highlightPaint = new Paint();
      this.highlightPaint.setAntiAlias(true);
      // The selection starts at the first chip, whatever was read above.
      this.selected = 0;
      this.enabled = true;
   }

   private void setBlinkState(int state) {
      this.blinkTicks = 0;
      this.blinkState = state;
   }

   public final int getSelected() {
      // -1 tells callers that no chip can be bet right now.
      return this.enabled ? this.selected : -1;
   }

   public final void draw(Canvas canvas, Paint paint) {
      if(this.enabled) {
         if(this.blinkState == 1) {
            // If the selected chip is not currently allowed, the highlight is placed on the
            // highest allowed chip instead.
            if(this.available[this.selected]) {
               this.activity.getDrawer().drawBitmap(this.highlightBitmap, this.selected * 65 + 600, 356.0F, canvas, this.highlightPaint);
            } else {
               this.activity.getDrawer().drawBitmap(this.highlightBitmap, this.topAvailable * 65 + 600, 356.0F, canvas, this.highlightPaint);
            }
         }

         for (int index = 0; index < 3; ++index) {
            if(this.available[index]) {
               this.activity.getDrawer().drawBitmap(this.chipBitmaps[index], index * 65 + 600, 355.0F, canvas, paint);
            }
         }
      }

   }

   /**
    * Only allowed chips are offered the touch. The first button that handles it ends the search
    * with true.
    */
   public final boolean onTouch(int x, int y, boolean down) {
      if(this.enabled) {
         for (int index = 0; index < 3; ++index) {
            if(this.available[index] && this.buttons[index].handleTouch(x, y, down)) {
               return true;
            }
         }
      }

      return false;
   }

   public final void update() {
      // remaining balance in units of 10000
      int balance = (this.activity.getGame().getWallet().getTotal() - this.activity.getGame().getWallet().getUsed()) / 10000;

      this.topAvailable = -1;
      // topAvailable ends at the highest index whose threshold the balance meets. A balance of 0
      // meets none, which leaves it at -1.
      for (int index = 0; index < 3; ++index) {
         if(balance >= ChipBetManager.chipValues[index]) {
            this.topAvailable = index;
            this.available[index] = true;
         } else {
            this.available[index] = false;
         }
      }

      if(this.topAvailable >= 0) {
         // A selection above the top allowed chip is lowered to it. For example, selected 2 with
         // topAvailable 1 becomes 1.
         if(this.topAvailable < this.selected) {
            this.selected = this.topAvailable;
         }

         this.enabled = true;
      } else {
         this.enabled = false;
      }

      if(this.enabled) {
         // highlight: wait 5 ticks, then fade out over 35 ticks
         switch(this.blinkState) {
         case 0:
            // The highlight is drawn only in state 1, so state 0 is the pause between flashes.
            if(this.blinkTicks < 5) {
               ++this.blinkTicks;
            } else {
               this.setBlinkState(1);
            }
            break;
         case 1:
            if(this.blinkTicks < 35) {
               ++this.blinkTicks;
               // Alpha falls linearly with the tick count. At tick 1 it is 34 * 255 / 35 = 247,
               // and at tick 35 it reaches 0.
               this.highlightPaint.setAlpha((35 - this.blinkTicks) * 255 / 35);
            } else {
               this.setBlinkState(0);
            }
         }
      }

   }

  public final int getSelectedIndex()
  {
    return getSelected();
  }
}
