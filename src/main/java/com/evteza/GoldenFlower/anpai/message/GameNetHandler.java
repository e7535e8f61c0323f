/*
 * Connects one game room to its server over a shared connection manager, registers the decoder
 * class for each incoming message id, sends the player's actions, and routes server replies into
 * the table, the global player state and the UI handler. The constructor registers this object as
 * a listener and opens the connection. The manager then hands back a session through
 * registerSession, and every send method does nothing until that session is stored. On connect,
 * onNetEvent sends the login first; data packets are then dispatched by id. Most request and reply
 * pairs, such as leave (3006 to 2006) or heartbeat (3002 to 3002), meet only through ids in this
 * class.
 */
package com.evteza.GoldenFlower.anpai.message;

import com.dataeye.DCCoin;
import com.dataeye.DCItem;
import com.evteza.GoldenFlower.anpai.ApActivity;
import com.evteza.GoldenFlower.anpai.LotteryManager;
import com.evteza.GoldenFlower.anpai.PresentPanel;
import com.evteza.GoldenFlower.c.Logger2;
import com.evteza.GoldenFlower.com.GameApplication;
import com.evteza.GoldenFlower.game.message.BetResultResponse;
import com.evteza.GoldenFlower.game.message.CardTypeResponse;
import com.evteza.GoldenFlower.game.message.LotteryBetStartMsg;
import com.evteza.GoldenFlower.game.message.LotteryDetailResponse;
import com.evteza.GoldenFlower.game.message.LotteryPoolResponse;
import com.evteza.GoldenFlower.game.message.LotteryResultResponse;
import com.evteza.GoldenFlower.game.message.PlayerCardsResponse;
import com.evteza.GoldenFlower.treasure.BoxListResponse;
import com.evteza.GoldenFlower.treasure.WinNoticeResponse;
import com.evteza.net2.Connection;
import com.evteza.net2.EventType;
import com.evteza.net2.NetListener;
import com.evteza.net2.NetManager;
import com.evteza.net2.Packet;

/**
 * Listener for one room connection; it keeps the activity, the connection id returned by connect
 * and the session matched to that id.
 */
public final class GameNetHandler implements NetListener {

    /**
     * Owner of the table, player manager, UI handler and exit flow; every handler reaches game
     * state through it.
     */
    private ApActivity activity;
    /**
     * Id returned by NetManager.connect; stays 0 when no connection is attempted.
     */
    private int connId;
    /**
     * Stays null until registerSession delivers the session for connId, and becomes null again in
     * close; each send method checks it before sending.
     */
    private Connection session = null;

    public GameNetHandler(ApActivity apActivity) {
        activity = apActivity;
        // The listener is added before connecting, so this object receives the session and connect
        // events for the new connection.
        NetManager netManager = NetManager.getInstance();
        netManager.addListener(this);
        // 注册连接
        String ip = activity.getRoom().getSignature();
        // The room's getSignature value is used as the host and its getRanking value as the port.
        int port = activity.getRoom().getRanking();
        Logger2.info("ApNet", "initNet ip = " + ip + ", port = " + port);
        // With no host or a zero port the room is exited with code 2 and no connection is made, so
        // session stays null and every send below is a no-op. The packet registrations still run.
        if (ip == null || port == 0) {
            activity.exitRoom(2);
        } else {
            connId = netManager.connect(ip, port);
        }

        // Each registration maps a message id to the class that decodes it. Ids mapped to plain
        // Packet carry no body this handler reads, and only the id is used in the switch below.
        // Ids sent but never received here (3091, 3100, 3073, 3080) are not registered.
        NetManager.getInstance().registerPacket(Integer.valueOf(1000), Packet.class);
        NetManager.getInstance().registerPacket(Integer.valueOf(1001), UserInfoSend.class);      // 客户端发送登入
        NetManager.getInstance().registerPacket(Integer.valueOf(1002), UserGameInfo.class);      // 登入成功
        NetManager.getInstance().registerPacket(Integer.valueOf(1003), UserIdAck.class);     // 登入失败
        NetManager.getInstance().registerPacket(Integer.valueOf(1004), Packet.class);
        NetManager.getInstance().registerPacket(Integer.valueOf(1500), Packet.class);

        NetManager.getInstance().registerPacket(Integer.valueOf(2000), Packet.class);
        NetManager.getInstance().registerPacket(Integer.valueOf(2001), UserIdNotify.class);     // 坐下失败
        NetManager.getInstance().registerPacket(Integer.valueOf(2002), UserBaseInfo.class);  // 收到基本用户消息
        NetManager.getInstance().registerPacket(Integer.valueOf(2003), GameBureauInfo.class);    // 更新用户状态
        NetManager.getInstance().registerPacket(Integer.valueOf(2004), UserScoreInfo.class);     // 用户金币、金币更新
        NetManager.getInstance().registerPacket(Integer.valueOf(2005), Packet.class);     // 获取金币不足
        NetManager.getInstance().registerPacket(Integer.valueOf(2006), Packet.class);     // 离开成功
        NetManager.getInstance().registerPacket(Integer.valueOf(2007), ScorePresent.class);      // 系统赠送
        NetManager.getInstance().registerPacket(Integer.valueOf(2500), Packet.class);

        NetManager.getInstance().registerPacket(Integer.valueOf(3000), Packet.class);
        NetManager.getInstance().registerPacket(Integer.valueOf(3001), GameFrameHead.class);  // 游戏下注消息
        // 3002, 3003 and 3006 share one request layout. This class sends all three with
        // UserDeskChairRequest, and the 3002 reply is handled as a heartbeat acknowledgement.
        NetManager.getInstance().registerPacket(Integer.valueOf(3002), UserDeskChairRequest.class);         // 心跳消息
        NetManager.getInstance().registerPacket(Integer.valueOf(3003), UserDeskChairRequest.class);         // 准备消息
        NetManager.getInstance().registerPacket(Integer.valueOf(3004), Packet.class);
        NetManager.getInstance().registerPacket(Integer.valueOf(3005), Packet.class);
        NetManager.getInstance().registerPacket(Integer.valueOf(3006), UserDeskChairRequest.class);         // 离开消息
        NetManager.getInstance().registerPacket(Integer.valueOf(3008), UserChat.class);       // 常用聊天
        NetManager.getInstance().registerPacket(Integer.valueOf(3009), UserUpdateGem.class);  // 更新用户宝石
        NetManager.getInstance().registerPacket(Integer.valueOf(3020), RoomSysInfo.class);    // 消息通信
        NetManager.getInstance().registerPacket(Integer.valueOf(3021), UserVoiceChat.class);    // 语音消息通信
        NetManager.getInstance().registerPacket(Integer.valueOf(3022), RoomChatEnable.class);    // 聊天激活
        NetManager.getInstance().registerPacket(Integer.valueOf(3023), RoomConfigInfo.class); // 房费信息
        NetManager.getInstance().registerPacket(Integer.valueOf(3040), UserSeatText.class);   // 购买金币
        NetManager.getInstance().registerPacket(Integer.valueOf(3041), UserUpGoldSucc.class); // 补充金币成功
        NetManager.getInstance().registerPacket(Integer.valueOf(3042), UserFlagNotify.class); // 补充金币失败
        NetManager.getInstance().registerPacket(Integer.valueOf(3060), Packet.class);         // 换桌
        NetManager.getInstance().registerPacket(Integer.valueOf(3061), DeskSeatInfo.class);   // 换桌成功
        NetManager.getInstance().registerPacket(Integer.valueOf(3062), Packet.class);         // 换桌完成
        NetManager.getInstance().registerPacket(Integer.valueOf(3063), Packet.class);         // 换桌失败
        NetManager.getInstance().registerPacket(Integer.valueOf(3064), Packet.class);
        NetManager.getInstance().registerPacket(Integer.valueOf(3070), UserPresentGift.class);     // 玩家赠送礼物
        NetManager.getInstance().registerPacket(Integer.valueOf(3071), UserPresentGift.class);     // 玩家赠送礼物成功
        NetManager.getInstance().registerPacket(Integer.valueOf(3072), GameSummaryInfo.class);
        NetManager.getInstance().registerPacket(Integer.valueOf(3074), UserAddFansResult.class);   // 添加粉丝为好友结果
        NetManager.getInstance().registerPacket(Integer.valueOf(3090), UserHandDjNums.class);     // 用户手上拥有的道具数
        NetManager.getInstance().registerPacket(Integer.valueOf(3092), UserShortNotify.class);     // 道具失败
        NetManager.getInstance().registerPacket(Integer.valueOf(3093), UserUseDjSucc.class);     // 道具成功
//彩票
        NetManager.getInstance().registerPacket(Integer.valueOf(3101), LotteryBetStartMsg.class);

        NetManager.getInstance().registerPacket(Integer.valueOf(3102), LotteryResultResponse.class);
        NetManager.getInstance().registerPacket(Integer.valueOf(3103), LotteryPoolResponse.class);
        NetManager.getInstance().registerPacket(Integer.valueOf(3104), BetResultResponse.class);
        NetManager.getInstance().registerPacket(Integer.valueOf(3105), PlayerCardsResponse.class);
        NetManager.getInstance().registerPacket(Integer.valueOf(3106), CardTypeResponse.class);
        NetManager.getInstance().registerPacket(Integer.valueOf(3107), LotteryDetailResponse.class);

        NetManager.getInstance().registerPacket(Integer.valueOf(3200), WinNoticeResponse.class);
        NetManager.getInstance().registerPacket(Integer.valueOf(3202), BoxListResponse.class);

        NetManager.getInstance().registerPacket(Integer.valueOf(3500), Packet.class);
    }

