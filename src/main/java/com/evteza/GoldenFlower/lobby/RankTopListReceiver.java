/*
 * Socket listener that forwards TopListRsp JSON messages to the current rank activity instance;
 * non-JSON messages, other types, and a missing instance are all ignored.
 */
package com.evteza.GoldenFlower.lobby;

import com.evteza.b.ReceiveListener;
import com.evteza.d.Message2;
import com.evteza.d.JsonMessage;

final class RankTopListReceiver implements ReceiveListener {

    private final RankActivity activity;

    RankTopListReceiver(RankActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onReceived(Message2 message) {
        if (message instanceof JsonMessage) {
            JsonMessage json = (JsonMessage) message;
            if (json.getType().equals("TopListRsp")) { // TopListRsp 返回排行榜
                // Uses the static instance rather than the stored field, so a response that
                // arrives with no registered rank activity is dropped.
                if (RankActivity.getInstance() != null) {
                    RankActivity.getInstance().handleRankResponse(json);
                }
            }
        }
    }

}
