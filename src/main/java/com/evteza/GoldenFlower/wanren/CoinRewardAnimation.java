/*
 * Plays an eight-stage animation in the seat-1 slot, one stage step per update() while running,
 * with draw() rendering whichever stage is current. When hasPlayers() is false, stages 1–3 fade
 * out the self name and chips, lift the self avatar and hold it; otherwise start() jumps straight
 * to stage 4. Stage 4 slides the self avatar aside while seat 1's avatar flies in. Stages 5–8 then
 * hold it, drop it in with its name and score fading in, bounce it back and hold, before finish()
 * moves the table to the deal state.
 */
package com.evteza.GoldenFlower.wanren;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.evteza.GoldenFlower.game.ScreenScaler;
import com.kldyj.dz.R;

import java.util.Random;

public final class CoinRewardAnimation
{
    private final int phase1 = 20;
    private final int phase2 = 25;
    private final int phase3 = 30;
    private final int phase4 = 30;
    private final int phase5 = 40;
    private final int phase6 = 15;
    private final int phase7 = 15;
    private final int phase8 = 30;
    private final int bounceHeight = 5;
    private final int avatarRaise = 25;
    private final int slideDistance = 50;
    private final int dropHeight = 5;
    private WrcActivity activity;
    private int alpha;
    private Bitmap coinBitmap;
    private float[] easeTable;
    private Bitmap glowBitmap;
    private int offsetX;
    private int offsetY;
    private int flyX;
    private int flyY;
    private int frame;
    private int stage;
    private boolean running;
    /**
     * Set by start() when stages 1–3 are skipped; stage 4 then leaves out the sliding self avatar.
     */
    private boolean skipIntro;

    public CoinRewardAnimation(WrcActivity activity)
    {
	this.activity = activity;
	this.coinBitmap = activity.loadBitmap(R.drawable.game_coin);
	this.glowBitmap = activity.loadBitmap(R.drawable.wrc_difaguang);
    }

    /**
     * Quadratic ease-out, fast at first and slowing to a stop; for example t = 0.5 gives 1 - 0.25
     * = 0.75.
     */
    private static float easeOut(float t)
    {
	return 1.0F - (1.0F - t) * (1.0F - t);
    }

    /**
     * Resets the per-stage counters, builds the ease table for stages that slide, then records the
     * new stage; update() calls it when a stage's frame count runs out.
     */
    private void setStage(int stage)
    {
	switch (stage)
	{
	case 1:
	    this.frame = 0;
	    this.alpha = 255;
	    this.offsetX = 0;
	    this.offsetY = 0;
	    break;
	case 2:
	    // A stage of N frames gets N-1 entries of easeOut(i/N). update() reads index frame-1 only
	    // while frame stays below N, so the last value is just short of 1.
	    this.easeTable = new float[24];
	    for (int i = 1; i < 25; i++)
	    {
		this.easeTable[(i - 1)] = easeOut(i / 25.0F);
	    }
	    this.frame = 0;
	    this.offsetY = 0;
	    break;
	case 3:
	    this.frame = 0;
	    break;
	case 4:
	    this.easeTable = new float[29];
	    for (int i = 1; i < 30; i++)
	    {
		this.easeTable[(i - 1)] = easeOut(i / 30.0F);
	    }
	    this.frame = 0;
	    this.flyX = -62;
	    this.alpha = 255;
	    this.activity.getWrcController().playSound(new Random().nextInt(2) + 7);
	    break;
	case 5:
	    this.frame = 0;
	    break;
	case 6:
	    this.easeTable = new float[14];
	    for (int i = 1; i < 15; i++)
	    {
		this.easeTable[(i - 1)] = easeOut(i / 15.0F);
	    }
	    this.offsetY = 0;
	    this.frame = 0;
	    // Starts at alpha 0 because stage 6 fades the name, coin, score and glow in.
	    this.alpha = 0;
	    this.activity.getWrcController().playSound(20);
	    break;
	case 7:
	    this.frame = 0;
	    this.alpha = 255;
	    // Starts 5 below the rest line, about where stage 6 leaves the avatar, and eases back to
	    // 0.
	    this.offsetY = 5;
	    break;
	case 8:
	    this.frame = 0;
	    break;
	default:
	    break;
	}
	this.stage = stage;
    }

