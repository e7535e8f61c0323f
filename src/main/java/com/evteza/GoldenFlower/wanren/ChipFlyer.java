/*
 * Animates a bet's chips onto a BetArea in at most three timed batches. start splits the units
 * into sprites at scattered spots of the area. Each tick call, made by the area in state 1, counts
 * frames and on every interval-th one hands a batch to BetArea.addChip and plays a sound. reset
 * empties the flyer.
 */
package com.evteza.GoldenFlower.wanren;

import java.util.ArrayList;
import java.util.Random;

public final class ChipFlyer {
    private BetArea area;
    private ArrayList chips;
    private boolean active;
    private int step;
    private int sentCount;
    private int perStep;
    private int tickCount;
    private int interval;
    private final int minInterval = 8;
    private final int maxSteps = 3;
    private WrcActivity activity;

    public ChipFlyer(WrcActivity activity, BetArea areaView) {
        this.activity = activity;
        this.area = areaView;
        this.chips = new ArrayList();
        // Frames between batches, fixed for each flyer at 8 to 16.
        this.interval = new Random().nextInt(9) + 8;
    }

    public final void reset() {
        this.chips.clear();
        this.active = false;
        this.step = 0;
        this.perStep = 0;
        this.sentCount = 0;
        this.tickCount = 0;
    }

    public final void start(int chipValue) {
        int[] denominations = BetAreaGroup.chipValues;
        this.chips.clear();
        for (int i = denominations.length - 1; i >= 0; i--) {
            if (chipValue >= denominations[i]) {
                int count = chipValue / denominations[i];
                chipValue -= denominations[i] * count;
                for (int n = 0; n < count; n++) {
                    this.area.scatterChip();
                    this.chips.add(new ChipSprite(this.activity, i, this.area.getChipX(), this.area.getChipY()));
                }
            }
        }
        if (this.chips.size() > 0) {
            // About a third per batch and at least one, e.g. 7 chips go out as 2, 2 and a final 3.
            this.perStep = this.chips.size() / 3;
            if (this.perStep == 0) {
                this.perStep = 1;
            }
        }
        // Starting halfway through the interval makes the first batch come after the other half,
        // e.g. 5 frames for an interval of 10.
        this.tickCount = this.interval / 2;
        this.step = 0;
        this.sentCount = 0;
        this.active = true;
    }

    public final boolean isActive() {
        return this.active;
    }

    public final void tick() {
        if (this.active) {
            if (this.tickCount % this.interval == 0) {
                this.step++;
                // The interval after the third batch ends the flight.
                if (this.step > 3) {
                    reset();
                    return;
                }
                int remaining = this.chips.size() - this.sentCount;
                if (remaining <= 0) {
                    reset();
                    return;
                }
                // The third batch takes whatever is left, so no chip is stranded.
                if (this.step == 3 || remaining < this.perStep) {
                    this.perStep = remaining;
                }
                for (int i = 0; i < this.perStep; i++) {
                    this.area.addChip((ChipSprite) this.chips.get(this.sentCount));
                    this.sentCount++;
                }
                this.activity.getWrcController().playSound(3);
            }
            this.tickCount++;
        }
    }
}
