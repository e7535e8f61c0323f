/*
 * Connects the slot table to its game server and translates traffic in both directions. The
 * constructor registers this listener, picks the server address, starts the connection and maps
 * message ids to packet classes, whose onData parses each body. onConnectionCreated keeps the
 * connection only for this object's socket, and until then every send method returns without
 * sending. onNetEvent sends the login once the socket connects. It dispatches incoming data by
 * message id to the table manager, the room and the UI handler, and reports a closed socket as an
 * error. Each send method builds a request with a fixed id and the user id, sets this connection
 * as owner and sends it.
 */
package com.evteza.GoldenFlower.wrSlot.message;

import com.dataeye.DCCoin;
import com.evteza.GoldenFlower.c.Logger2;
import com.evteza.GoldenFlower.com.GameApplication;
import com.evteza.GoldenFlower.game.message.QueryResponse;
import com.evteza.GoldenFlower.wrSlot.WrSlotActivity;
import com.evteza.GoldenFlower.wrSlot.WrSlotState2;
import com.evteza.c.a.ActivityRequests;
import com.evteza.net2.Connection;
import com.evteza.net2.EventType;
import com.evteza.net2.NetListener;
import com.evteza.net2.NetManager;
import com.evteza.net2.Packet;

public final class WrSlotNet implements NetListener{
	/**
	 * Events are dropped while this is null or its exiting flag is set.
	 */
	private WrSlotActivity activity;
	
	/**
	 * Null until onConnectionCreated matches socketId, and set back to null by disconnect.
	 */
	private Connection connection = null;
	
	/**
	 * Read once; it is both the sender's seat number in requests and the value compared against
	 * incoming messages to spot ones about this player.
	 */
	private int userId;
	
	/**
	 * Stays 0 when no connection was attempted.
	 */
	private int socketId;
	
	/**
	 * Only the mute message (6802) writes this; the UI reads it after message 22.
	 */
	private String errorMessage;
	
	/**
	 * Keeps the last purchase result, which is also handed to the UI as message 9.
	 */
	private SeatCountInfo seatCountInfo;

	public WrSlotNet(WrSlotActivity activity) {
		this.activity = activity;
		this.userId = GameApplication.getInstance().getUserId();
		
		// Registering before connect lets the connection callback for the new socket reach this
		// object.
		NetManager.getInstance().addListener(this);
		String ip;
		int port;
		if (this.activity.isPlayerInfoReady()) {
			ip = this.activity.getPlayerInfo().getLabel();
			port = this.activity.getPlayerInfo().getCount();
		} else {
			// The room record carries the server's address in its signature and ranking fields.
			ip = this.activity.getRoomInfo().getSignature();
			port = this.activity.getRoomInfo().getRanking();
		}
		
		Logger2.info("wrSlot", "initNet ip = " +ip+", port = "+port);
		// A null ip or a port of 0 skips the connection and reports error 2, leaving socketId at
		// 0.
		if (ip != null && port != 0) {
			socketId = NetManager.getInstance().connect(ip, port);
		} else {
			this.activity.onNetError(2);
		}
		
		//添加网络消息工厂映射关系
		NetManager.getInstance().registerPacket(Integer.valueOf(6012), TableInfo.class);
		// Ids mapped to Packet.class carry no parsed fields; if handled at all, they are handled
		// by id alone (6020 and 6722 below).
		NetManager.getInstance().registerPacket(Integer.valueOf(6013), SeatValueInfo.class);
		NetManager.getInstance().registerPacket(Integer.valueOf(6015), ScoreListPacket.class);
		NetManager.getInstance().registerPacket(Integer.valueOf(6020), Packet.class);
		NetManager.getInstance().registerPacket(Integer.valueOf(6100), SeatDetailInfo.class);
		NetManager.getInstance().registerPacket(Integer.valueOf(6101), Packet.class);
		NetManager.getInstance().registerPacket(Integer.valueOf(6200), OpenResultPacket.class); 
		NetManager.getInstance().registerPacket(Integer.valueOf(6201), SeatPairInfo.class);
		NetManager.getInstance().registerPacket(Integer.valueOf(6300), SeatArrayInfo.class);
		NetManager.getInstance().registerPacket(Integer.valueOf(6401), SeatStateInfo.class);
		NetManager.getInstance().registerPacket(Integer.valueOf(6501), Packet.class);
		NetManager.getInstance().registerPacket(Integer.valueOf(6502), SeatTypeInfo.class);
		NetManager.getInstance().registerPacket(Integer.valueOf(6503), SeatRangeInfo.class);
		NetManager.getInstance().registerPacket(Integer.valueOf(6651), SeatCountInfo.class);
		NetManager.getInstance().registerPacket(Integer.valueOf(6652), SeatByteInfo.class);
		NetManager.getInstance().registerPacket(Integer.valueOf(6720), Packet.class);
		NetManager.getInstance().registerPacket(Integer.valueOf(6721), SeatListInfo.class);
		NetManager.getInstance().registerPacket(Integer.valueOf(6722), Packet.class);
		NetManager.getInstance().registerPacket(Integer.valueOf(6725), SeatKindInfo.class);
		NetManager.getInstance().registerPacket(Integer.valueOf(6726), SeatIdInfo.class);
		NetManager.getInstance().registerPacket(Integer.valueOf(6801), PlayerNameInfo.class);
		NetManager.getInstance().registerPacket(Integer.valueOf(6802), SeatScoreInfo.class);
		NetManager.getInstance().registerPacket(Integer.valueOf(6803), SeatNameInfo.class);
		NetManager.getInstance().registerPacket(Integer.valueOf(6780), PlayerProfile.class);
	}
	
