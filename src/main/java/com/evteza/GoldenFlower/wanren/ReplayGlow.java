/*
 * Pulses a glow image over the replay button in a 41-call loop while active. update() keeps the
 * glow hidden for frames 1–19, then raises its alpha from 127 at frame 20 to 255 at frame 40
 * before wrapping to 0. draw() paints it at (2,261) only while it is lit.
 */
package com.evteza.GoldenFlower.wanren;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.kldyj.dz.R;

/**
 * 路子按钮的呼吸光效动画。
 * 在前 20 帧隐藏，后 20 帧逐渐亮起，形成一呼一吸的呼吸灯效果。
 */
public final class ReplayGlow {

    private WrcActivity activity;
    private boolean active;
    private Bitmap glowBitmap;
    private int frame;
    private final int frameCount = 40;
    private boolean lit;
    private int alpha;

    public ReplayGlow(WrcActivity activity) {
        this.activity = activity;
        glowBitmap = activity.loadBitmap(R.drawable.wrc_luzhifg);
    }

    public final void start() {
        frame = 0;
        active = true;
    }

    public final void draw(Canvas canvas, Paint paint) {
        if (!active || !lit) return;
        paint.setAlpha(alpha);
        activity.getWrcConfig().drawBitmap(glowBitmap, 2.0F, 261.0F, canvas, paint);
        // Puts alpha back to full because the caller's Paint is used for other drawing.
        paint.setAlpha(255);
    }

    public final void stop() {
        active = false;
    }

    public final void update() {
        if (!active) return;
        if (frame < frameCount) {
            frame++;
            // 前半段隐藏，后半段逐渐亮起
            if (frame < frameCount / 2) {
                lit = false;
            } else {
                lit = true;
                // Frame 30 gives 30 × 255 / 40 = 191.
                alpha = (frame * 255) / frameCount;
            }
        } else {
            frame = 0;
        }
    }
}
