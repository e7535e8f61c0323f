/*
 * Feeds a list view with chat rows, one per ItemInfo in the caller's list. getView builds a
 * MessageRowView only when no recycled view is offered, and caches its child views in a
 * MessageViewHolder stored as the row's tag. The item's id picks the left or right half of the
 * row, and its count picks the bubble image and text colors. One CopyDialog is built per adapter
 * and shared by every row's long-press listeners, which reach it through the dialog field.
 */
package cn.solvario.sdk.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import cn.solvario.sdk.model.ItemInfo;
import cn.solvario.sdk.util.BitmapLoader;
import cn.solvario.sdk.util.DateUtil;
import cn.solvario.sdk.util.DensityUtil;
import cn.solvario.sdk.util.Logger;

import java.util.List;

public class ChatAdapter extends BaseAdapter {
	Context context;

	/**
	 * Created once in the constructor and shared by all rows; each long press shows it and rebinds
	 * its copy button.
	 */
	CopyDialog dialog;

	/**
	 * Every element must be an ItemInfo, or the cast in getView throws ClassCastException.
	 */
	private List messages;

	public ChatAdapter(Context context, List messages) {
		super();
		this.context = context;
		this.messages = messages;
		this.dialog = new CopyDialog(this, context);
	}

	@Override
	public int getCount() {
		return messages.size();
	}

	@Override
	public Object getItem(int position) {
		return messages.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ItemInfo itemInfo = (ItemInfo) messages.get(position);
		View row = null;
		MessageViewHolder holder = null;
		// A null convertView means there is no row to recycle, so a new row and holder are built
		// and tied together with setTag; otherwise the holder comes back through getTag.
		if (convertView == null) {
			Logger.d("convertView-----------------");
			MessageRowView rowView = new MessageRowView(this, context);
			holder = new MessageViewHolder();
			holder.leftRoot = rowView.leftRoot;
			holder.rightRoot = rowView.rightRoot;
			holder.leftBubble = rowView.leftTextContainer;
			holder.rightBubble = rowView.rightBubble;
			holder.warningRow = rowView.warningRow;
			holder.leftMessageText = rowView.leftMessageText;
			holder.rightMessageText = rowView.rightMessageText;
			holder.leftTimeText = rowView.leftTimeText;
			holder.rightTimeText = rowView.rightTimeText;
			holder.leftNameText = rowView.leftNameText;
			holder.rightNameText = rowView.rightNameText;
			holder.warningIcon = rowView.warningIcon;

			rowView.setTag(holder);
			row = rowView;

		} else {
			holder = (MessageViewHolder) convertView.getTag();
			row = convertView;
		}

		// left
		if (itemInfo.getId() == 0) {
			// Id 0 shows only the left half. An id other than 0 or 1 changes neither half's
			// visibility, so a recycled row keeps what it last showed.
			holder.leftRoot.setVisibility(View.VISIBLE);
			holder.rightRoot.setVisibility(View.GONE);

			String label = DateUtil.toSafeString(itemInfo.getLabel());
			label.getBytes();
			if (DateUtil.isBlank(itemInfo.getDesc())) {
				holder.leftTimeText.setVisibility(View.GONE);
			} else {

				holder.leftTimeText.setVisibility(View.VISIBLE);
			}
			// Counts 3 and 4 each set a bubble image and text colors; any other count keeps the
			// style a recycled row already had.
			if (itemInfo.count == 3) {
				holder.leftBubble.setBackgroundDrawable(BitmapLoader
						.loadNinePatch(context, "chatfrom_bg_normal.9.png"));

				holder.leftMessageText.setTextColor(-16768173);

				holder.leftNameText.setTextColor(-16760163);
			}

			if (itemInfo.count == 4) {
				holder.leftBubble.setBackgroundDrawable(BitmapLoader
						.loadNinePatch(context, "chat_from_two.9.png"));
				holder.leftMessageText.setTextColor(-14803426);
				holder.leftNameText.setTextColor(-14803426);
			}

			holder.leftMessageText.setText(itemInfo.getLabel());
			holder.leftTimeText.setText(itemInfo.getDesc());
			holder.leftNameText.setText(itemInfo.getName());
		}

		// right
		if (itemInfo.getId() == 1) {
			// Id 1 shows only the right half, with the time line visible only when desc is
			// non-null and not the empty string.
			holder.leftRoot.setVisibility(View.GONE);
			holder.rightRoot.setVisibility(View.VISIBLE);

			if (itemInfo.getDesc() != null && !itemInfo.getDesc().equals("")) {

				holder.rightTimeText.setVisibility(View.VISIBLE);
			} else {

				holder.rightTimeText.setVisibility(View.GONE);
			}

			if (itemInfo.count == 3) {
				holder.rightBubble.setBackgroundDrawable(BitmapLoader
						.loadNinePatch(context, "chatto_bg_normal.9.png"));
				holder.rightMessageText.setTextColor(-14460928);

				holder.warningIcon.setVisibility(View.GONE);
			}
			if (itemInfo.count == 4) {

				holder.rightBubble.setBackgroundDrawable(BitmapLoader
						.loadNinePatch(context, "chat_to_two.9.png"));
				holder.rightMessageText.setTextColor(-10526881);

				holder.warningIcon.setVisibility(View.VISIBLE);
			}

			holder.rightMessageText.setText(itemInfo.getLabel());
			holder.rightTimeText.setText(itemInfo.getDesc());
		}

		// This runs on every call, so recycled rows get the same top gap as new ones.
		row.setPadding(0, DensityUtil.dpToPx(context, 5), 0, 0);

		return row;
	}

}
