/*
 * Connects the game screen to its room server and carries every message between them in both
 * directions. The constructor opens the connection, and onConnected keeps the socket only when its
 * id matches the one that connect returned; each send method does nothing until then. Incoming
 * packets arrive through onEvent, which sends the login on connect, switches on the packet id to
 * update the seats, the GameApplication counters, the lottery panel and the UI handler, and passes
 * unknown ids to the treasure box handler. The static loginInfo and seats hold the player and seat
 * data, and the seat conversion helpers read them from anywhere.
 */
package com.evteza.GoldenFlower.game.message;

import com.dataeye.DCCoin;
import com.dataeye.DCItem;
import com.evteza.GoldenFlower.com.GameApplication;
import com.evteza.GoldenFlower.game.GameActivity;
import com.evteza.GoldenFlower.game.GameState;
import com.evteza.GoldenFlower.game.LotteryGame;
import com.evteza.GoldenFlower.game.PresentPanel;
import com.evteza.GoldenFlower.treasure.TreasureBoxHandler;
import com.evteza.GoldenFlower.treasure.TreasureListener;
import com.evteza.GoldenFlower.treasure.WinNoticeResponse;
import com.evteza.GoldenFlower.c.Logger2;
import com.evteza.net2.Connection;
import com.evteza.net2.EventType;
import com.evteza.net2.NetListener;
import com.evteza.net2.NetManager;
import com.evteza.net2.Packet;

import java.util.List;
import java.util.Locale;

/**
 * Listens to NetManager for socket events and to TreasureBoxHandler for box results, so both kinds
 * of callback land on the same activity.
 */
public final class GameNetHandler implements TreasureListener, NetListener {
    /**
     * Null until onConnected accepts a matching connection, and null again after disconnect; every
     * send method checks it first.
     */
    private Connection socket = null;
    /**
     * Created in onConnected over the accepted socket; the default branch of the packet switch
     * forwards unknown ids to it.
     */
    private TreasureBoxHandler channel;
    /**
     * The id NetManager.connect returned, used in onConnected to accept only the connection this
     * handler opened.
     */
    private int connectionId;
    /**
     * Left null when the constructor gets a null or destroyed activity, and then onEvent ignores
     * every event.
     */
    private GameActivity activity;

    /**
     * Static, so it outlives the handler; replaced whole by each 5002 packet, and getMySeat
     * compares its player id against the seats.
     */
    private static PlayerStatsMessage loginInfo = new PlayerStatsMessage();

    /**
     * Indexed by relative seat, 0 being the local view's own place; each entry holds the absolute
     * seat id the server assigned. Static, so the helpers below can read it without a handler
     * instance.
     */
    private static PlayerProfileMessage[] seats = new PlayerProfileMessage[5];

    /**
     * Last 6008 packet, kept public so the UI can read it when handling message 16.
     */
    public RoomStatusMessage roomStatus;

    /**
     * While true, the next 6002 packet rebuilds the whole seats table and goes into relative seat
     * 0. It starts true and 7061 sets it again.
     */
    private boolean seatsInitialized = true;

    /**
     * Holds the last 7041 packet so the UI can read it after message 5.
     */
    public SettleResult settleResult;

    /**
     * Holds the last 7001 packet; handleGameMessage overwrites it before it dispatches on the
     * sub-type.
     */
    public MultiBodyMessage multiBody;

    /**
     * Builds the handler, starts the connection and registers the packet classes. The connection
     * is asynchronous; onConnected and onEvent finish the setup.
     */
    public GameNetHandler(GameActivity activity) {
        // An early return leaves activity, socket and channel unset, so the sends do nothing and
        // onEvent drops every event.
        if (activity == null || activity.isDestroyed) {
            return;
        }

        // Seats are static, so the table from an earlier game is cleared here before any packet
        // comes in. The blank entries let getMySeat and seatOfUser loop without null checks.
        this.activity = activity;

        for (int i = 0; i < 5; i++) {
            seats[i] = new PlayerProfileMessage();
        }

        NetManager.getInstance().addListener(this);
        // The room info's signature is used as the host and its ranking as the port.
        String ip = activity.getRoomInfo().getSignature();
        int port = activity.getRoomInfo().getRanking();
        // A null host or a zero port ends the game with code 2 and skips connect, so socket stays
        // null and every send does nothing. The packet classes are still registered below.
        if (ip == null || port == 0) {
            activity.finishGame(2);
        } else {
            // The stored id is compared in onConnected to pick out this connection from the ones
            // NetManager reports.
            connectionId = NetManager.getInstance().connect(ip, port);
        }
        Logger2.info("gameNet", "initNet ip = " + ip + ", port = " + port);

        // message id -> message class used to parse incoming packets
        NetManager.getInstance().register(5002, PlayerStatsMessage.class);
        NetManager.getInstance().register(5003, IdReply.class);
        NetManager.getInstance().register(5004, ReplyInfo.class);
        // Ids mapped to plain Packet carry nothing this handler reads; their cases in onEvent look
        // only at the id.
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

        // Game messages (7001) come back as MultiBodyMessage and go to handleGameMessage;
        // sendPlayerAction sends its own actions with this same id.
        NetManager.getInstance().register(7001, MultiBodyMessage.class);
        NetManager.getInstance().register(7004, Packet.class);
        NetManager.getInstance().register(7005, Packet.class);

        // Incoming 7071 reports a gift; sendGift sends its request as 7070 using the same
        // BetMessage fields.
        NetManager.getInstance().register(7071, BetMessage.class);

        NetManager.getInstance().register(7074, ScoreReply.class);

        // 7090 and 7093 both carry item counts for a user; 7092 carries the error code that is
        // logged.
        NetManager.getInstance().register(7090, ValueListMessage.class);
        NetManager.getInstance().register(7092, ScoreMessage.class);
        NetManager.getInstance().register(7093, ItemUseMsg.class);

        //彩票场
        NetManager.getInstance().register(7101, LotteryBetStartMsg.class);
        // The lottery replies 7101 to 7107 are read only when the rule panel reports it is
        // initialized.
        NetManager.getInstance().register(7102, LotteryResultResponse.class);
        NetManager.getInstance().register(7103, LotteryPoolResponse.class);
        NetManager.getInstance().register(7104, BetResultResponse.class);
        NetManager.getInstance().register(7105, PlayerCardsResponse.class);
        NetManager.getInstance().register(7106, CardTypeResponse.class);
        NetManager.getInstance().register(7107, LotteryDetailResponse.class);

        //比赛场
        NetManager.getInstance().register(7301, RoomInfo2.class);
        // The 7301 to 7304 replies drive the match mode flag, the countdown, the end view and the
        // ranking list.
        NetManager.getInstance().register(7302, Packet.class);
        NetManager.getInstance().register(7303, TableInfo.class);
        NetManager.getInstance().register(7304, MatchRanking.class);
    }

