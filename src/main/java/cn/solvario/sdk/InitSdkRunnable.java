/*
 * Its run only starts a new thread for InitZallatorRunnable, so the network initialization never
 * runs on the posting thread.
 */
package cn.solvario.sdk;

import android.app.Activity;

class InitSdkRunnable implements Runnable {
    final SolvarioSDKManager manager;
	final Activity activity;

	InitSdkRunnable(SolvarioSDKManager m, Activity a) {
		manager = m;
		activity = a;
	}

	public void run() {
		// 启动一个线程执行初始化
		Thread thread2 = new Thread(new InitZallatorRunnable(this));
		thread2.start();
	}
}
