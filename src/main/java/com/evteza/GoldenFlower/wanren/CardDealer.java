/*
 * Runs the dealing animation as a frame-driven state machine. start() clears the state and enters
 * phase 1, each step() or update() call advances one frame, and draw() renders the current state.
 * Phases 1 and 4 grow and shrink the deck image at (464,45) by moving dropOffset. Phases 2 and 3
 * fly one card every 13 frames from the deck to seats 0–4 in turn, and tell the seat view to take
 * each card when it lands. When phase 4 ends, the animation stops and runs the callback given to
 * start().
 */
package com.evteza.GoldenFlower.wanren;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;

import com.evteza.GoldenFlower.game.Callback;
import com.evteza.GoldenFlower.game.ScreenScaler;
import com.kldyj.dz.R;

/**
 * 万人场发牌动画。
 * 动画流程：
 * 1. phase=1 牌堆逐渐展开
 * 2. phase=2 逐张发牌到各座位（使用座位的牌图）
 * 3. phase=3 逐张发牌到各座位（使用牌背）
 * 4. phase=4 牌堆逐渐收起，结束后回调
 */
public final class CardDealer {

    private WrcActivity activity;
    /**
     * Gates both step() and draw(). It is set by start() and cleared by reset() or by the end of
     * phase 4.
     */
    private boolean running;
    private Bitmap cardBack;
    private Bitmap tableBack;

    /** 动画相位 */
    private int phase;
    /** 每座位已发的牌数 */
    private int[] dealtCounts = new int[]{0, 0, 0, 0, 0};
    /** 当前正在发向的座位 */
    private int seat;
    /** 是否绘制飞行中的牌 */
    private boolean faceShown;
    /** 每张牌的宽度 */
    private int cardWidth = 72;
    /** 每张牌的高度 */
    private int cardHeight = 56;
    /** 帧计数 */
    private int frame = 0;
    /** 目标帧数 */
    private int frameTarget = 0;
    /** 动画插值进度 0-12 */
    private int progress;
    /** 飞行中牌的变换矩阵 */
    private Matrix transform;
    /** 牌堆图的源区域 */
    private Rect targetRect;
    /** 牌堆图的绘制区域 */
    private Rect cardRect;
    /** 控制 Y 偏移量（牌堆展开 / 收起） */
    private int dropOffset;
    /** 当前旋转到的角度 */
    private float angle;
    /**
     * Runs once when phase 4 completes. It may be null, which the end of step() checks for.
     */
    private Callback callback;

    public CardDealer(WrcActivity activity) {
        this.activity = activity;
        cardBack = activity.loadBitmap(R.drawable.wrc_poker_back_0);
        tableBack = activity.loadBitmap(R.drawable.wrc_poker_back_1);
        // Starting at the full card height leaves the deck with zero visible height until phase 1
        // lowers dropOffset.
        dropOffset = cardHeight;
        transform = new Matrix();
        targetRect = new Rect();
        targetRect.set(0, 0, (int) ScreenScaler.scaleX((float) cardWidth),
                (int) ScreenScaler.scaleY(cardHeight));
        cardRect = new Rect();
        dealtCounts = new int[5];
    }

    // ── 辅助方法 ──

    /** 获取下一个座位（0→1→2→3→4→0） */
    private static int nextSeat(int current) {
        // Seat 4 wraps to 0, so five landings in a row visit every seat once.
        return current < 4 ? current + 1 : 0;
    }

    /** 根据当前进度更新飞行中牌的变换（从牌堆飞向目标座位） */
    private void updateTransform() {
        // progress is 1–12 whenever this runs, because 0 is the landing frame. lerp therefore
        // stays between 1/13 and 12/13, and the card never reaches its final pose while it is
        // shown.
        float lerp = (float) progress / 13.0F;

        // 目标座位坐标（从牌堆 464,45 线性插值到座位位置，叠加该座位已有的牌数偏移）
        int targetX = (int) ((CardTable.seatX[seat] + dealtCounts[seat] * 15 - 464) * lerp) + 464;
        int targetY = (int) ((CardTable.seatY[seat] - 45) * lerp) + 45;

        // 旋转角度（-90° → 0°）
        angle = -90.0F * (1.0F - lerp);

        // 构建变换矩阵：先移到枢轴点 → 旋转 → 移回 → 平移到最终位置
        transform.reset();
        // With the next two calls, this rotates the card about its point (28,36) rather than its
        // corner. The pre-operations apply before this translate, so the order of the three lines
        // matters.
        transform.setTranslate(ScreenScaler.scaleX(28.0F), ScreenScaler.scaleY(36.0F));
        transform.preRotate(angle);
        transform.preTranslate(ScreenScaler.scaleX(-28.0F), ScreenScaler.scaleY(-36.0F));
        transform.postTranslate(ScreenScaler.scaleX((float) targetX), ScreenScaler.scaleY(targetY));
    }

