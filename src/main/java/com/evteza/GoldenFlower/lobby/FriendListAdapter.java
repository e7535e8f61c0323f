/*
 * Feeds friend rows to a list view from a caller-supplied list of FriendItem objects and sends
 * every tap inside a row to the current friends screen. getView reuses row views through a
 * FriendViewHolder kept in the view tag, fills or blanks the row by entry type, and tags each
 * tappable child with its FriendItem. onClick reads those tags back, telling a whole-row tap by
 * its forced id 100 from child taps by their layout ids. Delete mode is read from the hosting
 * context, which must be a FriendsActivity.
 */
package com.evteza.GoldenFlower.lobby;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.evteza.GoldenFlower.GoldenFUtils;
import com.evteza.GoldenFlower.com.GameApplication;
import com.kldyj.dz.R;

import java.util.List;

public final class FriendListAdapter extends BaseAdapter implements View.OnClickListener { 
	/**
	 * Stored as given; getCount and getView read it on every call, so the list view must be
	 * notified after the caller changes it.
	 */
	private List friends;
	/**
	 * Must be a FriendsActivity, because getView casts it to read delete mode.
	 */
	private Context context;
	public FriendListAdapter(Context context, List friends) {
		this.context = context;
		this.friends = friends;
	}
	@Override
	public final int getCount() {
		return friends.size();
	}
	@Override
	public final Object getItem(int position) {
		return friends.get(position);
	}
	@Override
	public final long getItemId(int position) {
		// Row position doubles as the id, so ids shift when entries are added or removed.
		return position;
	}
	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		FriendViewHolder holder;
		FriendItem item = (FriendItem)friends.get(position);
		
