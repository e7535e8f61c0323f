package com.evteza.GoldenFlower.vcr;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/** Answer of a head download (PicDownloader): show what arrived, then start the next one. */
final class AvatarDownloadListener extends Handler {

	private final AvatarLoader loader;

	AvatarDownloadListener(AvatarLoader loader) {
		super(Looper.getMainLooper());
		this.loader = loader;
	}

	@Override
	public final void handleMessage(Message msg) {
		loader.refresh();
		loader.downloadPending();
	}
}