    /**
     * Null until onConnected has accepted the connection.
     */
    public final TreasureBoxHandler getChannel() {
        return channel;
    }

    /**
     * Holds no real data until the first 5002 packet replaces the blank instance.
     */
    public static PlayerStatsMessage getLoginInfo() {
        return loginInfo;
    }

    /**
     * id is a relative seat from 0 to 4; the seatOfUser value 5 for an unknown user is out of
     * range here.
     */
    public static PlayerProfileMessage getSeat(int id) {
        return seats[id];
    }

    // absolute seat of the logged-in user, 0 if not found
    public static int getMySeat() {
        // Returns seatId of the first entry whose player id equals the login's player id. A 0
        // result is the same whether the user sits at absolute seat 0 or was not found.
        for (int i = 0; i < 5; i++) {
            if (loginInfo.getPlayerId() == seats[i].getPlayerId()) {
                return seats[i].getSeatId();
            }
        }
        return 0;
    }

    // relative seat of the given user, 5 if not found
    public static int seatOfUser(int userId) {
        // Converts through toRelativeSeat, so the result also depends on getMySeat. Callers test
        // for 5 where the user may be absent, as the gift case does.
        for (int i = 0; i < 5; i++) {
            if (userId == seats[i].getPlayerId()) {
                return toRelativeSeat(seats[i].getSeatId());
            }
        }
        return 5;
    }

    /**
     * Rotates a relative seat by the local user's absolute seat. For example, with my seat 3 and
     * relative 4: (3 + 4) % 5 = 2.
     */
    public static int toAbsoluteSeat(int relative) {
        int ms = getMySeat();
        // This gives the same value the formula would give for relative 0; it simply skips the
        // arithmetic.
        if (relative == 0) {
            return ms;
        }
        return (ms + relative) % 5;
    }

    /**
     * Inverse of toAbsoluteSeat. Adding 5 keeps the dividend positive, so Java's % never returns a
     * negative seat.
     */
    public static int toRelativeSeat(int absolute) {
        int ms = getMySeat();
        if (ms == absolute) {
            return 0;
        }
        // Example: my seat 3 and absolute seat 1 give (1 + 5 - 3) % 5 = 3; absolute 3 would give
        // 0, as the branch above does.
        return (absolute + 5 - ms) % 5;
    }

    /**
     * Closes the socket and drops it, so later sends do nothing. The channel keeps the closed
     * connection.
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
     * for raise (2), where it is the raise slot, and compare (8), where it is the absolute seat.
     */
    public final void sendPlayerAction(byte bet, int chips) {
        if (socket != null) {
            ActionRequest2 req = new ActionRequest2();
            req.setId(7001);
            // The action byte carries the sender's absolute seat, not the move; the move is set by
            // the switch below.
            req.setAction((byte) getMySeat());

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
                    req.look();
                    break;
                case 8:
                    req.compare(chips);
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

            // Owner and send run after the switch on every path, including the default one.
            req.setOwner(socket);
            req.send();
        }
    }

    /**
     * flag travels as is; from and to are user ids carried in the score and bet fields. The 7071
     * handler reads those two fields back as sender and receiver, and chips as the gift id.
     */
    public final void sendGift(byte flag, int from, int to, int giftId) {
        if (socket != null) {
            BetMessage betMsg = new BetMessage();
            betMsg.setFlag(flag);
            betMsg.setScore(from);
            betMsg.setBet(to);
            betMsg.setChips(giftId);
            betMsg.setId(7070);
            betMsg.setOwner(socket);
            betMsg.send();

            Logger2.info("gamePlay", "发送礼物信息, userID " + from + " 送给userID " + to + "礼物 " + giftId);
        }
    }

    /**
     * Sent as 7008 with the value in the amount field; incoming 7008 packets read that field back
     * and pass it to onBet on the matching seat.
     */
    public final void sendSeatRequest(int seatIndex) {
        if (socket != null) {
            RoundRequest req = new RoundRequest();
            req.setId(7008);
            req.setAmount(seatIndex);
            req.setOwner(socket);
            req.send();
        }
    }

    /**
     * Request 7091 carries the item id, the card index and the session id. The 7093 and 7092
     * handlers below update counts or report an error code.
     */
    public final void sendUseItem(short itemID, byte cardID) {
        if (socket != null) {
            UseItemRequest useReq = new UseItemRequest();
            useReq.setPropId(itemID);
            useReq.setCardIndex(cardID);
            useReq.setSessionId(GameApplication.getInstance().getSid());
            useReq.setId(7091);
            useReq.setOwner(socket);
            useReq.send();
        }
    }

    /**
     * Builds a 7094 ActionRequest whose fields are reused: seq holds the item id, action the value
     * logged as the seat, amount the card index, flag the gem count, and message the session id.
     */
    public final void sendWildItem(short itemID, byte cardID, byte cardIndex, byte gemCount) {
        if (socket != null) {
            Logger2.info("gamePlay", "--发送千王道具消息，道具id:" + itemID + "，椅子ID:" + cardID + ", 牌下标:" + cardIndex);
            ActionRequest vValueMsg = new ActionRequest();
            vValueMsg.setSeq(itemID);
            vValueMsg.setAction(cardID);
            vValueMsg.setAmount(cardIndex);
            vValueMsg.setFlag(gemCount);
            vValueMsg.setMessage(GameApplication.getInstance().getSid());
            vValueMsg.setId(7094);
            vValueMsg.setOwner(socket);
            vValueMsg.send();
        }
    }

    /**
     * This and the other RoomRequest senders below identify the user by the entry at relative seat
     * 0: its player, table and seat ids. Before any 6002 packet that entry is a blank profile.
     */
    public final void sendPlayerQuery() {
        if (socket != null) {
            RoomRequest req = new RoomRequest(
                seats[0].getPlayerId(),
                seats[0].getTableId(),
                seats[0].getSeatId()
            );
            req.setId(7002);
            req.setOwner(socket);
            req.send();
        }
    }

