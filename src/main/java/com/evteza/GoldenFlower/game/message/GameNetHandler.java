package com.evteza.GoldenFlower.game.message;

import com.dataeye.DCCoin;
import com.dataeye.DCItem;
import com.evteza.GoldenFlower.com.GameApplication;
import com.evteza.GoldenFlower.game.GameActivity;
import com.evteza.GoldenFlower.game.GameState;
import com.evteza.GoldenFlower.game.LotteryGame;
import com.evteza.GoldenFlower.game.PresentPanel;
import com.evteza.GoldenFlower.module.treasure.TreasureBoxHandler;
import com.evteza.GoldenFlower.module.treasure.TreasureListener;
import com.evteza.GoldenFlower.module.treasure.WinNoticeResponse;
import com.evteza.GoldenFlower.util.Logger2;
import com.evteza.net2.Connection;
import com.evteza.net2.EventType;
import com.evteza.net2.NetListener;
import com.evteza.net2.NetManager;
import com.evteza.net2.Packet;

import java.util.List;
import java.util.Locale;

/**
 * Owns the game-room connection: registers packet ids with the shared NetManager, turns seat
 * numbers between absolute and viewer-relative form, sends every table request and routes incoming
 * packets to the table, lottery and match views. Seat state is static, so it is shared by every
 * instance.
 */
public final class GameNetHandler implements TreasureListener, NetListener {
    private Connection socket = null;
    private TreasureBoxHandler channel;
    private int connectionId;
    private GameActivity activity;

    /**
     * Replaced wholesale by each 5002 packet. getMySeat compares its user id against the seats, so
     * the seat mapping is only right once this has arrived.
     */
    private static PlayerStatsMessage loginInfo = new PlayerStatsMessage();

    /**
     * Indexed by relative seat, where slot 0 is the local player, and not by the server's seat id.
     * It always holds five entries, with empty profiles standing in for free seats.
     */
    private static PlayerProfileMessage[] seats = new PlayerProfileMessage[5];

    public RoomStatusMessage roomStatus;

    /**
     * While true, the next 6002 profile is taken as the local player and goes into slot 0 after
     * the other slots are wiped. A table change (7061) sets it again so the first profile at the
     * new table starts afresh.
     */
    private boolean seatsInitialized = true;

    public SettleResult settleResult;

    public MultiBodyMessage multiBody;

    /**
     * A null or destroyed activity leaves the handler unwired, with no listener, no connection and
     * a null activity. onEvent then ignores every event for it.
     */
    public GameNetHandler(GameActivity activity) {
        if (activity == null || activity.isDestroyed) {
            return;
        }

        this.activity = activity;

        // The seat slots are static, so this also wipes any seats left behind by an earlier
        // handler.
        for (int i = 0; i < 5; i++) {
            seats[i] = new PlayerProfileMessage();
        }

        // The listener is added before connecting so that the connect and login events for this
        // connectionId reach this handler.
        NetManager.getInstance().addListener(this);
        String ip = activity.getRoomInfo().getIp();
        int port = activity.getRoomInfo().getPort();
        // A missing ip or a zero port closes the game with code 2. No connection is attempted, but
        // the packet ids below are still registered.
        if (ip == null || port == 0) {
            activity.finishGame(2);
        } else {
            // onConnected only takes a socket whose id matches this one, so callbacks for other
            // connections are ignored.
            connectionId = NetManager.getInstance().connect(ip, port);
        }
        Logger2.info("gameNet", "initNet ip = " + ip + ", port = " + port);

        // message id -> message class used to parse incoming packets
        NetManager.getInstance().register(5002, PlayerStatsMessage.class);
        NetManager.getInstance().register(5003, IdReply.class);
        NetManager.getInstance().register(5004, ReplyInfo.class);
        // Ids registered with the bare Packet class carry no body that this handler reads. Only
        // their id is used for routing.
        NetManager.getInstance().register(7002, Packet.class);
        NetManager.getInstance().register(5005, Packet.class);
        NetManager.getInstance().register(6001, CountResponse.class);
        NetManager.getInstance().register(6003, PlayerStatus.class);
        NetManager.getInstance().register(6002, PlayerProfileMessage.class);
        NetManager.getInstance().register(6004, RoundResultMessage.class);
        NetManager.getInstance().register(6006, Packet.class);
        NetManager.getInstance().register(6007, Packet.class);
        NetManager.getInstance().register(7008, RoundRequest.class);
        NetManager.getInstance().register(7020, PlayerNameMessage.class);
        NetManager.getInstance().register(7021, VoiceMessage.class);
        NetManager.getInstance().register(7022, CardDeal.class);
        NetManager.getInstance().register(7023, TurnInfo.class);
        NetManager.getInstance().register(7009, QueryResponse.class);
        NetManager.getInstance().register(7061, SeatInfoMessage.class);
        NetManager.getInstance().register(7062, Packet.class);
        NetManager.getInstance().register(7063, Packet.class);
        NetManager.getInstance().register(6008, RoomStatusMessage.class);
        NetManager.getInstance().register(7031, GoldChangeMessage.class);
        NetManager.getInstance().register(7030, ChatMessage2.class);
        NetManager.getInstance().register(7050, InfoResponse.class);
        NetManager.getInstance().register(7052, DetailResponse.class);
        NetManager.getInstance().register(7041, SettleResult.class);
        NetManager.getInstance().register(7042, StateResponse.class);

        // 7001 is a container packet whose sub-id picks the in-game action; see handleGameMessage.
        // Outgoing player actions use the same id.
        NetManager.getInstance().register(7001, MultiBodyMessage.class);
        NetManager.getInstance().register(7004, Packet.class);
        NetManager.getInstance().register(7005, Packet.class);

        NetManager.getInstance().register(7071, BetMessage.class);

        NetManager.getInstance().register(7074, ScoreReply.class);

        NetManager.getInstance().register(7090, ValueListMessage.class);
        NetManager.getInstance().register(7092, ScoreMessage.class);
        NetManager.getInstance().register(7093, ItemUseMsg.class);

        //彩票场
        NetManager.getInstance().register(7101, LotteryBetStartMsg.class);
        NetManager.getInstance().register(7102, LotteryResultResponse.class);
        NetManager.getInstance().register(7103, LotteryPoolResponse.class);
        NetManager.getInstance().register(7104, BetResultResponse.class);
        NetManager.getInstance().register(7105, PlayerCardsResponse.class);
        NetManager.getInstance().register(7106, CardTypeResponse.class);
        NetManager.getInstance().register(7107, LotteryDetailResponse.class);

        //比赛场
        NetManager.getInstance().register(7301, RoomInfo2.class);
        NetManager.getInstance().register(7302, Packet.class);
        NetManager.getInstance().register(7303, TableInfo.class);
        NetManager.getInstance().register(7304, MatchRanking.class);
    }

