/*
 * UI-thread callback for award results sent by RewardAwardReceiver. For what 0 it re-requests the
 * activity detail, shows a success toast, and switches the top bar to reward mode with a back
 * handler. For what 1 it shows a failure toast that includes the server message.
 */
package com.evteza.GoldenFlower.lobby;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import org.json.JSONException;

final class RewardExchangeCallback implements Handler.Callback {

    final RewardActivity activity;

    RewardExchangeCallback(RewardActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean handleMessage(Message message) {
        if (message.what == 0) { // 活动奖励兑换成功
            try { // 刷新活动详情
                // A joinWhat of 6 marks the reward as claimed before the detail is requested
                // again.
                if (activity.detailJson.getInt("joinWhat") == 6) {
                    activity.rewardClaimed = true;
                }
                activity.requestActivityDetail(activity.detailJson.getInt("id"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            Toast.makeText(activity, "兑换活动奖励成功", Toast.LENGTH_LONG)
                    .show();
            // The back handler is replaced after success so that back goes through
            // ExchangeSuccessClickListener to handleBack.
            activity.topBar.applyMode(TitleMode.FOR_REWARD);
            activity.topBar
                    .setBackClickListener(new ExchangeSuccessClickListener(RewardExchangeCallback.this));
            return true;
        }
        if (message.what == 1) { // 兑换活动奖励失败
            Toast.makeText(activity, "兑换活动奖励失败：" + message.obj,
                    Toast.LENGTH_LONG).show();
        }

        // Only success reports the message as handled; failures and other what codes return false.
        return false;
    }

}
