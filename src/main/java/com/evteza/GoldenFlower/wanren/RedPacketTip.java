/*
 * Plays the red-packet reward animation as a state machine that advance() (or update()) drives and
 * draw() renders; both do nothing while visible is false. start() sets up the matrix and enters
 * phase 1. Each phase counts frame up to its length, then resets frame, computes the next phase's
 * transform and moves on. The 32 paper sprites start when phase 1 ends and move during phases 2–5.
 * Ordinary wins end with reset() after phase 5; big wins wait 101 calls and then pass their frames
 * to the FlyingCardSwarm until reset() or show().
 */
package com.evteza.GoldenFlower.wanren;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import com.evteza.GoldenFlower.game.ScreenScaler;
import com.kldyj.dz.R;

import java.util.Random;

/**
 * 红包奖励提示动画。展示红包弹出效果，伴随散落纸屑，大奖时另有纸片从屏幕边缘飞出。
 *
 * 动画流程：
 * 1. phase=1 红包入场（旋转并从 2x 缩小到 1x）
 * 2. phase=2 放大的残影淡出，纸屑散开
 * 3. phase=3 停留展示，纸屑继续飞散
 * 4. phase=4 略微放大
 * 5. phase=5 缩小并淡出
 * 6. phase=6 停留等待（仅大奖）
 * 7. phase=7 纸片飞散动画（仅大奖）
 */
public final class RedPacketTip {

    // ── 动画参数常量 ──
    private final int cornerFrames = 10;
    private final int spinStep = 18;
    private final int particleCount = 32;

    /** 纸屑初始位置 X 坐标 */
    private final int[] particleX = new int[]{
        361, 365, 367, 366, 373, 383, 389, 407,
        417, 427, 429, 426, 421, 409, 397, 385,
        374, 376, 387, 403, 418, 413, 406, 389,
        375, 405, 388, 408, 375, 380, 371, 370
    };
    /** 纸屑初始位置 Y 坐标 */
    private final int[] particleY = new int[]{
        221, 234, 213, 204, 198, 193, 185, 189,
        196, 208, 223, 237, 246, 255, 257, 253,
        243, 216, 204, 202, 212, 229, 241, 239,
        229, 213, 231, 223, 189, 207, 224, 221
    };

    /** 相位 */
    private final int phaseOpen = 1;      // 红包入场
    /**
     * advance() switches on these names but draw() uses the literals 1–7, so the two must stay
     * equal.
     */
    private final int phaseSpin = 2;      // 放大淡出
    private final int phaseBounce = 3;    // 停留
    private final int phaseHold = 4;      // 略微放大
    private final int phaseSettle = 5;    // 缩小淡出
    private final int phaseShortHold = 6; // 短停留（大奖）
    private final int phaseShrink = 7;    // 纸片飞散（大奖）

    /** 动画帧参数 */
    private final int hongbaoFrames = 18; // 红包入场帧数
    private final int fadeFrames = 25;    // 淡出帧数
    private final int tailFrames = 40;    // 尾帧停留
    private final int flipStep = 6;       // 阶段4帧数
    private final int shrinkStep = 8;     // 阶段5帧数
    private final int finalHold = 100;    // 最终停留帧数

    // ── 状态 ──
    private WrcActivity activity;
    private boolean visible;
    private int frame;
    private int phase;
    private Bitmap tipBitmap;
    /** 当前旋转角度 */
    private int rotation;
    /** 是否为大奖 */
    private boolean bigWin;
    private boolean started;
    /** 红包缩放/位移变换矩阵 */
    private Matrix transform;
    /** 纸屑碎片精灵 */
    private MovingSprite[] papers;
    private Bitmap[] paperBitmaps;
    /** 大奖纸片飞散动画 */
    private FlyingCardSwarm sparkles;
    /**
     * Cooldown for start(): it is set to 10 and counted down by tick().
     */
    private int holdFrames;

    public RedPacketTip(WrcActivity activity) {
        this.activity = activity;
        tipBitmap = activity.loadBitmap(R.drawable.wrc_tip_hongbao);

        // 加载 6 种纸屑图片
        paperBitmaps = new Bitmap[6];
        for (int i = 0; i < 6; i++) {
            // Relies on the six drawable ids being consecutive from slot_star_0.
            paperBitmaps[i] = activity.loadBitmap(R.drawable.slot_star_0 + i);
        }

        // 创建纸屑精灵（循环使用 6 种位图）
        papers = new MovingSprite[32];
        int bitmapIndex = 0;
        for (int i = 0; i < 32; i++) {
            // Sprite i uses bitmap i % 6, and particleX and particleY are paired by index, so each
            // needs 32 entries.
            if (bitmapIndex >= 6) bitmapIndex = 0;
            papers[i] = new MovingSprite(activity, paperBitmaps[bitmapIndex], particleX[i], particleY[i]);
            bitmapIndex++;
        }

        // 创建大奖纸片飞散动画
        sparkles = new FlyingCardSwarm(activity, paperBitmaps);
        transform = new Matrix();
    }