	/**
	 * 获取error消息
	 * @return
	 */
	public String getErrorMessage() {
		return errorMessage;
	}
	
	/**
	 * 发送下注消息
	 * @param betValue
	 */
	public void sendBet(byte betValue) {
		// Returns without sending while there is no connection.
		if (connection == null) {
			return;
		}
		// Bet message 6400 carries the user id as seat id and the single bet byte.
		SeatFlagRequest bet = new SeatFlagRequest();
		bet.setSeatId(userId);
		bet.setFlag(betValue);
		bet.setId(6400);
		bet.setOwner(connection);
		bet.send();
		Logger2.info("wrSlot", "****** 发送下注消息, 下注值["+betValue+"]");
	}
	
	/**
	 * 发送购买金币消息
	 * @param coinId
	 */
	public void sendBuyCoin(int coinId){
		if (connection == null) {
			return;
		}
		// Purchase message 6650 carries the user id, the product id and the session id from
		// getSid.
		PlayerSetRequest getCoin = new PlayerSetRequest();
		getCoin.setId(6650);
		getCoin.setSeatNo(userId);
		getCoin.setValue(coinId);
		getCoin.setContent(GameApplication.getInstance().getSid());
		getCoin.setOwner(connection);
		getCoin.send();
		Logger2.info("wrSlot", "****** 发送购买金币消息, 商品id["+coinId+"]");
	}
	
	/**
	 * 记录本对象所建socket的连接
	 * @param socketId
	 */
	@Override
	public void onConnectionCreated(int socketId, Connection connection) {
		// Every listener on NetManager hears every new connection, so only the one for this
		// object's socket is kept.
		if (this.socketId == socketId) {
			this.connection = connection;
		}
	}