    public final void draw(Canvas canvas, Paint paint)
    {
	if (!this.running)
	    return;
	switch (this.stage)
	{
	case 1:
	    this.activity.getWrcConfig().drawBitmap(this.activity.getGameTable().getPlayers().getSelfAvatar(), WrcScene.xOffsets[1], WrcScene.yOffsets[1] + this.offsetY, canvas, paint);
	    paint.setTextSize(ScreenScaler.scaleX(18));
	    paint.setColor(-1);
	    // This alpha also covers the coin bitmap drawn after the name, so both fade together as
	    // stage 1 runs.
	    paint.setAlpha(this.alpha);
	    this.activity.getWrcConfig().drawText(this.activity.getGameTable().getPlayers().getSelfName(), 74 + WrcScene.xOffsets[1], 19 + WrcScene.yOffsets[1], canvas, paint);
	    this.activity.getWrcConfig().drawBitmap(this.coinBitmap, 72 + WrcScene.xOffsets[1], 37 + WrcScene.yOffsets[1], canvas, paint);
	    paint.setColor(-1280);
	    // setColor also replaces the Paint's alpha with the colour's own alpha, so the fade alpha
	    // must be set again after each colour change.
	    paint.setAlpha(this.alpha);
	    this.activity.getWrcConfig().drawText(this.activity.getGameTable().getPlayers().getSelfChips(), 100 + WrcScene.xOffsets[1], 49 + WrcScene.yOffsets[1], canvas, paint);
	    paint.setAlpha(255);
	    break;
	case 2:
	    // The extra 5 matches where stage 1 left the avatar (offsetY 5). setStage(2) resets
	    // offsetY to 0, so the avatar does not jump between stages.
	    this.activity.getWrcConfig().drawBitmap(this.activity.getGameTable().getPlayers().getSelfAvatar(), WrcScene.xOffsets[1], 5 + WrcScene.yOffsets[1] + this.offsetY, canvas, paint);
	    break;
	case 3:
	    // -25 is close to where stage 2 ends: 5 - (int)(30 * easeOut(24/25)) = 5 - 29 = -24.
	    this.activity.getWrcConfig().drawBitmap(this.activity.getGameTable().getPlayers().getSelfAvatar(), WrcScene.xOffsets[1], -25 + WrcScene.yOffsets[1], canvas, paint);
	    break;
	case 4:
	    if (!this.skipIntro)
	    {
		paint.setAlpha(this.alpha);
		this.activity.getWrcConfig().drawBitmap(this.activity.getGameTable().getPlayers().getSelfAvatar(), WrcScene.xOffsets[1] + this.offsetX, -25 + WrcScene.yOffsets[1], canvas, paint);
		paint.setAlpha(255);
	    }
	    this.activity.getWrcConfig().drawBitmap(this.activity.getGameTable().getPlayers().getSeat(1).getAvatar(), this.flyX, this.flyY, canvas, paint);
	    break;
	case 5:
	    this.activity.getWrcConfig().drawBitmap(this.activity.getGameTable().getPlayers().getSeat(1).getAvatar(), WrcScene.xOffsets[1], -25 + WrcScene.yOffsets[1], canvas, paint);
	    break;
	case 6:
	    this.activity.getWrcConfig().drawBitmap(this.activity.getGameTable().getPlayers().getSeat(1).getAvatar(), WrcScene.xOffsets[1], -25 + WrcScene.yOffsets[1] + this.offsetY, canvas, paint);
	    paint.setTextSize(ScreenScaler.scaleX(18));
	    paint.setColor(-1);
	    paint.setAlpha(this.alpha);
	    this.activity.getWrcConfig().drawText(this.activity.getGameTable().getPlayers().getSeat(1).getName(), 74 + WrcScene.xOffsets[1], 19 + WrcScene.yOffsets[1], canvas, paint);
	    this.activity.getWrcConfig().drawBitmap(this.coinBitmap, 72 + WrcScene.xOffsets[1], 37 + WrcScene.yOffsets[1], canvas, paint);
	    paint.setColor(-1280);
	    paint.setAlpha(this.alpha);
	    this.activity.getWrcConfig().drawText(this.activity.getGameTable().getPlayers().getSeat(1).getScoreText(), 100 + WrcScene.xOffsets[1], 49 + WrcScene.yOffsets[1], canvas, paint);
	    this.activity.getWrcConfig().drawBitmap(this.glowBitmap, 195.0F, 31.0F, canvas, paint);
	    paint.setAlpha(255);
	    break;
	case 7:
	    this.activity.getWrcConfig().drawBitmap(this.activity.getGameTable().getPlayers().getSeat(1).getAvatar(), WrcScene.xOffsets[1], WrcScene.yOffsets[1] + this.offsetY, canvas, paint);
	    paint.setTextSize(ScreenScaler.scaleX(18));
	    paint.setColor(-1);
	    this.activity.getWrcConfig().drawText(this.activity.getGameTable().getPlayers().getSeat(1).getName(), 74 + WrcScene.xOffsets[1], 19 + WrcScene.yOffsets[1], canvas, paint);
	    this.activity.getWrcConfig().drawBitmap(this.coinBitmap, 72 + WrcScene.xOffsets[1], 37 + WrcScene.yOffsets[1], canvas, paint);
	    paint.setColor(-1280);
	    this.activity.getWrcConfig().drawText(this.activity.getGameTable().getPlayers().getSeat(1).getScoreText(), 100 + WrcScene.xOffsets[1], 49 + WrcScene.yOffsets[1], canvas, paint);
	    paint.setAlpha(this.alpha);
	    paint.setAlpha(255);
	    break;
	case 8:
	    this.activity.getWrcConfig().drawBitmap(this.activity.getGameTable().getPlayers().getSeat(1).getAvatar(), WrcScene.xOffsets[1], WrcScene.yOffsets[1], canvas, paint);
	    paint.setTextSize(ScreenScaler.scaleX(18));
	    paint.setColor(-1);
	    this.activity.getWrcConfig().drawText(this.activity.getGameTable().getPlayers().getSeat(1).getName(), 74 + WrcScene.xOffsets[1], 19 + WrcScene.yOffsets[1], canvas, paint);
	    this.activity.getWrcConfig().drawBitmap(this.coinBitmap, 72 + WrcScene.xOffsets[1], 37 + WrcScene.yOffsets[1], canvas, paint);
	    paint.setColor(-1280);
	    this.activity.getWrcConfig().drawText(this.activity.getGameTable().getPlayers().getSeat(1).getScoreText(), 100 + WrcScene.xOffsets[1], 49 + WrcScene.yOffsets[1], canvas, paint);
	    break;
	default:
	    break;
	}
    }