    /**
     * Closing twice is harmless because the session is cleared after the first close. Once
     * cleared, every send method silently does nothing.
     */
    public final void close() {
        if (session != null) {
            session.close();
            session = null;
        }
    }

    /**
     * 道具
     */
    public final void sendUseProp(byte dJId) {
        // Like the other senders except sendLeave, this assumes getMyResult is non-null. Its user,
        // desk and chair ids stamp the request.
        if (session != null) {
            SendSayRequest usePropRequest = new SendSayRequest();
            usePropRequest.setUserId(activity.getTable().getPlayerManager().getMyResult().getUserId());
            usePropRequest.setDeskId(activity.getTable().getPlayerManager().getMyResult().getDeskId());
            usePropRequest.setChairId(activity.getTable().getPlayerManager().getMyResult().getChairId());

            usePropRequest.setOwner(session);
            // The content field carries the application's sid. markSubmitted runs before the flag
            // (the prop id) and the message id 3091 are set. Any reply arrives as 3093 on success
            // or 3092 on failure.
            usePropRequest.setContent(GameApplication.getInstance().getSid());
            usePropRequest.markSubmitted();
            usePropRequest.setFlag(dJId);
            usePropRequest.setId(3091);
            usePropRequest.send();
            Logger2.info("ApMsg", "---发送使用道具消息--->DJID:1");
        }
    }

    /**
     * 赠送礼物
     */
    public final void sendGift(byte type, int srcPlayer, int dstPlayer, int giftId) {
        // The caller supplies the source and target user ids and the gift id. The server's echo
        // arrives as 3071, and only that echo drives the gift animation, so nothing is shown
        // locally on send.
        if (session != null) {
            UserPresentGift userPresentGift = new UserPresentGift();
            userPresentGift.setUserId(activity.getTable().getPlayerManager().getMyResult().getUserId());
            userPresentGift.setDeskId(activity.getTable().getPlayerManager().getMyResult().getDeskId());
            userPresentGift.setChairId(activity.getTable().getPlayerManager().getMyResult().getChairId());

            userPresentGift.setOwner(session);
            userPresentGift.setSrcUserId(srcPlayer);
            userPresentGift.setDstUserId(dstPlayer);
            userPresentGift.setGiftId(giftId);
            userPresentGift.setPresentTag(type);
            userPresentGift.setId(3070);
            userPresentGift.send();
            Logger2.info("ApMsg", "---发送赠送礼物消息---");
        }
    }

