/*
 * Shows a reward icon with a score value at one of five fixed screen positions, holds it still,
 * then fades it out while it drifts up. show() sets the value, position and text offset, then
 * starts phase 1. update(), called once per frame, counts riseFrames frames in phase 1 and then
 * switches to phase 2. There each frame lifts the popup one pixel and draw() lowers its alpha
 * until the popup deactivates. The score board draws the digits.
 */
package com.evteza.GoldenFlower.game;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

public final class ScorePopup {

    /**
     * Indexed by the index given to the constructor, so it must be 0 to 4; offsetsY holds the
     * matching y values.
     */
    private final static int[] offsetsX = new int[] { 302, 107, 127, 476, 496 };

    private final static int[] offsetsY = new int[] { 263, 252, 100, 100, 252 };

    /**
     * Frames phase 1 lasts; the popup's position does not change during them.
     */
    public final int riseFrames = 60;

    public final int fadeFrames = 20;

    private GameActivity activity;

    private int index;

    private boolean active;

    private int frameCounter;

    private Bitmap image = null;

    private int width;
    private int height;

    private int textX;
    private int textY;

    private int posX;
    private int posY;

    private int value;

    private int phase;

    public ScorePopup(GameActivity activity, GameImages images, int index) {
        this.activity = activity;
        this.index = index;
        this.image = images.taskRewardIcon;
        // Fixed icon size, used only to centre the score text inside it.
        this.width = 196;
        this.height = 74;
        this.active = false;
    }

    public void draw(Canvas canvas, Paint paint) {
        if (!active)
            return;

        switch (phase) {
            case 2:
                // In phase 2 alpha drops from 255 toward 0, e.g. frame 10 of 20 gives 255 * 10 /
                // 20 = 127.
                paint.setAlpha(255 * (fadeFrames - frameCounter) / fadeFrames);
                break;
        }

        activity.getPresenter().drawBitmap(image, posX, posY, canvas, paint);
        activity.getGameTable().getScoreBoard().drawDigits(value, posX + textX, posY + textY, canvas, paint);

        // Paint is shared, so opacity is restored after drawing.
        paint.setAlpha(255);
    }

    public void show(int score) {
        value = score;
        posX = offsetsX[index];
        posY = offsetsY[index];
        // Centres the digits horizontally by their count times the score board's digit spacing;
        // textY halves the height left after subtracting that same spacing.
        textX = (width - String.valueOf(score).length() * activity.getGameTable().getScoreBoard().digitSpacing) / 2;
        textY = (height - activity.getGameTable().getScoreBoard().digitSpacing) / 2;
        frameCounter = 0;
        phase = 1;
        active = true;
    }

    public void update() {
        if (!active)
            return;

        switch (phase) {
            case 1:
                if (frameCounter < riseFrames) {
                    frameCounter++;
                } else {
                    frameCounter = 0;
                    phase = 2;
                }
                break;
            case 2:
                if (frameCounter < fadeFrames) {
                    // The popup rises one pixel per fade frame, 20 pixels over the whole fade.
                    posY--;
                    frameCounter++;
                } else {
                    frameCounter = 0;
                    active = false;
                }
                break;
            default:
                break;
        }
    }

}
