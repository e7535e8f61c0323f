/*
 * Stores room state between network callbacks and the UI. Joins and leaves are staged in
 * queuedIds, pendingUsers and leftIds. applyPendingUsers turns them into sorted PlayerInfo2
 * entries and recomputes the gold threshold. Chat and system messages are buffered in the same
 * way, and flushChatMessages moves them into a capped chat list. tick advances a countdown and a
 * repeating wait counter and posts messages to the activity handler, and the many methods from
 * setRoomConfig on forward to the core methods under other names.
 */
package com.evteza.GoldenFlower.wanren;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.SparseArray;
import android.util.SparseIntArray;

import com.evteza.GoldenFlower.GoldenFUtils;
import com.evteza.GoldenFlower.c.AppConfig;
import com.evteza.GoldenFlower.c.Logger2;
import com.evteza.GoldenFlower.com.GameApplication;
import com.evteza.GoldenFlower.com.PicDownloader;
import com.evteza.GoldenFlower.wrc.net.PlayerProfile;
import com.evteza.GoldenFlower.wrc.net.UserInfo2;
import com.evteza.GoldenFlower.wrc.net.VoiceEventInfo;
import com.evteza.GoldenFlower.wrc.net.VoiceSettings;
import com.kldyj.dz.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Holds room membership, chat and room-list data for the activity. Joins and leaves are queued and
 * applied in applyPendingUsers, so the player list changes only there and in clearAll.
 */
public final class RoomDataManager {
	private WrcActivity activity;
	/**
	 * Seated players as PlayerInfo2; it is re-sorted after each applyPendingUsers.
	 */
	private List players;
	/**
	 * Joins waiting for applyPendingUsers, keyed by user id and holding the VoiceEventInfo that
	 * announced them.
	 */
	private SparseArray pendingUsers;
	/**
	 * Ids currently in players; removeUser and setUserChips act only on ids found here.
	 */
	private ArrayList seatedIds;
	/**
	 * Ids queued since the last apply, checked so a repeated join event is not queued twice.
	 */
	private ArrayList queuedIds;
	/**
	 * Seated ids that left; they are removed from players on the next apply.
	 */
	private ArrayList leftIds;
	/**
	 * Ids from setUpperIds and addUpperUser; players built while listed here get
	 * setInviteBlocked(true).
	 */
	private ArrayList upperIds;
	private ArrayList friendIds;
	/**
	 * Indexes 0 and 1 are default heads chosen by a zero or non-zero kind or level; index 2 is the
	 * head for system messages and kind-0 chat.
	 */
	private Bitmap[] avatars;
	private Bitmap coinIcon;
	private VoiceSettings[] roomInfos;
	private List rooms;
	private ArrayList pendingChatMessages;
	private ArrayList pendingSystemMessages;
	private List chatItems;
	/**
	 * Held until flushPendingMessage moves it into the system message queue.
	 */
	private PlayerProfile pendingRoomMessage;
	/**
	 * While true, tick counts waitCounter down and posts messages 27 and 33 each time it runs out.
	 */
	private boolean active;
	private int multiplier;
	private int ratio;
	/**
	 * Set only by applyPendingUsers and never below 200000 after it runs.
	 */
	private int threshold;
	private String sessionKey;
	private int limit;
	private int bonus;
	private int rank;
	private String slogan;
	private boolean flagA;
	private boolean flagB;
	private boolean flagC;
	private boolean flagD;
	/**
	 * Ticks left after startCountdown; countingDown is cleared on the tick after this reaches
	 * zero.
	 */
	private int countdown;
	private boolean countingDown;
	private int waitCounter;
	/**
	 * Per-user avatar download state: 0 means not yet requested and 1 means enqueued. Ids are
	 * added on join and removed on leave.
	 */
	private SparseIntArray downloadState;
	public BitmapFactory.Options decodeOptions;

