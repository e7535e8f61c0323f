/*
 * Keeps eight ChipFlight instances and hands each new chip throw to the next one in round-robin
 * order. update() and draw() forward to all eight every frame. The first spawn() also calls the
 * deal panel with a random id from 6 to 9; the flag that guards this is never reset in this class.
 */
package com.evteza.GoldenFlower.anpai;

import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.Random;

public final class ChipFlightPool
{
    private final int poolSize = 8;
    private ApActivity activity;
    private int nextIndex;
    private boolean started;
    private ChipFlight[] flights;
    
    public ChipFlightPool(ApActivity activity)
    {
        this.activity = activity;
        flights = new ChipFlight[poolSize];
        for (int i = 0; i < poolSize; i++)
            flights[i] = new ChipFlight(activity);
        nextIndex = 0;
    }

    public final void update()
    {
        for (int i = 0; i < poolSize; i++)
            flights[i].advance();
    }

    public final void spawn(int value, int seatPos)
    {
        // The index advances before use, so the first spawn goes to flight 1, the eighth to flight
        // 0, and the ninth to flight 1 again.
        if (this.nextIndex < poolSize - 1)
            this.nextIndex++;
        else
            this.nextIndex = 0;
        // Pool throws always start from the startXs points, since recAnim is false.
        flights[nextIndex].launch(value, seatPos, false, 0);
        
        if (!started)
        {
        	Random rand = new Random();
        	started = true;
        	activity.getDealPanel().play(6 + rand.nextInt(4));
        }
    }

    public final void draw(Canvas canvas, Paint paint)
    {
        for (int i = 0; i < poolSize; i++)
            flights[i].draw(canvas, paint);
    }
}