    public final TreasureBoxHandler getChannel() {
        return channel;
    }

    public static PlayerStatsMessage getLoginInfo() {
        return loginInfo;
    }

    /**
     * id is a relative seat from 0 to 4. 5, the "not found" value from seatOfUser, would index
     * past the array.
     */
    public static PlayerProfileMessage getSeat(int id) {
        return seats[id];
    }

    // absolute seat of the logged-in user, 0 if not found
    public static int getMySeat() {
        for (int i = 0; i < 5; i++) {
            if (loginInfo.getUserId() == seats[i].getUserId()) {
                return seats[i].getSeatId();
            }
        }
        return 0;
    }

    // relative seat of the given user, 5 if not found
    public static int seatOfUser(int userId) {
        for (int i = 0; i < 5; i++) {
            if (userId == seats[i].getUserId()) {
                return toRelativeSeat(seats[i].getSeatId());
            }
        }
        return 5;
    }

    /**
     * For example, with my seat 3, relative seat 2 gives (3 + 2) % 5 = 0. The check for 0 only
     * skips the arithmetic, since (ms + 0) % 5 == ms for any seat from 0 to 4.
     */
    public static int toAbsoluteSeat(int relative) {
        int ms = getMySeat();
        if (relative == 0) {
            return ms;
        }
        return (ms + relative) % 5;
    }

    /**
     * Adding 5 before the modulo keeps the result non-negative. For example, absolute 1 with my
     * seat 3 gives (1 + 5 - 3) % 5 = 3.
     */
    public static int toRelativeSeat(int absolute) {
        int ms = getMySeat();
        if (ms == absolute) {
            return 0;
        }
        return (absolute + 5 - ms) % 5;
    }

    /**
     * Setting the field to null makes every send method below do nothing until onConnected
     * supplies a new connection.
     */
    public final void disconnect() {
        if (socket != null) {
            socket.close();
            socket = null;
        }
    }

    /**
     * bet is a single flag value and not a combination, because the switch matches exactly one
     * value. Any unlisted value still sends a 7001 packet with no action set. chips is used only
     * for raise (2) and all-in (8).
     */
    public final void sendPlayerAction(byte bet, int chips) {
        if (socket != null) {
            ActionRequest2 req = new ActionRequest2();
            req.setId(7001);
            // The seat sent is absolute, the server's numbering, not relative to this client.
            req.setSeat((byte) getMySeat());

            switch (bet) {
                case 0:
                    req.giveUp();
                    break;
                case 1:
                    req.follow();
                    break;
                case 2:
                    req.raise(chips);
                    break;
                case 4:
                    req.compare();
                    break;
                case 8:
                    req.allIn(chips);
                    break;
                case 16:
                    Logger2.info("gameNet", "--  发送抓千消息");
                    req.catchCheat();
                    break;
                case 32:
                    Logger2.info("gameNet", "--  发送不抓千消息");
                    req.skipCatch();
                    break;
                default:
                    break;
            }

            req.setConnection(socket);
            req.send();
        }
    }

    public final void sendGift(byte flag, int from, int to, int giftId) {
        if (socket != null) {
            BetMessage betMsg = new BetMessage();
            betMsg.setType(flag);
            betMsg.setFromUserId(from);
            betMsg.setToUserId(to);
            betMsg.setGiftId(giftId);
            betMsg.setId(7070);
            betMsg.setConnection(socket);
            betMsg.send();

            // The log is written only when a socket exists, that is only when the gift was
            // actually sent.
            Logger2.info("gamePlay", "发送礼物信息, userID " + from + " 送给userID " + to + "礼物 " + giftId);
        }
    }

    public final void sendSeatRequest(int seatIndex) {
        if (socket != null) {
            RoundRequest req = new RoundRequest();
            req.setId(7008);
            req.setSeatIndex(seatIndex);
            req.setConnection(socket);
            req.send();
        }
    }

    public final void sendUseItem(short itemID, byte cardID) {
        if (socket != null) {
            UseItemRequest useReq = new UseItemRequest();
            useReq.setPropId(itemID);
            useReq.setCardIndex(cardID);
            useReq.setSessionId(GameApplication.getInstance().getSid());
            useReq.setId(7091);
            useReq.setConnection(socket);
            useReq.send();
        }
    }

    public final void sendWildItem(short itemID, byte cardID, byte cardIndex, byte gemCount) {
        if (socket != null) {
            Logger2.info("gamePlay", "--发送千王道具消息，道具id:" + itemID + "，椅子ID:" + cardID + ", 牌下标:" + cardIndex);
            ActionRequest vValueMsg = new ActionRequest();
            vValueMsg.setPropId(itemID);
            vValueMsg.setSeat(cardID);
            vValueMsg.setCardIndex(cardIndex);
            vValueMsg.setGemCount(gemCount);
            vValueMsg.setSessionId(GameApplication.getInstance().getSid());
            vValueMsg.setId(7094);
            vValueMsg.setConnection(socket);
            vValueMsg.send();
        }
    }

    /**
     * The RoomRequest-based sends below all identify the local player through seats[0]. Until the
     * first 6002 profile arrives, that slot holds an empty profile.
     */
    public final void sendPlayerQuery() {
        if (socket != null) {
            RoomRequest req = new RoomRequest(
                seats[0].getUserId(),
                seats[0].getTableId(),
                seats[0].getSeatId()
            );
            req.setId(7002);
            req.setConnection(socket);
            req.send();
        }
    }

