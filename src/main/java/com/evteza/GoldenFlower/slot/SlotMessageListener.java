/*
 * Handles every server reply the slot screen registers for, choosing a branch by the message's
 * type string. Most branches parse the JSON body into a response object and copy the results into
 * the owning handler's fields and the activity's panels. Coin changes are reported through DCCoin,
 * and then an empty message is posted to the activity's handler. A code of 0 means success. Pairs
 * of message numbers separate success from failure: init 1/2, start 3/4, change 5/6, end 7/8,
 * grade 17/18. Gold purchase posts 9 and recharge posts 10. Fields are always written before the
 * message is posted, so the code reacting to it sees the new values.
 */
package com.evteza.GoldenFlower.slot;

import com.dataeye.DCCoin;
import com.evteza.GoldenFlower.GoldenFUtils;
import com.evteza.GoldenFlower.com.GameApplication;
import com.evteza.GoldenFlower.c.Logger2;
import com.evteza.b.ReceiveListener;
import com.evteza.d.JsonMessage;
import com.evteza.d.Message2;
import com.evteza.d.b.BetResponse;
import com.evteza.d.b.DrawPokerResponse;
import com.evteza.d.b.GradeResponse;
import com.evteza.d.b.SlotsResponse;
import com.evteza.d.b.WagerInfoResponse;
import com.evteza.d.b.models.BalanceResponse;

import org.json.JSONException;

final class SlotMessageListener implements ReceiveListener {
    /**
     * The handler whose fields this listener writes.
     */
    final SlotMessageHandler2 owner;

    SlotMessageListener(SlotMessageHandler2 handler) {
        this.owner = handler;
    }