		// A new row is inflated once and its child views are cached in a holder kept as the view's
		// tag; a recycled row gets the holder back instead of searching again.
		if (convertView == null) 
		{
			holder = new FriendViewHolder();	
			convertView = LayoutInflater.from(context).inflate(R.layout.friend_list_item, null);		
			holder.avatarView = (ImageView)convertView.findViewById(R.id.iv_friends_icon);
			holder.msgView = (ImageView)convertView.findViewById(R.id.iv_friend_msg);
			holder.deleteView = (ImageView)convertView.findViewById(R.id.iv_delete_friend);
			holder.genderView = (TextView)convertView.findViewById(R.id.tv_gender_age);
			holder.nicknameView = (TextView)convertView.findViewById(R.id.tv_freind_nickname);
			holder.signView = (TextView)convertView.findViewById(R.id.tv_freind_sign);
		 	holder.roomButton = (Button)convertView.findViewById(R.id.friend_room_info_btn);
			convertView.setTag(holder);
		} 
		else 
		{
			holder = (FriendViewHolder)convertView.getTag();
		}
		/* -1 表示空的占位项 */
		if (item.getFriendType() != -1) {	
			holder.deleteView.setImageBitmap(item.getDeleteIcon());
			holder.msgView.setImageBitmap(item.getMsgIcon());
			
			// Picks one of four badges from gender and online state; for example a female friend
			// who is offline gets friend_female_off.
			if (item.isMale()) {
				if (item.isOnline()) {
					holder.genderView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.friend_male_icon));
				}
				else {
					holder.genderView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.friend_male_off));
				}
			}
			else {
				if (item.isOnline()) {
					holder.genderView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.friend_female_icon));
				}
				else {
					holder.genderView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.friend_female_off));
				}
			}
			
			// The age is drawn as text on top of the gender badge.
			holder.genderView.setText(""+item.getAge());
			Bitmap bitmap = item.getAvatar();
			holder.avatarView.setImageBitmap(bitmap);
			holder.nicknameView.setText(item.getNickname());
			holder.signView.setText(item.getSignature());			

			// Each child carries its FriendItem so onClick can act on it without knowing the row
			// position.
			holder.msgView.setTag(item);
			holder.avatarView.setTag(item);
			holder.deleteView.setTag(item);
			holder.roomButton.setTag(item);
			
			holder.msgView.setClickable(true);
			holder.avatarView.setClickable(true);
			holder.deleteView.setClickable(true);
			
			holder.msgView.setOnClickListener(this);
			holder.avatarView.setOnClickListener(this);
			holder.deleteView.setOnClickListener(this);

			/* 房间信息 */
			if (item.isShowRoomName()) {
				holder.roomButton.setText(item.getRoomName());
			}
			else {
				holder.roomButton.setText("大\b\b厅");
			}
			
			// System friends and offline friends get no room button; online friends see it, and it
			// is tappable only when the room can be joined or watched.
			if (item.getFriendType() == 0) {
				holder.roomButton.setVisibility(View.INVISIBLE);
			}
			else if (!item.isOnline()) {
				holder.roomButton.setVisibility(View.INVISIBLE);
			}
			else {
				holder.roomButton.setVisibility(View.VISIBLE);
				if(item.isJoinable() || item.isAllowWatch()){
					holder.roomButton.setClickable(true);
					holder.roomButton.setOnClickListener(this);
					holder.roomButton.setBackgroundResource(R.drawable.friend_room_wrc_selector);
					holder.roomButton.setTextColor(-966);
				}
				else{					
					holder.roomButton.setClickable(false);
					holder.roomButton.setBackgroundResource(R.drawable.friend_room_unselected);
					holder.roomButton.setTextColor(-1);
				}
			}
		}
		else {
			// Placeholder rows clear every view, because a recycled row may still show the
			// previous friend's data and listeners.
			holder.msgView.setClickable(false);
			holder.avatarView.setClickable(false);
			holder.deleteView.setClickable(false);
			holder.roomButton.setClickable(false);
			
			holder.roomButton.setVisibility(View.INVISIBLE);
			holder.deleteView.setImageBitmap(null);
			holder.msgView.setImageBitmap(null);
			holder.genderView.setBackgroundDrawable(null);
			holder.genderView.setText("");
			holder.avatarView.setImageBitmap(null);
			holder.nicknameView.setText("");
			holder.signView.setText("");
		}

		// The whole-row click in onClick reads the item from here, since the row's tag is the
		// holder.
		holder.item = item;
		
		convertView.setClickable(true);
		convertView.setOnClickListener(this); 
		// Fixed id that onClick matches as case 100 to tell a tap on the row from a tap on one of
		// its children.
		convertView.setId(100);		
	
		// Runs after the per-type branch, so delete mode alone decides the icon's visibility; GONE
		// also frees its space.
		if (((FriendsActivity)context).isDeleteMode()) {
			holder.deleteView.setVisibility(View.VISIBLE);
		}
		else {
			holder.deleteView.setVisibility(View.GONE);
		}
		
		 return convertView;
	}
	@Override
	public final void onClick(View view) {
		// Each case reads the tag set in getView; ids matching no case do nothing.
		switch(view.getId()) {		
		case 100:{
			FriendViewHolder holder;
			holder = (FriendViewHolder)view.getTag();
			final FriendItem item = (FriendItem)(holder.item);	
			// Taps on placeholder rows are ignored.
			if (item.getFriendType() != -1) {
				FriendsActivity.getInstance().openChat(item);
			}
			break;
		}
			
		case R.id.iv_friends_icon:{
			/* 打开用户资料框 */   
			FriendItem item = (FriendItem)view.getTag();  
			if(item.getFriendType() == 0){
				Toast.makeText(context, "系统好友，不能查看,O(∩_∩)O", Toast.LENGTH_SHORT).show();
			}
			else{
				FriendsActivity.getInstance().openInfo(item);
			} 
			break;
		}
			
		case R.id.iv_delete_friend:{
			/* 删除好友 */
			FriendItem item = (FriendItem)view.getTag();
			if (item.getFriendType() == 0) {
				Toast.makeText(context, "系统好友，不能删除,O(∩_∩)O", Toast.LENGTH_SHORT).show();
			}
			else {
				final int uid = item.getFriendType();
				// Nothing is deleted until the dialog's positive button runs
				// FriendDeleteConfirmListener; the negative button does nothing.
				new AlertDialog.Builder(context).setMessage("确定要删除该好友吗？")
				.setPositiveButton("确定", new FriendDeleteConfirmListener(this, uid))
				.setNegativeButton("取消", new FriendDeleteCancelListener(this)).show();
			}
			break;
		}
		
		case R.id.iv_friend_msg:{ 
			/* 打开聊天框 */
			FriendItem item = (FriendItem)view.getTag();  
			// Unlike the avatar and delete icons, chat is not blocked for system friends.
			FriendsActivity.getInstance().openChat(item);
			
			break;
		}
				
		case R.id.friend_room_info_btn:{
			/* 进入好友所在的房间 */
			FriendItem item = (FriendItem)view.getTag(); 
			GoldenFUtils.DebugLog("roomInfo: ip=" + String.format("%s", item.getIp()) + ", port=" + String.format("%d", item.getPort()) + ", roomid=" + String.format("%s", item.getRoomId()));
			// Joining wins over watching: a room that allows both is opened through the match
			// config and openWrcRoom.
			if(item.isJoinable()){
				GameApplication.getInstance().setMatchConfig(item.getIp(), item.getPort(), item.getRoomId());
				FriendsActivity.getInstance().openWrcRoom();
			}
			else if(item.isAllowWatch()){
				GameApplication.getInstance().setSlotConfig(item.getIp(), item.getPort());
				FriendsActivity.getInstance().openWrSlotRoom();
			}
		}
		}
	}
 
}
