package cn.solvario.sdk;

import android.view.View;
import android.widget.AdapterView;

import cn.solvario.sdk.model.ChannelMessage;

/**
 * A click on a row of a channel list opens that channel.
 */
class ChargeItemClickListener implements AdapterView.OnItemClickListener {

	final ChargeActivity activity;

	ChargeItemClickListener(ChargeActivity activity) {
		this.activity = activity;
	}

	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Object item = parent.getAdapter().getItem(position);
		if (item instanceof ChannelMessage) {
			activity.channelMessage = (ChannelMessage) item;
			activity.openChannel(activity.channelMessage);
		}
	}
}
