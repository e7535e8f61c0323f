/*
 * Download callback for one icon tied to a single ShowComeCarNotify. On result 1 it decrements
 * threadNum and posts the notify to the room handler as message 33; on any other result it
 * decrements threadNum, logs, and deletes the file at filePath.
 */
package com.fenberix.live.sdk.ui.widget;

import android.os.Message;

import com.github.snowdream.android.util.Log;
import com.fenberix.live.sdk.interfaces.logic.model.ShowComeCarNotify;
import com.fenberix.live.sdk.ui.listener.OnDownloadListener;
import com.fenberix.live.sdk.ui.utils.FileUtil;

class RoomLayout$24 implements OnDownloadListener {
    final RoomLayout roomLayout;
    private final ShowComeCarNotify comeCarNotify;

    RoomLayout$24(RoomLayout roomLayout, ShowComeCarNotify notify) {
        this.roomLayout = roomLayout;
        comeCarNotify = notify;
    }

    @Override
    public void onDownloadFinished(int resultCode, String url, String filePath, int fileSize) {
        // Although default comes first in the source, it runs only for codes other than 1; case 1
        // falls out of the switch to the success path.
        switch (resultCode) {
            default:
                // threadNum drops on both paths, so every finished download frees its count
                // whether it failed or not.
                roomLayout.threadNum--;
                Log.d("RoomLayout", "座驾icon下载失败：" + filePath);
                FileUtil.deleteDownloadFile(filePath);
                return;
            case 1:
        }
        Log.d("RoomLayout", "座驾icon下载成功：" + filePath);
        roomLayout.threadNum--;
        // The notify goes through the handler, so it is processed on the handler's thread rather
        // than in this callback.
        Message msg = roomLayout.handler.obtainMessage();
        msg.what = 33;
        msg.obj = comeCarNotify;
        roomLayout.handler.sendMessage(msg);
    }

    @Override
    public void onDownloadProgress(String url, int progress, int downloadedSize, int totalSize) {
    }
}