    //宝石查询
    public final void sendGemQuery() {
        if (socket != null) {
            QueryResponse req = new QueryResponse();
            req.setId(7009);
            req.setConnection(socket);
            req.send();
        }
    }

    public final void sendLotteryQuery() {
        if (socket != null) {
            RoomRequest req = new RoomRequest(
                seats[0].getUserId(),
                seats[0].getTableId(),
                seats[0].getSeatId()
            );
            req.setId(7100);
            req.setConnection(socket);
            req.send();
        }
    }

    public final void sendDeskQuery() {
        if (socket != null) {
            RoomRequest req = new RoomRequest(
                seats[0].getUserId(),
                seats[0].getTableId(),
                seats[0].getSeatId()
            );
            req.setId(7060);
            req.setConnection(socket);
            req.send();
        }
    }

    public final void sendRoomDetail() {
        if (socket != null) {
            RoomRequest req = new RoomRequest(
                seats[0].getUserId(),
                seats[0].getTableId(),
                seats[0].getSeatId()
            );
            req.setId(7064);
            req.setConnection(socket);
            req.send();
        }
    }

    public final void sendLeave() {
        if (socket != null) {
            Logger2.info("gamePlay", "*********** 发送离开消息 !!!!! ***************");
            // With no user id in slot 0 (not yet seated, or cleared after a status-0 leave), no
            // leave packet is sent even though the log line above is still written.
            if (seats[0].getUserId() != 0) {
                RoomRequest req = new RoomRequest(
                    seats[0].getUserId(),
                    seats[0].getTableId(),
                    seats[0].getSeatId()
                );
                req.setId(7006);
                req.setConnection(socket);
                req.send();
            }
        }
    }

    public final void sendStandUp() {
        if (socket != null) {
            RoomRequest req = new RoomRequest(
                seats[0].getUserId(),
                seats[0].getTableId(),
                seats[0].getSeatId()
            );
            req.setId(7080);
            req.setConnection(socket);
            req.send();
        }
    }

    public final void sendSwitchSeat(int seatIndex) {
        if (socket != null) {
            BetRequest betReq = new BetRequest();
            betReq.setSeatIndex(seatIndex);
            betReq.setId(7073);
            betReq.setConnection(socket);
            betReq.send();
        }
    }

    public final void sendRankRequest() {
        if (socket != null) {
            RoomRequest rankReq = new RoomRequest(
                seats[0].getUserId(),
                seats[0].getTableId(),
                seats[0].getSeatId()
            );
            rankReq.setId(7305);
            rankReq.setConnection(socket);
            rankReq.send();
        }
    }

    public final void sendTableRequest() {
        if (socket != null) {
            RoomRequest statusReq = new RoomRequest(
                seats[0].getUserId(),
                seats[0].getTableId(),
                seats[0].getSeatId()
            );
            statusReq.setId(7300);
            statusReq.setConnection(socket);
            statusReq.send();
        }
    }

    public final void sendBuy(int total) {
        if (socket != null) {
            ChatRequest chatReq = new ChatRequest();
            chatReq.setId(7040);
            chatReq.setAmount(total);
            chatReq.setSessionId(GameApplication.getInstance().getSid());
            chatReq.setConnection(socket);
            chatReq.send();
        }
    }

    //发送语音聊天
    public final void sendVoiceChat(String voice) {
        // A null voice or message is dropped silently, as is a send while no socket is connected.
        if (socket != null && voice != null) {
            VoiceMessage voiceMsg = new VoiceMessage();
            voiceMsg.setId(7021);
            Logger2.info("gamePlay", "--- sendVoiceChatMsg 111");
            voiceMsg.setVoice(voice);
            Logger2.info("gamePlay", "--- sendVoiceChatMsg 222");

            voiceMsg.setConnection(socket);
            voiceMsg.send();
            Logger2.info("gamePlay", "--- 发送语音聊天信息!");
        }
    }

    public final void sendChat(String msg) {
        if (socket != null && msg != null) {
            PlayerNameMessage nameMsg = new PlayerNameMessage();
            nameMsg.setId(7020);
            nameMsg.markAsText();
            nameMsg.setText(msg);

            nameMsg.setConnection(socket);
            nameMsg.send();

            Logger2.info("gamePlay", "--- 发送输入聊天信息[" + msg + "]");
        }
    }

    public final void sendSitDown() {
        if (socket != null) {
            RoomRequest loginReq = new RoomRequest(
                seats[0].getUserId(),
                seats[0].getTableId(),
                seats[0].getSeatId()
            );
            loginReq.setId(7003);
            loginReq.setConnection(socket);
            loginReq.send();
        }
    }

    @Override
    public final void onConnected(int newConnectionId, Connection c) {
        if (connectionId == newConnectionId) {
            socket = c;
            channel = new TreasureBoxHandler(socket);
            channel.setListener(this);
        }
    }

