/*
 * Draws an image button on the slot screen and turns touches into press and release callbacks. The
 * constructor loads the images and builds a scaled hit rectangle, draw picks an image from the
 * current state, and onTouch moves that state between idle (0), held (1) and disabled (2). The
 * release listener fires only when a press that started inside the bounds also ends inside them.
 */
package com.evteza.GoldenFlower.slot;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.evteza.GoldenFlower.game.ScreenScaler;

public final class SlotButton {
    /**
     * Hit rectangle: its corner is the scaled x/y, but its size is the normal bitmap's raw pixel
     * size.
     */
    public Rect bounds;
    private Bitmap normalBitmap = null;
    private Bitmap pressedBitmap = null;
    private Bitmap disabledBitmap = null;
    /**
     * 0 draws the normal image, 1 the pressed image, and 2 the disabled image; onTouch ignores
     * every touch in state 2.
     */
    private int state = 0;
    private SlotActivity activity;
    private int x;
    private int y;
    private SlotButtonListener pressListener;
    private SlotButtonListener releaseListener;

    public SlotButton(SlotActivity activity, int normalResId, int pressedResId, int x, int y, SlotButtonListener releaseListener) {
        this.activity = activity;
        this.normalBitmap = activity.loadBitmap(normalResId);
        // A zero resource id means there is no pressed image, so the normal image is reused for
        // the held state.
        if(pressedResId != 0 ) {
            this.pressedBitmap = activity.loadBitmap(pressedResId);
        } else {
            this.pressedBitmap = this.normalBitmap;
        }

        this.disabledBitmap = null;
        this.pressListener = null;
        this.releaseListener = releaseListener;
        this.x = x;
        this.y = y;
        // The design-unit x and y are kept for drawing through the slot config; only the hit
        // rectangle uses scaled coordinates.
        int rx = (int) ScreenScaler.scaleX((float) x);
        int ry = (int) ScreenScaler.scaleY(y);
        int width = normalBitmap.getWidth();
        int height = normalBitmap.getHeight();
        bounds = new Rect();
        bounds.set(rx, ry, rx + width, ry + height);
    }

    public final void draw(Canvas canvas, Paint paint) {
        Bitmap bmp;
        switch(state) {
            case 0:
                bmp = normalBitmap;
                break;
            case 1:
                bmp = pressedBitmap;
                break;
            case 2:
                bmp = disabledBitmap;
                break;
            default:
                bmp = normalBitmap;
                break;
        }

        this.activity.getSlotConfig().drawBitmap(bmp, this.x, this.y, canvas, paint);
    }

    /**
     * A null argument is ignored, so the current press listener stays in place.
     */
    public final void setPressListener(SlotButtonListener listener) {
        if(listener != null) {
            this.pressListener = listener;
        }

    }

    /**
     * true puts the button in state 2, which blocks touches and selects the disabled image; false
     * returns it to idle.
     */
    public final void setPressed(boolean pressed) {
        if(pressed) {
            this.state = 2;
        } else {
            this.state = 0;
        }

    }

    /**
     * Returns true only when this button consumed the event. A release that does not complete a
     * press inside the bounds resets the state to idle without calling a listener.
     */
    public final boolean onTouch(int x, int y, boolean pressed) {
        boolean handled = false;


        if(this.state == 2) {
            return false;
        } else {
            if(pressed) {
                if(bounds.contains(x, y)) {
                    state = 1;
                    handled = true;
                    if(pressListener !=null){
                        pressListener.onAction();
                    }
                }
            } else if(this.state == 1 && bounds.contains(x, y)) {
                state = 0;
                handled = true;
                this.releaseListener.onAction();
            } else {
                state = 0;
            }


        }

        return handled;
    }
}
