/*
 * One fruit symbol image drawn at a fixed spot on the slot canvas, with its own alpha and
 * visibility. The constructor picks a drawable from the type code and loads it through the
 * activity, and draw() paints it only while visible. Once a reel is stopped it is shown, and
 * setVisible(false) no longer hides it.
 */
package com.evteza.GoldenFlower.wrSlot;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.kldyj.dz.R;

public final class FruitReel
{
	private Bitmap image; // 水果图片
	private boolean visible; // 是否可见（渲染）
	private boolean stopped; // 是否停止
	private int alpha; // 透明

	private int posX; // X位置
	private int posY; // Y位置

	private WrSlotActivity activity;

	// 构造：（类型起始x,起始y）
	public FruitReel(WrSlotActivity atc, int type, int posX, int posY)
	{
		// Default image, kept for types 5 and 11, which have no case of their own.
		int resId = R.drawable.wrslot_fruit_02; // 资源ID

		this.activity = atc;

		// 设置初始位置
		this.posX = posX;
		this.posY = posY;

		switch (type) // 水果类型
		{
			case 0:
				resId = R.drawable.wrslot_fruit_15;
				break;

			case 1:
				resId = R.drawable.wrslot_fruit_16;
				break;

			case 2:
				resId = R.drawable.wrslot_fruit_17;
				break;

			case 3:
				resId = R.drawable.wrslot_fruit_00;
				break;

			case 4:
				resId = R.drawable.wrslot_fruit_01;
				break;

			case 5:
			case 11:
				break;

			case 6:
				resId = R.drawable.wrslot_fruit_03;
				break;

			case 7:
				resId = R.drawable.wrslot_fruit_04;
				break;

			case 8:
				resId = R.drawable.wrslot_fruit_05;
				break;

			case 9:
				resId = R.drawable.wrslot_fruit_06;
				break;

			case 10:
				resId = R.drawable.wrslot_fruit_07;
				break;

			case 12:
				resId = R.drawable.wrslot_fruit_08;
				break;

			case 13:
				resId = R.drawable.wrslot_fruit_09;
				break;

			case 14:
				resId = R.drawable.wrslot_fruit_10;
				break;

			case 15:
				resId = R.drawable.wrslot_fruit_11;
				break;

			case 16:
				resId = R.drawable.wrslot_fruit_18;
				break;

			case 17:
				resId = R.drawable.wrslot_fruit_12;
				break;

			case 18:
				resId = R.drawable.wrslot_fruit_13;
				break;

			case 19:
				resId = R.drawable.wrslot_fruit_14;
				break;

			default:
				// Types outside 0 to 19 pass resource id 0 to loadBitmap.
				resId = 0;
		}

		image = atc.loadBitmap(resId); // 加载资源

		// A new reel starts moving, hidden and fully opaque.
		stopped = false;
		visible = false;
		alpha = 255; // 不透明
	}

	/**
	 * Takes effect at the next draw().
	 */
	public final void setAlpha(int alpha)
	{
		this.alpha = alpha;
	}

	public final void draw(Canvas canvas, Paint paint)
	{
		if (visible)
		{
			// 透明处理
			paint.setAlpha(alpha);
			activity.getGameConfig().drawBitmap(image, posX, posY, canvas, paint);
			// The paint is shared, so alpha is reset after the draw to keep later drawings opaque.
			paint.setAlpha(255); // 恢复默认
		}
	}

	public final void setStopped(boolean stopped)
	{
		this.stopped = stopped;
		// Stopping forces the reel visible. Passing false changes only the flag and leaves
		// visibility as it was.
		if (true == stopped)
		{
			setVisible(true);
		}
	}

	public final void setVisibleWithAlpha(boolean visible, int alpha)
	{
		// alpha is set even when a stopped reel ignores a request to hide.
		setVisible(visible);
		this.alpha = alpha;
	}

	public final void setVisible(boolean visible)
	{
		// A stopped reel accepts only true. For example, after setStopped(true), a call to
		// setVisible(false) leaves the reel drawn.
		if (false == stopped || visible)
		{
			this.visible = visible;
		}
	}
}
