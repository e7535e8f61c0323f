/*
 * Supplies award rows to a list view from a list of AwardItem objects, which it holds by
 * reference. getView inflates award_list_item once per recycled row and caches its views in an
 * AwardViewHolder stored as the row's tag. It then binds the item's text and icon, plus either a
 * place number or a medal with a score.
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

public final class AwardListAdapter extends BaseAdapter {
	private Context context;
	private List items;

	public AwardListAdapter(Context context, List items) {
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

	public final View getView(int position, View convertView, ViewGroup parent) {
		AwardViewHolder holder = null;
		AwardItem item = (AwardItem) items.get(position);

		// A null convertView means there is nothing to recycle. Otherwise the holder is taken from
		// the tag and reused, so every branch below must set both visibilities to undo the
		// previous row's state.
		if (convertView == null) {
			holder = new AwardViewHolder();
			holder.position = position;

			View view = null;

			view = LayoutInflater.from(context).inflate(
					R.layout.award_list_item, null);

			holder.titleImage = ((ImageView) view
					.findViewById(R.id.iv_rank_title));
			holder.awardIcon = ((ImageView) view
					.findViewById(R.id.iv_award_icon));

			holder.numText = ((TextView) view.findViewById(R.id.tv_num_img));
			holder.detailText = ((TextView) view
					.findViewById(R.id.tv_award_detail));

			holder.scoreText = ((TextView) view
					.findViewById(R.id.tv_award_score));

			view.setTag(holder);
			convertView = view;
		} else {
			holder = (AwardViewHolder) convertView.getTag();
		}

		holder.detailText.setText(item.displayText);
		// Places above 3 show the number as text, hide the medal with INVISIBLE (4, which keeps
		// its space) and remove the score block with GONE (8). Places 1 to 3 show the medal and
		// the score instead.
		if (item.place > 3) {
			holder.numText.setText(item.place + "");
			holder.numText.setVisibility(0);
			holder.titleImage.setVisibility(4);
			convertView.findViewById(R.id.rl_item_score).setVisibility(8);

		} else {
			holder.titleImage.setImageBitmap(item.medalImage);
			holder.titleImage.setVisibility(0);
			holder.numText.setVisibility(4);
			convertView.findViewById(R.id.rl_item_score).setVisibility(0);
			holder.scoreText.setText(item.getScore() + "");
		}
		holder.awardIcon.setImageBitmap(item.awardIcon);

		return convertView;
	}
}