	/**
	 * socket消息分发
	 * @param type
	 * @param packet
	 */
	@Override
	public void onNetEvent(EventType type, Packet packet) {
		// The guard also covers SOCK_CLOSE, so once the activity is exiting a closing socket
		// raises no error 4.
		if (activity == null || activity.getTableManager() == null || activity.exiting) {
			return;
		}
		
		int code;
		switch (type) {
		case SOCK_CONNECT:	//socket已连接，发送登陆消息
			Logger2.info("wrSlot", "---SOCKET已连接， 发送登陆消息");
			// If the matching connection was never recorded, no login is sent.
			if (connection == null) {
				return;
			}

			PlayerInfoRequest playerInfoRequest = new PlayerInfoRequest();
			playerInfoRequest.setId(6011);
			playerInfoRequest.setSeatNo(userId);
			// The session id is the online query id (GameApplication.getOnlineQueryId); it goes in the
			// name field, so the value field is left 0.
			playerInfoRequest.setName(GameApplication.getInstance().getOnlineQueryId());
			playerInfoRequest.setTag("1.0");
			playerInfoRequest.setOwner(connection);
			playerInfoRequest.send();
			String onlineQueryID = GameApplication.getInstance().getOnlineQueryId();
			Logger2.info("wrSlot", "--- 登陆  [userID = " +userId+"], [OnlineQueryID = " +onlineQueryID+"]----");
			break;
		case SOCK_DATA:	//socket 服务端返回数据
			if (packet != null) {
				code = packet.getId();
				Logger2.info("wrSlot", "--- sock_data 消息ID: ["+code+"] ");
				switch (code) {
				case 6012:
					// Login success: the nickname and gold go to the table, and the gold also
					// becomes the app-wide balance.
					TableInfo tableInfo = (TableInfo) packet;
					activity.getTableManager().getTable().setNickname(tableInfo.getNickname());
					activity.getTableManager().getTable().setCoins(tableInfo.getGold());
					GameApplication.getInstance().setGold(tableInfo.getGold());
					break;
				case 6013:	//登陆失败
					if (packet != null) {
						int errorCode = ((SeatValueInfo) packet).getValue();
						Logger2.info("wrSlot", "--- 登陆失败，错误码 errorCode = ["+errorCode+"]");
						// Code 100 maps to error 7, code 103 to error 8, and any other code to
						// error 3.
						switch (errorCode) {
						case 100:
							activity.onNetError(7);
							break;
						case 103:
							activity.onNetError(8);
							break;
						default:
							activity.onNetError(3);
							break;
						}
					}
					break;
				case 6015:
					ScoreListPacket scoreListPacket = (ScoreListPacket) packet;
					// Payouts are stored before UI message 1 is posted, so the handler sees the
					// new values.
					activity.getTableManager().getBetPanel().setPayouts(scoreListPacket.getScores());
					activity.getUiHandler().sendEmptyMessage(1);
					break;
				case 6020:	//心跳
					// The server's heartbeat reply resets the pot's idle tracking, when a pot
					// exists.
					if (activity.getTableManager().getPot() != null) {
						activity.getTableManager().getPot().resetIdle();
					}
					break;
				case 6100:	//下注
					Logger2.info("wrslot", "=========================<< 下注  >>======================");
					SeatDetailInfo seatDetailInfo = (SeatDetailInfo) packet;
					// A new round: limits, countdown, the room flags and the bets already on the
					// board, then the betting state.
					activity.getTableManager().getBetPanel().setAssetLimits(seatDetailInfo.getBaseBet(), seatDetailInfo.getMaxBet());
					activity.getTableManager().getTable().setCountdown(true, seatDetailInfo.getTimeout());
					activity.getTableManager().getRoom().setFlags(seatDetailInfo.getFlags(), seatDetailInfo.getState(), seatDetailInfo.getPhase());
					activity.getTableManager().setState(WrSlotState2.STATE_ADD_GOLD);
					activity.getTableManager().getBetPanel().setReelWins(seatDetailInfo.getSeatBets());
					activity.getTableManager().getBetPanel().setReelStops(seatDetailInfo.getSeatScores(), false);
					break;
				case 6200:	//开奖
					Logger2.info("wrslot", "=========================<< 开奖  >>======================");
					OpenResultPacket openResultPacket = (OpenResultPacket) packet;
					activity.getTableManager().getBetPanel().setReelWins(openResultPacket.getSeatScores());
					activity.getTableManager().getBetPanel().setReelStops(openResultPacket.getCards(), false);
					// The record bytes hold the lit slots and the actions of the light run.
					activity.getTableManager().getDataStore().parse(openResultPacket.getZjValues());
					// A result that arrives while the table is still loading clears the bet panel
					// and dealer and jumps straight to the end state; otherwise the table is set
					// to run the result.
					if (activity.getTableManager().getState() == WrSlotState2.STATE_LOADING) {
						activity.getTableManager().getBetPanel().reset();
						activity.getTableManager().getCardDealer().reset();
						activity.getTableManager().setState(WrSlotState2.STATE_END);
					} else {
						activity.getTableManager().setState(WrSlotState2.STATE_READY_RUN);
					}
					break;
				case 6201:
					SeatPairInfo s = (SeatPairInfo) packet;
					// The seat number field carries the net coin change. For example, -500 is
					// logged as a loss of 500, +300 as a gain of 300, and 0 is not logged.
					int uct = s.getSeatNo();
					if (uct > 0) {
						// 获得金币
						DCCoin.gain("万人水果机_结算", "金币", uct, GameApplication.getInstance().getCoins());
					} else if (uct < 0) {
						// 消耗金币
						DCCoin.lost("万人水果机_结算", "金币", Math.abs(uct), GameApplication.getInstance().getCoins());
					}
					// The two entries are passed through to the result panel unchanged.
					activity.getTableManager().getResultPanel().setResults(uct, s.getFirstEntry(), s.getSecondEntry());
					break;
				case 6300:
					SeatArrayInfo seatArrayInfo = (SeatArrayInfo) packet;
					activity.getTableManager().getBetPanel().setReelWins(seatArrayInfo.getFirstRow());
					// Unlike the 6100 and 6200 cases, the reel stops here are set with true.
					activity.getTableManager().getBetPanel().setReelStops(seatArrayInfo.getSecondRow(), true);
					break;
				case 6401:	//区域下注信息
					SeatStateInfo stateInfo = (SeatStateInfo) packet;
					// The low four bits of the kind, minus one, give the area: kind 0x23 gives 3 -
					// 1 = 2. A low nibble of 0 gives -1 and the message is ignored.
					int betArea = (stateInfo.getKind() & 0xF) - 1;
					Logger2.info("WrSlot", "--------- 下注区域 : " + betArea);
					if (betArea >= 0) {
						activity.getTableManager().getBetPanel().getReel(betArea).setBaseScore(stateInfo.getChips());
						activity.getTableManager().getBetPanel().getReel(betArea).setScore(stateInfo.getScore(), false);
						// The rank field is used as the player's new coin balance.
						activity.getTableManager().getTable().setCoins(stateInfo.getRank());
						GameApplication.getInstance().setGold(stateInfo.getRank());
					}
					break;
				case 6502:
					SeatTypeInfo seatTypeInfo = (SeatTypeInfo) packet;
					int seatNumber = seatTypeInfo.getSeatNo();
					int seatType = seatTypeInfo.getKind();
					// Only messages about this player's seat, and only kind 0, are acted on: value
					// 1 posts UI message 30, any other value reports error 1.
					if (seatNumber == userId){
						switch (seatType) {
						case 0:
							if (seatTypeInfo.getValue() == 1) {
								activity.getUiHandler().sendEmptyMessage(30);
							} else {
								activity.onNetError(1);
							}
							break;
						}
					}
					break;
				case 6503:	//金币变动
					SeatRangeInfo seatRangeInfo = (SeatRangeInfo) packet;
					int sum = seatRangeInfo.getSeatNo();
					int balance = seatRangeInfo.getMin();
					int balanceLimit = seatRangeInfo.getMax();
					Logger2.info("wrslot", "----------- 金币变动 ["+balance+"] ------------");
					if (sum == userId) {
						// The table shows the balance minus the pending result total: balance
						// 10000 with a total of 1500 displays 8500. The app-wide gold gets the
						// full 10000.
						activity.getTableManager().getTable().setCoins(balance - activity.getTableManager().getResultPanel().getTotal());
						activity.getTableManager().getRoom().setMinCoins(balanceLimit);
						GameApplication.getInstance().setGold(balance);
					}
					break;
				case 6651:
					seatCountInfo = (SeatCountInfo) packet;
					// The coins bought and the bonus on top are credited at once.
					activity.getTableManager().getTable().addCoins(seatCountInfo.getCount() + seatCountInfo.getLeft());
					GameApplication.getInstance().setGold(activity.getTableManager().getTable().getCoins());
					activity.getUiHandler().obtainMessage(9, seatCountInfo).sendToTarget();
					break;
				case 6652:
					activity.getUiHandler().sendEmptyMessage(10);
					break;
				case 6721:
					SeatListInfo seatListInfo = (SeatListInfo) packet;
					SeatInfo[] seatList = seatListInfo.getRecords();
					activity.getTableManager().getRoom().setPlayerList(seatList);
					break;
				case 6722:
					// Two UI messages are posted in this order: 18, then 28.
					activity.getUiHandler().sendEmptyMessage(18);
					activity.getUiHandler().sendEmptyMessage(28);
					break;
				case 6725:
					SeatKindInfo sk = (SeatKindInfo) packet;
					// Only kind 0 posts UI message 29 and flags the fans list as changed.
					if (sk.getKind() == 0) {
						activity.getUiHandler().sendEmptyMessage(29);
						GameApplication.getInstance().setFansChanged(true);
					}
					break;
				case 6726:
					SeatIdInfo sd = (SeatIdInfo) packet;
					// A red packet handed to a player: the banker flag follows the seat and the amount is
					// kept for the share text.
					activity.getTableManager().getRoom().setBanker(sd.getSeatNo() == userId);
					activity.getTableManager().getRoom().setAmount(sd.getValue());
					break;
				case 6780:	// 语音聊天
					Logger2.info("wrslot", "-------  收到语音 !!!!!");
					PlayerProfile profile = (PlayerProfile) packet;
					Logger2.info("wrslot", String.format("--- 语音信息－>data->%s, length->%d", profile.getTitle(), profile.getLength()));
					// Voice clips are queued on the table view with sender seat, name and data
					// string.
					activity.getTableView().enqueueClip(profile.getSeatNo(), profile.getName(), profile.getTitle());
					break;
				case 6801:
					PlayerNameInfo pni = (PlayerNameInfo) packet;
					activity.getTableManager().getRoom().addChat(pni);
					break;
				case 6802:
					// 禁言
					SeatScoreInfo ssi = (SeatScoreInfo) packet;
					// The score field holds the muted user's id and the bonus field the days: 0
					// reads as a permanent mute, 3 as a three-day mute.
					if (ssi.getScore() == userId) {
						int day = ssi.getBonus();
						errorMessage = day == 0 ? "很抱歉，你已被永久禁言" : "你已被禁言" + day + "天";
						activity.getUiHandler().sendEmptyMessage(22);
					}					
					break;
				case 6803:
					SeatNameInfo seatNameInfo = (SeatNameInfo) packet;
					Logger2.info("wrslot", "------------------------  系统广播  类型： [["+seatNameInfo.getType()+"]]---------------------");
					switch (seatNameInfo.getType()) {
					case 1:
						activity.getTableManager().getRoom().addEvent(seatNameInfo);
						activity.getTableManager().getStatusBar().start();
						// For type 1 the level field is compared with this user's id; on a match
						// the exp value is sent as an activity action with 300.
						if (seatNameInfo.getLevel() == userId) {
							ActivityRequests.getInstance();
							ActivityRequests.sendActivityAction(seatNameInfo.getExp(), 300);
						}
						break;
					// Types 3 and 4 are held as the room's pending event; any other type is
					// ignored.
					case 3:
					case 4:
						activity.getTableManager().getRoom().setPendingEvent(seatNameInfo);
						break;
					default:
						break;
					}
					break;
				default:
					break;
				}
			}
			break;
		case SOCK_CLOSE:	//socket 连接关闭
			Logger2.info("wrSlot", "-----SOCKET已关闭！！！");
			// Reports error 4 to the activity.
			activity.onNetError(4);
			break;

		default:
			break;
		}
	}

