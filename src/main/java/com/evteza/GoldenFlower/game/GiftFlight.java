/*
 * Animates a gift sent from one seat to another in four stages. A spinning round bitmap carrying
 * the gift icon eases along the path, a receive bitmap grows at the destination, the icon blinks,
 * and the icon fades before the callback runs. start() validates the seats and type and loads the
 * gift's bitmaps. update() advances step and state and recomputes the shared matrix, and draw()
 * renders according to the same state. Type 2 shows an effect bitmap at the destination instead. A
 * full run takes 153 updates.
 */
package com.evteza.GoldenFlower.game;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import com.kldyj.dz.R;

public final class GiftFlight
{
	private final int			arriveStepCount;
	private final int			stayStepCount;
	private final int			hideStepCount;
	private final int			fadeStepCount;
	private GameActivity	activity;
	private int						step;
	private int						state;
	private int						angle;
	private int						startX;
	private int						startY;
	private int						position;
	private float					dx;
	private float					dy;
	private int						px;
	private int						py;
	private int						type;
	private final int[]			xs		= { 333 - 17, 25, 45, 685, 685 + 20 };
	private final int[]			ys		= { 380 - 30, 275, 135 - 30, 135 - 30, 275 };
	private float[]					table;
	private Bitmap					bitmap;
	private Bitmap					target;
	private Bitmap					focus;
	private Bitmap					effect;
	private Matrix					matrix;
	private boolean					flag;
	private Callback			callback;
	public boolean					active			= false;

	public GiftFlight(final GameActivity activity)
	{
		this.arriveStepCount = 60;
		this.stayStepCount = 40;
    this.hideStepCount = 30;
		this.fadeStepCount = 20;
		this.activity = activity;
		// Holds flight steps 1 to 59 with r = i / 60, indexed by step - 1.
		this.table = new float[arriveStepCount - 1];

		// ease-out curve for the flight
		for (int i = 1; i < arriveStepCount; i++)
		{
			final float r = (float) i / arriveStepCount;
      table[ i - 1] = 1 - (1 - r) * (1 - r);
    }

		this.bitmap = activity.loadBitmap(R.drawable.game_u_present_round);
		this.target = activity.loadBitmap(R.drawable.game_u_present_recieve);
		this.matrix = new Matrix();
	}

	private void calc()
	{
		// Turns 3 degrees per update, one full turn every 120 updates. The pre/post order rotates
		// about the bitmap point (45, 45) before placing it at (px - 12, py - 12).
		angle += 3;
		angle %= 360;
		matrix.reset();
		matrix.setTranslate(ScreenScaler.scaleX(45f), ScreenScaler.scaleY(45f));
		matrix.preRotate(angle);
		matrix.preTranslate(ScreenScaler.scaleX(-45f), ScreenScaler.scaleY(-45f));
		matrix.postTranslate(ScreenScaler.scaleX(px - 12), ScreenScaler.scaleY(py - 12));
	}

	private void calc2()
	{
		matrix.reset();
		// The cast makes the division floating point. s runs from 0.5 at step 0 to 1.0 at step 40,
		// e.g. 0.75 at step 20.
		final float s = (float) step / stayStepCount / 2 + 0.5f;
		matrix.setScale(s, s);

		// Adding 60(1 - s) keeps the bitmap point (60, 60) at (xs + 33, ys + 30) while it grows.
		// At s = 0.75, tx = xs[position] - 12.
		final int tx = (int) (xs[position] - 27 + 60.0f * (1 - s));
		final int ty = (int) (60.0f * (1 - s) + (ys[position] - 30));

		matrix.postTranslate(ScreenScaler.scaleX(tx), ScreenScaler.scaleY(ty));
	}