    /**
     * 发送常用聊天消息
     */
    public final void sendChat(int chatIndex) {
        // chatIndex selects a preset phrase. Other clients receive it back as 3008 and render it
        // on the sender's seat through findSeatById.
        if (session != null) {
            UserChat userChat = new UserChat();
            userChat.setChatIndex(chatIndex);
            userChat.setUserId(activity.getTable().getPlayerManager().getMyResult().getUserId());
            userChat.setDeskId(activity.getTable().getPlayerManager().getMyResult().getDeskId());
            userChat.setChairId(activity.getTable().getPlayerManager().getMyResult().getChairId());

            userChat.setOwner(session);
            userChat.setId(3008);
            userChat.send();
            Logger2.info("ApMsg", "---发送聊天消息--->chatIndex=" + chatIndex);
        }
    }

    /**
     * The manager may report sessions for any connection it owns. Only the one whose id equals the
     * connId from the constructor is kept, so sessions of other connections on the shared manager
     * are ignored.
     */
    @Override
    public final void registerSession(int connId, Connection session) {
        // 返回相应的session
        if (this.connId == connId) {
            this.session = session;
        }
    }

    @Override
    public final void onNetEvent(EventType evtType, Packet pkt) {
        // Events are dropped while the room is exiting or has no table. This includes a late 2006
        // leave confirmation, so the exit path started elsewhere must not wait for one.
        if (activity == null || activity.getTable() == null || activity.exiting) {
            return;
        }

        // Only connect and data events are handled; any other event type falls through without
        // effect.
        switch (evtType) {
            case SOCK_CONNECT:
                Logger2.info("ApMsg", "---连接成功，发送登录消息-----");
                //登入，发送sid给服务器
                if (session != null) {
                    UserInfoSend userInfoSend = new UserInfoSend();
                    userInfoSend.setUserId(GameApplication.getInstance().getUserId());
                    // The online query id is stored as a string and parsed here. A non-numeric
                    // value throws NumberFormatException before anything is sent. The chair-id
                    // slot carries this value and the nickname slot carries the sid.
                    userInfoSend.setChairId(Integer.parseInt(GameApplication.getInstance().getOnlineQueryId()));
                    userInfoSend.setNickname(GameApplication.getInstance().getSid());

                    userInfoSend.setOwner(session);
                    userInfoSend.setId(1001);
                    userInfoSend.send();
                    // the session id is a credential and is not written to the log
                    Logger2.info("ApMsg", String.format("--发送登录消息--userid=%d, SessionId=%s, OnlineQueryId=%s", GameApplication.getInstance().getUserId(), "***", GameApplication.getInstance().getOnlineQueryId()));
                }
                break;
            case SOCK_DATA:
                switch (pkt.getId()) {
                    // Login failure. The reason code travels in the packet's user-id field and
                    // picks the exit code passed to exitRoom. For example, 110 exits with 9, and
                    // any code not listed exits with 3.
                    case 1003: {
                        UserIdAck userIdAck = (UserIdAck) pkt;
                        int uid = userIdAck.getUserId();
                        Logger2.info("ApMsg", String.format("--登录失败--->%d", uid));
                        switch (uid) {
                            case 103:
                                activity.exitRoom(8);
                                break;
                            case 110:
                                activity.exitRoom(9);
                                break;
                            case 100:
                                activity.exitRoom(7);
                                break;
                            case 106:
                                activity.exitRoom(11);
                                break;
                            default:
                                activity.exitRoom(3);
                                break;
                        }
                        break;
                    }

                    // Login success. The server's user id and nickname replace the global ones
                    // before the player manager stores the full info, and UI message 2 is posted
                    // afterwards.
                    case 1002: {
                        // 更新用户信息
                        UserGameInfo userInfo = (UserGameInfo) pkt;
                        GameApplication.getInstance().setUserId(userInfo.getUserId());
                        GameApplication.getInstance().setNickname(userInfo.getNickname());

                        activity.getTable().getPlayerManager().setGameInfo(userInfo);
                        activity.getUiHandler().sendEmptyMessage(2);
                        Logger2.info("ApMsg", String.format("--登录成功--->%s", userInfo));
                        break;
                    }
                    // findSeatIndex turns the server chair id into the local seat index used by
                    // getPlayer. Global gold, experience, tickets and win, loss and flee counts
                    // change only when the update is for this user, but the seat's gems and gold
                    // are updated for anyone.
                    case 2004: {
                        // 收到用户积分更新
                        UserScoreInfo userScore = (UserScoreInfo) pkt;
                        int chairID = activity.getTable().getPlayerManager().findSeatIndex(userScore.getChairId());
                        if (activity.getTable().getPlayerManager().getGameInfo().getUserId() == userScore.getUserId()) {
                            int oldGold = userScore.getGold();
                            int oldLevel = userScore.getExp();
                            GameApplication.getInstance().setGold(oldGold);
                            GameApplication.getInstance().setExp(oldLevel);
                            GameApplication.getInstance().setExchangeTicket(userScore.getExchangeTicket());
                            GameApplication.getInstance().setWinCount(userScore.getWinCount());
                            GameApplication.getInstance().setLostCount(userScore.getLostCount());
                            GameApplication.getInstance().setFleeCount(userScore.getFleeCount());
                        }
                        activity.getTable().getPlayerManager().getPlayer(chairID).setGems(userScore.getGem());
                        activity.getTable().getPlayerManager().getPlayer(chairID).setGold(userScore.getGold());
                        Logger2.info("ApMsg", String.format("---收到用户积分更新-->%s", userScore.toString()));
                        break;
                    }
                    // The chair id, state and table role come from the getChairCount, getTime and
                    // getGameStatus fields respectively. The player is found with getPlayerAtId,
                    // not through a seat-index conversion.
                    case 2003: {
                        //用户状态更新
                        GameBureauInfo userStatus = (GameBureauInfo) pkt;
                        int chairId = userStatus.getChairCount();
                        int status = userStatus.getTime();
                        byte isJuHua = userStatus.getGameStatus();
                        activity.getTable().getPlayerManager().getPlayerAtId(chairId).setTableRole(isJuHua);
                        activity.getTable().getPlayerManager().getPlayerAtId(chairId).setState(status);
                        Logger2.info("ApMsg", String.format("--收到用户状态更新--->chairId=%d, status=%d", chairId, status));
                        break;
                    }
                    // Not-enough-gold carries no body; UI message 17 alone signals it.
                    case 2005: {
                        //收到金币不足消息
                        activity.getUiHandler().sendEmptyMessage(17);
                        Logger2.info("ApMsg", "----收到金币不足消息---");
                        break;
                    }
                    // Leave confirmed. A nonzero migrate code from the application becomes the
                    // exit code, so a pending room move wins over the normal exit code 1.
                    case 2006:
                        // 离开房间成功
                        if (activity != null) {
                            int migrate = GameApplication.getInstance().getMigrateCode();
                            if (migrate != 0) {
                                activity.exitRoom(migrate);
                            } else {
                                activity.exitRoom(1);
                            }
                            Logger2.info("ApMsg", String.format("---收到离开成功消息--"));
                        }
                        break;
                    // The whole packet is posted to the UI as the object of message 16. The
                    // analytics gain is recorded against the global gold, which this case does not
                    // change.
                    case 2007: {
                        //收到赠送金币消息
                        ScorePresent scorePresent = (ScorePresent) pkt;
                        activity.getUiHandler().obtainMessage(16, scorePresent).sendToTarget();
                        DCCoin.gain("暗牌对决_系统赠送", "金币", scorePresent.getScore(), GameApplication.getInstance().getGold());
                        Logger2.info("ApMsg", String.format("---收到系统赠送金币消息--" + scorePresent.toString()));
                        break;
                    }
                    // Game-flow frames share id 3001 and are told apart by sub id. Sub ids 1 to 6,
                    // 20 and 21 go to matching table callbacks, and any other sub id is ignored.
                    case 3001: {
                        //游戏内容消息
                        GameFrameHead gameFrameHead = (GameFrameHead) pkt;
                        int msgId = gameFrameHead.getMsgSubId();
                        switch (msgId) {
                            case 1:
                                activity.getTable().onGameStart(gameFrameHead.getStartInfo());
                                break;
                            case 2:
                                activity.getTable().onGameState(gameFrameHead.getStateInfo());
                                break;
                            case 3:
                                activity.getTable().onChangeCardNotify(gameFrameHead.getChangeCardNotify());
                                break;
                            case 4:
                                activity.getTable().onGameDetail(gameFrameHead.getDetailInfo());
                                break;
                            case 5:
                                activity.getTable().onUserChangeCard(gameFrameHead.getUserChangeCard());
                                break;
                            case 6:
                                activity.getTable().onGameEnd(gameFrameHead.getEndInfo());
                                break;
                            case 20:
                                activity.getTable().onGameFree(gameFrameHead.getFreeInfo());
                                break;
                            case 21:
                                activity.getTable().onGameExtra(gameFrameHead.getExtraInfo());
                                break;
                        }
                        break;
                    }
                    // Reply to sendHeartbeat. Resetting the table's heartbeat monitor is all it
                    // does, and it is skipped when no monitor exists.
                    case 3002: {
                        //心跳返回消息
                        if (activity != null && activity.getTable() != null && activity.getTable().getHeartbeatMonitor() != null) {
                            activity.getTable().getHeartbeatMonitor().reset();
                            Logger2.info("ApMsg", String.format("---收到心跳消息--"));
                        }
                        break;
                    }
                    // The sender's user id is mapped to a local seat with findSeatById, and that
                    // seat shows the preset phrase.
                    case 3008: {
                        //常用聊天
                        UserChat userChat = (UserChat) pkt;
                        int oldUserIndex = activity.getTable().getPlayerManager().findSeatById(userChat.getUserId());
                        activity.getTable().getPlayerManager().getPlayer(oldUserIndex).showChat(userChat.getChatIndex());
                        Logger2.info("ApMsg", String.format("---收到常用聊天消息-->%s", userChat.toString()));
                        break;
                    }
                    // Gem updates for other users are ignored entirely. For this user both the
                    // global gem count and the seat's gems are set.
                    case 3009: {
                        //收到用户宝石更新
                        UserUpdateGem userUpdateGem = (UserUpdateGem) pkt;
                        if (activity.getTable().getPlayerManager().getGameInfo().getUserId() == userUpdateGem.getUserId()) {
                            GameApplication.getInstance().setGem(userUpdateGem.getGem());
                            activity.getTable().getPlayerManager().findPlayerById(userUpdateGem.getUserId()).setGems(userUpdateGem.getGem());
                            Logger2.info("ApMsg", String.format("---收到用户宝石更新-->%s", userUpdateGem.toString()));
                        }
                        break;
                    }
                    case 3022: {
                        // 收到聊天激活消息
                        RoomChatEnable roomChatEnable = (RoomChatEnable) pkt;
                        activity.getTable().onChatEnable(roomChatEnable);
                        Logger2.info("ApMsg", String.format("---收到聊天激活消息-->%s", roomChatEnable.toString()));
                        break;
                    }
                    // Text chat uses the same seat lookup as preset chat, but shows the free text
                    // from getSayInfo.
                    case 3020: {
                        // 聊天
                        RoomSysInfo roomSysInfo = (RoomSysInfo) pkt;
                        int oldUserIndex = activity.getTable().getPlayerManager().findSeatById(roomSysInfo.getUserId());
                        activity.getTable().getPlayerManager().getPlayer(oldUserIndex).showText(roomSysInfo.getSayInfo());
                        Logger2.info("ApMsg", String.format("---收到聊天消息-->%s", roomSysInfo.toString()));
                        break;
                    }
                    // Voice data goes to the seat view with the sender's user id; the seat lookup
                    // happens there, not here.
                    case 3021: {
                        // 收到语音聊天消息
                        UserVoiceChat userVoiceChat = (UserVoiceChat) pkt;
                        activity.getSeatView().receiveAudio(userVoiceChat.getUserId(), userVoiceChat.getVoice());
                        Logger2.info("ApMsg", String.format("---收到语音聊天消息-->%s", userVoiceChat.toString()));
                        break;
                    }
                    // Room fee and configuration go straight to the table, which decides how to
                    // apply them.
                    case 3023: {
                        // 收到台费消息
                        RoomConfigInfo roomConfigInfo = (RoomConfigInfo) pkt;
                        activity.getTable().onRoomConfig(roomConfigInfo);
                        Logger2.info("ApMsg", String.format("---收到台费消息-->%s", roomConfigInfo.toString()));
                        break;
                    }
                    // Gold purchase succeeded. The amount shown is recharge plus bonus, for
                    // example 10000 + 2000 = 12000, posted as arg2 of UI message 5 with the
                    // remaining gems as arg1. The seat's gold is copied from the global gold,
                    // which this case does not change.
                    case 3041: {
                        //收到购买金币成功消息
                        UserUpGoldSucc userUpGoldSucc = (UserUpGoldSucc) pkt;
                        int gem = userUpGoldSucc.getRemainGem();
                        int extraGold = userUpGoldSucc.getRechargeGold() + userUpGoldSucc.getExtraGold();
                        GameApplication.getInstance().setGem(gem);
                        activity.getTable().getPlayerManager().findPlayerById(userUpGoldSucc.getUserId()).setGems(gem);
                        activity.getTable().getPlayerManager().findPlayerById(userUpGoldSucc.getUserId()).setGold(GameApplication.getInstance().getGold());
                        activity.getUiHandler().obtainMessage(5, gem, extraGold).sendToTarget();
                        DCCoin.gain("暗牌对决_购买金币", "金币", extraGold, GameApplication.getInstance().getGold());
                        Logger2.info("ApMsg", String.format("---收到购买金币成功消息-->%s", userUpGoldSucc.toString()));
                        break;
                    }
                    // The failure flag is posted as arg1 of UI message 6, with arg2 fixed at -1.
                    case 3042: {
                        //收到购买金币失败消息
                        byte errorCode = ((UserFlagNotify) pkt).getFlag();
                        activity.getUiHandler().obtainMessage(6, errorCode, -1).sendToTarget();
                        Logger2.info("ApMsg", String.format("---收到购买金币失败消息-->errorId=%d", errorCode));
                        break;
                    }
                    // Table switch accepted. Players, card seats and chips are cleared, the player
                    // manager is re-initialised, and open dialogs are dismissed. Completion (3062)
                    // or failure (3063) is reported to the UI separately.
                    case 3061: {
                        //收到换桌成功消息
                        activity.getTable().getPlayerManager().resetAll();
                        activity.getTable().getCardLayer().resetSeats();
                        activity.getTable().getChipBoard().resetAll();
                        activity.getTable().getPlayerManager().resetInit();
                        activity.cancelDialogs();
                        Logger2.info("ApMsg", String.format("---收到换桌成功消息--"));
                        break;
                    }
                    case 3062: {
                        //收到换桌完成消息
                        activity.getUiHandler().obtainMessage(7).sendToTarget();
                        Logger2.info("ApMsg", String.format("---收到换桌完成消息--"));
                        break;
                    }
                    case 3063: {
                        //收到换桌失败消息
                        activity.getUiHandler().obtainMessage(8).sendToTarget();
                        Logger2.info("ApMsg", String.format("---收到换桌失败消息--"));
                        break;
                    }
                    // Both user ids are mapped to local seats. The animation plays only when both
                    // seats are below 4 and differ, so gifts involving users not seated locally,
                    // or sent to oneself, are not animated.
                    case 3071: {
                        //收到玩家赠送消息
                        UserPresentGift userPresentGift = (UserPresentGift) pkt;
                        int srcPlayer = activity.getTable().getPlayerManager().findSeatById(userPresentGift.getSrcUserId());
                        int dstPlayer = activity.getTable().getPlayerManager().findSeatById(userPresentGift.getDstUserId());
                        int giftId = userPresentGift.getGiftId();
                        byte type = userPresentGift.getPresentTag();
                        if ((srcPlayer < 4) && (dstPlayer < 4) && (srcPlayer != dstPlayer)) {
                            activity.getTable().getPlayerManager().getPlayer(srcPlayer).sendAction(dstPlayer, giftId, type);
                        }
                        // The analytics loss is recorded only when the sender maps to seat 0. Its
                        // amount is read from presentThresholds at giftId - 1, so gift id 3 reads
                        // entry 2.
                        if (srcPlayer == 0) {
                            DCCoin.lost("暗牌对决_赠送礼物", "金币", PresentPanel.presentThresholds[giftId - 1], GameApplication.getInstance().getGold());
                        }
                        Logger2.info("ApMsg", String.format("---收到玩家赠送消息-->%s", userPresentGift.toString()));
                        break;
                    }
                    // Prop counts come in a fixed-order array of at least six entries. Entry 0 is
                    // the change-card count and entries 1 to 5 fill the other five counters.
                    // Counts for other users are only logged.
                    case 3090: {
                        //收到获取道具数量消息
                        UserHandDjNums userHandDjNums = (UserHandDjNums) pkt;
                        if (activity.getTable().getPlayerManager().getGameInfo().getUserId() == userHandDjNums.getUserId()) {
                            GameApplication.getInstance().setChangeCardCount(userHandDjNums.getDjNums()[0]);
                            GameApplication.getInstance().setSecondPropCount(userHandDjNums.getDjNums()[1]);
                            GameApplication.getInstance().setThirdPropCount(userHandDjNums.getDjNums()[2]);
                            GameApplication.getInstance().setFourthPropCount(userHandDjNums.getDjNums()[3]);
                            GameApplication.getInstance().setFifthPropCount(userHandDjNums.getDjNums()[4]);
                            GameApplication.getInstance().setSixthPropCount(userHandDjNums.getDjNums()[5]);
                        }
                        Logger2.info("ApMsg", String.format("---收到获取道具数量消息-->%s", userHandDjNums.toString()));
                        break;
                    }
                    // A prop failure is only logged; no state or UI changes.
                    case 3092: {
                        int errorCode = ((UserShortNotify) pkt).getValue();
                        Logger2.info("ApMsg", String.format("---收到道具失败消息-->errorCode=%d", errorCode));
                        break;
                    }
                    // Prop used. pay is the gems spent, taken as the global gems minus the new
                    // total, so it must be computed before setGem overwrites the global value.
                    case 3093: {
                        //收到道具成功消息
                        UserUseDjSucc userUseDjSucc = (UserUseDjSucc) pkt;
                        if (activity.getTable().getPlayerManager().getGameInfo().getUserId() == userUseDjSucc.getUserId()) {
                            int pay = GameApplication.getInstance().getGem() - userUseDjSucc.getGem();
                            // When gems were spent, the buy is recorded as pay * 5 cards for pay
                            // gems. The consumed count is old count + bought - remaining, for
                            // example 1 + 10 - 3 = 8 for pay 2. With no gems spent it is old count
                            // - remaining, for example 4 - 3 = 1.
                            if (pay > 0) {
                                DCItem.buy("DJ_换牌卡", "道具", pay * 5, pay, "宝石", "");
                                DCItem.consume("DJ_换牌卡", "道具", GameApplication.getInstance().getChangeCardCount() + pay * 5 - userUseDjSucc.getRemainChangeCardNums(), "暗牌对决_换牌");
                            } else {
                                DCItem.consume("DJ_换牌卡", "道具", GameApplication.getInstance().getChangeCardCount() - userUseDjSucc.getRemainChangeCardNums(), "暗牌对决_换牌");
                            }
                            GameApplication.getInstance().setGem(userUseDjSucc.getGem());
                            activity.getTable().getPlayerManager().findPlayerById(userUseDjSucc.getUserId()).setGems(userUseDjSucc.getGem());
                            // Only prop id 1 updates the stored change-card count; other prop ids
                            // change just the gems.
                            if (userUseDjSucc.getDjId() == 1) {
                                GameApplication.getInstance().setChangeCardCount(userUseDjSucc.getRemainChangeCardNums());
                            }
                        }
                        int djID = userUseDjSucc.getDjId();
                        Logger2.info("ApMsg", String.format("---收到道具成功消息-->%s", userUseDjSucc.toString()));
                        break;
                    }

                    // A result tag of 0 counts as success, posts UI message 9 and sets the
                    // fans-added flag. Any other tag is only logged.
                    case 3074: {
                        UserAddFansResult userAddFansResult = (UserAddFansResult) pkt;
                        if (userAddFansResult.getResultTag() == 0) {
                            activity.getUiHandler().obtainMessage(9).sendToTarget();
                            GameApplication.getInstance().setFansAdded(true);
                        }
                        Logger2.info("ApMsg", String.format("---收到添加粉丝为好友结果消息-->%s", userAddFansResult.toString()));
                        break;
                    }

                    // Sit-down failure. The reason code is read from the user-id field and posted
                    // as arg1 of UI message 4.
                    case 2001: {
                        int result = ((UserIdNotify) pkt).getUserId();
                        activity.getUiHandler().obtainMessage(4, result, -1).sendToTarget();
                        Logger2.info("ApMsg", String.format("--坐下失败--->%d", result));
                        break;
                    }

                    case 2002: {
                        //收到基本用户消息
                        UserBaseInfo userBaseInfo = (UserBaseInfo) pkt;
                        activity.getTable().getPlayerManager().assignPlayer(userBaseInfo);
                        Logger2.info("ApMsg", String.format("--收到基本用户消息--->%s", userBaseInfo));
                        break;
                    }

                    //彩票
                    case 3101:
                        //开始下注
                        Logger2.info("Lottery", "---- 彩票开始下注");

                        // Every lottery case first checks isInitialized, so lottery packets that
                        // arrive before the lottery manager is ready are dropped without effect.
                        LotteryManager lmanager = activity.getTable().getLotteryManager();
                        if (lmanager.isInitialized()) {
                            LotteryBetStartMsg msg = (LotteryBetStartMsg) pkt;
                            // The packet's phase, entry, user and shown gold are copied across,
                            // and its pool field sets the remaining seconds. reset and setMode(1)
                            // run only after all five values are copied.
                            lmanager.setPendingState(msg.getPhase());
                            lmanager.setMinCoins(msg.getEntryGold());
                            lmanager.setBalance(msg.getUserGold());
                            lmanager.setCoins(msg.getShownGold());
                            lmanager.setRemainSeconds(msg.getPool());

                            lmanager.reset();
                            lmanager.setMode(1);

                            Logger2.info("Lottery", " 进入金币为  " + msg.getEntryGold());
                        }

                        break;

                    //彩票
                    case 3107:
                        //用户彩票数据
                        onLotteryState(pkt);
                        break;

                    case 3102:
                        //彩票开始开奖
                        onLotteryOpen(pkt);
                        break;

                    // Running pool and bet count update the labels only; no UI message is posted.
                    case 3103:
                        //彩票运行数据
                        Logger2.info("Lottery", "---- 彩票运行数据");
                        LotteryManager lmanager2 = activity.getTable().getLotteryManager();
                        if (lmanager2.isInitialized()) {
                            LotteryPoolResponse response = (LotteryPoolResponse) pkt;
                            lmanager2.setPot(response.getPool());
                            lmanager2.setTotalBetText(response.getBetterCount());
                        }

                        break;
                    // Win result goes to showResult with amount, card type, seat and time, then UI
                    // message 21 is posted.
                    case 3104: {
                        //用户中奖
                        Logger2.info("Lottery", "---- 用户中奖");
                        LotteryManager lmanager3 = activity.getTable().getLotteryManager();
                        if (lmanager3.isInitialized()) {
                            BetResultResponse response = (BetResultResponse) pkt;
                            lmanager3.showResult(response.getAmount(), response.getCardType(), response.getSeat(), response.getTime());
                            activity.getUiHandler().sendEmptyMessage(21);
                        }
                        break;
                    }
                    // The bet reply is handled in onBetSuccess; the break sits outside the block
                    // but still ends the case.
                    case 3105: {
                        //用户下注成功
                        onBetSuccess(pkt);
                    }
                    break;

                    // Bet failure. The error text is selected from the packet's card-type field,
                    // then UI message 23 is posted.
                    case 3106: {
                        //用户下注失败
                        Logger2.info("Lottery", "---- 用户下注失败");
                        LotteryManager lmanager4 = activity.getTable().getLotteryManager();
                        if (lmanager4.isInitialized()) {

                            CardTypeResponse response = (CardTypeResponse) pkt;
                            lmanager4.setErrorMessage(response.getCardType());
                            activity.getUiHandler().sendEmptyMessage(23);
                        }
                    }
                    break;
                }
                break;
        }
    }

