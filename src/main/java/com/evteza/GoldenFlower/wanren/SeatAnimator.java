/*
 * Moves a newly created chip sprite from a seat position to a bet area over 14 frames with
 * ease-out motion, then hands the chip to that area. start creates the sprite at the seat, tells
 * the area to prepare, records the offset and asks the controller to play cue 2. update steps the
 * sprite once per frame, and draw paints it only while running.
 */
package com.evteza.GoldenFlower.wanren;

import android.graphics.Canvas;
import android.graphics.Paint;

public final class SeatAnimator {
    public boolean running;
    private WrcActivity activity;
    private float[] easing;
    private float deltaX;
    private float deltaY;
    private int frame;
    private ChipSprite sprite;
    private int seat;
    private final int[] seatXs;
    private int slot;
    private final int baseY;

    public SeatAnimator(WrcActivity wrcActivity) {
        this.seatXs = new int[]{285, 390, 495, 600, 705};
        this.baseY = 410;
        this.running = false;
        this.activity = wrcActivity;
        this.running = false;
        this.easing = new float[14];
        // Ease-out table of 1 - (1 - t)^2 for t = i / 15, i from 1 to 14. For example, i 5 gives t
        // = 1/3 and about 0.556, so motion is fastest at the start; the 14th entry is about 0.996.
        for (int i = 1; i < 15; i++) {
            float f = ((float) i) / 15.0f;
            this.easing[i - 1] = 1.0f - ((1.0f - f) * (1.0f - f));
        }
    }

    public final void update() {
        if (this.running) {
            if (this.frame < 14) {
                this.frame++;
                this.sprite.x = this.seatXs[this.seat] + ((int) (this.easing[this.frame - 1] * this.deltaX));
                this.sprite.y = ((int) (this.easing[this.frame - 1] * this.deltaY)) + 410;
                return;
            }
            this.running = false;
            // After frame 14 the bet area owns the chip and the animator stops drawing it.
            this.activity.getGameTable().getBetAreas().getArea(this.slot).addChip(this.sprite);
        }
    }

    public final void start(int seat, int slot) {
        this.frame = 0;
        this.seat = seat;
        this.slot = slot;
        this.sprite = new ChipSprite(this.activity, seat, this.seatXs[seat], 410);
        this.activity.getGameTable().getBetAreas().getArea(slot).prepareChip(seat);
        this.deltaX = (float) (this.activity.getGameTable().getBetAreas().getArea(slot).getX() - this.seatXs[seat]);
        this.deltaY = (float) (this.activity.getGameTable().getBetAreas().getArea(slot).getY() - 410);
        this.activity.getWrcController().play(2);
        this.running = true;
    }

    public final void draw(Canvas canvas, Paint paint) {
        if (this.running) {
            this.sprite.draw(canvas, paint);
        }
    }
}
