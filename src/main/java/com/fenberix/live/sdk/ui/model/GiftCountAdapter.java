package com.fenberix.live.sdk.ui.model;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenberix.live.sdk.lib.Res$id;
import com.fenberix.live.sdk.lib.Res$layout;

import java.util.List;

/** The quantity picker's rows: count and wish, the selected one marked. */
public class GiftCountAdapter extends BaseAdapter {

	private final Context context;
	private final List<GiftCount> list;

	public GiftCountAdapter(Context context, List<GiftCount> list) {
		this.context = context;
		this.list = list;
	}

	public int getCount() {
		return list.size();
	}

	public Object getItem(int position) {
		return list.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(Res$layout.live_sdk_gift_count_select_items, null);
		}
		GiftCount giftCount = list.get(position);
		TextView text = (TextView) convertView.findViewById(Res$id.live_sdk_txt_count);
		text.setText(giftCount.getCount() + " " + giftCount.getName());
		text.setSelected(giftCount.isSelect());
		return convertView;
	}
}
