/*
 * Keeps eight SeatAnimator objects and reuses them round robin for chips flying to seats. add() or
 * addChip() picks the next slot and starts it with a chip index derived from the bet. update() and
 * clear() advance every slot, and draw() paints them all. The placing sound plays only on the
 * first add() after construction or reset().
 */
package com.evteza.GoldenFlower.wanren;

import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.Random;

/**
 * 万人场筹码池。维护 8 个 SeatAnimator 对象，轮询复用飞向各座位的筹码动画。
 *
 * 每次有人下注时调用 add() 放入一个新的筹码动画，
 * 第一次下注时播放放置筹码音效。
 */
public final class ChipPool {

    private WrcActivity activity;
    private SeatAnimator[] items;
    private final int poolSize = 8;
    private int nextIndex;

    /** 是否已播放过放置筹码音效 */
    private boolean soundPlayed;

    public ChipPool(WrcActivity activity) {
        this.activity = activity;
        items = new SeatAnimator[8];
        for (int i = 0; i < poolSize; i++) {
            items[i] = new SeatAnimator(activity);
        }
        nextIndex = 0;
    }

    /** 重置所有动画并清除音效标志 */
    public final void reset() {
        for (int i = 0; i < poolSize; i++) {
            items[i].running = false;
        }
        nextIndex = 0;
        soundPlayed = false;
    }

    /**
     * 放置一个筹码飞向指定座位。
     *
     * @param betAmount 下注金额
     * @param seat      目标座位号
     */
    public final void add(int betAmount, int seat) {
        SeatAnimator[] arr = items;
        // nextIndex advances before it is used, so after reset() the slots run 1…7 and then 0. The
        // ninth add calls start() on the slot used eight adds earlier.
        if (nextIndex < poolSize - 1) {
            nextIndex++;
        } else {
            nextIndex = 0;
        }
        // 按金额映射到筹码图标索引
        int chipIndex = BetAreaGroup.getChipIndex(betAmount / 10000);
        arr[nextIndex].start(chipIndex, seat);
        // 第一次放筹码时播放音效
        if (!soundPlayed) {
            soundPlayed = true;
            // Picks one of sounds 6–9 at random.
            activity.getWrcController().playSound(6 + new Random().nextInt(4));
        }
    }

    /** 绘制所有飞行中的筹码 */
    public final void draw(Canvas canvas, Paint paint) {
        for (int i = 0; i < poolSize; i++) {
            items[i].draw(canvas, paint);
        }
    }

    /** 推进所有筹码动画 */
    public final void clear() {
        for (int i = 0; i < poolSize; i++) {
            items[i].update();
        }
    }

    public final void addChip(int betAmount, int seat) {
        add(betAmount, seat);
    }

    public final void update() {
        clear();
    }
}
