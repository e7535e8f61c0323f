/*
 * Draws integers from digit-strip bitmaps in five styles: a score with a suffix image, a countdown
 * timer, a white score with a suffix, a small number, and a badge number with a prefix image. Each
 * method turns the number into decimal text. For each digit it copies that digit's cell from its
 * strip into a fixed-size design rectangle through drawBitmapRect, then moves x on by the cell
 * width. Source cells are sized in scaled screen pixels, while destinations use design units.
 */
package com.evteza.GoldenFlower.wanren;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.evteza.GoldenFlower.game.ScreenScaler;
import com.kldyj.dz.R;

/**
 * 职责：绘制图片数字工具
 */
public final class NumberRenderer {
    /** 时间数字图像. */
    private Bitmap timeDigits;

    /** 时间数字宽度. */
    private float timeDigitWidth;

    /** 时间数字高度. */
    private float timeDigitHeight;

    /** 数字图像资源. */
    private Bitmap digits;

    /**
     * Suffix image that drawScore draws right after the last digit.
     */
    private Bitmap digitsWithSuffix;

    /** 数字宽度. */
    private float digitWidth;

    /** 数字高度. */
    private float digitHeight;

    /**
     * White digit strip and suffix used by drawWhiteScore.
     */
    private Bitmap whiteDigits;

    private Bitmap whiteDigitsWithSuffix;

    private float whiteDigitWidth;

    private float whiteDigitHeight;

    /**
     * Strip for drawSmallNumber, which draws no suffix.
     */
    private Bitmap smallDigits;

    private float smallDigitWidth;

    private float smallDigitHeight;

    /**
     * Digit strip for drawBadgeNumber; badgePrefix is drawn in front of the digits.
     */
    private Bitmap badgeDigits;

    private Bitmap badgePrefix;

    private float badgeDigitWidth;

    private float badgeDigitHeight;

    /**
     * Scale factors copied from ScreenScaler at construction; they size the source cells only.
     */
    private float scaleX;

    private float scaleY;

    /**
     * Scratch rectangles reused by every draw call instead of being allocated for each digit.
     */
    private Rect sourceRect;

    private Rect destRect;
    private WrcActivity activity;

    /**
     * 数字渲染器初始化.
     *
     */
    public NumberRenderer(WrcActivity activity) {
        this.activity = activity;
        this.scaleX = ScreenScaler.scaleFactorX;
        this.scaleY = ScreenScaler.scaleFactorY;

        timeDigits = this.activity.loadBitmap(R.drawable.wrc_num_time);
        // Each strip holds ten cells of this scaled width, and digit d starts at d times the
        // width.
        timeDigitWidth = 22 * scaleX;
        timeDigitHeight = 32 * scaleY;

        digits = activity.loadBitmap(R.drawable.wrc_num);
        digitsWithSuffix = activity.loadBitmap(R.drawable.wrc_num_w);
        digitWidth = 18 * scaleX;
        digitHeight = 28 * scaleY;


        whiteDigits = activity.loadBitmap(R.drawable.wrc_num_white);
        whiteDigitsWithSuffix = activity.loadBitmap(R.drawable.wrc_num_whitew);
        whiteDigitWidth = 17 * scaleX;
        whiteDigitHeight = 24 * scaleY;

        smallDigits = activity.loadBitmap(R.drawable.wrc_num_pd);
        smallDigitWidth = 12 * scaleX;
        smallDigitHeight = 21 * scaleY;

        badgeDigits = activity.loadBitmap(R.drawable.wrc_num_bl);
        badgePrefix = activity.loadBitmap(R.drawable.wrc_num_chenghao);
        badgeDigitWidth = 18 * scaleX;
        badgeDigitHeight = 28 * scaleY;

        sourceRect = new Rect();
        destRect = new Rect();
    }

    /**
     * 绘制数字
     *
     * @param score  绘制的数字
     * @param sx    在容器上绘制的x坐标
     * @param sy    在容器上绘制的y坐标
     * @param canvas 在这个容器上绘制
     * @param paint  画笔
     */
    public final void drawScore(int score, int sx, int sy, Canvas canvas, Paint paint) {
        String str = String.valueOf(score);
        int len = str.length();
        //数字和末尾单位整体居中
        int x = sx - (len * 18 + 28) / 2;
        for (int i = 0; i < len; i++) {
            char ch = str.charAt(i);
            int digit = ch - 48;
            if (digit > 9) {
                continue;
            }
            // Digit 5 with scaleX 1.5, for example, starts at 18*1.5*5 = 135 in the strip.
            int left = (int) (digitWidth * digit);
            sourceRect.set(left, 0, (int) (left + digitWidth), (int) digitHeight);
            // The destination is always an 18x28 design cell, whatever the scale.
            destRect.set(x, sy, x + 18, sy + 28);
            activity.getWrcConfig().drawBitmapRect(digits, sourceRect, destRect, canvas, paint);

            x += 18;
        }
        //绘制单位
        activity.getWrcConfig().drawBitmap(digitsWithSuffix, x, sy, canvas, paint);
    }

