/*
 * Gift-choice overlay. show() records the target player and gift type and picks the tip text,
 * draw() dims the screen and paints the panel, and onTouch() maps a press to one of five
 * horizontal slots. A slot sends a gift only if the user's chips, after a room-dependent reserve,
 * exceed that slot's limit; otherwise a toast is shown. Any press while the panel is visible
 * closes it.
 */
package com.evteza.GoldenFlower.game;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.widget.Toast;

import com.evteza.GoldenFlower.com.GameApplication;
import com.evteza.GoldenFlower.game.message.GameNetHandler;
import com.kldyj.dz.R;

public final class PresentPanel {
    private byte type;
    private int targetId;
    private int slotWidth;
    private Bitmap background = null;
    private Rect area = null;
    private String tip = null;
    private boolean visible = false;
    private GameActivity activity;

    public PresentPanel(GameActivity activity) {
        // 数据检查
        if (activity == null || activity.isDestroyed) {
            return;
        }
        this.activity = activity;
        // 创建点击区域
        this.area = new Rect();
        // 设置矩形坐标
        this.area.set(120, 143, 680, 337);
        // onTouch tests raw touch points against this screen-scaled rectangle, while draw() passes
        // the same corner 120,143 to the presenter unscaled.
        this.area.set((int) (ScreenScaler.scaleX(120.0F)), (int) (ScreenScaler.scaleY(143.0F)),
                (int) (ScreenScaler.scaleX(680.0F)), (int) (ScreenScaler.scaleY(337.0F)));
        // Five equal slots; the width remainder belongs to no slot. For example, a 563-pixel area
        // gives 112-pixel slots and leaves x offsets 560 to 562 computing to slot 5.
        this.slotWidth = this.area.width() / 5;
        // 加载资源
        this.background = activity.loadBitmap(R.drawable.game_u_present_bg);
    }

    public final void hide() {
        // 如果未显示，则返回
        if (!this.visible) {
            return;
        }

        this.visible = false;
        this.tip = null;
    }

    /**
     * Ignored while already visible, so the first target and type stay until hide(). Type 1
     * selects the second tip string, and any other type selects the first.
     */
    public final void show(int targetId, byte type) {
        // 未显示则显示面板
        if (!this.visible) {
            this.type = type;
            this.targetId = targetId;
            if (this.type == 1) {
                this.tip = this.activity.getResources().getString(R.string.game_user_present_tip2);
            } else {
                this.tip = this.activity.getResources().getString(R.string.game_user_present_tip1);
            }

            this.visible = true;
        }
    }

    public final void draw(Canvas canvas, Paint paint) {
        // 没有显示则不绘制
        if (!this.visible) {
            return;
        }

        // 设置背景
        canvas.drawColor(2130706432);
        // 绘制面板背景
        this.activity.getPresenter().drawBitmap(this.background, 120.0F, 143.0F, canvas, paint);
        paint.setTypeface(Typeface.MONOSPACE);
        paint.setTextSize(ScreenScaler.scaleX(21));
        paint.setColor(-1914369);
        this.activity.getPresenter().drawText(this.tip, 180.0F, 180.0F, canvas, paint);
    }

    public static final int[] limits = { 3000, 3000, 60000, 200000, 400000 };

    public final boolean onTouch(int x, int y, boolean pressed) {
        // 如果没有显示则不处理
        if (!this.visible) {
            return false;
        }

        if (pressed) {
            if (this.area.contains(x, y)) {
                // Slot from horizontal offset: with left 120, slotWidth 112 and x = 400, the slot
                // is (400 - 120) / 112 = 2.
                int value = (x - this.area.left) / this.slotWidth;
                // Drops the right-edge remainder pixels that compute to slot 5.
                if (value < 5) {
                    // The reserve is prestige in a normal room when seat 0 is empty, the
                    // configured max bet in a high room, and the room's experience value
                    // otherwise.
                    int chips = GameApplication.getInstance().getChips();
                    if (this.activity.isNormalRoom()) {
                        if (!this.activity.getGameTable().getSeatManager().getSeat(0).isSeated()) {
                            chips -= this.activity.getRoomInfo().getPrestige();
                        }
                    } else if (this.activity.isHighRoom()) {
                        chips -= this.activity.findRoomConfig().getMaxBet();
                    } else {
                        chips -= this.activity.getRoomInfo().getExperience();
                    }

                    // The remaining chips must be strictly greater than the limit. Slots 0 to 4
                    // send gift numbers 1 to 5 from the logged-in player to targetId.
                    if (chips > limits[value]) {
                        int userId = GameNetHandler.getLoginInfo().getPlayerId();
                        this.activity.getGameTable().getSeatRules()
                                .sendGift(this.type, userId, this.targetId, value + 1);
                    } else {
                        Toast.makeText(this.activity,
                                "您的金币将不能继续游戏了，请赢取更多金币后再赠送吧^_^", 1).show();
                    }
                }
            }

            // Runs for presses inside or outside the area, including refused gifts, and the press
            // is always consumed.
            this.hide();
            return true;
        }

        return false;
    }
}
