/*
 * Slides and scales the lottery background between (-225, 229) and (124, 44) over 6 frames.
 * start(true, ...) grows it from nothing while it moves toward (124, 44); start(false, ...)
 * shrinks it while it moves back. update() steps the position by a fixed amount each frame and
 * rebuilds the matrix. The listener's onFinish runs from stop() once the frames are used up.
 */
package com.evteza.GoldenFlower.anpai;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import com.evteza.GoldenFlower.game.ScreenScaler;
import com.kldyj.dz.R;

public final class CardSlideAnim
{
    private ApActivity activity;
    private Bitmap bitmap;

    private int frame;
    private final int totalFrames;
    private boolean running;
    
    private int curX;
    private int curY;
    private int fromX;
    private int fromY;
    private int toX;
    private int toY;
    
    private int xBulge;
    private int yRise;
    
    private float stepX;
    private float stepY;
    
    private Matrix matrix;
    private AnimationCallback listener;
    private boolean reverse;

    public CardSlideAnim(ApActivity activity)
    {
        totalFrames = 6;
        this.activity = activity;
        matrix = new Matrix();
        running = false;
    }

    /**
     * Scale follows frame: in reverse it grows from 0 to 1, otherwise it shrinks from 1 to 0. The
     * shifts xBulge*(1 - scale) and yRise*(1 - scale) push the shrinking bitmap right and down. At
     * frame 3 of 6 the scale is 0.5 and the shift is 137.5 by 98 units before truncation.
     */
    private void updateMatrix()
    {
        matrix.reset();
        
        float scale;
        
        if (reverse)
        	scale = (float) frame / totalFrames;
        else
        	scale = (float) (totalFrames - frame) / totalFrames;
        
        matrix.setScale(scale, scale);
        
        int x = (int) (curX + xBulge * (1 - scale));
        int y = (int) (curY + yRise * (1 - scale));
        
        matrix.postTranslate(ScreenScaler.scaleX((float) x), ScreenScaler.scaleY(y));
    }

    /**
     * update() also calls this after the last frame, so onFinish fires both when the slide ends
     * and when stop() is called from outside.
     */
    public final void stop()
    {
        this.running = false;
        this.frame = 0;
        if (listener != null)
            listener.onFinish();
    }

    public final void start(boolean reverse, AnimationCallback listener)
    {
        bitmap = activity.loadBitmap(R.drawable.lottery_bg);
        
        fromX = -225;
        fromY = 229;
        toX = 124;
        toY = 44;
        
        xBulge = 275;
        yRise = 196;
        
        if (reverse)
        {
            // The steps cover the full distance in 6 frames; in reverse they are 349/6 by -185/6,
            // about 58.2 by -30.8 units per frame.
            stepX = (float) (toX - fromX) / totalFrames;
            stepY = (float) (toY - fromY) / totalFrames;
            curX = fromX;
            curY = fromY;
        }
        else
        {
            stepX = (float) (fromX - toX) / totalFrames;
            stepY = (float) (fromY - toY) / totalFrames;
            curX = toX;
            curY = toY;
        }
        
        frame = 0;
        this.reverse = reverse;
        this.listener = listener;
        updateMatrix();
        running = true;
    }

    public final void draw(Canvas canvas, Paint paint)
    {
        if (!running)
            return;
        
        canvas.drawBitmap(bitmap,matrix,paint);
    }

    public final boolean isRunning()
    {
        return running;
    }

    public final void update()
    {
        if (!running)
            return;
        
        // After frame reaches 6, one more update() is needed to call stop(), so the final pose
        // shows for one frame.
        if (frame < totalFrames)
        {
            frame++;
            // Each step is truncated toward zero, so the position can end a few units from the
            // exact end point.
            curX = (int) (curX + stepX);
            curY = (int) (curY + stepY);
            updateMatrix();
        }
        else
        {
            stop();
        }
    }
}
