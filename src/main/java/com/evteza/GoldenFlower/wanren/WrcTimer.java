/*
 * Counts ticks for an idle timeout and a repeating hint. start shows the hint once and sets both
 * counters. Each tick while running counts hintCountdown down and idleTicks up.
 */
package com.evteza.GoldenFlower.wanren;

/**
 * 职责：倒计时计时器
 */
public final class WrcTimer {
    /** 该定时器所在的Activity. */
    private WrcActivity activity;

    /** 定时器是否开启. */
    private boolean running;

    /** 等待时间到了弹出系统提示倒记时. */
    private int hintCountdown;

    /** 等待时间. */
    private int idleTicks;

    /**
     * 初始化定时器类
     *
     * @param activity 所在的Activity.
     */
    public WrcTimer(WrcActivity activity) {
        if (activity == null || activity.isExited) {
            return;
        }
        this.activity = activity;
        running = false;
    }

    /** 开始定时器. */
    public final void start() {
        if (!running) {
            running = true;
            activity.getGameTable().getTimerHolder().showHint();
            hintCountdown = 15;
            idleTicks = 0;
        }
    }

    /** 每隔时间段触发的事件 */
    public final void tick() {
        if (running) {
            if (hintCountdown > 0) {
                // Starting from 15, the hint shows again on the sixteenth tick and the countdown
                // is reset, so the hint repeats every 16 ticks.
                hintCountdown--;
            } else {
                if (activity.getGameTable().getTimerHolder() != null) {
                    activity.getGameTable().getTimerHolder().showHint();
                }
                hintCountdown = 15;
            }
            if (idleTicks < 60) {
                idleTicks++;
            } else {
                // Once idleTicks has reached 60, every later tick calls finishWrc(4) until
                // resetIdle sets the counter back to zero.
                activity.finishWrc(4);
            }
        }
    }

    /**
     * onHeartbeat calls this, so each heartbeat restarts the idle count.
     */
    public final void resetIdle() {
        idleTicks = 0;
    }

    public final void onHeartbeat() {
        resetIdle();
    }

    public final void update() {
        tick();
    }
}
