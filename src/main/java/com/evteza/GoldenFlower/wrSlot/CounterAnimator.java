/*
 * Runs a short timed frame effect: start plays sound 30, puts the seat frame in state 2 and arms a
 * counter, and update counts ticks until it restores frame state 0 and resyncs the seats after the
 * spin.
 */
package com.evteza.GoldenFlower.wrSlot;

public final class CounterAnimator
{

    public CounterAnimator(WrSlotActivity activity)
    {
        this.activity = activity;
    }

    public final void start()
    {
        activity.getSoundPlayer().play(30, 0);
        
        activity.getTableManager().getSeats().getFrame().setState(2);
        counter = 0;
        active = true;
    }

    public final void update()
    {
        // The counter goes from 0 to 55, so the frame is reset on the 56th update after start.
        if(active)
            if(counter < 55)
            {
                counter++;
            } else
            {
                active = false;
                activity.getTableManager().getSeats().getFrame().setState(0);
                activity.getTableManager().getSeats().resyncAfterSpin();
            }
    }

    private WrSlotActivity activity;
    private boolean active;
    private int counter;
}