    //宝石查询
    public final void sendGemQuery() {
        if (socket != null) {
            QueryResponse req = new QueryResponse();
            req.setId(7009);
            req.setOwner(socket);
            req.send();
        }
    }

    /**
     * Same seat-0 request as sendPlayerQuery, sent as 7100; lottery replies come back in the 7101
     * to 7107 range.
     */
    public final void sendLotteryQuery() {
        if (socket != null) {
            RoomRequest req = new RoomRequest(
                seats[0].getPlayerId(),
                seats[0].getTableId(),
                seats[0].getSeatId()
            );
            req.setId(7100);
            req.setOwner(socket);
            req.send();
        }
    }

    /**
     * Seat-0 request with id 7060; the 7061, 7062 and 7063 cases handle the replies.
     */
    public final void sendDeskQuery() {
        if (socket != null) {
            RoomRequest req = new RoomRequest(
                seats[0].getPlayerId(),
                seats[0].getTableId(),
                seats[0].getSeatId()
            );
            req.setId(7060);
            req.setOwner(socket);
            req.send();
        }
    }

    /**
     * Seat-0 request with id 7064.
     */
    public final void sendRoomDetail() {
        if (socket != null) {
            RoomRequest req = new RoomRequest(
                seats[0].getPlayerId(),
                seats[0].getTableId(),
                seats[0].getSeatId()
            );
            req.setId(7064);
            req.setOwner(socket);
            req.send();
        }
    }

    /**
     * Logs even when nothing is sent, because the player id check below can skip the request.
     */
    public final void sendLeave() {
        if (socket != null) {
            Logger2.info("gamePlay", "*********** 发送离开消息 !!!!! ***************");
            // Sends 7006 only when seat 0 has a nonzero player id, so nothing goes out before a
            // profile has filled that slot.
            if (seats[0].getPlayerId() != 0) {
                RoomRequest req = new RoomRequest(
                    seats[0].getPlayerId(),
                    seats[0].getTableId(),
                    seats[0].getSeatId()
                );
                req.setId(7006);
                req.setOwner(socket);
                req.send();
            }
        }
    }

    /**
     * Seat-0 request with id 7080.
     */
    public final void sendStandUp() {
        if (socket != null) {
            RoomRequest req = new RoomRequest(
                seats[0].getPlayerId(),
                seats[0].getTableId(),
                seats[0].getSeatId()
            );
            req.setId(7080);
            req.setOwner(socket);
            req.send();
        }
    }

    /**
     * Sends 7073 with the value in the bet field; the 7074 case handles a ScoreReply whose state 0
     * sends message 14.
     */
    public final void sendSwitchSeat(int seatIndex) {
        if (socket != null) {
            BetRequest betReq = new BetRequest();
            betReq.setBet(seatIndex);
            betReq.setId(7073);
            betReq.setOwner(socket);
            betReq.send();
        }
    }

    /**
     * Seat-0 request with id 7305.
     */
    public final void sendRankRequest() {
        if (socket != null) {
            RoomRequest rankReq = new RoomRequest(
                seats[0].getPlayerId(),
                seats[0].getTableId(),
                seats[0].getSeatId()
            );
            rankReq.setId(7305);
            rankReq.setOwner(socket);
            rankReq.send();
        }
    }

    /**
     * Seat-0 request with id 7300.
     */
    public final void sendTableRequest() {
        if (socket != null) {
            RoomRequest statusReq = new RoomRequest(
                seats[0].getPlayerId(),
                seats[0].getTableId(),
                seats[0].getSeatId()
            );
            statusReq.setId(7300);
            statusReq.setOwner(socket);
            statusReq.send();
        }
    }

    /**
     * ChatRequest is reused here: id 7040, the amount in seq and the session id as the message.
     * The 7041 and 7042 cases handle the replies.
     */
    public final void sendBuy(int total) {
        if (socket != null) {
            ChatRequest chatReq = new ChatRequest();
            chatReq.setId(7040);
            chatReq.setSeq(total);
            chatReq.setMessage(GameApplication.getInstance().getSid());
            chatReq.setOwner(socket);
            chatReq.send();
        }
    }

    //发送语音聊天
    public final void sendVoiceChat(String voice) {
        // A null voice string is dropped along with a missing socket, so only real data is sent.
        if (socket != null && voice != null) {
            VoiceMessage voiceMsg = new VoiceMessage();
            voiceMsg.setId(7021);
            Logger2.info("gamePlay", "--- sendVoiceChatMsg 111");
            voiceMsg.setVoiceData(voice);
            Logger2.info("gamePlay", "--- sendVoiceChatMsg 222");

            voiceMsg.setOwner(socket);
            voiceMsg.send();
            Logger2.info("gamePlay", "--- 发送语音聊天信息!");
        }
    }

    /**
     * A null message is dropped. markReady is called before setName, as for any PlayerNameMessage
     * sent here.
     */
    public final void sendChat(String msg) {
        if (socket != null && msg != null) {
            PlayerNameMessage nameMsg = new PlayerNameMessage();
            nameMsg.setId(7020);
            nameMsg.markReady();
            nameMsg.setName(msg);

            nameMsg.setOwner(socket);
            nameMsg.send();

            Logger2.info("gamePlay", "--- 发送输入聊天信息[" + msg + "]");
        }
    }

    /**
     * Seat-0 request with id 7003.
     */
    public final void sendSitDown() {
        if (socket != null) {
            RoomRequest loginReq = new RoomRequest(
                seats[0].getPlayerId(),
                seats[0].getTableId(),
                seats[0].getSeatId()
            );
            loginReq.setId(7003);
            loginReq.setOwner(socket);
            loginReq.send();
        }
    }

    @Override
    public final void onConnected(int newConnectionId, Connection c) {
        // Connections opened by other listeners are reported here too; only the one whose id this
        // handler got from connect is kept.
        if (connectionId == newConnectionId) {
            socket = c;
            // A new TreasureBoxHandler is made for each accepted connection, and this handler
            // becomes its listener, which makes onNotice and onResult fire.
            channel = new TreasureBoxHandler(socket);
            channel.setListener(this);
        }
    }

