/*
 * Runs a loop on its own thread that calls hook methods on a 100 ms tick: onTick on every pass,
 * onTenTicks every 10 ticks and onMinute every 600 ticks. Subclasses override the hooks. start,
 * stop, pause and resume switch shared flags under the object lock, and run checks those flags at
 * the top of each pass.
 */
package com.evteza.GoldenFlower.com;

import com.evteza.GoldenFlower.GoldenFUtils;

/**
 * 定时工作线程
 */
public class TimedWorker implements Runnable {
	private Thread thread;

	private String name;

	private boolean running = false;

	private boolean paused = false;
	
	private int tickCount = 0;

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
	public TimedWorker(final String name) {
		this.name = name;
		this.thread = new Thread(this, name);

	}

	/**
	 * start worker（while()）
	 */
	public synchronized void start() {
		if (!isRunning()) {
			this.running = true;
			this.thread.start();
		}
	}

	/**
	 * stop worker（while(),stop）
	 */
	public synchronized void stop() {
		if (isRunning()) {
			if (isPaused()) {
				this.paused = false;
				notifyAll();
			}
			this.running = false;
		}

	}

	/**
	 * pause 暂停worker(只是暂停 while 内的工作，下次 resume 时，会从pause 点开始执行而已）
	 */
	public synchronized void pause() {
		if (!isPaused()) {
			this.paused = true;
		}
	}

	/**
	 * resume 恢复被 pause 暂停的 worker
	 */
	public synchronized void resume() {
		if (isPaused()) {
			this.paused = false;
			notifyAll();
		}
	}

	/** 用户可在子类中改写它 */
	public void onTick() {
	}
	/** 用户可在子类中改写它 */
	public void onTenTicks() {
	}
	/** 用户可在子类中改写它 */
	public void onMinute() {
		GoldenFUtils.DebugLog(this.name + ">>" +1 + " minute !RUN!!");
	}

	@Override
	public void run() {
		while (true) {
			try {
				synchronized (this) {
					if (!isRunning()) {
						break;
					}
					// A pause takes effect only at this check, so the current pass always
					// completes first.
					if (isPaused()) {
						wait();
					}
				}

				Thread.sleep(100);
				
				tickCount++;
				if (tickCount % 10 == 0) {
					onTenTicks();
				}
				
				// At tick 600, onTenTicks runs first, then onMinute, then the count returns to 0,
				// and onTick runs last.
				if (tickCount % (60 * 10) == 0) {// 600 ticks 为 1 min
					onMinute();
					tickCount = 0;
				}

				onTick();

			} catch (final InterruptedException e) {
				e.printStackTrace();
				this.running = false;
			}
		}

		GoldenFUtils.DebugLog(this.name + ">>" + "STOP!!");

	}

}
