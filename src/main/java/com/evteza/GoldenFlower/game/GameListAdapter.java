/*
 * Backs a ranking list in which each RankEntry uses one of two row layouts chosen by its kind.
 * Kind 0 shows an award icon and prize text; any other kind shows rank, name and score. Rows are
 * recycled through a ViewHolder tag and rebuilt when the recycled row was made for a different
 * kind.
 */
package com.evteza.GoldenFlower.game;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evteza.GoldenFlower.lobby.RankEntry;
import com.kldyj.dz.R;

import java.util.List;

/**
 * <br>类功能描述:榜单列表适配器
 * 
 */
public final class GameListAdapter extends BaseAdapter
{

    /** 上下文 **/
    private Context context;

    /** 列表数据 **/
    private List list;

    /**
     * 构造器
     * 
     * @param context
     *            上下文对象
     * @param list
     *            列表数据
     */
    public GameListAdapter(Context context, List list)
    {
	this.context = context;
	this.list = list;
    }

    public final int getCount()
    {
	return list.size();
    }

    public final Object getItem(int position)
    {
	return list.get(position);
    }

    public final long getItemId(int position)
    {
	// The position doubles as the item id.
	return position;
    }

    public final View getView(int i, View convertView, ViewGroup parent)
    {
	RankEntry rankItem = (RankEntry) list.get(i);

	ViewHolder holder;
	// A recycled row is reused only if its holder was built for the same kind, because the other
	// layout lacks the needed views. Every recycled view must carry a ViewHolder tag, which this
	// method always sets on the rows it builds.
	if (convertView == null || ((ViewHolder) convertView.getTag()).rankType != rankItem.getKind())
	{
	    /** 创建视图实体 **/
	    holder = new ViewHolder();
	    holder.rankType = rankItem.getKind();
	    holder.position = i;
	    /** 根据榜单类型生成视图 **/
	    // 类型为0的榜单(带奖品图标)
	    if (rankItem.getKind() == 0)
	    {
		// Inflated with a null parent, so the layout root's own layout params are not resolved
		// against the list.
		convertView = LayoutInflater.from(context).inflate(R.layout.game_list_item, null);
		holder.awardIcon = (ImageView) convertView.findViewById(R.id.iv_rank_award);
		holder.text1 = (TextView) convertView.findViewById(R.id.tv_rank_text_1);
		holder.text2 = (TextView) convertView.findViewById(R.id.tv_rank_text_2);
		holder.text3 = (TextView) convertView.findViewById(R.id.tv_rank_text_3);
	    }
	    // 其他榜单
	    else
	    {
		convertView = LayoutInflater.from(context).inflate(R.layout.game_list_item_1, null);
		// awardIcon stays null in these holders; only kind 0 rows touch it, and the kind check
		// above keeps kind 0 rows off these holders.
		holder.text1 = (TextView) convertView.findViewById(R.id.tv_rank_text_1);
		holder.text2 = (TextView) convertView.findViewById(R.id.tv_rank_text_2);
		holder.text3 = (TextView) convertView.findViewById(R.id.tv_rank_text_3);
	    }
	    convertView.setTag(holder);
	}
	else
	{
	    holder = (ViewHolder) convertView.getTag();
	}

	/** 填充数据 **/
	if (rankItem.getKind() == 0)
	{
	    holder.text1.setText(rankItem.getRemark());
	    holder.text2.setText(rankItem.getName());
	    // Award types other than 8–11 show no award text.
	    if (rankItem.getAwardType() == 8)
	    {
	        // Type 8 shows the entry's amount in front of a fixed text.
	        holder.text3.setText(rankItem.getAmount() + "元话费");
	    }
	    else if(rankItem.getAwardType() == 9)
	    {
	        holder.text3.setText("iphone");
	    }
	    else if(rankItem.getAwardType() == 10)
	    {
	        holder.text3.setText("ipad");
	    }
	    else if(rankItem.getAwardType() == 11)
	    {
	        holder.text3.setText("小米手机");
	    }
	    else
	    {
	        holder.text3.setText("");
	    }
	    
	    rankItem.isMarked();
	    holder.awardIcon.setImageBitmap(rankItem.getAwardImage());
	}
	else
	{
	    // Numbers are made into text by concatenating an empty string, because setText(int) would
	    // treat them as resource ids.
	    holder.text1.setText(rankItem.getRank() + "");
	    holder.text2.setText(rankItem.getName());
	    holder.text3.setText(rankItem.getScore() + "");
	}
	return convertView;
    }
}
