/*
 * Plays the card deal for two seats. A deck image unrolls at 550,40. Cards then fly from it to the
 * seats in turn: first one card per seat, drawn with the hand's card bitmap and revealed with
 * showCard(0, true), then two more per seat, drawn with the back bitmap. Last, the deck rolls away
 * and the callback runs. start resets the counters and enters state 1, and each advance call moves
 * one frame through states 1 to 4. draw paints the deck and, in states 2 and 3, the flying card
 * through the matrix updateMatrix builds. dealtCounts sets both where the next card lands and
 * which hand slot it reveals.
 */
package com.evteza.GoldenFlower.vcr;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;

import com.evteza.GoldenFlower.game.Callback;
import com.evteza.GoldenFlower.game.ScreenScaler;
import com.kldyj.dz.R;

public final class CardDealAnimation {
    private Bitmap backBitmap;
    private Bitmap deckBitmap;
    private Callback callback;
    private Matrix matrix;
    private float angle;
    private boolean cardVisible;
    private int state;
    private VCRActivity activity = null;
    /**
     * Deck and card size in design units. srcRect scales them through ScreenScaler, while dstRect
     * and the seat offsets stay in design units.
     */
    private int width = 72;
    private int height = 56;
    /**
     * Rows of the deck not yet shown: 56 means none of it is shown, 0 means all of it is.
     */
    private int visibleHeight;
    private int seat = 0;
    private int frame = 0;
    /**
     * Cards dealt so far to seat 0 and seat 1. In state 3 this is also the hand slot revealed
     * next.
     */
    private int[] dealtCounts = {0, 0};
    /**
     * Frames for the current dealing state, at 13 per card: 26 covers two cards in state 2 and 52
     * covers four in state 3.
     */
    private int frameLimit = 0;
    /**
     * Position within the current card's 13-frame flight; 0 means the card has just landed.
     */
    private int step = 0;
    private Rect srcRect;
    private Rect dstRect;
    private boolean running = false;

    public CardDealAnimation(VCRActivity vcrActivity) {
        this.activity = vcrActivity;
        this.backBitmap = vcrActivity.loadBitmap(R.drawable.wrc_poker_back_0);
        this.deckBitmap = vcrActivity.loadBitmap(R.drawable.wrc_poker_back_1);
        this.visibleHeight = this.height;
        this.matrix = new Matrix();
        this.srcRect = new Rect();
        this.srcRect.set(0, 0, (int) ScreenScaler.scaleX((float) this.width), (int) ScreenScaler.scaleY((float) this.height));
        this.dstRect = new Rect();
        this.dealtCounts = new int[2];
    }

    // Alternates between the two seats.
    private static int nextSeat(int i) {
        // For the two seats 0 and 1 this toggles: 0 gives 1 and 1 gives 0.
        if (i <= 0) {
            return i + 1;
        }
        return 0;
    }

    // Moves the card from the deck towards the seat while rotating it upright.
    private void updateMatrix() {
        // step runs from 1 to 12 while a card is drawn, so progress goes from 1/13 to 12/13 and
        // never reaches 1 on screen; at step 0 the card is hidden instead.
        float progress = ((float) this.step) / 13.0f;
        int baseX = VcrTableView.SEAT_X[this.seat];
        int dealt = this.dealtCounts[this.seat];
        int baseY = VcrTableView.SEAT_Y[this.seat];
        // Offsets are measured from the deck at 550,40. Each card already on the seat moves the
        // target 15 units right, so the third card for a seat lands at SEAT_X + 30.
        int offsetX = (int) (((float) ((baseX + (15 * dealt)) - 550)) * progress);
        int offsetY = (int) (((float) (baseY - 40)) * progress);
        // The angle rises from -90 toward 0: step 1 gives about -83.1 degrees and step 12 about
        // -6.9.
        this.angle = -90.0f * (1.0f - progress);
        this.matrix.reset();
        // setTranslate, preRotate and preTranslate together rotate the card about the point 28,36
        // of the bitmap. postTranslate then moves the turned card to its place along the path.
        this.matrix.setTranslate(ScreenScaler.scaleX(28.0f), ScreenScaler.scaleY(36.0f));
        this.matrix.preRotate(this.angle);
        this.matrix.preTranslate(ScreenScaler.scaleX(-28.0f), ScreenScaler.scaleY(-36.0f));
        this.matrix.postTranslate(ScreenScaler.scaleX((float) (offsetX + 550)), ScreenScaler.scaleY((float) (offsetY + 40)));
    }

