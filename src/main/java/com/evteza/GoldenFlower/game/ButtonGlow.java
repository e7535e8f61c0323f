/*
 * Blinks a light bitmap over a button at a fixed point for a limited time after start(), unless
 * the rule panel reports a big win. update() advances the run, and draw() shows the light only
 * while stepFlag is set.
 */
package com.evteza.GoldenFlower.game;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.kldyj.dz.R;

public final class ButtonGlow
{
	private final int	stepCount;
	private GameActivity activity;
	private Bitmap	lightBitmap;
	/**
	 * step counts the updates of the current run; start() sets it back to 0.
	 */
	private int			step;
	private boolean	stepFlag;
	private boolean	active;

	public ButtonGlow(final GameActivity activity)
	{
		// 200 updates with a toggle every 20 give ten phases of 20 updates, starting lit, before
		// update() ends the run.
		this.stepCount = 10 * 20;
		this.activity = activity;

		this.lightBitmap = activity.loadBitmap(R.drawable.lottery_bt_light);
	}

	public final void start()
	{
		if (!activity.getGameTable().getRulePanel().isBigWin())
		{
			step = 0;
			stepFlag = true;
			active = true;
		}
	}

	public final void draw(final Canvas canvas, final Paint paint)
	{
		if (active)
		{
			if (stepFlag)
			{
				float x = 145.0f;
				float y = 333.0f;

				activity.getPresenter().drawBitmap(lightBitmap, x, y, canvas, paint);
			}
		}
	}

	public final void stop()
	{
		active = false;
	}

	public final void update()
	{
		if (active)
		{
			if (step < stepCount)
			{
				step++;

				if (step % 20 == 0)
				{
					stepFlag = !stepFlag;
				}
			}
			else
			{
				active = false;
			}
		}
	}
}