    /**
     * 发送文字聊天消息
     */
    public final void sendTextChat(String textChat) {
        // Free text goes out as 3020 with the default message tag. The same id comes back from the
        // server and is shown on the sender's seat.
        if (session != null) {
            RoomSysInfo roomSysInfo = new RoomSysInfo();
            roomSysInfo.setUserId(activity.getTable().getPlayerManager().getMyResult().getUserId());
            roomSysInfo.setDeskId(activity.getTable().getPlayerManager().getMyResult().getDeskId());
            roomSysInfo.setChairId(activity.getTable().getPlayerManager().getMyResult().getChairId());

            roomSysInfo.setOwner(session);
            roomSysInfo.setId(3020);
            roomSysInfo.setSayInfo(textChat);
            roomSysInfo.setMsgTagDefault();
            roomSysInfo.send();
            Logger2.info("ApMsg", "---发送文字聊天消息--->" + textChat);
        }
    }

    //彩票
    public final void sendLotteryBet() {
        // A lottery bet carries only user, desk and chair; the reply is 3105 (success) or 3106
        // (failure).
        if (session != null) {
            UserDeskChairRequest request = new UserDeskChairRequest(activity.getTable().getPlayerManager().getMyResult().getUserId(), activity.getTable().getPlayerManager().getMyResult().getDeskId(), activity.getTable().getPlayerManager().getMyResult().getChairId());
            request.setOwner(session);
            request.setId(3100);
            request.send();
            Logger2.info("ApMsg", "---发送彩票下注消息---");
        }
    }

