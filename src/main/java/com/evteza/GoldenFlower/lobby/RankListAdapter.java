/*
 * Feeds two kinds of ranking rows to a list view from a list of RankEntry objects held by
 * reference. Kind 0 rows list prizes with a claim state, while other kinds show rank, name, score
 * and award. getView inflates the layout for the entry's kind, caches its views in a
 * RankViewHolder tag and binds the fields. claimItem marks an entry as claimed so the next redraw
 * shows it.
 */
package com.evteza.GoldenFlower.lobby;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.kldyj.dz.R;

import java.util.List;

public final class RankListAdapter extends BaseAdapter {
	private Context context;
	private List items;
	/**
	 * One listener serves every award button. It reads the entry from the button's tag, so the tag
	 * must be set wherever this listener is attached.
	 */
	View.OnClickListener clickListener = new RankItemClickListener(this);

	public RankListAdapter(Context context, List items) {
		this.context = context;
		this.items = items;
	}

	public final int getCount() {
		return items.size();
	}

	public final Object getItem(int index) {
		return items.get(index);
	}

	public final long getItemId(int index) {
		return index;
	}

	/**
	 * Sets value 1 on the first entry whose rank equals id; no match changes nothing. It does not
	 * redraw, so the list only updates once the adapter is notified. For example, claimItem(3)
	 * turns the rank-3 row from the claim button to the claimed label.
	 */
	public final void claimItem(int id) {
		for (int i = 0; i < items.size(); i++) {
			RankEntry item = (RankEntry) items.get(i);
			if (item.getRank() == id) {
				item.setValue(1);
				break;
			}
		}
	}

	public final View getView(int position, View convertView, ViewGroup parent) {
		RankViewHolder holder = null;
		RankEntry item = (RankEntry) items.get(position);

		// A recycled row is reused only if its holder's viewType equals the entry's kind.
		// Otherwise a fresh layout is inflated, since the two layouts hold different views.
		if ((convertView == null)
				|| (((RankViewHolder) convertView.getTag()).viewType != item
						.getKind())) {
			holder = new RankViewHolder();
			holder.viewType = item.getKind();
			holder.position = position;

			View view = null;
			if (holder.viewType == 0) {
				view = LayoutInflater.from(context).inflate(
						R.layout.rank_list_item_1, null);

				holder.titleImage = ((ImageView) view
						.findViewById(R.id.iv_rank_image_1));

				holder.awardImage = ((ImageView) view
						.findViewById(R.id.iv_rank_award));

				holder.text1 = ((TextView) view
						.findViewById(R.id.tv_rank_text_1));
				holder.text2 = ((TextView) view
						.findViewById(R.id.tv_rank_text_2));
				holder.text3 = ((TextView) view
						.findViewById(R.id.tv_rank_text_3));
				holder.text4 = ((TextView) view
						.findViewById(R.id.tv_rank_text_4));
			} else {
				// Non-zero kinds use rank_list_item, the only layout with iv_rank_ubs. Kind-0
				// holders keep ubsImage null, so only the non-zero branch below touches it.
				view = LayoutInflater.from(context).inflate(
						R.layout.rank_list_item, null);

				holder.titleImage = ((ImageView) view
						.findViewById(R.id.iv_rank_title));
				holder.awardImage = ((ImageView) view
						.findViewById(R.id.iv_rank_award));

				holder.ubsImage = ((ImageView) view
						.findViewById(R.id.iv_rank_ubs));

				holder.text1 = ((TextView) view
						.findViewById(R.id.tv_rank_text_1));
				holder.text2 = ((TextView) view
						.findViewById(R.id.tv_rank_text_2));
				holder.text3 = ((TextView) view
						.findViewById(R.id.tv_rank_text_3));
				holder.text4 = ((TextView) view
						.findViewById(R.id.tv_rank_text_4));
			}

			view.setTag(holder);
			convertView = view;
		} else {
			holder = (RankViewHolder) convertView.getTag();
		}

		if (item.getKind() == 0) {
			holder.titleImage.setImageBitmap(item.getAwardImage());
			holder.text1.setText(item.getRemark());
			holder.text2.setText(item.getName());

			if (item.getAwardType() == 8) {
				holder.text3.setText(item.getAmount() + "元话费");
			} else if (item.getAwardType() == 9) {
				holder.text3.setText("iphone");
			} else if (item.getAwardType() == 10) {
				holder.text3.setText("ipad");
			} else if (item.getAwardType() == 11) {
				holder.text3.setText("小米手机");
			}

			// Marked entries with value 0 get the tappable claim button, and marked entries with
			// any other value show the claimed label. Unmarked entries never get the button and
			// show the unclaimed or claimed label according to value.
			if (item.isMarked()) {
				if (item.getValue() == 0) {
					holder.awardImage.setVisibility(0);
					holder.text4.setVisibility(4);
					holder.awardImage.setOnClickListener(clickListener);
					holder.awardImage.setTag(item);
				} else {
					holder.awardImage.setVisibility(4);
					holder.text4.setVisibility(0);
					holder.text4.setText("已领取");
				}

			} else if (item.getValue() == 0) {
				holder.awardImage.setVisibility(4);
				holder.text4.setVisibility(0);
				holder.text4.setText("未领取");
			} else {
				holder.awardImage.setVisibility(4);
				holder.text4.setVisibility(0);
				holder.text4.setText("已领取");
			}

			// Even and odd positions alternate between two background colours; for example,
			// position 4 takes the first one.
			if (position % 2 == 0)
				convertView.setBackgroundColor(-998481);
			else {
				convertView.setBackgroundColor(-9527);
			}
		} else {
			holder.text1.setText(item.getRank() + "");
			holder.text2.setText(item.getName());
			holder.text3.setText(item.getScore() + "");

			// The award text is shown when present; otherwise the numeric amount is shown.
			if (item.getAwardText() != null)
				holder.text4.setText(item.getAwardText());
			else {
				holder.text4.setText(item.getAmount() + "");
			}

			if (item.getAvatar() != null) {
				holder.titleImage.setImageBitmap(item.getAvatar());
			}
			holder.awardImage.setImageBitmap(item.getAwardImage());

			holder.ubsImage.setVisibility(0);

			if (position % 2 == 0)
				convertView.setBackgroundColor(-998481);
			else {
				convertView.setBackgroundColor(-9527);
			}
		}

		return convertView;
	}
}
