/*
 * Shows one of two tip images with a pop-in: it grows into place, a fading enlarged copy flashes
 * over it, and it holds and then fades. After that the table moves to the end state. start() picks
 * the image and plays a random sound, and update() steps through the four phases.
 */
package com.evteza.GoldenFlower.wanren;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import com.evteza.GoldenFlower.game.ScreenScaler;
import com.kldyj.dz.R;

import java.util.Random;

public final class ResultTip
{
    private final int phaseFour = 4;
    private final int phaseOne = 1;
    private final int phaseThree = 3;
    private final int phaseTwo = 2;
    private WrcActivity activity;
    private Matrix matrix;
    private Bitmap[] tipBitmaps;
    private int frame;
    private int phase;
    private boolean running;
    private int variant;
    private final int phaseOneFrames = 15;
    private final int phaseTwoFrames = 10;
    private final int phaseThreeFrames = 25;
    private final int phaseFourFrames = 10;

    public ResultTip(WrcActivity activity)
    {
	this.activity = activity;
	this.tipBitmaps = new Bitmap[2];
	this.tipBitmaps[0] = activity.loadBitmap(R.drawable.wrc_tip_tongchi);
	this.tipBitmaps[1] = activity.loadBitmap(R.drawable.wrc_tip_tongpei);
	this.matrix = new Matrix();
    }

    private void updateMatrix()
    {
	this.matrix.reset();
	// Scale runs from 0.5 at frame 0 to 1 at frame 15. Frame 0 puts the corner at (284, 169) and
	// frame 15 at (168, 142), the resting spot that phases 2–4 draw at.
	float f = this.frame / 15.0F / 2.0F + 0.5F;
	this.matrix.setScale(f, f);
	this.matrix.postTranslate(ScreenScaler.scaleX((float) (int)(168.0F + 232.0F * (1.0F - f))), ScreenScaler.scaleY((int)((1.0F - f) * 55.0F + 142.0F)));
    }

    public final void draw(Canvas canvas, Paint paint)
    {
	if (!this.running)
	    return;
	switch (this.phase)
	{
	case 1:
	    canvas.drawBitmap(this.tipBitmaps[this.variant], this.matrix, paint);
	    break;
	case 2:
	    this.activity.getWrcConfig().drawBitmap(this.tipBitmaps[this.variant], 168.0F, 142.0F, canvas, paint);
	    // The enlarged copy fades from 255 to 0 over the 10 frames of phase 2, drawn over the
	    // still image.
	    paint.setAlpha((10 - this.frame) * 255 / 10);
	    canvas.drawBitmap(this.tipBitmaps[this.variant], this.matrix, paint);
	    paint.setAlpha(255);
	    break;
	case 3:
	    this.activity.getWrcConfig().drawBitmap(this.tipBitmaps[this.variant], 168.0F, 142.0F, canvas, paint);
	    break;
	case 4:
	    paint.setAlpha((10 - this.frame) * 255 / 10);
	    this.activity.getWrcConfig().drawBitmap(this.tipBitmaps[this.variant], 168.0F, 142.0F, canvas, paint);
	    paint.setAlpha(255);
	    break;
	default:
	    break;
	}
    }

    public final void start(int kind)
    {
	// kind 0 selects the first image; any other value selects the second.
	if (kind == 0)
	    this.variant = 0;
	else
	    this.variant = 1;
	this.frame = 0;
	updateMatrix();
	this.phase = 1;
	this.running = true;
	// nextInt(4) + 6 picks one of sounds 6 to 9.
	this.activity.getWrcController().playSound(new Random().nextInt(4) + 6);
    }

    public final void stop()
    {
	this.frame = 0;
	this.running = false;
    }

    public final void update()
    {
	if (!this.running)
	    return;
	switch (this.phase)
	{
	case 1:
	    if (this.frame < 15)
	    {
		this.frame = (1 + this.frame);
		updateMatrix();
	    }
	    else
	    {
		this.frame = 0;
		// The matrix stays at scale 1, so phase 2's first draw puts the full-alpha copy exactly
		// over the still image.
		this.phase = 2;
	    }
	    break;
	case 2:
	    if (this.frame < 10)
	    {
		this.frame = (1 + this.frame);
		// the scaled copy keeps growing past full size while it fades out
		this.matrix.reset();
		// f goes from 1.05 at frame 1 to 1.5 at frame 10, with the same corner formula as
		// updateMatrix().
		float f = this.frame / 10.0F / 2.0F + 1.0F;
		this.matrix.setScale(f, f);
		this.matrix.postTranslate(ScreenScaler.scaleX((float) (int)(168.0F + 232.0F * (1.0F - f))),
			ScreenScaler.scaleY((int)((1.0F - f) * 55.0F + 142.0F)));
	    }
	    else
	    {
		this.frame = 0;
		this.phase = 3;
	    }
	    break;
	case 3:
	    if (this.frame < 25)
	    {
		this.frame = (1 + this.frame);
	    }
	    else
	    {
		this.frame = 0;
		this.phase = 4;
	    }
	    break;
	case 4:
	    if (this.frame < 10)
	    {
		this.frame = (1 + this.frame);
	    }
	    else
	    {
		// stop() clears running first, so later updates return early and the state change happens
		// once.
		stop();
		this.activity.getGameTable().setState(WrcState.STATE_END);
	    }
	    break;
	default:
	    break;
	}
    }
}
