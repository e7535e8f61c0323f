/*
 * Animates a pointing hand at one of five seats: a hand bitmap stays still while a finger bitmap
 * cycles through three frames. start(n) places it and starts the looping RUN state. finish()
 * switches to JUMP, where the finger slides 15 units and steps back one frame. It then rests in
 * IDLE, still drawn until hide().
 */
package com.evteza.GoldenFlower.game;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.kldyj.dz.R;

public final class FrameAnimation
{
	private final int				IDLE		= 2;
	private final int				RUN			= 0;
	private final int				JUMP		= 1;
	private final int				DELAY		= 15;
	private final int				xs[]		= { 390 + 42, 140 + 42, 160 + 42, 480 + 42, 500 + 42 };
	private final int				ys[]		= { 250 + 30, 250 + 30, 100 + 30, 100 + 30, 250 + 30 };
	private Bitmap[]						sides;
	private Bitmap[]						frames;
	private Bitmap							draw;
	private int									state;
	private int									idx;
	private int									dy;
	private int									sx;
	private int									dx;
	private int									count;
	private boolean							dir;
	private boolean							visible;
	private GameActivity activity;

	public FrameAnimation(final GameActivity activity)
	{
		this.activity = activity;
		frames = new Bitmap[6];
		sides = new Bitmap[2];

    for (int i = 0; i < 2; i++)
		{
			sides[i] = activity.loadBitmap(R.drawable.game_qw_hand_0 + i);
		}

    for (int i = 0; i < 6; i++)
		{
			frames[i] = activity.loadBitmap(R.drawable.game_qw_finger_0 + i);
		}
	}

	public final void finish()
	{
		if (visible)
		{
			count = 0;

			if (dir)
			{
				idx = 2;
			}
			else
			{
				idx = 5;
			}

			state = JUMP;
		}
	}

	// seats 0 to 2 use the first three frames, the others the last three
	public final void start(final int n)
	{
		// Left seats put the finger 55 units right of the hand, and right seats put the hand 19
		// units right of the finger. n must be 0 to 4.
		if (n <= 2)
		{
			idx = 0;
			dx = xs[n];
			sx = dx + 55;
			draw = sides[0];
			dir = true;
		}
		else
		{
			idx = 3;
			sx = xs[n];
			dx = sx + 19;
			draw = sides[1];
			dir = false;
		}

		dy = ys[n];
		count = 0;
		state = RUN;
		visible = true;
	}

	public final void draw(final Canvas canvas, final Paint paint)
	{
		if (visible)
		{
			activity.getPresenter().drawBitmap(draw, dx, dy, canvas, paint);
			activity.getPresenter().drawBitmap(frames[idx], sx, dy, canvas, paint);
		}
	}

	public final void hide()
	{
		visible = false;
	}

	public final void update()
	{
		if (visible)
		{
			if (state == RUN)
			{
				count++;

				// The frame advances every 15 updates, so one three-frame loop takes 45 updates.
				if (count % DELAY == 0)
				{
					count = 0;

					if (dir)
					{
						if (idx < 2)
						{
							idx++;
						}
						else
						{
							idx = 0;
						}
					}
					else
					{
						if (idx < 5)
						{
							idx++;
						}
						else
						{
							idx = 3;
						}
					}
				}
			}
			else if (state == JUMP)
			{
				// At count 15, the last JUMP step, idx drops once, ending on frame 1 or 4, and sx
				// has moved 15 units away from the hand.
				if (count < 15)
				{
					count++;

					if (count % DELAY == 0)
					{
						idx--;
					}

					if (dir)
					{
						sx++;
					}
					else
					{
						sx--;
					}
				}
				else
				{
					state = IDLE;
				}
			}
		}
	}
}
