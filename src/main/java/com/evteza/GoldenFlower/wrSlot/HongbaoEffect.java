/*
 * Plays a multi-phase animation of the hongbao bitmap. It spins in while shrinking from double
 * size, then grows and fades over a static copy as 32 FlyingIcon particles start. It then holds,
 * pulses, shrinks and fades, and ends with a sound. start arms it, advance steps the current phase
 * and rebuilds the shared Matrix, and draw renders the active phase. A separate started flag
 * cleared by countDown blocks repeat starts for a few ticks, apart from whether the animation is
 * still running.
 */
package com.evteza.GoldenFlower.wrSlot;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import com.evteza.GoldenFlower.game.ScreenScaler;
import com.kldyj.dz.R;

import java.util.Random;

public final class HongbaoEffect
{

    private WrSlotActivity activity;
    private Bitmap hongbaoBitmap;
    private Bitmap spriteBitmaps[];
    private FlyingIcon particles[];
    private boolean active;
    private boolean started;
    private int phase;
    private int frame;
    private int angle;
    private int countdown;
    private Matrix matrix;
    private final int spriteXs[];
    private final int spriteYs[];
    private final int initialDelay = 10;
    private final int spinStep = 18;
    private final int spriteCount = 32;
    private final int stageOneFrames = 18;
    private final int stageTwoFrames = 25;
    private final int stageThreeFrames = 40;
    private final int stageFourFrames = 6;
    private final int stageFiveFrames = 8;
    private final int stageOne = 1;
    private final int stageTwo = 2;
    private final int stageThree = 3;
    private final int stageFour = 4;
    private final int stageFive = 5;


    public HongbaoEffect(WrSlotActivity activity)
    {
        // Start positions of the 32 particles, paired by index with spriteYs; both arrays need at
        // least 32 entries because the particle loops run to 32.
        spriteXs = new int[] {
            361, 365, 367, 366, 373, 383, 389, 407, 417, 427, 
            429, 426, 421, 409, 397, 385, 374, 376, 387, 403, 
            418, 413, 406, 389, 375, 405, 388, 408, 375, 380, 
            371, 370
        };
        spriteYs = new int[] {
            221, 234, 213, 204, 198, 193, 185, 189, 196, 208, 
            223, 237, 246, 255, 257, 253, 243, 216, 204, 202, 
            212, 229, 241, 239, 229, 213, 231, 223, 189, 207, 
            224, 221
        };
        this.activity = activity;
        hongbaoBitmap = activity.loadBitmap(R.drawable.wrc_tip_hongbao);
        spriteBitmaps = new Bitmap[6];
        for(int i = 0; i < 6; i++)
        {
            // Relies on the six sprite resources having consecutive ids starting at slot_star_0.
            spriteBitmaps[i] = activity.loadBitmap(R.drawable.slot_star_0 + i);
        }

        // Particle k gets sprite k mod 6, so the six sprites repeat in turn across the 32
        // particles.
        particles = new FlyingIcon[32];
        int j = 0;
        int k = 0;
        do
        {
            if(k >= 32)
            {
                break;
            }
            if(j >= 6)
            {
                j = 0;
            }
            particles[k] = new FlyingIcon(activity, spriteBitmaps[j], spriteXs[k], spriteYs[k]);
            k++;
            j++;
        } while(true);
        matrix = new Matrix();
    }

    private void drawParticles(Canvas canvas, Paint paint)
    {
        for(int i = 0; i < 32; i++)
        {
            particles[i].draw(canvas, paint);
        }

    }

    /**
     * Each call rotates 18 more degrees around bitmap point (79,134) and scales by
     * 1+(18-frame)/18, from 2.0 at frame 0 down to about 1.06 at frame 17. The last translate
     * offsets by (1-scale) times that point, so before screen scaling it stays near (409,239) at
     * any scale.
     */
    private void applySpin()
    {
        float f = (float)(18 - frame) / 18F;
        float f1 = f + 1.0F;
        angle = 18 + angle;
        matrix.reset();
        matrix.setTranslate(ScreenScaler.scaleX(79F), ScreenScaler.scaleY(134F));
        matrix.preRotate(angle);
        matrix.preTranslate(ScreenScaler.scaleX(-79F), ScreenScaler.scaleY(-134F));
        matrix.postScale(f1, f1);
        matrix.postTranslate(ScreenScaler.scaleX((float)(int)(330F + (1.0F - f1) * 79F)), ScreenScaler.scaleY((int)(105F + (1.0F - f1) * 134F)));
    }

    /**
     * Scale grows linearly from 1.0 at frame 0 to 1.5 at frame 25, e.g. 1.2 at frame 10. It uses
     * the same offset correction around a base x of 325.
     */
    private void applyGrow()
    {
        matrix.reset();
        float f = (float)frame / 25F;
        float f1 = f / 2.0F + 1.0F;
        matrix.setScale(f1, f1);
        matrix.postTranslate(ScreenScaler.scaleX((float)(int)(325F + (1.0F - f1) * 79F)), ScreenScaler.scaleY((int)(105F + (1.0F - f1) * 134F)));
    }

