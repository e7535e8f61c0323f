/*
 * Highlights the dot whose index equals msg.what and resets every other dot, loading both images
 * only on first use. With indices cycling 0 to 3, only the first four dots are ever highlighted.
 */
package cn.solvario.ui;

import android.os.Handler;
import android.os.Message;

import cn.solvario.sdk.util.BitmapLoader;

class LoadingHandler extends Handler {
	final Loading loading;

	LoadingHandler(Loading loading) {
		// A Handler built with no arguments binds to the creating thread's looper, so it must be
		// created on the UI thread for these image updates to run there.
		super();
		this.loading = loading;
	}

	@Override
	public void handleMessage(Message msg) {
		int temp = msg.what;
		for (int i = 0; i < loading.dots.length; i++) {
			if(loading.altDrawable==null){
				loading.altDrawable=BitmapLoader.loadDrawable(loading.context,"solvario_res/dian_03.png");
			}
			if(loading.dotDrawable==null){
				loading.dotDrawable=BitmapLoader.loadDrawable(loading.context, "solvario_res/dian_05.png");
			}
			if (i == temp) {
				loading.dots[i].setImageDrawable(loading.altDrawable);
			} else {
				loading.dots[i].setImageDrawable(loading.dotDrawable);
			}
		}
	}
}
