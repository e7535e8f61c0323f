/*
 * Adapts the PlayerListItem rows to a list and reuses row views through a PlayerViewHolder kept as
 * each row's tag. Binding a row may first load that player's head from disk. Each row uses the
 * adapter as its click listener, which requests that player's info and dismisses the seat dialog.
 */
package com.evteza.GoldenFlower.wrSlot;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.kldyj.dz.R;

import java.util.List;

public final class PlayerListAdapter extends BaseAdapter implements View.OnClickListener {
    private WrSlotActivity activity;
    /**
     * Raw list whose elements must all be PlayerListItem, since getView casts them.
     */
    private List items;
    /**
     * Set as the id of every row so onClick can recognize row clicks; it must equal the case label
     * 100 there.
     */
    private final int clickId = 100;

    public PlayerListAdapter(WrSlotActivity activity, List items) {
        this.activity = activity;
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
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View rowView;
        PlayerViewHolder holder;
        PlayerListItem item = (PlayerListItem) items.get(position);
        if (convertView == null) {
            holder = new PlayerViewHolder();
            // Inflated with a null parent, so the row root's layout parameters are not applied.
            rowView = LayoutInflater.from(activity).inflate(R.layout.wrslot_player_list_item, null);
            holder.headView = (ImageView) rowView.findViewById(R.id.iv_wrslot_player_head);
            holder.nameView = (TextView) rowView.findViewById(R.id.tv_wrslot_player_name);
            holder.coinView = (ImageView) rowView.findViewById(R.id.iv_wrslot_player_gold);
            holder.amountView = (TextView) rowView.findViewById(R.id.tv_wrslot_player_gold);
            rowView.setTag(holder);
        } else {
            rowView = convertView;
            holder = (PlayerViewHolder) rowView.getTag();
        }
        // Reads the head from local storage only when isFastNetwork() returns false, the seat
        // dialog is not scrolling and no head is stored yet. A null result leaves
        // hasDownloadedHead false, so a later bind tries again.
        if (!activity.isFastNetwork() && !activity.getSeatDialog().isScrolling() && !item.hasDownloadedHead()) {
            item.setDownloadedHead(activity.getTableManager().getRoom().loadHeadBitmap(item.getUserId()));
        }
        holder.headView.setImageBitmap(item.getHeadBitmap());
        holder.nameView.setText(item.getNickname());
        holder.coinView.setImageBitmap(item.getCoinIcon());
        holder.amountView.setText(item.getAmountText());
        // Storing the item lets onClick act on the item this reused row shows now.
        holder.item = item;
        rowView.setClickable(true);
        rowView.setOnClickListener(this);
        rowView.setId(clickId);
        return rowView;
    }

    @Override
    public final void onClick(View view) {
        switch (view.getId()) {
            case 100:
                PlayerViewHolder holder = (PlayerViewHolder) view.getTag();
                PlayerListItem item = holder.item;
                activity.getTableManager().getButtons().requestUserInfo(item.getUserId());
                activity.getSeatDialog().dismiss();
                break;
        }
    }
}
