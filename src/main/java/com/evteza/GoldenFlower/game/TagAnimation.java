/*
 * Plays a tag bitmap that shrinks from five times its size down to normal over a start point, then
 * runs a callback. start() records the point and listener, resets the step, builds the first
 * matrix and calls play(4) on the game dialogs. advance() is called once per frame, and draw()
 * paints with the matrix it keeps current. After maxSteps steps the next advance() calls stop(),
 * which clears running and runs the listener.
 */
package com.evteza.GoldenFlower.game;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import com.kldyj.dz.R;

public final class TagAnimation {
    private final int maxSteps = 15;
    private GameActivity activity;
    private Callback listener;

    private Bitmap bitmap;
    private Matrix matrix;

    private boolean running = false;
    private int startX;
    private int startY;
    private int step;

    public TagAnimation(GameActivity activity) {
        this.activity = activity;
        matrix = new Matrix();
        bitmap = activity.loadBitmap(R.drawable.game_qw_tag);
    }

    private void updateMatrix() {
        matrix.reset();
        // Scale goes from 5 at step 0 to 1 at step 15, e.g. step 6 gives 5 - 24 / 15 = 3.4.
        float scale = 5 - 4f * step / maxSteps;
        matrix.setScale(scale, scale);
        // keep the tag centred on its start point while it shrinks
        float x = startX + (1 - scale) * 22;
        float y = startY + (1 - scale) * 22;
        matrix.postTranslate(ScreenScaler.scaleX(x), ScreenScaler.scaleY(y));
    }

    public final void stop() {
        running = false;
        // stop() also runs the listener when called directly, even if the animation was not
        // running.
        if (listener != null) {
            listener.execute();
        }
    }

    public void start(int x, int y, Callback listener) {
        startX = x;
        startY = y;
        step = 0;
        updateMatrix();
        this.listener = listener;

        running = true;
        activity.getGameDialogs().play(4);
    }

    public void draw(Canvas canvas, Paint paint) {
        if (!running)
            return;

        canvas.drawBitmap(bitmap, matrix, paint);
    }

    public void advance() {
        if (!running)
            return;

        // Fifteen advances shrink the tag; the sixteenth ends the animation.
        if (step < maxSteps) {
            step++;
            updateMatrix();
        } else {
            stop();
        }
    }

}
