/*
 * Shows one bet number from the table background fully opaque for a fixed time, then fades it out.
 * show picks the item and starts the hold. advance moves the timer each tick, and draw paints
 * according to the current state.
 */
package com.evteza.GoldenFlower.wrSlot;

import android.graphics.Canvas;
import android.graphics.Paint;

public final class FadeAnimation
{
    private WrSlotActivity activity;
    private int itemIndex;
    private int alpha;
    private int state;
    private int frame;
    private final int fadeInFrames = 65;
    private final int fadeOutFrames = 15;
    private final int stateIdle = 0;
    private final int stateFadeIn = 1;
    private final int stateFadeOut = 2;


    public FadeAnimation(WrSlotActivity activity)
    {
        this.activity = activity;
    }

    /**
     * Every state change restarts the frame counter; states 1 and 2 both start at full opacity.
     */
    private void setState(int i)
    {
        switch(i)
        {
        default:
            break;

        case 1: // '\001'
            alpha = 255;
            break;

        case 2: // '\002'
            alpha = 255;
            break;
        }
        frame = 0;
        state = i;
    }

    public final void reset()
    {
        setState(0);
    }

    public final void show(int i)
    {
        itemIndex = i;
        setState(1);
    }

    /**
     * State 0 draws nothing. In state 2 the shared paint's alpha goes back to 255 after drawing,
     * so later draws are unaffected.
     */
    public final void draw(Canvas canvas, Paint paint)
    {
        switch(state)
        {
        default:
            break;

        case 1: // '\001'
        	activity.getTableManager().getBackground().drawBetNumber(itemIndex, canvas, paint);
            break;

        case 2: // '\002'
            paint.setAlpha(alpha);
            activity.getTableManager().getBackground().drawBetNumber(itemIndex, canvas, paint);
            paint.setAlpha(255);
            break;
        }
    }

    /**
     * State 1 holds for 66 calls (frame 0 to 65) before switching to the fade. The fade sets alpha
     * to 255*(15-frame)/15, e.g. 170 at frame 5. At frame 15 alpha is 0, and state 2 remains until
     * reset or show.
     */
    public final void advance()
    {
        switch(state)
        {
        default:
            break;

        case 1: // '\001'
            if(frame < 65)
            {
                frame++;
            } else
            {
                setState(2);
            }
            break;

        case 2: // '\002'
            if(frame < 15)
            {
                frame++;
                alpha = (255 * (15 - frame)) / 15;
            }
            break;
        }
    }

}
