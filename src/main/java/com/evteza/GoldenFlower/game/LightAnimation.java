/*
 * Plays a two-phase highlight over one seat. start() fixes the seat position and the three card
 * bitmaps, advance() steps a frame counter once per call, and draw() paints the light and cards
 * only while running. In phase 1 the light grows from half to full size about its centre over ten
 * steps; in phase 2 it stays at full size for fifty more steps. When phase 2 ends, running is
 * cleared and the GameStateManager passed to start() is set to state 4.
 */
package com.evteza.GoldenFlower.game;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import com.kldyj.dz.R;

public final class LightAnimation {
    /**
     * Top-left corner of the light for each seat, indexed by the seat index passed to start(), so
     * valid indices run from 0 to 4.
     */
    public static final int[] seatX = { 287, 70, 90, 454, 474 };
    public static final int[] seatY = { 240, 200, 50, 50, 200 };
    private int phase;
    private int frame;
    private Bitmap light = null;
    private Bitmap[] frames = new Bitmap[3];
    private int frameWidth = 226;
    private int frameHeight = 206;
    private int offsetX = 61;
    private int offsetY = 83;
    private int baseX;
    private int baseY;
    private int startX;
    private int startY;
    private boolean running;
    private Matrix matrix;
    private GameStateManager target;
    private GameActivity activity;

    public LightAnimation(GameActivity activity) {
        this.activity = activity;
        this.matrix = new Matrix();
        this.light = activity.loadBitmap(R.drawable.game_light);
    }

    private void updateMatrix() {
        this.matrix.reset();
        // Scale runs from 0.5 at frame 0 to 1.0 at frame 10, and the translation keeps the 226x206
        // box centred. For example, frame 4 gives scale 0.7 and shifts of 0.3*113 = 33 in x and
        // 0.3*103 = 30 in y past the base. The local offsetX shadows the field of the same name.
        float scale = (float) this.frame / 10.0F / 2.0F + 0.5F;
        this.matrix.setScale(scale, scale);
        int offsetX = (int) ((float) this.baseX + (1.0F - scale) * (float) (this.frameWidth / 2));
        float offsetY = (float) this.baseY + (1.0F - scale) * (float) (this.frameHeight / 2);
        this.matrix.postTranslate(ScreenScaler.scaleX((float) offsetX), ScreenScaler.scaleY((int) offsetY));
    }

    public final void advance() {
        if (!this.running) {
            return;
        }

        // Phase 1 takes eleven calls (ten growth steps, then the switch), and phase 2 takes
        // fifty-one more, so state 4 is set on the sixty-second call after start().
        switch (this.phase) {
            case 1:
                if (this.frame < 10) {
                    ++this.frame;
                    this.updateMatrix();
                } else {
                    this.frame = 0;
                    this.phase = 2;
                }
                break;
            case 2:
                if (this.frame < 50) {
                    ++this.frame;
                } else {
                    this.running = false;
                    this.target.setState(4);
                }
                break;
        }
    }

    public final void draw(Canvas canvas, Paint paint) {
        if (!this.running) {
            return;
        }

        // Phase 1 draws through the matrix, whose translation is already screen-scaled; phase 2
        // draws the unscaled light at baseX, baseY through the presenter.
        if (this.phase == 1) {
            canvas.drawBitmap(this.light, this.matrix, paint);
        } else {
            this.activity.getPresenter().drawBitmap(this.light, this.baseX, this.baseY, canvas, paint);
        }

        for (int i = 0; i < 3; ++i) {
            // Integer division spaces the three cards 0, 30 and 61 past startX.
            this.activity.getPresenter().drawBitmap(this.frames[i],
                    this.startX + this.offsetX * i / 2, this.startY, canvas, paint);
        }
    }

    public final void start(GameStateManager mgr, int idx) {
        this.target = mgr;
        // 亮牌时显示牌面，否则显示牌背
        // The result panel's rows put the single winner, the seat lit here, in row 0.
        if (mgr.getPayView().isHighlighted[0]) {
            for (int i = 0; i < 3; ++i) {
                this.frames[i] = this.activity.getCardBitmap(mgr.getPayView().cards[0][i]);
            }
        } else {
            for (int i = 0; i < 3; ++i) {
                this.frames[i] = this.activity.getGameTable().getSeatManager().getAssets().cardBack;
            }
        }
        this.baseX = seatX[idx];
        this.baseY = seatY[idx];
        // Cards start centred in the light box. For seat 0, startX = 287 + (226 - 122) / 2 = 339
        // and startY = 240 + (206 - 83) / 2 = 301.
        this.startX = this.baseX + (this.frameWidth - this.offsetX * 2) / 2;
        this.startY = this.baseY + (this.frameHeight - this.offsetY) / 2;
        this.frame = 0;
        this.updateMatrix();
        this.phase = 1;
        this.running = true;
    }
}
