/*
 * Binds a List of PlayerInfo2 to rows inflated from wrc_player_list_item and handles two kinds of
 * click. Tapping a row seats that player through the seat controller and closes the bet dialog.
 * Tapping a row's join button sends an invite after checks on the table's invite state, room
 * membership and the user's gold.
 */
package com.evteza.GoldenFlower.wanren;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.evteza.GoldenFlower.com.GameApplication;
import com.kldyj.dz.R;

import java.util.List;

public final class PlayerListAdapter extends BaseAdapter implements View.OnClickListener {
	private WrcActivity activity;
	private List players;
	/**
	 * Id given to every row view so onClick can tell a row tap from a join-button tap.
	 */
	private final int viewId = 100;

	public PlayerListAdapter(WrcActivity activity, List playerList) {
		this.activity = activity;
		this.players = playerList;
	}

	@Override
	public final int getCount() {
		return this.players.size();
	}

	@Override
	public final Object getItem(int index) {
		return this.players.get(index);
	}

	@Override
	public final long getItemId(int index) {
		return index;
	}

	@Override
	public final View getView(int index, View convertView, ViewGroup parent) {
		View view = convertView;
		PlayerViewHolder holder;
		
		PlayerInfo2 player = (PlayerInfo2) this.players.get(index);
		
		// Inflates and caches the child views only for a new row; recycled rows reuse the holder
		// kept in their tag.
		if (view == null) {
			holder = new PlayerViewHolder();
			view = LayoutInflater.from(this.activity).inflate(R.layout.wrc_player_list_item, null);
			holder.avatarView = (ImageView) view.findViewById(R.id.iv_wrc_player_head);
			holder.nameView = (TextView) view.findViewById(R.id.tv_wrc_player_name);
			holder.goldIconView = (ImageView) view.findViewById(R.id.iv_wrc_player_gold);
			holder.goldView = (TextView) view.findViewById(R.id.tv_wrc_player_gold);
			holder.joinButton = (ImageView) view.findViewById(R.id.iv_wrc_player_join);
			view.setTag(holder);
		} else {
			holder = (PlayerViewHolder) view.getTag();
		}
		
		// Fills a missing custom avatar from the seat manager's getGoldOf only when isWifi is true
		// and the bet dialog is hidden; once it is set, hasCustomAvatar skips this on later binds.
		if (this.activity.isWifi() && !this.activity.getBetDialog().isShown() && !player.hasCustomAvatar()) {
			player.setCustomAvatar(this.activity.getGameTable().getSeatManager().getGoldOf(player.getId()));
		}

		holder.avatarView.setImageBitmap(player.getAvatar());
		holder.nameView.setText(player.getName());
		holder.goldIconView.setImageBitmap(player.getGoldIcon());
		holder.goldView.setText(player.getGoldText());
		
		// The join button shows only if the user may invite and the player is neither a room
		// member nor invite-blocked; otherwise it is hidden but keeps its layout space.
		if (this.activity.getGameTable().getSelfState().canInvite()) {
			if (!this.activity.getGameTable().getRoomMembers().contains(player.getId()) && !player.isInviteBlocked()) {
				holder.joinButton.setTag(player);
				holder.joinButton.setClickable(true);
				holder.joinButton.setOnClickListener(this);
				holder.joinButton.setEnabled(true);
				holder.joinButton.setVisibility(View.VISIBLE);
			} else {
				holder.joinButton.setClickable(false);
				holder.joinButton.setEnabled(false);
				holder.joinButton.setVisibility(View.INVISIBLE);
			}
		} else {
			holder.joinButton.setClickable(false);
			holder.joinButton.setEnabled(false);
			holder.joinButton.setVisibility(View.INVISIBLE);
		}
		
		// The row click in onClick reads the player from this holder, which it finds through the
		// view's tag.
		holder.info = player;
		view.setClickable(true);
		view.setOnClickListener(this);
		view.setId(viewId);
		return view;
	}

	@Override
	public final void onClick(View v) {
		PlayerViewHolder holder;
		switch (v.getId()) {
		// Row tap: seat the tapped player, then close the bet dialog.
		case viewId:
			holder = (PlayerViewHolder) v.getTag();
			PlayerInfo2 player = holder.info;
			this.activity.getGameTable().getSeatController().sitDown(player.getId());
			this.activity.getBetDialog().dismiss();
			break;

		// Checked again at click time, since the state may have changed after the row was bound.
		case R.id.iv_wrc_player_join:
			if (activity.getGameTable().getSelfState().canInvite()) {
				PlayerInfo2 member = (PlayerInfo2) v.getTag();
				int accountId = member.getId();
				// A room member cannot be invited; a toast shows and nothing is sent.
				if(activity.getGameTable().getRoomMembers().contains(accountId)){
					Toast.makeText(activity, "不可邀请庄家哦^_^", Toast.LENGTH_SHORT).show();
					return;
				}
				
				// Gold must reach the seat manager's minimum; the toast shows that minimum in
				// units of 10000, truncated, e.g. 5,500,000 gives 550.
				int minAssets = activity.getGameTable().getSeatManager().getMinAsset();
				if (activity.getGameTable().getSelf().getGold() >= minAssets) {
					// The user's own id and blocked players are skipped silently; after an invite
					// the button stays hidden until the row is bound again.
					if (!member.isInviteBlocked() && accountId != GameApplication.getInstance().getUserId()) {
						activity.getGameTable().getPlayerController().invite(accountId);
						v.setVisibility(View.INVISIBLE);
					}
				} else {
					Toast.makeText(activity, "可用资产达到" + minAssets / 10000 + "万才可合伙上庄哦^_^", Toast.LENGTH_SHORT)
					.show();
				}
			} else {
				Toast.makeText(activity, "暂不可合伙上庄哦^_^", Toast.LENGTH_SHORT).show();
			}
			break;

		default:
			break;
		}
	}
}
