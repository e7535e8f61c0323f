/*
 * Runs a background loop that keeps the SocketMessageManager connection alive and drains its
 * outgoing queue. On each pass, about every 100 ms, it retries the connection when the connection
 * is down and the manager is not stopped. Then, if the network is available, the connection is
 * open and a session id exists, it queues a heartbeat at most every 15 minutes and sends at most
 * one queued message. start and stop change the shared running and paused flags under the object
 * lock, and run reads them under the same lock at the top of each pass.
 */
package com.evteza.GoldenFlower.com;

import com.evteza.GoldenFlower.GoldenFUtils;
import com.evteza.GoldenFlower.c.AppConfig;
import com.evteza.GoldenFlower.c.Logger2;
import com.evteza.net.NetStatus;
import com.evteza.c.a.SocketMessageManager;

/**
 * 长连接心跳线程
 */
public final class HeartbeatThread implements Runnable {
    private Thread worker;

    private boolean running = false;

    private boolean paused = false;

    /**
     * Time in ms of the last queued heartbeat; starting at 0 makes the first eligible pass send
     * one at once.
     */
    private long lastHeartbeat = 0L;

    /**
     * Time in ms of the last connect call that returned normally; starting at 0 lets the first
     * attempt happen immediately.
     */
    private long lastConnect = 0L;

    private synchronized boolean isRunning() {
        return this.running;
    }

    private synchronized boolean isPaused() {
        return this.paused;
    }

    /**
     * 线程名：
     * 
     * @param name
     */
    public HeartbeatThread(final String name) {
        this.worker = new Thread(this, name);

    }

    /**
     * start Heartbeat Thread
     */
    public synchronized void start() {
        // The running check keeps start from calling Thread.start a second time while running,
        // which Java forbids.
        if (!isRunning()) {
            this.running = true;
            this.worker.start();
        }
    }

    /**
     * stop Heartbeat Thread
     */
    public synchronized void stop() {
        if (isRunning()) {
            // Wakes a run loop blocked in wait so it can see running turn false and leave.
            if (isPaused()) {
                this.paused = false;
                notifyAll();
            }
            this.running = false;
        }

    }

    @Override
    public void run() {
        while (true) {
            try {
                synchronized (this) {
                    if (!isRunning()) {
                        break;
                    }
                    // wait releases the lock until notifyAll from stop; the loop then finishes
                    // this pass and exits at the next running check.
                    if (isPaused()) {
                        wait();
                    }
                }
                Thread.sleep(100);

                if (!SocketMessageManager.getInstance().getConnection().isConnected()
                        && !SocketMessageManager.getInstance().isStopped()) {
                    try {
                        // Reconnects at most every 10000 ms; if connect throws, lastConnect is not
                        // updated, so the next try comes on the next pass about 100 ms later.
                        if (System.currentTimeMillis() - lastConnect >= 10000) {
                            GoldenFUtils.DebugLog("web connect thread! java connect !");
                            GoldenFUtils.DebugLog(AppConfig.getConfigValue("network.md.host"));
                            GoldenFUtils.DebugLog(AppConfig.getConfigValue("network.md.port"));
                            SocketMessageManager
                                .getInstance()
                                .getConnection()
                                .connect(AppConfig.getConfigValue("network.md.host"),
                                    AppConfig.getInt("network.md.port"));
                            lastConnect = System.currentTimeMillis();

                        }
                    } catch (final Exception e) {
                        Logger2.error("heartbeat", e.toString());
                    }
                }
                // 网络可用且连接已打开时发送心跳和排队的消息
                NetStatus.getInstance();
                if (NetStatus.isAvailable() && SocketMessageManager.getInstance().isOpened()
                        && GameApplication.getInstance().getSid() != null) {
                    // 每 15 分钟发送一次心跳
                    if (System.currentTimeMillis() - lastHeartbeat >= 1000 * 60 * 15) {
                        GoldenFUtils.DebugLog("Session heartbeat");
                        SocketMessageManager.getInstance().enqueueDecoded(
                            ("{'type':'Heartbeat','sid':'" + GameApplication.getInstance().getSid() + "'}")
                                    .getBytes());
                        lastHeartbeat = System.currentTimeMillis();
                    }

                    // Only one message is sent per pass, so with the 100 ms sleep the queue drains
                    // at about 10 messages a second at most.
                    final byte[] ab = (byte[]) SocketMessageManager.getInstance().getMessageQueue().poll();
                    if (ab != null) {
                        SocketMessageManager.getInstance().getConnection().send(ab);
                    }
                }

            } catch (final InterruptedException e) {
                e.printStackTrace();
                // Clearing running makes the loop exit at its next check.
                this.running = false;
            }

        }

    }

}