	public RoomDataManager(WrcActivity activity) {
		this.activity = activity;
		this.players = new ArrayList();
		this.pendingUsers = new SparseArray();
		this.seatedIds = new ArrayList();
		this.queuedIds = new ArrayList();
		this.leftIds = new ArrayList();
		this.upperIds = new ArrayList();
		this.friendIds = new ArrayList();
		this.avatars = new Bitmap[3];
		this.avatars[0] = activity.loadBitmap(R.drawable.game_pphoto1);
		this.avatars[1] = activity.loadBitmap(R.drawable.game_pphoto2);
		this.avatars[2] = activity.loadBitmap(R.drawable.wrc_laba);
		this.coinIcon = activity.loadBitmap(R.drawable.game_coin);
		this.rooms = new ArrayList();
		this.pendingChatMessages = new ArrayList();
		this.pendingSystemMessages = new ArrayList();
		this.chatItems = new ArrayList();
		this.downloadState = new SparseIntArray();

		// RGB_565 stores two bytes per pixel and inSampleSize subsamples the file, keeping avatar
		// bitmaps small; inScaled false stops density scaling at decode.
		decodeOptions = new BitmapFactory.Options();
		decodeOptions.inPurgeable = true;
		decodeOptions.inInputShareable = true;
		decodeOptions.inPreferredConfig = Bitmap.Config.RGB_565;
		decodeOptions.inTargetDensity = decodeOptions.inDensity;
		decodeOptions.inSampleSize = 3;
		decodeOptions.inScaled = false;
	}

	public final List getPlayerList() {
		if (this.players == null) {
			this.players = new ArrayList();
		}
		return this.players;
	}

	public final int getBonus() {
		// Reports the stored bonus plus 200000, so a setBonus of 50000 returns 250000; getChatCost
		// returns the same figure.
		return this.bonus + 200000;
	}

	public final int getRank() {
		return this.rank;
	}

	/**
	 * Each byte sets its flag only when strictly positive, so 0 and negative bytes clear it. Flag
	 * A blocks red packets, flag B blocks room changes in RoomListAdapter, and isChatDisabled
	 * reads flag C.
	 */
	public final void setFlags(byte flagA, byte flagB, byte flagC, byte flagD) {
		if (flagA > 0)
			this.flagA = true;
		else {
			this.flagA = false;
		}

		if (flagB > 0)
			this.flagB = true;
		else {
			this.flagB = false;
		}

		if (flagC > 0)
			this.flagC = true;
		else {
			this.flagC = false;
		}

		if (flagD > 0)
			this.flagD = true;
		else
			this.flagD = false;
	}

	public final boolean isFlagA() {
		return this.flagA;
	}

	public final boolean isFlagB() {
		return this.flagB;
	}

	public final boolean isFlagC() {
		return this.flagC;
	}

	public final boolean isFlagD() {
		return this.flagD;
	}

	/**
	 * Id 0 is ignored. Only seated users are queued for removal from the player list; users still
	 * queued are simply dropped.
	 */
	public final void removeUser(int id) {
		if (id != 0) {
			Logger2.info("wrc", "----------  用户离开 ,  userID: "+id);
			Integer userId = Integer.valueOf(id);
			// A seated user is only queued in leftIds here; players keeps the entry until the next
			// applyPendingUsers.
			if (this.seatedIds.contains(Integer.valueOf(id))) {
				this.leftIds.add(userId);
				this.seatedIds.remove(userId);
			}

			// A user who joined and left before an apply drops out of every staging structure
			// without ever reaching players.
			this.queuedIds.remove(userId);
			this.pendingUsers.delete(id);
			// Removing the entry keeps downloadMissingAvatars from fetching this user's avatar.
			this.downloadState.delete(id);
		}
	}

	public final void setUserChips(int userId, int chips) {
		// Only seated ids are updated, and message 26 is posted only when a matching player is
		// found; a queued user's gold comes from their join info when applied.
		if ((userId != 0) && (this.seatedIds.contains(Integer.valueOf(userId)))) {
			for (int i = 0; i < this.players.size(); i++) {
				if (userId == ((PlayerInfo2) this.players.get(i)).getId()) {
					((PlayerInfo2) this.players.get(i)).setGold(chips);
					this.activity.getHandler().sendEmptyMessage(26);
					break;
				}
			}
		}
	}

