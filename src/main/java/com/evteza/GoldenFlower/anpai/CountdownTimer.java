/*
 * Tick-driven keepalive. After start sends a heartbeat, every sixteenth tick sends another. On the
 * 61st tick without a reset, and on every tick after it, the activity exits the room with code 4.
 */
package com.evteza.GoldenFlower.anpai;

public final class CountdownTimer {
    private int remaining;        // 距下次刷新的剩余次数
    private int elapsed;          // 已运行次数计数
    private boolean started;      // 定时器是否启动
    private ApActivity activity;

    public CountdownTimer( ApActivity activity ) {
        started = false;
        this.activity = activity;
        started = false;
    }

    // 开始计时
    public final void start() {
        // Repeated calls are ignored once started; nothing in this class sets started back to
        // false.
        if ( started ) {return;}
        started = true;
        activity.getTable().getNetHandler().sendHeartbeat();
        remaining = 15;
        elapsed = 0;
    }

    // 每次调用滴答一次
    public final void tick() {
        if ( !started ) {return;}
        // 递减计数器，到0时刷新
        if ( remaining > 0 ) {
            remaining--;
        }
        else {
            if ( activity.getTable().getNetHandler() != null ) {
                activity.getTable().getNetHandler().sendHeartbeat();
            }
            remaining = 15;
        }
        // 超过60次后退出房间
        if ( elapsed < 60 ) {
            elapsed++;
        }
        else {
            activity.exitRoom( 4 );
        }
    }

    // 重置已运行计数
    public final void reset() {
        // Only the exit count is cleared; the heartbeat countdown keeps its position.
        elapsed = 0;
    }
}
