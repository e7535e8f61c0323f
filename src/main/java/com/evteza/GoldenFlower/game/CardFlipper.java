/*
 * Reveals three cards one after another with a horizontal squeeze flip. Each card shrinks to zero
 * width, its back is swapped for the face the rule panel supplies, and it widens again. reset()
 * restores three backs and starts the run. Each update() advances the current card's step and
 * recomputes its matrix, while draw() renders that card through the matrix and the others at their
 * fixed slots. When the third card is open the run ends and isActive() turns false.
 */
package com.evteza.GoldenFlower.game;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import com.kldyj.dz.R;

public final class CardFlipper
{
	private GameActivity	activity;
  private final int stepCount;
  private boolean active;
	private int angle;
	private boolean flip;
	private Matrix matrix;
	private int index;
	private Bitmap[] cards;
	private Bitmap cardBack;

	public CardFlipper(final GameActivity activity)
	{
		this.stepCount   = 10;
    this.activity = activity;

		matrix = new Matrix();

		this.cards = new Bitmap[3];

		cardBack = activity.loadBitmap(R.drawable.lottery_card_back);

		for (int i = 0; i < 3; i++)
		{
			cards[i] = cardBack;
		}
	}

	// squeezes the card horizontally around its centre; shrinking while closed, growing once flipped
	private void calc(final int index, final boolean flipped)
	{
		matrix.reset();

    final float s;

    if (!flipped)
		{
			s = (float) (stepCount - angle) / (float) stepCount;
		}
		else
		{
			s = (float) (angle) / (float) stepCount;
		}

		matrix.setScale(s, 1);

		// The 30-unit term keeps the card's centre fixed while it narrows. For index 1 at s = 0.5,
		// tx = 15 + 240 = 255.
		final int tx = (int) ((1.0f - s) * 30 + (index * 80 + 160));
		final int ty = 120;
		matrix.postTranslate(ScreenScaler.scaleX(tx), ScreenScaler.scaleY(ty));
	}

	public final void reset()
	{
		flip = false;
		index = 0;
		angle = 0;
		for (int i = 0; i < 3; i++)
		{
			cards[i] = cardBack;
		}
		active = true;
	}

	public final void draw(final Canvas canvas, final Paint paint)
	{
		if (active)
		{
			for (int i = 0; i < 3; i++)
			{
				if (i == index)
				{
					canvas.drawBitmap(cards[i], matrix, paint);
				}
				else
				{
          int tx = i * 80 + 160;
          float ty = 120.0f;

					activity.getPresenter().drawBitmap(cards[i], tx, ty, canvas, paint);
				}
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
			if (angle < stepCount)
			{
				angle++;
				calc(index, flip);
			}
			else
			{
				// Each half of a flip takes 10 stepping updates, plus this one update that
				// switches halves.
				angle = 0;

        if (flip)
				{
					flip = false;
					if (index < 2)
					{
						index++;
						// angle is 0 here, so the next card starts at full width.
						calc(index, flip);
					}
					else
					{
						active = false;
						angle = 0;
						index = 0;

            if (activity.getGameTable().getRulePanel().getResultType() == 2)
            {
              if (activity.getGameTable().getRulePanel().isBigWin())
              {
                activity.getGameDialogs().play(72);
              }
            }
          }
        }
				else
				{
					cards[index] = activity.getGameTable().getRulePanel().getCardBitmap(index);
					flip = true;
				}
			}
		}
	}
}
