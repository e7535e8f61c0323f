package com.fenberix.live.sdk.ui.widget;

import android.os.Message;

import com.fenberix.live.sdk.interfaces.logic.model.UserGiveGiftNotify;
import com.fenberix.live.sdk.ui.listener.OnDownloadListener;

/** A gift's icon is downloaded: show the gift (message 17). */
class RoomLayoutMessageHandler1 implements OnDownloadListener {

	final RoomLayoutMessageHandler handler;
	final UserGiveGiftNotify chatGift;

	RoomLayoutMessageHandler1(RoomLayoutMessageHandler handler, UserGiveGiftNotify chatGift) {
		this.handler = handler;
		this.chatGift = chatGift;
	}

	@Override
	public void onDownloadFinished(int result, String url, String filePath, int extra) {
		Message message = handler.roomLayout.handler.obtainMessage(17, chatGift);
		handler.roomLayout.handler.sendMessage(message);
	}

	@Override
	public void onDownloadProgress(String url, int downloaded, int fileSize, int extra) {
	}
}
