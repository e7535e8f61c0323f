/*
 * One chip image at a screen position, sharing its bitmap with BetAreaGroup's chip set; BetArea
 * either draws it directly or paints its bitmap into the baked stack at x and y.
 */
package com.evteza.GoldenFlower.wanren;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

public final class ChipSprite {
    private int offsetX = 0;
    private int offsetY = 0;
    public int x = 0;
    public int y = 0;
    public WrcActivity activity;
    public Bitmap bitmap = null;

    public ChipSprite(WrcActivity activity, int chipIndex, int x, int y) {
        this.activity = activity;
        this.bitmap = activity.getGameTable().getBetAreaGroup().getChipBitmap(chipIndex);
        this.x = x;
        this.y = y;
    }

    public final void draw(Canvas canvas, Paint paint) {
        this.activity.getWrcConfig().drawBitmap(this.bitmap, this.x + this.offsetX, this.y + this.offsetY, canvas, paint);
    }
}