    public final void advance() {
        if (this.running) {
            switch (this.state) {
                case 1:
                    // State 1: over 20 frames the deck's destination grows downward from y 40. At
                    // frame 10, visibleHeight is 28 and the destination is 28 units tall.
                    if (this.frame < 20) {
                        this.frame++;
                        this.visibleHeight = this.height - ((this.height * this.frame) / 20);
                        this.srcRect.set(0, this.visibleHeight, this.srcRect.right, this.srcRect.bottom);
                        this.dstRect.set(550, 40, this.width + 550, (this.height + 40) - this.visibleHeight);
                        return;
                    }
                    // Switching to state 2 takes an advance call of its own that deals nothing;
                    // the deck stays at full size while cards are dealt.
                    this.state = 2;
                    this.frame = 0;
                    return;
                case 2:
                    if (this.frame < this.frameLimit) {
                        this.frame++;
                        this.step = this.frame % 13;
                        // step 1 is the first frame of each card, so the deal sound plays once per
                        // card.
                        if (this.step == 1) {
                            this.activity.getSoundPlayer().play(1);
                        }
                        // Frames 13 and 26 land a card. Seat 0 and then seat 1 each get slot 0
                        // revealed, their count rises, and the seat switches before the next card
                        // starts.
                        if (this.step == 0) {
                            this.activity.getScene().getCardTable().getHand(this.seat).showCard(0, true);
                            this.dealtCounts[this.seat] = this.dealtCounts[this.seat] + 1;
                            this.seat = nextSeat(this.seat);
                            this.cardVisible = false;
                            return;
                        }
                        updateMatrix();
                        this.cardVisible = true;
                        return;
                    }
                    // State 3 deals four cards over 52 frames and starts again at seat 0, since
                    // two toggles lead back to it. For each seat the revealed slots are 1 and then
                    // 2, taken from dealtCounts.
                    this.frame = 0;
                    this.frameLimit = 52;
                    this.state = 3;
                    return;
                case 3:
                    if (this.frame < this.frameLimit) {
                        this.frame++;
                        this.step = this.frame % 13;
                        if (this.step == 1) {
                            this.activity.getSoundPlayer().play(1);
                        }
                        if (this.step == 0) {
                            this.activity.getScene().getCardTable().getHand(this.seat).showCard(this.dealtCounts[this.seat], false);
                            this.dealtCounts[this.seat] = this.dealtCounts[this.seat] + 1;
                            this.seat = nextSeat(this.seat);
                            this.cardVisible = false;
                            return;
                        }
                        updateMatrix();
                        this.cardVisible = true;
                        return;
                    }
                    this.frame = 0;
                    this.state = 4;
                    return;
                case 4:
                    // State 4 reverses state 1: at frame 20 visibleHeight is 56 and the
                    // destination height is 0.
                    if (this.frame < 20) {
                        this.frame++;
                        this.visibleHeight = (this.height * this.frame) / 20;
                        this.srcRect.set(0, this.visibleHeight, this.srcRect.right, this.srcRect.bottom);
                        this.dstRect.set(550, 40, this.width + 550, (this.height + 40) - this.visibleHeight);
                        return;
                    }
                    // running is cleared before the callback runs, so a callback that calls start
                    // again is not undone afterwards.
                    this.state = 0;
                    this.frame = 0;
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
            // The deck is drawn in every state while running, at whatever size the last state-1 or
            // state-4 frame left in the rects.
            this.activity.getPainter().drawBitmapRect(this.deckBitmap, this.srcRect, this.dstRect, canvas, paint);
            if (!this.cardVisible) {
                return;
            }
            // The flying card is drawn only between landings, since cardVisible is cleared on each
            // landing frame.
            if (this.state == 2) {
                canvas.drawBitmap(this.activity.getScene().getCardTable().getHand(this.seat).getCardBitmap(), this.matrix, paint);
            } else if (this.state == 3) {
                canvas.drawBitmap(this.backBitmap, this.matrix, paint);
            }
        }
    }

    /**
     * Must be called before advance does anything. Calling it during a run rewinds that run and
     * replaces its callback.
     */
    public final void start(Callback callback) {
        this.frame = 0;
        this.frameLimit = 26;
        this.seat = 0;
        for (int i = 0; i < 2; i++) {
            this.dealtCounts[i] = 0;
        }
        this.state = 1;
        this.callback = callback;
        this.running = true;
    }

    /**
     * Same as advance. Calling both advance and update in one frame moves the animation two
     * frames.
     */
    public final void update() {
        advance();
    }
}
