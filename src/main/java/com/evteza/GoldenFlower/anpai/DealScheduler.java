/*
 * Releases queued chip sprites into a ChipStack in batches over frame ticks while running is set.
 * Every tickInterval ticks one round adds pendingCount sprites and calls play(3) on the deal
 * panel. The third round flushes everything left, and either a fourth check or an empty queue
 * resets the scheduler.
 */
package com.evteza.GoldenFlower.anpai;

import java.util.ArrayList;
import java.util.Random;

public final class DealScheduler {
    private int retryCount;      // 已检查轮次
    private ArrayList cards;     // 发牌队列
    private int dealIndex;       // 当前索引
    private boolean running;     // 是否在发牌中
    private int pendingCount;    // 每轮发牌数量
    private ApActivity activity;
    private ChipStack cardTable; // 牌桌容器
    private int tickCount;       // 计时器计数
    private final int maxRounds = 8;
    private final int retryLimit = 3;  // 最大检查轮次
    private int tickInterval;    // 每隔N次tick检查进度

    public DealScheduler( ApActivity activity, ChipStack cardTable ) {
        this.activity = activity;
        this.cardTable = cardTable;
        cards = new ArrayList();
        // A random interval from 8 to 16 ticks inclusive, fixed for the scheduler's lifetime.
        tickInterval = new Random().nextInt( 9 ) + 8;
    }

    // 重置
    public final void reset() {
        cards.clear();
        running = false;
        retryCount = 0;
        pendingCount = 0;
        dealIndex = 0;
        tickCount = 0;
    }

    public final boolean isRunning() {
        return running;
    }

    // 每帧检查发牌进度
    public final void tick() {
        // 只在发牌状态下执行
        if ( !running ) {return;}
        // 每隔 tickInterval 次检查一次
        if ( tickCount % tickInterval == 0 ) {
            retryCount++;
            // 超过3轮后结束
            if ( retryCount > retryLimit ) {
                reset();
                return;
            }
            // 计算剩余待发
            int remaining = cards.size() - dealIndex;
            if ( remaining <= 0 ) {
                reset();
                return;
            }
            // 第3轮全部发完
            if ( retryCount == retryLimit || remaining < pendingCount ) {
                pendingCount = remaining;
            }
            // 发一批牌
            for ( int i = 0; i < pendingCount; i++ ) {
                cardTable.addChip( (ChipSprite)cards.get( dealIndex ) );
                dealIndex++;
            }
            activity.getDealPanel().play( 3 );
        }
        tickCount++;
    }
}
