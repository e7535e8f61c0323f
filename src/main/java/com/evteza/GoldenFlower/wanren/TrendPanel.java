/*
 * Keeps the last ten trend records and, while visible, draws them as a grid of images over a
 * background. Records arrive all at once through setRecords or one by one through addRecord or
 * handle, which shifts the oldest out once all ten slots are used. While shown, onTouch takes
 * every touch, so controls below get none until the panel closes.
 */
package com.evteza.GoldenFlower.wanren;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.evteza.GoldenFlower.wrc.net.BinaryPayload;
import com.kldyj.dz.R;

public final class TrendPanel
{
	private boolean visible;
	private Bitmap background;
	private ImageButton2 closeButton;
	private CardHand[] records;
	private WrcActivity activity;
	private Bitmap[] resultImages;
	/**
	 * Filled slots that addRecord appends after; it stays at 10 once full.
	 */
	private int recordCount;
	private final int maxRecords = 10;

	public TrendPanel(WrcActivity activity)
	{
		this.activity = activity;
		background = activity.loadBitmap(R.drawable.wrc_lz_bg);
		resultImages = new Bitmap[2];
		resultImages[0] = activity.loadBitmap(R.drawable.wrc_lz_lose);
		resultImages[1] = activity.loadBitmap(R.drawable.wrc_lz_win);
		closeButton = new ImageButton2(activity, R.drawable.wrc_bt_close_0, R.drawable.wrc_bt_close_1, 710, 50, new TrendCloseListener(this));
		records = new CardHand[maxRecords];
		for (int i = 0; i < maxRecords; i++)
		{
			records[i] = new CardHand();
		}
		visible = false;
	}

	public final void show()
	{
		visible = true;
	}

	public final void draw(Canvas canvas, Paint paint)
	{
		if (visible)
		{
			activity.getWrcConfig().drawBitmap(background, 48, 64, canvas, paint);
			for (int i = 0; i < maxRecords; i++)
			{
				if (records[i].isFlag())
				{
					for (int j = 0; j < 4; j++)
					{
						// Each byte must be 1 or 2, picking the first or second result image;
						// record i, byte j draws at x 148+54i, y 92+80j, e.g. record 2, byte 3 at
						// 256, 332.
						activity.getWrcConfig().drawBitmap(resultImages[records[i].getValue(j) - 1], 148 + i * 54, j * 80 + 92, canvas, paint);
					}

				}
			}
			closeButton.draw(canvas, paint);
		}
	}

	public final void addRecord(BinaryPayload payload)
	{
		if (payload != null)
		{
			if (recordCount < maxRecords)
			{
				records[recordCount].setValues(payload.getData());
				records[recordCount].setFlag(true);
				recordCount++;
			} else
			{
				// full: drop the oldest record and append at the end
				for (int i = 0; i < maxRecords - 1; i++)
				{
					// Values are copied byte by byte into each slot's own array.
					records[i].setValues(records[i + 1].getValues());
				}
				records[maxRecords - 1].setValues(payload.getData());
				records[maxRecords - 1].setFlag(true);
			}
		}
	}

	public final void setRecords(BinaryPayload[] recordPayloads)
	{
		// Expects at least ten non-null payloads; a slot is filled when its first byte is positive
		// and cleared otherwise.
		recordCount = 0;
		for (int i = 0; i < maxRecords; i++)
		{
			if (recordPayloads[i].byteAt(0) > 0)
			{
				records[i].setValues(recordPayloads[i].getData());
				records[i].setFlag(true);
				recordCount++;
			} else
			{
				records[i].setFlag(false);
			}
		}
	}

	public final boolean onTouch(int x, int y, boolean touchType)
	{
		if (visible)
		{
			if (closeButton.handleTouch(x, y, touchType))
			{
				return true;
			}
			// A touch missing the close button with touchType false hides the panel; either way
			// the touch is consumed.
			if (touchType == false)
			{
				visible = false;
			}
			return true;
		} else
		{
			return false;
		}
	}

	public final void hide()
	{
		visible = false;
	}

	public final void handle(BinaryPayload payload)
	{
		addRecord(payload);
	}
}
