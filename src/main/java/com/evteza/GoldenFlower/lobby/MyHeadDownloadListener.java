package com.evteza.GoldenFlower.lobby;

import android.os.Handler;
import android.os.Message;

/**
 * Told by PicDownloader how the player's own head download went: the dialog then builds the player's
 * row, with the downloaded head or, when there is none, the default one.
 */
final class MyHeadDownloadListener extends Handler {
	final MatchRankDialog dialog;

	MyHeadDownloadListener(MatchRankDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void handleMessage(Message msg) {
		dialog.updateMyHead();
	}
}
