/*
 * Draws a button from its normal, pressed or disabled bitmap, and turns a press followed by a
 * release inside its bounds into a clearDiscount call. The position is given in design
 * coordinates. bounds is the scaled top-left corner plus the normal bitmap's pixel size.
 * handleTouch moves state between normal and pressed, and draw picks the bitmap from state.
 */
package com.evteza.GoldenFlower.wanren;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.evteza.GoldenFlower.game.ScreenScaler;

/**
 * 图像类按钮
 */
public final class ImageButton2 {

    /**
     * Values for state, which selects the bitmap that draw uses.
     */
    private static final int IMAGE_NORMAL = 0;
    private static final int IMAGE_PRESSED = 1;
    private static final int IMAGE_DISABLED = 2;

    /** 正常情况下显示的图像  */
    private Bitmap normalImage = null;

    /** 按键按下时显示的按钮 */
    private Bitmap pressedImage = null;

    /** 按键失效时的按钮 */
    private Bitmap disabledImage = null;

    /**
     * Hit rectangle in screen pixels, checked by handleTouch.
     */
    public Rect bounds;

    private int state = IMAGE_NORMAL;

    private ButtonClickListener listener;

    private WrcActivity activity;

     /** 在屏幕上的坐标位置 */
    private int x;
    private int y;

    /**
     * 初始话图像类按钮
     */
    public ImageButton2(WrcActivity activity, int imgNormalId, int imgPressedId, int x, int y, ButtonClickListener listener) {
        this.activity = activity;

        normalImage = activity.loadBitmap(imgNormalId);
        if (imgPressedId != 0) {
            pressedImage = activity.loadBitmap(imgPressedId);
        } else {
            // A pressed id of 0 reuses the normal bitmap, so a press shows no visual change.
            pressedImage = normalImage;
        }
        disabledImage = null;

        this.listener = listener;
        this.x = x;
        this.y = y;
        // Only the origin is scaled; width and height are taken from the loaded bitmap as they
        // are.
        int bx = (int) ScreenScaler.scaleX((float) x);
        int by = (int) ScreenScaler.scaleY(y);

        int bw = normalImage.getWidth();
        int bh = normalImage.getHeight();

        bounds = new Rect();
        bounds.set(bx, by, bx + bw, by + bh);
    }

    /** 绘制图像对象 */
    public final void draw(Canvas canvas, Paint paint) {

        Bitmap img;
        switch (state) {
            case IMAGE_NORMAL:
                img = normalImage;
                break;

            case IMAGE_PRESSED:
                img = pressedImage;
                break;

            case IMAGE_DISABLED:
                img = disabledImage;
                break;

            default:
                img = normalImage;
                break;
        }
        activity.getWrcConfig().drawBitmap(img, x, y, canvas, paint);
    }

    /**
     * 响应触摸事件
     *
     * @param x  点击屏幕时的x坐标位置
     * @param y  点击屏幕时的y坐标位置
     * @param isDown 是否按下
     * @return 是否在可点击区域内。不在的话，表明本事件没处理。点击处理交给其它按钮或输入框类处理
     */
    public final boolean handleTouch(int x, int y, boolean isDown) {
        // While disabled, the button claims no touches.
        if (state == IMAGE_DISABLED) {
            return false;
        } else if (isDown) {
            // A press outside the bounds leaves state as it is and returns false.
            if (bounds.contains(x, y)) {
                state = IMAGE_PRESSED;
                return true;
            }

        } else {
            // The click fires only when a press inside the bounds is followed by a release inside
            // them. Any other release resets to normal and returns false, leaving the event to
            // other controls.
            if (state == IMAGE_PRESSED && bounds.contains(x, y)) {
                state = IMAGE_NORMAL;
                listener.clearDiscount();
                return true;
            }
            state = IMAGE_NORMAL;
        }
        return false;
    }
}