    @Override
    public final void onEvent(EventType eventType, Packet data) {
        // Events that arrive after the activity or its table is gone are dropped, including socket
        // close. Every case below can therefore call activity.getGameTable() without a null check.
        if (activity == null || activity.getGameTable() == null || activity.isDestroyed) {
            return;
        }

        switch (eventType) {
            case SOCK_CONNECT: {
                Logger2.info("gameNet", "---SOCKET已连接， 发送登陆消息");
                // Login (5001) is sent only if onConnected has already stored the socket. If the
                // connect event arrives first, no login is sent.
                if (socket != null) {
                    RoomJoinRequest req = new RoomJoinRequest();
                    req.setId(5001);
                    req.setUserId(GameApplication.getInstance().getUserId());
                    req.setSessionId(GameApplication.getInstance().getSid());
                    req.setQueryId(GameApplication.getInstance().getOnlineQueryId());

                    req.setConnection(socket);
                    req.send();
                    Logger2.info("gamePlay", "--- 登陆  [userID = " + GameApplication.getInstance().getUserId() + "], [sessionID = " + GameApplication.getInstance().getSid() + "], [OnlineQueryID = " + GameApplication.getInstance().getOnlineQueryId() + "]----");
                }
                break;
            }
            case SOCK_DATA: {
                int iSubMsgID = data.getId();
                Logger2.info("gameNet", "----------- sock_data iSubMsgID is [" + iSubMsgID + "]-----------");

                switch (iSubMsgID) {
                    case 5002:
                        // Replacing the login info changes what getMySeat, and with it every seat
                        // conversion, returns from here on.
                        loginInfo = (PlayerStatsMessage) data;
                        break;
                    case 5003: {
                        if (data != null) {
                            int errorCode = ((IdReply) data).getValue();
                            Logger2.info("gameNet", "--- 登陆失败，错误码 errorCode = " + errorCode);

                            // Login error codes map onto the activity's exit codes. Any code not
                            // listed closes the game with the generic code 3.
                            switch (errorCode) {
                                case 100:
                                    activity.finishGame(7);
                                    break;
                                case 103:
                                    activity.finishGame(8);
                                    break;
                                case 106:
                                    activity.finishGame(11);
                                    break;
                                case 110:
                                    activity.finishGame(9);
                                    break;
                                case 112:
                                    activity.finishGame(12);
                                    break;
                                case 113:
                                    activity.finishGame(13);
                                    break;
                                default:
                                    activity.finishGame(3);
                                    break;
                            }
                        }
                        break;
                    }
                    case 5004:
                    case 5005:
                    case 7050:
                    case 7052:
                        break;
                    case 6001: {
                        activity.finishGame(3);
                        break;
                    }
                    case 6002:
                        handlePlayerJoin(data);
                        break;
                    case 6003: {
                        if (data != null) {
                            PlayerStatus status = (PlayerStatus) data;
                            // Convert to a relative seat before indexing, because seats[] and the
                            // player views are both in local-player-first order.
                            int seat = toRelativeSeat(status.getSeatId());
                            int flag = status.getStatus();

                            seats[seat].setStatus(flag);
                            activity.getGameTable().getPlayers().getPlayer(seat).setStatus(flag);

                            // status 0: the player left the table
                            if (flag == 0) {
                                activity.getGameTable().getLeaveEffect().play(seat);
                                seats[seat].clear();

                                if (seat == 0 && status.getLeaveFlag() == 0) {
                                    int code = GameApplication.getInstance().getExitCode();
                                    if (code != 0) {
                                        activity.finishGame(code);
                                    } else {
                                        activity.finishGame(1);
                                    }
                                } else if (seat == 0 && status.getLeaveFlag() == 2 && activity.isMatchRoom()) {
                                    activity.getGameTable().resetTable();
                                    activity.resumeGame();
                                }
                            }
                        }
                        break;
                    }
                    case 6004: {
                        RoundResultMessage msg = (RoundResultMessage) data;
                        int seat = toRelativeSeat(msg.getSeatId());
                        activity.getGameTable().getPlayers().getPlayer(seat).setRoundResult(msg);

                        // Only the local player's round result updates the app-wide totals. Other
                        // seats only update their own view.
                        if (seat == 0) {
                            GameApplication.getInstance().setRoomCount(msg.getRoomCount());

                            GameApplication.getInstance().setRankA(msg.getRankA());
                            GameApplication.getInstance().setRankB(msg.getRankB());
                            GameApplication.getInstance().setRankC(msg.getRankC());
                            GameApplication.getInstance().setRankE(msg.getRankE());
                            GameApplication.getInstance().setLevel(msg.getLevel());

                            if (activity.isMatchRoom()) {
                                GameApplication.getInstance().setFee(msg.getFee());
                                GameApplication.getInstance().setSlotX(msg.getSlotX());

                                GameApplication.getInstance().setPosY(msg.getPosY());
                                GameApplication.getInstance().setPosZ(msg.getPosZ());

                                GameApplication.getInstance().setPosX(msg.getPosX());

                                activity.getGameTable().getMatchPanel().setMatchData(msg.getMatchScore(), msg.getMatchRound());
                            }
                        }
                        break;
                    }
                    case 6006:
                        activity.finishGame(5);
                        break;
                    // The exit code stored in the app wins over the default 1, the same rule as
                    // the local-player leave in 6003.
                    case 6007: {
                        if (activity != null) {
                            int code = GameApplication.getInstance().getExitCode();
                            if (code != 0) {
                                activity.finishGame(code);
                            } else {
                                activity.finishGame(1);
                            }
                        }
                        break;
                    }
                    case 6008: {
                        roomStatus = (RoomStatusMessage) data;
                        DCCoin.gain("普通场_系统赠送", "金币", roomStatus.getBonus(), GameApplication.getInstance().getCoins());

                        if (activity != null && activity.getHandler() != null) {
                            activity.getHandler().sendEmptyMessage(16);
                        }
                        break;
                    }
                    case 7001: {
                        handleGameMessage(data);
                        break;
                    }
                    case 7002: {
                        if (activity != null && activity.getGameTable() != null && activity.getGameTable().getMenuPanel() != null) {
                            activity.getGameTable().getMenuPanel().refresh();
                        }
                        break;
                    }
                    case 7008: {
                        RoundRequest msg = (RoundRequest) data;
                        int seat = seatOfUser(msg.getUserId());
                        // seatOfUser returns 5 for an unknown user, and getPlayer(5) runs with
                        // that value unchecked. This holds for every seatOfUser lookup below
                        // except the gift case.
                        activity.getGameTable().getPlayers().getPlayer(seat).setOrder(msg.getOrder());
                        break;
                    }
                    case 7009: {
                        QueryResponse msg = (QueryResponse) data;
                        int seat = seatOfUser(msg.getUserId());
                        if (seat == 0) {
                            int fee = msg.getGemCount();
                            activity.getGameTable().getControlPanel().setGemCount(fee);
                            GameApplication.getInstance().setFee(fee);
                            // gemQueryPending is a one-shot flag. It is cleared here so that only
                            // the first matching gem reply sends UI message 17.
                            if (activity.gemQueryPending) {
                                activity.gemQueryPending = false;
                                activity.getHandler().sendEmptyMessage(17);
                            }
                            Logger2.info("gamePlay", "--更新宝石数量 : " + fee + "!!");
                        }
                        break;
                    }
                    case 7020: {
                        PlayerNameMessage msg = (PlayerNameMessage) data;
                        int seat = seatOfUser(msg.getUserId());
                        activity.getGameTable().getPlayers().getPlayer(seat).showChat(msg.getText());

                        Logger2.info("gamePlay", "-- 收到用户聊天 [" + msg.getText() + "]");
                        break;
                    }
                    case 7021: {
                        VoiceMessage msg = (VoiceMessage) data;
                        Logger2.info("gameNet", "-- 收到玩家[" + seatOfUser(msg.getUserId()) + "]游戏语音");
                        activity.getVoicePlayer().play(msg.getUserId(), msg.getVoice());
                        break;
                    }
                    case 7022: {
                        CardDeal msg = (CardDeal) data;
                        activity.getGameTable().getControlPanel().onCardDeal(msg);
                        break;
                    }
                    case 7023: {
                        TurnInfo msg = (TurnInfo) data;
                        activity.getGameTable().getControlPanel().onTurn(msg);
                        break;
                    }
                    case 7030: {
                        ChatMessage2 msg = (ChatMessage2) data;
                        activity.getGameTable().getControlPanel().onChat(msg);
                        break;
                    }
                    case 7031: {
                        GoldChangeMessage msg = (GoldChangeMessage) data;
                        int seat = seatOfUser(msg.getUserId());
                        activity.getGameTable().getPlayers().getPlayer(seat).setGold(msg.getGold());
                        if (seat == 0) {
                            // Clears the pending-bet flag once the server confirms a gold change
                            // for the local player.
                            activity.getGameTable().getControlPanel().betPending = false;
                        }
                        break;
                    }
                    case 7041: {
                        settleResult = (SettleResult) data;
                        int chips = settleResult.getGemCount();
                        GameApplication.getInstance().setFee(chips);
                        activity.getGameTable().getControlPanel().setGemCount(chips);
                        DCCoin.gain("普通场_购买", "金币", settleResult.getGold() + settleResult.getBonusGold(), GameApplication.getInstance().getCoins());
                        activity.getHandler().sendEmptyMessage(5);
                        break;
                    }
                    case 7042: {
                        activity.getHandler().sendEmptyMessage(6);
                        break;
                    }
                    case 7061: {
                        activity.getGameTable().getPlayers().reset();
                        activity.getGameTable().getCardArea().reset();
                        seatsInitialized = true;
                        Logger2.info("gamePlay", "-------- 换桌成功 ！！！ ");
                        break;
                    }
                    case 7062: {
                        Logger2.info("gamePlay", "-------- 换桌完成 ！！");
                        activity.getHandler().sendEmptyMessage(15);
                        break;
                    }
                    case 7063: {
                        Logger2.info("gamePlay", "-------- 换桌失败 ！！");
                        activity.getHandler().sendEmptyMessage(15);
                        break;
                    }
                    case 7071: {
                        BetMessage msg = (BetMessage) data;
                        int index1 = seatOfUser(msg.getFromUserId());
                        int index2 = seatOfUser(msg.getToUserId());
                        int present = msg.getGiftId();
                        byte flag = msg.getType();
                        // The gift is shown only when both users are seated, are different people,
                        // and the gift id is below 6.
                        if ((index1 < 5) &&
                            (index2 < 5) &&
                            (index1 != index2) &&
                            (present < 6)) {
                            activity.getGameTable().getPlayers().getPlayer(index1).showGift(index2, present, flag);
                        }

                        Logger2.info("gamePlay", "收到礼物信息, 玩家 " + index1 + " 送给玩家 " + index2);
                        if (index1 == 0) {
                            if (flag == 1) {
                                GameApplication.getInstance().setSpeakerFlag(true);
                            }
                        }

                        // limits is indexed by giftId - 1, so gift ids start at 1. This lookup is
                        // not covered by the range check above, so a gift id of 0 would index at
                        // -1.
                        if (index1 == 0) {
                            DCCoin.lost("普通比赛场_赠送礼物", "金币", PresentPanel.limits[msg.getGiftId() - 1], GameApplication.getInstance().getCoins());
                        }
                        break;
                    }
                    case 7074: {
                        ScoreReply reply = (ScoreReply) data;
                        if (reply.getState() == 0) {
                            activity.getHandler().sendEmptyMessage(14);
                            GameApplication.getInstance().setSpeakerFlag(true);
                        }
                        break;
                    }
                    case 7090: {
                        ValueListMessage vValueMsg = (ValueListMessage) data;
                        int index0 = seatOfUser(vValueMsg.getUserId());
                        if (index0 == 0) {
                            // List indices 0 to 5 map in order onto posX, posY, posZ, slotX, slotY
                            // and slotZ. 7093 below stores the item counts in the same order.
                            GameApplication.getInstance().setPosX(vValueMsg.getCount(0));
                            GameApplication.getInstance().setPosY(vValueMsg.getCount(1));
                            GameApplication.getInstance().setPosZ(vValueMsg.getCount(2));
                            GameApplication.getInstance().setSlotX(vValueMsg.getCount(3));
                            GameApplication.getInstance().setSlotY(vValueMsg.getCount(4));
                            GameApplication.getInstance().setSlotZ(vValueMsg.getCount(5));

                            String s = "++++++++收到自己道具数量换牌卡:" + vValueMsg.getCount(0);
                            String s1 = "禁比卡:" + vValueMsg.getCount(3);
                            String s2 = ",千王卡:" + vValueMsg.getCount(4);
                            String s3 = "透视卡:" + vValueMsg.getCount(5);
                            Logger2.info("gamePlay", s + s1 + s2 + s3);
                        }

                        break;
                    }
                    case 7092: {
                        Logger2.info("gamePlay", "--使用道具失败,  错误码:" + ((ScoreMessage) data).getScore());

                        activity.getHandler().sendEmptyMessage(13);
                        break;
                    }
                    case 7093: {
                        ItemUseMsg itemMsg = (ItemUseMsg) data;
                        int seat = seatOfUser(itemMsg.getUserId());
                        if (seat == 0) {
                            // Prop ids 2 and 3 both mark the multiplier button as used.
                            if (activity.isPropRoom()) {
                                switch (itemMsg.getPropId()) {
                                    case 1:
                                        activity.getGameTable().getCheatPanel().getChangeCardButton().onUsed();
                                        break;
                                    case 2:
                                        activity.getGameTable().getCheatPanel().getMultiplierButton().onUsed();
                                        break;
                                    case 3:
                                        activity.getGameTable().getCheatPanel().getMultiplierButton().onUsed();
                                        break;
                                    case 4:
                                        activity.getGameTable().getCheatPanel().getNoCompareButton().onUsed();
                                        break;
                                    default:
                                        break;
                                }
                            }
                            String name = "";
                            int num = 0;
                            int res = 0;
                            // gems spent on buying the prop before it was used
                            num = GameApplication.getInstance().getGemCount() - itemMsg.getGemCount();

                            switch (itemMsg.getPropId()) {
                                case 1: {
                                    name = String.format(Locale.getDefault(), "DJ_%s", "换牌卡");
                                    if (num > 0) {
                                        // Each gem buys a fixed pack size per prop: 5 for props 1
                                        // and 4, 2 for prop 2, 1 for props 3 and 5, and 3 for prop
                                        // 6. For example, with 2 cards held, 1 gem spent and 6
                                        // left on the server, 2 + 1*5 - 6 = 1 card was consumed.
                                        res = GameApplication.getInstance().getChangeCardCount() + num * 5 - itemMsg.getChangeCardCount();
                                        DCItem.buy(name, "道具", num * 5, num, "宝石", "");
                                    } else {
                                        res = GameApplication.getInstance().getChangeCardCount() - itemMsg.getChangeCardCount();
                                    }
                                    break;
                                }
                                case 2: {
                                    name = String.format(Locale.getDefault(), "DJ_%s", "4倍卡");
                                    if (num > 0) {
                                        res = GameApplication.getInstance().getFourTimesCardCount() + num * 2 - itemMsg.getFourTimesCardCount();
                                        DCItem.buy(name, "道具", num * 2, num, "宝石", "");
                                    } else {
                                        res = GameApplication.getInstance().getFourTimesCardCount() - itemMsg.getFourTimesCardCount();
                                    }
                                    break;
                                }
                                case 3: {
                                    name = String.format(Locale.getDefault(), "DJ_%s", "8倍卡");
                                    if (num > 0) {
                                        res = GameApplication.getInstance().getEightTimesCardCount() + num * 1 - itemMsg.getEightTimesCardCount();
                                        DCItem.buy(name, "道具", num * 1, num, "宝石", "");
                                    } else {
                                        res = GameApplication.getInstance().getEightTimesCardCount() - itemMsg.getEightTimesCardCount();
                                    }
                                    break;
                                }
                                case 4: {
                                    name = String.format(Locale.getDefault(), "DJ_%s", "禁比卡");
                                    if (num > 0) {
                                        res = GameApplication.getInstance().getNoCompareCardCount() + num * 5 - itemMsg.getNoCompareCardCount();
                                        DCItem.buy(name, "道具", num * 5, num, "宝石", "");
                                    } else {
                                        res = GameApplication.getInstance().getNoCompareCardCount() - itemMsg.getNoCompareCardCount();
                                    }
                                    break;
                                }
                                case 5: {
                                    name = String.format(Locale.getDefault(), "DJ_%s", "出千卡");
                                    if (num > 0) {
                                        res = GameApplication.getInstance().getCheatCardCount() + num * 1 - itemMsg.getCheatCardCount();
                                        DCItem.buy(name, "道具", num * 1, num, "宝石", "");
                                    } else {
                                        res = GameApplication.getInstance().getCheatCardCount() - itemMsg.getCheatCardCount();
                                    }
                                    break;
                                }
                                case 6: {
                                    name = String.format(Locale.getDefault(), "DJ_%s", "透视卡");
                                    if (num > 0) {
                                        res = GameApplication.getInstance().getSeeThroughCardCount() + num * 3 - itemMsg.getSeeThroughCardCount();
                                        DCItem.buy(name, "道具", num * 3, num, "宝石", "");
                                    } else {
                                        res = GameApplication.getInstance().getSeeThroughCardCount() - itemMsg.getSeeThroughCardCount();
                                    }
                                    break;
                                }
                                default:
                                    break;
                            }
                            // An unknown prop id leaves name empty and res at 0, and this is still
                            // recorded.
                            DCItem.consume(name, "道具", res, "普通比赛场消耗");

                            // The server's counts replace the local ones only after the
                            // consumption above has been worked out from the old values. Swapping
                            // these steps would make res always come out as 0.
                            int fee = itemMsg.getGemCount();
                            activity.getGameTable().getControlPanel().setGemCount(fee);
                            GameApplication.getInstance().setFee(fee);

                            GameApplication.getInstance().setPosX(itemMsg.getChangeCardCount());
                            GameApplication.getInstance().setPosY(itemMsg.getFourTimesCardCount());
                            GameApplication.getInstance().setPosZ(itemMsg.getEightTimesCardCount());
                            GameApplication.getInstance().setSlotX(itemMsg.getNoCompareCardCount());
                            GameApplication.getInstance().setSlotY(itemMsg.getCheatCardCount());
                            GameApplication.getInstance().setSlotZ(itemMsg.getSeeThroughCardCount());

                            Logger2.info("gamePlay", "+++++++使用道具成功, 禁比卡:" + itemMsg.getNoCompareCardCount() + ", 千王卡:" + itemMsg.getCheatCardCount() + ", 透视卡:" + itemMsg.getSeeThroughCardCount());
                        }
                        break;
                    }
                    case 7101: {
                        Logger2.info("Lottery", "---- 彩票开始下注");
                        LotteryGame game = activity.getGameTable().getLottery();
                        // Every lottery packet is ignored while the lottery panel is closed, so
                        // nothing is stored for it until it opens.
                        if (game.isOpen()) {
                            LotteryBetStartMsg msg = (LotteryBetStartMsg) data;

                            game.setPhase(msg.getPhase());
                            game.setEntryGold(msg.getEntryGold());

                            game.setUserGold(msg.getUserGold());
                            game.setShownGold(msg.getShownGold());

                            int pool = msg.getPool();
                            game.setPool(pool);
                            game.resetBets();

                            game.setState(1);
                            Logger2.info("Lottery", " 进入金币为  " + msg.getEntryGold());
                        }

                        break;
                    }
                    case 7102: {
                        handleLotteryOpen(data);
                        break;
                    }
                    case 7103: {
                        Logger2.info("Lottery", "---- 彩票运行数据");
                        LotteryGame game = activity.getGameTable().getLottery();
                        if (game.isOpen()) {
                            LotteryPoolResponse msg = (LotteryPoolResponse) data;
                            game.setWinGold(msg.getPoolGold());
                            game.setTotalGold(msg.getTotalGold());
                        }
                        break;
                    }
                    case 7104: {
                        Logger2.info("Lottery", "---- 用户中奖");
                        LotteryGame game = activity.getGameTable().getLottery();
                        if (game.isOpen()) {
                            BetResultResponse msg = (BetResultResponse) data;

                            game.showWin(msg.getWinType(), msg.getTotalGold(), msg.getWinGold(), msg.getBetGold());
                            activity.getHandler().sendEmptyMessage(21);
                        }
                        break;
                    }
                    case 7105: {
                        handleLotteryBet(data);
                        break;
                    }
                    case 7106: {
                        Logger2.info("Lottery", "---- 用户下注失败");
                        LotteryGame game = activity.getGameTable().getLottery();
                        if (game.isOpen()) {
                            CardTypeResponse msg = (CardTypeResponse) data;
                            game.setEntryGold(msg.getEntryGold());
                            activity.getHandler().sendEmptyMessage(23);
                            // A failed bet drops the oldest queued bet amount, the same queue that
                            // handleLotteryBet reports from on success. Bets are expected to be
                            // answered in the order they were sent.
                            if (game.getPendingBets() != null && game.getPendingBets().size() > 0) {
                                game.getPendingBets().remove(0);
                            }
                        }
                        break;
                    }
                    case 7107: {
                        handleLotteryData(data);
                        break;
                    }
                    case 7301: {
                        RoomInfo2 msg = (RoomInfo2) data;
                        activity.setInMatch(true);
                        GameApplication.getInstance().setRoomCount(msg.getRoomCount());
                        GameApplication.getInstance().setFee(msg.getFee());
                        activity.getRoomData().setSignUpCount(msg.getSignUpCount());
                        activity.getGameTable().getMatchPanel().setSignUpData(msg.getMatchData());

                        activity.getHandler().sendEmptyMessage(29);
                        break;
                    }
                    case 7302: {
                        activity.getHandler().sendEmptyMessage(28);
                        break;
                    }
                    case 7303: {
                        TableInfo tableInfo = (TableInfo) data;
                        activity.getGameTable().getPopupLayer().showMatchOver(tableInfo);
                        activity.setInMatch(false);
                        if (activity.getGameTable().getState() != GameState.STATE_GAMEEND) {
                            activity.getGameTable().setState(GameState.STATE_GAMEEND);
                        }
                        break;
                    }
                    case 7304: {
                        MatchRanking rank = (MatchRanking) data;
                        activity.getGameTable().getRankView().setRank(rank.getRank());
                        break;
                    }
                    default:
                        // Any id not handled here goes to the treasure-box handler. Before
                        // onConnected has run, channel is still null here.
                        channel.onPacket(data);
                        break;
                }

                break;
            }
            case SOCK_CLOSE: {
                Logger2.info("gameNet", "-----SOCKET已关闭！！！");
                // A socket close always ends the game with code 4, unless the activity is already
                // gone (see the guard above).
                activity.finishGame(4);
                break;
            }
            default:
                break;
        }
    }

