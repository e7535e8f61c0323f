/*
 * Shows a one-line message over a bubble built from three bitmaps, holds it, then fades the bubble
 * out. show measures the text, may shorten it, and sizes the bubble. update moves a timer each
 * tick, and draw paints the current stage.
 */
package com.evteza.GoldenFlower.wrSlot;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.evteza.GoldenFlower.game.ScreenScaler;
import com.kldyj.dz.R;

public final class TipBubble
{
	
    private WrSlotActivity activity;
    /**
     * Left cap, middle tile and right cap, loaded from three consecutive resource ids starting at
     * wrslot_bd_popo.
     */
    private Bitmap bitmaps[];
    private boolean visible;
    private int state;
    private int timer;
    private String text;
    private int textX;
    private int textColor;
    private int segments;
    private int textWidth;
    private Paint paint;
    private Rect bounds;

    public TipBubble(WrSlotActivity activity)
    {
        this.activity = activity;
        bitmaps = new Bitmap[3];
        for(int i = 0; i < 3; i++)
        {
            bitmaps[i] = activity.loadBitmap(R.drawable.wrslot_bd_popo + i);
        }

        paint = new Paint();
        bounds = new Rect();
    }

    /**
     * The right cap is fixed at x 582, tiles step left from 572 by 10, and the left cap sits 24
     * past the last tile. For 13 segments the tiles run from 572 to 452 and the left cap is at
     * 428.
     */
    private void drawBubble(Canvas canvas, Paint paint)
    {
    	activity.getGameConfig().drawBitmap(bitmaps[2], 582F, 56F, canvas, paint);
        for(int i = 0; i < segments; i++)
        {
        	activity.getGameConfig().drawBitmap(bitmaps[1], 572 - i * 10, 56F, canvas, paint);
        }

        activity.getGameConfig().drawBitmap(bitmaps[0], 582 - segments * 10 - 24, 56F, canvas, paint);
    }

    /**
     * The shown stage lasts 151 calls (timer 0 to 150); fading then takes 11 more before the
     * bubble hides.
     */
    public final void update()
    {
        if(visible)
        {
            switch(state)
            {
            case 1: // '\001'
                if(timer < 150)
                {
                    timer++;
                } else
                {
                    timer = 0;
                    state = 2;
                }
                break;

            case 2: // '\002'
                if(timer < 10)
                {
                    timer++;
                } else
                {
                    visible = false;
                    timer = 0;
                }
                break;
            }
        }
    }

    /**
     * Text is drawn only in the shown stage; the fading stage fades the bubble alone with alpha
     * 255*(10-timer)/10. The caller's paint keeps the text size and color set here.
     */
    public final void draw(Canvas canvas, Paint paint)
    {
        if(visible)
        {
            switch(state)
            {
            case 1: // '\001'
                drawBubble(canvas, paint);
                paint.setTextSize(ScreenScaler.scaleX(16));
                paint.setColor(textColor);
                activity.getGameConfig().drawText(text, textX, 77F, canvas, paint);
                break;

            case 2: // '\002'
                paint.setAlpha((255 * (10 - timer)) / 10);
                drawBubble(canvas, paint);
                paint.setAlpha(255);
                break;
            }
        }
    }

    /**
     * Null or empty text is ignored, leaving any current bubble unchanged. Width is measured at an
     * unscaled size of 16, while drawing uses a scaled size.
     */
    public final void show(String s, int i)
    {
        int j;
        if(s != null && s.length() > 0)
        {
            j = s.length();
            paint.setTextSize(16F);
            paint.getTextBounds(s, 0, j, bounds);
            textWidth = bounds.width();
            // Above 260, keeps the shortest prefix whose measured width passes 260 and records the
            // width as 260.
            if(textWidth > 260)
            {
                int i1 = 1;
                do
                {
                    if(i1 >= j)
                    {
                        break;
                    }
                    paint.getTextBounds(s, 0, i1, bounds);
                    int k = bounds.width();
                    if(k > 260)
                    {
                        s = s.substring(0, i1);
                        textWidth = 260;
                        break;
                    }
                    i1++;
                } while(true);
            }
            text = s;
            // Narrow text gets at least 5 tiles; otherwise one tile per 10 pixels of width, e.g.
            // 137 gives 13.
            if(textWidth <= 50)
            {
                segments = 5;
            } else
            {
                segments = textWidth / 10;
            }
            // Right-aligns the text so that it ends at x 582, where the right cap begins.
            textX = 582 - textWidth;
            // Kind 0 gives opaque red text; any other value uses the second color.
            if(i == 0)
            {
                textColor = 0xffff0000;
            } else
            {
                textColor = 0xff0a2332;
            }
            timer = 0;
            state = 1;
            visible = true;
        }
    }
}
