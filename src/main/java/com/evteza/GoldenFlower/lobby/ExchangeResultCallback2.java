/*
 * Turns the response listener's signals into toasts on the handler's thread: what 0 shows success,
 * what 1 shows failure with the server message, and any other value shows nothing.
 */
package com.evteza.GoldenFlower.lobby;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

final class ExchangeResultCallback2 implements Handler.Callback {
	final ExchangeCodeDialog dialog;

	ExchangeResultCallback2(ExchangeCodeDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public boolean handleMessage(Message msg) {
		if (msg.what == 0){
			Toast.makeText(dialog.context, "恭喜，兑换成功！", Toast.LENGTH_LONG).show();
		}
		else if(msg.what == 1){
			Toast.makeText(dialog.context, "兑换失败："+msg.obj, Toast.LENGTH_LONG).show();
		}
		// Returning false lets Handler.handleMessage run as well, which does nothing for a plain
		// Handler.
		return false;
	}
}
