/*
 * Receives packets from the network layer and forwards two JSON response types to the chat screen:
 * AuthFailRsp triggers a message refresh and SendGiftRsp applies a gold reward. It reaches the
 * screen through the static ChattingActivity.getInstance() rather than its own field, and skips
 * the call when no instance exists.
 */
package com.evteza.GoldenFlower.lobby;

import com.evteza.d.JsonMessage;
import com.evteza.d.Message2;
import com.evteza.b.ReceiveListener;

final class ChatPacketListener implements ReceiveListener {

    ChatPacketListener(final ChattingActivity activity) {
        this.activity = activity;
    }

    /**
     *
     * @see com.evteza.b.ReceiveListener#onReceived(com.evteza.d.Message2)
     */
    @Override
    public final void onReceived(final Message2 message) {
        // Non-JSON packets are dropped.
        if (message instanceof JsonMessage) {
            JsonMessage jsonMessage = (JsonMessage) message;
            if (jsonMessage.getType().equals("AuthFailRsp")) {
            	if(ChattingActivity.getInstance() != null)
            	ChattingActivity.getInstance().refreshMessages();
            } else if (jsonMessage.getType().equals("SendGiftRsp")) {
            	if(ChattingActivity.getInstance() != null)
            		ChattingActivity.getInstance().applyGoldReward(jsonMessage);
            }
        }
    }

    final ChattingActivity activity;
}
