/*
 * Shows one of two tip bitmaps that fades in, holds and fades out; the first tip also draws the
 * rule panel's left and right values. show() chooses the tip, computes positions and starts the
 * run. update() moves through three stages held in the angle field, and draw() applies the
 * matching alpha. isActive() turns false after 173 updates: 11 for the fade-in, 151 for the hold
 * and 11 for the fade-out.
 */
package com.evteza.GoldenFlower.game;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.kldyj.dz.R;

public final class TipFader
{
	private GameActivity	activity;
	private int						step;
	private int						angle;
	private boolean					active;
	private Bitmap[]				bitmaps;
	private int						index;
	private int						x;
	private int						y;
	private int						alpha;
	private int						left;
	private int						lx;
	private int						rx;
	private int						ly;
	private int						right;
	private int						stepCount3;
  private final int	state1 = 1;
  private final int	state2 = 2;
  private final int	state3 = 3;
  private final int	stepCount2;
  private final int	stepCount1;

  public TipFader(final GameActivity activity)
	{
		this.stepCount1  = 10;
    this.stepCount2  = 10;
    this.activity = activity;
		this.bitmaps     = new Bitmap[2];
		this.bitmaps[0]  = activity.loadBitmap(R.drawable.lottery_tip_5);
		this.bitmaps[1]  = activity.loadBitmap(R.drawable.lottery_tip_6);
	}

	public final void show(final int index)
	{
		if (index == 0)
    {
      x = 151;
			y = 224 - 3;
			ly = 224;
			// Integer division by 10000 keeps only the whole part, e.g. 125000 gives 12 and 90000
			// gives 9.
			left = activity.getGameTable().getRulePanel().getLeftValue() / 10000;
			right = activity.getGameTable().getRulePanel().getRightValue() / 10000;

			// single digit numbers are shifted right to stay centred
			if (left >= 10)
			{
				lx = x + 160;
			}
			else
			{
				lx = x + 160 + 12;
			}

			if (right >= 10)
			{
				rx = x + 366;
			}
			else
			{
				rx = x + 366 + 12;
			}

			stepCount3 = 150;
		}
		else
		{
			x = 188;
      y = 224;
			stepCount3 = 150;
		}

    // index must be 0 or 1 to fit bitmaps.
    this.index = index;
    this.alpha = 255;
		this.step = 0;
		// angle holds the stage: state1 fades in, state2 holds, state3 fades out, and 0 means
		// finished.
		this.angle = state1;
		active = true;

    if (activity.getGameTable().getRulePanel().isBigWin())
		{
			activity.getGameDialogs().play(71);
		}
	}

	public final void draw(final Canvas canvas, final Paint paint)
	{
		if (active)
		{
			switch (angle)
			{
				case state1:
          paint.setAlpha(alpha);
					activity.getPresenter().drawBitmap(bitmaps[index], x, y, canvas, paint);

					if (index == 0)
					{
						activity.getGameTable().getRulePanel().drawNumber(left, lx, ly, canvas, paint);
						activity.getGameTable().getRulePanel().drawNumber(right, rx, ly, canvas, paint);
					}

					paint.setAlpha(255);
					break;
				// The hold stage uses the paint's current alpha, which the other stages put back
				// to 255.
				case state2:
          activity.getPresenter().drawBitmap(bitmaps[index], x, y, canvas, paint);

					if (index == 0)
					{
						activity.getGameTable().getRulePanel().drawNumber(left, lx, ly, canvas, paint);
						activity.getGameTable().getRulePanel().drawNumber(right, rx, ly, canvas, paint);
					}
					break;
				case state3:
          paint.setAlpha(alpha);
					activity.getPresenter().drawBitmap(bitmaps[index], x, y, canvas, paint);

					if (index == 0)
					{
						activity.getGameTable().getRulePanel().drawNumber(left, lx, ly, canvas, paint);
						activity.getGameTable().getRulePanel().drawNumber(right, rx, ly, canvas, paint);
					}

					paint.setAlpha(255);
					break;
			}
		}
	}

	public final boolean isActive()
	{
		return active;
	}

	public final void update()
	{
		if (active)
		{
			switch (angle)
			{
				case state1:
					if (step < stepCount1)
					{
						step++;
						// Alpha climbs 25, 51 and so on up to 255 over the ten fade-in steps.
						alpha = step * 255 / stepCount1;
					}
					else
					{
						step = 0;
						angle = state2;
					}
					break;
				case state2:
					if (step < stepCount3)
					{
						step++;
					}
					else
					{
						step = 0;
						angle = state3;
					}
					break;
        case state3:
					if (step < stepCount2)
					{
						step++;
						// Alpha falls from 229 to 0, so the last fade-out draw is invisible before
						// active turns false.
						alpha = (stepCount2 - step) * 255 / stepCount2;
					}
					else
					{
						step = 0;
						angle = 0;
						active = false;
					}
					break;
			}
		}
	}
}
