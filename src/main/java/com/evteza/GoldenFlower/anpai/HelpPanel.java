/*
 * Overlay that shows seven byte values as numbers at fixed positions over a background image.
 * setStates stores the array and turns each value into text, and draw paints those texts while the
 * panel is visible. While shown, onTouch consumes every touch and closes the panel on the close
 * region or on any release elsewhere.
 */
package com.evteza.GoldenFlower.anpai;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.evteza.GoldenFlower.game.ScreenScaler;
import com.evteza.GoldenFlower.game.TouchRegion;
import com.kldyj.dz.R;

public final class HelpPanel {
    private ApActivity activity;        // 父Activity
    private Bitmap background;     // 背景图
    private TouchRegion closeButton; // 关闭按钮区域
    private byte states[];        // 帮助项数值
    private boolean visible;       // 是否显示
    private String texts[];         // 显示文字数组
    /**
     * Paired with yPositions by index; base-unit positions of the seven values passed to drawText.
     */
    private final int xPositions[] = {
        216, 426, 216, 426, 216, 426, 216
    }; // 各项 X 坐标
    private final int yPositions[] = {
        261, 231, 231, 201, 201, 171, 171
    }; // 各项 Y 坐标

    public HelpPanel( ApActivity activity ) {
        this.activity = activity;
        background = this.activity.loadBitmap( R.drawable.ap_help_bg );
        closeButton = new TouchRegion( 626, 66, 761, 196, new HelpCloseListener( this ) );
        states = new byte[7];
        texts = new String[7];
        visible = false;
    }

    /**
     * Returns the raw value from the array last given to setStates, or 0 before any call.
     */
    public final byte getState( int i ) {
        return states[i];
    }

    public final void show() {
        visible = true;
    }

    public final void draw( Canvas canvas, Paint paint ) {
        if ( visible ) {
            activity.getScreenInfo().drawBitmap(
                background, 76F, 66F, canvas, paint );
            paint.setTextSize( ScreenScaler.scaleX( 20 ) );
            paint.setColor( -4096 );
            for ( int i = 0; i < 7; i++ ) {
                activity.getScreenInfo().drawText(
                    texts[i], xPositions[i], yPositions[i], canvas,
                    paint );
            }
        }
    }

    public final void setStates( byte values[] ) {
        if ( values == null ) {
            return;
        }
        // The caller's array is kept by reference, so later changes show through getState but not
        // in the cached texts. An array shorter than seven throws during conversion, after it has
        // already been stored.
        states = values;
        for ( int i = 0; i < 7; i++ ) {
            texts[i] = Byte.toString( values[i] );
        }
    }

    public final boolean onTouch( int i, int j, boolean down ) {
        if ( !visible ) {return false;}
        if ( closeButton.handleTouch( i, j, down ) ) {
            return true;
        }
        // A release outside the close region closes the panel. A press there is consumed but
        // leaves the panel open.
        if ( !down ) {
            visible = false;
        }
        return true;
    }

    public final void hide() {
        visible = false;
    }

    public final boolean isVisible() {
        return visible;
    }
}
