package cn.solvario.sdk.adapter;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import cn.solvario.sdk.core.CaptureListener;

/**
 * Redraws the screenshot grid on the main thread when a capture has loaded.
 */
class CaptureUpdateListener extends CaptureListener {

	private final CaptureGridAdapter adapter;
	private final Handler handler = new Handler(Looper.getMainLooper());

	CaptureUpdateListener(CaptureGridAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onCaptureLoaded(String path, int position, Bitmap bitmap) {
		handler.post(new Runnable() {
			public void run() {
				adapter.notifyDataSetChanged();
			}
		});
	}
}