	public final void addNewUser(VoiceEventInfo user) {
		if (user != null) {
			int id = user.getRoomId();
			Logger2.info("wrc", "----------  新用户进入 ,  userID: "+id);
			// Ignores 0, the local user's own id, and ids already seated or queued, so repeated
			// join events queue a user at most once per apply.
			if ((id != 0) && (id != GameApplication.getInstance().getUserId()) && (!this.seatedIds.contains(Integer.valueOf(id))) && (!this.queuedIds.contains(Integer.valueOf(id)))) {
				this.queuedIds.add(Integer.valueOf(id));
				this.pendingUsers.append(id, user);
				// State 0 makes the next downloadMissingAvatars pass request this user's avatar if
				// the file is missing.
				this.downloadState.put(id, 0);
			}
		}
	}

	public final void addSystemMessage(PlayerProfile systemMsg) {
		if (systemMsg != null){
			this.pendingSystemMessages.add(systemMsg);
			// The speaker bar shows the text at once with kind 0, while the chat list entry waits
			// for flushChatMessages.
			this.activity.getGameTable().getSpeakerBar().show(systemMsg.getNickname(), 0);
		}
	}

	public final void addChatMessage(UserInfo2 userInfo) {
		if (userInfo != null)
			this.pendingChatMessages.add(userInfo);
	}

	/**
	 * Passing true restarts waitCounter at 6, so the periodic messages first go out on the seventh
	 * tick; false stops the counter without resetting it.
	 */
	public final void setOwner(boolean currentState) {
		this.active = currentState;
		if (currentState)
			this.waitCounter = 6;
	}

	/**
	 * Replaces the list, and null leaves it empty. Flags on players already built stay as they
	 * are; only players created later in applyPendingUsers read the new list.
	 */
	public final void setUpperIds(int[] upperList) {
		this.upperIds.clear();
		if (upperList != null) {
			int length = upperList.length;
			for(int i=0;i < length; i++) {
				this.upperIds.add(Integer.valueOf(upperList[i]));
			}
		}
	}

	public final void setRoomInfos(VoiceSettings[] roomInfos) {
		this.roomInfos = roomInfos;
	}

	public final void addNewUsers(VoiceEventInfo[] users) {
		// A null array is ignored; addNewUser skips null elements.
		if (users == null)
			return;
		int length = users.length;
		for(int i=0; i<length;i++) {
			this.addNewUser(users[i]);
		}
	}

	public final void addUpperUser(int userId) {
		Logger2.info("wrc", "------------------ +++增加上庄列表玩家 :[" + userId + "] +++");
		// Non-positive ids are logged and then ignored. A seated match gets its invite flag set
		// and message 26 is posted; a user not yet seated takes the flag from upperIds when
		// applied.
		if (userId <= 0)
			return;
		this.upperIds.add(Integer.valueOf(userId));
		for (int i = 0; i < this.players.size(); i++) {
			if (userId != ((PlayerInfo2) this.players.get(i)).getId())
				continue;
			 ((PlayerInfo2) this.players.get(i)).setInviteBlocked(true);
			 this.activity.getHandler().sendEmptyMessage(26);
			 break;
		}
	}

	public final void setRoomParams(int multiplier, int ratio) {
		this.multiplier = multiplier;
		this.ratio = ratio;
	}

	public final void setPendingMessage(PlayerProfile msg) {
		this.pendingRoomMessage = msg;
	}

	public final void setFriendIds(int[] friendList) {
		Logger2.info("wrc", "------------------------- 添加好友列表 ---------------------------");
		// Replaces the friend list; applyPendingUsers reads it when it builds new players.
		this.friendIds.clear();
		if (friendList != null) {
			int len = friendList.length;
			for(int i=0; i < len; i++) {
				this.friendIds.add(Integer.valueOf(friendList[i]));
				Logger2.info("wrc", "----- 添加好友:"+friendList[i]);
			}
		}
	}

	public final boolean isOwner() {
		return active;
	}

