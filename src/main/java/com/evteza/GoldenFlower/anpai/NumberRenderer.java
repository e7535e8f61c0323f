/*
 * Draws integers as images by cutting one slice per digit out of horizontal digit-strip bitmaps.
 * The value is turned into its decimal string, and each character minus '0' picks a slice starting
 * at digit × slice width, measured in the scaled pixels of the strip. Each slice is drawn through
 * the screen info into a fixed box in layout units. All three draw methods share one pair of
 * source and destination rectangles, which each digit overwrites.
 */
package com.evteza.GoldenFlower.anpai;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.evteza.GoldenFlower.game.ScreenScaler;
import com.kldyj.dz.R;

public final class NumberRenderer {

    public NumberRenderer(ApActivity apactivity) {
        activity = apactivity;
        // The scale factors are read once here, so later changes to them do not affect slice
        // sizes. For example, at scaleFactorX 1.5 a normal digit slice is 18 × 1.5 = 27 pixels
        // wide.
        scaleX = ScreenScaler.scaleFactorX;
        scaleY = ScreenScaler.scaleFactorY;
        timeBitmap = apactivity.loadBitmap(R.drawable.wrc_num_time);
        timeDigitWidth = 22F * scaleX;
        timeDigitHeight = 32F * scaleY;
        digitBitmap = apactivity.loadBitmap(R.drawable.wrc_num);
        wanBitmap = apactivity.loadBitmap(R.drawable.wrc_num_w);
        digitWidth = 18F * scaleX;
        digitHeight = 28F * scaleY;
        whiteDigitBitmap = apactivity.loadBitmap(R.drawable.wrc_num_white);
        whiteWanBitmap = apactivity.loadBitmap(R.drawable.wrc_num_whitew);
        smallDigitWidth = 17F * scaleX;
        smallDigitHeight = 24F * scaleY;
        pdDigitBitmap = apactivity.loadBitmap(R.drawable.wrc_num_pd);
        pdDigitWidth = 12F * scaleX;
        pdDigitHeight = 21F * scaleY;
        blDigitBitmap = apactivity.loadBitmap(R.drawable.wrc_num_bl);
        multiplySignBitmap = apactivity.loadBitmap(R.drawable.wrc_num_chenghao);
        blDigitWidth = 18F * scaleX;
        blDigitHeight = 28F * scaleY;
        // Reused by every draw call, so draws through one renderer rely on running one at a time.
        srcRect = new Rect();
        dstRect = new Rect();
    }

    /**
     * Centres the digits horizontally on x = j with their top at y = k, 18 layout units per digit.
     * For 1234 in normal mode the digits start at j - 36. In ten-thousand mode they start at (j -
     * (72 + 28) / 2) = j - 50, because the centred width also counts the unit bitmap.
     */
    public final void drawNumber(int i, int j, int k, Canvas canvas, Paint paint) {
        String s = String.valueOf(i);
        int l = s.length();
        int i1 = 0;
        // In ten-thousand mode the centred width also includes the trailing unit sign
        if (BetMode2.TEN_THOUSAND == activity.getMode()) {
            i1 = (j - (l * 18 + 28) / 2) + 0;
        } else {
            i1 = j - (l * 18) / 2;
        }
        for (int j1 = 0; j1 < l; j1++) {
            int k1 = s.charAt(j1) - 48;
            // Characters above '9' are skipped without moving x forward.
            if (k1 <= 9) {
                int l1 = (int) (k1 * digitWidth);
                srcRect.set(l1, 0, (int) ((float) l1 + digitWidth), (int) digitHeight);
                dstRect.set(i1, k, i1 + 18, k + 28);
                activity.getScreenInfo().drawBitmapRect(digitBitmap, srcRect, dstRect, canvas, paint);
                i1 += 18;
            }
        }

        if (BetMode2.TEN_THOUSAND == activity.getMode()) {
            // x has already moved past the last digit, so for 1234 in ten-thousand mode the unit
            // bitmap starts at j + 22.
            activity.getScreenInfo().drawBitmap(wanBitmap, i1, k, canvas, paint);
        }
    }

    /**
     * Digits are centred on x = 118 in a fixed band from y 65 to 97. For 15, x starts at 118 - 22
     * = 96, so the digits sit at 96 and 118.
     */
    public final void drawTime(int i, Canvas canvas, Paint paint) {
        String s = String.valueOf(i);
        int j = s.length();
        int k = 118 - (j * 22) / 2;
        for (int l = 0; l < j; l++) {
            int i1 = s.charAt(l) - 48;
            if (i1 <= 9) {
                int j1 = (int) (i1 * timeDigitWidth);
                srcRect.set(j1, 0, (int) ((float) j1 + timeDigitWidth), (int) timeDigitHeight);
                dstRect.set(k, 65, k + 22, 97);
                activity.getScreenInfo().drawBitmapRect(timeBitmap, srcRect, dstRect, canvas, paint);
                k += 22;
            }
        }

    }

    /**
     * Draws the multiply sign with its top-left at (j, k), then the digits left-aligned from j +
     * 15, each 18 units apart and 28 units tall.
     */
    public final void drawMultiplier(int i, int j, int k, Canvas canvas, Paint paint) {
        String s = String.valueOf(i);
        int l = s.length();
        activity.getScreenInfo().drawBitmap(multiplySignBitmap, j, k, canvas, paint);
        int i1 = j + 15;
        for (int j1 = 0; j1 < l; j1++) {
            int k1 = s.charAt(j1) - 48;
            if (k1 <= 9) {
                int l1 = (int) (k1 * blDigitWidth);
                srcRect.set(l1, 0, (int) ((float) l1 + blDigitWidth), (int) blDigitHeight);
                dstRect.set(i1, k, i1 + 18, k + 28);
                activity.getScreenInfo().drawBitmapRect(blDigitBitmap, srcRect, dstRect, canvas, paint);
                i1 += 18;
            }
        }

    }

    private float scaleX;
    private float scaleY;
    private Bitmap digitBitmap;
    private float digitWidth;
    private float digitHeight;
    private Bitmap wanBitmap;
    private Bitmap pdDigitBitmap;
    private float pdDigitWidth;
    private float pdDigitHeight;
    private Bitmap blDigitBitmap;
    private float blDigitWidth;
    private float blDigitHeight;
    private Bitmap whiteDigitBitmap;
    private Bitmap whiteWanBitmap;
    private float smallDigitWidth;
    private float smallDigitHeight;
    private Bitmap timeBitmap;
    private float timeDigitWidth;
    private float timeDigitHeight;
    private Bitmap multiplySignBitmap;
    private Rect srcRect;
    private Rect dstRect;
    private ApActivity activity;
}
