/*
 * Plays a gift reveal over a card sprite in three timed phases, driven by update once per frame.
 * start picks the gift image, asks the controller to play cue 19 and enters phase 1, where the
 * sprite's cards fade over 10 frames. Phase 1 ends by revealing cards 1 and 2, phase 2 holds for
 * 35 frames, and phase 3 shrinks the gift image over 10 frames. After phase 3 the animation stops
 * and calls the optional finish callback. draw follows the same phases.
 */
package com.evteza.GoldenFlower.wanren;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import com.evteza.GoldenFlower.game.Callback;
import com.evteza.GoldenFlower.game.ScreenScaler;

public final class GiftAnimation {
    private WrcActivity activity;
    private final int fadeFrames = 10;
    private int frame;
    private final int growFrames = 10;
    private Bitmap image;
    private final int holdFrames = 35;
    private Callback onFinish;
    private Matrix matrix;
    private boolean running = false;
    private int state;
    private final int stateGrow = 2;
    private final int stateHold = 3;
    private final int stateStart = 1;
    /**
     * Card sprite drawn faded in phase 1 and under the gift image in later phases.
     */
    private CardSlot sprite;
    private int alpha;
    private int x;
    private int y;

    public GiftAnimation(WrcActivity wrcActivity, CardSlot cardSlot, int x, int y) {
        this.activity = wrcActivity;
        this.sprite = cardSlot;
        this.matrix = new Matrix();
        this.x = x;
        this.y = y;
    }

    private void updateMatrix() {
        this.matrix.reset();
        // Scale falls linearly from 3 at frame 0 to 1 at frame 10, so frame 5 gives 2. The
        // translation adds 40 and 26 design units times (1 - scale): at scale 1 the image sits at
        // the scaled (x, y), and at larger scales it shifts up and left.
        float newScale = 3.0f - ((((float) this.frame) * 2.0f) / 10.0f);
        this.matrix.setScale(newScale, newScale);
        this.matrix.postTranslate(ScreenScaler.scaleX(this.x + 40.0f * (1.0f - newScale)), ScreenScaler.scaleY((1.0f - newScale) * 26.0f + this.y));
    }

    public final void update() {
        if (this.running) {
            switch (this.state) {
                case 1:
                    if (this.frame < 10) {
                        this.frame++;
                        // Card alpha for this frame: frame 1 gives 229, and frame 10 gives 0.
                        this.alpha = ((10 - this.frame) * 255) / 10;
                        return;
                    }
                    // Once the cards have faded, cards 1 and 2 are revealed before the hold phase
                    // begins.
                    this.sprite.revealCard(1, true);
                    this.sprite.revealCard(2, true);
                    this.frame = 0;
                    this.state = 2;
                    return;
                case 2:
                    if (this.frame < 35) {
                        this.frame++;
                        return;
                    } else {
                        this.frame = 0;
                        this.state = 3;
                        return;
                    }
                case 3:
                    if (this.frame < 10) {
                        this.frame++;
                        updateMatrix();
                        return;
                    }
                    // running is cleared before the callback, so a callback that calls start again
                    // leaves the new run active.
                    this.running = false;
                    if (this.onFinish != null) {
                        this.onFinish.execute();
                        return;
                    }
                    return;
                default:
                    return;
            }
        }
    }

    public final void start(byte giftType, Callback callback) {
        this.frame = 0;
        this.image = this.activity.getGameTable().getGiftImages().getImage(giftType);
        // Precomputes the scale-3 matrix, because phase 3's first draw happens before any phase-3
        // update has rebuilt it.
        updateMatrix();
        this.onFinish = callback;
        this.state = 1;
        this.running = true;
        this.activity.getWrcController().play(19);
    }

    /**
     * Phase 1 draws the cards with the fading alpha and then restores 255; phase 3 also paints the
     * gift image with the current matrix on top.
     */
    public final void draw(Canvas canvas, Paint paint) {
        if (this.running) {
            switch (this.state) {
                case 1:
                    paint.setAlpha(this.alpha);
                    this.sprite.drawCards(canvas, paint);
                    paint.setAlpha(255);
                    return;
                case 2:
                    this.sprite.drawCards(canvas, paint);
                    return;
                case 3:
                    this.sprite.drawCards(canvas, paint);
                    canvas.drawBitmap(this.image, this.matrix, paint);
                    return;
                default:
                    return;
            }
        }
    }
}
