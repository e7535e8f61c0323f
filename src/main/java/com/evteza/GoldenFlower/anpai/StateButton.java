/*
 * Image button with three states: 0 normal, 1 pressed and 2 disabled. Its hit rectangle has the
 * normal image's size, placed at the position scaled through ScreenScaler, while drawing passes
 * the unscaled base position to the screen info. onTouch calls the callback only when a press that
 * began inside also ends inside. In state 2 every touch is ignored.
 */
package com.evteza.GoldenFlower.anpai;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.evteza.GoldenFlower.game.ScreenScaler;

public final class StateButton {
    private Bitmap normalBitmap;    // 普通状态图
    private Bitmap pressedBitmap;   // 按下状态图
    private Bitmap disabledBitmap;  // 禁用状态图
    private int state;              // 当前状态
    private ApActivity activity;
    private ClickCallback callback;  // 点击回调接口
    public Rect bounds;             // 按钮边界矩形
    private int x;                  // 按钮 X 坐标
    private int y;                  // 按钮 Y 坐标

    public StateButton( ApActivity activity, int normalRes, int pressedRes, int x, int y,
                        ClickCallback callback ) {
        normalBitmap = null;
        pressedBitmap = null;
        disabledBitmap = null;
        state = 0;
        this.activity = activity;
        normalBitmap = activity.loadBitmap( normalRes );
        // A zero pressed resource reuses the normal image for the pressed state.
        if ( pressedRes != 0 ) {
            pressedBitmap = activity.loadBitmap( pressedRes );
        }
        else {
            pressedBitmap = normalBitmap;
        }
        disabledBitmap = null;
        this.callback = callback;
        this.x = x;
        this.y = y;
        int left = (int)ScreenScaler.scaleX( (float)x );
        int top = (int)ScreenScaler.scaleY( y );
        int width = normalBitmap.getWidth();
        int height = normalBitmap.getHeight();
        bounds = new Rect();
        // Only the corner is scaled; the width and height are the bitmap's own pixel size.
        bounds.set( left, top, width + left, height + top );
    }

    public final int getState() {
        return state;
    }

    // 移动按钮到新的 X 坐标
    public final void moveTo( int newX ) {
        // The button is always placed at base y 205; only x comes from the caller, and the
        // rectangle keeps its size.
        int left = (int)ScreenScaler.scaleX( (float)newX );
        int top = (int)ScreenScaler.scaleY( (float)205 );
        x = newX;
        y = 205;
        bounds.set( left, top, bounds.width() + left, bounds.height() + top );
    }

    public final void draw( Canvas canvas, Paint paint ) {
        Bitmap bitmap = null;
        switch ( state ) {
            case 0:
                bitmap = normalBitmap;
                break;

            case 1:
                bitmap = pressedBitmap;
                break;

            case 2:
                bitmap = disabledBitmap;
                break;

            default:
                bitmap = normalBitmap;
                break;
        }
        activity.getScreenInfo().drawBitmap( bitmap, x, y, canvas, paint );
    }

    // 设置禁用状态
    public final void setPressed( boolean disabled ) {
        if ( disabled ) {
            state = 2;
        }
        else {
            state = 0;
        }
    }

    /**
     * Returns true only for a press inside or a release inside after a press. Any other release
     * resets the state to 0 and returns false, which cancels a press that slid out of the bounds.
     */
    public final boolean onTouch( int i, int j, boolean down ) {
        if ( state == 2 ) {return false;}
        if ( down ) {
            if ( bounds.contains( i, j ) ) {
                state = 1;
                return true;
            }
        }
        else {
            if ( state == 1 && bounds.contains( i, j ) ) {
                state = 0;
                callback.onClick();
                return true;
            }
            state = 0;
        }
        return false;
    }

    // 释放所有位图资源
    public final void release() {
        // Disabling first makes every later touch return false before the bounds checks.
        setPressed( true );
        ApActivity.recycleBitmap( normalBitmap );
        normalBitmap = null;
        ApActivity.recycleBitmap( pressedBitmap );
        pressedBitmap = null;
        ApActivity.recycleBitmap( disabledBitmap );
        disabledBitmap = null;
    }

    /**
     * No range check is made; values other than 0 to 2 draw the normal image and are handled by
     * onTouch like state 0.
     */
    public final void setState( int i ) {
        state = i;
    }
}
