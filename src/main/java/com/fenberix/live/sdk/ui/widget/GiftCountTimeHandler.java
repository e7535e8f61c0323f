/*
 * Animates the gift count label of a RoomLayout so that it climbs toward one of four totals (30,
 * 66, 188, 520). Each step shows the total minus the remainder in msg.obj and posts the next step,
 * with a smaller remainder, on roomLayout.countTimeHandler. When the remainder reaches zero or
 * below, the label shows the full total. Larger totals use bigger steps and shorter delays.
 */
package com.fenberix.live.sdk.ui.widget;

import android.os.Handler;
import android.os.Message;

/**
 * 礼物点送个数逻辑
 *
 */
class GiftCountTimeHandler extends Handler{
	
	GiftCountTimeHandler(RoomLayout layout){
		roomLayout = layout;
	}

	final RoomLayout roomLayout;
	
	
	@Override
	public void handleMessage(Message msg) {	
		switch (msg.what) {
		case 30:
			int sum_10 = (Integer)msg.obj;
			if (sum_10 > 0) {
				Message message = roomLayout.countTimeHandler.obtainMessage(30);
				roomLayout.live_sdk_tv_gif_count.setText(30 - sum_10+"个");
				// The remainder shrinks by 2 every 50 ms. From obj 30 the label shows 0个, 2个 …
				// 28个, then obj becomes 0 and the else branch shows 30个; an odd start goes
				// negative and also lands on the final total.
				message.obj = (sum_10 - 2);
				roomLayout.countTimeHandler.sendMessageDelayed(message, 50);
			} else {
				roomLayout.live_sdk_tv_gif_count.setText("30个");
			}	
			break;
		case 66:
			int sum_50 = (Integer)msg.obj;
			if (sum_50 > 0) {
				Message message = roomLayout.countTimeHandler.obtainMessage(66);
				roomLayout.live_sdk_tv_gif_count.setText(66-sum_50+"个");
				message.obj = (sum_50 - 3);
				roomLayout.countTimeHandler.sendMessageDelayed(message, 30);
			} else {
				roomLayout.live_sdk_tv_gif_count.setText("66个");
			}	
			break;
		case 188:
			int sum_188 = (Integer)msg.obj;
			if (sum_188 > 0) {
				Message message = roomLayout.countTimeHandler.obtainMessage(188);
				roomLayout.live_sdk_tv_gif_count.setText(188-sum_188+"个");
				message.obj = (sum_188 - 6);
				roomLayout.countTimeHandler.sendMessageDelayed(message, 10);
			} else {
				roomLayout.live_sdk_tv_gif_count.setText("188个");
			}	
			break;
		case 520:
			int sum_520 = (Integer)msg.obj;
			if (sum_520 > 0) {
				Message message = roomLayout.countTimeHandler.obtainMessage(520);
				roomLayout.live_sdk_tv_gif_count.setText(520-sum_520+"个");
				message.obj = (sum_520 - 12);
				roomLayout.countTimeHandler.sendMessageDelayed(message, 6);
			} else {
				roomLayout.live_sdk_tv_gif_count.setText("520个");
			}	
			break;
		default:
			break;
		}		
		super.handleMessage(msg);
	}

}
