/*
 * Handler that WrSlotState.loadHeads hands to the picture downloader, one per queued head; it
 * keeps that state object as its owner.
 */
package com.evteza.GoldenFlower.wrSlot;

import android.os.Handler;
import android.os.Message;

final class ImageDownloadHandler extends Handler {
    final WrSlotState owner;

    ImageDownloadHandler(WrSlotState state) {
        super();
        owner = state;
    }

    @Override
    public final void handleMessage(Message msg) {
    }
}
