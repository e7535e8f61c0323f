/*
 * Runs the client side of one game table's server link: it connects, logs in, turns each incoming
 * packet into changes on the activity's game table, and sends the player's requests. The
 * constructor registers this object with the shared NetManager, picks the server address from the
 * player's own info or from the room info, starts the connection and maps every incoming message
 * id to the packet class its handler casts to. onConnected keeps the Connection for this client's
 * socket, and the connect event then sends the login. The login reply sets playerId and
 * sessionKey, and every later request carries that playerId. Incoming data is dispatched by id in
 * onSocketEvent; messages 3100 and 3200 go through handleServerMessage. Text fields such as
 * roomTip or banMessage are written before a handler message is posted, so the UI reads them
 * through the getters when it handles that message.
 */
package com.evteza.GoldenFlower.wrc.net;

import com.dataeye.DCCoin;
import com.evteza.GoldenFlower.com.GameApplication;
import com.evteza.GoldenFlower.c.Logger2;
import com.evteza.GoldenFlower.wanren.GiftPanel;
import com.evteza.GoldenFlower.wanren.WrcActivity;
import com.evteza.GoldenFlower.wanren.WrcState;
import com.evteza.c.a.ActivityRequests;
import com.evteza.net2.Connection;
import com.evteza.net2.EventType;
import com.evteza.net2.NetListener;
import com.evteza.net2.NetManager;
import com.evteza.net2.Packet;

public final class WrcNetClient implements NetListener {
	/**
	 * Stays null until onConnected reports this client's socket and again after disconnect; every
	 * send method checks it first and does nothing while it is null.
	 */
	private Connection connection = null;
	private WrcActivity activity = null;
	/**
	 * Id returned by NetManager.connect; onConnected compares against it so connections opened by
	 * other listeners of the shared NetManager are ignored.
	 */
	private int socketId;
	/**
	 * Set from the login reply (3012) and again from the room-change reply (3551), then stamped on
	 * every request; getRoomId returns this same field.
	 */
	private int playerId;
	/**
	 * Comes from the same replies as playerId and is passed on to the table's room data;
	 * getSessionKey exposes it.
	 */
	private String sessionKey;
	/**
	 * Read once at construction and used only to test whether the local user is the banker in
	 * handleServerMessage; other paths read the user id from GameApplication each time.
	 */
	private int selfUserId;
	/**
	 * Sent with the login request; it is -1 when the activity has no self info.
	 */
	private int seatIndex;
	/**
	 * True from a sent room-change request until a 3552 or 3553 reply arrives. While it is true,
	 * sendChangeRoom drops further requests and handleServerMessage takes its initial-sync branch.
	 * A self status of 0 in 3702 also does not close the screen while it is set.
	 */
	private boolean changingRoom;
	/**
	 * roomTip holds the text for a failed room change (posted as handler message 20); queueTip
	 * holds the banker-round text (posted as handler message 8).
	 */
	private String roomTip, queueTip;
	/**
	 * Last 3751 reply, kept so getRoomInfo and getPurchaseResponse can hand it to the UI.
	 */
	private VoicePlayStateResponse roomInfo;
	/**
	 * Mute notice built from a 3802 message addressed to the local user, read after handler
	 * message 23.
	 */
	private String banMessage;
	/**
	 * Text of the last category-1 system broadcast, read after handler message 32.
	 */
	private String broadcastText;

	public WrcNetClient(WrcActivity activity) {
		this.activity = activity;
		this.selfUserId = GameApplication.getInstance().getUserId();
		// Registering before connect means the connect and data events for the new socket reach
		// this listener.
		NetManager.getInstance().addListener(this);
		String ip = null;
		int port = 0;
		// Self info, when present, gives both the address and the seat to log in with. Otherwise
		// the room info supplies the address and the seat stays unassigned (-1).
		if (this.activity.hasSelfInfo()) {
			ip = this.activity.getSelfInfo().getIp();
			port = this.activity.getSelfInfo().getPort();
			this.seatIndex = this.activity.getSelfInfo().getSeatIndex();
		} else {
			ip = this.activity.getRoomInfo().getServerIp();
			port = this.activity.getRoomInfo().getServerPort();
			this.seatIndex = -1;
		}

		Logger2.info("WrcNet", "initNet ip = " + ip + ", port = " + port);

		// With no usable address the activity is closed with code 2 and no connect call is made.
		// connection then stays null, so every sender returns early.
		if ((ip == null) || (port == 0)) {
			this.activity.finishWrc(2);
		} else {
			this.socketId = NetManager.getInstance().connect(ip, port);
		}
		// Each id is mapped to the class NetManager builds for it. The casts in onSocketEvent rely
		// on these pairs, so a handled id registered with a different class would fail there with
		// a ClassCastException.
		NetManager.getInstance().registerPacket(Integer.valueOf(3012), VoiceFileResponse.class);
		NetManager.getInstance().registerPacket(Integer.valueOf(3013), VoiceIdResponse.class);
		NetManager.getInstance().registerPacket(Integer.valueOf(3014), TableState.class);
		// Ids registered as plain Packet (3015, 3020, 3101, 3552, 3701, 3720, 3722) carry nothing
		// this client reads beyond the id itself.
		NetManager.getInstance().registerPacket(Integer.valueOf(3015), Packet.class);
		NetManager.getInstance().registerPacket(Integer.valueOf(3020), Packet.class);
		NetManager.getInstance().registerPacket(Integer.valueOf(3100), RoomState.class);
		NetManager.getInstance().registerPacket(Integer.valueOf(3101), Packet.class);
		NetManager.getInstance().registerPacket(Integer.valueOf(3200), RoomState.class);
		NetManager.getInstance().registerPacket(Integer.valueOf(3201), SettlementInfo.class);
		NetManager.getInstance().registerPacket(Integer.valueOf(3300), ScoreList.class);
		NetManager.getInstance().registerPacket(Integer.valueOf(3501), VoiceInfoResponse.class);
		NetManager.getInstance().registerPacket(Integer.valueOf(3503), TopList.class);
		NetManager.getInstance().registerPacket(Integer.valueOf(3505), RecordList.class);
		NetManager.getInstance().registerPacket(Integer.valueOf(3508), RoomList.class);
		NetManager.getInstance().registerPacket(Integer.valueOf(3509), PlayerEnterMessage.class);
		NetManager.getInstance().registerPacket(Integer.valueOf(3510), ResultCode.class);

		NetManager.getInstance().registerPacket(Integer.valueOf(3551), VoiceFileResponse.class);
		NetManager.getInstance().registerPacket(Integer.valueOf(3552), Packet.class);
		NetManager.getInstance().registerPacket(Integer.valueOf(3553), SeatStatus.class);
		NetManager.getInstance().registerPacket(Integer.valueOf(3601), VoiceRoomInfoResponse.class);
		NetManager.getInstance().registerPacket(Integer.valueOf(3621), RoomPlayerInfo.class);
		NetManager.getInstance().registerPacket(Integer.valueOf(3701), Packet.class);
		NetManager.getInstance().registerPacket(Integer.valueOf(3702), VoicePlaybackResponse.class);
		NetManager.getInstance().registerPacket(Integer.valueOf(3703), VoiceIdsResponse.class);
		NetManager.getInstance().registerPacket(Integer.valueOf(3720), Packet.class);
		NetManager.getInstance().registerPacket(Integer.valueOf(3721), UserListMessage.class);
		NetManager.getInstance().registerPacket(Integer.valueOf(3722), Packet.class);
		NetManager.getInstance().registerPacket(Integer.valueOf(3723), OnlineUserList.class);
		NetManager.getInstance().registerPacket(Integer.valueOf(3724), BetInfo.class);
		NetManager.getInstance().registerPacket(Integer.valueOf(3751), VoicePlayStateResponse.class);
		NetManager.getInstance().registerPacket(Integer.valueOf(3752), VoiceTagResponse.class);
		NetManager.getInstance().registerPacket(Integer.valueOf(3761), VoiceStatusMessage.class);
		NetManager.getInstance().registerPacket(Integer.valueOf(3764), OwnerStatus.class);
		NetManager.getInstance().registerPacket(Integer.valueOf(3765), JsonIntList.class);
		NetManager.getInstance().registerPacket(Integer.valueOf(3780), VoiceMessageRequest.class);
		NetManager.getInstance().registerPacket(Integer.valueOf(3801), UserInfo2.class);
		NetManager.getInstance().registerPacket(Integer.valueOf(3802), GameResult.class);
		NetManager.getInstance().registerPacket(Integer.valueOf(3804), PlayerProfile.class);
	}

