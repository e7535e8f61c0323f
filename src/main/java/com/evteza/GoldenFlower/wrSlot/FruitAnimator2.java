/*
 * Feeds a chosen fruit into the bet panel on a timer. setFruit stores the fruit and its step rate
 * and enters phase 1, and tick must then be called once per frame. Phase 1 is a fixed spin delay.
 * Phase 2 then sends indexes 0 to 7 as a fruit bet and 8 as a bet confirmation, again and again,
 * until reset or setFruit changes the phase.
 */
package com.evteza.GoldenFlower.wrSlot;

public final class FruitAnimator2 {
    private WrSlotActivity activity;
    private int fruitIndex;
    private int ticksPerStep;
    private int frameTicks;
    private int phase;
    private final int spinFrames = 25;
    private final int stopTicks = 10;
    private final int settleTicks = 15;

    public FruitAnimator2(WrSlotActivity activityArg) {
        this.activity = activityArg;
    }

    private void setPhase(int phaseArg) {
        this.frameTicks = 0;
        this.phase = phaseArg;
    }

    public final void reset() {
        setPhase(0);
    }

    /**
     * Fruit 8 steps every 15 ticks and any other value every 10.
     */
    public final void setFruit(int fruit) {
        this.fruitIndex = fruit;
        if (fruit == 8) {
            this.ticksPerStep = 15;
        } else {
            this.ticksPerStep = 10;
        }
        setPhase(1);
    }

    public final boolean isSettled() {
        return this.phase == 2;
    }

    public final void tick() {
        switch (this.phase) {
            case 1:
                // frameTicks climbs from 0 to 25 over 25 calls, so phase 2 begins on the 26th
                // tick.
                if (this.frameTicks < this.spinFrames) {
                    this.frameTicks++;
                    return;
                } else {
                    this.frameTicks = 0;
                    this.phase = 2;
                    return;
                }
            case 2:
                this.frameTicks++;
                // Fires once every ticksPerStep ticks, for example on ticks 10, 20 and 30 for
                // fruit 3. A fruit outside 0 to 8 only zeroes the count.
                if (this.frameTicks % this.ticksPerStep == 0) {
                    switch (this.fruitIndex) {
                        case 0:
                        case 1:
                        case 2:
                        case 3:
                        case 4:
                        case 5:
                        case 6:
                        case 7:
                            this.activity.getTableManager().getBetPanel().onFruitBet(this.fruitIndex);
                            break;
                        case 8:
                            this.activity.getTableManager().getBetPanel().confirmBets();
                            break;
                    }
                    this.frameTicks = 0;
                    return;
                }
                return;
            default:
                return;
        }
    }
}
