/*
 * Feeds EmojiItem rows to an AdapterView, reusing row views through an EmojiViewHolder stored as
 * each view's tag. Each row shows the delete icon, an empty cell, or the item's bitmap.
 */
package com.evteza.GoldenFlower.wanren;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.kldyj.dz.R;

import java.util.List;

/**
 * 表情适配器
 */
public final class EmojiAdapter extends BaseAdapter {

	private int count = 0;
	private List items;
	private LayoutInflater inflater;

	public EmojiAdapter(Context context, List items) {
		this.inflater = LayoutInflater.from(context);
		this.items = items;
		// The count is fixed at construction, so items added to or removed from the list later are
		// not reflected by getCount.
		this.count = items.size();
	}

	@Override
	public final int getCount() {
		return count;
	}

	@Override
	public final Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {

		// Every element must be an EmojiItem, or this cast throws.
		EmojiItem emojiItem = (EmojiItem) items.get(position);
		EmojiViewHolder holder;

		// 布局填充
		if (convertView == null) {
			holder = new EmojiViewHolder(this);
			convertView = inflater.inflate(R.layout.wrc_chat_emoji_item, null);
			holder.icon = (ImageView) convertView.findViewById(R.id.iv_wrc_face_item);
			convertView.setTag(holder);
		} else {
			holder = (EmojiViewHolder) convertView.getTag();
		}

		// The delete icon is matched by resource id before the code check, so it shows even when
		// its code is empty.
		if (emojiItem.resId == R.drawable.face_del_icon) {
			convertView.setBackgroundDrawable(null);
			holder.icon.setImageResource(emojiItem.resId);
		} else if (TextUtils.isEmpty(emojiItem.code)) {
			convertView.setBackgroundDrawable(null);
			holder.icon.setImageDrawable(null);
		} else {
			holder.icon.setTag(emojiItem);
			holder.icon.setImageBitmap(emojiItem.image);
		}

		return convertView;
	}
}
