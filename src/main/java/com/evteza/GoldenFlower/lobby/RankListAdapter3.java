/*
 * List adapter that draws RankItem rows. Each row shows rank, name, an icon and two value columns
 * whose source depends on the item's id. Rows are recycled through a RankViewHolder3 tag, but only
 * when the holder's type matches the item's id; otherwise a new row is inflated. Background
 * colours alternate by position.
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

/**
 * 排行列表适配
 * */
public final class RankListAdapter3 extends BaseAdapter {

    private Context context;
    /**
     * A raw list expected to hold only RankItem, because getView casts every element.
     */
    private List items;

    public RankListAdapter3(Context context, List items ) {
        this.context = context;
        this.items = items;
    }

    @Override
    public final int getCount() {
        return items.size();
    }

    @Override
    public final Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // The position is used as the id, so ids follow list order rather than the items
        // themselves.
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {

        RankViewHolder3 holder;
        RankItem rankItem = (RankItem) items.get(position);

        // A recycled view is reused only if it was built for the same board type; a type mismatch
        // inflates a fresh row so column contents from another board do not carry over.
        if (convertView == null || ((RankViewHolder3) convertView.getTag()).type != rankItem.getId()) {
            // 创建视图容器
            holder = new RankViewHolder3();
            holder.type = rankItem.getId();
            // Records the position at inflation time; it is not refreshed when the view is reused.
            holder.position = position;
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.rank_list_item, null);
            // 获取容器内控件

            holder.secondaryText = (TextView) convertView
                    .findViewById(R.id.tv_rank_text_4);
            holder.titleIcon = (ImageView) convertView
                    .findViewById(R.id.iv_rank_title);
            holder.awardIcon = (ImageView) convertView
                    .findViewById(R.id.iv_rank_award);
            holder.rankText = (TextView) convertView
                    .findViewById(R.id.tv_rank_text_1);
            holder.nameText = (TextView) convertView
                    .findViewById(R.id.tv_rank_text_2);
            holder.primaryText = (TextView) convertView
                    .findViewById(R.id.tv_rank_text_3);
            // 容器视图标记
            convertView.setTag(holder);
        } else {
            // 获取容器视图
            holder = (RankViewHolder3) convertView.getTag();
        }

        // 填充列表数据
        if(holder.type == 1){
            // id 1 shows the title text and title id, id 0 shows values C and D, id 2 shows the
            // extra value and extra text, id 3 shows values A and B, and id 4 blanks both columns
            // and clears the award icon.
            holder.primaryText.setText(rankItem.getTitleText());
            holder.secondaryText.setText(rankItem.getTitleId() + "");
        } else if(holder.type == 0){
            holder.primaryText.setText( rankItem.getValueC() + "");
            holder.secondaryText.setText(rankItem.getValueD() + "");
        } else if(holder.type == 2){
            holder.primaryText.setText(rankItem.getExtraValue() + "");
            holder.secondaryText.setText(rankItem.getExtraText() + "");
        } else if (holder.type == 3){
            holder.primaryText.setText(rankItem.getValueA() + "");
            holder.secondaryText.setText(rankItem.getValueB() + "");
        } else if(holder.type == 4){
            holder.primaryText.setText("");
            holder.secondaryText.setText("");
            holder.awardIcon.setImageBitmap(null);
        }

        // Rank, name and icon are set for every type; a null icon clears the image view.
        holder.rankText.setText(rankItem.getRank() + "");
        holder.nameText.setText(rankItem.getName() + "");
        holder.titleIcon.setImageBitmap(rankItem
                .getIcon());

        // 列表交替效果
        if (position % 2 == 0) {
            convertView.setBackgroundColor(0xfff0c3af);
        } else {
            convertView.setBackgroundColor(0xffffdac9);
        }

        return convertView;
    }

}
