/*
 * Animates two arrow halves, 24 by 27 units, in a 160-unit-wide strip that starts at the given x,
 * 11 units below the given y. In state 2 the halves sit side by side on the strip's centre. In
 * state 3 they move apart by 2 units a frame for 50 frames, with their destinations cut at the
 * strip's edges. The listener is then told and the animation stays in state 4, where nothing is
 * drawn or changed. State 1 draws nothing and keeps the offset at zero.
 */
package com.evteza.GoldenFlower.vcr;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.kldyj.dz.R;

public final class SlideArrowAnimation {
    private Bitmap[] arrowBitmaps;
    private int baseX;
    private int baseY;
    private int centerX;
    private int height;
    private AnimationEndListener listener;
    private Rect rectA;
    private Rect rectB;
    private Rect rectC;
    private int slideOffset;
    private int slideStep;
    private int startXa;
    private int startXb;
    private int startXc;
    private int state = 1;
    private boolean visible = true;
    private int width;
    private VCRActivity activity = null;
    private int rowY;

    public SlideArrowAnimation(VCRActivity vcrActivity, int x, int y, AnimationEndListener animationEndListener) {
        this.activity = vcrActivity;
        this.baseX = x;
        this.baseY = y;
        this.listener = animationEndListener;
        this.centerX = this.baseX + 80;
        this.arrowBitmaps = new Bitmap[2];
        for (int i = 0; i < 2; i++) {
            // The second bitmap is loaded from the resource id one above vcr_anchor_anim_arr, so
            // the two drawables need consecutive ids.
            this.arrowBitmaps[i] = vcrActivity.loadBitmap(i + R.drawable.vcr_anchor_anim_arr);
        }
        // Both halves use rectA, the full size of the first bitmap, as their source.
        this.width = this.arrowBitmaps[0].getWidth();
        this.height = this.arrowBitmaps[0].getHeight();
        this.slideStep = 2;
        this.rowY = this.baseY + 11;
        this.rectA = new Rect(0, 0, this.width, this.height);
        this.rectB = new Rect();
        this.rectC = new Rect();
    }

    public final void advance() {
        if (this.visible) {
            switch (this.state) {
                case 1:
                    this.slideOffset = 0;
                    return;
                case 2:
                    this.rectB.set(this.centerX - 24, this.rowY, this.centerX, this.rowY + 27);
                    this.rectC.set(this.centerX, this.rowY, this.centerX + 24, this.rowY + 27);
                    return;
                case 3:
                    // The two halves slide apart and are clipped at the 160px wide area.
                    if (this.slideOffset < 50) {
                        this.slideOffset++;
                        // startXa is the left half's left edge, startXb the right half's right
                        // edge, and startXc the right half's left edge. Each moves 2 units a step,
                        // 100 units after 50 steps.
                        this.startXa = (this.centerX - 24) - (this.slideStep * this.slideOffset);
                        this.startXb = this.centerX + 24 + (this.slideStep * this.slideOffset);
                        this.startXc = this.centerX + (this.slideStep * this.slideOffset);
                        // Cutting starts at step 29, when startXa is baseX - 2 and the left half
                        // is 22 units wide; by step 40 its width is 0. Only the destination is
                        // cut; the source stays rectA.
                        if (this.startXa < this.baseX) {
                            this.rectB.set(this.baseX, this.rowY, this.startXa + 24, this.rowY + 27);
                        } else {
                            this.rectB.set(this.startXa, this.rowY, this.startXa + 24, this.rowY + 27);
                        }
                        // The right half mirrors this against baseX + 160, and startXb also passes
                        // that edge at step 29.
                        if (this.startXb > this.baseX + 160) {
                            this.rectC.set(this.startXc, this.rowY, this.baseX + 160, this.rowY + 27);
                            return;
                        } else {
                            this.rectC.set(this.startXc, this.rowY, this.startXc + 24, this.rowY + 27);
                            return;
                        }
                    } else {
                        // Reached on the step after the 50th move, so onFinished runs once per
                        // pass through state 3.
                        this.slideOffset = 0;
                        this.listener.onFinished();
                        int i = this.state;
                        this.state = 4;
                        return;
                    }
                default:
                    return;
            }
        }
    }

    public final void draw(Canvas canvas, Paint paint) {
        if (this.visible) {
            switch (this.state) {
                case 2:
                case 3:
                    this.activity.getPainter().drawBitmapRect(this.arrowBitmaps[0], this.rectA, this.rectB, canvas, paint);
                    this.activity.getPainter().drawBitmapRect(this.arrowBitmaps[1], this.rectA, this.rectC, canvas, paint);
                    return;
                default:
                    return;
            }
        }
    }
}