    /**
     * 心跳
     */
    public final void sendHeartbeat() {
        // Pairs with the 3002 case in onNetEvent, where the reply resets the heartbeat monitor.
        if (session != null) {
            UserDeskChairRequest request = new UserDeskChairRequest(activity.getTable().getPlayerManager().getMyResult().getUserId(), activity.getTable().getPlayerManager().getMyResult().getDeskId(), activity.getTable().getPlayerManager().getMyResult().getChairId());
            request.setOwner(session);
            request.setId(3002);
            request.send();
            Logger2.info("ApMsg", "---发送心跳消息---");
        }
    }

    /**
     * 下注
     */
    public final void sendChip(byte chipIndex) {
        // The chip index and the chair id, narrowed to a byte, go in a GameUserBet nested inside a
        // 3001 frame. The bet therefore travels under the same id as the server's game-flow
        // frames.
        if (session != null) {
            GameUserBet xz = new GameUserBet();
            xz.setChipIndex((int) chipIndex);
            xz.setChairId((byte) activity.getTable().getPlayerManager().getMyResult().getChairId());

            GameFrameHead frameHead = new GameFrameHead();
            frameHead.setUserId(activity.getTable().getPlayerManager().getMyResult().getUserId());
            frameHead.setDeskId(activity.getTable().getPlayerManager().getMyResult().getDeskId());
            frameHead.setChairId(activity.getTable().getPlayerManager().getMyResult().getChairId());
            frameHead.setOwner(session);
            frameHead.setXzAction(xz);
            frameHead.setId(3001);
            frameHead.send();
            Logger2.info("ApMsg", "---发送下注消息--->chipIndex->" + chipIndex + "--FrameHead->" + frameHead);
        }
    }

