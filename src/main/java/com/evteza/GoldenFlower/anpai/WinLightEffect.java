/*
 * Draws a rotating light bitmap near the lower-left of the screen. show turns it on only at tables
 * whose maximum bet is below 10000. rotate advances the angle and rebuilds the matrix each frame,
 * and draw paints with that matrix until hide is called.
 */
package com.evteza.GoldenFlower.anpai;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import com.evteza.GoldenFlower.game.ScreenScaler;
import com.kldyj.dz.R;

/**
 * 中奖灯光效果
 * 
 */
public final class WinLightEffect {
	
	private final int PHASE_UNUSED = 3;
	
	// Activity
	private ApActivity activity;
	
	private Bitmap lightBitmap;
	
	// 是否可见
	private boolean visible;
	
	// 变换矩阵
	private Matrix matrix;
	
	private int angle;
	
	public WinLightEffect(ApActivity activity) {
		this.activity = activity;
		matrix = new Matrix();
		lightBitmap = activity.loadBitmap(R.drawable.lottery_zj_light);
	}

	public void show() {
		// 小额场才有效果
		if (activity.getTable().getChipBoard().getMaxBet() < 10000) {
			visible = true;
		}
	}

	/**
	 * The matrix is the identity until the first rotate, so a draw before that places the bitmap
	 * at the origin.
	 */
	public void draw(Canvas canvas, Paint paint) {
		if (visible) {
			canvas.drawBitmap(lightBitmap, matrix, paint);
		}
	}

	public void hide() {
		visible = false;
	}

	/**
	 * Spins 3 degrees per call about the scaled point (44, 43), then places the bitmap at (1,
	 * 385). A full turn takes 120 calls.
	 */
	public void rotate() {
		if (visible) {
			angle += 3;
			angle %= 360;
			matrix.reset();
			matrix.setTranslate(ScreenScaler.scaleX(44.0F), ScreenScaler.scaleY(43.0F));
			matrix.preRotate(angle);
			matrix.preTranslate(ScreenScaler.scaleX(-44.0F), ScreenScaler.scaleY(-43.0F));
			matrix.postTranslate(ScreenScaler.scaleX(1.0F), ScreenScaler.scaleY(385.0F));
		}
	}
}
