/*
 * Fills ranking rows from a list of RankEntry objects. A recycled row view is reused only when its
 * holder's kind equals the entry's kind; otherwise a new row is inflated. Head images can be
 * attached later by uid.
 */
package com.evteza.GoldenFlower.lobby;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.kldyj.dz.R;

import java.util.List;

/**
 * 排行榜的列表适配器
 */
public final class RankListAdapter2 extends BaseAdapter {

	private Context context;
	private List items;

	/**
	 * 初始化构造
	 * 
	 * @param c
	 *            上下文
	 * @param items
	 *            列表数据
	 */
	public RankListAdapter2(final Context c, final List items) {
		context = c;
		this.items = items;
	}

	/**
	 * Only the first entry with a matching uid gets the image; with no match nothing changes. The
	 * list is not refreshed here.
	 */
	public final void setHeadBitmapById(final int uid, final Bitmap headImage) {
		for (int i = 0; i < items.size(); i++) {
			if (((RankEntry) items.get(i)).getUid() == uid) {
				((RankEntry) items.get(i)).setHeadImage(headImage);
				break;
			}
		}
	}

	@Override
	public final int getCount() {

		return items.size();
	}

	@Override
	public final Object getItem(final int position) {

		return items.get(position);
	}

	@Override
	public final long getItemId(final int position) {

		return position;
	}

	@Override
	public final View getView(final int position, final View convertView,
			final ViewGroup parent) {

		final RankEntry cur = (RankEntry) items.get(position);
		RankViewHolder2 holder;
		View v = convertView;
		// 如果view不可复用或销毁排行类型有差异
		if (convertView == null
				|| ((RankViewHolder2) convertView.getTag()).rankId != cur
						.getKind()) {

			holder = new RankViewHolder2();
			holder.rankId = cur.getKind();
			holder.position = position;
			// 构造视图
			v = LayoutInflater.from(context).inflate(
					R.layout.match_rank_list_item, null);
			holder.headView = (ImageView) v.findViewById(R.id.iv_item_head);
			holder.awardView = (ImageView) v.findViewById(R.id.iv_item_awards);
			holder.numView = (TextView) v.findViewById(R.id.tv_num_img);
			holder.nameView = (TextView) v.findViewById(R.id.tv_item_name);
			holder.scoreView = (TextView) v.findViewById(R.id.tv_item_score);
			holder.awardsView = (TextView) v.findViewById(R.id.tv_item_awards);
			v.setTag(holder);

		} else {
			holder = (RankViewHolder2) convertView.getTag();
		}
		// 赋值给视图
		holder.numView.setText(cur.getRank() + "");
		holder.nameView.setText(cur.getName());
		holder.scoreView.setText(cur.getScore() + "");
		// Rows without award text show the numeric amount instead.
		if (cur.getAwardText() != null) {
			holder.awardsView.setText(cur.getAwardText());
		} else {
			holder.awardsView.setText(cur.getAmount() + "");
		}
		if (cur.getHeadImage() != null) {
			holder.headView.setImageBitmap(cur.getHeadImage());
		} else {
			// The head image is cleared so a reused row does not keep the previous entry's
			// picture.
			holder.headView.setImageBitmap(null);
		}
		holder.awardView.setImageBitmap(cur.getAwardImage());
		// 做插隔背景色
		if (position % 2 == 0) {
			v.setBackgroundColor(0xFFF0C3AF);
		} else {
			v.setBackgroundColor(0xFFFFDAC9);
		}

		return v;
	}
}
