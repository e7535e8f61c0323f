/*
 * Caches the child views of one friend row and the FriendItem last bound to it, so recycled rows
 * skip view lookups.
 */
package com.evteza.GoldenFlower.lobby;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

final class FriendViewHolder{
	ImageView avatarView;  
	ImageView deleteView;
	ImageView msgView;
	Button roomButton; 
	TextView genderView;  
	TextView nicknameView;
	TextView signView;
	FriendItem item;
}
