/*
 * Shows a three-picture looping bitmap at a fixed point for a while, then fades it out. start()
 * begins it, and update() steps it until it turns itself off.
 */
package com.evteza.GoldenFlower.wanren;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.kldyj.dz.R;

public final class CountdownIcon
{
    private WrcActivity activity;
    private Bitmap[] frames;
    private int phase;
    private int frame;
    private boolean running = false;

    public CountdownIcon(WrcActivity activity)
    {
	this.activity = activity;
	this.frames = new Bitmap[3];
	for (int i = 0; i < 3; i++)
	{
	    // Assumes the three drawable IDs starting at wrc_laba_0 are consecutive.
	    this.frames[i] = activity.loadBitmap(R.drawable.wrc_laba_0 + i);
	}
	this.running = false;
    }

    public final void draw(Canvas canvas, Paint paint)
    {
	if (!this.running)
	    return;
	switch (this.phase)
	{
	case 1:
	    // frame / 10 % 3 changes the picture every 10 updates: frames 0–9 show index 0, 10–19
	    // index 1, 20–29 index 2, and then it repeats.
	    this.activity.getWrcConfig().drawBitmap(this.frames[(this.frame / 10 % 3)], 215.0F, 46.0F, canvas, paint);
	    break;
	case 2:
	    // Fades from 255 at frame 0 to 0 at frame 15.
	    paint.setAlpha((15 - this.frame) * 255 / 15);
	    this.activity.getWrcConfig().drawBitmap(this.frames[(this.frame / 10 % 3)], 215.0F, 46.0F, canvas, paint);
	    paint.setAlpha(255);
	    break;
	default:
	    break;
	}
    }

    public final boolean isRunning()
    {
	return this.running;
    }

    public final void start()
    {
	this.phase = 1;
	this.frame = 0;
	this.running = true;
    }

    public final void update()
    {
	if (!this.running)
	    return;
	switch (this.phase)
	{
	case 1:
	    if (this.frame < 135)
	    {
		this.frame = (1 + this.frame);
	    }
	    else
	    {
		this.frame = 0;
		this.phase = 2;
	    }
	    break;
	case 2:
	    if (this.frame < 15)
	    {
		this.frame = (1 + this.frame);
	    }
	    else
	    {
		this.frame = 0;
		this.running = false;
	    }
	    break;
	default:
	    break;
	}
    }
}
