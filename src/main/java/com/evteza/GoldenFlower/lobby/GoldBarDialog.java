/*
 * Dialog with buttons to cash gold bars into coins, to store coins as gold bars, and to close.
 * Each request button first checks the local coins and goldBars counts. If allowed, it registers
 * the listener for the matching response and for AuthFailRsp, then queues the request bytes,
 * carrying the current session id, on SocketMessageManager. Otherwise it posts the refusal text to
 * the handler. Closing or pressing back also dismisses the tip dialog if it is showing.
 */
package com.evteza.GoldenFlower.lobby;

import android.app.Dialog;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;

import com.evteza.GoldenFlower.GoldenFUtils;
import com.evteza.GoldenFlower.com.GameApplication;
import com.evteza.GoldenFlower.com.LoadingDialog;
import com.evteza.b.ReceiveListener;
import com.evteza.c.a.SocketMessageManager;
import com.evteza.d.request.GoldBarCashRequest;
import com.evteza.d.request.GoldBarStoreRequest;
import com.kldyj.dz.R;

public final class GoldBarDialog extends Dialog implements View.OnClickListener{

	private Handler handler;
	private LoadingDialog tipDialog;
	private ReceiveListener listener;
	private int coins;
	private int goldBars;

	
	protected GoldBarDialog() {
		super(null);
	}

	/**
	 * Sends the text in obj under the given what code; the receiving handler decides how to show
	 * it.
	 */
	private void postMessage(String message,int msgType){
		android.os.Message handlerMessage = handler.obtainMessage();
		handlerMessage.what = msgType;
		 handlerMessage.obj  = message;
		handler.sendMessage(handlerMessage);
	}
	
	@Override
	public final void onClick(View v) {
		switch (v.getId()) {
		case R.id.info_gb_cash_btn: //兑现
			//若金条足够，则发消息
			if(goldBars > 0){
				// Cashing is refused while the coin balance is above 1,600,000,000; for example
				// 1,600,000,001 coins gives the too-many-coins message even with bars available.
				if(coins > 1600000000){
					this.postMessage("抱歉，您的金币太多，无法兑现。", 106);
					return;
				}
				GoldBarCashRequest gbCashRequest = new GoldBarCashRequest();
				gbCashRequest.setSid(GameApplication.getInstance().getSid());	
				
				SocketMessageManager messageManager = SocketMessageManager.getInstance();
				// Both callbacks are registered before the request is queued, so the response has
				// a listener by the time it can arrive.
				synchronized (messageManager) {
					messageManager.registerCallback("GoldBarCashRsp", listener);
					messageManager.registerCallback("AuthFailRsp", listener);
				} // end synchronized
				SocketMessageManager.getInstance().enqueueDecoded(gbCashRequest.toBytes());
				
				GoldenFUtils.DebugLog("--发送金条兑现消息！！！");
			} else{
				this.postMessage("抱歉，您的金条不足，无法兑现。", 106);
			}
			break;
		case R.id.info_gb_store_btn://存入
			//若金币足够，则发消息
			if(coins >= 500000000){
				GoldBarStoreRequest gbStoreRequest = new GoldBarStoreRequest();
				gbStoreRequest.setSid(GameApplication.getInstance().getSid());
				
				SocketMessageManager messageManager = SocketMessageManager.getInstance();
				synchronized (messageManager) {
					messageManager.registerCallback("GoldBarStoreRsp", listener);
					messageManager.registerCallback("AuthFailRsp", listener);
				} // end synchronized
				SocketMessageManager.getInstance().enqueueDecoded(gbStoreRequest.toBytes());
				GoldenFUtils.DebugLog("--发送金条存入消息！！！");
			} else{
				this.postMessage("抱歉，您的金币不足，无法存入。", 104);
			}
			break;
		case R.id.info_gb_close://关闭对话框
			if(tipDialog != null){
				if(tipDialog.isShowing()){
					tipDialog.dismiss();
				}
			}
			this.dismiss();
			break;
		}
	}
	

		@Override
		public final boolean onKeyDown(int keyCode, KeyEvent event) {
			// Only the back key is intercepted, and it is still passed on to the default key
			// handling afterwards.
			if(keyCode == KeyEvent.KEYCODE_BACK){
				if(tipDialog != null){
					if(tipDialog.isShowing()){
						tipDialog.dismiss();
					}
				}
			}
			return super.onKeyDown(keyCode, event);
		}
}