    // ── 辅助方法 ──

    /** 画所有纸屑精灵 */
    private void drawPapers(Canvas canvas, Paint paint) {
        for (int i = 0; i < 32; i++) {
            papers[i].draw(canvas, paint);
        }
    }

    /** 阶段1：旋转 + 等比缩小 */
    private void applySpin() {
        // 等比缩小（从 2x 缩到 1x），同时旋转 18 度/帧
        float scale = (spinStep - frame) / (float) spinStep + 1.0F;
        // The scale is 2.0 at frame 0, 1.5 at frame 9 and about 1.06 at frame 17. This runs once
        // from start() and 17 times in phase 1, so rotation reaches 18 × 18 = 324°.
        rotation += spinStep;

        transform.reset();
        // With the next call, this rotates about point (79,134) of the bitmap. The pre-operation
        // applies before this translate, so their order matters.
        transform.setTranslate(ScreenScaler.scaleX(79.0F), ScreenScaler.scaleY(134.0F));
        transform.preRotate(rotation);
        transform.preTranslate(ScreenScaler.scaleX(-79.0F), ScreenScaler.scaleY(-134.0F));
        // The scale is about the origin, and the following offset of 330 + 79(1 − scale), 105 +
        // 134(1 − scale) compensates for it. For example, scale 2 gives (251, −29).
        transform.postScale(scale, scale);
        // 平移到 (330,105) 附近，使缩放以图片中心为基准
        transform.postTranslate(ScreenScaler.scaleX((float) (int) (330.0F + 79.0F * (1.0F - scale))),
                ScreenScaler.scaleY((int) (105.0F + 134.0F * (1.0F - scale))));
    }

    /** 阶段2：放大（1x → 1.5x） */
    private void scaleUp() {
        transform.reset();
        // Frame 25 gives 1 + 0.5 = 1.5.
        float scale = 1.0F + (frame / (float) fadeFrames) / 2.0F;
        transform.setScale(scale, scale);
        transform.postTranslate(ScreenScaler.scaleX((float) (int) (325.0F + 79.0F * (1.0F - scale))),
                ScreenScaler.scaleY((int) (105.0F + 134.0F * (1.0F - scale))));
    }

    /** 阶段4：略微放大 */
    private void scaleMid() {
        transform.reset();
        // Frame 6 gives 1 + 1/6 ≈ 1.17.
        float scale = 1.0F + (frame / (float) flipStep) / (float) flipStep;
        transform.setScale(scale, scale);
        transform.postTranslate(ScreenScaler.scaleX((float) (int) (330.0F + 79.0F * (1.0F - scale))),
                ScreenScaler.scaleY((int) (105.0F + 134.0F * (1.0F - scale))));
    }

    /** 阶段5：缩小（1x → 0.5x） */
    private void scaleDown() {
        transform.reset();
        // Frame 0 gives 1.0, frame 4 gives 0.75 and frame 8 gives 0.5.
        float scale = ((shrinkStep - frame) / (float) shrinkStep) / 2.0F + 0.5F;
        transform.setScale(scale, scale);
        transform.postTranslate(ScreenScaler.scaleX((float) (int) (330.0F + 79.0F * (1.0F - scale))),
                ScreenScaler.scaleY((int) (105.0F + 134.0F * (1.0F - scale))));
    }

    /** 更新所有纸屑精灵的位置 */
    private void updatePapers() {
        for (int i = 0; i < 32; i++) {
            papers[i].update();
        }
    }

    // ── 公共 API ──

    /** 重置提示状态 */
    public final void reset() {
        frame = 0;
        visible = false;
    }

