/*
 * While active, blinks a win-light bitmap at a fixed position. show starts the cycle from frame 0,
 * advance or pulse step it, draw paints it while lit, and hide stops it.
 */
package com.evteza.GoldenFlower.vcr;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.kldyj.dz.R;

public final class WinLightAnimation {
    private Bitmap lightBitmap;
    private boolean active;
    private int alpha;
    private final int frameCount = 40;
    private int frame;
    private boolean lit;
    private VCRActivity activity = null;
    private int x;
    private int y;

    public WinLightAnimation(VCRActivity vcrActivity, int x, int y, BetLayout betLayout) {
        this.activity = vcrActivity;
        // Only the UP and PING layouts assign lightBitmap; for any other layout it stays null.
        if (BetLayout.UP == betLayout) {
            this.lightBitmap = vcrActivity.loadBitmap((int) R.drawable.vcr_chipstack_win_light_1);
        } else if (BetLayout.PING == betLayout) {
            this.lightBitmap = vcrActivity.loadBitmap((int) R.drawable.vcr_chipstack_win_light_2);
        }
        this.x = x;
        this.y = y;
    }

    public final void show() {
        // show resets frame but not lit, so a draw before the next advance uses the previous lit
        // state and alpha.
        this.frame = 0;
        this.active = true;
    }

    public final void hide() {
        this.active = false;
    }

    // Blinks: dark for the first half of each 40-frame cycle, then fades in.
    public final void advance() {
        if (this.active) {
            if (this.frame < 40) {
                this.frame++;
                // Frames 1 to 19 are dark, and frames 20 to 40 draw with alpha frame * 255 / 40,
                // from 127 up to 255. The 41st call only resets frame, so that tick keeps the
                // light at full brightness.
                if (this.frame < 20) {
                    this.lit = false;
                    return;
                }
                this.lit = true;
                this.alpha = (this.frame * 255) / 40;
                return;
            }
            this.frame = 0;
        }
    }

    public final void draw(Canvas canvas, Paint paint) {
        if (this.active && this.lit) {
            paint.setAlpha(this.alpha);
            this.activity.getPainter().drawBitmap(this.lightBitmap, this.x, this.y, canvas, paint);
            paint.setAlpha(255);
        }
    }

    public final void pulse() {
        advance();
    }
}
