package com.evteza.GoldenFlower.vcr;

import android.os.Handler;

import com.evteza.GoldenFlower.c.Logger2;
import com.fenberix.live.sdk.LvieListener;
import com.fenberix.live.sdk.interfaces.logic.model.GetPlayListResp;

/**
 * The lobby's listener of the live SDK. While the live-video room is open its answers go to the
 * room (VcrFenberixCallback): SDK ready 20, bind done 0 or failed 1.
 */
public class FenberixLiveListener implements LvieListener {

	/** The open room's handler, or null. */
	static Handler roomHandler;

	public FenberixLiveListener(Handler handler) {
		if (handler != null) {
			roomHandler = handler;
		}
	}

	private static void send(int what, Object obj) {
		Handler handler = roomHandler;
		if (handler != null) {
			handler.obtainMessage(what, obj).sendToTarget();
		}
	}

	@Override
	public void initComplete() {
		Logger2.info(VCRActivity.TAG, "live sdk ready");
		send(20, null);
	}

	@Override
	public void onBindingResp(int bindResult, String resultDesc) {
		send(bindResult == 0 ? 0 : 1, resultDesc);
	}

	@Override
	public void onGetPlayListResp(GetPlayListResp resp) {
		Logger2.info(VCRActivity.TAG, "live rooms: " + (resp.getPlayList() == null ? 0 : resp.getPlayList().size()));
	}

	@Override
	public void onDisconnectedNotify() {
		Logger2.info(VCRActivity.TAG, "live sdk disconnected");
	}
}
