/*
 * Receives the downloaded bitmap for FastPayDialog's result view. A message with what 1 sets the
 * image and the loaded flag, and the progress bar is swapped for the image only when the dialog is
 * in STATUS_RESULT.
 */
package com.zallator.sdk.pay.common.views;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.view.View;

class PayImageHandler extends Handler {
	final FastPayDialog dialog;

	PayImageHandler(FastPayDialog payDialog) {
		dialog = payDialog;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			Bitmap bitmap = (Bitmap) msg.obj;
			dialog.payImage.setImageBitmap(bitmap);
			dialog.imageLoaded = true;
			
			if(FastPayDialog.STATUS_RESULT==dialog.statusMode)
			{
				dialog.progressBar.setVisibility(View.GONE);
				dialog.payImage.setVisibility(View.VISIBLE);
				dialog.payImage.postInvalidate();
			}
			break;
		default:
			break;
		}
	}
}