    @Override
    public final void onReceived(Message2 message) {
        Logger2.info("SlotMsg", "--- 收到消息 ！！！");
        // Drops the message when the activity is gone or finished, or when it is not a
        // JsonMessage.
        if (this.owner.activity != null && !this.owner.activity.finished && (message instanceof JsonMessage)) {
            JsonMessage jsonMsg = (JsonMessage) message;
            GoldenFUtils.DebugLog(String.format("收到信息！type: %s", new Object[]{jsonMsg.getType()}));
            // Level, grade tip, free mode, tips and alert are copied whatever the code is. Only
            // initialized, the max bet and the posted message depend on success.
            if (jsonMsg.getType().equals("SlotsInitRsp")) {
                Logger2.info("SlotMsg", "--- 收到初始化消息 ！！！");
                WagerInfoResponse rsp = new WagerInfoResponse();
                rsp.parse(jsonMsg.getJson());
                this.owner.level = rsp.getLevel();
                this.owner.gradeInfo = rsp.getGradeTip();
                this.owner.bonusFlag = rsp.isFreeMode();
                this.owner.extraText = rsp.getTips();
                this.owner.extraText2 = rsp.getAlert();
                if (rsp.getCode() == 0) {
                    this.owner.initialized = true;
                    this.owner.activity.getSlotController().getInfoPanel().setMaxBet(rsp.getMaxWager());
                    this.owner.activity.getMessageHandler().sendEmptyMessage(1);
                    Logger2.info("SlotMsg", "--- 最高注为  " + rsp.getMaxWager());
                } else {
                    this.owner.initialized = false;
                    this.owner.errorMsg = rsp.getErrorMessage();
                    this.owner.activity.getMessageHandler().sendEmptyMessage(2);
                    Logger2.info("SlotMsg", "--- 初始化失败 ： " + this.owner.errorMsg);
                }
            } else if (jsonMsg.getType().equals("SlotsStartRsp")) {
                Logger2.info("SlotMsg", "--- 收到开始消息 ！！！");
                SlotsResponse rsp = new SlotsResponse();
                rsp.parse(jsonMsg.getJson());
                if (rsp.getCode() == 0) {
                    // Exactly three cards are read, positions 0 to 2, and each goes to the table
                    // panel before being logged.
                    for (int i = 0; i < 3; i++) {
                        this.owner.activity.getSlotController().getTablePanel().setValue(i, rsp.getPoker(i));
                        // The builder, suit and point work below only build a log line.
                        StringBuilder stringBuilder = new StringBuilder("牌： ");
                        Byte poker = rsp.getPoker(i);
                        String suit = this.owner.suitName(poker.byteValue());
                        // low nibble holds the card point
                        byte point = (byte) (poker.byteValue() & 0xf);
                        String pointName;
                        // Example: card byte 0x3C has point 12, printed as "Q". Points 2 to 9, and
                        // values such as 0, 14 or 15, are printed as plain numbers.
                        switch (point) {
                            case 1:
                                pointName = "A";
                                break;
                            case 10:
                                pointName = "10";
                                break;
                            case 11:
                                pointName = "J";
                                break;
                            case 12:
                                pointName = "Q";
                                break;
                            case 13:
                                pointName = "K";
                                break;
                            default:
                                pointName = "" + (int) point;
                                break;
                        }
                        Logger2.info("SlotMsg", stringBuilder.append(suit + pointName).toString());
                    }
                    // The cost is the application's gold before this reply minus the reply's gold,
                    // e.g. 1000 and 900 give 100. It has to be read before setRoomCount below is
                    // called.
                    DCCoin.lost("老虎机_开始", "金币", GameApplication.getInstance().getGold() - rsp.getGold(), rsp.getGold());
                    // The luck value goes to the panel as a level, and is also logged as a suit by
                    // casting it to a byte for suitName.
                    this.owner.activity.getSlotController().getInfoPanel().setLevel(rsp.getLuckPoker());
                    this.owner.cardType = rsp.getPokerType();
                    this.owner.activity.getSlotController().getInfoPanel().setGold(rsp.getGold());
                    this.owner.activity.getSlotController().getInfoPanel().setCoins(rsp.getGold());
                    // Saved so the following endRound or changeCard can name this round.
                    this.owner.roundId = rsp.getSlid();
                    GameApplication.getInstance().setRoomCount(rsp.getGold());
                    this.owner.activity.getMessageHandler().sendEmptyMessage(3);
                    Logger2.info("SlotMsg", "--- 幸运花色:  " + this.owner.suitName((byte) rsp.getLuckPoker()) + ", 牌型:" + this.owner.cardType);
                } else {
                    this.owner.errorMsg = rsp.getErrorMessage();
                    this.owner.activity.getMessageHandler().sendEmptyMessage(4);
                }
            } else if (jsonMsg.getType().equals("SlotsChangeRsp")) {
                Logger2.info("SlotMsg", "--- 收到换牌消息 ！！！");
                DrawPokerResponse rsp = new DrawPokerResponse();
                rsp.parse(jsonMsg.getJson());
                if (rsp.getCode() == 0) {
                    this.owner.changeIndex = rsp.getIndex();
                    this.owner.activity.getSlotController().getTablePanel().setValue(this.owner.changeIndex, rsp.getNewPoker());
                    // Math.abs keeps the reported cost positive whichever way the gold moved. Like
                    // the start branch, it is read before setRoomCount.
                    DCCoin.lost("老虎机_换牌", "金币", Math.abs(GameApplication.getInstance().getGold() - rsp.getGold()), rsp.getGold());
                    this.owner.cardType = rsp.getPokerType();
                    this.owner.activity.getSlotController().getInfoPanel().setGold(rsp.getGold());
                    this.owner.activity.getSlotController().getInfoPanel().setCoins(rsp.getGold());
                    // One change chance is used up for each successful change reply.
                    this.owner.activity.getSlotController().getInfoPanel().decrementChances();
                    GameApplication.getInstance().setRoomCount(rsp.getGold());
                    this.owner.activity.getMessageHandler().sendEmptyMessage(5);
                    Logger2.info("SlotMsg", "--- 换牌信息：换牌下标：" + this.owner.changeIndex + ", 牌型:" + this.owner.cardType);
                } else {
                    this.owner.errorMsg = rsp.getErrorMessage();
                    this.owner.activity.getMessageHandler().sendEmptyMessage(6);
                }
            } else if (jsonMsg.getType().equals("SlotsEndRsp")) {
                Logger2.info("SlotMsg", "--- 收到结束消息 ！！！");
                BetResponse rsp = new BetResponse();
                rsp.parse(jsonMsg.getJson());
                GoldenFUtils.DebugLog("SlotEnd: " + jsonMsg.getJson());
                if (rsp.getCode() == 0) {
                    // The sign of winCoins picks the report: positive is a gain, negative a loss
                    // of its absolute value, and zero reports nothing.
                    this.owner.winCoins = rsp.getWinGold();
                    if (this.owner.winCoins > 0) {
                        DCCoin.gain("老虎机_结算", "金币", this.owner.winCoins, rsp.getGold());
                    } else if (this.owner.winCoins < 0) {
                        DCCoin.lost("老虎机_结算", "金币", Math.abs(this.owner.winCoins), rsp.getGold());
                    }
                    this.owner.activity.getSlotController().getInfoPanel().setGold(rsp.getGold());
                    this.owner.activity.getSlotController().getInfoPanel().setCoins(rsp.getGold());
                    GameApplication.getInstance().setRoomCount(rsp.getGold());
                    // Free mode, tips and alert are refreshed here, just as in the init reply, so
                    // hasNotice reflects the latest reply.
                    this.owner.bonusFlag = rsp.isFreeMode();
                    this.owner.extraText = rsp.getTips();
                    this.owner.extraText2 = rsp.getAlert();
                    this.owner.activity.getMessageHandler().sendEmptyMessage(7);
                    Logger2.info("SlotMsg", "--- 结束信息：赢取金币：" + this.owner.winCoins);
                } else {
                    this.owner.errorMsg = rsp.getErrorMessage();
                    this.owner.activity.getMessageHandler().sendEmptyMessage(8);
                }
            } else if (jsonMsg.getType().equals("GemGoldExchangeRsp")) {
                Logger2.info("SlotMsg", "--- 收到购买金币成功消息 ！！！");
                BalanceResponse response = new BalanceResponse(jsonMsg.getJson());
                // The panel's coin count, which the start button checks against the wager, follows the
                // gold; the gems are kept by the application (setFee).
                // The gain is read against the old gold before setRoomCount replaces it.
                DCCoin.gain("老虎机_快速购买", "金币", Math.abs(response.getGold() - GameApplication.getInstance().getGold()), response.getGold());
                GameApplication.getInstance().setRoomCount(response.getGold());
                GameApplication.getInstance().setFee(response.getGem());
                this.owner.activity.getSlotController().getInfoPanel().setGold(response.getGold());
                // The coin count is read back from the application after setRoomCount, while
                // setGold takes the reply's value directly.
                this.owner.activity.getSlotController().getInfoPanel().setCoins(GameApplication.getInstance().getGold());
                this.owner.activity.getMessageHandler().sendEmptyMessage(9);
            } else if (jsonMsg.getType().equals("UpdateSolvaRioGoldRsp")) {
                Logger2.info("SlotMsg", "--- 收到充值成功消息 ！！！");
                // Only the gem count is taken from this reply. Room count and gold are left as
                // they were, and coins are reset to the application's current gold.
                BalanceResponse response = new BalanceResponse(jsonMsg.getJson());
                GameApplication.getInstance().setFee(response.getGem());
                this.owner.activity.getSlotController().getInfoPanel().setCoins(GameApplication.getInstance().getGold());
                this.owner.activity.getMessageHandler().sendEmptyMessage(10);
            } else if (jsonMsg.getType().equals("SendSpeakerMessageRsp")) {
                Logger2.info("SlotMsg", "--- 收到大喇叭发送成功 ！！！");
                try {
                    // A non-zero succ is ignored with no message posted. A malformed body is only
                    // printed.
                    if (jsonMsg.getJson().getInt("succ") == 0) {
                        int gold = jsonMsg.getJson().getInt("gold");
                        // The reported cost is the application's speaker price, not a difference
                        // of gold values.
                        DCCoin.lost("老虎机_发送大喇叭", "金币", GameApplication.getInstance().getSpeakerCost(), gold);
                        GameApplication.getInstance().setRoomCount(gold);
                        this.owner.activity.getSlotController().getInfoPanel().setGold(gold);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (jsonMsg.getType().equals("SlotsGradeRsp")) {
                Logger2.info("SlotMsg", "--- 收到购买额度信息！！！ ");
                GradeResponse response = new GradeResponse();
                // The body is parsed into the response, but success is judged by reading the raw
                // "succ" field again.
                response.parse(jsonMsg.getJson());
                try {
                    int succ = jsonMsg.getJson().getInt("succ");
                    GoldenFUtils.DebugLog(String.format("AddGradeRsp: %s", new Object[]{jsonMsg.getJson().toString()}));
                    // Loading is hidden before branching, so it ends on both success and failure.
                    // It is not hidden if reading succ throws.
                    this.owner.activity.hideLoading();
                    if (succ == 0) {
                        this.owner.activity.getSlotController().getInfoPanel().setMaxBet(response.getMaxWager());
                        this.owner.gradeInfo = response.getGradeTip();
                        // On success the reply's message text is kept as gradeText; on failure the
                        // same text goes to errorMsg.
                        this.owner.gradeText = response.getErrorMessage();
                        this.owner.level = response.getLevel();
                        this.owner.activity.getSlotController().getInfoPanel().setCoins(GameApplication.getInstance().getGold());
                        GameApplication.getInstance().setFee(response.getGem());
                        this.owner.activity.getMessageHandler().sendEmptyMessage(17);
                    } else {
                        this.owner.errorMsg = response.getErrorMessage();
                        this.owner.activity.getMessageHandler().sendEmptyMessage(18);
                    }
                } catch (JSONException e2) {
                    e2.printStackTrace();
                }
            } else if (jsonMsg.getType().equals("AuthFailRsp")) {
                Logger2.info("SlotMsg", "--- 收到失败消息 ！！！");
            }
        }
    }
}
