/*
 * Animates a gift travelling from one of four seat positions to another and settling at the
 * target. start checks the arguments and sets up the path. update advances a four-stage state
 * machine: spinning flight, scale-up landing, blinking and fade-out. draw renders whichever stage
 * is current. update and draw share the matrix, frame and position fields, so draw shows what the
 * latest update computed. When the fade ends, the animation deactivates and runs the listener
 * once.
 */
package com.evteza.GoldenFlower.anpai;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import com.evteza.GoldenFlower.game.Callback;
import com.evteza.GoldenFlower.game.ScreenScaler;
import com.kldyj.dz.R;

/**
 * 礼物飞行动画
 */
public final class GiftFlyAnimation {

	// 飞行到各座位的坐标
	private final int[] targetXs =
		{260, 19, 332, 699};
	
	/**
	 * Paired with targetXs by seat index 0 to 3; start indexes both arrays with source and target.
	 */
	private final int[] targetYs =
		{273, 244, 48, 240};
	
	private final int ROUND_FRAMES = 60;
	
	private final int LAND_FRAMES = 40;
	
	private final int SHAKE_FRAMES = 30;
	
	private final int FADE_FRAMES = 20;
	
	public boolean active = false;
	
	private ApActivity activity;

	private int type;
	
	// 源礼物图片
	private Bitmap presentBitmap;
	
	// 接受效果图片
	private Bitmap receiveBitmap;
	
	// 筹码图片
	private Bitmap chipBitmap;
	
	private Bitmap eggBitmap;
	
	// 缩放与旋转矩阵
	private Matrix matrix;

	// 缓动查找表
	private float[] easeTable;
	
	private int startX;
	
	private int startY;
	
	private float deltaX;
	
	private float deltaY;
	
	private int currentX;
	
	private int currentY;
	
	// 旋转角度
	private int angle;
	
	private int state;
	
	// 帧计数器
	private int frame;
	
	private int targetIndex;
	
	private boolean showChip;

	private Callback listener;
	
	public GiftFlyAnimation(ApActivity activity) {
		this.activity = activity;
		// Holds ease values for frames 1 to 59 only. Entry i - 1 is 1 - (1 - t)^2 with t = i / 60,
		// a quadratic ease-out. For i = 30, t = 0.5 and the entry is 0.75, so three quarters of
		// the distance is covered at the flight's midpoint.
		easeTable = new float[ROUND_FRAMES - 1];
		for (int i = 1; i < ROUND_FRAMES; ++i) {
			float t = i / (float) ROUND_FRAMES;
			float ease = 1 - (1 - t) * (1 - t);
			easeTable[i - 1] = ease;
		}
		presentBitmap = activity.loadBitmap(R.drawable.game_u_present_round);
		receiveBitmap = activity.loadBitmap(R.drawable.game_u_present_recieve);
		matrix = new Matrix();
	}

	/**
	 * Rotates 3 degrees per call about the scaled point (45, 45), then moves the result to 12
	 * units up and left of the current position. One full turn takes 120 calls.
	 */
	private void spin() {
		angle += 3;
		angle %= 360;
		matrix.reset();
		matrix.setTranslate(ScreenScaler.scaleX(45.0F), ScreenScaler.scaleY(45.0F));
		matrix.preRotate(angle);
		matrix.preTranslate(ScreenScaler.scaleX(-45.0F), ScreenScaler.scaleY(-45.0F));
		matrix.postTranslate(ScreenScaler.scaleX((float) (currentX - 12)), ScreenScaler.scaleY(currentY - 12));
	}

	private void updateLanding() {
		matrix.reset();
		// Scale grows linearly from 0.5 at frame 0 to 1.0 at frame 40. The (1 - scale) * 60 term
		// shifts the smaller image right and down and drops to zero at full size. At frame 20 the
		// scale is 0.75 and the shift is 15.
		float scale = frame / (float) LAND_FRAMES / 2 + 0.5f;
		matrix.setScale(scale, scale);
		int dx = (int) ((targetXs[targetIndex] - 27) + (1 - scale) * 60);
		int dy = (int) ((1 - scale) * 60 + (targetYs[targetIndex] - 30));
		matrix.postTranslate(ScreenScaler.scaleX((float) dx), ScreenScaler.scaleY(dy));
	}
	
