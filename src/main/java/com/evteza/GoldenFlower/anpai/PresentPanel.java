/*
 * Modal gift picker: show stores the target user and gift kind and picks a tip string, draw dims
 * the screen and paints the background and tip, and onTouch maps a tap to one of five equal-width
 * slots and sends the gift through the table's net handler. Any press while visible closes the
 * panel, whether or not a gift was sent. The constructor does nothing when the activity is null or
 * exiting, leaving bounds and background null.
 */
package com.evteza.GoldenFlower.anpai;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.widget.Toast;

import com.evteza.GoldenFlower.com.GameApplication;
import com.evteza.GoldenFlower.game.ScreenScaler;
import com.kldyj.dz.R;

public final class PresentPanel {

	private ApActivity activity;

	private Bitmap background = null;

	/**小槽宽度 */
	private int slotWidth;

	private Rect bounds = null;

	private String tipText;

	/**选中的送礼用户ID */
	private int targetId;

	/**送礼类型 */
	private byte presentKind;

	/**
	 * Minimum margin per slot, indexed 0 to 4: a gift from slot i needs getSlotZ() minus the
	 * room's coins to exceed presentThresholds[i], e.g. slot 2 needs more than 60000.
	 */
	public static final int[] presentThresholds = { 3000, 3000, 60000,
			200000, 400000 };

	private boolean visible = false;

	public PresentPanel(ApActivity activity) {
		if (activity != null && !activity.exiting) {
			this.activity = activity;
			bounds = new Rect();
			bounds.set(120, 143, 680, 337);
			// This scaled rectangle replaces the unscaled one set just above.
			bounds.set((int) ScreenScaler.scaleX(120),
					(int) ScreenScaler.scaleY(143),
					(int) ScreenScaler.scaleX(680),
					(int) ScreenScaler.scaleY(337));
			// Integer division; any remainder of the width lies to the right of the fifth slot.
			slotWidth = bounds.width() / 5;
			background = this.activity.loadBitmap(R.drawable.game_u_present_bg);
		}
	}

	public final void hide() {
		if (visible) {
			visible = false;
			tipText = null;
		}
	}

	public final void show(int userId, byte type) {
		// Ignored while visible, so the first target and kind stay until hide.
		if (!visible) {
			this.presentKind = type;
			targetId = userId;

			// Kind 1 uses the second tip string; every other kind uses the first.
			if (presentKind == 1) {
				tipText = this.activity.getResources().getString(
						R.string.game_user_present_tip2);
			} else
				tipText = this.activity.getResources().getString(
						R.string.game_user_present_tip1);

			visible = true;
		}
	}

	public final void draw(Canvas canvas, Paint paint) {
		if(visible){
			canvas.drawColor(0x7f000000);
			activity.getScreenInfo().drawBitmap(background, 120, 143, canvas, paint);
		
			paint.setTypeface(Typeface.MONOSPACE);
			paint.setTextSize(ScreenScaler.scaleX(21));
			paint.setColor(0xffe2c9ff);
			activity.getScreenInfo().drawText(tipText, 180, 180, canvas, paint); 
		}
	}

	public final boolean onTouch(int x, int y, boolean down) {
		if (visible && down) {
			// The < 5 check drops taps in the remainder strip: a width of 843 gives slots of 168,
			// and offset 842 / 168 = 5.
			if (bounds.contains(x, y) && (x - bounds.left) / slotWidth < 5) {
				int selectIdx = (x - bounds.left) / slotWidth;
				if (GameApplication.getInstance().getSlotZ()
						- activity.getRoom().getCoins() > presentThresholds[selectIdx]) {
					activity.getTable().getNetHandler().sendGift(presentKind,
							activity.getTable().getPlayerManager().getMyPlayer().getUserId(),targetId,selectIdx+1);
				} else {
					Toast.makeText(
							activity,
							"您的金币将不能继续游戏了，请赢取更多金币后再赠送吧^_^",
							Toast.LENGTH_LONG).show();
				}
			}
			// Reached for every press while visible, including taps outside bounds, so the panel
			// closes and the touch is consumed.
			hide();
		}else {
			// Releases, and any touch while hidden, pass through unhandled.
			return false;
		}
		
		return true;
	}
}
