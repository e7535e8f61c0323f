/*
 * Keeps a pool of eight chip flights and starts each new one in the next pool slot, so up to eight
 * can be in the air at once. advance and draw pass on to every flight.
 */
package com.evteza.GoldenFlower.vcr;

import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.Random;

public final class CardFlyManager {
    private int cursor;
    private final int size = 8;
    private boolean started;
    private VCRActivity activity = null;
    private CardFlyAnimation[] flies;

    public CardFlyManager(VCRActivity vcrActivity) {
        this.activity = vcrActivity;
        this.flies = new CardFlyAnimation[8];
        for (int i = 0; i < 8; i++) {
            this.flies[i] = new CardFlyAnimation(vcrActivity);
        }
        this.cursor = 0;
    }

    public final void advance() {
        for (int i = 0; i < 8; i++) {
            this.flies[i].advance();
        }
    }

    /**
     * cursor moves before launch, so the first flight uses index 1 and index 0 comes eighth. A
     * launch into a slot still flying restarts it with the new chip.
     */
    public final void dealCard(int amount, int zoneIndex) {
        CardFlyAnimation[] cardFlyAnimationArr = this.flies;
        if (this.cursor < 7) {
            this.cursor++;
        } else {
            this.cursor = 0;
        }
        // amount is divided by 10000 before levelOf, whose result must be a slot index from 0 to
        // 2; for 50000 the lookup receives 5.
        cardFlyAnimationArr[this.cursor].launch(ChipBetManager.levelOf(amount / 10000), zoneIndex);
        // Plays one of sounds 6 to 9, on the first bet this manager handles; started is never
        // cleared here.
        if (!this.started) {
            this.started = true;
            Random random = new Random();
            this.activity.getSoundPlayer().play(random.nextInt(4) + 6);
        }
    }

    public final void draw(Canvas canvas, Paint paint) {
        for (int i = 0; i < 8; i++) {
            this.flies[i].draw(canvas, paint);
        }
    }

    /** Chips of a bet fly to their zone. */
    public final void throwChip(int amount, int zoneIndex) {
        dealCard(amount, zoneIndex);
    }
}