    /**
     * Scale rises from 1.0 to about 1.17 over frames 0 to 6, adding frame/36.
     */
    private void applyPulse()
    {
        matrix.reset();
        float f = (float)frame / 6F;
        float f1 = f / 6F + 1.0F;
        matrix.setScale(f1, f1);
        matrix.postTranslate(ScreenScaler.scaleX((float)(int)(330F + (1.0F - f1) * 79F)), ScreenScaler.scaleY((int)(105F + (1.0F - f1) * 134F)));
    }

    /**
     * Scale falls from 1.0 at frame 0 to 0.5 at frame 8, e.g. 0.75 at frame 4.
     */
    private void applyShrink()
    {
        matrix.reset();
        float f = (float)(8 - frame) / 8F;
        float f1 = f / 2.0F + 0.5F;
        matrix.setScale(f1, f1);
        matrix.postTranslate(ScreenScaler.scaleX((float)(int)(330F + (1.0F - f1) * 79F)), ScreenScaler.scaleY((int)(105F + (1.0F - f1) * 134F)));
    }

    private void updateParticles()
    {
        for(int i = 0; i < 32; i++)
        {
            particles[i].advance();
        }

    }

    /**
     * Ignored while started is set. It plays one of sounds 52 to 55 at random and builds the first
     * spin matrix, so draw has a transform on the very next frame.
     */
    public final void start()
    {
        if(!started)
        {
            frame = 0;
            angle = 0;
            applySpin();
            phase = 1;
            active = true;
            activity.getSoundPlayer().play(52 + (new Random()).nextInt(4), 0);
            countdown = 10;
            started = true;
        }
    }

    /**
     * Phases 2 and 3 draw an untransformed copy at (330,105) under the transformed one. Phase 2
     * fades the transformed copy by 255*(25-frame)/25, and phase 5 fades everything drawn with the
     * paint by 255*(8-frame)/8. Alpha goes back to 255 afterwards because the paint is shared.
     */
    public final void draw(Canvas canvas, Paint paint)
    {
        if(active)
        {
            switch(phase)
            {
            default:
                break;

            case 1: // '\001'
                canvas.drawBitmap(hongbaoBitmap, matrix, paint);
                break;

            case 2: // '\002'
            	activity.getGameConfig().drawBitmap(hongbaoBitmap, 330F, 105F, canvas, paint);
                paint.setAlpha((255 * (25 - frame)) / 25);
                canvas.drawBitmap(hongbaoBitmap, matrix, paint);
                paint.setAlpha(255);
                drawParticles(canvas, paint);
                break;

            case 3: // '\003'
            	activity.getGameConfig().drawBitmap(hongbaoBitmap, 330F, 105F, canvas, paint);
                drawParticles(canvas, paint);
                break;

            case 4: // '\004'
                canvas.drawBitmap(hongbaoBitmap, matrix, paint);
                drawParticles(canvas, paint);
                break;

            case 5: // '\005'
                paint.setAlpha((255 * (8 - frame)) / 8);
                canvas.drawBitmap(hongbaoBitmap, matrix, paint);
                drawParticles(canvas, paint);
                paint.setAlpha(255);
                break;
            }
        }
    }

    /**
     * Meant to be called each tick: after start it takes 11 calls (10 decrements, then one more)
     * before started clears and start works again.
     */
    public final void countDown()
    {
        if(started)
        {
            if(countdown > 0)
            {
                countdown--;
            } else
            {
                started = false;
            }
        }
    }

    /**
     * Each phase counts frame up to its limit: 17, 25, 40, 6 and 8. On the call after the limit it
     * resets frame, sets up the next phase's matrix and moves on. Leaving phase 1 starts all
     * particles, and they advance on each counted frame of phases 2 to 5.
     */
    public final void advance()
    {
        if(active)
        {
            switch(phase)
            {
            default:
                break;

            case 1: // '\001'
                if(frame < 17)
                {
                    frame++;
                    applySpin();
                } else
                {
                    frame = 0;
                    applyGrow();
                    for(int i = 0; i < 32; i++)
                    {
                        particles[i].start();
                    }

                    phase = 2;
                }
                break;

            case 2: // '\002'
                if(frame < 25)
                {
                    frame++;
                    applyGrow();
                    updateParticles();
                } else
                {
                    frame = 0;
                    phase = 3;
                }
                break;

            case 3: // '\003'
                if(frame < 40)
                {
                    frame++;
                    updateParticles();
                } else
                {
                    frame = 0;
                    applyPulse();
                    phase = 4;
                }
                break;

            case 4: // '\004'
                if(frame < 6)
                {
                    frame++;
                    applyPulse();
                    updateParticles();
                } else
                {
                    frame = 0;
                    applyShrink();
                    phase = 5;
                }
                break;

            case 5: // '\005'
                if(frame < 8)
                {
                    frame++;
                    applyShrink();
                    updateParticles();
                } else
                {
                    // Plays sound 56 and clears active, after which draw and advance do nothing
                    // until start runs again.
                    activity.getSoundPlayer().play(56, 0);
                    frame = 0;
                    active = false;
                }
                break;
            }
        }
    }
}