    /**
     * 发送语音聊天消息
     */
    public final void sendVoiceChat(String chat) {
        // Voice data is sent as the caller's string under id 3021. Incoming voice with the same id
        // is routed to the seat view.
        if (session != null) {
            UserVoiceChat userVoiceChat = new UserVoiceChat();
            userVoiceChat.setUserId(activity.getTable().getPlayerManager().getMyResult().getUserId());
            userVoiceChat.setDeskId(activity.getTable().getPlayerManager().getMyResult().getDeskId());
            userVoiceChat.setChairId(activity.getTable().getPlayerManager().getMyResult().getChairId());

            userVoiceChat.setOwner(session);
            userVoiceChat.setVoiceData(chat);
            userVoiceChat.setId(3021);
            userVoiceChat.send();
            Logger2.info("ApMsg", "---发送语音消息--->" + chat);
        }
    }

    /**
     * 购买金币
     */
    public final void sendBuyCoin(int type) {
        // The buy type and the sid go out together under 3040; the result arrives as 3041 or 3042.
        if (session != null) {
            UserSeatText userSeatText = new UserSeatText();
            userSeatText.setUserId(activity.getTable().getPlayerManager().getMyResult().getUserId());
            userSeatText.setDeskId(activity.getTable().getPlayerManager().getMyResult().getDeskId());
            userSeatText.setChairId(activity.getTable().getPlayerManager().getMyResult().getChairId());

            userSeatText.setOwner(session);
            userSeatText.setType(type);
            userSeatText.setText(GameApplication.getInstance().getSid());
            userSeatText.setId(3040);
            userSeatText.send();
            Logger2.info("ApMsg", "---发送购买金币消息--->" + type);
        }
    }

