/*
 * Connects to the video room server, maps message ids to packet classes, sends the player's
 * requests and turns server events into updates of the activity's game view. The constructor adds
 * this object as a NetManager listener, starts the connection and registers the packet classes.
 * onConnected then stores the matching Connection, which each send uses as its owner. Every send
 * method except sendHeartbeat returns without sending until that connection is stored. Incoming
 * packets arrive in onEvent, which dispatches on the message id, updates the views and
 * GameApplication's gold and gem, and posts handler messages to the activity.
 */
package com.evteza.GoldenFlower.vcr.message;

import com.dataeye.DCCoin;
import com.evteza.GoldenFlower.c.Logger2;
import com.evteza.GoldenFlower.com.GameApplication;
import com.evteza.GoldenFlower.vcr.PlayState;
import com.evteza.GoldenFlower.vcr.VCRActivity;
import com.evteza.net2.Connection;
import com.evteza.net2.EventType;
import com.evteza.net2.NetListener;
import com.evteza.net2.NetManager;
import com.evteza.net2.Packet;

/**
 * 视频场网络交互
 * 
 */
public class VcrNetController implements NetListener {
	private static final String TAG = VcrNetController.class.getSimpleName();
	private VCRActivity activity;
	/**
	 * Set only by onConnected, for the connection whose id equals socketId; null until then.
	 */
	private Connection socket;
	/**
	 * The id returned by NetManager.connect; it stays 0 when the address is invalid.
	 */
	private int socketId;
	/**
	 * The user id, read once at construction and sent in the login request.
	 */
	private int userId;

	public VcrNetController(VCRActivity activity) {
		this.activity = activity;
		userId = GameApplication.getInstance().getUserId();

		NetManager.getInstance().addListener(this);

		initNet();
		registerPacketClasses();
	}

	/**
	 * 连接视频场服务器，地址无效时提示错误
	 */
	private void initNet() {
		String ip = this.activity.getServerInfo().getIp();
		int port = this.activity.getServerInfo().getPort();
		Logger2.info("VCRNet", "initNet ip = " + ip + ", port = " + port);
		// A null ip or a port of 0 skips the connection and shows error dialog 2. socket then
		// stays null, so every send that checks socket does nothing.
		if ((ip != null) && (port != 0)) {
			socketId = NetManager.getInstance().connect(ip, port);
		} else {
			this.activity.showErrorDialog(2);
		}
	}

	/**
	 * 注册视频场收发消息包
	 */
	private void registerPacketClasses() {
		// Incoming ids are parsed with the class registered here. Both 4100 and 4200 map to
		// GameStateNotify, and UserIdRequest serves both 4700 and 4770. onEvent uses the ids
		// mapped to plain Packet (4001, 4701, 4020, 4999) only by their id, if at all.
		NetManager.getInstance().registerPacket(Integer.valueOf(4001), Packet.class);

		NetManager.getInstance().registerPacket(Integer.valueOf(4011), RoomInfoRequest.class);
		NetManager.getInstance().registerPacket(Integer.valueOf(4012), PlayerResponse.class);
		NetManager.getInstance().registerPacket(Integer.valueOf(4013), BalanceResponse.class);
		NetManager.getInstance().registerPacket(Integer.valueOf(4014), CardMultipleNotify.class);
		NetManager.getInstance().registerPacket(Integer.valueOf(4015), CountResponse.class);

		NetManager.getInstance().registerPacket(Integer.valueOf(4100), GameStateNotify.class);
		NetManager.getInstance().registerPacket(Integer.valueOf(4200), GameStateNotify.class);
		NetManager.getInstance().registerPacket(Integer.valueOf(4201), GameResultNotify.class);
		NetManager.getInstance().registerPacket(Integer.valueOf(4300), PushNotify.class);

		NetManager.getInstance().registerPacket(Integer.valueOf(4600), ActionRequest.class);
		NetManager.getInstance().registerPacket(Integer.valueOf(4601), GridResponse.class);

		NetManager.getInstance().registerPacket(Integer.valueOf(4700), UserIdRequest.class);
		NetManager.getInstance().registerPacket(Integer.valueOf(4701), Packet.class);
		NetManager.getInstance().registerPacket(Integer.valueOf(4702), SlotResponse.class);
		NetManager.getInstance().registerPacket(Integer.valueOf(4703), PageResponse.class);

		NetManager.getInstance().registerPacket(Integer.valueOf(4750), JoinRequest.class);
		NetManager.getInstance().registerPacket(Integer.valueOf(4751), RangeResponse.class);
		NetManager.getInstance().registerPacket(Integer.valueOf(4752), StatusResponse.class);

		NetManager.getInstance().registerPacket(Integer.valueOf(4770), UserIdRequest.class);

		NetManager.getInstance().registerPacket(Integer.valueOf(4020), Packet.class);

		NetManager.getInstance().registerPacket(Integer.valueOf(4999), Packet.class);

		NetManager.getInstance().registerPacket(Integer.valueOf(4760), AddFanRequest.class);
		NetManager.getInstance().registerPacket(Integer.valueOf(4761), AddFanResult.class);
	}