    /** 重置动画状态 */
    public final void reset() {
        frame = 0;
        running = false;
    }

    /** 绘制牌堆和飞行中的牌 */
    public final void draw(Canvas canvas, Paint paint) {
        if (!running) return;

        // 绘制牌堆
        activity.getWrcConfig().drawBitmapRect(tableBack, targetRect, cardRect, canvas, paint);

        // faceShown is false on landing frames, so a card that has just been handed to its seat is
        // not also drawn in flight.
        if (!faceShown) return;

        if (phase == 2) {
            // 阶段2：绘制该座位的牌图
            Bitmap frontFace = activity.getGameTable().getSeatViews().getSeat(seat).getCardBitmap();
            canvas.drawBitmap(frontFace, transform, paint);
        } else if (phase == 3) {
            // 阶段3：绘制牌背
            canvas.drawBitmap(cardBack, transform, paint);
        }
    }

    // ── 发牌流程 ──

    /** 开始发牌动画 */
    public final void start(Callback callback) {
        frame = 0;
        // 65 frames = 5 seats × 13 frames, which is one face card per seat.
        frameTarget = 65;
        seat = 0;
        for (int i = 0; i < 5; i++) {
            dealtCounts[i] = 0;
        }
        phase = 1;
        this.callback = callback;
        running = true;
    }

    /** 每帧推进动画 */
    public final void step() {
        if (!running) return;

        switch (phase) {
            case 1:
                // 阶段1：牌堆逐渐展开，耗时 20 帧
                if (frame < 20) {
                    frame++;
                    // With cardHeight 56, frame 10 gives 56 − 28 = 28, so half the deck shows.
                    // Frame 20 gives 0, which shows the full deck.
                    dropOffset = cardHeight - cardHeight * frame / 20;
                    targetRect.set(0, dropOffset, targetRect.right, targetRect.bottom);
                    cardRect.set(464, 45, cardWidth + 464, cardHeight + 45 - dropOffset);
                } else {
                    // The switch happens on the call after frame reaches 20, so phase 1 takes 21
                    // steps.
                    phase = 2;
                    frame = 0;
                }
                break;

            case 2:
                // 阶段2：65 帧，5 个座位各发一张
                if (frame < frameTarget) {
                    frame++;
                    // Frames 13, 26, …, 65 give progress 0 and are the landing frames. Progress 1
                    // is the first frame of each new flight.
                    progress = frame % 13;

                    // 每张牌起飞时播放发牌音效
                    if (progress == 1) {
                        activity.getWrcController().playSound(1);
                    }

                    if (progress == 0) {
                        // 一张牌在该座位落定
                        activity.getGameTable().getSeatViews().getSeat(seat).dealCard(0, true);
                        dealtCounts[seat]++;
                        seat = nextSeat(seat);
                        faceShown = false;
                    } else {
                        updateTransform();
                        faceShown = true;
                    }
                } else {
                    frame = 0;
                    // 130 frames = 10 cards, which is two more rounds, so each seat ends with
                    // three cards.
                    frameTarget = 130;
                    phase = 3;
                }
                break;

            case 3:
                // 阶段3：130 帧，牌背飞入各座位
                if (frame < frameTarget) {
                    frame++;
                    progress = frame % 13;

                    if (progress == 1) {
                        activity.getWrcController().playSound(1);
                    }

                    if (progress == 0) {
                        // Takes the index from dealtCounts: 1 on the first round of this phase, 2
                        // on the second.
                        activity.getGameTable().getSeatViews().getSeat(seat).dealCard(dealtCounts[seat], false);
                        dealtCounts[seat]++;
                        seat = nextSeat(seat);
                        faceShown = false;
                    } else {
                        updateTransform();
                        faceShown = true;
                    }
                } else {
                    frame = 0;
                    phase = 4;
                }
                break;

            case 4:
                // 阶段4：牌堆逐渐收起，耗时 20 帧
                if (frame < 20) {
                    frame++;
                    dropOffset = cardHeight * frame / 20;
                    targetRect.set(0, dropOffset, targetRect.right, targetRect.bottom);
                    cardRect.set(464, 45, cardWidth + 464, cardHeight + 45 - dropOffset);
                } else {
                    phase = 0;
                    frame = 0;
                    // running is cleared before the callback runs, so the callback can call
                    // start() again without its new state being overwritten.
                    running = false;
                    if (callback != null) {
                        callback.execute();
                    }
                }
                break;

            default:
                break;
        }
    }

    public final void update() {
        step();
    }
}
