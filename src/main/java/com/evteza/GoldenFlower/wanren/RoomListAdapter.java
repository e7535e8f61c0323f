/*
 * List adapter that shows one row per RoomStats, with its title and online count, and handles row
 * taps itself. A tap is refused with a toast when flag B is set, when the room is the current one,
 * while banking or applying to bank, or after betting in the add state. Otherwise an alert asks
 * for confirmation, and JoinConfirmListener enters the room stored in selectedUserId.
 */
package com.evteza.GoldenFlower.wanren;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.kldyj.dz.R;

import java.util.List;

public final class RoomListAdapter extends BaseAdapter implements View.OnClickListener {
    /**
     * Every row gets this id, so the switch in onClick recognises row clicks.
     */
    private final int roomItemId = 101;
    /**
     * The caller's list is used as given, so the room data manager's rebuilt rooms list is what
     * the rows show.
     */
    private List items;

    public RoomListAdapter(WrcActivity activity, List items) {
        this.activity = activity;
        this.items = items;
    }
    WrcActivity activity;
    /**
     * Set from the tapped room's getPlayerCount on every accepted tap, before the checks that may
     * refuse it, and read by JoinConfirmListener.
     */
    int selectedUserId;

    public final int getCount() {
        return items.size();
    }

    public final Object getItem(int position) {
        return items.get(position);
    }

    public final long getItemId(int position) {
        return position;
    }

    public final View getView(int position, View all_list, ViewGroup listlist) {
        RoomStats item = (RoomStats) items.get(position);
        ViewHolder holder;
        // Recycled rows reuse their ViewHolder; new rows inflate the item layout and cache both
        // text views in the tag.
        if (all_list == null) {
            holder = new ViewHolder();
            all_list = LayoutInflater.from(activity).inflate(R.layout.wrc_room_list_item, null);
            holder.nameView = (TextView) all_list.findViewById(R.id.tv_wrc_room_name);
            holder.countView = (TextView) all_list.findViewById(R.id.tv_wrc_room_player_num);
            all_list.setTag(holder);
        } else {
            holder = (ViewHolder) all_list.getTag();
        }
        holder.nameView.setText(item.getTitle());
        holder.countView.setText(item.getOnline());
        // Rebinding the item on every call keeps a recycled row's tag pointing at the room it now
        // shows, which onClick reads.
        holder.item = item;
        all_list.setClickable(true);
        all_list.setOnClickListener(this);
        all_list.setId(roomItemId);
        return all_list;
    }

    @Override
    public final void onClick(View view) {
        switch (view.getId()) {
            case roomItemId:
                if (!activity.getGameTable().getRoomData().isFlagB()) {
                    RoomStats item = ((ViewHolder) view.getTag()).item;
                    selectedUserId = item.getPlayerCount();
                    // Compares with the client's current room id so the player cannot enter the
                    // room they are already in.
                    if (selectedUserId == activity.getGameTable().getRoomClient().getRoomId()) {
                        Toast.makeText(activity, "您已在" + item.getTitle() + "中了^_^", Toast.LENGTH_SHORT).show();
                        break;
                    }
                    if (activity.getGameTable().getBankerManager().isBanker()) {
                        Toast.makeText(activity, "您正在坐庄，不可以换房间哦^_^", Toast.LENGTH_SHORT).show();
                        break;
                    }
                    if (activity.getGameTable().getBankerManager().isApplying()) {
                        Toast.makeText(activity, "您正在申请上庄，还不可以换房间哦^_^", Toast.LENGTH_SHORT).show();
                        break;
                    }
                    // Only the add state with a non-zero bet blocks the change; the add state with
                    // no bet is allowed.
                    if (activity.getGameTable().getState() == WrcState.STATE_ADD && activity.getGameTable().getLocalPlayer().getTotalBet() > 0) {
                        Toast.makeText(activity, "请在空闲时间换房间吧^_^", Toast.LENGTH_SHORT).show();
                        break;
                    }

                    // Entering waits for the positive button; the negative button has no listener
                    // and just closes the alert.
                    new AlertDialog.Builder(activity).setMessage((new StringBuilder()).append("要进入").append(item.getTitle()).append("吗？").toString())
                            .setPositiveButton("确定", new JoinConfirmListener(this))
                            .setNegativeButton("取消", null)
                            .show();
                  
                } else {
                    Toast.makeText(activity, "暂不可换房间哦^_^", Toast.LENGTH_LONG).show();
                }
                break;
        }
    }
}