	public final void update()
	{
		if (active)
		{
			switch (state)
			{
				case 1:
					if (step < arriveStepCount - 1)
					{
						step++;
						px = startX + (int) (table[step - 1] * dx);
						py = startY + (int) (table[step - 1] * dy);
						calc();
					}
					else
					{
						step = 0;
						flag = false;
						calc2();
						state = 2;

            if (type == 2)
            {
              activity.getGameDialogs().play(17);
            }
            else
            {
              activity.getGameDialogs().play(16);
            }
          }
					break;

        case 2:
					if (step < stayStepCount)
					{
						step++;
						calc2();
					}
					else
					{
						step = 0;
						state = 3;
					}
					break;
				case 3:
					if (step < hideStepCount)
					{
						step++;

						// Steps 1-9 and 20-29 hide the icon, while steps 10-19 and step 30 show
						// it.
						if (step / 10 % 2 == 0)
						{
							flag = false;
						}
						else
						{
							flag = true;
            }
					}
					else
					{
						step = 0;
						state = 4;
					}
					break;
				case 4:
					if (step < fadeStepCount)
					{
						step++;
					}
					else
					{
						// state goes back to 0 before the callback, so a start() made from the
						// callback sets up a fresh run that nothing here overwrites.
						active = false;
						state = 0;
						step = 0;

						if (callback != null)
						{
							callback.execute();
						}
					}
					break;
			}
		}
	}

	public final void start(final int src, final int dest, final int giftType, final Callback callback)
	{
		// A source or destination of 5 or more, or a type outside 1 to 6, returns without touching
		// the current flight.
		final boolean srcValid = src < xs.length;
		final boolean destValid = dest < xs.length;

		if (srcValid && destValid)
		{
			final boolean typeValid = 0 < giftType && giftType <= 6;

			if (typeValid)
			{
				this.position = dest;
				this.type = giftType;
				// Assumes the six present drawables have consecutive resource ids starting at
				// game_u_present_0.
				focus = activity.loadBitmap(R.drawable.game_u_present_0 + giftType - 1);

        if (giftType == 2)
				{
					effect = activity.loadBitmap(R.drawable.game_u_egg_effect);
				}

        this.startX = xs[src];
        this.startY = ys[src];
        this.dx = (xs[dest] - startX);
				this.dy = (ys[dest] - startY);
				this.px = startX;
				this.py = startY;
				step = 0;
				angle = 0;

        // Sets the first matrix so the round bitmap has a position before the first update().
        calc();

        state = 1;
				this.callback = callback;
        flag = false;
				active = true;
      }
		}
	}

	public final void draw(final Canvas canvas, final Paint paint)
	{
		if (active)
		{
			switch (state)
			{
				case 1:
          canvas.drawBitmap(bitmap, matrix, paint);
					activity.getPresenter().drawBitmap(focus, px, py, canvas, paint);
					break;
        case 2:
          if (type == 2)
					{
						activity.getPresenter().drawBitmap(
								effect,
								xs[position] - 12,
								ys[position] - 12,
								canvas,
								paint);
					}
					else
					{
						// The round bitmap fades from alpha 127 to 0 across the 40 steps while the
						// receive bitmap grows.
						paint.setAlpha((stayStepCount - step) * 127 / stayStepCount);
						activity.getPresenter().drawBitmap(bitmap, xs[position] - 12, ys[position] - 12, canvas, paint);
						paint.setAlpha(255);
            canvas.drawBitmap(target, matrix, paint);
						activity.getPresenter().drawBitmap(focus, xs[position], ys[position], canvas, paint);
					}
					break;
        case 3:
					if (type == 2)
					{
						activity.getPresenter().drawBitmap(
								effect,
								xs[position] - 12,
								ys[position] - 12,
								canvas,
								paint);
					}
					else
					{
						if (flag)
						{
							activity.getPresenter().drawBitmap(focus, xs[position], ys[position], canvas, paint);
						}
          }
					break;
        case 4:
					paint.setAlpha((fadeStepCount - step) * 255 / fadeStepCount);

					if (type == 2)
					{
						activity.getPresenter().drawBitmap(
								effect,
								xs[position] - 12,
								ys[position] - 12,
								canvas,
								paint);
					}
					else
					{
            activity.getPresenter().drawBitmap(focus, xs[position], ys[position], canvas, paint);
          }

					paint.setAlpha(255);
					break;
			}
		}
	}
}