	/**
	 * Departures are removed before joins are added, so a seated user who left and rejoined
	 * between two applies ends up in players exactly once.
	 */
	public final synchronized void applyPendingUsers() {
		for(int i=0; i< leftIds.size(); i++) {
			int id = ((Integer)leftIds.get(i)).intValue();
			for(int j=0; j < players.size(); j++) {
				if(id == ((PlayerInfo2)players.get(j)).getId()) {
					players.remove(j);
					seatedIds.remove(Integer.valueOf(id));
					break;
				}
			}
		}
		for(int i =0; i<pendingUsers.size(); i++) {
			Object userInfo = pendingUsers.valueAt(i);
			// Entries of any other type are logged and skipped rather than cast.
			if (!(userInfo instanceof VoiceEventInfo)) {
				Logger2.error("WRC", "error: " + userInfo.getClass().getName() + " => WRJH_UserListInfo");
				continue;
			}
			PlayerInfo2 item = new PlayerInfo2();
			int id = ((VoiceEventInfo)userInfo).getRoomId();
			item.setId(id);
			item.setStatus(((VoiceEventInfo)userInfo).getKind());
			// Kind 0 gets default head 0 and any other kind head 1; the kind is also stored as the
			// status, and the join info's flags value as the gold.
			if(((VoiceEventInfo)userInfo).getKind() == 0) {
				item.setDefaultAvatar(avatars[0]);
			} else {
				item.setDefaultAvatar(avatars[1]);
			}
			item.setGoldIcon(coinIcon);
			item.setName(((VoiceEventInfo)userInfo).getName());
			item.setGold(((VoiceEventInfo)userInfo).getFlags());
			item.setFriend(friendIds.contains(Integer.valueOf(id)));
			item.setInviteBlocked(upperIds.contains(Integer.valueOf(id)));
			seatedIds.add(Integer.valueOf(id));
			players.add(item);
		    // State goes back to 0 for every applied user, so an avatar still missing on disk is
		    // requested again by the next download pass.
		    downloadState.put(id, 0);
		}
		// Sorting relies on PlayerInfo2's natural ordering.
		Collections.sort(players);
		leftIds.clear();
		queuedIds.clear();
		pendingUsers.clear();
		// Example: 12 players with ratio 20 give alp 12*20/100 = 2 and threshold 14*multiplier. 3
		// players give 60/100 = 0, which is forced to 1. A ratio of 100 or more leaves alp at 0.
		int userCount = getPlayerList().size();
		int alp = 0;
		if (this.ratio < 100) {
			alp = userCount * this.ratio / 100;
			if(alp <= 0) {
				alp = 1;
			}
		}
		threshold = (userCount + alp) * multiplier;
		// The floor applies after multiplying: 4 players and multiplier 10000 give 40000, which is
		// raised to 200000.
		if(threshold < 200000) {
			threshold = 200000;
		}
		if (activity.getBetDialog() != null) {
			activity.getBetDialog().refreshUserList();
		}
	}

	public final void removeUpperUser(int userId) {
		Logger2.info("wrc",
				new StringBuilder()
						.append("------------------ ---删除上庄列表玩家 :[").append(userId)
						.append("] ---").toString());
		// Mirrors addUpperUser: it removes the first matching id and clears the seated player's
		// invite flag.
		if (userId <= 0)
			return;
		upperIds.remove(Integer.valueOf(userId));
		for(int i =0; i < players.size(); i++) {
			if(userId == ((PlayerInfo2) players.get(i)).getId()) {
				((PlayerInfo2) players.get(i)).setInviteBlocked(false);
				activity.getHandler().sendEmptyMessage(26);
				break;
			}
		}
	}

	/**
	 * Each call moves both counters one step. After startCountdown, ten calls bring countdown from
	 * 10 to 0 and the eleventh clears countingDown, so isCountingDown stays true across ten ticks.
	 * Message 25 is posted on every call.
	 */
	public final void tick() {
		if(countingDown) 
			if(countdown > 0) 
				countdown--;
			else 
				countingDown = false;
		if(active)
			if(waitCounter > 0) 
				waitCounter--;
			else {
				waitCounter = 6;
				activity.getHandler().sendEmptyMessage(27);
				activity.getHandler().sendEmptyMessage(33);
			}
		activity.getHandler().sendEmptyMessage(25);
	}

	public final void setBonus(int bonus) {
		this.bonus = bonus;
	}

	public final void setRank(int rank) {
		this.rank = rank;
	}

