/*
 * Shows the banker badge in three phases. start() sets a 0.5× transform and enters phase 1.
 * update() then grows the badge to 1× over 15 frames, holds it for 80 frames and fades it over 15
 * before calling stop(). draw() paints the form for the current phase, and both methods return
 * early while the badge is not visible.
 */
package com.evteza.GoldenFlower.wanren;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import com.evteza.GoldenFlower.game.ScreenScaler;
import com.kldyj.dz.R;

/**
 * 坐庄标志徽章。
 * 动画流程：缩放出现 → 停留展示 → 淡出消失。
 */
public final class SeatBadge {

    /** 徽章相位 */
    private final int phaseScale = 1;   // 缩放出现
    /**
     * update() and draw() switch on the literals 1–3, which must stay equal to these.
     */
    private final int phaseHold = 2;    // 停留展示
    private final int phaseFade = 3;    // 淡出消失

    /** 动画帧数 */
    private final int scaleFrames = 15; // 缩放入场帧数
    private final int holdFrames = 80;  // 停留帧数
    private final int fadeFrames = 15;  // 淡出帧数

    private WrcActivity activity;
    private Bitmap badgeBitmap;
    private Matrix transform;
    private int phase;
    private int frame;
    private int alpha;
    private boolean visible;

    public SeatBadge(WrcActivity activity) {
        this.activity = activity;
        transform = new Matrix();
        badgeBitmap = activity.loadBitmap(R.drawable.wrc_zuozhuang);
        phase = 0;
    }

    /** 根据当前帧更新缩放变换（0.5x → 1x） */
    private void updateScale() {
        transform.reset();
        // Frame 0 gives 0.5 and frame 15 gives 1.0.
        float scale = ((float) frame / (float) scaleFrames) / 2.0F + 0.5F;
        transform.setScale(scale, scale);
        // The offset keeps bitmap point (154,45) fixed: at scale 0.5 the offset is (322, 217.5),
        // and at 1.0 it is exactly (245,195). That is the hold position, so phase 2 starts without
        // a jump.
        transform.postTranslate(
                ScreenScaler.scaleX((float) (int) (245.0F + 154.0F * (1.0F - scale))),
                ScreenScaler.scaleY((int) (195.0F + 45.0F * (1.0F - scale))));
    }

    /**
     * 启动徽章动画。
     */
    public final void start() {
        frame = 0;
        // Computes the first matrix so that draw() is valid before the first update().
        updateScale();
        phase = 1;
        visible = true;
    }

    /**
     * 绘制当前帧。
     */
    public final void draw(Canvas canvas, Paint paint) {
        if (!visible) return;

        switch (phase) {
            case 1:
                // 缩放相位：绘制缩放后的徽章
                canvas.drawBitmap(badgeBitmap, transform, paint);
                break;
            case 2:
                // 停留相位：原始大小绘制
                activity.getWrcConfig().drawBitmap(badgeBitmap, 245.0F, 195.0F, canvas, paint);
                break;
            case 3:
                // 淡出相位：带透明度绘制
                paint.setAlpha(alpha);
                activity.getWrcConfig().drawBitmap(badgeBitmap, 245.0F, 195.0F, canvas, paint);
                // Restores full alpha on the caller's Paint.
                paint.setAlpha(255);
                break;
            default:
                break;
        }
    }

    /** 停止徽章显示 */
    public final void stop() {
        visible = false;
        phase = 0;
        frame = 0;
    }

    /** 每帧更新：推进动画 */
    public final void update() {
        if (!visible) return;

        switch (phase) {
            case 1:
                // 缩放相位
                if (frame < scaleFrames) {
                    frame++;
                    updateScale();
                } else {
                    frame = 0;
                    phase = 2;
                }
                break;
            case 2:
                // 停留相位
                if (frame < holdFrames) {
                    frame++;
                } else {
                    frame = 0;
                    // The fade starts from full opacity.
                    alpha = 255;
                    phase = 3;
                }
                break;
            case 3:
                // 淡出相位
                if (frame < fadeFrames) {
                    frame++;
                    // Frame 5 gives 170 and frame 15 gives 0; the next call then runs stop().
                    alpha = ((fadeFrames - frame) * 255) / fadeFrames;
                } else {
                    stop();
                }
                break;
            default:
                break;
        }
    }
}