	/**
	 * 心跳
	 */
	public final void sendHeartbeat() {
		// Sends the user id under 4020; the server's 4020 reply resets the game view's heartbeat
		// in onEvent. Unlike the other sends, this one does not check socket.
		UserIdRequest request = new UserIdRequest();
		request.setId(4020);
		request.setOwner(this.socket);
		request.send();
	}

	/**
	 * 发送下注
	 */
	public final void sendBet(byte chipIndex, byte regionIndex) {
		if (this.socket != null) {
			// A negative chip index sends nothing. The chip index travels through setFlag and the
			// region index through setMode. The server's 4601 reply drives the chip animation and
			// the bet totals.
			if (chipIndex >= 0) {
				ActionRequest request = new ActionRequest();
				request.setFlag(chipIndex);
				request.setMode(regionIndex);
				request.setId2(GameApplication.getInstance().getUserId());
				request.setId(4600);
				request.setOwner(this.socket);
				request.send();

				Logger2.info(TAG, String.format(
						"--发送下注消息－>筹码Index:%d，区域Index:%d", chipIndex,
						regionIndex));
			}
		}
	}

	/**
	 * 购买金币
	 */
	public final void sendBuyCoins(int goodsId) {
		if (this.socket != null) {
			JoinRequest joinRequest = new JoinRequest();
			// tempId only feeds the log line. The goods id goes into setSeatIndex, the session id
			// into setPassword and the user id into setTableId. The reply is 4751 on success or
			// 4752 on failure.
			int tempId = goodsId;
			joinRequest.setSeatIndex(goodsId);
			joinRequest.setPassword(GameApplication.getInstance().getSid());
			joinRequest.setTableId(GameApplication.getInstance().getUserId());

			joinRequest.setId(4750);
			joinRequest.setOwner(this.socket);
			joinRequest.send();
			Logger2.info(TAG,
					String.format("--发送购买金币消息--GoodsId:%d", tempId));
		}
	}

	/**
	 * 添加粉丝
	 */
	public final void sendAddFan(int userId) {
		if (this.socket != null) {
			AddFanRequest request = new AddFanRequest();
			// The parameter userId is the fan's id and hides the field; the sender's id comes from
			// GameApplication. The reply arrives as 4761.
			request.setUserId(GameApplication.getInstance().getUserId());
			request.setFansId(userId);
			request.setId(4760);
			request.setOwner(this.socket);
			request.send();

			Logger2.info(TAG,
					String.format("--发送添加粉丝为好友消息--FansId:%d", userId));
		}
	}

	/***
	 * 发送大喇叭信息
	 */
	public final void sendHorn() {
		if (this.socket != null) {
			UserIdRequest request = new UserIdRequest();
			request.setId(4770);
			request.setOwner(this.socket);
			request.send();
			// The horn cost is reported as lost against gold minus cost, but GameApplication's
			// gold is not changed here. Example: gold 1000 and cost 50 report a loss of 50,
			// leaving 950.
			DCCoin.lost("视频场_发送大喇叭", "金币",
					Math.abs(GameApplication.getInstance().getHornCost()),
					GameApplication.getInstance().getGold()
							- GameApplication.getInstance().getHornCost());

			Logger2.info(TAG, String.format("--发送大喇叭消息---"));
		}
	}

	/**
	 * 发送离开信息
	 */
	public final void sendLeave() {
		if (this.socket != null) {
			UserIdRequest request = new UserIdRequest();
			// The 4701 reply is only logged in onEvent.
			request.setId(4700);
			request.setOwner(this.socket);
			request.send();

			Logger2.info(TAG, "--发送离开消息--");
		}
	}

