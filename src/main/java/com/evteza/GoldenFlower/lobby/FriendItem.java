/*
 * Holds one friend-list entry: profile data, online and in-game state, the room the friend is in
 * with its host and port, and the icons a row draws. FriendListAdapter reads these values to fill
 * a row and to decide which taps may open chat, profile, delete or room actions. compareTo orders
 * entries so system friends come first, then friends in a game, then friends who are online.
 */
package com.evteza.GoldenFlower.lobby;

import android.graphics.Bitmap;

public final class FriendItem implements Comparable{
	/**
	 * Type 0 marks a system friend, which sorts first and whose profile can't be opened or
	 * deleted; -1 marks an empty placeholder row that the adapter blanks out and makes
	 * unclickable.
	 */
	int friendType;
	Bitmap avatar; 
	String nickname;
	String signature;
	int rank;   
	int chips;	
	int score;
	int winCount;
	int loseCount;
	boolean playing = false;
	int roomId;
	String roomName;
	String ip;
	int port;
	boolean male = false;
	boolean online = false;
	int age;
	Bitmap msgIcon;   
	Bitmap deleteIcon;
	boolean canJoin= false;
	boolean removed = false;
	int seatCount;
	boolean joinable = false;
	boolean showRoomName = false;
	boolean allowWatch = false;
	
	/**
	 * Kept apart from avatar: clearAvatarCache drops only this reference and leaves avatar
	 * untouched.
	 */
	Bitmap avatarCache;
	/**
	 * 清除头像的缓存
	 */
	public final void clearAvatarCache() {
		avatarCache = null;
	}
	public final int getFriendType() {
		return friendType;
	}
	public final void setFriendType(int friendType) {
		this.friendType = friendType;
	}
	public final Bitmap getAvatar() {
		// A recycled bitmap can't be drawn, so it is reported as null and the row shows no picture
		// instead of failing.
		if(avatar != null && !avatar.isRecycled()){
			return avatar;
		}
		return null;
	}
	public final void setAvatar(Bitmap avatar) {
		this.avatar = avatar;
	}
	public final String getNickname() {
		return nickname;
	}
	public final void setNickname(String nickname) {
		this.nickname = nickname;
	}
	public final void setJoinable(boolean joinable) {
		this.joinable = joinable;
	}
	public final boolean isJoinable() {
		return joinable;
	}
	public final void setPlaying(boolean playing) {
		this.playing = playing;
	}
	public final boolean isAllowWatch() {
		return allowWatch;
	}
	public final void setAllowWatch(boolean allowWatch) {
		this.allowWatch = allowWatch;
	}
	public final int getRoomId() {
		return roomId;
	}
	public final void setRoomId(int roomId) {
		this.roomId = roomId;
	}
	public final String getRoomName() {
		return roomName;
	}
	public final boolean isShowRoomName() {
		return showRoomName;
	}
	public final void setShowRoomName(boolean showRoomName) {
		this.showRoomName = showRoomName;
	}
	public final void setRoomName(String roomName) {
		this.roomName = roomName;
	}
	public final String getIp() {
		return ip;
	}
	public final void setIp(String ip) {
		this.ip = ip;
	}
	public final int getPort() {
		return port;
	}
	public final void setPort(int port) {
		this.port = port;
	}
	public final boolean isMale() {
		return male;
	}
	public final void setMale(boolean male) {
		this.male = male;
	}
	public final int getAge() {
		return age;
	}
	public final void setAge(int age) {
		this.age = age;
	}
	public final Bitmap getMsgIcon() {
		return msgIcon;
	}
	public final void setMsgIcon(Bitmap msgIcon) {
		this.msgIcon = msgIcon;
	}
	public final Bitmap getDeleteIcon() {
		return deleteIcon;
	}
	public final void setDeleteIcon(Bitmap deleteIcon) {
		this.deleteIcon = deleteIcon;
	}
	public final boolean isCanJoin() {
		return canJoin;
	}
	public final void setCanJoin(boolean canJoin) {
		this.canJoin = canJoin;
	}
	public final String getSignature() {
		return signature;
	}
	public final void setSignature(String signature) {
		this.signature = signature;
	}
	public final void setSeatCount(int seatCount) {
		this.seatCount = seatCount;
	}
	public final boolean isRemoved() {
		return removed;
	}
	/**
	 * One-way flag: nothing here sets removed back to false.
	 */
	public final void markRemoved() {
		this.removed = true;
	}
	public final boolean isOnline() {
		return online;
	}
	public final void setOnline(boolean online) {
		this.online = online;
	}
	public final void setChips(int chips) {
		this.chips = chips;
	}
	public final void setScore(int score) {
		this.score = score;
	}
	public final void setRank(int rank) {
		this.rank = rank;
	}
	public final void setWinCount(int winCount) {
		this.winCount = winCount;
	}
	public final void setLoseCount(int loseCount) {
		this.loseCount = loseCount;
	}
	@Override
	public final int compareTo(Object another) {
		// Comparing with anything other than a FriendItem throws ClassCastException.
		final FriendItem item = (FriendItem)another;
		// Only the sign matters for sorting; the magnitude 3, 2 or 1 shows which rule decided, and
		// equal state on all three rules gives 0.
		int ret = 0;
		/* 系统好友排在第一 */
		if(item.friendType == 0){
			ret = 3;
		}
		else if(this.friendType == 0){
			ret = -3;
		}
		/* 根据playing，将正在游戏的好友排到未在游戏的好友前面 */
		else if(this.playing && !item.playing){
			// Example: this friend is playing, the argument is online but idle, neither is type 0,
			// so the result is -2 and this friend sorts first.
			ret = -2;
		}else if(!this.playing && item.playing){
			ret = 2;
		}
		/* 再根据online，将在线的好友排到离线的好友前面 */
		else if(this.online && !item.online){
			ret = -1;
		}else if(!this.online && item.online){
			ret = 1;
		}
		
		return ret;
	}
}