    /**
     * 准备
     */
    public final void sendReady() {
        // Uses the same three-id request as heartbeat and leave, told apart only by id 3003.
        if (session != null) {
            UserDeskChairRequest request = new UserDeskChairRequest(activity.getTable().getPlayerManager().getMyResult().getUserId(), activity.getTable().getPlayerManager().getMyResult().getDeskId(), activity.getTable().getPlayerManager().getMyResult().getChairId());
            request.setOwner(session);
            request.setId(3003);
            request.send();
            Logger2.info("ApMsg", "---发送准备消息---");
        }
    }

    /**
     * 添加粉丝为好友
     */
    public final void sendAddFan(int userId) {
        // The first three fields identify this player and the fourth is the target user. The
        // result comes back as 3074.
        if (session != null) {
            IntQuadRequest request = new IntQuadRequest();
            request.setFirst(activity.getTable().getPlayerManager().getMyResult().getUserId());
            request.setSecond(activity.getTable().getPlayerManager().getMyResult().getDeskId());
            request.setThird(activity.getTable().getPlayerManager().getMyResult().getChairId());
            request.setFourth(userId);

            request.setOwner(session);
            request.setId(3073);
            request.send();
            Logger2.info("ApMsg", "---发送添加粉丝为好友消息---");
        }
    }

