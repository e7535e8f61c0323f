/*
 * Animates a gift of a given type flying from a fixed start point to a fixed target and revealing
 * it there. start() or play() sets up the flight, and each update() advances one of four phases:
 * an eased spinning flight, a growing receive image over a fading present, a blinking reveal, and
 * a fade-out. After the fade-out it goes inactive and runs the listener if one is present. Type 2
 * shows its effect bitmap once the gift arrives.
 */
package com.evteza.GoldenFlower.wanren;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import com.evteza.GoldenFlower.game.Callback;
import com.evteza.GoldenFlower.game.ScreenScaler;
import com.kldyj.dz.R;

public final class GiftAnimation2
{
    /**
     * Index 0 is the flight's start point and index 1 its target.
     */
    private static final int[] xPath = { 20, 140 };
    private static final int[] yPath = { 398, 55 };
    public boolean active = false;
    private int angle;
    private WrcActivity activity;
    private float deltaX;
    private float deltaY;
    private float[] easeTable;
    private Bitmap effectBitmap;
    private int frame;
    private Callback listener;
    private Bitmap presentBitmap;
    private Bitmap receiveBitmap;
    private int phase;
    private Bitmap typeBitmap;
    private boolean showing;
    private Matrix matrix;
    private int type;
    private int curX;
    private int curY;
    private int startX;
    private int startY;

    public GiftAnimation2(WrcActivity activity)
    {
	this.activity = activity;
	// 59 entries are read at index frame-1 for frames 1–59. The flight therefore stops just short
	// of the target, at (139, 56) instead of (140, 55), before the later phases draw at the
	// target.
	this.easeTable = new float[59];
	// ease-out curve: 1 - (1 - t)^2
	for (int i = 1; i < 60; i++)
	{
	    float f = i / 60.0F;
	    this.easeTable[(i - 1)] = (1.0F - (1.0F - f) * (1.0F - f));
	}
	this.presentBitmap = activity.loadBitmap(R.drawable.game_u_present_round);
	this.receiveBitmap = activity.loadBitmap(R.drawable.game_u_present_recieve);
	this.matrix = new Matrix();
    }

    /**
     * Spins the present 3 degrees per call, a full turn every 120 calls. It rotates about the
     * scaled point 45,45 in the bitmap, then places the bitmap's corner 12 units up and left of
     * the current point.
     */
    private void rotate()
    {
	this.angle += 3;
	this.angle %= 360;
	this.matrix.reset();
	this.matrix.setTranslate(ScreenScaler.scaleX(45.0F), ScreenScaler.scaleY(45.0F));
	this.matrix.preRotate(this.angle);
	this.matrix.preTranslate(ScreenScaler.scaleX(-45.0F), ScreenScaler.scaleY(-45.0F));
	this.matrix.postTranslate(ScreenScaler.scaleX((float) (this.curX - 12)), ScreenScaler.scaleY(this.curY - 12));
    }

    /**
     * The scale grows from 0.5 at frame 0 to 1 at frame 40, while the corner moves from (143, 55)
     * to (113, 25).
     */
    private void shrink()
    {
	this.matrix.reset();
	float f = this.frame / 40.0F / 2.0F + 0.5F;
	this.matrix.setScale(f, f);
	int x = (int) (xPath[1] - 27 + (1.0F - f) * 60.0F);
	int y = (int) ((1.0F - f) * 60.0F + (yPath[1] - 30));
	this.matrix.postTranslate(ScreenScaler.scaleX((float) x), ScreenScaler.scaleY(y));
    }

