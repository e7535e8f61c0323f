/*
 * Flashes a light bitmap at one of eight fixed spots chosen by index. turnOn shows it fully
 * opaque, advance holds it and then fades it, and when the fade ends turnOff has the matching reel
 * on the bet panel settle its wins. The index, set at construction, also picks the reel and must
 * be 0..7 for the position tables.
 */
package com.evteza.GoldenFlower.wrSlot;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.kldyj.dz.R;

public final class LightFlash
{
    private WrSlotActivity activity;
    private Bitmap lightBitmap;
    private int index;
    private int state;
    private int frame;
    private int alpha;
    /**
     * Indices 0-3 sit at x 616 and 4-7 at x 90, each group stacked from y 384 up to 127.
     */
    private final int[] lightXs = {616, 616, 616, 616,90,90,90,90};
    private final int[] lightYs = {384,299,213,127,384,299,213,127};
    private final int onFrames = 35;
    private final int fadeFrames = 10;
    private final int stateOff = 0;
    private final int stateOn = 1;
    private final int stateFade = 2;


    public LightFlash(WrSlotActivity activity, int index)
    {
        this.activity = activity;
        this.index = index;
        lightBitmap = activity.loadBitmap(R.drawable.wrslot_nm_light);
    }

    /**
     * Every transition resets alpha to full and restarts the frame count.
     */
    private void setState(int state)
    {
        alpha = 255;
        frame = 0;
        this.state = state;
    }

    public final void turnOn()
    {
        setState(1);
    }

    public final void draw(Canvas canvas, Paint paint)
    {
        switch(state)
        {
        default:
            break;

        case 1: // '\001'
        	activity.getGameConfig().drawBitmap(lightBitmap, lightXs[index], lightYs[index], canvas, paint);
            break;

        case 2: // '\002'
            paint.setAlpha(alpha);
            activity.getGameConfig().drawBitmap(lightBitmap, lightXs[index], lightYs[index], canvas, paint);
            paint.setAlpha(255);
            break;
        }
    }

    /**
     * Also runs automatically at the end of the fade, so settleWins is called once per finished
     * flash as well as on any direct call.
     */
    public final void turnOff()
    {
        setState(0);
        activity.getTableManager().getBetPanel().getReel(index).settleWins();
    }

    /**
     * Holds for 36 calls (frame 0 to 35), then fades with alpha 255*(10-frame)/10, e.g. 153 at
     * frame 4, reaching 0 at frame 10; the next call turns it off.
     */
    public final void advance()
    {
        switch(state)
        {
        default:
            break;

        case 1: // '\001'
            if(frame < 35)
            {
                frame++;
            } else
            {
                setState(2);
            }
            break;

        case 2: // '\002'
            if(frame < 10)
            {
                frame++;
                alpha = (255 * (10 - frame)) / 10;
            } else
            {
                turnOff();
            }
            break;
        }
    }
}