    /**
     * Stops the animation, asks the dealer to schedule the deal state with its current deal count,
     * then switches the table to STATE_DEAL.
     */
    public final void finish()
    {
	this.frame = 0;
	this.stage = 0;
	this.running = false;
	this.activity.getGameTable().getDealer().scheduleState(WrcState.STATE_DEAL, this.activity.getGameTable().getDealer().getDealCount());
	this.activity.getGameTable().setState(WrcState.STATE_DEAL);
    }

    public final boolean isRunning()
    {
	return this.running;
    }

    public final void start()
    {
	if (this.activity.getGameTable().getTableConfig().isCompact())
	    this.activity.getGameTable().getTimer().reset();
	// When hasPlayers() is true, the intro stages 1–3 are skipped and the fly-in starts at once.
	if (this.activity.getGameTable().getPlayers().hasPlayers())
	{
	    this.skipIntro = true;
	    setStage(4);
	}
	else
	{
	    this.skipIntro = false;
	    setStage(1);
	}
	this.running = true;
    }

    public final void update()
    {
	if (!this.running)
	    return;
	switch (this.stage)
	{
	case 1:
	    if (this.frame < 20)
	    {
		this.frame = (1 + this.frame);
		// Over 20 frames the avatar drops 5 units while the text fades; frame 10 gives offsetY
		// 10*5/20 = 2 and alpha 10*255/20 = 127.
		this.offsetY = (this.frame * 5 / 20);
		this.alpha = ((20 - this.frame) * 255 / 20);
	    }
	    else
	    {
		setStage(2);
	    }
	    break;
	case 2:
	    if (this.frame < 24)
	    {
		this.frame = (1 + this.frame);
		// A negative offset lifts the avatar. Frame 1 gives easeOut(0.04) = 0.0784, so offsetY =
		// (int)(-2.352) = -2.
		this.offsetY = (int)(this.easeTable[(-1 + this.frame)] * -1.0F * 30.0F);
	    }
	    else
	    {
		setStage(3);
	    }
	    break;
	case 3:
	    if (this.frame < 30)
	    {
		this.frame = (1 + this.frame);
	    }
	    else
	    {
		setStage(4);
	    }
	    break;
	case 4:
	    if (this.frame < 29)
	    {
		this.frame = (1 + this.frame);
		this.offsetX = (int)(50.0F * this.easeTable[(-1 + this.frame)]);
		if (this.activity.getGameTable().getTableConfig().isMirrored())
		{
		    // In the mirrored layout, seat 1's avatar travels in a straight line from the seat-0
		    // slot to 25 units above the seat-1 slot.
		    this.flyX = (WrcScene.xOffsets[0] + (int)(this.easeTable[(-1 + this.frame)] * (WrcScene.xOffsets[1] - WrcScene.xOffsets[0])));
		    this.flyY = (WrcScene.yOffsets[0] + (int)(this.easeTable[(-1 + this.frame)] * (WrcScene.yOffsets[1] - 25 - WrcScene.yOffsets[0])));
		}
		else
		{
		    // slide in from off screen on the left
		    this.flyX = (-62 + (int)(this.easeTable[(-1 + this.frame)] * (62 + WrcScene.xOffsets[1])));
		    // Only x moves here, at the raised height. For example, with xOffsets[1] = 100, frame
		    // 29 gives flyX = -62 + (int)(0.9989 * 162) = 99, one short of where stage 5 draws it.
		    this.flyY = (WrcScene.yOffsets[1] - 25);
		}
		// The self avatar fades from (30-1)*255/30 = 246 at frame 1 to 8 at frame 29.
		this.alpha = ((30 - this.frame) * 255 / 30);
	    }
	    else
	    {
		setStage(5);
	    }
	    break;
	case 5:
	    if (this.frame < 40)
		this.frame = (1 + this.frame);
	    else
		setStage(6);
	    break;
	case 6:
	    if (this.frame < 14)
	    {
		this.frame = (1 + this.frame);
		// Drops seat 1's avatar from the raised spot. Frame 14 gives (int)(30 * 0.9956) = 29,
		// ending 4 below the rest line, while alpha reaches 14*255/15 = 238.
		this.offsetY = (int)(30.0F * this.easeTable[(-1 + this.frame)]);
		this.alpha = (255 * this.frame / 15);
	    }
	    else
	    {
		setStage(7);
	    }
	    break;
	case 7:
	    if (this.frame < 15)
	    {
		this.frame = (1 + this.frame);
		// Bounces back up from 5 to 0 below the rest line; for example, frame 7 gives 8*5/15 = 2.
		this.offsetY = ((15 - this.frame) * 5 / 15);
		this.alpha = ((15 - this.frame) * 255 / 15);
	    }
	    else
	    {
		setStage(8);
	    }
	    break;
	case 8:
	    if (this.frame < 30)
		this.frame = (1 + this.frame);
	    else
		finish();
	    break;
	default:
	    break;
	}
    }
}
