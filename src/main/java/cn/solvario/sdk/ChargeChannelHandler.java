package cn.solvario.sdk;

import android.os.Handler;
import android.os.Message;

import cn.solvario.sdk.model.ChannelMessage;

/**
 * Opens the channel that a message carries.
 */
class ChargeChannelHandler extends Handler {

	final ChargeActivity activity;

	ChargeChannelHandler(ChargeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.obj instanceof ChannelMessage) {
			activity.openChannel((ChannelMessage) msg.obj);
		}
	}
}
