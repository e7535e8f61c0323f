package com.fenberix.live.sdk.ui.widget;

import com.fenberix.live.sdk.ui.listener.OnDownloadListener;

/** The video background is downloaded: redraw it from the cache (message 23). */
class RoomLayoutMessageHandler3 implements OnDownloadListener {

	final RoomLayoutMessageHandler handler;

	RoomLayoutMessageHandler3(RoomLayoutMessageHandler handler) {
		this.handler = handler;
	}

	@Override
	public void onDownloadFinished(int result, String url, String filePath, int extra) {
		if (result == 0) {
			handler.roomLayout.handler.sendMessage(handler.roomLayout.handler.obtainMessage(23, url));
		}
	}

	@Override
	public void onDownloadProgress(String url, int downloaded, int fileSize, int extra) {
	}
}