	public final boolean isCountingDown() {
		return countingDown;
	}

	public final Bitmap loadAvatar(int id) {
		Bitmap photo;
		String picPath = "";
		photo = null;
		// Returns null unless on Wi-Fi and a cached file exists. The local user's own head is read
		// from the friend head directory and everyone else's from the game head directory; decode
		// exceptions and OutOfMemoryError also give null.
		if (activity.isWifi()) {
			if (id == GameApplication.getInstance().getUserId())
				picPath = GoldenFUtils.getFriendUserHeadPath() + "/" + id
						+ ".jpg";
			else {
				picPath = GoldenFUtils.getGameUserHeadPath() + "/" + id
						+ ".jpg";
			}
			File file = new File(picPath);
			if (file.exists()) {
				try {
					photo = BitmapFactory.decodeFile(picPath, decodeOptions);
				} catch (Exception | OutOfMemoryError ex) {
				}
			}
		}
		return photo;
	}

	public final void startCountdown() {
		this.countdown = 10;
		this.countingDown = true;
	}

	/**
	 * Releases every PlayerInfo2 before clearing and empties all membership staging, avatar states
	 * and upperIds. It leaves friendIds, chat data and threshold as they are, then posts 26 and
	 * sets owner false, which stops the periodic messages in tick.
	 */
	public final void clearAll() {
		if (players != null) {
			int k = players.size();
			for (int j = 0; j < k; j++)
				((PlayerInfo2) players.get(j)).release();

			players.clear();
		}
		if (seatedIds != null)
			seatedIds.clear();
		if (pendingUsers != null)
			pendingUsers.clear();
		if (queuedIds != null)
			queuedIds.clear();
		if (leftIds != null)
			leftIds.clear();
		if (upperIds != null)
			upperIds.clear();
		if (downloadState != null)
			downloadState.clear();
		activity.getHandler().sendEmptyMessage(26);
		setOwner(false);
	}

	public final void refreshRooms() {
		// Without a setRoomInfos array nothing changes, not even the existing list. Each table id
		// goes into the RoomStats player count, which RoomListAdapter later uses as the room to
		// enter.
		if (roomInfos != null) {
			int length = roomInfos.length;
			rooms.clear();
			for(int i=0; i< length; i++) {
				RoomStats item = new RoomStats();
				item.setPlayerCount(roomInfos[i].getTableId());
				item.setTitle(roomInfos[i].getLabel());
				item.setOnline(roomInfos[i].getSeatIndex());
				item.setStreak(roomInfos[i].getChannelCount());
				item.setBankerCondition(roomInfos[i].getBitrate());
				item.setMaxBet(roomInfos[i].getSampleRate());
				rooms.add(item);
			}
			if (activity.getBetDialog() != null) {
				activity.getBetDialog().refreshRoomList();
			}
		}
	}

	public final List getRoomList() {
		if (rooms == null) 
		rooms = new ArrayList();

		return rooms;
	}

