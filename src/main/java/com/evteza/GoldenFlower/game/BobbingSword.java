/*
 * Bobs a small sword bitmap up and down at one of five fixed seat points, chosen by the
 * constructor's index. show() and hide() only switch drawing on and off. update() must be called
 * each frame to move the sword, and draw() places it at the seat point plus the current offset.
 */
package com.evteza.GoldenFlower.game;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.kldyj.dz.R;

public final class BobbingSword
{
	private final int[]		xs				= { 472 - 117, 135 - 18, 155 - 18, 585 - 18, 605 - 18 };
	private final int[]		ys				= { 305 - 67, 305 - 67, 155 - 67, 155 - 67, 305 - 67 };
	private GameActivity	activity;
	private int						index;
	private Bitmap				bitmap;
	private int						offset;
	private boolean				flag			= false;
	private boolean				visible		= false;
	private int						maxOffset;

	public BobbingSword(final GameActivity activity, final int index)
	{
		this.activity = activity;
		this.index = index;
		bitmap = activity.loadBitmap(R.drawable.game_qw_daosmall);
		// Seat 0 travels 30 units and seat 4 travels 26. index must be 0 to 4 to fit xs and ys.
		maxOffset = 30 - index;
	}

	public final void show()
	{
		visible = true;
	}

	public final void draw(final Canvas canvas, final Paint paint)
	{
		if (visible)
		{
			activity.getPresenter().drawBitmap(bitmap, xs[index], ys[index] + offset, canvas, paint);
		}
	}

	public final void hide()
	{
		visible = false;
	}

	// moves the sword down to maxOffset and back up again
	public final void update()
	{
		// Each turn at either end costs one update without movement, so seat 0 takes 62 updates
		// per full cycle. hide() keeps offset, so show() resumes mid-bob.
		if (visible)
		{
			if (!flag)
			{
				if (offset < maxOffset)
				{
					offset++;
				}
				else
				{
					flag = true;
				}
			}
			else
			{
				if (offset > 0)
				{
					offset--;
				}
				else
				{
					flag = false;
				}
			}
		}
	}
}