    public final void draw(Canvas canvas, Paint paint)
    {
	if (!this.active)
	    return;
	switch (this.phase)
	{
	case 1:
	    canvas.drawBitmap(this.presentBitmap, this.matrix, paint);
	    this.activity.getWrcConfig().drawBitmap(this.typeBitmap, this.curX, this.curY, canvas, paint);
	    break;
	case 2:
	    if (this.type == 2)
	    {
		this.activity.getWrcConfig().drawBitmap(this.effectBitmap, xPath[1] - 12, yPath[1] - 12, canvas, paint);
		break;
	    }
	    // Fades the present from alpha 127 to 0 over phase 2 while the receive image grows on top.
	    paint.setAlpha((40 - this.frame) * 127 / 40);
	    this.activity.getWrcConfig().drawBitmap(this.presentBitmap, xPath[1] - 12, yPath[1] - 12, canvas, paint);
	    paint.setAlpha(255);
	    canvas.drawBitmap(this.receiveBitmap, this.matrix, paint);
	    this.activity.getWrcConfig().drawBitmap(this.typeBitmap, xPath[1], yPath[1], canvas, paint);
	    break;
	case 3:
	    if (this.type == 2)
	    {
		this.activity.getWrcConfig().drawBitmap(this.effectBitmap, xPath[1] - 12, yPath[1] - 12, canvas, paint);
		break;
	    }
	    if (this.showing)
		this.activity.getWrcConfig().drawBitmap(this.typeBitmap, xPath[1], yPath[1], canvas, paint);
	    break;
	case 4:
	    paint.setAlpha((20 - this.frame) * 255 / 20);
	    if (this.type == 2)
		this.activity.getWrcConfig().drawBitmap(this.effectBitmap, xPath[1] - 12, yPath[1] - 12, canvas, paint);
	    else
		this.activity.getWrcConfig().drawBitmap(this.typeBitmap, xPath[1], yPath[1], canvas, paint);
	    paint.setAlpha(255);
	    break;
	default:
	    break;
	}
    }

    public final void start(int type)
    {
	// Types above 6 are ignored. Type n loads the drawable n-1 places after game_u_present_0, so
	// those IDs must be consecutive.
	if (type <= 6)
	{
	    this.type = type;
	    this.typeBitmap = this.activity.loadBitmap(R.drawable.game_u_present_0 + type - 1);
	    if (type == 2)
		this.effectBitmap = this.activity.loadBitmap(R.drawable.game_u_egg_effect);
	    this.startX = xPath[0];
	    this.startY = yPath[0];
	    this.deltaX = (xPath[1] - this.startX);
	    this.deltaY = (yPath[1] - this.startY);
	    this.curX = this.startX;
	    this.curY = this.startY;
	    this.frame = 0;
	    this.angle = 0;
	    // Builds the first matrix now, so a draw before the first update already has a transform.
	    rotate();
	    this.phase = 1;
	    this.listener = null;
	    this.showing = false;
	    this.active = true;
	}
    }

    public final void stop()
    {
	this.active = false;
	this.phase = 0;
	this.frame = 0;
    }

    public final void update()
    {
	if (!this.active)
	    return;
	switch (this.phase)
	{
	case 1:
	    if (this.frame < 59)
	    {
		this.frame = (1 + this.frame);
		// At frame 30, easeOut(0.5) = 0.75, so curX = 20 + (int)(0.75*120) = 110 and curY = 398 +
		// (int)(0.75*-343) = 141.
		this.curX = (this.startX + (int)(this.easeTable[(-1 + this.frame)] * this.deltaX));
		this.curY = (this.startY + (int)(this.easeTable[(-1 + this.frame)] * this.deltaY));
		rotate();
	    }
	    else
	    {
		this.frame = 0;
		this.showing = false;
		shrink();
		this.phase = 2;
		if (this.type == 2)
		    this.activity.getWrcController().playSound(18);
		else
		    this.activity.getWrcController().playSound(17);
	    }
	    break;
	case 2:
	    if (this.frame < 40)
	    {
		this.frame = (1 + this.frame);
		shrink();
	    }
	    else
	    {
		this.frame = 0;
		this.phase = 3;
	    }
	    break;
	case 3:
	    if (this.frame < 30)
	    {
		// Frames 1–9 and 20–29 hide the gift; frames 10–19 and 30 show it.
		this.frame = (1 + this.frame);
		// blink every 10 frames
		if (this.frame / 10 % 2 == 0)
		    this.showing = false;
		else
		    this.showing = true;
	    }
	    else
	    {
		this.frame = 0;
		this.phase = 4;
	    }
	    break;
	case 4:
	    if (this.frame < 20)
	    {
		this.frame = (1 + this.frame);
	    }
	    else
	    {
		this.active = false;
		this.phase = 0;
		this.frame = 0;
		if (this.listener != null)
		    this.listener.execute();
	    }
	    break;
	default:
	    break;
	}
    }

    public final void play(int type)
    {
	start(type);
    }
}
