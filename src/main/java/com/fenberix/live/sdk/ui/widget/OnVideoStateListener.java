/*
 * Callback pair reporting when video enters or leaves full screen.
 */
package com.fenberix.live.sdk.ui.widget;

/**
 * 视频状态监听接口
 *
 */
public interface OnVideoStateListener {
	
	/**
	 * 打开全屏
	 */
	public void onOpenFullScreen();
	
	public void onCloseFullScreen();

}