    @Override
    public final void onEvent(EventType eventType, Packet data) {
        // Events that come after the activity is gone, or before its game table exists, are
        // dropped, so no case below has to check for those.
        if (activity == null || activity.getGameTable() == null || activity.isDestroyed) {
            return;
        }

        switch (eventType) {
            // Login 5001 is sent as soon as the socket reports it is connected. It reuses fields:
            // the user id in seatId, the session id in name and the online query id in score.
            case SOCK_CONNECT: {
                Logger2.info("gameNet", "---SOCKET已连接， 发送登陆消息");
                if (socket != null) {
                    RoomJoinRequest req = new RoomJoinRequest();
                    req.setId(5001);
                    req.setSeatId(GameApplication.getInstance().getUserId());
                    req.setName(GameApplication.getInstance().getSid());
                    // Integer.parseInt throws NumberFormatException if the stored query id is not
                    // a decimal integer.
                    req.setScore(Integer.parseInt(GameApplication.getInstance().getOnlineQueryId()));

                    req.setOwner(socket);
                    req.send();
                    Logger2.info("gamePlay", "--- 登陆  [userID = " + GameApplication.getInstance().getUserId() + "], [sessionID = " + GameApplication.getInstance().getSid() + "], [OnlineQueryID = " + GameApplication.getInstance().getOnlineQueryId() + "]----");
                }
                break;
            }
            // data is the parsed instance of the class registered for its id, so each cast below
            // matches that registration.
            case SOCK_DATA: {
                int iSubMsgID = data.getId();
                Logger2.info("gameNet", "----------- sock_data iSubMsgID is [" + iSubMsgID + "]-----------");

                switch (iSubMsgID) {
                    case 5002:
                        // Replacing loginInfo changes what getMySeat matches, and with it every
                        // relative seat from here on.
                        loginInfo = (PlayerStatsMessage) data;
                        break;
                    // Login refused: each listed server error maps to its own finish code, and any
                    // other code ends with 3.
                    case 5003: {
                        if (data != null) {
                            int errorCode = ((IdReply) data).getValue();
                            Logger2.info("gameNet", "--- 登陆失败，错误码 errorCode = " + errorCode);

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
                    // Registered ids that need no handling end here, so they are not forwarded to
                    // the channel.
                    case 5004:
                    case 5005:
                    case 7050:
                    case 7052:
                        break;
                    // A 6001 reply ends the game with the same code 3 as an unknown login error.
                    case 6001: {
                        activity.finishGame(3);
                        break;
                    }
                    // Player profiles fill the seats table; see handlePlayerJoin.
                    case 6002:
                        handlePlayerJoin(data);
                        break;
                    // Status change for a seat. The flag is stored both in the seats table and on
                    // the matching seat view before the leave case is checked.
                    case 6003: {
                        if (data != null) {
                            PlayerStatus status = (PlayerStatus) data;
                            // The packet gives an absolute seat; the relative index picks both the
                            // table entry and the seat view.
                            int seat = toRelativeSeat(status.getSeatId());
                            int flag = status.getLeaveFlag();

                            seats[seat].setStatus(flag);
                            activity.getGameTable().getSeatManager().getSeat(seat).setState(flag);

                            // status 0: the player left the table
                            if (flag == 0) {
                                // The leave effect exists only in the rooms that build it (see SeatManager).
                                if (activity.isMatchRoom()) {
                                    activity.getGameTable().getSeatManager().getSidePanel().start(seat, null);
                                }
                                // Clears the profile that left, so later seatOfUser lookups no
                                // longer find that user.
                                seats[seat].reset();

                                // When the local seat leaves, the game ends with the exit code
                                // GameApplication holds, or with 1 when that code is 0.
                                if (seat == 0 && status.getLeaveFlag() == 0) {
                                    int code = GameApplication.getInstance().getExitCode();
                                    if (code != 0) {
                                        activity.finishGame(code);
                                    } else {
                                        activity.finishGame(1);
                                    }
                                } else if (seat == 0 && status.getLeaveFlag() == 2 && activity.isMatchRoom()) {
                                    activity.getGameTable().changeState(GameState.STATE_SITDOWN);
                                    activity.requestStart();
                                }
                            }
                        }
                        break;
                    }
                    // Per-player stats; seatOfUser can return 5 for a user missing from the table.
                    case 6004: {
                        RoundResultMessage msg = (RoundResultMessage) data;
                        int seat = seatOfUser(msg.getUserId());
                        activity.getGameTable().getSeatManager().getSeat(seat).applyRoomInfo(msg);

                        // Only the local user's stats go into GameApplication; other seats only
                        // update their own view.
                        if (seat == 0) {
                            GameApplication.getInstance().setRoomCount(msg.getChips());

                            GameApplication.getInstance().setRankA(msg.getExtraA());
                            GameApplication.getInstance().setRankB(msg.getExtraB());
                            GameApplication.getInstance().setRankC(msg.getExtraC());
                            GameApplication.getInstance().setRankE(msg.getExtraE());
                            GameApplication.getInstance().setLevel(msg.getLevel());

                            // Match rooms also copy the fee and four extra counters. The rank
                            // panel exists only in some rooms, so it is null-checked.
                            if (activity.isMatchRoom()) {
                                GameApplication.getInstance().setFee(msg.getBet());
                                GameApplication.getInstance().setSlotX(msg.getExtraD());

                                GameApplication.getInstance().setPosY(msg.getExtraG());
                                GameApplication.getInstance().setPosZ(msg.getExtraH());

                                GameApplication.getInstance().setPosX(msg.getExtraF());

                                // The rank panel is built only in the high rooms (DeskInitTask).
                                if (activity.getGameTable().getExtraView() != null) {
                                    activity.getGameTable().getExtraView().updateRank(msg.getExp(), msg.getGold());
                                }
                            }
                        }
                        break;
                    }
                    case 6006:
                        activity.finishGame(5);
                        break;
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
                    // The status value is logged as the amount of coins the system gave, together
                    // with the current coin total, before message 16 goes to the UI.
                    case 6008: {
                        roomStatus = (RoomStatusMessage) data;
                        DCCoin.gain("普通场_系统赠送", "金币", roomStatus.getStatus(), GameApplication.getInstance().getCoins());

                        if (activity != null && activity.getUiHandler() != null) {
                            activity.getUiHandler().sendEmptyMessage(16);
                        }
                        break;
                    }
                    // All in-game sub-messages share id 7001 and are split by type in
                    // handleGameMessage.
                    case 7001: {
                        handleGameMessage(data);
                        break;
                    }
                    // Clears the player info panel when all three levels exist; a missing one
                    // skips the reset.
                    case 7002: {
                        if (activity != null && activity.getGameTable() != null && activity.getGameTable().getPlayerInfo() != null) {
                            activity.getGameTable().getPlayerInfo().reset();
                        }
                        break;
                    }
                    // Matches incoming 7008 to sendSeatRequest: id3 is the user and amount the
                    // value passed to onBet.
                    case 7008: {
                        RoundRequest msg = (RoundRequest) data;
                        int seat = seatOfUser(msg.getId3());
                        activity.getGameTable().getSeatManager().getSeat(seat).onBet(msg.getAmount());
                        break;
                    }
                    // The gem count comes in the roomId field and is applied only for the local
                    // user. Message 17 fires once per pending query, since the flag is cleared
                    // first.
                    case 7009: {
                        QueryResponse msg = (QueryResponse) data;
                        int seat = seatOfUser(msg.getSeat());
                        if (seat == 0) {
                            int fee = msg.getRoomId();
                            activity.getGameTable().getScoreBoard().setUserId(fee);
                            GameApplication.getInstance().setFee(fee);
                            if (activity.gemQueryPending) {
                                activity.gemQueryPending = false;
                                activity.getUiHandler().sendEmptyMessage(17);
                            }
                            Logger2.info("gamePlay", "--更新宝石数量 : " + fee + "!!");
                        }
                        break;
                    }
                    case 7020: {
                        PlayerNameMessage msg = (PlayerNameMessage) data;
                        int seat = seatOfUser(msg.getPlayerId());
                        activity.getGameTable().getSeatManager().getSeat(seat).setChatText(msg.getName());

                        Logger2.info("gamePlay", "-- 收到用户聊天 [" + msg.getName() + "]");
                        break;
                    }
                    case 7021: {
                        VoiceMessage msg = (VoiceMessage) data;
                        Logger2.info("gameNet", "-- 收到玩家[" + seatOfUser(msg.getPlayerId()) + "]游戏语音");
                        activity.getGameSound().storeRecording(msg.getPlayerId(), msg.getVoiceText());
                        break;
                    }
                    // 7022, 7023 and 7030 pass their packets straight to the score board.
                    case 7022: {
                        CardDeal msg = (CardDeal) data;
                        activity.getGameTable().getScoreBoard().setHandData(msg);
                        break;
                    }
                    case 7023: {
                        TurnInfo msg = (TurnInfo) data;
                        activity.getGameTable().getScoreBoard().setFeeInfo(msg);
                        break;
                    }
                    case 7030: {
                        ChatMessage2 msg = (ChatMessage2) data;
                        activity.getGameTable().getScoreBoard().setTask(msg);
                        break;
                    }
                    // Sets chips on the sender's seat; a new amount for the local user also clears
                    // the score board's finished flag.
                    case 7031: {
                        GoldChangeMessage msg = (GoldChangeMessage) data;
                        int seat = seatOfUser(msg.getPlayerId());
                        activity.getGameTable().getSeatManager().getSeat(seat).setChips(msg.getAmount());
                        if (seat == 0) {
                            activity.getGameTable().getScoreBoard().finished = false;
                        }
                        break;
                    }
                    // The rank field holds the new fee. The coin gain logged is score plus chips,
                    // and UI message 5 follows, which can read settleResult.
                    case 7041: {
                        settleResult = (SettleResult) data;
                        int chips = settleResult.getRank();
                        GameApplication.getInstance().setFee(chips);
                        activity.getGameTable().getScoreBoard().setUserId(chips);
                        DCCoin.gain("普通场_购买", "金币", settleResult.getScore() + settleResult.getChips(), GameApplication.getInstance().getCoins());
                        activity.getUiHandler().sendEmptyMessage(5);
                        break;
                    }
                    case 7042: {
                        activity.getUiHandler().sendEmptyMessage(6);
                        break;
                    }
                    // Table change: seat views and score board are cleared, and seatsInitialized
                    // is set so the next 6002 rebuilds the seats table from relative seat 0.
                    case 7061: {
                        activity.getGameTable().getSeatManager().clear();
                        activity.getGameTable().getScoreBoard().reset();
                        seatsInitialized = true;
                        Logger2.info("gamePlay", "-------- 换桌成功 ！！！ ");
                        break;
                    }
                    // Success (7062) and failure (7063) both send UI message 15; they differ only
                    // in the log line.
                    case 7062: {
                        Logger2.info("gamePlay", "-------- 换桌完成 ！！");
                        activity.getUiHandler().sendEmptyMessage(15);
                        break;
                    }
                    case 7063: {
                        Logger2.info("gamePlay", "-------- 换桌失败 ！！");
                        activity.getUiHandler().sendEmptyMessage(15);
                        break;
                    }
                    // Gift broadcast: the score field holds the sender's user id, bet the
                    // receiver's and chips the gift id.
                    case 7071: {
                        BetMessage msg = (BetMessage) data;
                        int index1 = seatOfUser(msg.getScore());
                        int index2 = seatOfUser(msg.getBet());
                        int present = msg.getChips();
                        byte flag = msg.getFlag();
                        // The animation plays only when both users are seated, are not the same
                        // seat, and the gift id is below 6. For example, sender at relative 0,
                        // receiver at 2 and gift 3 play gift 3 from seat 0 toward seat 2.
                        if ((index1 < 5) &&
                            (index2 < 5) &&
                            (index1 != index2) &&
                            (present < 6)) {
                            activity.getGameTable().getSeatManager().getSeat(index1).playAnimation(index2, present, flag);
                        }

                        Logger2.info("gamePlay", "收到礼物信息, 玩家 " + index1 + " 送给玩家 " + index2);
                        // Flag 1 on a gift the local user sent turns on the speaker flag.
                        if (index1 == 0) {
                            if (flag == 1) {
                                GameApplication.getInstance().setSpeakerFlag(true);
                            }
                        }

                        // Cost logging is not gated by the check above: limits is indexed by gift
                        // id minus one, so gift 3 logs limits[2].
                        if (index1 == 0) {
                            DCCoin.lost("普通比赛场_赠送礼物", "金币", PresentPanel.limits[msg.getChips() - 1], GameApplication.getInstance().getCoins());
                        }
                        break;
                    }
                    // State 0 means success here: UI message 14 is sent and the speaker flag is
                    // set.
                    case 7074: {
                        ScoreReply reply = (ScoreReply) data;
                        if (reply.getState() == 0) {
                            activity.getUiHandler().sendEmptyMessage(14);
                            GameApplication.getInstance().setSpeakerFlag(true);
                        }
                        break;
                    }
                    // value(0) is a user id, and only the local user's counts are stored. Values 1
                    // through 6 go to the same six setters the 7093 case uses.
                    case 7090: {
                        ValueListMessage vValueMsg = (ValueListMessage) data;
                        int index0 = seatOfUser(vValueMsg.getValue(0));
                        if (index0 == 0) {
                            // List indices 0 to 5 map in order onto the six item counts (slotZ
                            // holds the gold, not an item). 7093 below stores them in the same order.
                            GameApplication.getInstance().setPosX(vValueMsg.getValue(1));
                            GameApplication.getInstance().setPosY(vValueMsg.getValue(2));
                            GameApplication.getInstance().setPosZ(vValueMsg.getValue(3));
                            GameApplication.getInstance().setSlotX(vValueMsg.getValue(4));
                            GameApplication.getInstance().setFifthPropCount(vValueMsg.getValue(5));
                            GameApplication.getInstance().setSixthPropCount(vValueMsg.getValue(6));

                            String s = "++++++++收到自己道具数量换牌卡:" + vValueMsg.getValue(1);
                            String s1 = "禁比卡:" + vValueMsg.getValue(4);
                            String s2 = ",千王卡:" + vValueMsg.getValue(5);
                            String s3 = "透视卡:" + vValueMsg.getValue(6);
                            Logger2.info("gamePlay", s + s1 + s2 + s3);
                        }

                        break;
                    }
                    // Only the error code from the score field is logged; UI message 13 tells the
                    // screen.
                    case 7092: {
                        Logger2.info("gamePlay", "--使用道具失败,  错误码:" + ((ScoreMessage) data).getScore());

                        activity.getUiHandler().sendEmptyMessage(13);
                        break;
                    }
                    // Item use confirmed. For the local user it locks the matching button outside
                    // match rooms, logs the purchase and use, then stores the new gem and item
                    // counts.
                    case 7093: {
                        ItemUseMsg itemMsg = (ItemUseMsg) data;
                        int seat = seatOfUser(itemMsg.getUserId());
                        if (seat == 0) {
                            // Prop ids 2 and 3 both lock the multiplier button; ids 5 and 6 and
                            // unknown ids lock nothing.
                            if (!activity.isMatchRoom()) {
                                switch (itemMsg.getPropId()) {
                                    case 1:
                                        activity.getGameTable().getPlayManager().getChangeCardButton().setLocked(true);
                                        break;
                                    case 2:
                                        activity.getGameTable().getPlayManager().getMultiplierButton().setLocked(true);
                                        break;
                                    case 3:
                                        activity.getGameTable().getPlayManager().getMultiplierButton().setLocked(true);
                                        break;
                                    case 4:
                                        activity.getGameTable().getPlayManager().getNoCompareButton().setLocked(true);
                                        break;
                                    default:
                                        break;
                                }
                            }
                            // An unknown prop id leaves name empty and res 0, and consume is still
                            // called with them.
                            String name = "";
                            int num = 0;
                            int res = 0;
                            // gems spent on buying the prop before it was used
                            num = GameApplication.getInstance().getGemCount() - itemMsg.getGemCount();

                            // A positive num means gems were spent, and each prop converts them at
                            // its own rate: 5, 2, 1, 5, 1 and 3 items per gem for ids 1 to 6. For
                            // example, prop 1 with a stored count of 2, num 1 and a reported count
                            // of 6 gives res = 2 + 5 - 6 = 1, and buy logs 5 items for 1 gem.
                            switch (itemMsg.getPropId()) {
                                case 1: {
                                    name = String.format(Locale.getDefault(), "DJ_%s", "换牌卡");
                                    if (num > 0) {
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
                            // Logs res as the number used, for the prop named in the switch.
                            DCItem.consume(name, "道具", res, "普通比赛场消耗");

                            // The gem count in the packet becomes both the score board value and
                            // the fee.
                            int fee = itemMsg.getGemCount();
                            activity.getGameTable().getScoreBoard().setUserId(fee);
                            GameApplication.getInstance().setFee(fee);

                            // The six counts go in the same setter order as the 7090 case.
                            GameApplication.getInstance().setPosX(itemMsg.getChangeCardCount());
                            GameApplication.getInstance().setPosY(itemMsg.getFourTimesCardCount());
                            GameApplication.getInstance().setPosZ(itemMsg.getEightTimesCardCount());
                            GameApplication.getInstance().setSlotX(itemMsg.getNoCompareCardCount());
                            GameApplication.getInstance().setFifthPropCount(itemMsg.getCheatCardCount());
                            GameApplication.getInstance().setSixthPropCount(itemMsg.getSeeThroughCardCount());

                            Logger2.info("gamePlay", "+++++++使用道具成功, 禁比卡:" + itemMsg.getNoCompareCardCount() + ", 千王卡:" + itemMsg.getCheatCardCount() + ", 透视卡:" + itemMsg.getSeeThroughCardCount());
                        }
                        break;
                    }
                    // The lottery round opens. Each lottery case applies its packet only when the
                    // rule panel reports it is initialized, so packets that arrive earlier are
                    // dropped.
                    case 7101: {
                        Logger2.info("Lottery", "---- 彩票开始下注");
                        LotteryGame game = activity.getGameTable().getRulePanel();
                        if (game.isInitialized()) {
                            LotteryBetStartMsg msg = (LotteryBetStartMsg) data;

                            // Mode, entry gold, both gold figures and the pool are set first;
                            // reset and the countdown start follow them.
                            game.setPlayMode(msg.getPhase());
                            game.setEntryGold(msg.getEntryGold());

                            game.setUserGold(msg.getUserGold());
                            game.setShownGold(msg.getShownGold());

                            int pool = msg.getPool();
                            game.setBalance(pool);
                            game.reset();

                            game.setCountdown(1);
                            Logger2.info("Lottery", " 进入金币为  " + msg.getEntryGold());
                        }

                        break;
                    }
                    // Draw result; see handleLotteryOpen.
                    case 7102: {
                        handleLotteryOpen(data);
                        break;
                    }
                    // Running figures: the pool goes to the win gold and the bettor count to the
                    // total gold.
                    case 7103: {
                        Logger2.info("Lottery", "---- 彩票运行数据");
                        LotteryGame game = activity.getGameTable().getRulePanel();
                        if (game.isInitialized()) {
                            LotteryPoolResponse msg = (LotteryPoolResponse) data;
                            game.setWinGold(msg.getPool());
                            game.setTotalGold(msg.getBetterCount());
                        }
                        break;
                    }
                    // Shows the win from the amount, card type, seat and time fields, then UI
                    // message 21.
                    case 7104: {
                        Logger2.info("Lottery", "---- 用户中奖");
                        LotteryGame game = activity.getGameTable().getRulePanel();
                        if (game.isInitialized()) {
                            BetResultResponse msg = (BetResultResponse) data;

                            game.showResult(msg.getAmount(), msg.getCardType(), msg.getSeat(), msg.getTime());
                            activity.getUiHandler().sendEmptyMessage(21);
                        }
                        break;
                    }
                    // Bet accepted; see handleLotteryBet.
                    case 7105: {
                        handleLotteryBet(data);
                        break;
                    }
                    // Bet refused: the cardType field holds the entry gold to restore, and UI
                    // message 23 follows.
                    case 7106: {
                        Logger2.info("Lottery", "---- 用户下注失败");
                        LotteryGame game = activity.getGameTable().getRulePanel();
                        if (game.isInitialized()) {
                            CardTypeResponse msg = (CardTypeResponse) data;
                            game.setEntryGold(msg.getCardType());
                            activity.getUiHandler().sendEmptyMessage(23);
                            // Pending bets are queued in the order they were placed, so each
                            // reply, accepted or refused, removes the oldest one.
                            if (game.getPendingBets() != null && game.getPendingBets().size() > 0) {
                                game.getPendingBets().remove(0);
                            }
                        }
                        break;
                    }
                    // Full lottery state; see handleLotteryData.
                    case 7107: {
                        handleLotteryData(data);
                        break;
                    }
                    // Match info: enters match mode, stores count, fee and player total, and
                    // starts the extra view's countdown from the rank field before UI message 29.
                    case 7301: {
                        RoomInfo2 msg = (RoomInfo2) data;
                        activity.isMatchMode = true;
                        GameApplication.getInstance().setRoomCount(msg.getCount());
                        GameApplication.getInstance().setFee(msg.getScore());
                        GameApplication.getInstance().setUserNums(msg.getTotal());
                        activity.getGameTable().getExtraView().setCountdown(msg.getRank());

                        activity.getUiHandler().sendEmptyMessage(29);
                        break;
                    }
                    case 7302: {
                        activity.getUiHandler().sendEmptyMessage(28);
                        break;
                    }
                    // End of the match table: the end view gets the table info, match mode is
                    // left, and the state changes to game end unless it already is.
                    case 7303: {
                        TableInfo tableInfo = (TableInfo) data;
                        activity.getGameTable().getGameEndView().setTableInfo(tableInfo);
                        activity.isMatchMode = false;
                        if (activity.getGameTable().getState() != GameState.STATE_GAMEEND) {
                            activity.getGameTable().changeState(GameState.STATE_GAMEEND);
                        }
                        break;
                    }
                    // Passes the ranking items to the shop panel.
                    case 7304: {
                        MatchRanking rank = (MatchRanking) data;
                        activity.getGameTable().getShopPanel().setRankList(rank.getItems());
                        break;
                    }
                    // Any id without a case here goes to the treasure box handler, which reports
                    // back through onNotice and onResult.
                    default:
                        channel.dispatch(data);
                        break;
                }

                break;
            }
            // A closed socket ends the game with code 4.
            case SOCK_CLOSE: {
                Logger2.info("gameNet", "-----SOCKET已关闭！！！");
                activity.finishGame(4);
                break;
            }
            default:
                break;
        }
    }

    /**
     * Passes a winning notice to the end view's option view; a null notice is only logged.
     */
    @Override
    public final void onNotice(WinNoticeResponse data) {
        Logger2.info("TreasureBox-> winData:", String.valueOf(data));
        if (data != null) {
            activity.getGameTable().getGameEndView().getOptionView().setResult(data);
        }
    }

    /**
     * Passes the box list to the end view's option view; data.toString in the log throws on a null
     * list.
     */
    @Override
    public final void onResult(List data) {
        Logger2.info("TreasureBox-> BoxData: ", data.toString());
        activity.getGameTable().getGameEndView().getOptionView().setItems(data);
    }

    /**
     * Stores the packet in multiBody, then calls the game table or play manager method that
     * matches the sub-type, with that type's body.
     */
    private void handleGameMessage(Packet data) {
        multiBody = (MultiBodyMessage) data;
        int sid = multiBody.getMsgType();

        Logger2.info("gameNet", "--<<< 游戏中消息, subID = " + sid + ">>>---");

        // Sub-types not listed, including 0x0B to 0x13, are ignored.
        switch (sid) {
            case 0x01: {
                activity.getGameTable().handleGameStart(multiBody.getFirstBody());
                break;
            }
            case 0x02: {
                activity.getGameTable().handleRoundEnd(multiBody.getSecondBody());
                break;
            }
            case 0x03: {
                activity.getGameTable().handleBetResult(multiBody.getThirdBody());
                break;
            }
            case 0x04: {
                activity.getGameTable().handleCountdown(multiBody.getFourthBody());
                break;
            }
            case 0x05: {
                activity.getGameTable().handleFold(multiBody.getFifthBody());
                break;
            }
            case 0x06: {
                // Before game over, the three lottery card bitmaps are cleared, but only if the
                // panel is initialized, no lottery bet is placed and the local seat is playing.
                if (activity.getGameTable().getRulePanel().isInitialized()) {
                    if (activity.getGameTable().getRulePanel().getTotalBet() == 0) {
                        if (activity.getGameTable().getSeatManager().getSeat(0).isInGame()) {
                            for (int i = 0; i < 3; i++) {
                                activity.getGameTable().getRulePanel().setSlotBitmap(i, null);
                            }
                        }
                    }
                }
                activity.getGameTable().handleGameOver(multiBody.getSixthBody());
                break;
            }
            case 0x07: {
                activity.getGameTable().handlePropUse(multiBody.getSeventhBody());
                break;
            }
            // Type 0x08 means something different by room. In match rooms it carries a card
            // reveal; elsewhere it goes to handleSeatStatus.
            case 0x08: {
                if (activity.isMatchRoom()) {
                    CardHand card = multiBody.getEighthBody();
                    byte[] cards = card.getCards();
                    // Kind -1 is a peek: cards[0] is the absolute seat of the seen hand, and
                    // cards[1] and cards[2] go to that seat's onPeekCard. The whole array also
                    // goes to the card panel.
                    if (card.getKind() == -1) {
                        Logger2.info("gameNet", "-- 千王场透视卡消息");
                        activity.getGameTable().getSeatManager().getSeat(toRelativeSeat(cards[0])).onPeekCard(cards[1], cards[2]);
                        activity.getGameTable().getPlayManager().getCardPanel().onCardRevealed(cards);
                    } else {
                        // Any other kind is the absolute seat that receives cards, and only a hand
                        // for the local seat is applied.
                        if (toRelativeSeat(card.getKind()) == 0) {
                            Logger2.info("gameNet", "-- 千王场千王卡消息");
                            activity.getGameTable().getSeatManager().getSeat(0).setCards(cards);
                        }
                    }
                } else {
                    activity.getGameTable().handleSeatStatus(multiBody.getEighthBody());
                }
                break;
            }
            case 0x09: {
                Logger2.info("gameNet", "-- 开始抓千消息");
                activity.getGameTable().getPlayManager().onSnatch(multiBody.getNinthBody());
                break;
            }
            case 0x0A: {
                Logger2.info("gameNet", "-- 抓千结束消息");
                activity.getGameTable().getPlayManager().getSnatchPanel().onCatchResult(multiBody.getTenthBody());
                break;
            }
            case 0x14: {
                activity.getGameTable().handleRoomInfo(multiBody.getTwentiethBody());
                break;
            }
            case 0x15: {
                Logger2.info("gameNet", "-- 游戏中场景消息---");
                activity.getGameTable().handleDealInfo(multiBody.getTwentyFirstBody());
                break;
            }
            default:
                break;
        }
    }

    /**
     * Places a profile in the seats table and shows it on the seat view at the same relative
     * index.
     */
    private void handlePlayerJoin(Packet data) {
        int seat = 0;
        PlayerProfileMessage msg = (PlayerProfileMessage) data;

        // The first profile after construction or a table change clears all five entries and goes
        // into seat 0 without looking at its seat id. Later profiles use toRelativeSeat, which
        // depends on getMySeat finding loginInfo's player id in the table.
        if (seatsInitialized) {
            seatsInitialized = false;
            for (int i = 0; i < 5; ++i) {
                seats[i] = new PlayerProfileMessage();
            }
        } else {
            seat = toRelativeSeat(msg.getSeatId());
        }
        // A profile for a seat that is already filled replaces the old one.
        seats[seat] = msg;

        Logger2.info("gamePlay", "--- 收到进入房间的用户[ " + seat + "] 的基本信息 ");

        activity.getGameTable().getSeatManager().getSeat(seat).applyPlayerInfo(msg);
    }

    /**
     * Bet confirmed: stores the bet count and held cards, then logs the oldest pending bet as
     * coins lost and removes it.
     */
    private void handleLotteryBet(Packet data) {
        Logger2.info("Lottery", "---- 用户下注成功");
        LotteryGame game = activity.getGameTable().getRulePanel();
        if (game.isInitialized()) {
            PlayerCardsResponse msg1 = (PlayerCardsResponse) data;

            // The seat field carries the bet count.
            game.setBetCount(msg1.getSeat());
            for (int i = 0; i < 3; i++) {
                game.setHeldCard(i, msg1.getCard(i));
                Logger2.info("Lottery", "---- 牌" + i + ", " + msg1.getCard(i));
            }
            game.setBetType(msg1.getCardType());

            // When the confirmed count is below the panel's bet amount, adding is turned off.
            if (msg1.getSeat() < game.getBetAmount()) {
                game.setAddEnabled(false);
            }
            Logger2.info("Lottery", "---- 牌型：" + msg1.getCardType());

            activity.getUiHandler().sendEmptyMessage(22);

            // The pending list holds Integer amounts, and the first one is the bet this reply
            // confirms.
            if (game.getPendingBets() != null && game.getPendingBets().size() > 0) {
                DCCoin.lost("普通场_彩票下注", "金币", ((Integer) game.getPendingBets().get(0)).intValue(), GameApplication.getInstance().getCoins());
                game.getPendingBets().remove(0);
            }
        }
    }

    /**
     * Draw: sets the mode from the open time, the three drawn cards, result type, prize, bet count
     * and winner count, then sends UI message 24 and refreshes the panel.
     */
    private void handleLotteryOpen(Packet data) {
        Logger2.info("Lottery", "---- 彩票开始开奖");
        LotteryGame game = activity.getGameTable().getRulePanel();
        if (game.isInitialized()) {
            LotteryResultResponse msg = (LotteryResultResponse) data;

            game.setPlayMode(msg.getOpenTime());

            for (int i = 0; i < 3; i++) {
                game.setSlotCard(i, msg.getCard(i));
                Logger2.info("Lottery", "---- 牌" + i + ", " + msg.getCard(i));
            }

            game.setResultType(msg.getCardType());
            game.setWinGold(msg.getPrize());

            game.setTotalGold(msg.getBetCount());

            game.setWinIndex(msg.getWinCount());

            activity.getUiHandler().sendEmptyMessage(24);

            game.refreshViews();
        }
    }

    /**
     * Rebuilds the whole lottery panel at once: mode, gold, drawn and held cards with bitmaps,
     * pool, bet count, result and prize type, and the countdown.
     */
    private void handleLotteryData(Packet data) {
        Logger2.info("Lottery", "---- 用户彩票数据");
        LotteryGame game = activity.getGameTable().getRulePanel();
        if (game.isInitialized()) {
            LotteryDetailResponse msg = (LotteryDetailResponse) data;

            game.setPlayMode(msg.getStatus());
            game.setWinGold(msg.getMaxBet());
            game.setTotalGold(msg.getPool());

            // For each of the three positions, the bitmap comes from the held card, not the drawn
            // one.
            for (int i = 0; i < 3; i++) {
                game.setSlotCard(i, msg.getCard(i));
                game.setHeldCard(i, msg.getMyCard(i));
                game.setSlotBitmap(i, activity.getCardBitmap(msg.getMyCard(i)));
            }

            // The pool sets both the total gold above and the balance here.
            game.setBalance(msg.getPool());
            game.setBetAmount(msg.getMyBetCount());

            game.setResultType(msg.getCardType());
            game.setPrizeType(msg.getCardType());

            game.setUserGold(msg.getBlindBet());
            game.setShownGold(msg.getTrapBet());

            // The status value sets both the play mode and the countdown.
            game.setCountdown((int) msg.getStatus());
            Logger2.info("Lottery", "---- 彩票状态:" + msg.getStatus());
        }
    }
}
