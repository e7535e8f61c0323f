/*
 * Card-exchange overlay drawn over the table. show reads the player's exchange count and stock,
 * and draw paints the seat-0 cards with the chosen one highlighted. onTouch routes touches to
 * three card regions and two buttons. The slot listeners set selectedSlot, and the confirm
 * listener reads selectedSlot, slotIndex and stock to decide whether to request the exchange. Any
 * touch the controls do not consume closes the panel, and hide also stops the table's action
 * timer.
 */
package com.evteza.GoldenFlower.anpai;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;

import com.evteza.GoldenFlower.com.GameApplication;
import com.evteza.GoldenFlower.game.ScreenScaler;
import com.evteza.GoldenFlower.game.TouchRegion;
import com.kldyj.dz.R;

public final class ExchangeDialog {
    /**
     * Read as slotCosts[slotIndex - 1], so it must stay between 1 and 3 whenever the dialog is
     * visible.
     */
    int slotIndex = 1;    // 本次是第几次换牌（1-3）
    ApActivity activity;

    private boolean visible;          // 是否显示
    private Bitmap background;        // 背景图
    private TouchRegion slot1Region;  // 第1张牌区域
    private TouchRegion slot2Region;  // 第2张牌区域
    private TouchRegion slot3Region;  // 第3张牌区域
    private StateButton confirmButton; // 确认按钮（左）
    private StateButton cancelButton;  // 取消按钮（右）
    private String title;           // 标题
    private Bitmap hpBackground;    // 单张牌背景
    private Bitmap hpLight;         // 高亮边框
    private String noticeText;      // 提示文字
    private String stockText;       // 库存文字
    private String diamondText;     // 宝石兑换文字
    private String hintText;        // 底部提示
    /**
     * stock and selectedSlot are package-private so the confirm and slot listeners can read and
     * set them directly.
     */
    int stock;           // 库存数量
    byte selectedSlot;    // 选中的槽位（0=未选，1-3=槽位）
    /**
     * Exchange-card cost of the first, second and third exchange. A cost of 0 lets the first
     * exchange pass the confirm check with no stock.
     */
    static final int[] slotCosts = { 0, 1, 3 }; // 各次换牌消耗

    public ExchangeDialog( ApActivity activity ) {
        this.activity = activity;
        background = this.activity.loadBitmap( R.drawable.game_dj_bg );
        hpBackground = this.activity.loadBitmap( R.drawable.game_dj_hp_bg );
        hpLight = this.activity.loadBitmap( R.drawable.game_dj_hp_light );
        // Positions are base units; StateButton scales its own position through ScreenScaler.
        confirmButton = new StateButton( this.activity, R.drawable.modify_confirm_1, R.drawable.modify_confirm_2, 238, 290, new ExchangeConfirmListener( this ) );
        cancelButton = new StateButton( this.activity, R.drawable.game_dj_bt_cancle, R.drawable.game_dj_bt_cancle0, 430, 290, new ExchangeCancelListener( this ) );
        slot1Region = new TouchRegion( 225, 140, 340, 288, new SlotOneListener( this ) );
        slot2Region = new TouchRegion( 345, 140, 455, 288, new SlotTwoListener( this ) );
        slot3Region = new TouchRegion( 460, 140, 570, 288, new SlotThreeListener( this ) );
        title = "换牌";
    }

    // 显示对话框
    public final void show() {
        // A second show while visible is ignored, so the current selection is kept.
        if ( visible ) {return;}
        // 计算本次是第几次换牌
        slotIndex = activity.getTable().getPlayerManager().getMyPlayer().getTick() + 1;
        // From the fourth exchange on (a tick count of 3 or more), the dialog does not open.
        if ( slotIndex > 3 ) {return;}
        // Selection is cleared and stock re-read on every opening, so the texts reflect values at
        // that moment.
        selectedSlot = 0;
        stock = GameApplication.getInstance().getStock();
        stockText = "库存:" + stock + "张";
        noticeText = "注: 您正在换第 " + slotIndex + " 张牌，需要换牌卡 " + slotCosts[slotIndex - 1] + " 张";
        diamondText = "1宝石 = 5张";
        hintText = "如果您的库存数不足，我们将使用宝石兑换";
        visible = true;
    }

    public final void draw( Canvas canvas, Paint paint ) {
        if ( visible ) {
            activity.getScreenInfo().drawBitmap(
                background, 124F, 70F, canvas,
                paint );
            paint.setTypeface( Typeface.MONOSPACE );
            paint.setColor( -923649 );
            paint.setTextSize( ScreenScaler.scaleX( 30 ) );
            activity.getScreenInfo().drawText(
                title, 370F, 127F, canvas,
                paint );
            paint.setTextSize( ScreenScaler.scaleX( 18 ) );
            activity.getScreenInfo().drawText( noticeText, 205F, 160F, canvas, paint );
            activity.getScreenInfo().drawText( stockText, 270F, 360F, canvas, paint );
            activity.getScreenInfo().drawText( diamondText, 420F, 360F, canvas, paint );
            paint.setTextSize( ScreenScaler.scaleX( 16 ) );
            activity.getScreenInfo().drawText( hintText, 205F, 390F, canvas, paint );
            //绘制3张牌
            for ( int slot = 0; slot < 3; slot++ ) {
                activity.getScreenInfo().drawBitmap( hpBackground, slot * 122 + 244, 180F, canvas, paint );
                activity.getScreenInfo().drawBitmap( activity.getCardBitmap( activity.getTable().getCardLayer().getSeat( 0 ).getCardValues()[slot] ), slot * 122 + 254, 195F, canvas, paint );
            }
            // Uses the same offset formula, so selectedSlot 2 highlights at 366, over the middle
            // card.
            if ( selectedSlot > 0 ) {
                activity.getScreenInfo().drawBitmap( hpLight, ( selectedSlot - 1 ) * 122 + 244, 180F, canvas, paint );
            }
            confirmButton.draw( canvas, paint );
            cancelButton.draw( canvas, paint );
        }
    }

    // 隐藏对话框
    public final void hide() {
        // Every close path runs through here, including cancel, confirm and a touch outside the
        // controls, so each one stops the action timer.
        visible = false;
        activity.getTable().getActionTimer().stop();
    }

    /**
     * Returns false only while hidden, leaving the touch to other handlers; while visible every
     * touch is consumed. Regions are tried before the confirm and cancel buttons, and the first
     * control that handles the touch wins.
     */
    public final boolean onTouch( int i, int j, boolean down ) {
        if ( !visible ) {return false;}
        if ( slot1Region.handleTouch( i, j, down ) ) {
            return true;
        }
        if ( slot2Region.handleTouch( i, j, down ) ) {
            return true;
        }
        if ( slot3Region.handleTouch( i, j, down ) ) {
            return true;
        }
        if ( confirmButton.onTouch( i, j, down ) ) {
            return true;
        }
        if ( cancelButton.onTouch( i, j, down ) ) {
            return true;
        }
        hide();
        return true;
    }
}
