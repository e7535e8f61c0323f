/*
 * Plays a seat's card-type reveal in three timed phases. The seat's cards fade out over 10 frames.
 * All three are then revealed and held for 35 frames. Last, the card-type bitmap is drawn over
 * them, shrinking from triple size to normal over 10 frames. start picks the bitmap, plays sound
 * 19 and begins phase 1; advance moves the frame and phase, draw paints by phase, and the callback
 * runs once after the last frame.
 */
package com.evteza.GoldenFlower.vcr;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import com.evteza.GoldenFlower.game.Callback;
import com.evteza.GoldenFlower.game.ScreenScaler;

public final class ChipMoveAnimation {
    private Bitmap chipBitmap;
    private Callback callback;
    private Matrix matrix;
    private VCRActivity activity = null;
    private SeatView seat = null;
    private boolean running = false;
    /**
     * Design-unit position the shrinking bitmap is laid out from; both offsets pass through
     * ScreenScaler.
     */
    private int originX;
    private int originY;
    private int frame;
    private int alpha;
    private int phase;
    private final int phaseFadeIn = 1;
    private final int phaseHold = 2;
    private final int phaseFly = 3;
    private final int fadeFrames = 10;
    private final int holdFrames = 35;
    private final int flyFrames = 10;

    public ChipMoveAnimation(VCRActivity vcrActivity, SeatView seatView, int x, int y) {
        this.activity = vcrActivity;
        this.seat = seatView;
        this.matrix = new Matrix();
        this.originX = x;
        this.originY = y;
    }

    // Shrinks the bitmap from 3x down to 1x while keeping it centred on the origin.
    private void updateMatrix() {
        this.matrix.reset();
        // scale is 3 at frame 0, 2 at frame 5 and 1 at frame 10.
        float scale = 3.0f - ((((float) this.frame) * 2.0f) / 10.0f);
        this.matrix.setScale(scale, scale);
        // The offsets (1 - scale) * 40 and (1 - scale) * 26 hold fixed the point 40,26 units right
        // of and below the origin. At scale 3 the bitmap starts 80 and 52 units up and left of the
        // origin.
        this.matrix.postTranslate(ScreenScaler.scaleX(((float) this.originX) + ((1.0f - scale) * 40.0f)), ScreenScaler.scaleY(((float) this.originY) + ((1.0f - scale) * 26.0f)));
    }

    public final void advance() {
        if (this.running) {
            switch (this.phase) {
                case 1:
                    if (this.frame < 10) {
                        this.frame++;
                        // Alpha is 229 at frame 1, 127 at frame 5 and 0 at frame 10.
                        this.alpha = ((10 - this.frame) * 255) / 10;
                        return;
                    }
                    // The cards are revealed after fading to alpha 0, so the new faces first show
                    // at full opacity in phase 2.
                    this.seat.revealCard(0, true);
                    this.seat.revealCard(1, true);
                    this.seat.revealCard(2, true);
                    this.frame = 0;
                    this.phase = 2;
                    return;
                case 2:
                    if (this.frame < 35) {
                        this.frame++;
                        return;
                    }
                    this.frame = 0;
                    this.phase = 3;
                    return;
                case 3:
                    if (this.frame < 10) {
                        this.frame++;
                        updateMatrix();
                        return;
                    }
                    // running is cleared before the callback runs, so a callback that calls start
                    // is not undone here.
                    this.running = false;
                    if (this.callback != null) {
                        this.callback.execute();
                        return;
                    }
                    return;
                default:
                    return;
            }
        }
    }

    public final void draw(Canvas canvas, Paint paint) {
        if (this.running) {
            switch (this.phase) {
                case 1:
                    // The alpha is put back to 255 so that later drawing with this Paint is
                    // opaque.
                    paint.setAlpha(this.alpha);
                    this.seat.drawCards(canvas, paint);
                    paint.setAlpha(255);
                    return;
                case 2:
                    this.seat.drawCards(canvas, paint);
                    return;
                case 3:
                    this.seat.drawCards(canvas, paint);
                    canvas.drawBitmap(this.chipBitmap, this.matrix, paint);
                    return;
                default:
                    return;
            }
        }
    }

    /**
     * updateMatrix here sets scale 3, because phase 3 can be drawn at frame 0 before its first
     * advance recomputes the matrix.
     */
    public final void start(byte cardType, Callback callback) {
        this.frame = 0;
        this.chipBitmap = this.activity.getScene().getCardTable().getTypeBitmap(cardType);
        updateMatrix();
        this.callback = callback;
        this.phase = 1;
        this.running = true;
        this.activity.getSoundPlayer().play(19);
    }
}
