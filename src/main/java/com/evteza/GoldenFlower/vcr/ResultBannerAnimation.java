/*
 * Shows a result banner, 404 by 140 design units, at x 386 with its bottom on y 333. It rises out
 * of that bottom edge over 40 frames, stays for 120 and sinks back over 30. The caller supplies
 * the bitmap with setBitmap and starts the run with setState(1). advance steps through states 1 to
 * 4, and draw paints only in states 1 to 3, showing the bitmap's top slice in step with the
 * banner's current height.
 */
package com.evteza.GoldenFlower.vcr;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.evteza.GoldenFlower.game.ScreenScaler;

public final class ResultBannerAnimation {
    private Bitmap bitmap;
    private int bottom;
    private Rect dstRect;
    private int frame;
    private int height;
    private int left;
    private Rect srcRect;
    private int state;
    private int top;
    private VCRActivity activity = null;
    private int width;

    public ResultBannerAnimation(VCRActivity vcrActivity) {
        this.activity = vcrActivity;
        this.left = 386;
        this.bottom = 333;
        this.srcRect = new Rect();
        this.dstRect = new Rect();
    }

    public final void advance() {
        switch (this.state) {
            case 1:
                if (this.frame < 40) {
                    this.frame++;
                    // At frame 20, top is 333 - 70 = 263, so the banner is at half height; the max
                    // keeps top from rising past 193.
                    this.top = this.bottom - ((this.frame * 140) / 40);
                    this.top = Math.max(this.top, this.bottom - 140);
                    // The source keeps the bitmap's top rows and grows with the frame, so more of
                    // the banner shows as it rises.
                    this.srcRect.set(0, 0, this.width, (this.height * this.frame) / 40);
                    this.dstRect.set(this.left, this.top, this.left + 404, this.bottom);
                    return;
                }
                this.frame = 0;
                setState(2);
                return;
            case 2:
                if (this.frame < 120) {
                    this.frame++;
                    this.srcRect.set(0, 0, this.width, this.height);
                    this.dstRect.set(this.left, this.bottom - 140, this.left + 404, this.bottom);
                    return;
                }
                this.frame = 0;
                setState(3);
                return;
            case 3:
                if (this.frame < 30) {
                    this.frame++;
                    this.top = this.bottom - 140;
                    // While sinking, frame 15 gives top 193 + 70 = 263 and half the source height.
                    this.top += (this.frame * 140) / 30;
                    this.srcRect.set(0, 0, this.width, this.height - ((this.height * this.frame) / 30));
                    this.top = Math.min(this.top, this.bottom);
                    this.dstRect.set(this.left, this.top, this.left + 404, this.bottom);
                    return;
                }
                this.frame = 0;
                setState(4);
                return;
            default:
                return;
        }
    }

    public final void draw(Canvas canvas, Paint paint) {
        switch (this.state) {
            case 1:
            case 2:
            case 3:
                this.activity.getPainter().drawBitmapRect(this.bitmap, this.srcRect, this.dstRect, canvas, paint);
                return;
            default:
                return;
        }
    }

    /**
     * width and height are the banner size in bitmap pixels, scaled from 404 by 140. setBitmap
     * must run before state 1 is drawn.
     */
    public final void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        this.width = (int) (404.0f * ScreenScaler.scaleFactorX);
        this.height = (int) (140.0f * ScreenScaler.scaleFactorY);
        System.out.println(String.format("ResultBm->width:%d, height:%d", Integer.valueOf(this.width), Integer.valueOf(this.height)));
        this.srcRect.set(0, 0, this.width, this.height);
    }

    /**
     * finish depends on the state being left: it runs when the banner moves out of state 4, not on
     * the call that enters it. frame is always reset.
     */
    public final void setState(int newState) {
        switch (this.state) {
            case 4:
                this.activity.getScene().getResultView().finish();
                break;
        }
        this.frame = 0;
        this.state = newState;
    }
}