	/**
	 * Moves buffered chat, then system messages into chatItems. Before each insert the oldest item
	 * is released and dropped while the list holds more than 30, so the list stays at 31 entries
	 * at most.
	 */
	public final void flushChatMessages() {
		boolean flag = false;
		if (pendingChatMessages != null) {
			int length = pendingChatMessages.size();
			for(int i=0; i<length; i++) {
				UserInfo2 userInfo = (UserInfo2)pendingChatMessages.get(i);
				if (userInfo == null)
					continue;
				if (chatItems.size() > 30) {
					((WrcChatMessage) chatItems.get(0)).release();
					chatItems.remove(0);
				}

				WrcChatMessage chatItem = new WrcChatMessage();

				int id = userInfo.getSeat();
				byte kind = userInfo.getKind();
				String msg;
				// Kind 0 shows the title alone with head 2; other kinds prefix the sender name and
				// a full-width colon and pick head 0 or 1 by level.
				if(kind == 0) {
					chatItem.setHead(avatars[2]);
					msg = userInfo.getTitle();
				} else {
					if(userInfo.getLevel() == 0) {
						chatItem.setHead(avatars[0]);
					} else {
						chatItem.setHead(avatars[1]);
					}
					msg = (new StringBuilder()).append(userInfo.getName()).append("：").append(userInfo.getTitle()).toString();
				}
				chatItem.setText(msg);
				chatItem.setUserId(id);
				chatItem.setSeq(userInfo.getGold());
				chatItems.add(chatItem);
				// Only the last chat message of a batch reaches the speaker bar, and none does if
				// that last entry is null.
				if (i == length-1) 
					activity.getGameTable().getSpeakerBar().show(msg, kind);
				flag = true;
			}
			pendingChatMessages.clear();
		}
		if (pendingSystemMessages != null) {
			int i=0;
			while (i < pendingSystemMessages.size()) {
				if (chatItems.size() > 30) {
					((WrcChatMessage) chatItems.get(0)).release();
					chatItems.remove(0);
				}
				
				WrcChatMessage chatItem = new WrcChatMessage();
				
				// System entries use user id 0, the profile nickname as text and its wins as seq.
				chatItem.setUserId(0);
				chatItem.setText(((PlayerProfile) pendingSystemMessages.get(i)).getNickname());
				chatItem.setSeq(((PlayerProfile) pendingSystemMessages.get(i)).getWins());
				chatItem.setHead(avatars[2]);
				chatItems.add(chatItem);
				flag = true;
				i++;
			}
			pendingSystemMessages.clear();
		}
		// The bet dialog's chat list is refreshed only if at least one item was added.
		if(flag && (activity.getBetDialog() != null)) 
			activity.getBetDialog().refreshChatList();
	}

	public final List getChatItems() {
		if (chatItems == null) 
			chatItems = new ArrayList();
		return chatItems;
	}

	public final void flushPendingMessage() {
		// Passes the held room message to addSystemMessage, which shows it on the speaker bar; it
		// reaches the chat list at the next flush.
		if (pendingRoomMessage != null) {
			addSystemMessage(pendingRoomMessage);
			pendingRoomMessage = null;
		}
	}

	/**
	 * Goes further than clearAll by also emptying the chat buffers, the held room message and the
	 * room list. It posts 24 after the chat data and 28 after the rooms are cleared.
	 */
	public final void reset() {
		clearAll();
		if (chatItems != null) 
			chatItems.clear();
		if (pendingChatMessages != null) 
			pendingChatMessages.clear();
		if (pendingSystemMessages != null) 
			pendingSystemMessages.clear();

		pendingRoomMessage = null;
		activity.getHandler().sendEmptyMessage(24);
		if(rooms != null) 
			rooms.clear();
		activity.getHandler().sendEmptyMessage(28);
	}

	public final int getThreshold() {
		return threshold;
	}

	public final String getSlogan() {
		// Divides multiplier by 10000 with integer division: 50000 gives 5 and 15000 gives 1.
		slogan = (new StringBuilder()).append("我就是土豪，每人 ").append(multiplier / 10000).append(" 万砸死你们！").toString();
		return slogan;
	}

	public final void downloadMissingAvatars() {
		// Runs only on Wi-Fi. It enqueues a download for each tracked id whose game-head file is
		// missing and whose state is 0, and marks the id 1 so later passes skip it.
		if (activity.isWifi()) {
			for(int i=0; i<downloadState.size(); i++) {
				int userId = downloadState.keyAt(i);
				String localPath = (GoldenFUtils.getGameUserHeadPath() + "/" + userId + ".jpg");
				File file = new File(localPath);
				if (!file.exists() && (downloadState.get(userId) == 0)) {
					String dir_tmp = String.valueOf(GoldenFUtils.getDir(userId));
					// The server path is the configured picture URL, then avatar/, the id's
					// directory from getDir, and the id with .jpg.
					String serverPath = AppConfig.getConfigValue("network.down.pic.url") + "avatar/" + dir_tmp + "/" + userId + ".jpg";
					PicDownloader.getInstance().enqueue(serverPath, localPath, new AvatarDownloadHandler(this));
					downloadState.put(userId, 1);
				}
			}
		}
	}

	/**
	 * From here on, most methods are aliases that forward to the core methods above; the seat
	 * overlay methods call the game table directly.
	 */
	public final void setRoomConfig(int multiplier, int ratio) {
		setRoomParams(multiplier, ratio);
	}