    @Override
    public final void onNotice(WinNoticeResponse data) {
        Logger2.info("TreasureBox-> winData:", String.valueOf(data));
        if (data != null) {
            activity.getGameTable().getPopupLayer().getTreasureBox().showWin(data);
        }
    }

    @Override
    public final void onResult(List data) {
        Logger2.info("TreasureBox-> BoxData: ", data.toString());
        activity.getGameTable().getPopupLayer().getTreasureBox().setBoxes(data);
    }

    /**
     * The packet is kept in multiBody, so the last game message stays readable after this call.
     */
    private void handleGameMessage(Packet data) {
        multiBody = (MultiBodyMessage) data;
        int sid = multiBody.getSubId();

        Logger2.info("gameNet", "--<<< 游戏中消息, subID = " + sid + ">>>---");

        switch (sid) {
            case 0x01: {
                activity.getGameTable().onBet(multiBody.getBet());
                break;
            }
            case 0x02: {
                activity.getGameTable().onRaise(multiBody.getRaise());
                break;
            }
            case 0x03: {
                activity.getGameTable().onCompare(multiBody.getCompare());
                break;
            }
            case 0x04: {
                activity.getGameTable().onGiveUp(multiBody.getGiveUp());
                break;
            }
            case 0x05: {
                activity.getGameTable().onLookAll(multiBody.getLookAll());
                break;
            }
            case 0x06: {
                // A fold with the lottery open and an empty pool clears the three lottery card
                // images, but only while the local player is active.
                if (activity.getGameTable().getLottery().isOpen()) {
                    if (activity.getGameTable().getLottery().getPool() == 0) {
                        if (activity.getGameTable().getPlayers().getPlayer(0).isActive()) {
                            for (int i = 0; i < 3; i++) {
                                activity.getGameTable().getLottery().setCardImage(i, null);
                            }
                        }
                    }
                }
                activity.getGameTable().onFold(multiBody.getFold());
                break;
            }
            case 0x07: {
                activity.getGameTable().onLookCard(multiBody.getLookCard());
                break;
            }
            case 0x08: {
                if (activity.isKingRoom()) {
                    CardHand card = multiBody.getCardHand();
                    byte[] cards = card.getCards();
                    // In king rooms, seat -1 marks a peek message. The card bytes then carry the
                    // absolute seat in [0] followed by two card values.
                    if (card.getSeatId() == -1) {
                        Logger2.info("gameNet", "-- 千王场透视卡消息");
                        activity.getGameTable().getPlayers().getPlayer(toRelativeSeat(cards[0])).showPeekCard(cards[1], cards[2]);
                        activity.getGameTable().getCheatPanel().getPeekView().showCards(cards);
                    } else {
                        if (toRelativeSeat(card.getSeatId()) == 0) {
                            Logger2.info("gameNet", "-- 千王场千王卡消息");
                            activity.getGameTable().getPlayers().getPlayer(0).setCards(cards);
                        }
                    }
                } else {
                    activity.getGameTable().onCardHand(multiBody.getCardHand());
                }
                break;
            }
            case 0x09: {
                Logger2.info("gameNet", "-- 开始抓千消息");
                activity.getGameTable().getCheatPanel().startCatch(multiBody.getCatchStart());
                break;
            }
            case 0x0A: {
                Logger2.info("gameNet", "-- 抓千结束消息");
                activity.getGameTable().getCheatPanel().getCatchView().showResult(multiBody.getCatchEnd());
                break;
            }
            case 0x14: {
                activity.getGameTable().onTurnStart(multiBody.getTurnStart());
                break;
            }
            case 0x15: {
                Logger2.info("gameNet", "-- 游戏中场景消息---");
                activity.getGameTable().onScene(multiBody.getScene());
                break;
            }
            default:
                break;
        }
    }

