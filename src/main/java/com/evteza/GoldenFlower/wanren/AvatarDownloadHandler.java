/*
 * Handler passed with each avatar download request, built on the calling thread's looper and
 * holding the room data manager that queued it.
 */
package com.evteza.GoldenFlower.wanren;

import android.os.Handler;
import android.os.Message;

final class AvatarDownloadHandler extends Handler {
    final RoomDataManager manager;

    AvatarDownloadHandler(RoomDataManager manager) {
        super();
        this.manager = manager;
    }

    public final void handleMessage(Message msg) {
    }
}
