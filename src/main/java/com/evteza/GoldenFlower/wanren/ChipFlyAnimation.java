/*
 * Moves one chip bitmap in a straight line toward one of two fixed corner points and paints it
 * while it travels. start picks the target and the per-step vector and sets moving; each update
 * call adds one step, and draw paints only while moving, so update must run once per frame for the
 * chip to arrive.
 */
package com.evteza.GoldenFlower.wanren;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

public final class ChipFlyAnimation {

    private Bitmap chipBitmap;
    private boolean moving;
    private float posX;
    private float posY;
    private int stepCount;
    private float targetX;
    private float targetY;
    private float stepX;
    private float stepY;
    private int totalSteps;
    private final int thresholdX = 50;
    private final int thresholdY = 430;
    private WrcActivity activity;

    public ChipFlyAnimation(WrcActivity activity, Bitmap bitmap) {
        this.activity = activity;
        chipBitmap = bitmap;
    }

    public final void stop() {
        moving = false;
    }

    public final void start(int startX, int startY) {
        float speed;
        if (startX >= thresholdX) {
            targetX = thresholdX;
            speed = 8.0F;
        } else {
            targetX = 30.0F;
            speed = 6.0F;
        }
        if (startY >= thresholdY) {
            targetY = thresholdY;
        } else {
            targetY = 410.0F;
        }
        // Steps split speed by Manhattan distance: from (210,130) the target is (50,410), dx -160,
        // dy 280, total 440, giving steps of about -2.91 and 5.09 and totalSteps 55.
        float dx = targetX - (float) startX;
        float dy = targetY - (float) startY;
        float total = Math.abs(dx) + Math.abs(dy);
        stepX = dx / total * speed;
        stepY = dy / total * speed;
        totalSteps = (int) (total / speed);
        posX = startX;
        posY = startY;
        stepCount = 0;
        moving = true;
    }

    public final void draw(Canvas canvas, Paint paint) {
        if (moving) {
            activity.getWrcConfig().drawBitmap(chipBitmap, posX, posY,
                    canvas, paint);
        }
    }

    public final boolean isMoving() {
        return moving;
    }

    public final void update() {
        if (moving) {
            posX += stepX;
            posY += stepY;
            // The position moves before the count check, so the chip takes totalSteps + 1 steps
            // before stopping.
            if (stepCount < totalSteps) {
                stepCount++;
            } else {
                moving = false;
            }
        }
    }
}
