/*
 * Downloads the captcha image for LoginActivity's register view on the worker thread, using a
 * server URL with the device IMSI appended, and shows it on the UI thread.
 */
package cn.solvario.sdk;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.SystemClock;
import android.util.Log;

import java.io.IOException;

import cn.solvario.sdk.util.BitmapLoader2;
import cn.solvario.sdk.util.SolvaRioSdkUtils;

class ImageCodeLoadTask extends AsyncTask<Void, Void, Bitmap> {
	final LoginActivity activity;

	ImageCodeLoadTask(LoginActivity loginActivity) {
		this.activity = loginActivity;
	}

	@Override
	protected Bitmap doInBackground(Void... params) {
		Bitmap bitmap = null;
		try {
			Log.d("devlog",SystemClock.currentThreadTimeMillis()+",1");
			bitmap = BitmapLoader2.loadBitmap(AppConfig.server("http://sdk.example/imageCodeA!imageCode.action?imsi=") + SolvaRioSdkUtils.loadImsi(this.activity));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bitmap;
	}

	@Override
	protected void onPostExecute(Bitmap bitmap) {
		this.activity.registerView.captchaView.setImageBitmap(bitmap);
		this.activity.registerView.captchaView.invalidate();
		Log.d("devlog",SystemClock.currentThreadTimeMillis()+",4");
	}
}