	/**
	 * Shared handler for 3100 and 3200, both registered as RoomState. It copies the room snapshot
	 * into the table's seats, cards, bets and room settings. It then either rebuilds the phase
	 * from scratch, on first load or after a room change, or steps the running phase. It always
	 * ends by requesting the banker seat list.
	 */
	private void handleServerMessage(Packet packet) {
		RoomState roomState = (RoomState) packet;
		// gameStatus 1 and 2 pick the phase; any other value only refreshes the table data below.
		// nextBet is the value handed to the state clock as its duration.
		int gameStatus = roomState.getState();
		int nextBet = roomState.getMinBet();

		// Seat 1 is the banker seat; it receives the zone id, the main banker info and the partner
		// info from the same packet.
		this.activity.getGameTable().getPlayers().getPlayer(1).setZoneJid(roomState.getZoneJid());

		Logger2.info("wrc", "---------------- 庄家1信息:  start ------------------- ");
		Logger2.info("wrc", " userID:  " + roomState.getSelfInfo().getUserId());
		Logger2.info("wrc", " 昵称:  " + roomState.getSelfInfo().getNickname());
		Logger2.info("wrc", " 金币:  " + roomState.getSelfInfo().getGold());
		Logger2.info("wrc", "---------------- 庄家1信息:  end -------------------- ");

		this.activity.getGameTable().getPlayers().getPlayer(1).setInfo(roomState.getSelfInfo());

		Logger2.info("wrc", "----------------  庄家2信息:  start ---------------- ");
		Logger2.info("wrc", " userID:  " + roomState.getOtherInfo().getUserId());
		Logger2.info("wrc", " 昵称:  " + roomState.getOtherInfo().getNickname());
		Logger2.info("wrc", " 金币:  " + roomState.getOtherInfo().getGold());
		Logger2.info("wrc", "----------------  庄家2信息:  end ------------------ ");
		this.activity.getGameTable().getPlayers().getPlayer(1).setPartnerInfo(roomState.getOtherInfo());

		// These updates run on every 3100/3200, before the phase decision, so the views already
		// hold the new round's data when the state changes.
		this.activity.getGameTable().getRoomData().setSeatRound(roomState.getSeatIndex(), roomState.getRound());
		this.activity.getGameTable().getCardPanel().update(roomState.getCardMatrix());
		this.activity.getGameTable().getCardPanel().update(roomState.getCardHand());
		this.activity.getGameTable().getBetPanel().setBets(roomState.getBets(), false);
		this.activity.getGameTable().getBetPanel().update(roomState.getRanks());
		this.activity.getGameTable().getRoomData().setBaseGold(roomState.getBaseGold());
		this.activity.getGameTable().getRoomData().setLimit(roomState.getLimit());
		this.activity.getGameTable().getCountdown().setTimeout(roomState.getTurnTimeout());
		this.activity.getGameTable().getMultiplierView().setMaxValue(roomState.getMaxPlayers());
		this.activity.getGameTable().getSocialPanel().setRoomConfig(roomState.getMinPlayers(), roomState.getAnte());
		this.activity.getGameTable().getSocialPanel().setRake(roomState.getRake());
		this.activity.getGameTable().getSocialPanel().setMaxRaise(roomState.getMaxRaise());
		this.activity.getGameTable().getSocialPanel().setFlags(roomState.getFlagOne(), roomState.getFlagTwo(), roomState.getFlagThree(), roomState.getFlagFour());

		// On the initial load or during a room change the phase is set without the per-round
		// bookkeeping in the else branch, because the client joins mid-round.
		if ((this.activity.getGameTable().getState() == WrcState.STATE_LOADING) || (this.changingRoom)) {
			switch (gameStatus) {
			case 1:
				this.activity.getGameTable().getStateClock().start(WrcState.STATE_ADD, nextBet);
				this.activity.getGameTable().setState(WrcState.STATE_ADD);
				break;
			case 2:
				// A status-2 snapshot with more than 5 left, for example 12, starts the open clock
				// with 12 - 5 = 7 and marks the table as ended. With 5 or less, the table waits
				// out the remaining value instead.
				if (nextBet > 5) {
					this.activity.getGameTable().getStateClock().start(WrcState.STATE_OPEN, nextBet - 5);
					this.activity.getGameTable().setState(WrcState.STATE_END);
				} else {
					this.activity.getGameTable().getStateClock().start(WrcState.STATE_WAITING, nextBet);
					this.activity.getGameTable().setState(WrcState.STATE_WAITING);
				}
				break;
			}
			// After the initial sync the road record list (3504) is requested, and handler message
			// 1 is posted whether or not that request could be sent.
			if (this.connection != null) {
				TableSeatRequest tableSeatRequest = new TableSeatRequest(this.playerId);
				tableSeatRequest.setId(3504);
				tableSeatRequest.setConnection(this.connection);
				tableSeatRequest.send();
				Logger2.info("WrcNet", "****** 请求路子列表");
			}

			this.activity.getHandler().sendEmptyMessage(1);
		} else {
			// Normal flow for a running table: status 1 reopens betting and picks the banker-seat
			// or deal phase; status 2 starts the open phase.
			switch (gameStatus) {
			case 1:
				this.activity.getGameTable().getPlayers().setBetStopped(false);
				if (this.activity.getGameTable().getPlayers().getPlayer(1).isVacant()) {
					this.activity.getGameTable().getStateClock().start(WrcState.STATE_ZHJA_SIT, nextBet);
					this.activity.getGameTable().setState(WrcState.STATE_ZHJA_SIT);
				} else {
					this.activity.getGameTable().getStateClock().start(WrcState.STATE_DEAL, nextBet);
					this.activity.getGameTable().setState(WrcState.STATE_DEAL);
				}
				// For the local banker with rounds left, the tip shows the count already done as
				// total minus remaining. For example, with 5 total and 3 remaining the text
				// reports round 2 of 5.
				if (this.activity.getGameTable().getPlayers().isBanker(this.selfUserId)) {
					int firstUp = this.activity.getGameTable().getRoomData().getRemainingRounds();
					if (firstUp > 0) {
						int lastUp = this.activity.getGameTable().getRoomData().getTotalRounds();
						this.queueTip = ("当前为第 " + (lastUp - firstUp) + " 次上庄，将连续上庄  " + lastUp + " 轮");
						this.activity.getHandler().sendEmptyMessage(8);
					}
				} else if (this.activity.getGameTable().getBankerStatus().isQueued()) {
					this.activity.getGameTable().getBankerStatus().setStatus(0);
				}
				this.activity.getGameTable().getBankerStatus().setContinuing(false);
				break;
			case 2:
				// The open clock always starts 5 below the received value, for example 15 gives
				// 10.
				this.activity.getGameTable().getStateClock().start(WrcState.STATE_OPEN, nextBet - 5);
				this.activity.getGameTable().setState(WrcState.STATE_OPEN);
				break;
			}
		}
		// Runs on both branches and for every status, so the banker list is refreshed on each
		// 3100/3200.
		requestUpSeatList();
	}

