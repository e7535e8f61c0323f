/*
 * Adapts a list of chat messages to rows in a ListView. Messages of type 0 use the "from" layout
 * and other types use the "to" layout. Each row keeps a WrcChatViewHolder in its tag, so a
 * recycled row is reused only when its type matches the message. While a row is bound, the
 * sender's avatar may be fetched once from the room data. The text is parsed for emoji and
 * coloured from the message's seq value. Tapping any row closes the emoji panel.
 */
package com.evteza.GoldenFlower.wanren;

import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.kldyj.dz.R;

import java.util.List;

/**
 * 聊天界面列表显示的添加处理
 *
 */
public final class WrcChatAdapter extends BaseAdapter implements View.OnClickListener {

	/**
	 * The list reference is kept as given, so messages added to it appear after
	 * notifyDataSetChanged is called.
	 */
	public WrcChatAdapter(WrcActivity activity, List messages) {
		this.activity = activity;
		this.messages = messages;
	}

	@Override
	public final int getCount() {
		return this.messages.size();
	}

	@Override
	public final Object getItem(int position) {
		return this.messages.get(position);
	}

	@Override
	public final long getItemId(int position) {
		// The row id is just the position, so ids are not stable when the list changes.
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		// The list is raw, so each element must be a WrcChatMessage or this cast throws.
		WrcChatMessage message = (WrcChatMessage) this.messages.get(position);
		WrcChatViewHolder holder;
		// holder is assigned inside the condition. A non-null convertView is reused only when its
		// stored type equals the message type; otherwise a fresh row is inflated.
		if (convertView == null || (holder = (WrcChatViewHolder) convertView.getTag()).type != message.getType()) {
			holder = new WrcChatViewHolder();
			View itemView;
			if (message.getType() == 0) {
				holder.type = 0;
				// The row is inflated without a parent, so the ListView supplies its own layout
				// params.
				itemView = LayoutInflater.from(this.activity).inflate(R.layout.wrc_chat_item_from, null);
			} else {
				holder.type = 1;
				itemView = LayoutInflater.from(this.activity).inflate(R.layout.wrc_chat_item_to, null);
			}

			holder.head = (ImageView) itemView.findViewById(R.id.iv_wrc_chat_head);
			holder.content = (TextView) itemView.findViewById(R.id.tv_wrc_chat_content);
			itemView.setTag(holder);
			convertView = itemView;
		}

		// 按需加载发言用户的头像
		if (this.activity.isWifi() && !this.activity.getBetDialog().isChatBlocked() && !message.hasContentBitmap()) {
			message.setContentBitmap(this.activity.getGameTable().getRoomData().getHeadBitmap(message.getUserId()));
		}

		SpannableString text = EmojiManager.getInstance().parseExpression(message.getText());
		holder.content.setText(text);
		// -16777216 is 0xFF000000, so seq is read as an opaque RGB value; for example, seq
		// 0x00FF00 gives 0xFF00FF00.
		holder.content.setTextColor(-16777216 + message.getSeq());
		holder.head.setImageBitmap(message.getBitmap());
		convertView.setClickable(true);
		// The adapter itself is the click listener for every row.
		convertView.setOnClickListener(this);
		return convertView;

	}

	@Override
	public final void onClick(View view) {
		this.activity.getBetDialog().hideEmojiPanel();
	}

	/**
	 * 主窗口对象
	 */
	private WrcActivity activity;

	/**
	 * 聊天消息列表
	 */
	private List messages;
}
