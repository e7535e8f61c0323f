package com.fenberix.live.sdk.ui.download;

/** One-call answer of a download: resultCode SUCCESS with the saved path, else the error. */
public interface DefaultCallBack {

	int SUCCESS = 0;

	void callBack(int resultCode, Object result);
}