	/**
	 * Same value getRoomId returns.
	 */
	public final int getPlayerId() {
		return this.playerId;
	}

	/**
	 * Sends 3500 with the given action byte. Its result arrives as 3501, whose result codes 0 to 4
	 * update the banker status in onSocketEvent. applyBanker and sendAction both delegate here.
	 */
	public final void sendSeatAction(byte action) {
		if (connection == null) {
			return;
		}
		VoiceCancelRequest voiceCancelRequest = new VoiceCancelRequest();
		voiceCancelRequest.setUserId(GameApplication.getInstance().getUserId());
		voiceCancelRequest.setPlayerId(this.playerId);
		voiceCancelRequest.setAction(action);
		voiceCancelRequest.setId(3500);
		voiceCancelRequest.setConnection(this.connection);
		voiceCancelRequest.send();
	}

	/**
	 * Sends 3600 with one chip and zone; the outcome arrives as 3601 and is drawn on the table
	 * there.
	 */
	public final void sendBet(byte chip, byte zone) {
		// This guard returns whenever there is no connection, so no bet reaches send() without one.
		if (this.connection == null) {
			return;
		}
		VoiceOptionRequest voiceOptionRequest = new VoiceOptionRequest();
		voiceOptionRequest.setUserId(GameApplication.getInstance().getUserId());
		voiceOptionRequest.setPlayerId(this.playerId);
		voiceOptionRequest.setChip(chip);
		voiceOptionRequest.setZone(zone);
		voiceOptionRequest.setId(3600);
		voiceOptionRequest.setConnection(this.connection);
		voiceOptionRequest.send();
		Logger2.info("WrcNet", "****** 发送下注消息, 筹码[" + chip + "], 下注区[" + zone + "]");
	}

	/**
	 * Sends 3550 for the target room. The changingRoom check drops a second request until a 3552
	 * or 3553 reply clears the flag.
	 */
	public final void sendChangeRoom(int roomId) {
		if ((this.connection == null) || (this.changingRoom)) {
			return;
		}
		JoinRequest joinRequest = new JoinRequest();
		joinRequest.setId(3550);
		joinRequest.setUserId(GameApplication.getInstance().getUserId());
		joinRequest.setPlayerId(this.playerId);
		joinRequest.setRoomId(roomId);
		joinRequest.setConnection(this.connection);
		joinRequest.send();
		// The flag is set only after the request was actually sent, so a null connection leaves it
		// false.
		this.changingRoom = true;
		Logger2.info("WrcNet", "****** 换房间消息");
	}

	/**
	 * Sends 3622 naming the user being answered and the reply byte, along with this client's ids.
	 */
	public final void sendInviteReply(int userId, byte value) {
		if (this.connection == null) {
			return;
		}
		ReadyRequest readyRequest = new ReadyRequest();
		readyRequest.setId(3622);
		readyRequest.setUserId(GameApplication.getInstance().getUserId());
		readyRequest.setPlayerId(this.playerId);
		readyRequest.setTargetUserId(userId);
		readyRequest.setReply(value);
		readyRequest.setConnection(this.connection);
		readyRequest.send();
		Logger2.info("WrcNet", "****** 回复邀请上庄信息, userID:" + userId);
	}

	/**
	 * Sends 3760 for a gift. The server's 3761 echo drives the animation and coin bookkeeping, not
	 * this method.
	 */
	public final void sendGift(int receiverId, int giftId, int giftCount) {
		if (this.connection == null) {
			return;
		}
		VoiceStatusMessage voiceStatusMessage = new VoiceStatusMessage();
		voiceStatusMessage.setUserId(GameApplication.getInstance().getUserId());
		voiceStatusMessage.setPlayerId(this.playerId);
		voiceStatusMessage.reset();
		voiceStatusMessage.setReceiverId(receiverId);
		voiceStatusMessage.setGiftId(giftId);
		voiceStatusMessage.setGiftCount(giftCount);
		voiceStatusMessage.setId(3760);
		voiceStatusMessage.setConnection(this.connection);
		voiceStatusMessage.send();
		Logger2.info("WrcNet", "****** 发送赠送礼物消息");
	}

	/**
	 * Only the socket opened in the constructor is accepted; without this match, a connection for
	 * another socket on the shared NetManager could replace this client's.
	 */
	@Override
	public final void onConnected(int socketId, Connection connection) {
		if (this.socketId == socketId) {
			this.connection = connection;
		}
	}

