/*
 * Downloads an image on a background thread from a server URL that carries the device's IMSI as a
 * query parameter. It then sets that image on the quick-login panel's captcha view on the UI
 * thread.
 */
package cn.solvario.sdk;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import java.io.IOException;

import cn.solvario.sdk.util.BitmapLoader2;
import cn.solvario.sdk.util.SolvaRioSdkUtils;

class ImageCodeLoadTask2 extends AsyncTask<Void, Void, Bitmap> {
		final LoginImageCodeActivity activity;

		ImageCodeLoadTask2(LoginImageCodeActivity activity) {
			this.activity = activity;
		}

		protected Bitmap loadImage(Void... voids) {
			Bitmap bitmap = null;
			try {
				StringBuilder builder = new StringBuilder(AppConfig.server("http://sdk.example/imageCodeA!imageCode.action?"));
				builder.append("imsi=");
				builder.append(SolvaRioSdkUtils.loadImsi(activity));
				bitmap = BitmapLoader2.loadBitmap(builder.toString());
			} catch (Exception ioe) {
				ioe.printStackTrace();
			}
			return bitmap;
		}

		protected void showImage(Bitmap bitmap) {
			activity.quickLoginPanel.captchaImage.setImageBitmap(bitmap);
			activity.quickLoginPanel.captchaImage.invalidate();
		}

		@Override
		protected Bitmap doInBackground(Void... voids) {
			return loadImage(voids);
		}

		@Override
		protected void onPostExecute(Bitmap result) {
			showImage(result);
		}
	}
