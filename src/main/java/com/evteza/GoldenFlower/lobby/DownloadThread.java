/*
 * Background thread that downloads the update package from the URL held by GameApplication into
 * the UpdateActivity's save path. Protocol or I/O failures are logged and reported by posting code
 * 4, which UpdateHandler turns into showErrorDialog(3).
 */
package com.evteza.GoldenFlower.lobby;

import com.evteza.GoldenFlower.GoldenFUtils;
import com.evteza.GoldenFlower.com.GameApplication;
import com.evteza.GoldenFlower.c.Logger2;

import java.io.IOException;

import org.apache.http.client.ClientProtocolException;

final class DownloadThread extends Thread {
    
    DownloadThread(final UpdateActivity activity, final String tag) {
        super(tag);
        this.activity = activity;
    }

    /**
     *
     * @see java.lang.Runnable#run()
     */
    @Override
    public final void run() {
        try {
        	String up = GameApplication.getInstance().getDownloadUrl();
        	GoldenFUtils.DebugLog("start download url = " + up);
            // downloadFile runs on this thread, so it blocks here until it finishes or throws.
            activity.downloadFile(GameApplication.getInstance().getDownloadUrl(), activity.savePath);
        } catch (ClientProtocolException e) {
            Logger2.error("tag", "error: " + e.getMessage(), e);
            activity.postMessage(4);
        } catch (IOException e) {
            Logger2.error("tag", "error: " + e.getMessage(), e);
            activity.postMessage(4);
        }
    }
    final UpdateActivity activity;
}