	/**
	 * 发送语音聊天请求
	 */
	public void sendVoiceChat(String path) {
		// A missing connection or null path sends nothing.
		if (connection == null || path == null) {
			return;
		}
		PlayerProfile playerProfile = new PlayerProfile();
		playerProfile.setId(6780);
		playerProfile.setSeatNo(userId);
		playerProfile.setName(GameApplication.getInstance().getNickname());
		// The path string itself is what setBytes receives.
		playerProfile.setBytes(path);
		playerProfile.setOwner(connection);
		playerProfile.send();
		Logger2.info("wrSlot", "****** 发送语音聊天信息");
	}
	
	public void sendContinueBet(int[] continueBet) {
		// Returns without sending while there is no connection.
		if (connection == null) {
			return;
		}
		SeatValuesRequest getSeat = new SeatValuesRequest();
		getSeat.setSeatId(userId);
		// The array is passed as given; an empty array is not rejected here.
		getSeat.setValues(continueBet);
		getSeat.setId(6402);
		getSeat.setOwner(connection);
		getSeat.send();
		Logger2.info("wrSlot", "****** 发送续押消息");
	}
	
	public void sendLeave() {
		if (connection == null) {
			return;
		}
		SimpleRequest leaveRoom = new SimpleRequest();
		// Leave request 6500; its body is only the user id.
		leaveRoom.setId(6500);
		leaveRoom.setOwner(connection);
		leaveRoom.send();
		Logger2.info("wrSlot", "********* 发送离开消息 !!!!! **********");
	}
	