	@Override
	public final void onEvent(EventType event, Packet packet) {
		// Events are dropped when there is no activity or game view, or when the activity is
		// exiting, so no view update runs then.
		if ((this.activity == null) || (this.activity.getGameView() == null)
				|| (this.activity.exiting)) {
			return;
		}
		switch (event) {
		case SOCK_CONNECT:
			Logger2.info("VCRNet", "---SOCKET已连接， 发送登陆消息");
			// Login goes out as 4011 with the stored user id, the session id as its name, the
			// level and the token "1.0". Its owner is this.socket, so the code expects onConnected
			// to have stored the connection first.
			RoomInfoRequest loginReq = new RoomInfoRequest();
			loginReq.setSeatId(userId);
			loginReq.setId(4011);
			loginReq.setOwner(this.socket);
			loginReq.setName(GameApplication.getInstance().getSid());
			loginReq.setLevel(GameApplication.getInstance().getLevel());
			loginReq.setToken("1.0");
			loginReq.send();
			break;
		case SOCK_DATA:
			if (packet != null) {
				int msgID = packet.getId();
				Logger2.info(TAG, "--- sock_data 消息ID: [" + msgID + "] ");
				switch (msgID) {
				// On login success, the response's score becomes both the displayed gold and the
				// application gold, while its getGold value becomes the gem count.
				case 4012:
					Logger2.info(TAG, "--sockData->登录成功！");
					if (packet != null) {
						PlayerResponse statusResp = (PlayerResponse) packet;
						activity.getGameView().getUserInfo().setPlayer(statusResp);
						activity.getGameView().getUserInfoLoader().setFriendHead();
						activity.getGameView().getLoadingView().dismiss();
						activity.getGameView().getInfoBar().setGold(statusResp.getScore());
						GameApplication.getInstance().setGem(statusResp.getGold());
						GameApplication.getInstance()
								.setGold(statusResp.getScore());
						GameApplication.getInstance().setKind(
								statusResp.getKind());
					}
					break;
				case 4014:
					Logger2.info(TAG, "--sockData->牌型翻倍消息！");
					if (packet != null) {
						CardMultipleNotify multiSet = (CardMultipleNotify) packet;

						activity.getGameView().getInfoBar().setMultiple(multiSet.getMultiple());
					}
					break;
				case 4013:
					Logger2.info(TAG, "--sockData->登录失败！");
					if (packet != null) {
						int value = ((BalanceResponse) packet).getValue();
						Logger2.info(TAG, "--- 登陆失败，错误码 errorCode = [" + value
								+ "]");
						// Error code 100 shows dialog 7, code 103 shows dialog 8, and any other
						// code shows dialog 3.
						switch (value) {
						case 100:
							this.activity.showErrorDialog(7);
							break;
						case 103:
							this.activity.showErrorDialog(8);
							break;
						default:
							this.activity.showErrorDialog(3);
							break;
						}
					}
					break;
				case 4015:
					Logger2.info(TAG, "--sockData->登录完成！");
					if (packet != null) {
						CountResponse resp = (CountResponse) packet;
						Logger2.info(TAG,
								"receive--roomId->" + resp.getValue());
						GameApplication.getInstance()
								.setRoomId(resp.getValue());
						activity.getHandler().obtainMessage(15)
								.sendToTarget();
					}
					break;
				case 4020:
					Logger2.info(TAG, "--sockData->心跳消息！");
					if (activity.getGameView().getHeartbeat() != null) {
						activity.getGameView().getHeartbeat().reset();
					}
					break;
				case 4201:
					Logger2.info(TAG, "--sockData->结算消息！");
					if (packet != null) {
						GameResultNotify gameResultNotify = (GameResultNotify) packet;
						// settleCoins reports the win and the loss first. Then the result bytes go
						// to the bet area, the two nicknames go to the result view, the Z and X
						// amounts go to the card area, and all three amounts including ping go to
						// the bet area.
						gameResultNotify.settleCoins();
						activity.getGameView().getBetArea().setLzResult(
								gameResultNotify.getGameResultLZ()
										.getLzBytes());
						activity.getGameView().getResultView().show(
								gameResultNotify
										.getSelfSimpleInfo(),
								gameResultNotify
										.getWinUserSimpleInfo());
						activity.getGameView().getCardArea().setWinAmounts(
								gameResultNotify.getWinSelfPair());
						activity.getGameView().getBetArea().setWinAmounts(
								gameResultNotify
										.getWinSelfTriple());
					}
					break;
				case 4100:
					Logger2.info(TAG, "--sockData->开始下注消息！");
					handleGameState(packet);
					break;
				case 4200:
					Logger2.info(TAG, "--sockData->开奖消息！");
					handleGameState(packet);
					break;
				case 4300:
					Logger2.info(TAG, "--sockData->推送消息！");
					if (packet != null) {

						PushNotify pushNotify = (PushNotify) packet;

						// Pushed totals use the flag true, as the 4601 bet reply does, while
						// handleGameState passes false.
						activity.getGameView().getBetArea().setBetAmounts(
								pushNotify.getPushValues(), true);
					}
					break;
				case 4701:
					Logger2.info(TAG, "--sockData->用户离开结果！");
					break;
				case 4703:
					Logger2.info(TAG, "--sockData->更新金币！");
					// 4703 reuses PageResponse: getLimit is the gem count, getOffset is the gold
					// and getCount is the user id. Both the view and GameApplication receive the
					// new values.
					PageResponse pageResponse = (PageResponse) packet;

					int tempGem = pageResponse.getLimit();
					int tempGold = pageResponse.getOffset();
					int tempId = pageResponse.getCount();

					Logger2.info(TAG, String.format(
							"--用户金币变动->userId:%d, Gold:%d, Gem:%d --",
							tempId, tempGold, tempGem));

					activity.getGameView().getUserInfo().setGem(tempGem);
					activity.getGameView().getUserInfo().setGold(tempGold);
					activity.getGameView().getInfoBar().setGold(tempGold);
					GameApplication.getInstance().setGem(tempGem);
					GameApplication.getInstance().setGold(tempGold);
					break;
				case 4702:
					Logger2.info(TAG, "--sockData->更新状态！");
					int resultValue = ((SlotResponse) packet).getFlag();

					System.out.println("UpdateStatus->" + resultValue);
					// Only a flag of 1 posts handler message 2; any other value is just printed.
					if (resultValue == 1) {
						activity.getHandler().obtainMessage(2)
								.sendToTarget();
					}
					break;
				case 4751:
					Logger2.info(TAG, "--sockData->充值成功！");
					RangeResponse rangeResp = (RangeResponse) packet;

					// On recharge success, getMin is the new gem count and the displayed gold is
					// max plus total. For example, min 5, max 1000 and total 200 give gem 5 and
					// gold 1200. GameApplication's gold is not set here, so the DCCoin gain of
					// 1200 is reported with its unchanged gold.
					int tempMin = rangeResp.getMin();
					int tempSum = rangeResp.getMax() + rangeResp.getTotal();

					activity.getGameView().getUserInfo().setGem(tempMin);
					activity.getGameView().getInfoBar().setGold(tempSum);
					GameApplication.getInstance().setGem(tempMin);

					DCCoin.gain("视频场_购买", "金币", tempSum,
							GameApplication.getInstance().getGold());

					// arg1 carries the gem count and arg2 carries the gold sum.
					activity.getHandler().obtainMessage(5, tempMin,
							tempSum).sendToTarget();
					break;
				case 4752:
					Logger2.info(TAG, "--sockData->充值失败！");
					int flag = ((StatusResponse) packet).getFlag();
					// The failure flag is passed as arg1 of handler message 6.
					activity.getHandler().obtainMessage(6, flag, 0)
							.sendToTarget();
					break;
				case 4601:
					Logger2.info(TAG, "--sockData->用户下注结果！");
					if (packet != null) {
						// Bet reply: getX picks the chip to throw and getFlag picks the region.
						// getY is passed as the player's own bet in that region, getCells as the
						// region totals, and getWidth as the player's new gold.
						GridResponse response = (GridResponse) packet;
						activity.getGameView().getChipView().throwChip(response.getX(),
								response.getFlag());
						activity.getGameView().getBetArea()
								.getBetRegion(response.getFlag())
								.setSelfBet(response.getY());
						activity.getGameView().getBetArea().setBetAmounts(response.getCells(),
								true);

						activity.getGameView().getInfoBar().addBet(response.getFlag(),
								response.getY());
						activity.getGameView().getUserInfo().setGold(response.getWidth());
						activity.getGameView().getInfoBar().setGold(
								response.getWidth());
						GameApplication.getInstance()
								.setGold(response.getWidth());
					}
					break;
				case 4761:
					Logger2.info(TAG, "--sockData->添加粉丝为好友结果！");
					if (packet != null) {
						// Success posts empty message 11 and failure posts 12. AddFanResult
						// reports failure unless the code it read is 0.
						if (((AddFanResult) packet).isSuccess()) {
							activity.getHandler().sendEmptyMessage(11);
						} else {
							activity.getHandler().sendEmptyMessage(12);
						}
					}
					break;
				}
			}
			break;
		}
	}