    /** 绘制提示和纸屑 */
    public final void draw(Canvas canvas, Paint paint) {
        if (!visible) return;

        // Phase 6 has no case, so nothing is drawn during the big-win hold.
        switch (phase) {
            case 1:
                // 阶段1：红包入场，绘制变换后的红包图片
                canvas.drawBitmap(tipBitmap, transform, paint);
                break;

            case 2:
                // 阶段2：原图 + 放大淡出的残影，纸屑开始散开
                activity.getWrcConfig().drawBitmap(tipBitmap, 330.0F, 105.0F, canvas, paint);
                // The ghost's alpha falls from 255 at frame 0 to 0 at frame 25. It is reset to 255
                // before the papers are drawn.
                paint.setAlpha(((fadeFrames - frame) * 255) / fadeFrames);
                canvas.drawBitmap(tipBitmap, transform, paint);
                paint.setAlpha(255);
                drawPapers(canvas, paint);
                break;

            case 3:
                // 阶段3：静止停留，纸屑飞散
                activity.getWrcConfig().drawBitmap(tipBitmap, 330.0F, 105.0F, canvas, paint);
                drawPapers(canvas, paint);
                break;

            case 4:
                // 阶段4：放大显示
                canvas.drawBitmap(tipBitmap, transform, paint);
                drawPapers(canvas, paint);
                break;

            case 5:
                // 阶段5：淡出消失
                paint.setAlpha(((shrinkStep - frame) * 255) / shrinkStep);
                canvas.drawBitmap(tipBitmap, transform, paint);
                drawPapers(canvas, paint);
                paint.setAlpha(255);
                break;

            case 7:
                // 阶段7：纸片飞散
                sparkles.draw(canvas, paint);
                break;

            default:
                break;
        }
    }

    /**
     * 开始动画。
     *
     * @param isBigWin 是否大奖（触发额外的纸片飞散动画）
     */
    public final void start(boolean isBigWin) {
        // Calls during the cooldown are ignored. visible is not checked, so a call after the
        // cooldown restarts a running animation.
        if (started) return;

        frame = 0;
        rotation = 0;
        // Builds the first matrix so that draw() has a valid phase-1 transform before advance()
        // runs.
        applySpin();
        phase = phaseOpen;
        bigWin = isBigWin;
        visible = true;

        // 播放红包音效
        activity.getWrcController().playSound(6 + new Random().nextInt(4));

        // start() is accepted again only after 11 tick() calls: ten decrements, then the call that
        // clears started.
        holdFrames = 10;
        started = true;
    }

    /** 冷却计数，防止短时间内重复触发 */
    public final void tick() {
        if (!started) return;
        if (holdFrames > 0) {
            holdFrames--;
        } else {
            started = false;
        }
    }

    /** 驱动动画推进 */
    public final void advance() {
        if (!visible) return;

        switch (phase) {
            case phaseOpen:  // 阶段1：旋转缩小
                // Runs frames 1–17, and the transition happens on the 18th call.
                if (frame < hongbaoFrames - 1) {
                    frame++;
                    applySpin();
                } else {
                    frame = 0;
                    // Computes the phase-2 transform now so that its first draw matches frame 0.
                    scaleUp();
                    for (int i = 0; i < papers.length; i++) {
                        papers[i].start();
                    }
                    phase = phaseSpin;
                }
                break;

            case phaseSpin:  // 阶段2：放大并散开纸屑
                if (frame < fadeFrames) {
                    frame++;
                    scaleUp();
                    updatePapers();
                } else {
                    frame = 0;
                    phase = phaseBounce;
                }
                break;

            case phaseBounce:  // 阶段3：停留
                if (frame < tailFrames) {
                    frame++;
                    updatePapers();
                } else {
                    frame = 0;
                    scaleMid();
                    phase = phaseHold;
                }
                break;

            case phaseHold:  // 阶段4：略微放大
                if (frame < flipStep) {
                    frame++;
                    scaleMid();
                    updatePapers();
                } else {
                    frame = 0;
                    scaleDown();
                    phase = phaseSettle;
                }
                break;

            case phaseSettle:  // 阶段5：缩小消失
                if (frame < shrinkStep) {
                    frame++;
                    scaleDown();
                    updatePapers();
                } else {
                    // 播放消失音效
                    activity.getWrcController().playSound(10);
                    if (bigWin) {
                        frame = 0;
                        phase = phaseShortHold;
                    } else {
                        // Hides the tip. phase stays 5, but draw() and advance() return early.
                        reset();
                    }
                }
                break;

            case phaseShortHold:  // 阶段6：停留（大奖）
                if (frame < finalHold) {
                    frame++;
                } else {
                    // Fires on the call after frame reaches 100.
                    sparkles.start();
                    phase = phaseShrink;
                }
                break;

            case phaseShrink:  // 阶段7：纸片飞散
                // Stays here until reset() or show(). Once the swarm hides itself, its draw and
                // update return straight away.
                sparkles.update();
                break;

            default:
                break;
        }
    }

    public final void update() {
        advance();
    }

    public final void show() {
        // Same as reset(), and leaves the start() cooldown untouched.
        reset();
    }
}
