/*
 * Animates an eyes bitmap flying from a fixed start point to one of four seats, then blinking and
 * bursting. start(n) picks the seat and the callback. Each update() walks four stages: a fading
 * ease-out flight, a fade-in, a fade-out, and a growing second bitmap that fades away, after which
 * the eyes hide and the callback runs. draw() picks alpha and bitmap from the same stage and
 * frame.
 */
package com.evteza.GoldenFlower.game;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import com.kldyj.dz.R;

public final class EyesBlink
{
	/**
	 * Index n - 1 of these four-entry arrays holds seat n's flight target (sti, sti2) and its
	 * burst origin (sti5, sti4).
	 */
	private final int					sti[]		= { 187 - 62, 207 - 62, 662 - 62, 682 - 62 };
	private final int					sti2[]	= { 325 - 62, 200 - 62, 200 - 62, 325 - 62 };
	private final int					sti5[]	= { 186 - 63, 206 - 63, 661 - 63, 681 - 63 };
	private final int					sti4[]	= { 275, 150, 150, 275 };
	private final int					start	= 0;
	private final int					exp			= 1;
	private final int					blink		= 2;
	private final int					end			= 3;
	private GameActivity			activity;
	private Bitmap						qwEyes;
	private int								frame;
	private Callback					callback;
	private Matrix						matrix;
	private int								dx;
	private int								dy;
  private int								ex2;
  private int								sty;
  private int								stx;
  private int								ey2;
  private int								stwhere;
	private Bitmap						qwEyes2;
	private int								exp1		= 15;
	private int								exp2		= 20;
	private int								startst	= 45;
	private float[]						table;
	private int								stage;
	private boolean						visible	= false;
	private final int[]				stf				= { 320, 355 };

  public EyesBlink(final GameActivity activity)
	{
    this.activity = activity;
		matrix = new Matrix();

    this.qwEyes = activity.loadBitmap(R.drawable.game_qw_eyes);
		this.qwEyes2 = activity.loadBitmap(R.drawable.game_qw_eyes_1);
		// Holds frames 1 to 44, so frame - 1 indexes it during the flight. Its last entry is 1 -
		// (1/45)^2, not a full 1.
		this.table = new float[startst - 1];

		// ease-out curve for the flight
		for (int i = 1; i < startst; i++)
		{
			final float r = (float) i / startst;
			table[i - 1] = 1 - (1 - r) * (1 - r);
		}
	}

	// enlarges the eyes around their centre
	private void calcMax()
	{
    matrix.reset();

    // s grows from 1 at frame 0 to 4 at frame 15. Adding 30(1 - s) and 16(1 - s) keeps the bitmap
    // point (30, 16) at the same spot while it scales.
    final float s = 1f + (float) frame * 3 / exp1;
		matrix.setScale(s, s);
		final float tx = sti5[stwhere - 1] + 30.0f * (1 - s);
		final float ty = (1 - s) * 16.0f + sti4[stwhere - 1];
		matrix.postTranslate(ScreenScaler.scaleX(tx), ScreenScaler.scaleY(ty));
	}

	public final void update()
	{
		if (visible)
		{
			switch (stage)
			{
        case start:
          if (frame < startst - 1)
					{
						frame++;
						// For n = 1, ex2 = -195. At frame 22 the table gives about 0.739, so dx =
						// 320 - 144 = 176.
						dx = stf[0] + (int) (table[frame - 1] * ex2);
						dy = stf[1] + (int) (table[frame - 1] * ey2);
					}
					else
					{
						frame = 0;
                        stage = 1;
                      }
					break;
        case exp:
          if (frame < exp2)
					{
						frame++;
						return;
					}
					frame = 0;
                    calcMax();
                    stage = blink;
                  break;
        case end:
          if (frame < exp1)
					{
						frame++;
						calcMax();
					}
					else
					{
						// frame stays at exp1, so nothing more changes until start() is called
						// again.
						visible = false;

						if (callback != null)
						{
							callback.execute();
						}
					}
					break;
        case blink:
          if (frame < exp2)
					{
						frame++;
            return;
          }
					frame = 0;
                    // frame is 0, so calcMax() sets scale 1 before the end stage's first draw.
                    calcMax();
                    stage = end;
                  break;
			}
		}
	}

	public final void start(final int n, final Callback callback)
	{
		// Seats other than 1 to 4 are ignored and leave any running animation untouched.
		if (0 < n && n < 5)
		{
			stwhere = n;
			stx = sti[stwhere - 1];
			sty = sti2[stwhere - 1];
			dx = stf[0];
			dy = stf[1];
			ex2 = stx - dx;
			ey2 = sty - dy;
			frame = 0;
			this.callback = callback;
			stage = 0;
			visible = true;
		}
	}

	public final void draw(final Canvas canvas, final Paint paint)
	{
		if (visible)
		{
			switch (stage)
			{
				case 0:
					paint.setAlpha((startst - frame) * 255 / startst);
					activity.getPresenter().drawBitmap(qwEyes, dx, dy, canvas, paint);
					paint.setAlpha(255);
					break;
				case 1:
					paint.setAlpha(frame * 255 / exp2);
					activity.getPresenter().drawBitmap(qwEyes, dx, dy, canvas, paint);
					paint.setAlpha(255);
					break;
				case 2:
					paint.setAlpha((exp2 - frame) * 255 / exp2);
					activity.getPresenter().drawBitmap(qwEyes, dx, dy, canvas, paint);
					paint.setAlpha(255);
					break;
				case 3:
					paint.setAlpha((exp1 - frame) * 255 / exp1);
					canvas.drawBitmap(qwEyes2, matrix, paint);
					paint.setAlpha(255);
					break;
			}
		}
	}
}