    /**
     * The first profile after a reset is always the local player. It goes into slot 0 without a
     * seat conversion, because getMySeat cannot find it until it has been stored. Later profiles
     * are placed by relative seat.
     */
    private void handlePlayerJoin(Packet data) {
        int seat = 0;
        PlayerProfileMessage msg = (PlayerProfileMessage) data;

        if (seatsInitialized) {
            seatsInitialized = false;
            for (int i = 0; i < 5; ++i) {
                seats[i] = new PlayerProfileMessage();
            }
        } else {
            seat = toRelativeSeat(msg.getSeatId());
        }
        seats[seat] = msg;

        Logger2.info("gamePlay", "--- 收到进入房间的用户[ " + seat + "] 的基本信息 ");

        activity.getGameTable().getPlayers().getPlayer(seat).setProfile(msg);
    }

    private void handleLotteryBet(Packet data) {
        Logger2.info("Lottery", "---- 用户下注成功");
        LotteryGame game = activity.getGameTable().getLottery();
        if (game.isOpen()) {
            PlayerCardsResponse msg1 = (PlayerCardsResponse) data;

            game.setBetAmount(msg1.getBetAmount());
            for (int i = 0; i < 3; i++) {
                game.setBetCard(i, msg1.getCard(i));
                Logger2.info("Lottery", "---- 牌" + i + ", " + msg1.getCard(i));
            }
            game.setCardType(msg1.getCardType());

            // Betting is switched off once the confirmed bet amount falls below the game's minimum
            // bet.
            if (msg1.getBetAmount() < game.getMinBet()) {
                game.setBetEnabled(false);
            }
            Logger2.info("Lottery", "---- 牌型：" + msg1.getCardType());

            activity.getHandler().sendEmptyMessage(22);

            // The queued amount is reported as spent only after the server confirms the bet,
            // oldest first.
            if (game.getPendingBets() != null && game.getPendingBets().size() > 0) {
                DCCoin.lost("普通场_彩票下注", "金币", ((Integer) game.getPendingBets().get(0)).intValue(), GameApplication.getInstance().getCoins());
                game.getPendingBets().remove(0);
            }
        }
    }

