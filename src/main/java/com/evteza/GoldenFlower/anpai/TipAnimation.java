/*
 * Shows a fading tip banner: show selects the tip type and resets position and opacity, update
 * (once per tick) fades it over 120 frames and then hides it, and draw paints a shared background
 * at design (0,120) with the tip image at (342,125), both at the current alpha. Both tip types use
 * identical timing and position; only the image differs.
 */
package com.evteza.GoldenFlower.anpai;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.kldyj.dz.R;

public final class TipAnimation{

	/**当前显示的提示类型 */
	private TipType tipType;

	private int frame = 0;

	private boolean visible = false;

	private int alpha = 0;

	private Bitmap xzBitmap;
		
	private Bitmap ccBitmap;
	
	private float tipX, tipY;
	
	private ApActivity activity;
	
	private Bitmap background;

	public TipAnimation(ApActivity activity) {
		this.activity = activity;
		this.background = activity.loadBitmap(R.drawable.ap_anima_tip_bg);
		this.xzBitmap = activity.loadBitmap(R.drawable.ap_anima_tip_xz);
		this.ccBitmap = activity.loadBitmap(R.drawable.ap_anima_tip_cc);
	}

	/** 
	 * 提示逐帧淡出
	 */
	public final void update() {
		if (visible) {
			switch (tipType) {
				case XZ :
					if (frame < 8 * 15) {
						frame++;
						tipX = (float) 342;
						tipY = (float) 125;
						// Linear fade: frame 60 gives alpha 127 and frame 120 gives 0; the next
						// update hides the tip and resets frame.
						alpha = ((8 * 15 - frame) * 255) / (8 * 15);
					} else {
						visible = false;
						frame = 0;
					}
					break;
				case CC :
					if (frame < 8 * 15) {
						frame++;
						tipX = (float) 342;
						tipY = (float) 125;
						alpha = ((8 * 15 - frame) * 255) / (8 * 15);
					} else {
						visible = false;
						frame = 0;
					}
					break;
			}
		}
	}

	public final void draw(Canvas canvas, Paint paint) {
		if (visible) {
			paint.setAlpha(alpha);
			activity.getScreenInfo().drawBitmap(background, 0,120, canvas, paint);
		
			switch (tipType) {
				case XZ :
					activity.getScreenInfo().drawBitmap(xzBitmap, tipX, tipY, canvas, paint);
					break;
				case CC :
					activity.getScreenInfo().drawBitmap(ccBitmap, tipX, tipY, canvas, paint);
					break;
			}
		}
	}
	

	public final void show(TipType type) {
		tipType = type;
		tipX = (float) 342;
		tipY = (float) 125;
		// frame is reset only when a fade finishes, so showing again mid-fade keeps the elapsed
		// frame, and the next update recomputes alpha from it.
		alpha = 255;
		visible = true;
	}
	

}
