/*
 * Animates a frame of 16 lights by cycling through three fixed layouts. advance counts frames from
 * 0 to 59 and picks layout frame / 20, so each layout lasts 20 calls. draw places the 16 bitmaps
 * of the current layout, offset by (122, 34). Both methods do nothing when the constructor got a
 * null or finished activity, because enabled then stays false.
 */
package com.evteza.GoldenFlower.slot;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.evteza.GoldenFlower.c.Logger2;
import com.kldyj.dz.R;

public final class SlotRoundLight {
    // per step: 16 lights as (bitmap index, x, y)
    private static final int[][] lightPositions;

    /**
     * Runs from 0 to 59 and wraps; step is derived from it.
     */
    private int frame;
    private SlotActivity activity = null;
    private Bitmap[] bitmaps = null;
    private int step;
    private boolean enabled;

    public SlotRoundLight(SlotActivity activity) {
        Logger2.info("slot", "-- SlotRoundLight");
        if (activity != null && !activity.finished) {
            this.activity = activity;
            // Seven bitmaps loaded from seven consecutive resource ids starting at slot_light_0.
            // Every bitmap index in the table lies between 0 and 6.
            this.bitmaps = new Bitmap[7];
            for (int i = 0; i < 7; i++) {
                this.bitmaps[i] = activity.loadBitmap(R.drawable.slot_light_0 + i);
            }
            this.step = 0;
            this.enabled = true;
        }
    }

    static {
        // Each row has 48 ints, i.e. 16 triples. x is 14 for the left column and 542 for the right
        // one; y is 13 along the top and about 326 along the bottom.
        lightPositions = new int[][]{
                {0, 14, 49, 4, 14, 154, 5, 14, 256, 2, 88, 326, 5, 192, 326, 4, 296, 326, 0, 401, 326, 2, 510, 326,
                        0, 542, 47, 4, 542, 153, 5, 542, 256, 2, 88, 13, 5, 192, 13, 4, 296, 13, 0, 401, 13, 2, 510, 13},
                {1, 14, 82, 3, 14, 189, 0, 14, 290, 4, 52, 326, 0, 156, 326, 3, 262, 326, 1, 366, 326, 4, 474, 326,
                        1, 542, 82, 3, 542, 189, 0, 542, 290, 4, 52, 13, 0, 156, 13, 3, 262, 13, 1, 366, 13, 4, 474, 13},
                {2, 14, 116, 6, 14, 220, 1, 15, 325, 1, 122, 326, 6, 226, 324, 2, 332, 326, 5, 437, 326, 1, 542, 325,
                        2, 542, 116, 6, 542, 220, 1, 542, 13, 1, 122, 13, 6, 226, 12, 2, 332, 13, 5, 437, 13, 1, 14, 13}};
    }

    public final void advance() {
        if (this.enabled) {
            this.frame++;
            if (this.frame >= 60) {
                this.frame = 0;
            }
            // Example: frame 45 gives step 2; frames 0 to 19 give step 0.
            this.step = this.frame / 20;
        }
    }

    public final void draw(Canvas canvas, Paint paint) {
        if (this.enabled) {
            for (int i = 0; i < 16; i++) {
                // Light i reads its triple at 3i, 3i+1 and 3i+2, and the fixed offset moves the
                // whole ring onto the slot area.
                this.activity.getSlotConfig().drawBitmap(this.bitmaps[lightPositions[this.step][(i * 3) + 0]], lightPositions[this.step][(i * 3) + 1] + 122, lightPositions[this.step][(i * 3) + 2] + 34, canvas, paint);
            }
        }
    }
}
