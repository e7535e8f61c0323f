/*
 * Handles update-download events for UpdateActivity. Codes 0 and 1 move the progress bar, 2 shows
 * a download-complete toast and installs the APK, and 3, 4 and -1 open the error dialog with
 * arguments 1, 3 and 2. DownloadThread posts 4 on failure and UpdateConfirmListener posts 3.
 */
package com.evteza.GoldenFlower.lobby;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

final class UpdateHandler extends Handler {

    UpdateHandler(final UpdateActivity activity) {
        this.activity = activity;
    }

    /**
     *
     * @see android.os.Handler#handleMessage(android.os.Message)
     */
    @Override
    public final void handleMessage(final Message msg) {
        // Messages are ignored while the handling thread is interrupted.
        if (Thread.currentThread().isInterrupted()) {
        } else {
            switch (msg.what) {
            case 0:
                // Only code 0 sets the maximum from totalBytes, so the bar scales correctly only
                // once a 0 has been handled.
                activity.progressBar.setMax((int) activity.totalBytes);

                activity.progressBar.setProgress((int) activity.downloadedBytes);
                break;
            case 1:
                activity.progressBar.setProgress((int) activity.downloadedBytes);
                break;
            case 2:
            	Toast.makeText(activity, "文件下载完成", Toast.LENGTH_SHORT).show();
            	activity.installApkFile();
                break;
            case 3:
                activity.showErrorDialog(1);
                break;
            case 4:
                activity.showErrorDialog(3);
                break;
            case -1:
                activity.showErrorDialog(2);
            default:
                break;
            }
        }
        super.handleMessage(msg);
    }
    
    final UpdateActivity activity;
}
