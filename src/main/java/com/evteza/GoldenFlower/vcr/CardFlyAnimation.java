/*
 * Moves one chip sprite over 14 eased frames, from one of three fixed start slots at y 385 to a
 * bet zone's target point, then hands the sprite to that zone with addChip. launch sets up the
 * path and has the zone prepare for the chip. advance steps the flight each frame, and draw paints
 * it while visible.
 */
package com.evteza.GoldenFlower.vcr;

import android.graphics.Canvas;
import android.graphics.Paint;

public final class CardFlyAnimation {
    private final int baseY = 385;
    private float[] easing;
    private int frame;
    private float deltaX;
    private float deltaY;
    private CardSprite sprite;
    public boolean visible = false;
    /**
     * Start x for each slot; launch's slotIndex must be 0, 1 or 2 to index it.
     */
    private final int[] slotXs = {630, 695, 760};
    private int slot = 0;
    private VCRActivity activity = null;
    private int seatIndex;

    public CardFlyAnimation(VCRActivity vcrActivity) {
        this.activity = vcrActivity;
        this.visible = false;
        // Ease-out curve for the 14 flight frames.
        this.easing = new float[14];
        // Entries run from about 0.129 at i 1 to about 0.996 at i 14, with the largest steps
        // first.
        for (int i = 1; i < 15; i++) {
            float f = ((float) i) / 15.0f;
            this.easing[i - 1] = 1.0f - ((1.0f - f) * (1.0f - f));
        }
    }

    public final void advance() {
        if (this.visible) {
            // The 15th advance after launch ends the flight. addChip then gets the sprite at its
            // last eased position, just short of the full delta.
            if (this.frame < 14) {
                this.frame++;
                int x = this.slotXs[this.slot] + ((int) (this.easing[this.frame - 1] * this.deltaX));
                int y = ((int) (this.easing[this.frame - 1] * this.deltaY)) + 385;
                this.sprite.x = x;
                this.sprite.y = y;
                return;
            }
            this.visible = false;
            this.activity.getScene().getBetZones().getZone(this.seatIndex).addChip(this.sprite);
        }
    }

    public final void launch(int slotIndex, int zoneIndex) {
        this.frame = 0;
        this.slot = slotIndex;
        this.seatIndex = zoneIndex;
        this.sprite = new CardSprite(this.activity, slotIndex, this.slotXs[slotIndex], 385);
        this.activity.getScene().getBetZones().getZone(zoneIndex).prepareChip(slotIndex);
        this.deltaX = (float) (this.activity.getScene().getBetZones().getZone(zoneIndex).getTargetX() - this.slotXs[slotIndex]);
        this.deltaY = (float) (this.activity.getScene().getBetZones().getZone(zoneIndex).getTargetY() - 385);
        this.activity.getSoundPlayer().play(2);
        this.visible = true;
    }

    public final void draw(Canvas canvas, Paint paint) {
        if (this.visible) {
            this.sprite.draw(canvas, paint);
        }
    }
}
