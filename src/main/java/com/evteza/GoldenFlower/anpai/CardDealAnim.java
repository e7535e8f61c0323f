/*
 * Reveals three lottery cards one at a time with a horizontal flip. Each card squeezes from full
 * width to zero over 10 frames while showing its back, then takes the lottery manager's slot
 * bitmap and widens again over 10 frames. update() advances frame and cardIndex and rebuilds the
 * shared matrix. draw() paints the active card through that matrix and the others flat at x = 160
 * + 80*i, y = 120. After the third card it stops and, in lottery mode 2 with the manager
 * initialized, calls the deal panel's play(55).
 */
package com.evteza.GoldenFlower.anpai;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import com.evteza.GoldenFlower.game.ScreenScaler;
import com.kldyj.dz.R;

public final class CardDealAnim
{
    private ApActivity activity;
    private Bitmap cardBack;
    private Bitmap[] cardBitmaps;
    private Matrix matrix;

    private final int stepFrames = 10;
    private int frame;
    private boolean running;
    private int cardIndex;
    private boolean revealed;

    public CardDealAnim(ApActivity activity)
    {
        this.activity = activity;
        matrix = new Matrix();
        cardBitmaps = new Bitmap[3];
        cardBack = activity.loadBitmap(R.drawable.lottery_card_back);
        
        for (int i = 0; i < 3; i++)
        	cardBitmaps[i] = cardBack;
    }

    /**
     * Scale runs 1 to 0 while hiding and 0 to 1 while revealing, and the x shift (1 - scale) * 30
     * moves the narrowing card toward a point 30 units right of its slot. Example: card 1, frame
     * 5, hiding gives scale 0.5 and x = (int)(15 + 240) = 255 design units before screen scaling.
     */
    private void applyTransform(int cardIndex, boolean reveal)
    {
        matrix.reset();
        
        float scale;
        
        if (!reveal)
        	scale = (float) (10 -frame) / 10;
        else
        	scale = (float) frame / 10;
        
        matrix.setScale(scale, 1f);
        matrix.postTranslate(ScreenScaler.scaleX((float) (int) ((1f - scale) * 30f + (cardIndex * 80 + 160))), ScreenScaler.scaleY(120f));
    }

    public final void start()
    {
        // Every slot goes back to the card back, so a repeated run starts hidden.
        this.revealed = false;
        this.cardIndex = 0;
        this.frame = 0;
        
        for (int i = 0; i < 3; i++)
        	cardBitmaps[i] = cardBack;
        
        this.running = true;
    }

    public final void draw(Canvas canvas, Paint paint)
    {
        if (!running)
            return;

        for (int i = 0; i < 3; i++)
        {
            if (i == cardIndex)
                canvas.drawBitmap(cardBitmaps[i], matrix, paint);
            else
            	activity.getScreenInfo().drawBitmap(cardBitmaps[i], 160 + i * 80, 120f, canvas, paint);
        }
    }

    public final boolean isRunning()
    {
        return running;
    }

    public final void update()
    {
        if (!running)
            return;

        if (frame < stepFrames)
        {
            frame++;
            applyTransform(cardIndex, revealed);
        }
        else
        {
            // frame restarts at each half-flip boundary; revealed decides which half comes next.
            frame = 0;
            
            if (revealed)
            {
                revealed = false;
                
                // Cards 0 and 1 move on to the next card; after card 2 the run ends.
                if (cardIndex < 2)
                {
                    cardIndex++;
                    // With frame 0 and revealed false this gives scale 1, so the next card starts
                    // at full width before it shrinks.
                    applyTransform(cardIndex, revealed);
                }
                else
                {
                    running = false;
                    frame = 0;
                    cardIndex = 0;
                    
                    if (activity.getTable().getLotteryManager().getMode() == 2 && activity.getTable().getLotteryManager().isInitialized())
                    	activity.getDealPanel().play(55);
                }
            }
            else
            {
                // The face is swapped in at zero width, so the change is never seen mid-width.
                cardBitmaps[cardIndex] = activity.getTable().getLotteryManager().getSlotBitmap(cardIndex);
                revealed = true;
            }
        }
    }
}