	public void sendAddFan(int fansId) {
		if (connection == null) {
			return;
		}
		SeatPairRequest addFans = new SeatPairRequest();
		addFans.setSeatNo(userId);
		addFans.setValue(fansId);
		addFans.setId(6724);
		addFans.setOwner(connection);
		addFans.send();
		Logger2.info("WrcNet", "****** 发送添加粉丝为好友消息, fansID = " +fansId);
	}
	
	public void sendChatMessage(String chatMessage) {
		if (connection == null) {
			return;
		}
		NameRequest sendChat = new NameRequest();
		sendChat.setId(6800);
		sendChat.setSeatId(userId);
		sendChat.setContent(chatMessage);
		sendChat.setOwner(connection);
		sendChat.send();
		Logger2.info("wrSlot", "****** 发聊天信息["+chatMessage+"]");
	}
	
	/**
	 * Closes this object's socket; the selector then reports SOCK_CLOSE.
	 */
	public void disconnect() {
		if (connection != null) {
			connection.close();
			// Clearing the field makes every later send return early.
			connection = null;
		}
	}

	public void sendPing() {
		if (connection == null) {
			return;
		}
		SimpleRequest ping = new SimpleRequest();
		// Ping uses 6020, the same id the heartbeat case in onNetEvent answers.
		ping.setId(6020);
		ping.setOwner(connection);
		ping.send();
	}
	