	/**
	 * Entry point for all NetManager events. Nothing is processed once the activity is gone, has
	 * no game table, or has exited, so late packets cannot touch a closed screen.
	 */
	@Override
	public final void onSocketEvent(EventType eventType, Packet packet) {
		if ((this.activity == null) || (this.activity.getGameTable() == null) || (this.activity.isExited)) {
			return;
		}
		switch (eventType) {
		// The login goes out only if onConnected already stored the connection; if the connect
		// event came first, nothing is sent for this connection.
		case SOCK_CONNECT:
			Logger2.info("WrcNet", "---SOCKET已连接， 发送登陆消息");
			if (this.connection != null) {
				LoginRequest loginRequest = new LoginRequest();
				loginRequest.setId(3011);
				loginRequest.setUserId(GameApplication.getInstance().getUserId());
				loginRequest.setSeatIndex(this.seatIndex);
				loginRequest.setSessionId(GameApplication.getInstance().getSid());
				// Login carries the seat index chosen in the constructor, the app's session id and
				// online query id, and a fixed version string.
				loginRequest.setVersion("2.0");
				loginRequest.setOnlineQueryId(GameApplication.getInstance().getOnlineQueryId());
				loginRequest.setConnection(this.connection);
				loginRequest.send();
				Logger2.info("WrcNet", "--- 登陆  [userID = " + GameApplication.getInstance().getUserId()
						+ "], [OnlineQueryID = " + GameApplication.getInstance().getOnlineQueryId() + "]----");
			}
			break;
		// Any socket close ends the activity with code 4, including the close started by
		// disconnect if NetManager reports it.
		case SOCK_CLOSE:
			Logger2.info("WrcNet", "-----SOCKET已关闭！！！");
			this.activity.finishWrc(4);
			break;
		case SOCK_DATA:
			// A data event with no packet is dropped before any cast.
			if (packet == null) {
				return;
			}
			int messageId = packet.getId();
			StringBuilder builder = new StringBuilder("--- sock_data 消息ID: [");
			builder.append(messageId).append("] ");
			String str = null;
			// This switch only builds the log label. For an id not listed, str stays null and
			// StringBuilder appends the text "null".
			switch (messageId) {
			case 3020:// 心跳消息
				str = "--心跳消息";
				break;
			case 3751:// 充值成功
				str = "--充值成功";
				break;
			case 3752:// 充值失败
				str = "--充值失败";
				break;
			case 3012:// 登录成功
				str = "--登录成功";
				break;
			case 3013:// 登录失败
				str = "--登录失败";
				break;
			case 3015:
				str = "--登录完成";
				break;
			case 3100:// 开始下注消息
				str = "--开始下注消息";
				break;
			case 3014:
				str = "--牌型翻倍消息";
				break;
			case 3200:// 开始开奖
				str = "--开始开奖消息";
				break;
			case 3201:// 结算消息
				str = "--结算消息";
				break;
			case 3505:// 路子列表
				str = "--返回路子列表信息";
				break;
			case 3720:// 开始发送在线列表
				str = "--开始发送玩家在线列表";
				break;
			case 3721:// 发送在线列表
				str = "--发送玩家在线列表";
				break;
			case 3722:// 结束在线列表
				str = "--结束发送玩家在线列表";
				break;
			case 3503:// 返回上庄列表信息
				str = "--返回上庄列表信息";
				break;
			case 3723:// 上庄列表
				str = "--发送玩家上庄列表";
				break;
			case 3724:
				str = "--发送单个玩家上下庄";
				break;
			case 3702:// 状态变动
				str = "--用户状态变动";
				break;
			case 3703:// 金币变动
				str = "--用户金币变动";
				break;

			case 3300:// 推送
				str = "--推送消息";
				break;
			case 3501:// 返回本人上庄信息
				str = "--返回本人上庄信息";
				break;
			case 3761:// 赠送礼物信息
				str = "--赠送礼物信息";
				break;
			case 3764:// 添加粉丝为好友信息
				str = "--添加粉丝为好友";
				break;
			case 3601:// 玩家下注结果
				str = "--玩家下注结果";
				break;
			case 3701:// 玩家离开结果
				str = "--玩家离开结果";
				break;
			case 3780:// 房间语音聊天信息
				str = "--房间语音聊天信息";
				break;
			}

			Logger2.info("WrcNet", builder.append(str).toString());
			// Real dispatch by id; each cast matches the class registered for that id in the
			// constructor.
			switch (messageId) {
			case 3751:// 充值成功
			{
				// The reply is kept in roomInfo and also sent along with handler message 13. Its
				// VIP level updates both the local seat (0) and GameApplication.
				this.roomInfo = ((VoicePlayStateResponse) packet);
				int i = this.roomInfo.getVip();
				this.activity.getGameTable().getPlayers().getPlayer(0).setVip(i);
				GameApplication.getInstance().setVip(i);
				this.activity.getHandler().obtainMessage(13, this.roomInfo).sendToTarget();
				break;
			}
			case 3752:// 充值失败
				this.activity.getHandler().sendEmptyMessage(14);
				break;
			case 3012:// 登录成功
			{
				// The login reply gives the player id, session key and the local player's summary.
				// The gold, VIP and level are copied into GameApplication so other screens see the
				// same values.
				VoiceFileResponse voiceFileResponse = (VoiceFileResponse) packet;
				PlayerSummary playerSummay = voiceFileResponse.getVoiceInfo();
				this.playerId = voiceFileResponse.getVoiceId();
				this.sessionKey = voiceFileResponse.getVoiceData();
				// The false flag here and the true flag in the 3551 room-change branch are the
				// only difference in how the two replies pass the session key on.
				this.activity.getGameTable().getRoomData().setSessionKey(this.sessionKey, false);
				this.activity.getGameTable().getPlayers().getPlayer(0).setInfo(playerSummay);

				GameApplication.getInstance().setGold(playerSummay.getGold());
				GameApplication.getInstance().setVip(playerSummay.getVip());
				GameApplication.getInstance().setLevel(playerSummay.getLevel());
				// The heartbeat (3020) starts once the table has taken the login.
				this.activity.getGameTable().getSendAction().start();
				break;
			}
			case 3013://登录失败
				// packet was already checked for null above, so this test never fails.
				if (packet != null) {
					VoiceIdResponse voiceIdResponse = (VoiceIdResponse) packet;
					int i = voiceIdResponse.getErrorCode();
					Logger2.info("WrcNet", "--- 登陆失败，错误码 errorCode = [" + i + "]");
					// Error 100 closes with code 7, error 103 with code 8, and any other code with
					// 3.
					switch (i) {
					case 100:
						this.activity.finishWrc(7);
						break;
					case 103:
						this.activity.finishWrc(8);
						break;
					default:
						this.activity.finishWrc(3);
					}
				}
				break;
			case 3014://牌型翻倍消息
			{
				TableState tableState = (TableState) packet;
				// The received index picks the multiplier shown now and must lie inside the array;
				// the whole array goes to the multiplier table.
				int[] multipliers = tableState.getMultipliers();
				int i = tableState.getIndex();
				this.activity.getGameTable().getMultiplierView().setMultiplier(multipliers[i]);
				this.activity.getGameTable().getMultiplierTable().setMultipliers(multipliers);
				break;
			}
			case 3020: // 心跳消息
				if (this.activity.getGameTable().getHeartbeatMonitor() != null) {
					this.activity.getGameTable().getHeartbeatMonitor().onHeartbeat();
				}
				break;
			// Marks betting as stopped; status 1 in handleServerMessage sets it back to false.
			case 3101:
				this.activity.getGameTable().getPlayers().setBetStopped(true);
				break;
			case 3100: // 开始下注消息
			case 3200: // 开始开奖消息
				handleServerMessage(packet);
				break;
			case 3201://结算消息
			{
				SettlementInfo settlementInfo = (SettlementInfo) packet;
				// Only the win of seat result index 2 is reported to DataEye: +300 is logged as a
				// gain of 300, -300 as a loss of 300, and 0 logs nothing. The array needs at least
				// three entries.
				int i = settlementInfo.getSeatResults()[2].getWinGold();
				if (i > 0) {
					DCCoin.gain("万人金花_结算", "金币", i, GameApplication.getInstance().getGold());
				} else if (i < 0) {
					DCCoin.lost("万人金花_结算", "金币", Math.abs(i), GameApplication.getInstance().getGold());
				}
				// Seat results and the summary are stored first, then the card and bet panels are
				// refreshed from the summary and the revealed cards.
				this.activity.getGameTable().getSettlement().setSeatResults(settlementInfo.getSeatResults());
				this.activity.getGameTable().getSettlement().setSummary(settlementInfo.getSummary());
				this.activity.getGameTable().getCardPanel().update(settlementInfo.getSummary());
				this.activity.getGameTable().getBetPanel().update(settlementInfo.getSummary().getBets());
				this.activity.getGameTable().getCardPanel().update(settlementInfo.getCards());
			}
				break;
			case 3300: //服务器推送消息
				// The true flag passed with these scores matches the 3601 bet-result path, while
				// handleServerMessage passes false.
				this.activity.getGameTable().getBetPanel().setBets(((ScoreList) packet).getScores(), true);
				break;
			case 3505: // 路子列表消息
			{
				RecordList recordList = (RecordList) packet;
				this.activity.getGameTable().getRoadView().setRecords(recordList.getRecords());
			}
				break;
			case 3501://返回本人上庄信息
			{
				VoiceInfoResponse voiceInfoResponse = (VoiceInfoResponse) packet;
				// Codes 0, 2, 3 and 4 store the queue state from the reply; code 1 only posts
				// handler message 3. Code 0 also sets banker status 3 and asks for the banker list
				// again.
				switch (voiceInfoResponse.getResult()) {
				case 0:
					this.activity.getGameTable().getRoomData().setQueueState(voiceInfoResponse.getQueueState());
					this.activity.getGameTable().getBankerStatus().setStatus(3);
					requestUpSeatList();
					this.activity.getHandler().sendEmptyMessage(2);
					break;
				case 1:
					this.activity.getHandler().sendEmptyMessage(3);
					break;
				case 2:
					this.activity.getGameTable().getRoomData().setQueueState(voiceInfoResponse.getQueueState());
					this.activity.getGameTable().getBankerStatus().setStatus(0);
					break;
				case 3:
					this.activity.getGameTable().getRoomData().setQueueState(voiceInfoResponse.getQueueState());
					// Under code 3 a pending continue request renews the banker term and marks it
					// continuing; otherwise the banker status is reset to 0.
					if (this.activity.getGameTable().getBankerStatus().isContinueRequested()) {
						this.activity.getGameTable().getRoomData().renewBanker();
						this.activity.getGameTable().getBankerStatus().setContinuing(true);
					} else {
						this.activity.getGameTable().getBankerStatus().setStatus(0);
					}
					this.activity.getHandler().sendEmptyMessage(4);
					break;
				case 4:
					this.activity.getGameTable().getRoomData().setQueueState(voiceInfoResponse.getQueueState());
					this.activity.getGameTable().getBankerStatus().setStatus(0);
					this.activity.getHandler().sendEmptyMessage(5);
				}

			}
				break;
			case 3503: // 上庄列表消息
			{
				TopList topList = (TopList) packet;
				this.activity.getGameTable().getBankerListView().setList(topList.getList());
			}
				break;
			case 3508:
			{
				RoomList roomList = (RoomList) packet;
				this.activity.getGameTable().getSocialPanel().setRoomList(roomList.getRooms());
				this.activity.getHandler().sendEmptyMessage(19);
			}
				break;
			case 3509:
				// The new player is added to the social panel; nothing else on the table changes.
				PlayerEnterMessage playEnterMessage=(PlayerEnterMessage)packet;
				this.activity.getGameTable().getSocialPanel().addPlayer(playEnterMessage.getPlayer());
				break;
			case 3553: //换房间失败
			{
				SeatStatus seatStatus = (SeatStatus) packet;
				// Each known status picks its own failure text and any other value gets a generic
				// one. The text is stored before handler message 20 is posted so the UI can read
				// it via getRoomTip.
				switch (seatStatus.getStatus()) {
				case 0:
					this.roomTip = "该房间未开放...";
					break;
				case 1:
					this.roomTip = "房间已经满了，选择其他房间试试吧^_^";
					break;
				case 2:
					this.roomTip = "请在空闲时间换房间^_^";
					break;
				case 3:
					this.roomTip = "您选的房间暂未开放^_^";
					break;
				case 4:
					this.roomTip = "您已经邀请了其他玩家上庄，请稍后再换房间吧^_^";
					break;
				default:
					this.roomTip = "换房间失败";
				}
				// Clearing the flag lets sendChangeRoom send again.
				this.changingRoom = false;
				this.activity.getHandler().sendEmptyMessage(20);
			}
				break;
			case 3551:
			{
				// Room-change success: the new room's player id, session key and local summary
				// replace the old ones exactly as at login.
				VoiceFileResponse voiceFileResponse = (VoiceFileResponse) packet;
				PlayerSummary playerSummay = voiceFileResponse.getVoiceInfo();
				this.playerId = voiceFileResponse.getVoiceId();
				this.sessionKey = voiceFileResponse.getVoiceData();
				this.activity.getGameTable().getRoomData().setSessionKey(this.sessionKey, true);
				this.activity.getGameTable().getPlayers().getPlayer(0).setInfo(playerSummay);

				GameApplication.getInstance().setGold(playerSummay.getGold());
				GameApplication.getInstance().setVip(playerSummay.getVip());
				GameApplication.getInstance().setLevel(playerSummay.getLevel());
				// Bets, cards, seats, the social panel, banker status and round data are all
				// cleared here. changingRoom stays set until 3552, so a 3100/3200 arriving before
				// then still takes the initial-sync branch.
				this.activity.getGameTable().getBetPanel().update(0);
				this.activity.getGameTable().getCardPanel().reset(0);
				this.activity.getGameTable().getPlayers().reset();
				this.activity.getGameTable().getSocialPanel().reset();
				this.activity.getGameTable().getBankerStatus().setStatus(0);
				this.activity.getGameTable().getBankerStatus().setContinuing(false);
				this.activity.getGameTable().resetRound();
				this.activity.getGameTable().resetViews();
				this.activity.getHandler().sendEmptyMessage(21);
				break;
			}
			case 3552: // 换房间返回
				// Only this reply and the 3553 failure clear changingRoom.
				this.changingRoom = false;
				this.activity.getHandler().sendEmptyMessage(22);
				break;
			case 3601: // 玩家下注结果
			{
				VoiceRoomInfoResponse voiceRoomInfoResponse = (VoiceRoomInfoResponse) packet;
				byte zone = voiceRoomInfoResponse.getZone();
				// The chip is animated in the zone named by the reply, that zone's total is
				// replaced, and the local gold is taken from the reply for both the seat and
				// GameApplication.
				this.activity.getGameTable().getChipView().addChip(voiceRoomInfoResponse.getChip(), zone);
				this.activity.getGameTable().getBetPanel().getZone(zone).setTotal(voiceRoomInfoResponse.getZoneTotal());
				this.activity.getGameTable().getBetPanel().setBets(voiceRoomInfoResponse.getBets(), true);
				this.activity.getGameTable().getPlayers().getPlayer(0).setGold(voiceRoomInfoResponse.getGold());

				GameApplication.getInstance().setGold(voiceRoomInfoResponse.getGold());
				break;
			}
			case 3510:
			{
				ResultCode resultCode = (ResultCode) packet;
				// Only the queue state is stored.
				this.activity.getGameTable().getRoomData().setQueueState(resultCode.getCode());
				break;
			}
			case 3621:
			{
				RoomPlayerInfo roomPlayerInfo = (RoomPlayerInfo) packet;
				this.activity.getGameTable().getInviteView().show(roomPlayerInfo);
				break;
			}
			case 3702: // 用户状态变动
			{
				VoicePlaybackResponse voicePlaybackResponse = (VoicePlaybackResponse) packet;
				// The same status can apply to the banker seat and the local seat; each is checked
				// against the user id in the packet.
				int i = voicePlaybackResponse.getUserId();
				int playerStatus = voicePlaybackResponse.getStatus();
				if (i == this.activity.getGameTable().getPlayers().getPlayer(1).getId()) {
					this.activity.getGameTable().getPlayers().getPlayer(1).setStatus(playerStatus);
				}
				if (i == this.activity.getGameTable().getPlayers().getPlayer(0).getId()) {
					this.activity.getGameTable().getPlayers().getPlayer(0).setStatus(playerStatus);
					switch (playerStatus) {
					// Status 0 for the local user with reason 1 posts handler message 34. Any
					// other reason closes the screen with code 1, unless a room change is in
					// progress. Both of these return early.
					case 0:
						// these two paths end the event handling without updating the social panel
						if (voicePlaybackResponse.getReason() == 1) {
							this.activity.getHandler().sendEmptyMessage(34);
							return;
						} else if (!this.changingRoom) {
							this.activity.finishWrc(1);
							return;
						}
						break;
					}
				}
				// For status 0 on any other user, or on the local user during a room change, the
				// user is removed from the social panel.
				if (playerStatus == 0) {
					this.activity.getGameTable().getSocialPanel().removeUser(i);
				}

				break;
			}
			case 3703: // 用户金币变动
			{
				VoiceIdsResponse voiceIdsResponse = (VoiceIdsResponse) packet;
				int i = voiceIdsResponse.getUserId();
				int gold = voiceIdsResponse.getGold();
				int vip = voiceIdsResponse.getVip();

				Logger2.info("wrc", "---------------------------  用户金币变动start -------------------------");
				Logger2.info("wrc", "        userID:" + i);
				Logger2.info("wrc", "        金币:" + gold);
				Logger2.info("wrc", "---------------------------  用户金币变动 end-------------------------");

				// The banker's partner gold is taken as sent, with no settlement adjustment.
				if ((this.activity.getGameTable().getPlayers().getPlayer(1).hasPartner()) && (i == this.activity.getGameTable().getPlayers().getPlayer(1).getPartnerUserId())) {
					this.activity.getGameTable().getPlayers().getPlayer(1).setPartnerGold(gold);
				}
				if (i == this.activity.getGameTable().getPlayers().getPlayer(1).getId()) {
					// The shown gold is the new total minus this round's settlement win for the
					// seat. For example, 1500 with a win of 200 shows 1300.
					int before = this.activity.getGameTable().getSettlement().getSeatWinGold(1);
					this.activity.getGameTable().getPlayers().getPlayer(1).setGold(gold - before);
					this.activity.getGameTable().getPlayers().getPlayer(1).setVip(vip);
				}
				if (i == this.activity.getGameTable().getPlayers().getPlayer(0).getId()) {
					int before = this.activity.getGameTable().getSettlement().getSeatWinGold(0);
					Logger2.info("wrc", "--------------------------- 自己输赢金币: " + before + "-------------------------");

					this.activity.getGameTable().getPlayers().getPlayer(0).setGold(gold - before);
					this.activity.getGameTable().getPlayers().getPlayer(0).setVip(vip);

					// GameApplication receives the unadjusted total, so it can differ from the
					// seat's displayed gold until the settlement value changes.
					GameApplication.getInstance().setGold(gold);
					GameApplication.getInstance().setVip(vip);
				}
				break;
			}
			case 3780: // 房间语音聊天信息
			{
				VoiceMessageRequest voiceMessageRequest = (VoiceMessageRequest) packet;
				// The voice id, sender and nickname from the message are passed straight to the
				// effect player.
				this.activity.getEffectPlayer().playVoice(voiceMessageRequest.getVoiceId(), voiceMessageRequest.getSenderId(), voiceMessageRequest.getNickname());
				break;
			}
			case 3721://在线用户列表
			{
				// The online list arrives in three steps: 3720 clears it, each 3721 appends a
				// batch, and 3722 marks it complete.
				VoiceEventInfo[] onlineUsers = ((UserListMessage) packet).getUsers();
				this.activity.getGameTable().getSocialPanel().addOnlineUsers(onlineUsers);
			}
				break;
			case 3720: // 开始在线用户列表
				this.activity.getGameTable().getSocialPanel().clearOnlineUsers();
				break;
			case 3722: // 结束用户在线列表
			{
				this.activity.getGameTable().getSocialPanel().setListComplete(true);
				this.activity.getHandler().sendEmptyMessage(18);
				this.activity.getHandler().sendEmptyMessage(33);
			}
				break;
			case 3723: // 上庄列表
				this.activity.getGameTable().getSocialPanel().setBankerList(((OnlineUserList) packet).getList());
				break;
			case 3724: // 单个玩家上下庄
			{
				BetInfo betInfo = (BetInfo) packet;
				// Action 1 adds the user to the banker list and any other action removes them; a
				// partner id above 0 is handled the same way.
				if (betInfo.getAction() == 1) {
					this.activity.getGameTable().getSocialPanel().addBanker(betInfo.getUserId());
					if (betInfo.getPartnerId() > 0) {
						this.activity.getGameTable().getSocialPanel().addBanker(betInfo.getPartnerId());
					}
				} else {
					this.activity.getGameTable().getSocialPanel().removeBanker(betInfo.getUserId());
					if (betInfo.getPartnerId() > 0) {
						this.activity.getGameTable().getSocialPanel().removeBanker(betInfo.getPartnerId());
					}
				}
				break;
			}
			case 3761: // 赠送礼物信息
			{
				VoiceStatusMessage voiceStatusMessage = (VoiceStatusMessage) packet;
				// The gift effect and the coin-loss event fire only when self sent the gift to the
				// current banker. The gift id is the number GiftPanel sends (column + 1, 1 to 5), so
				// its price is the threshold of column id - 1.
				if ((voiceStatusMessage.getSenderId() == this.activity.getGameTable().getPlayers().getPlayer(0).getId()) && (voiceStatusMessage.getReceiverId() == this.activity.getGameTable().getPlayers().getPlayer(1).getId())) {
					this.activity.getGameTable().getGiftView().play(voiceStatusMessage.getGiftId());

					DCCoin.lost("万人金花_赠送礼物", "金币", GiftPanel.thresholds[voiceStatusMessage.getGiftId() - 1], GameApplication.getInstance().getGold());
				}
				break;
			}
			case 3764: // 添加粉丝为好友信息
			{
				OwnerStatus ownerStatus = (OwnerStatus) packet;
				// Only result 0 counts: handler message 12 is posted and GameApplication records
				// that a fan was added.
				if (ownerStatus.getResult() == 0) {
					this.activity.getHandler().sendEmptyMessage(12);

					GameApplication.getInstance().setFanAdded(true);
				}
				break;
			}
			case 3765:
			{
				JsonIntList jsonIntList = (JsonIntList) packet;
				this.activity.getGameTable().getSocialPanel().setFriendList(jsonIntList.getValues());
				break;
			}
			case 3801:
			{
				UserInfo2 handoutInfo = (UserInfo2) packet;
				this.activity.getGameTable().getSocialPanel().addKickNotice(handoutInfo);
				break;
			}
			case 3802: // 禁言信息
			{
				GameResult gameResult = (GameResult) packet;
				if (gameResult.getUserId() == GameApplication.getInstance().getUserId()) {
					int days = gameResult.getDays();
					// Only notices for the local user are shown; 0 days produces the
					// permanent-mute text, any other value the day count.
					if (days == 0) {
						this.banMessage = "很抱歉，你已被永久禁言";
					} else {
						this.banMessage = ("你已被禁言" + days + "天");
					}
					this.activity.getHandler().sendEmptyMessage(23);
				}
				break;
			}
			case 3804: // 系统广播
			{
				PlayerProfile playerProfile = (PlayerProfile) packet;
				Logger2.info("wrc", "------------------------  系统广播  ---------------------");
				Logger2.info("wrc", "------------------------  系统广播  类型： [[" + playerProfile.getType() + "]]---------------------");
				// Category 1 takes priority over the type switch. The text is stored and handler
				// message 32 posted, and the break leaves the 3804 case without reaching the type
				// handling.
				if (playerProfile.getCategory() == 1) {

					this.activity.getGameTable().getSocialPanel().addBroadcast(playerProfile);
					this.broadcastText = playerProfile.getText();

					this.activity.getHandler().sendEmptyMessage(32);
					break;
				}
				switch (playerProfile.getType()) {
				case 1:
					this.activity.getGameTable().getSocialPanel().addBroadcast(playerProfile);
					// Type 1 always goes to the general broadcast list. If it names this room and
					// the local user, the activity view is marked entered and an activity action
					// is sent with playerId + 200, for example 207 for player id 7.
					if (playerProfile.getPlayerId() == this.playerId) {
						if (playerProfile.getUserId() == GameApplication.getInstance().getUserId()) {
							this.activity.getGameTable().getActivityView().setSelfEntered(true);

							ActivityRequests.getInstance();
							ActivityRequests.sendActivityAction(playerProfile.getActivityId(), this.playerId + 200);
						} else {
							this.activity.getGameTable().getActivityView().setSelfEntered(false);
						}
					}
					break;
				case 2:
					// Types 2 and 3 play settlement effect 1 or 2 and go to the room list only
					// when the broadcast names this room; otherwise they go to the general list.
					if (playerProfile.getPlayerId() == this.playerId) {
						this.activity.getGameTable().getSettlement().playEffect(1);
						this.activity.getGameTable().getSocialPanel().addRoomBroadcast(playerProfile);
					} else {
						this.activity.getGameTable().getSocialPanel().addBroadcast(playerProfile);
					}
					break;
				case 3:
					if (playerProfile.getPlayerId() == this.playerId) {
						this.activity.getGameTable().getSettlement().playEffect(2);
						this.activity.getGameTable().getSocialPanel().addRoomBroadcast(playerProfile);
					} else {
						this.activity.getGameTable().getSocialPanel().addBroadcast(playerProfile);
					}
					break;
				case 4:
				// Types 4 and 5 only choose between the room and the general list; any other type
				// is ignored.
				case 5:
					if (playerProfile.getPlayerId() == this.playerId) {
						this.activity.getGameTable().getSocialPanel().addRoomBroadcast(playerProfile);
					} else {
						this.activity.getGameTable().getSocialPanel().addBroadcast(playerProfile);
					}
					break;
				default:
					break;
				}

				break;
			}
			default:
				break;
			}
			break;
		}
	}

