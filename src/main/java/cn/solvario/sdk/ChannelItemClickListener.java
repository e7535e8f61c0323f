/*
 * Handles a tap on a charge option. The tapped ChannelMessage is stored in the activity; a
 * non-null one is logged, saved as the last payment id and opened.
 */
package cn.solvario.sdk;

import android.view.View;
import android.widget.AdapterView;

import cn.solvario.sdk.model.ChannelMessage;
import cn.solvario.sdk.util.SolvaRioSdkUtils;
import cn.solvario.sdk.util.Logger;

/**
 * 处理充值选项的点击事件
 */
class ChannelItemClickListener implements AdapterView.OnItemClickListener {

	final ChargeActivity activity;

	ChannelItemClickListener(ChargeActivity activity) {
		super();
		this.activity = activity;
	}

	public void onItemClick(AdapterView adapterview, View view, int position,
			long id) {
		// The activity's channelMessage is overwritten even when the adapter returns null, so a
		// tap on an empty slot clears the previous choice.
		activity.channelMessage = (ChannelMessage) (adapterview.getAdapter())
				.getItem(position);
		if (activity.channelMessage != null) {
			Logger.d((new StringBuilder())
					.append("mChannelMessage.paymentId--->")
					.append(activity.channelMessage.paymentId).toString());
			Logger.d((new StringBuilder())
					.append("mChannelMessage.paymentName--->")
					.append(activity.channelMessage.paymentName).toString());
			// The payment id is saved before openChannel runs, so the choice is recorded whatever
			// openChannel then does.
			SolvaRioSdkUtils.saveLastPaymentId(activity, activity.channelMessage.paymentId);
			activity.openChannel(activity.channelMessage);
		}
	}
}