	/**
	 * 处理下注/开奖状态消息，刷新牌面、下注区和倒计时
	 */
	private void handleGameState(Packet resp) {
		// Shared by 4100 and 4200. The cards, scores, bet amounts, totals and pool balance are
		// refreshed for any state, and the bet area is reset before its new values go in. The
		// timer and the play state then depend on whether the view is still LOADING.
		if (resp != null) {
			GameStateNotify stateNotify = (GameStateNotify) resp;
			int roomState = stateNotify.getRoomState();
			int countdown = stateNotify.getCountdown();

			activity.getGameView().getCardArea()
					.setHandCards(stateNotify.getHandCards());
			activity.getGameView().getCardArea()
					.setExtraBytes(stateNotify.getExtraBytes());

			activity.getGameView().getBetArea().reset();
			activity.getGameView().getBetArea()
					.setScores(stateNotify.getScores());
			activity.getGameView().getBetArea()
					.setScoreC(stateNotify.getScoreC());
			activity.getGameView().getBetArea()
					.setBetAmounts(stateNotify.getBetAmounts(), false);

			activity.getGameView().getInfoBar()
					.setTotalScore(stateNotify.getScoreSum());
			activity.getGameView().getInfoBar()
					.setTotalBet(stateNotify.getTotalBet());
			activity.getGameView().getInfoBar()
					.setPoolBalance(stateNotify.getBalance());
			activity.getGameView().getInfoBar()
					.setGold(GameApplication.getInstance().getGold());

			// While the view is LOADING, state 1 starts the ADD timer. State 2 with a countdown
			// above 5 runs the OPEN timer for the countdown minus 5 and sets END; otherwise it
			// runs WAITING for the full countdown. For example, a countdown of 8 gives OPEN for 3,
			// and a countdown of 4 gives WAITING for 4. Handler message 4 is posted for every
			// state here, unknown states included.
			if (this.activity.getGameView().getState() == PlayState.LOADING) {
				switch (roomState) {
				case 1:
					activity.getGameView().getInfoBar()
							.reset();
					activity.getGameView().getTimer()
							.start(PlayState.ADD, countdown);
					activity.getGameView().setState(
							PlayState.ADD);
					break;
				case 2:
					if (countdown > 5) {
						activity.getGameView()
								.getTimer()
								.start(PlayState.OPEN, countdown - 5);
						this.activity.getGameView().setState(
								PlayState.END);
					} else {
						activity.getGameView()
								.getTimer()
								.start(PlayState.WAITING, countdown);
						activity.getGameView()
								.setState(PlayState.WAITING);
					}
					break;
				default:
					break;
				}

				this.activity.getHandler().obtainMessage(4).sendToTarget();
			} else {
				// Once past LOADING, state 1 starts DEAL and state 2 starts OPEN for the countdown
				// minus 5, so a countdown of 10 runs it for 5. No handler message is posted in
				// this branch.
				switch (roomState) {
				case 1:
					activity.getGameView().getInfoBar()
							.reset();
					activity.getGameView().getTimer()
							.start(PlayState.DEAL, countdown);
					activity.getGameView().setState(
							PlayState.DEAL);
					break;
				case 2:
					activity.getGameView()
							.getTimer()
							.start(PlayState.OPEN, countdown - 5);
					activity.getGameView().setState(
							PlayState.OPEN);
					break;
				default:
					break;
				}
			}
		}
	}

	@Override
	public final void onConnected(int connectionId, Connection connection) {
		// Connections whose id differs from socketId are ignored, so only the connection opened in
		// initNet becomes the owner of sends.
		if (this.socketId == connectionId) {
			this.socket = connection;
		}
	}

	/** Buys coins (4750). */
	public final void purchase(int goodsId) {
		// Sends nothing until onConnected has stored the connection, because sendBuyCoins checks
		// socket.
		sendBuyCoins(goodsId);
	}

	/** Asks a fan to be a friend (4760). */
	public final void addFriend(int userId) {
		sendAddFan(userId);
	}

	/** A trumpet message went out: the table takes its price (4770). */
	public final void onSpeakerSent() {
		// Besides sending 4770, sendHorn reports the horn cost to DCCoin.
		sendHorn();
	}
}