    private void handleLotteryOpen(Packet data) {
        Logger2.info("Lottery", "---- 彩票开始开奖");
        LotteryGame game = activity.getGameTable().getLottery();
        if (game.isOpen()) {
            LotteryResultResponse msg = (LotteryResultResponse) data;

            game.setPhase(msg.getPhase());

            for (int i = 0; i < 3; i++) {
                game.setCard(i, msg.getCard(i));
                Logger2.info("Lottery", "---- 牌" + i + ", " + msg.getCard(i));
            }

            game.setResultType(msg.getResultType());
            game.setWinGold(msg.getWinGold());

            game.setTotalGold(msg.getTotalGold());

            game.setWinIndex(msg.getWinIndex());

            activity.getHandler().sendEmptyMessage(24);

            game.showResult();
        }
    }

    private void handleLotteryData(Packet data) {
        Logger2.info("Lottery", "---- 用户彩票数据");
        LotteryGame game = activity.getGameTable().getLottery();
        if (game.isOpen()) {
            LotteryDetailResponse msg = (LotteryDetailResponse) data;

            game.setPhase(msg.getPhase());
            game.setWinGold(msg.getWinGold());
            game.setTotalGold(msg.getTotalGold());

            for (int i = 0; i < 3; i++) {
                game.setCard(i, msg.getCard(i));
                game.setBetCard(i, msg.getBetCard(i));
                // The card images come from the bet cards, not from the drawn cards that are set
                // just before.
                game.setCardImage(i, activity.getCardImage(msg.getBetCard(i)));
            }

            game.setPool(msg.getPool());
            game.setBetAmount(msg.getBetAmount());

            game.setResultType(msg.getResultType());
            game.setCardType(msg.getCardType());

            game.setUserGold(msg.getUserGold());
            game.setShownGold(msg.getShownGold());

            game.setState((int) msg.getState());
            Logger2.info("Lottery", "---- 彩票状态:" + msg.getState());
        }
    }
}
