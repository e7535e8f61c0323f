/*
 * Draws a white hint text at (172,95) while visible. start() picks the first of the three dotted
 * strings at full alpha, draw() paints it, and stop() hides it.
 */
package com.evteza.GoldenFlower.wanren;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.evteza.GoldenFlower.game.ScreenScaler;

/**
 * "等待玩家上庄..." 文字提示。
 */
public final class WaitingHint {

    private final int frameCount = 40;
    /** 点数不同的三种提示文字 */
    private final String[] dotTexts = new String[]{"等待玩家上庄.", "等待玩家上庄..", "等待玩家上庄..."};
    private WrcActivity activity;
    private boolean visible;
    private String text;
    /** 渐变计数器 */
    private int fadeStep;
    /** 当前 alpha 值（0-255） */
    private int alpha;
    /** 是否绘制文字 */
    private boolean pulsing;

    public WaitingHint(WrcActivity activity) {
        this.activity = activity;
        visible = false;
    }

    /** 启动等待提示 */
    public final void start() {
        fadeStep = 0;
        text = dotTexts[0];
        alpha = 255;
        pulsing = true;
        visible = true;
    }

    /** 绘制等待提示文字 */
    public final void draw(Canvas canvas, Paint paint) {
        if (!visible || !pulsing) return;

        paint.setTextSize(ScreenScaler.scaleX(18));
        // −1 is opaque white as an ARGB int. setColor also sets alpha, so setAlpha has to come
        // after it.
        paint.setColor(-1);
        paint.setAlpha(alpha);

        activity.getWrcConfig().drawText(text, 172.0F, 95.0F, canvas, paint);

        // Only alpha is restored, so the text size and colour remain changed on the caller's
        // Paint.
        paint.setAlpha(255);
    }

    /** 停止等待提示 */
    public final void stop() {
        visible = false;
    }
}
