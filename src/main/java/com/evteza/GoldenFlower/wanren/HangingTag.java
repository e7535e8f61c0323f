/*
 * Swaps the text on a hanging tag at a fixed x with a drop animation. show() stores the new text
 * and picks the starting phase, and each update() moves y one step. With withPrevious, the old
 * text bobs down, rises off the top and stays hidden for a few frames before the new text drops
 * in; without it, the new text drops in at once. The sequence ends by keeping the new text as the
 * old one and hiding the tag.
 */
package com.evteza.GoldenFlower.wanren;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.evteza.GoldenFlower.game.ScreenScaler;
import com.kldyj.dz.R;

public final class HangingTag
{
    private final int bounceFrames = 6;
    private Bitmap highlightBitmap;
    private Bitmap normalBitmap;
    private final int phaseFive = 5;
    private final int phaseFour = 4;
    private final int phaseOne = 1;
    private final int phaseSix = 6;
    private final int phaseThree = 3;
    private final int phaseTwo = 2;
    private final int dropFrames = 18;
    private final int settleFrames = 8;
    private final int slideFrames = 12;
    private WrcActivity activity;
    private float[] dropCurve;
    private int frame;
    private String pendingText;
    private int phase;
    private int dy;
    private float[] settleCurve;
    private String shownText;
    private int y;
    private boolean visible;

    public HangingTag(WrcActivity activity)
    {
	int i = 1;
	this.activity = activity;
	this.normalBitmap = activity.loadBitmap(R.drawable.wrc_guapai1);
	this.highlightBitmap = activity.loadBitmap(R.drawable.wrc_guapai2);
	this.shownText = null;
	// Each curve has N-1 entries of easeOut(i/N), and the phases read index frame-1 only while
	// frame stays below N.
	this.dropCurve = new float[17];
	for (int j = 1; j < 18; j++)
	{
	    this.dropCurve[(j - 1)] = easeOut(j / 18.0F);
	}
	this.settleCurve = new float[11];
	for (; i < 12; i++)
	{
	    this.settleCurve[(i - 1)] = easeOut(i / 12.0F);
	}
    }

    private static float easeOut(float t)
    {
	return 1.0F - (1.0F - t) * (1.0F - t);
    }

    public final void draw(Canvas canvas, Paint paint)
    {
	// Phase 3 is the gap between the old tag leaving and the new one arriving, so nothing is
	// drawn.
	if ((!this.visible) || (this.phase == 3))
	    return;
	this.activity.getWrcConfig().drawBitmap(this.normalBitmap, 502.0F, this.y, canvas, paint);
	// The second bitmap is drawn 16 units above the first, and both move with y.
	this.activity.getWrcConfig().drawBitmap(this.highlightBitmap, 502.0F, this.y - 16, canvas, paint);
	paint.setTextSize(ScreenScaler.scaleX(20));
	paint.setColor(-966);
	switch (this.phase)
	{
	case 1:
	case 2:
	    this.activity.getWrcConfig().drawText(this.shownText, 516.0F, this.y + 35, canvas, paint);
	    break;
	case 4:
	case 5:
	    this.activity.getWrcConfig().drawText(this.pendingText, 516.0F, this.y + 35, canvas, paint);
	    break;
	default:
	    break;
	}
    }

    public final boolean isShowing()
    {
	return this.visible;
    }

    public final void show(String text, boolean withPrevious)
    {
	this.pendingText = text;
	if (withPrevious)
	{
	    this.y = 0;
	    this.dy = 8;
	    this.frame = 0;
	    this.phase = 1;
	}
	else
	{
	    this.y = -68;
	    this.dy = 76;
	    this.frame = 0;
	    this.phase = 4;
	}
	this.visible = true;
    }

    public final void update()
    {
	if (!this.visible)
	    return;
	switch (this.phase)
	{
	case 1:
	    if (this.frame < 6)
	    {
		this.frame = (1 + this.frame);
		this.y = (this.dy * this.frame / 6);
	    }
	    else
	    {
		this.frame = 0;
		this.dy = -60;
		this.phase = 2;
	    }
	    break;
	case 2:
	    if (this.frame < 17)
	    {
		this.frame = (1 + this.frame);
		// Rises from about 0 to 6 + (int)(-60 * 0.9969) = -53, above the top edge.
		this.y = (6 + (int)(this.dropCurve[(-1 + this.frame)] * this.dy));
	    }
	    else
	    {
		this.frame = 0;
		this.phase = 3;
	    }
	    break;
	case 3:
	    if (this.frame < 6)
	    {
		this.frame = (1 + this.frame);
	    }
	    else
	    {
		this.y = -68;
		this.dy = 76;
		this.frame = 0;
		this.phase = 4;
	    }
	    break;
	case 4:
	    if (this.frame < 11)
	    {
		this.frame = (1 + this.frame);
		// Drops from -68 to -68 + (int)(76 * 0.9931) = 7 at frame 11.
		this.y = (-68 + (int)(this.settleCurve[(-1 + this.frame)] * this.dy));
	    }
	    else
	    {
		this.frame = 0;
		this.dy = -8;
		this.phase = 5;
	    }
	    break;
	case 5:
	    if (this.frame < 8)
	    {
		this.frame = (1 + this.frame);
		// Settles from 7 at frame 1 to 0 at frame 8.
		this.y = (8 + this.dy * this.frame / 8);
	    }
	    else
	    {
		// The new text becomes the old text that phases 1 and 2 show on the next swap.
		this.shownText = this.pendingText;
		this.frame = 0;
		this.visible = false;
	    }
	    break;
	default:
	    break;
	}
    }
}
