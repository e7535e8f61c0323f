/*
 * Builds every child layer of a WrcController on a background thread by assigning straight into
 * the controller's package-private fields, then marks logic ready and creates the network client.
 * WrcController starts it from setState(STATE_LOADING), and its draw shows loading-state layers
 * only once logicReady is true. Each layer receives owner.activity, so the activity must be set on
 * the controller before the thread starts.
 */
package com.evteza.GoldenFlower.wanren;

import com.evteza.GoldenFlower.c.Logger2;

/**
 * Background thread task to initialize all wrc game logic layers.
 */
final class InitTask implements Runnable {

    final WrcController owner;

    InitTask(WrcController owner_) {
        this.owner = owner_;
    }

    @Override
    public final void run() {
        try {
            Logger2.info("WrSlot", "-----------wrc logic init start");

            // The order matters: PlayerSeat constructors may call getGameData(), so textTrimmer is
            // created first.
            owner.textTrimmer = new TextTrimmer();
            // Layers are constructed in this fixed sequence, so a constructor that calls back into
            // the controller can only use fields assigned on earlier lines.
            owner.dealLayer = new CardTable(owner.activity);
            owner.chipSelector = new ChipSelector(owner.activity);
            owner.betLimits = new BetLimits(owner.activity);
            owner.betAreas = new BetAreaGroup(owner.activity);
            owner.potLayer = new ChipPool(owner.activity);
            owner.statusBar = new WrcScene(owner.activity);
            owner.headImageLoader = new HeadImageLoader(owner.activity);
            owner.giftAnimation = new GiftAnimation2(owner.activity);
            owner.cardDealer = new CardDealer(owner.activity);
            owner.tipLayer = new CoinRewardAnimation(owner.activity);
            owner.backgroundLayer = new SeatBadge(owner.activity);
            owner.countdownLayer = new ReplayGlow(owner.activity);
            owner.buttonLayer = new InviteGlow(owner.activity);
            owner.menuLayer = new ChatBubble(owner.activity);
            owner.actionLayer = new ResultTip(owner.activity);
            owner.resultLayer = new RedPacketTip(owner.activity);
            owner.numberRenderer = new NumberRenderer(owner.activity);
            owner.seatOverlay = new WrcScreen(owner.activity);
            owner.countdownView = new CountdownView(owner.activity);
            owner.cardPanel = new CardPanel(owner.activity);
            owner.tickScheduler = new TickScheduler(owner.activity);
            owner.wrcTimer = new WrcTimer(owner.activity);
            owner.userInfoPanel = new UserInfoPanel(owner.activity);
            owner.emoteLayer = new GiftPanel(owner.activity);
            owner.restController = new RestController(owner.activity);
            owner.handLayer = new SettingsView(owner.activity);
            owner.bettingLayer = new TrendPanel(owner.activity);
            owner.scoreLayer = new WrcResultPanel(owner.activity);
            owner.roomData = new RoomDataManager(owner.activity);
            owner.inviteHandler = new InviteHandler(owner.activity);
            owner.playerStatus = new PlayerStatus(owner.activity);

            // logicReady is volatile, so a thread that reads true also sees every field assigned
            // above; serverLink is assigned after it, so getServerLink can still return null just
            // after the flag flips.
            owner.logicReady = true;
            owner.serverLink = new com.evteza.GoldenFlower.wrc.net.WrcNetClient(owner.activity);

            Logger2.info("WrSlot", "-------------wrc logic init finish");
        } catch (Exception e) {
            Logger2.info("WrSlot", "wrc init error");
            owner.activity.finishWrc(3);
        }
    }
}
