/*
 * Receives the handler messages that PicDownloader is given for head downloads. On message 1 it
 * sends message 17 to the activity handler, and it ignores other messages and an exited activity.
 */
package com.evteza.GoldenFlower.wanren;

import android.os.Handler;
import android.os.Message;

final class HeadLoadHandler extends Handler {

    /** 与之绑定的头像加载器. */
    final HeadImageLoader owner;

    /** 传入与之绑定的头像加载器 */
    HeadLoadHandler(HeadImageLoader owner) {
        this.owner = owner;
    }

    @Override
    public final void handleMessage(Message msg) {
        if (owner.activity == null || owner.activity.isExited) {
            return;
        }
        switch (msg.what) {
            case 1:
                owner.activity.getHandler().sendEmptyMessage(17);
                break;

            default:
                break;
        }
    }
}
