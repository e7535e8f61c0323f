/*
 * Modal picker for sending one of five gifts to a player. show stores the target user id, loads a
 * tip string and makes the panel visible, and draw dims the screen and paints the background and
 * tip. onTouch maps a press inside the panel area to one of five equal columns. The gift is sent
 * only if the player's gold, less the room minimum, exceeds that column's threshold. The panel
 * then hides, and while visible every press is consumed, whether or not it lands in the area.
 */
package com.evteza.GoldenFlower.wanren;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.widget.Toast;

import com.evteza.GoldenFlower.com.GameApplication;
import com.evteza.GoldenFlower.game.ScreenScaler;
import com.kldyj.dz.R;

public final class GiftPanel {
    /**
     * Spare gold needed per column: gold minus the room's minimum gold must exceed
     * thresholds[column], so column 2 needs more than 60000.
     */
    public static final int[] thresholds = new int[]{3000, 3000, 60000, 200000, 400000};
    private WrcActivity activity;
    private Rect area = null;
    private Bitmap background = null;
    private int cellWidth;
    private int giftId;
    private boolean visible = false;
    private String tip;
    private byte type;

    public GiftPanel(WrcActivity activity) {
        if (activity != null && !activity.isExited) {
            this.activity = activity;
            this.area = new Rect();
            this.area.set(120, 143, 680, 337);
            // Replaces the design rectangle with its scaled version, so contains() and cellWidth
            // work in screen units.
            this.area.set((int) ScreenScaler.scaleX(120.0f), (int) ScreenScaler.scaleY(143.0f), (int) ScreenScaler.scaleX(680.0f), (int) ScreenScaler.scaleY(337.0f));
            // Five equal columns; at scale 1 the area is 560 wide, giving 112 per column.
            this.cellWidth = this.area.width() / 5;
            this.background = activity.loadBitmap(R.drawable.game_u_present_bg);
        }
    }

    public final void hide() {
        if (this.visible) {
            this.visible = false;
            this.tip = null;
        }
    }

    public final void show(int giftId) {
        if (!this.visible) {
            this.type = (byte) 0;
            this.giftId = giftId;
            if (this.type == 1) {
                this.tip = this.activity.getResources().getString(R.string.game_user_present_tip2);
            } else {
                this.tip = this.activity.getResources().getString(R.string.game_user_present_tip1);
            }
            this.visible = true;
        }
    }

    public final void draw(Canvas canvas, Paint paint) {
        if (this.visible) {
            // translucent black overlay behind the panel
            canvas.drawColor(2130706432);
            this.activity.getRenderer().drawBitmap(this.background, 120.0f, 143.0f, canvas, paint);
            paint.setTypeface(Typeface.MONOSPACE);
            paint.setTextSize(ScreenScaler.scaleX(21));
            paint.setColor(-1914369);
            this.activity.getRenderer().drawText(this.tip, 180.0f, 180.0f, canvas, paint);
        }
    }

    public final boolean onTouch(int x, int y, boolean down) {
        boolean z = true;
        if (!this.visible || !down) {
            return false;
        }
        if (this.area.contains(x, y)) {
            // x becomes the column index; at scale 1, a press at x 350 gives (350 - 120) / 112 =
            // 2.
            x = (x - this.area.left) / this.cellWidth;
            // Integer division of cellWidth can leave a thin strip at the right edge that maps to
            // column 5, which is skipped here.
            if (x < 5) {
                if (this.activity.getGameTable().getMyPlayer().getGold() - this.activity.getRoomInfo().getMinGold() > thresholds[x]) {
                    // Gift numbers are sent 1-based (column + 1), together with the local user id
                    // and the stored target id.
                    this.activity.getGameTable().getNetClient().sendGift(GameApplication.getInstance().getUserId(), this.giftId, x + 1);
                } else {
                    Toast.makeText(this.activity, "\u60a8\u7684\u91d1\u5e01\u5c06\u4e0d\u80fd\u7ee7\u7eed\u6e38\u620f\u4e86\uff0c\u8bf7\u8d62\u53d6\u66f4\u591a\u91d1\u5e01\u540e\u518d\u8d60\u9001\u5427^_^", 1).show();
                }
            }
        }
        // Any press while visible closes the panel, whether inside or outside the area and whether
        // the gift was sent or refused.
        hide();
        return z;
    }
}
