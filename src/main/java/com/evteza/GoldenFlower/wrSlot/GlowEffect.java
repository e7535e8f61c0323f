/*
 * Draws one glow bitmap at a fixed position, with visibility and alpha driven by a state. State 1
 * blinks it at random: it is first hidden for 20 to 49 ticks, then shown for 5 to 19 and hidden
 * for 2 to 41 ticks in turn. State 2 shows it at 255 and then fades it repeatedly over 7-tick
 * cycles. State 0 hides it.
 */
package com.evteza.GoldenFlower.wrSlot;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.kldyj.dz.R;

import java.util.Random;

public final class GlowEffect {

	public GlowEffect(WrSlotActivity activity) {
		this.activity = activity;
		glowBitmap = activity
				.loadBitmap(R.drawable.wrslot_guang2);
		visible = false;
		alpha = 255;
		setState(0);
	}

	public final void update() {
		switch (state) {
		case 1:
			if (frame < frameTarget) {
				frame++;
			} else {
				frame = 0;
				if (visible) {
					// The span chosen here is how long the glow stays hidden. The one in the else
					// branch is how long it stays shown.
					frameTarget = (new Random().nextInt(40) + 2);
					visible = false;
				} else {
					frameTarget = (new Random().nextInt(15) + 5);
					visible = true;
				}
			}
			break;
		case 2:
			// setState(2) does not reset frame, so a value left over from state 1 that is 7 or
			// more causes one reset update first.
			if (frame < 7) {
				frame++;
				// Frame 1 gives 6*192/7+63 = 227 and frame 7 gives 63, so after the first cycle
				// alpha never returns to 255.
				alpha = (7 - frame) * 192 / 7 + 63;
				setVisible(true, alpha);
			} else {
				frame = 0;
			}
			break;
		default:
		}
	}

	public final void setAlpha(int alpha) {
		this.alpha = alpha;
	}

	public final void draw(Canvas canvas, Paint paint) {
		if (visible) {
			paint.setAlpha(alpha);
			activity.getGameConfig().drawBitmap(glowBitmap, 360F, 209F, canvas,  paint);
			// The Paint comes from the caller, so its alpha is put back to 255 to keep later draws
			// from being dimmed.
			paint.setAlpha(255);
		}
	}

	public final void setVisible(boolean visible, int alpha) {
		this.visible = visible;
		this.alpha = alpha;
	}

	public final void setState(int state) {
		switch (state) {
		case 0:
			setVisible(false, 255);
			break;
		case 1:
			setVisible(false, 255);
			frame = 0;
			frameTarget = (new Random().nextInt(30) + 20);
			break;
		case 2:
			setVisible(true, 255);
			break;
		default:
			break;
		}
		this.state = state;
	}

	private int frame;
	private int frameTarget;
	private boolean visible;
	private WrSlotActivity activity;
	private Bitmap glowBitmap;
	private int alpha;
	private int state;
}
