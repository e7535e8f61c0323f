/*
 * Sends a random number of paper sprites, 5 to 12, in from the screen edges one after another,
 * then hands over to the reward view. start() stops all twelve ChipFlyAnimation slots, picks the
 * count and launches the first sprite. Each update() advances every slot and, every 46 calls, has
 * spawnNext() launch the next sprite from an edge one step away from the last one. Once all have
 * launched and none is still moving, the swarm hides itself and calls getRewardView().show().
 */
package com.evteza.GoldenFlower.wanren;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.Random;

/**
 * 纸片飞散动画。纸片从屏幕四边随机位置依次出现。
 * 用于红包提示的大奖效果。
 */
public final class FlyingCardSwarm {

    /** 牌的总数上限 */
    private final int cardCount = 12;
    /** 动画帧计数 */
    private int frame;
    private WrcActivity activity;
    private boolean visible;
    /** 当前生成的牌索引 */
    private int spawnIndex;
    private ChipFlyAnimation[] cards;
    private Bitmap[] cardBitmaps;
    /** 当前生成位置的 X */
    private int spawnX;
    /** 当前生成位置的 Y */
    private int spawnY;
    /** 当前出现的边缘（0=左 1=上 2=右 3=下） */
    private int edge;
    /** 实际本轮要生成的牌总数 */
    private int cardTotal;
    /** 是否已生成完毕所有牌 */
    private boolean allSpawned;

    public FlyingCardSwarm(WrcActivity activity, Bitmap[] bitmaps) {
        this.activity = activity;
        this.cardBitmaps = bitmaps;
        cards = new ChipFlyAnimation[cardCount];
        int bitmapIndex = 0;
        // Needs at least six bitmaps, which the slots reuse in order 0–5, 0–5.
        for (int i = 0; i < cardCount; i++) {
            if (bitmapIndex >= 6) bitmapIndex = 0;
            cards[i] = new ChipFlyAnimation(activity, cardBitmaps[bitmapIndex]);
            bitmapIndex++;
        }
    }

    /** 生成下一张飞牌 */
    private void spawnNext() {
        if (allSpawned) {
            // 所有牌都已生成，检查是否还有仍在运动的
            int activeCount = 0;
            // Only the first cardTotal slots were started this round, so only those are checked.
            for (int i = 0; i < cardTotal; i++) {
                if (cards[i].isMoving()) activeCount++;
            }
            if (activeCount == 0) {
                // 全部飞完，结束动画
                visible = false;
                activity.getGameTable().getRewardView().show();
            }
        } else {
            // 随机切换出现的边缘
            int rand = new Random().nextInt(800);
            // Odd values move to the next edge and even values to the previous one. For example,
            // rand 517 with edge 3 wraps to edge 0 and spawns at (0, 217).
            if (rand % 2 == 1) {
                edge++;
                if (edge > 3) edge = 0;
            } else {
                edge--;
                if (edge < 0) edge = 3;
            }

            // 根据边缘方向计算起始坐标
            switch (edge) {
                case 0:
                    spawnX = 0;
                    spawnY = rand % 300;
                    break;
                case 1:
                    spawnY = 0;
                    spawnX = rand;
                    break;
                case 2:
                    spawnX = 800;
                    spawnY = rand % 380;
                    break;
                case 3:
                    spawnY = 480;
                    // The bottom edge spawns in x 250–799.
                    spawnX = rand % 550 + 250;
                    break;
            }

            cards[spawnIndex].start(spawnX, spawnY);

            // spawnIndex reaches cardTotal − 1 on the last launch, so exactly cardTotal cards
            // start.
            if (spawnIndex < cardTotal - 1) {
                spawnIndex++;
            } else {
                allSpawned = true;
            }
        }
    }

    /** 开始散牌动画 */
    public final void start() {
        allSpawned = false;
        for (int i = 0; i < cardCount; i++) {
            cards[i].stop();
        }
        cardTotal = new Random().nextInt(8) + 5;
        edge = cardTotal % 4;
        spawnIndex = 0;
        spawnNext();
        visible = true;
    }

    /** 绘制所有飞行中的牌 */
    public final void draw(Canvas canvas, Paint paint) {
        if (!visible) return;
        for (int i = 0; i < cardCount; i++) {
            cards[i].draw(canvas, paint);
        }
    }

    /** 推进动画 */
    public final void update() {
        if (!visible) return;
        // A spawn happens on the call after frame reaches 45, which is once every 46 calls.
        if (frame < 45) {
            frame++;
        } else {
            frame = 0;
            spawnNext();
        }
        for (int i = 0; i < cardCount; i++) {
            cards[i].update();
        }
    }
}