	public void update() {
		if (active) {
			switch (state) {
			case 1:
				// Frame stays within 1 to 59 here, matching the 59 easeTable entries. The call
				// made with frame already at 59 switches to landing instead of moving, so the last
				// flight position uses t = 59/60.
				if (frame < ROUND_FRAMES - 1) {
					++frame;
					currentX = startX + (int) (easeTable[frame - 1] * deltaX);
					currentY = startY + (int) (easeTable[frame - 1] * deltaY);
					spin();
				}
				else {
					frame = 0;
					showChip = false;
					updateLanding();
					state = 2;
					// Gift type 2 plays a different sound id than every other type.
					if (type == 2) {
						activity.getDealPanel().play(18);
					}
					else {
						activity.getDealPanel().play(50);
					}
				}
				break;
			case 2:
				if (frame < LAND_FRAMES) {
					++frame;
					updateLanding();
				}
				else {
					frame = 0;
					state = 3;
				}
				break;
			case 3:
				if (frame < SHAKE_FRAMES) {
					++frame;
					// With SHAKE_FRAMES / 3 = 10, frames 1 to 9 hide the chip, 10 to 19 show it,
					// 20 to 29 hide it again, and frame 30 shows it.
					if ((frame / (SHAKE_FRAMES / 3)) % 2 == 0) {
						showChip = false;
					}
					else {
						showChip = true;
					}
				}
				else {
					frame = 0;
					state = 4;
				}
				break;
			case 4:
				if (frame < FADE_FRAMES) {
					++frame;
				}
				else {
					active = false;
					state = 0;
					frame = 0;
					if (listener != null) {
						listener.execute();
					}
				}
				break;
			}
		}
	}

	/**
	 * Calls with a source or target of 4 or more, or a type outside 1 to 6, are ignored entirely:
	 * no field changes and the listener never runs.
	 */
	public void start(int source, int target, int type, Callback listener) {
		if (source < 4 && target < 4 && type > 0 && type <= 6) {
			this.targetIndex = target;
			this.type = type;
			// Relies on the six chip drawables having consecutive resource ids starting at
			// game_u_cur1; type 1 loads game_u_cur1 itself.
			chipBitmap = activity.loadBitmap(R.drawable.game_u_cur1 + type - 1);
			if (type == 2) {
				eggBitmap = activity.loadBitmap(R.drawable.game_u_egg_effect);
			}
			startX =  targetXs[source];
			startY = targetYs[source];
			deltaX = targetXs[target] - startX;
			deltaY = targetYs[target] - startY;	
			currentX = startX;
			currentY = startY;
			frame = 0;
			angle = 0;
			// Builds the matrix once here so that a draw before the first update already has a
			// pose at the start seat.
			spin();
			state = 1;
			this.listener = listener;
			showChip = false;
			active = true;
		}
	}

	public void draw(Canvas canvas, Paint paint) {
		if (active) {
			switch (state) {
			case 1:
				canvas.drawBitmap(presentBitmap, matrix, paint);
				activity.getScreenInfo().drawBitmap(chipBitmap, currentX, currentY, canvas, paint);
				break;
			case 2:
				if (type == 2) {
					activity.getScreenInfo().drawBitmap(eggBitmap, targetXs[targetIndex] - 12,
							targetYs[targetIndex] - 12, canvas, paint);
				}
				else {
					// Fades the present from alpha 127 at frame 0 to 0 at frame 40 beneath the
					// receive effect, then restores full alpha for the later bitmaps.
					paint.setAlpha(127 * (LAND_FRAMES - frame) / LAND_FRAMES);
					activity.getScreenInfo().drawBitmap(presentBitmap, targetXs[targetIndex] - 12,
							targetYs[targetIndex] - 12, canvas, paint);
					paint.setAlpha(255);
					canvas.drawBitmap(receiveBitmap, matrix, paint);
					activity.getScreenInfo().drawBitmap(chipBitmap, targetXs[targetIndex],
							targetYs[targetIndex], canvas, paint);
				}
				break;
			case 3:
				if (type == 2) {
					activity.getScreenInfo().drawBitmap(eggBitmap, targetXs[targetIndex] - 12,
							targetYs[targetIndex] - 12, canvas, paint);
				}
				else {
					if (showChip) {
						activity.getScreenInfo().drawBitmap(chipBitmap, targetXs[targetIndex],
								targetYs[targetIndex], canvas, paint);
					}
				}
				break;
			case 4:
				// Alpha falls from 255 to 0 over the 20 fade frames; frame 5 gives 255 * 15 / 20 =
				// 191.
				paint.setAlpha(255 * (FADE_FRAMES - frame) / FADE_FRAMES);
				if (type == 2) {
					activity.getScreenInfo().drawBitmap(eggBitmap, targetXs[targetIndex] - 12,
							targetYs[targetIndex] - 12, canvas, paint);
				}
				else {
					activity.getScreenInfo().drawBitmap(chipBitmap, targetXs[targetIndex],
							targetYs[targetIndex], canvas, paint);
				}
				paint.setAlpha(255);
				break;
			}
		}
	}
}
