/*
 * Shows the row of five chip buttons, enabling those the current betting limit can cover and
 * blinking a highlight over the chosen one. update recomputes which chips are enabled, clamps the
 * selection and steps the blink by one on each call. onTouch maps a tap in the scaled strip to a
 * chip index, and getSelected reports that index, or -1 while the row is hidden.
 */
package com.evteza.GoldenFlower.wanren;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.evteza.GoldenFlower.game.ScreenScaler;
import com.kldyj.dz.R;

public final class ChipSelector {
    private boolean[] chipEnabled;
    private Bitmap[] chipBitmaps;
    private Bitmap highlightBitmap;
    private Rect touchRect;
    private boolean visible;
    private int selectedIndex;
    private int blinkCounter;
    private int blinkAlpha;
    private final int startX = 266;
    private final int startY = 393;
    private final int chipSpacing = 105;
    private final int blinkFrames = 40;
    private WrcActivity activity;

    public ChipSelector(WrcActivity activity) {
        this.activity = activity;
        this.chipEnabled = new boolean[5];
        this.chipBitmaps = new Bitmap[5];
        for (int i = 0; i < 5; i++) {
            this.chipBitmaps[i] = this.activity.loadBitmap(R.drawable.wrc_chip_100 + i);
        }
        this.highlightBitmap = this.activity.loadBitmap(R.drawable.wrc_money_fg);
        // Touch strip in design coordinates 252..777 by 370..480, converted to screen pixels; 777
        // - 252 = 525 covers five 105-wide slots.
        this.touchRect = new Rect((int) ScreenScaler.scaleX(252.0F), (int) ScreenScaler.scaleY(370.0F), (int) ScreenScaler.scaleX(777.0F), (int) ScreenScaler.scaleY(480.0F));
    }

    public final int getSelected() {
        if (this.visible) {
            return this.selectedIndex;
        }
        return -1;
    }

    public final void draw(Canvas canvas, Paint paint) {
        if (this.visible) {
            for (int i = 0; i < 5; i++) {
                if (this.chipEnabled[i]) {
                    this.activity.getWrcConfig().drawBitmap(this.chipBitmaps[i], this.startX + (this.chipSpacing * i), (float) this.startY, canvas, paint);
                }
            }
            paint.setAlpha(this.blinkAlpha);
            this.activity.getWrcConfig().drawBitmap(this.highlightBitmap, this.startX + (this.selectedIndex * this.chipSpacing), (float) this.startY, canvas, paint);
            paint.setAlpha(255);
        }
    }

    public final boolean onTouch(int x, int y, boolean down) {
        if (!this.visible || !down || !this.touchRect.contains(x, y)) {
            return false;
        }
        // Slot from the scaled x offset, e.g. a tap 230 design pixels in falls in slot 2; the
        // index < 5 check guards the right edge.
        int index = (x - this.touchRect.left) / ((int) ScreenScaler.scaleX((float) this.chipSpacing));
        if (index < 5 && this.chipEnabled[index]) {
            this.selectedIndex = index;
            this.activity.getWrcController().playSound(16);
        }
        // A tap inside the strip is consumed even when it lands on a disabled chip.
        return true;
    }

    public final void update() {
        // Betting limit in units; chip i is enabled when this reaches chipValues[i], so 7 units
        // enable the 1, 2 and 5 chips.
        int minAffordable = this.activity.getGameTable().getBetLimits().getBetLimit() / 10000;
        int maxAffordableIndex = -1;
        for (int i = 0; i < 5; i++) {
            if (minAffordable >= BetAreaGroup.chipValues[i]) {
                maxAffordableIndex = i;
                this.chipEnabled[i] = true;
            } else {
                this.chipEnabled[i] = false;
            }
        }
        // With no affordable chip the row hides; otherwise a selection above the largest
        // affordable chip drops to that chip.
        if (maxAffordableIndex >= 0) {
            if (maxAffordableIndex < this.selectedIndex) {
                this.selectedIndex = maxAffordableIndex;
            }
            this.visible = true;
        } else {
            this.visible = false;
        }
        if (this.visible) {
            // Alpha fades over 40 calls, e.g. counter 10 gives 30 * 255 / 40 = 191, then snaps
            // back to 255 on the next call.
            if (this.blinkCounter < 40) {
                this.blinkCounter++;
                this.blinkAlpha = ((40 - this.blinkCounter) * 255) / 40;
                return;
            }
            this.blinkCounter = 0;
            this.blinkAlpha = 255;
        }
    }
}
