/*
 * Feeds a list of LobbyItem objects to an Android list view, with one act_list_item row per entry
 * showing icon, name, description and tag. Rows are recycled: a row is inflated and its views
 * looked up only when no old row is passed in. The holder with those views is kept on the row's
 * tag and read back on reuse.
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

public final class ActivityListAdapter extends BaseAdapter implements android.view.View.OnClickListener {
  
  private List items;
  
  private Context context;
  
  public ActivityListAdapter(Context context, List _items){
    this.context = context;
    items = _items;        
  }
  
  public final int getCount() {        
    return items.size();
  }
  
  public final Object getItem(int position) {
    return items.get(position);
  }
  
  public final long getItemId(int position) {
    // The position doubles as the id, so ids stay stable only while the list order does not
    // change.
    return position;
  }
  
  public final void onClick(View v) {}
  
  public final View getView(int position, View convertView, ViewGroup parent) {
    LobbyItem lI = (LobbyItem) items.get(position);
    RoomItemViewHolder holder;
    if (convertView == null) {
      holder = new RoomItemViewHolder();      
      // Inflating with a null parent means the layout params on the root of act_list_item are not
      // applied.
      convertView = LayoutInflater.from(context).inflate(R.layout.act_list_item, null);
      holder.iconView = (ImageView) convertView.findViewById(R.id.iv_act_item_icon);      
      holder.titleView = (TextView) convertView.findViewById(R.id.tv_act_title);   
      holder.subtitleView = (TextView) convertView.findViewById(R.id.tv_act_subtitle);   
      holder.infoView = (TextView) convertView.findViewById(R.id.tv_act_time);  
      convertView.setTag(holder);
    } else {
      holder = (RoomItemViewHolder) convertView.getTag();
    }
    holder.iconView.setImageBitmap(lI.getBitmap());
    holder.titleView.setText(lI.name);
    holder.subtitleView.setText(lI.description);
    holder.infoView.setText(lI.tag);
    return convertView;
  }
}