    /**
     * 绘制倒记时时间数字
     *
     * @param timeSeconds 倒数的时间
     * @param canvas       在这个容器上绘制
     * @param paint        画笔
     */
    public final void drawTimer(int timeSeconds, Canvas canvas, Paint paint) {
        String str = String.valueOf(timeSeconds);
        int len = str.length();
        // The timer is centered on x 502 within the fixed y band 86 to 118; for example, 15
        // seconds gives x = 502 - 44/2 = 480.
        int x = 502 - len * 22 / 2;
        for (int i = 0; i < len; i++) {
            char ch = str.charAt(i);
            int digit = ch - 48;
            if (digit > 9) {
                continue;
            }
            int left = (int) (timeDigitWidth * digit);
            sourceRect.set(left, 0, (int) (left + timeDigitWidth), (int) timeDigitHeight);
            destRect.set(x, 86, x + 22, 118);
            activity.getWrcConfig().drawBitmapRect(timeDigits, sourceRect, destRect, canvas, paint);
            x += 22;
        }
    }

    /**
     * 绘制白色数字及单位
     *
     * @param score  绘制的数字
     * @param sx     在容器上绘制的x坐标
     * @param sy     在容器上绘制的y坐标
     * @param canvas 在这个容器上绘制
     * @param paint  画笔
     */
    public final void drawWhiteScore(int score, int sx, int sy, Canvas canvas, Paint paint) {
        String text = String.valueOf(score);
        int len = text.length();
        // Same centering as drawScore, with 17-wide cells and a 24-wide suffix; for example, 7 at
        // sx 100 gives x = 100 - 41/2 = 80 using integer division.
        int x = sx - (len * 17 + 24) / 2;
        for (int i = 0; i < len; i++) {
            char ch = text.charAt(i);
            int digit = ch - 48;
            if (digit > 9) {
                continue;
            }
            int left = (int) (whiteDigitWidth * digit);
            sourceRect.set(left, 0, (int) (left + whiteDigitWidth), (int) whiteDigitHeight);
            destRect.set(x, sy, x + 17, sy + 24);
            activity.getWrcConfig().drawBitmapRect(whiteDigits, sourceRect, destRect, canvas, paint);
            x += 17;
        }
        activity.getWrcConfig().drawBitmap(whiteDigitsWithSuffix, x, sy, canvas, paint);
    }

    /**
     * 绘制小号数字
     *
     * @param score   绘制的数字
     */
    public final void drawSmallNumber(int score, Canvas canvas, Paint paint) {
        String str = String.valueOf(score);
        int len = str.length();
        // Centered on x 712 within y 14 to 35; for example, 120 gives x = 712 - 36/2 = 694.
        int x = 712 - len * 12 / 2;
        for (int i = 0; i < len; i++) {
            char ch = str.charAt(i);
            int digit = ch - 48;
            if (digit > 9) {
                continue;
            }
            int left = (int) (smallDigitWidth * digit);
            sourceRect.set(left, 0, (int) (left + smallDigitWidth), (int) smallDigitHeight);
            destRect.set(x, 14, x + 12, 35);
            activity.getWrcConfig().drawBitmapRect(smallDigits, sourceRect, destRect, canvas, paint);
            x += 12;
        }
    }

    /**
     *
     * @param score     绘制的数字
     * @param sx        x摆放的坐标位置
     * @param sy        y摆放的坐标位置
     * @param canvas    在这个容器上绘制
     * @param paint     画笔
     */
    public final void drawBadgeNumber(int score, int sx, int sy, Canvas canvas, Paint paint) {
        String str = String.valueOf(score);
        int len = str.length();

        // The prefix is drawn at sx, and the digits start 15 units to its right with no centering.
        activity.getWrcConfig().drawBitmap(badgePrefix, sx, sy, canvas, paint);
        int x = sx + 15;
        for (int i = 0; i < len; i++) {
            char ch = str.charAt(i);
            int digit = ch - 48;
            if (digit > 9) {
                continue;
            }
            int left = (int) (badgeDigitWidth * digit);
            sourceRect.set(left, 0, (int) (left + badgeDigitWidth), (int) badgeDigitHeight);
            destRect.set(x, sy, x + 18, sy + 28);
            activity.getWrcConfig().drawBitmapRect(badgeDigits, sourceRect, destRect, canvas, paint);
            x += 18;
        }
    }

    /**
     * This method and the three below only forward to the drawing methods above.
     */
    public final void drawDigits(int timeSeconds, Canvas canvas, Paint paint) {
        drawTimer(timeSeconds, canvas, paint);
    }

    public final void drawAmount(int score, int sx, int sy, Canvas canvas, Paint paint) {
        drawScore(score, sx, sy, canvas, paint);
    }

    public final void drawCount(int score, int sx, int sy, Canvas canvas, Paint paint) {
        drawWhiteScore(score, sx, sy, canvas, paint);
    }

    public final void drawChip(int score, int sx, int sy, Canvas canvas, Paint paint) {
        drawBadgeNumber(score, sx, sy, canvas, paint);
    }
}
