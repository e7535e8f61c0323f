/*
 * Toggles a StateButton between states 0 and 1 every 20 frames for 80 frames after start(), driven
 * by one update() call per frame. Four toggles happen in that span, so a button that starts at 0
 * and is not changed elsewhere ends back at 0. The update() after frame 80 clears blinking.
 */
package com.evteza.GoldenFlower.anpai;

public final class BlinkTimer
{
    private StateButton indicator;
    private final int blinkFrames = 80;
    private int blinkFrame;
    private boolean blinking;
    
    public BlinkTimer(StateButton indicator)
    {
        this.indicator = indicator;
    }
    
    public final void start()
    {
        // Arms only from state 0, so start() is ignored while the button shows 1.
        if (indicator.getState() == 0)
        {
            blinkFrame = 0;
            blinking = true;
        }
    }
    
    public final void stop()
    {
        blinking = false;
    }
    
    public final void update()
    {
        if (!blinking)
            return;
        
        if (blinkFrame < blinkFrames)
        {
            blinkFrame++;
            
            // Button states other than 0 and 1 are left unchanged.
            if (blinkFrame % 20 == 0 && blinking)
                if (indicator.getState() == 0)
                    indicator.setState(1);
                else if (indicator.getState() == 1)
                	indicator.setState(0);
        }
        else
        {
            blinking = false;
        }
    }
}