	public final void sendVoiceChat(String partnerId) {
		// A null voice id is dropped; otherwise it is sent in the 3780 request with the local
		// nickname.
		if ((this.connection == null) || (partnerId == null)) {
			return;
		}
		VoiceMessageRequest voicetMessageRequest = new VoiceMessageRequest();
		voicetMessageRequest.setId(3780);
		voicetMessageRequest.setUserId(GameApplication.getInstance().getUserId());
		voicetMessageRequest.setPlayerId(this.playerId);
		voicetMessageRequest.setVoiceId(partnerId);
		voicetMessageRequest.setNickname(GameApplication.getInstance().getNickname());
		voicetMessageRequest.setConnection(this.connection);
		voicetMessageRequest.send();
		Logger2.info("WrcNet", "****** 发送语音聊天信息");
	}

	public final String getSessionKey() {
		return this.sessionKey;
	}

	/**
	 * Sends 3750 with the product and app session id; the outcome comes back as 3751 or 3752.
	 */
	public final void sendBuyCoin(int productId) {
		if (this.connection == null) {
			return;
		}
		VoiceRegisterRequest voiceRegisterRequest = new VoiceRegisterRequest();
		voiceRegisterRequest.setId(3750);
		voiceRegisterRequest.setUserId(GameApplication.getInstance().getUserId());
		voiceRegisterRequest.setPlayerId(this.playerId);
		voiceRegisterRequest.setProductId(productId);
		voiceRegisterRequest.setSessionId(GameApplication.getInstance().getSid());
		voiceRegisterRequest.setConnection(this.connection);
		voiceRegisterRequest.send();
		Logger2.info("WrcNet", "****** 发送购买金币消息, 商品id[" + productId + "]");
	}

