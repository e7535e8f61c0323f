/*
 * Moves a bitmap in a straight line away from the design point (393, 220) until it leaves the
 * screen. start resets the position, update advances it one step, and draw shows it only while it
 * is active.
 */
package com.evteza.GoldenFlower.wanren;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * 移动的图像对象类
 */
public final class MovingSprite {
    
    private WrcActivity activity;

    private float x;

    private float y;

    private boolean active;

    private Bitmap image;

    private float startX;

    private float startY;

    private float stepX;

    private float stepY;

    public MovingSprite(WrcActivity activity, Bitmap bitmap, int startX, int startY) {
        this.activity = activity;
        this.image = bitmap;
        this.startX = startX;
        this.startY = startY;

        // Steps are normalised by Manhattan distance, so the sizes of stepX and stepY add up to 9;
        // for example, a start of (493, 320) gives len 200 and steps of 4.5 and 4.5.
        float len = (Math.abs(this.startX - 393) + Math.abs(this.startY - 220));
        stepX = (this.startX - 393) / len * 9.0f;
        stepY = (this.startY - 220) / len * 9.0f;
    }

    public final void start() {
        x = startX;
        y = startY;
        active = true;
    }

    public final void draw(Canvas canvas, Paint paint) {
        if (!active) {
            return;
        }
        activity.getWrcConfig().drawBitmap(image, x, y, canvas, paint);
    }

    public final void update() {
        if (!active) {
            return;
        }
        x += stepX;
        y += stepY;

        // 横向和纵向都移出屏幕后停止
        if ((x < 0 || x > 800) && (y < 0 || y > 480)) {
            // Once inactive, the sprite is neither moved by update nor drawn.
            active = false;
        }
    }
}