    /**
     * 离开
     */
    public final void sendLeave() {
        // Alone among the senders, this checks getMyResult for null, so it can be called before
        // this player's seat is known without throwing. The confirmation arrives as 2006.
        if (session != null && activity.getTable().getPlayerManager().getMyResult() != null) {
            UserDeskChairRequest request = new UserDeskChairRequest(activity.getTable().getPlayerManager().getMyResult().getUserId(), activity.getTable().getPlayerManager().getMyResult().getDeskId(), activity.getTable().getPlayerManager().getMyResult().getChairId());
            request.setOwner(session);
            request.setId(3006);
            request.send();
            Logger2.info("ApMsg", "---发送离开消息---");
        }
    }

    /**
     * 换桌
     */
    public final void sendSwitchTable() {
        // The server answers with 3061, then 3062 on completion or 3063 on failure.
        if (session != null) {
            UserDeskChairRequest request = new UserDeskChairRequest(activity.getTable().getPlayerManager().getMyResult().getUserId(), activity.getTable().getPlayerManager().getMyResult().getDeskId(), activity.getTable().getPlayerManager().getMyResult().getChairId());
            request.setOwner(session);
            request.setId(3060);
            request.send();
            Logger2.info("ApMsg", "---发送换桌消息---");
        }
    }

    /**
     * 使用喇叭
     */
    public final void sendHorn() {
        // The analytics loss for the horn price is recorded as soon as the request is sent,
        // without waiting for any reply.
        if (session != null) {
            UserDeskChairRequest request = new UserDeskChairRequest(activity.getTable().getPlayerManager().getMyResult().getUserId(), activity.getTable().getPlayerManager().getMyResult().getDeskId(), activity.getTable().getPlayerManager().getMyResult().getChairId());
            request.setOwner(session);
            request.setId(3080);
            request.send();
            DCCoin.lost("暗牌对决_发送大喇叭", "金币", GameApplication.getInstance().getHornPrice(), GameApplication.getInstance().getGold());
            Logger2.info("ApMsg", "---发送大喇叭消息---");
        }
    }

    /**
     * The balance is read from the reply's getSeat field, and the three card ids become bitmaps.
     * The bet count goes up by one. With balance 15000 and minimum 20000, the add button is
     * disabled. A fixed 20000 loss is recorded and UI message 22 is posted.
     */
    private void onBetSuccess(Packet pkt) {
        Logger2.info("Lottery", "---- 用户下注成功");
        LotteryManager lmanager2 = activity.getTable().getLotteryManager();
        if (lmanager2.isInitialized()) {
            PlayerCardsResponse response = (PlayerCardsResponse) pkt;
            lmanager2.setBalance(response.getSeat());
            for (int i = 0; i < 3; i++) {
                lmanager2.setMyCardBitmap(i, activity.getCardBitmapAlt(response.getCard(i)));
                Logger2.info("Lottery", "---- 牌" + i + ", " + response.getCard(i));
            }
            lmanager2.setBetCount(lmanager2.getBetCount() + 1);
            lmanager2.setBetType(response.getCardType());
            if (response.getSeat() < lmanager2.getMinCoins()) {
                lmanager2.setAddButtonEnabled(false);
            }
            Logger2.info("Lottery", "---- 牌型：" + response.getCardType());
            DCCoin.lost("暗牌对决_彩票_下注", "金币", 20000L, GameApplication.getInstance().getGold());
            activity.getUiHandler().sendEmptyMessage(22);
        }
    }

    /**
     * The open time becomes the pending state, and the three drawn cards become result bitmaps.
     * The type, prize pool, bet count and multiplier text are set from getCardType, getPrize,
     * getBetCount and getWinCount. UI message 24 is posted only after all fields are set.
     */
    private void onLotteryOpen(Packet pkt) {
        Logger2.info("Lottery", "---- 彩票开始开奖");
        LotteryManager lmanager = activity.getTable().getLotteryManager();
        if (lmanager.isInitialized()) {
            LotteryResultResponse response = (LotteryResultResponse) pkt;
            lmanager.setPendingState(response.getOpenTime());

            for (int i = 0; i < 3; i++) {
                lmanager.setResultBitmap(i, activity.getCardBitmapAlt(response.getCard(i)));
                Logger2.info("Lottery", "---- 牌" + i + ", " + response.getCard(i));
            }

            lmanager.setResultType(response.getCardType());
            lmanager.setPot(response.getPrize());
            lmanager.setTotalBetText(response.getBetCount());
            lmanager.setMultiplierText(response.getWinCount());

            activity.getUiHandler().sendEmptyMessage(24);
        }
    }

    /**
     * Restores the whole lottery view from one snapshot: pending state, pot, bet count, both card
     * rows, timer, own bet count, both card types and limits. No UI message is posted.
     */
    private void onLotteryState(Packet pkt) {
        Logger2.info("Lottery", "---- 用户彩票数据");
        LotteryManager lmanager2 = activity.getTable().getLotteryManager();
        if (lmanager2.isInitialized()) {
            LotteryDetailResponse response = (LotteryDetailResponse) pkt;
            lmanager2.setPendingState(response.getBlindBet());
            lmanager2.setPot(response.getPool());
            lmanager2.setTotalBetText(response.getBetCount());

            // For each of the three slots, the slot type and the player's card bitmap both come
            // from the same getMyCard value.
            for (int i = 0; i < 3; i++) {
                lmanager2.setResultBitmap(i, activity.getCardBitmapAlt(response.getCard(i)));
                lmanager2.setSlotType(i, response.getMyCard(i));
                lmanager2.setMyCardBitmap(i, activity.getCardBitmapAlt(response.getMyCard(i)));
            }

            lmanager2.setRemainSeconds(response.getId2());
            lmanager2.setBetCount(response.getMyBetCount());

            lmanager2.setResultType(response.getCardType());
            lmanager2.setBetType(response.getMyCardType());

            // The minimum coins come from getMaxBet and the coins from getTrapBet; both feed the
            // same fields that 3101 sets.
            lmanager2.setMinCoins(response.getMaxBet());
            lmanager2.setCoins(response.getTrapBet());

            // The mode is set last, from the status byte widened to int. In 3101 the mode is
            // always set to 1 instead.
            lmanager2.setMode((int) response.getStatus());
            Logger2.info("Lottery", "---- 彩票状态:" + response.getStatus());
        }
    }
}