	/**
	 * Sends the text as-is in a 3800 request.
	 */
	public final void sendChat(String chatText) {
		if (this.connection == null) {
			return;
		}
		ChatMessage2 chatMessage = new ChatMessage2();
		chatMessage.setId(3800);
		chatMessage.setUserId(GameApplication.getInstance().getUserId());
		chatMessage.setPlayerId(this.playerId);
		chatMessage.setText(chatText);
		chatMessage.setConnection(this.connection);
		chatMessage.send();
		Logger2.info("WrcNet", "****** 发聊天信息");
	}

	public final String getQueueTip() {
		return this.queueTip;
	}

	/**
	 * Sends 3763; only a 3764 reply with result 0 marks the fan as added.
	 */
	public final void sendAddFan(int fansId) {
		if (this.connection == null) {
			return;
		}
		ActionRequest actionRequest = new ActionRequest();
		actionRequest.setUserId(GameApplication.getInstance().getUserId());
		actionRequest.setPlayerId(this.playerId);
		actionRequest.setFansId(fansId);
		actionRequest.setId(3763);
		actionRequest.setConnection(this.connection);
		actionRequest.send();
		Logger2.info("WrcNet", "****** 发送添加粉丝为好友消息, fansID = " + fansId);
	}

	public final String getRoomTip() {
		return this.roomTip;
	}

