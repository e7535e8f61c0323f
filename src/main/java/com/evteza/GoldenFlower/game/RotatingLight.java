/*
 * Spins a light bitmap around its own centre at a fixed spot, unless the rule panel reports a big
 * win when show() is called. update() turns it and rebuilds the matrix that draw() uses.
 */
package com.evteza.GoldenFlower.game;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import com.kldyj.dz.R;

public final class RotatingLight
{
	private final int	angleSpeed;
	private GameActivity activity;
	private Bitmap	lightBitmap;
	private Matrix	matrix;
	private int			angle;
	private boolean	visible;

	public RotatingLight(final GameActivity activity)
	{
		this.angleSpeed = 3;
		this.activity = activity;

		this.matrix = new Matrix();
		this.lightBitmap = activity.loadBitmap(R.drawable.lottery_zj_light);
	}

	public final void show()
	{
		if (!activity.getGameTable().getRulePanel().isBigWin())
		{
			visible = true;
		}
	}

	public final void draw(final Canvas canvas, final Paint paint)
	{
		if (visible)
		{
			canvas.drawBitmap(lightBitmap, matrix, paint);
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
			// 3 degrees per update gives a full turn every 120 updates. The modulo keeps angle
			// within 0 to 357, and hide() keeps it, so showing again resumes the same angle.
			angle += angleSpeed;
			angle %= 360;
			// rotate around the bitmap centre, then move it into place
			matrix.reset();
			matrix.setTranslate(ScreenScaler.scaleX(44f), ScreenScaler.scaleY(43f));
			matrix.preRotate(angle);
			matrix.preTranslate(ScreenScaler.scaleX(-44f), ScreenScaler.scaleY(-43f));
			int x = 131;
			int y = 324;
			matrix.postTranslate(ScreenScaler.scaleX(x), ScreenScaler.scaleY(y));
		}
	}
}
