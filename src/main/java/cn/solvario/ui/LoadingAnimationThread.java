/*
 * Drives the dot animation: every 500 ms it sends the handler an index cycling 0, 1, 2, 3, 0 and
 * stops once the Loading view is hidden or no longer visible.
 */
package cn.solvario.ui;

import android.view.View;

class LoadingAnimationThread extends Thread{
	final Loading loading;

	LoadingAnimationThread(Loading loading) {
		super();
		this.loading = loading;
	}

	@Override
	public void run() {
		int temp = 0;
		while (!loading.hidden && loading.getVisibility() == View.VISIBLE) {
			loading.handler.sendEmptyMessage(temp);
			if (temp == 3) {
				temp = 0;
			} else {
				temp++;
			}
			try {
				Thread.sleep(500);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}
}