	public void sendUserListRequest() {
		if (connection == null) {
			return;
		}
		SimpleRequest userList = new SimpleRequest();
		userList.setId(6710);
		userList.setOwner(connection);
		userList.send();
		Logger2.info("wrSlot", "****** 获取房间用户列表");
	}
	
	public void sendBigTrumpet() {
		if (connection == null) {
			return;
		}
		SimpleRequest bigTrumpet = new SimpleRequest();
		bigTrumpet.setId(6785);
		bigTrumpet.setOwner(connection);
		bigTrumpet.send();
		// 扣除金币
		DCCoin.lost("万人水果机_发送大喇叭", "金币", Math.abs(GameApplication.getInstance().getTrumpetCost()), GameApplication.getInstance().getCoins() - GameApplication.getInstance().getTrumpetCost());
		Logger2.info("wrSlot", "****** 发送大喇叭消息");
	}
	
	public void sendRedPacketInfo() {
		if (connection == null) {
			return;
		}
		SimpleRequest redPacketInfo = new SimpleRequest();
		redPacketInfo.setId(6723);
		redPacketInfo.setOwner(connection);
		redPacketInfo.send();
		Logger2.info("wrSlot", "****** 发红包信息");
	}
	
	public void sendGameStart() {
		if (connection == null) {
			return;
		}
		// Message 6653 is sent with a QueryResponse object; no fields are set before send.
		QueryResponse getBalance = new QueryResponse();
		getBalance.setId(6653);
		getBalance.setOwner(connection);
		getBalance.send();
	}
}
