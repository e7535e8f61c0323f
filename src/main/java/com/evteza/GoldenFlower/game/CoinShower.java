/*
 * Plays a coin shower. Coins are released one by one from random columns below a purse, each
 * carried by a TrailEmitter that moves itself and its star trail, and drawn between the purse's
 * back and front bitmaps. start() arms the run, update() releases coins and advances every
 * emitter, and draw() renders them and counts how many are still active. update() reads that
 * count, so draw() must run between updates for the shower to end. Once all coins are out and none
 * is active, it stops the sound and sets the room state.
 */
package com.evteza.GoldenFlower.game;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import com.kldyj.dz.R;

import java.util.Random;

public final class CoinShower
{
	private final GameActivity	activity;
	private final int					coinBaseX;
	private final int					coinRight;
	private final int					coinRowHeight;
	private final int					coinBaseY;
	private final int					coinColHeight;
	private final int					coinBottom;
	private final int					purseX;
	private final int					purseY;
	private final int					coinCount;
	private final int					soundStepCount;
	private final int					releaseCount;
	private final int					stepCount;
	private final int					angleCount;
	private final int					subStepCount;
	private final int					bitmapCount;
	private final int					totalStarCount;
	private TrailEmitter[]		items;
	private boolean						enabled;
	Bitmap[]								itemBitmaps;
	Bitmap[]								starBitmaps;
	Bitmap									purseFront;
	Bitmap									purseBack;
	private int							width;
	private int							height;
	private int							releaseFrame;
	private int							column;
	private int							row;
	private int							releasedCount;
	private int							frameCount;
	private int							itemSpeed;
	private int							soundId;
	private Matrix							matrix;

	public CoinShower(final GameActivity activity)
	{
		this.coinBaseX        = 250;
		this.coinRight        = coinBaseX + 50;
		this.coinRowHeight    = 30;
		this.coinBaseY        = 360;
		this.coinColHeight    = 40;
		this.coinBottom       = 300;
		this.purseX           = 286;
		this.purseY           = 237;
		this.coinCount        = 24;
		this.soundStepCount   = 50;
		this.releaseCount     = 7;
		this.stepCount        = 8;
		this.angleCount       = 10;
		this.subStepCount     = 2;
		this.bitmapCount      = 9;
		this.totalStarCount   = 5;
		this.enabled          = false;
		this.itemBitmaps      = new Bitmap[bitmapCount];
		this.starBitmaps      = new Bitmap[totalStarCount];
		this.items            = new TrailEmitter[coinCount];
		this.activity         = activity;
		this.enabled          = false;
		this.width            = 30;
		this.height           = 20;
		this.itemSpeed        = 33;

		this.purseBack        = activity.loadBitmap(R.drawable.game_tx_purse2);
		this.purseFront       = activity.loadBitmap(R.drawable.game_tx_purse1);

		for (int i = 0; i < bitmapCount; i++)
		{
			// Assumes the nine coin drawables have consecutive resource ids; items[i].direction
			// picks one of them when drawing.
			this.itemBitmaps[i] = activity.loadBitmap(R.drawable.game_tx_coin1 + i);
		}

		this.matrix = new Matrix();
		this.starBitmaps[0] = activity.loadBitmap(R.drawable.game_star);

		final int starW = (int) ScreenScaler.scaleX(15.0f);
		final int starH = (int) ScreenScaler.scaleY(15.0f);

		// each following star is a smaller copy of the first one
		for (int i = 1; i < totalStarCount; i++)
		{
			// Ratios run 0.8, 0.6, 0.4 and 0.2 for indices 1 to 4, which trail segments pick
			// through bounceCount.
			final float scaleRatio = (float) (totalStarCount - i) / (float) totalStarCount;
			this.matrix.reset();
			this.matrix.setScale(scaleRatio, scaleRatio);
			this.starBitmaps[i] = Bitmap.createBitmap(starBitmaps[0], 0, 0, starW, starH, matrix, true);
		}
	}

	public final void start()
	{
		if (!enabled)
		{
			releasedCount = 0;
			releaseFrame = 0;
			column = 0;
			row = 0;
			enabled = true;
		}
	}

	public final void draw(final Canvas canvas, final Paint paint)
	{
		if (enabled)
		{
			frameCount = 0;
			activity.getPresenter().drawBitmap(purseBack, purseX, purseY, canvas, paint);

			// Only the first releasedCount slots of items hold emitters, so the loop stays within
			// them.
			for (int i = 0; i < releasedCount; i++)
			{
				if (items[i].active)
				{
					frameCount++;

					activity.getPresenter().drawBitmap(itemBitmaps[items[i].direction], items[i].x, items[i].y, canvas, paint);

					for (int j = 0; j < items[i].segmentCount; j++)
					{
						if (items[i].segments[j].alive)
						{
							activity.getPresenter().drawBitmap(starBitmaps[items[i].segments[j].bounceCount], items[i].segments[j].x, items[i].segments[j].y, canvas, paint);
						}
					}
				}
			}

			activity.getPresenter().drawBitmap(purseFront, purseX, purseY, canvas, paint);
		}
	}

	public final void stop()
	{
		if (enabled)
		{
			enabled = false;
			// Stops the sound handle stored by the most recent play(13) in update().
			activity.getGameDialogs().stop(soundId);
		}
	}

	public final void update()
	{
		if (enabled)
		{
			if (releasedCount < coinCount)
			{
				// Sound plays at release frames 0, 50, 100 and 150. With a coin every 7 frames,
				// the 24th coin leaves at frame 161.
				if (releaseFrame % soundStepCount == 0)
				{
					soundId = activity.getGameDialogs().play(13);
				}

				// coins start at a random column, alternating between two rows
				if ((releaseFrame % releaseCount) == 0)
				{
					// x spans 250 to 520 in steps of 30 and y is 360 or 380. The first coin always
					// starts at column 0, row 0.
					items[releasedCount] = new TrailEmitter(column * width + coinBaseX,
							row * height + coinBaseY,
							itemSpeed);
					releasedCount++;
					column = new Random().nextInt(10);
					row = (row + 1) % 2;
				}
			}
			else if (frameCount == 0)
			{
				// stop() runs before the room state change, and the return skips advancing the
				// finished emitters.
				stop();
				activity.getGameTable().activity.getRoomInfo().setState(4);
				return;
			}

			releaseFrame++;

			for (int i = 0; i < releasedCount; i++)
			{
				items[i].advance();
			}
		}
	}
}
