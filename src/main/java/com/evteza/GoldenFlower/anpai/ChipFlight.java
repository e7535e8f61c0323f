/*
 * Moves one chip sprite to a seat's chip stack over 14 frames with ease-out motion. It starts from
 * one of four points at y = 440 picked by BetPanel.indexOfAmount(value), or from
 * endXs/endYs[recPos] when recAnim is true. launch() creates the sprite, deducts its value from
 * the target stack, records the offset to the stack's chip position and activates the flight.
 * advance() moves the sprite each frame and then adds it to the stack and goes inactive.
 */
package com.evteza.GoldenFlower.anpai;

import android.graphics.Canvas;
import android.graphics.Paint;

public final class ChipFlight
{
    private final int[] startXs = {227,344,458,573};
    private final int startY = 440;
    private final int[] endXs = {400, 89, 400, 700};
    private final int[] endYs = {310, 190, 115, 190};
    
    private ApActivity activity;
    public boolean active = false;
    private int fromIndex;
    private int frame;
    private int toSeat;
    private int toIndex;
    
    private float dx;
    private float dy;
    
    private ChipSprite sprite;
    
    private float[] easing;
    private boolean toSideTarget = false;
    
    public ChipFlight(ApActivity activity)
    {
        this.activity = activity;
        active = false;
        // easing[i-1] = 1 - (1 - i/15)^2 for i = 1 to 14, an ease-out curve that stops short of 1:
        // easing[0] is about 0.129 and easing[13] about 0.996.
        easing = new float[14];
        for (int i = 1; i < 15; i++)
        {
            float t = (float) i / 15;
            easing[i - 1] = (float) (1 - (1 - t) * (1 - t));
        }
    }

    public final void advance()
    {
        if (!active)
            return;

        // The sprite moves on 14 calls; the 15th call hands it to the stack.
        if (frame < 14)
        {
            frame++;
            
            int scattX, scattY;
            
            if (!toSideTarget)
            {
                // Example: with dx = 100 at frame 7, easing[6] = 1 - (8/15)^2, about 0.716, so the
                // sprite is 71 units along.
                scattX = startXs[fromIndex] + (int) (easing[frame - 1] * dx);
                scattY = this.startY + (int) (easing[frame - 1] * dy);
            }
            else
            {
                scattX = endXs[toIndex] + (int) (easing[frame - 1] * dx);
                scattY = endYs[toIndex] + (int) (easing[frame - 1] * dy);
            }
            
            sprite.x = scattX;
            sprite.y = scattY;
        }
        else
        {
            active = false;
            // The stack now holds the sprite; the next launch() makes a new one.
            activity.getTable().getChipBoard().getStack(toSeat).addChip(sprite);
        }
    }

    public final void launch(int value, int seatPos, boolean recAnim, int recPos)
    {
        frame = 0;
        // Indexes startXs, so it has to fall in 0-3 whenever recAnim is false.
        fromIndex = BetPanel.indexOfAmount(value);
        toSeat = seatPos;
        toIndex = recPos;
        toSideTarget = recAnim;

        if (!recAnim)
        {
            sprite = new ChipSprite(activity, value, this.startXs[this.fromIndex], this.startY);
            // The value leaves the stack when the flight starts, and the sprite joins it on
            // landing.
            activity.getTable().getChipBoard().getStack(toSeat).deductAmount(value);
            // Full distance to the stack's chip position; advance() scales it by easing each
            // frame.
            this.dx = activity.getTable().getChipBoard().getStack(toSeat).getChipX() - this.startXs[this.fromIndex];
            this.dy = activity.getTable().getChipBoard().getStack(toSeat).getChipY() - this.startY;
            activity.getDealPanel().play(2);
            active = true;
        }
        else
        {
            sprite = new ChipSprite(activity, value, this.endXs[recPos], this.endYs[recPos]);
            activity.getTable().getChipBoard().getStack(toSeat).deductAmount(value);
            this.dx = activity.getTable().getChipBoard().getStack(toSeat).getChipX() - this.endXs[recPos];
            this.dy = activity.getTable().getChipBoard().getStack(toSeat).getChipY() - this.endYs[recPos];
            activity.getDealPanel().play(2);
            active = true;
        }
    }

    public final void draw(Canvas canvas, Paint paint)
    {
        if (!active)
            return;

        sprite.draw(canvas, paint);
    }
}
