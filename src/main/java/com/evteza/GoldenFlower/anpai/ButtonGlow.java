/*
 * Flashes a light bitmap over a button for a limited time. start() arms it only while the table's
 * lottery manager is not active. update() flips visibility every 20 frames for 200 frames. draw()
 * paints the bitmap at design coordinates (12, 395) only while both glowing and glowOn are set.
 */
package com.evteza.GoldenFlower.anpai;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.kldyj.dz.R;

public final class ButtonGlow
{
    private ApActivity activity;
    private Bitmap glowBitmap;

    private boolean glowing;
    private boolean glowOn;
    
    private final int glowFrames = 200;
    private int blinkFrame;

    public ButtonGlow(ApActivity activity)
    {
        this.activity = activity;
        this.glowBitmap = activity.loadBitmap(R.drawable.lottery_bt_light);
    }

    public final void start()
    {
        if (!activity.getTable().getLotteryManager().isActive())
        {
            this.glowOn = true;
            this.blinkFrame = 0;
            this.glowing = true;
        }
    }

    public final void draw(Canvas canvas, Paint paint)
    {    	
        if (!glowing || !glowOn)
            return;

        activity.getScreenInfo().drawBitmap(glowBitmap, 12f, 395f, canvas, paint);
    }

    public final void stop()
    {
        this.glowing = false;
    }

    public final void update()
    {
        if (!this.glowing)
            return;

        // Each start glows for 200 frames.
        if (blinkFrame < glowFrames)
        {
            blinkFrame++;
            
            // Ten toggles happen over 200 frames, so glowOn is true again when glowing is cleared;
            // draw() stops anyway because glowing is false.
            if (blinkFrame % 20 == 0)
                glowOn = !glowOn;
        }
        else
        {
            glowing = false;
        }
    }
}
