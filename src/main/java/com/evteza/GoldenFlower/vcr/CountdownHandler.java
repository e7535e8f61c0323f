/*
 * Forwards a timer message to the room activity's handler as message 8, dropping it if the
 * activity is gone or destroyed, and ignoring any message whose what is not 1.
 */
package com.evteza.GoldenFlower.vcr;

import android.os.Handler;
import android.os.Message;

/**
 * 消息处理器
 * 
 * @see com.evteza.GoldenFlower.vcr.VCRActivity
 * 
 */
final class CountdownHandler extends Handler {
	final AvatarLoader owner;

	CountdownHandler(AvatarLoader loader) {
		owner = loader;
	}

	@Override
	public final void handleMessage(Message message) {
		if ((owner.activity == null) || owner.activity.destroyed) {
			return;
		}
		switch (message.what) {
		case 1:
			owner.activity.getHandler().sendEmptyMessage(8);
			break;
		}
	}
}