	/**
	 * Sends 3620 naming the user to invite.
	 */
	public final void sendInvite(int targetUserId) {
		if (this.connection == null) {
			return;
		}
		SitDownRequest sitDownRequest = new SitDownRequest();
		sitDownRequest.setId(3620);
		sitDownRequest.setUserId(GameApplication.getInstance().getUserId());
		sitDownRequest.setPlayerId(this.playerId);
		sitDownRequest.setTargetUserId(targetUserId);
		sitDownRequest.setConnection(this.connection);
		sitDownRequest.send();
		Logger2.info("WrcNet", "****** 发送邀请上庄信息");
	}

	public final String getBanMessage() {
		return this.banMessage;
	}

	public final String getBroadcastText() {
		return this.broadcastText;
	}

	/**
	 * Sends 3700 carrying only the player id.
	 */
	public final void sendLeave() {
		if (this.connection == null) {
			return;
		}
		TableSeatRequest request = new TableSeatRequest(this.playerId);
		request.setId(3700);
		request.setConnection(this.connection);
		request.send();
		Logger2.info("WrcNet", "********* 发送离开消息 !!!!! **********");
	}

	/**
	 * Sends 3020, the same id whose arrival in onSocketEvent notifies the heartbeat monitor.
	 * showHint also calls this.
	 */
	public final void sendHeartbeat() {
		if (this.connection == null) {
			return;
		}
		TableSeatRequest request = new TableSeatRequest(this.playerId);
		request.setId(3020);
		request.setConnection(this.connection);
		request.send();
	}