	public final void setRake(int rake) {
		setBonus(rake);
	}

	public final void setMaxRaise(int maxRaise) {
		setRank(maxRaise);
	}

	public final void setRoomList(VoiceSettings[] roomInfos) {
		setRoomInfos(roomInfos);
	}

	public final void addPlayer(VoiceEventInfo user) {
		addNewUser(user);
	}

	public final void addOnlineUsers(VoiceEventInfo[] users) {
		addNewUsers(users);
	}

	public final void clearOnlineUsers() {
		clearAll();
	}

	public final void setListComplete(boolean complete) {
		setOwner(complete);
	}

	public final void setBankerList(int[] upperList) {
		setUpperIds(upperList);
	}

	public final void addBanker(int userId) {
		addUpperUser(userId);
	}

	public final void setFriendList(int[] friendList) {
		setFriendIds(friendList);
	}

	public final void removeBanker(int userId) {
		removeUpperUser(userId);
	}

	public final void addKickNotice(UserInfo2 userInfo) {
		addChatMessage(userInfo);
	}

	public final void addBroadcast(PlayerProfile msg) {
		addSystemMessage(msg);
	}

	public final void addRoomBroadcast(PlayerProfile msg) {
		setPendingMessage(msg);
	}

	public final List getPlayers() {
		return getPlayerList();
	}

	public final List getRooms() {
		return getRoomList();
	}

	public final List getChatMessages() {
		return getChatItems();
	}

	public final String getSendMoneyText() {
		return getSlogan();
	}

	public final Bitmap getHeadBitmap(int id) {
		return loadAvatar(id);
	}

	public final Bitmap getGoldOf(int id) {
		return loadAvatar(id);
	}

	/**
	 * isPlayerListLoaded, isLoaded and isFull all return the same active flag, and isIdle returns
	 * its negation.
	 */
	public final boolean isPlayerListLoaded() {
		return isOwner();
	}

	public final boolean isLoaded() {
		return isOwner();
	}

	public final boolean isFull() {
		return isOwner();
	}

	public final boolean isIdle() {
		return !isOwner();
	}

	public final boolean isChatDisabled() {
		return isFlagC();
	}

	public final int getChatCost() {
		return getBonus();
	}

	public final boolean isSpeakingTooFast() {
		return isCountingDown();
	}

	public final void markChatSent() {
		startCountdown();
	}

	public final void clearRoundResult() {
		flushPendingMessage();
	}

	public final void setPlayerAssets(int userId, int assets) {
		setUserChips(userId, assets);
	}

	public final int getMinPartnerAssets() {
		return getThreshold();
	}

	public final int getMinAsset() {
		return getThreshold();
	}

	public final void refresh() {
		tick();
	}

	/**
	 * Returns the live list itself, so edits through it change which players applyPendingUsers
	 * builds as invite-blocked.
	 */
	public final List getUpperIds() {
		return upperIds;
	}

	public final void startRobot() {
		flushChatMessages();
	}

	public final void switchToNormal() {
		applyPendingUsers();
	}

	public final void switchToRobot() {
		refreshRooms();
	}

	public final void onSamplingCompleted() {
		downloadMissingAvatars();
	}

	public final void setSeatRound(int seatIndex, int round) {
		activity.getGameTable().getSeatOverlay().setSeatInfo(seatIndex, round);
	}

	public final void setBaseGold(int gold) {
		activity.getGameTable().getSeatOverlay().setBankerAssets(gold);
	}

	public final void setLimit(int limit) {
		this.limit = limit;
	}

	public final int getRemainingRounds() {
		return activity.getGameTable().getSeatOverlay().getWaitCount();
	}

	public final int getTotalRounds() {
		return activity.getGameTable().getSeatOverlay().getMaxSeats();
	}

	public final void renewBanker() {
		activity.getGameTable().getSeatOverlay().resetWaitCount();
	}

	public final void setQueueState(int pendingCount) {
		activity.getGameTable().getSeatOverlay().setPendingCount(pendingCount);
	}

	public final void setSessionKey(String key, boolean roomChanged) {
		this.sessionKey = key;
	}
}
