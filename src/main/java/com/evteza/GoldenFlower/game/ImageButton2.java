/*
 * Image button with normal, pressed and disabled bitmaps and a touch rectangle in screen pixels.
 * handleTouch moves it between the three states, fires the ClickListener on a press and release
 * inside its bounds, and draw picks the bitmap that matches the current state.
 */
package com.evteza.GoldenFlower.game;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

public final class ImageButton2 {
	private Bitmap normalImage;
	private Bitmap pressedImage;
	private Bitmap disabledImage;
    /**
     * Scaled screen position of x and y, sized to the normal bitmap.
     */
    public Rect bounds;
    // 0 = normal, 1 = pressed, 2 = disabled
    private int state;
    private GameActivity activity;
    /**
     * Kept in unscaled design units and passed as-is to the presenter when drawing.
     */
    private int x;
    private int y;
    private ClickListener listener;
    
    public ImageButton2(final GameActivity activity, final int normalResId, final int pressedResId, final int disabledResId, final int x, final int y, final ClickListener listener) {
        this.normalImage = null;
        this.pressedImage = null;
        this.disabledImage = null;
        this.state = 0;
        this.activity = activity;
        this.normalImage = activity.loadBitmap(normalResId);
        // A resource id of 0 reuses the normal bitmap for the pressed look.
        if (pressedResId != 0) {
            this.pressedImage = activity.loadBitmap(pressedResId);
        }
        else {
            this.pressedImage = this.normalImage;
        }
        // With no disabled resource, state 2 has a null bitmap to draw.
        if (disabledResId != 0) {
            this.disabledImage = activity.loadBitmap(disabledResId);
        }
        else {
            this.disabledImage = null;
        }
        this.listener = listener;
        this.x = x;
        this.y = y;
        final int left = (int)ScreenScaler.scaleX((float)x);
        final int top = (int)ScreenScaler.scaleY(y);
        final int width = this.normalImage.getWidth();
        final int height = this.normalImage.getHeight();
        (this.bounds = new Rect()).set(left, top, left + width, top + height);
    }
    
    public final int getState() {
        return this.state;
    }
    
    public final void draw(final Canvas canvas, final Paint paint) {
        Bitmap bitmap;
        // Any state value outside 0..2, which setState allows, is drawn with the normal bitmap.
        switch (this.state) {
            default: {
                bitmap = this.normalImage;
                break;
            }
            case 1: {
                bitmap = this.pressedImage;
                break;
            }
            case 2: {
                bitmap = this.disabledImage;
                break;
            }
            case 0: {
                bitmap = this.normalImage;
                break;
            }
        }
        this.activity.getPresenter().drawBitmap(bitmap, this.x, this.y, canvas, paint);
    }
    
    public final void setLocked(final boolean locked) {
        if (locked) {
            this.state = 2;
        }
        else {
            this.state = 0;
        }
    }
    
    /**
     * Moves the button to design x with y fixed at 205, keeping its width and height.
     */
    public final void setX(final int x) {
        final int scaleX = (int)ScreenScaler.scaleX((float)x);
        final int scaleY = (int)ScreenScaler.scaleY(205.0f);
        this.x = x;
        this.y = 205;
        this.bounds.set(scaleX, scaleY, scaleX + this.bounds.width(), scaleY + this.bounds.height());
    }
    
    /**
     * While disabled, every touch is ignored. A touch-down inside the bounds presses the button
     * and consumes the event; a touch-down outside changes nothing. A touch-up fires the listener
     * only if the button was pressed and the touch is still inside, and any other touch-up drops
     * back to normal. Dragging off the button and releasing therefore cancels the click.
     */
    public final boolean handleTouch(final int x, final int y, final boolean down) {
        if (this.state == 2) {
            return false;
        }
        if (down) {
            if (this.bounds.contains(x, y)) {
                this.state = 1;
                return true;
            }
        }
        else {
            if (this.state == 1 && this.bounds.contains(x, y)) {
                this.state = 0;
                this.listener.onClick();
                return true;
            }
            this.state = 0;
        }
        return false;
    }
    
    public final void recycle() {
        // Locking first makes handleTouch ignore touches once the bitmaps are gone.
        this.setLocked(true);
        GameActivity.recycleBitmap(this.normalImage);
        this.normalImage = null;
        GameActivity.recycleBitmap(this.pressedImage);
        this.pressedImage = null;
        GameActivity.recycleBitmap(this.disabledImage);
        this.disabledImage = null;
    }
    
    public final void setState(final int state) {
        this.state = state;
    }
}