	/**
	 * Sends 3506; requestPlayerList and requestPlayers both delegate here.
	 */
	public final void requestRoomUsers() {
		if (this.connection == null) {
			return;
		}
		TableSeatRequest request = new TableSeatRequest(this.playerId);
		request.setId(3506);
		request.setConnection(this.connection);
		request.send();
		Logger2.info("WrcNet", "****** 获取房间用户列表");
	}

	/**
	 * Sends 3507 carrying only the player id.
	 */
	public final void requestRoomList() {
		if (this.connection == null) {
			return;
		}
		TableSeatRequest request = new TableSeatRequest(this.playerId);
		request.setId(3507);
		request.setConnection(this.connection);
		request.send();
		Logger2.info("WrcNet", "****** 获取房间列表");
	}

	/**
	 * Sends 3502. It is called after every 3100/3200, after a code-0 3501 result, and through
	 * startRound and requestBankerList.
	 */
	public final void requestUpSeatList() {
		if (this.connection == null) {
			return;
		}
		TableSeatRequest tableSeatRequest = new TableSeatRequest(this.playerId);
		tableSeatRequest.setId(3502);
		tableSeatRequest.setConnection(this.connection);
		tableSeatRequest.send();
		Logger2.info("WrcNet", "****** 请求上庄列表");
	}

	/**
	 * Sends 3770 and logs the coin loss right away without waiting for a reply. For example, gold
	 * 10000 and cost 500 logs a loss of 500 with 9500 left.
	 */
	public final void sendBigTrumpet() {
		if (this.connection == null) {
			return;
		}
		TableSeatRequest tableSeatRequest = new TableSeatRequest(this.playerId);
		tableSeatRequest.setId(3770);
		tableSeatRequest.setConnection(this.connection);
		tableSeatRequest.send();

		DCCoin.lost("万人金花_发送大喇叭", "金币", Math.abs(GameApplication.getInstance().getTrumpetCost()), GameApplication.getInstance().getGold()
				- GameApplication.getInstance().getTrumpetCost());
		Logger2.info("WrcNet", "****** 发送大喇叭消息");
	}

	/**
	 * Sends 3650 carrying only the player id.
	 */
	public final void sendRedPacket() {
		if (this.connection == null) {
			return;
		}
		TableSeatRequest tableSeatRequest = new TableSeatRequest(this.playerId);
		tableSeatRequest.setId(3650);
		tableSeatRequest.setConnection(this.connection);
		tableSeatRequest.send();
		Logger2.info("WrcNet", "****** 发红包信息");
	}

	/**
	 * Null until the first 3751 arrives.
	 */
	public final VoicePlayStateResponse getRoomInfo() {
		return this.roomInfo;
	}

	/** Leaves the table (3700) and closes the socket. */
	public final void disconnect() {
		// The leave message is sent before closing, while the connection is still usable. Nulling
		// the field afterwards makes a second call, and every later send, do nothing.
		if (this.connection != null) {
			sendLeave();
			this.connection.close();
			this.connection = null;
		}
	}

	/**
	 * Delegates to sendSeatAction, so it sends 3500 with the given action.
	 */
	public final void applyBanker(byte action) {
		sendSeatAction(action);
	}

	/**
	 * Same 3500 request as applyBanker.
	 */
	public final void sendAction(byte action) {
		sendSeatAction(action);
	}

	/**
	 * Only refreshes the banker list (3502); no round state is touched here.
	 */
	public final void startRound() {
		requestUpSeatList();
	}

	/**
	 * Same 3502 request as startRound.
	 */
	public final void requestBankerList() {
		requestUpSeatList();
	}

	/**
	 * Delegates to sendInviteReply (3622).
	 */
	public final void replyInvite(int userId, byte value) {
		sendInviteReply(userId, value);
	}

	/**
	 * Delegates to sendInvite (3620).
	 */
	public final void invite(int targetUserId) {
		sendInvite(targetUserId);
	}

	/**
	 * Delegates to sendAddFan (3763).
	 */
	public final void addFriend(int fansId) {
		sendAddFan(fansId);
	}

	/**
	 * Delegates to sendBuyCoin (3750).
	 */
	public final void buyCoins(int productId) {
		sendBuyCoin(productId);
	}

	/**
	 * Delegates to sendChangeRoom, so the changingRoom check applies.
	 */
	public final void enterRoom(int roomId) {
		sendChangeRoom(roomId);
	}

	/**
	 * Delegates to sendVoiceChat; a null id is dropped there.
	 */
	public final void sendVoice(String voiceId) {
		sendVoiceChat(voiceId);
	}

	public final void requestPlayerList() {
		requestRoomUsers();
	}

	public final void requestPlayers() {
		requestRoomUsers();
	}

	/**
	 * Returns playerId, the same value as getPlayerId.
	 */
	public final int getRoomId() {
		return this.playerId;
	}

	/**
	 * Builds the label from playerId, for example 12 gives "12号房间"; before login it uses 0.
	 */
	public final String getRoomName() {
		return this.playerId + "号房间";
	}

	/**
	 * Returns queueTip, the banker-round text.
	 */
	public final String getBetMessage() {
		return getQueueTip();
	}

	/**
	 * Returns the stored 3751 reply.
	 */
	public final VoicePlayStateResponse getPurchaseResponse() {
		return getRoomInfo();
	}

	/**
	 * Returns roomTip, the room-change failure text.
	 */
	public final String getJoinDeskError() {
		return getRoomTip();
	}

	/**
	 * Returns banMessage, the mute notice.
	 */
	public final String getBetError() {
		return getBanMessage();
	}

	/**
	 * Returns broadcastText, the last category-1 broadcast.
	 */
	public final String getBankerNotice() {
		return getBroadcastText();
	}

	/**
	 * Sends a heartbeat (3020) through sendHeartbeat.
	 */
	public final void showHint() {
		sendHeartbeat();
	}

	/**
	 * Sends 3770 and logs the coin loss through sendBigTrumpet.
	 */
	public final void onSpeakerSent() {
		sendBigTrumpet();
	}
}
