/*
 * Blinks a chip bitmap at a fixed point. Once start() is called, each update() advances a frame
 * counter that keeps the bitmap hidden below frame 20 and then fades it in, looping until stop().
 */
package com.evteza.GoldenFlower.wanren;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.kldyj.dz.R;

public final class ChipStackMarker
{
    private final int FADE_FRAMES = 40;
    private boolean active;
    private int alpha;
    private WrcActivity activity;
    private Bitmap chipBitmap;
    private int frame;
    private int x;
    private int y;
    private boolean visible;

    public ChipStackMarker(WrcActivity activity, int x)
    {
	this.activity = activity;
	this.chipBitmap = activity.loadBitmap(R.drawable.wrc_choumafg);
	this.x = x;
	this.y = 143;
    }

    public final void draw(Canvas canvas, Paint paint)
    {
	if ((!this.active) || (!this.visible))
	    return;
	paint.setAlpha(this.alpha);
	this.activity.getWrcConfig().drawBitmap(this.chipBitmap, this.x, this.y, canvas, paint);
	paint.setAlpha(255);
    }

    public final void start()
    {
	this.frame = 0;
	this.active = true;
    }

    public final void stop()
    {
	this.active = false;
    }

    public final void update()
    {
	if (!this.active)
	    return;
	if (this.frame < 40)
	{
	    this.frame = (1 + this.frame);
	    // hidden for the first half of the cycle, then fades in
	    if (this.frame < 20)
	    {
		this.visible = false;
	    }
	    else
	    {
		this.visible = true;
		// Frame 20 gives 20*255/40 = 127 and frame 40 gives 255. The step after 40 resets the
		// counter without touching visibility, so one loop spans 41 updates.
		this.alpha = (this.frame * 255 / 40);
	    }
	}
	else
	{
	    this.frame = 0;
	}
    }
}
