/*
 * Owns the table's state machine and all its child layers, and drives them through three entry
 * points: update advances the layers active in the current state, draw paints them back to front,
 * and onTouch offers each touch to the topmost layers first. setState runs entry actions for a
 * state and only then stores it. The constructor enters STATE_LOADING, which starts InitTask on a
 * new thread to build every layer, so most fields stay null until logicReady is true. The long
 * tail of getters gives other classes several names for the same instances.
 */
package com.evteza.GoldenFlower.wanren;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * Master controller / game scene for the wrc table.
 */
public final class WrcController {

    /**
     * Passed by InitTask to every layer constructor and used by setState's loading action.
     */
    WrcActivity activity;                // parent activity
    /**
     * Read by draw, update, onTouch and getState; assigned at the end of setState, after that
     * state's entry actions.
     */
    private volatile WrcState state;     // current game state
    /**
     * Set by InitTask once every layer but serverLink exists; draw checks it only in
     * STATE_LOADING.
     */
    volatile boolean logicReady = false; // logic layers initialized flag

    // ---- All child layers ----
    TextTrimmer textTrimmer;
    /**
     * Assigned by InitTask after logicReady, so it can be null briefly after the flag is true.
     */
    com.evteza.GoldenFlower.wrc.net.WrcNetClient serverLink;
    /**
     * Field names often differ from their types, e.g. dealLayer is a CardTable and statusBar a
     * WrcScene; go by the type when tracing calls.
     */
    CardTable dealLayer;
    ChipSelector chipSelector;
    BetLimits betLimits;
    BetAreaGroup betAreas;
    ChipPool potLayer;
    WrcScene statusBar;
    HeadImageLoader headImageLoader;
    GiftAnimation2 giftAnimation;
    CardDealer cardDealer;
    CoinRewardAnimation tipLayer;
    SeatBadge backgroundLayer;
    ReplayGlow countdownLayer;
    InviteGlow buttonLayer;
    ChatBubble menuLayer;
    ResultTip actionLayer;
    RedPacketTip resultLayer;
    NumberRenderer numberRenderer;
    WrcScreen seatOverlay;
    TickScheduler tickScheduler;
    WrcTimer wrcTimer;
    UserInfoPanel userInfoPanel;
    GiftPanel emoteLayer;
    RestController restController;
    SettingsView handLayer;
    TrendPanel bettingLayer;
    WrcResultPanel scoreLayer;
    RoomDataManager roomData;
    InviteHandler inviteHandler;
    PlayerStatus playerStatus;
    CardPanel cardPanel;
    CountdownView countdownView;

    // =====================================================================
    // Constructor
    // =====================================================================
    public WrcController(WrcActivity activity) {
        // activity is set first because the STATE_LOADING entry action calls activity.showLoading
        // and InitTask reads it.
        this.activity = activity;
        setState(WrcState.STATE_LOADING);
    }

    // =====================================================================
    // Simple getters
    // =====================================================================

    public final RedPacketTip getCountdownLayer() { return resultLayer; }
    public final SettingsView getHandLayer() { return handLayer; }
    public final TrendPanel getBettingLayer() { return bettingLayer; }
    public final WrcResultPanel getScoreLayer() { return scoreLayer; }
    /**
     * The RoomDataManager behind this getter supplies the isIdle and isFlagD checks that
     * PlayerStatus uses.
     */
    public final RoomDataManager getPopupLayer() { return roomData; }
    public final InviteHandler getTableLayer() { return inviteHandler; }
    /**
     * PlayerSeat trims every nickname through this TextTrimmer, which InitTask therefore builds
     * first.
     */
    public final TextTrimmer getGameData() { return textTrimmer; }
    public final PlayerStatus getPlayerStatus() { return playerStatus; }
    public final CardPanel getChipPanel() { return cardPanel; }

    // =====================================================================
    // Reset helpers
    // =====================================================================

    public final void resetLayers() {
        // Hides the five panels onTouch tries first plus the result panel; there are no null
        // checks, so it needs the layers built.
        scoreLayer.hide();
        cardPanel.hide();
        handLayer.hide();
        bettingLayer.hide();
        emoteLayer.hide();
        userInfoPanel.hide();
    }

    public final void resetOverlays() {
        // Stops or resets the animated overlays; like resetLayers it needs InitTask to have
        // finished.
        backgroundLayer.stop();
        giftAnimation.stop();
        cardDealer.reset();
        tipLayer.finish();
        countdownLayer.stop();
        buttonLayer.stop();
        menuLayer.reset();
        actionLayer.stop();
        resultLayer.reset();
    }

    // =====================================================================
    // Release all resources
    // =====================================================================

    public final void release() {
        // Null checks let this run before init completes and make a second call skip these three
        // layers; EmojiManager's singleton is released every time.
        if (statusBar != null) {
            statusBar.recycle();
            statusBar = null;
        }
        if (betAreas != null) {
            betAreas.clearAll();
            betAreas = null;
        }
        if (roomData != null) {
            roomData.reset();
            roomData = null;
        }
        EmojiManager.getInstance().release();
    }

    // =====================================================================
    // Draw routine - switch on state, draw visible layers
    // =====================================================================

    public final void draw(Canvas canvas, Paint paint) {
        // Each case paints seatOverlay first and later layers over it, so call order sets
        // stacking.
        switch (state) {
            case STATE_LOADING:
                // Layers may still be unbuilt while InitTask runs, so loading draws nothing until
                // logicReady.
                if (logicReady) {
                    seatOverlay.draw(canvas, paint);
                    statusBar.draw(canvas, paint);
                }
                break;

            case STATE_WAITING:
                seatOverlay.draw(canvas, paint);
                countdownLayer.draw(canvas, paint);
                countdownView.draw(canvas, paint);
                statusBar.draw(canvas, paint);
                break;

            case STATE_ZHJA_SIT:
                seatOverlay.draw(canvas, paint);
                statusBar.draw(canvas, paint);
                tipLayer.draw(canvas, paint);
                break;

            case STATE_DEAL:
                seatOverlay.draw(canvas, paint);
                statusBar.draw(canvas, paint);
                dealLayer.drawSeats(canvas, paint);
                cardDealer.draw(canvas, paint);
                break;

            // STATE_ADD, STATE_OPEN and STATE_END share a base stack of seat overlay, countdown,
            // status bar, bet areas and seats, each adding its own top layer.
            case STATE_ADD:
                seatOverlay.draw(canvas, paint);
                countdownView.draw(canvas, paint);
                statusBar.draw(canvas, paint);
                betAreas.draw(canvas, paint);
                dealLayer.drawSeats(canvas, paint);
                // Once PlayerStatus.isFinished holds (state 4 or above), chip selector and pot are
                // hidden, and onTouch stops routing bets to them too.
                if (!playerStatus.isFinished()) {
                    chipSelector.draw(canvas, paint);
                    potLayer.draw(canvas, paint);
                }
                break;

            case STATE_OPEN:
                seatOverlay.draw(canvas, paint);
                countdownView.draw(canvas, paint);
                statusBar.draw(canvas, paint);
                betAreas.draw(canvas, paint);
                dealLayer.drawSeats(canvas, paint);
                actionLayer.draw(canvas, paint);
                break;

            case STATE_END:
                seatOverlay.draw(canvas, paint);
                countdownView.draw(canvas, paint);
                statusBar.draw(canvas, paint);
                betAreas.draw(canvas, paint);
                dealLayer.drawSeats(canvas, paint);
                scoreLayer.draw(canvas, paint);
                break;

            default:
                break;
        }

        // Always draw UI overlays (except during LOADING)
        if (state != WrcState.STATE_LOADING) {
            // These overlays draw after the state layers so they sit on top; cardPanel is painted
            // last and is the first panel onTouch asks.
            menuLayer.draw(canvas, paint);
            buttonLayer.draw(canvas, paint);
            backgroundLayer.draw(canvas, paint);
            giftAnimation.draw(canvas, paint);
            userInfoPanel.draw(canvas, paint);
            emoteLayer.draw(canvas, paint);
            resultLayer.draw(canvas, paint);
            bettingLayer.draw(canvas, paint);
            handLayer.draw(canvas, paint);
            cardPanel.draw(canvas, paint);
        }
    }

    // =====================================================================
    // Game state setter/dispatcher
    // =====================================================================

    public final void setState(WrcState newState) {
        // Entry actions only; no exit actions run for the old state, and setting the same state
        // again reruns its actions.
        switch (newState) {
            case STATE_LOADING:
                activity.showLoading();
                // Nothing waits for this thread; logicReady tells draw when the layers exist, and
                // a failure ends the activity instead.
                new Thread(new InitTask(this), "WrSlot logic int Thread!!").start();
                break;

            case STATE_WAITING:
                // Clears the previous round: result panel hidden, action tip stopped, bet areas
                // and seats back to state 0, then countdownLayer starts.
                scoreLayer.hide();
                actionLayer.stop();
                betAreas.setState(0);
                dealLayer.setSeatState(0);
                countdownLayer.start();
                break;

            case STATE_ZHJA_SIT:
                userInfoPanel.hide();
                emoteLayer.hide();
                tipLayer.start();
                break;

            case STATE_DEAL:
                // No direct move to STATE_ADD here; the RoundStartCallback given to the dealer
                // calls setState(STATE_ADD) with countdownView's remaining time when executed.
                cardDealer.start(new RoundStartCallback(this));
                break;

            case STATE_ADD:
                // The pot is emptied before seats and bet areas switch to state 1 for betting.
                potLayer.reset();
                dealLayer.setSeatState(1);
                betAreas.setState(1);
                break;

            case STATE_OPEN:
                betAreas.setState(2);
                dealLayer.startDeal();
                break;

            case STATE_END:
                // Layer state numbers differ per layer: bet areas get 3 and seats 4, with the
                // score layer settling between them.
                betAreas.setState(3);
                scoreLayer.settle();
                dealLayer.setSeatState(4);
                break;
        }

        // Stored last, so during the entry actions getState still returns the previous state.
        state = newState;
    }

    // =====================================================================
    // Touch handler - delegate to child layers, skip during LOADING
    // =====================================================================

    public final boolean onTouch(int x, int y, boolean isDown) {
        // Touches are refused while loading because the layers may not exist yet.
        if (state == WrcState.STATE_LOADING) {
            return false;
        }

        // Layers that can be shown over any state
        if (cardPanel.handleTouch(x, y, isDown)) return true;
        // Each check returns on the first true, so order sets priority; these panels are tried
        // roughly in reverse of their draw order.
        if (handLayer.handleTouch(x, y, isDown)) return true;
        if (bettingLayer.onTouch(x, y, isDown)) return true;
        if (emoteLayer.onTouch(x, y, isDown)) return true;
        if (userInfoPanel.onTouch(x, y, isDown)) return true;

        // State-specific handling
        switch (state) {
            case STATE_END:
                // The result panel takes touches only in STATE_END.
                if (scoreLayer.onTouch(x, y, isDown)) return true;
                break;

            case STATE_ADD:
                // Bets are only routed while the player is not finished, matching draw hiding the
                // selector and pot.
                if (!playerStatus.isFinished()) {
                    if (betAreas.onTouch(x, y, isDown)) return true;
                    if (chipSelector.onTouch(x, y, isDown)) return true;
                }
                break;

            default:
                break;
        }

        // Generic fallback handling
        if (statusBar.onTouch(x, y, isDown)) return true;
        // statusBar and seatOverlay are drawn lowest, so they get only touches nothing above
        // consumed.
        if (seatOverlay.onTouch(x, y, isDown)) return true;

        return false;
    }

    // =====================================================================
    // Getters used by other wrc classes
    // =====================================================================

    public final WrcState getState() { return state; }

    // Per-frame update of the layers active in the current state
    public final void update() {
        // Only layers animating in the current state advance; for example, tipLayer runs only in
        // STATE_ZHJA_SIT and cardDealer only in STATE_DEAL.
        switch (state) {
            case STATE_WAITING:
                countdownLayer.update();
                break;
            case STATE_ZHJA_SIT:
                tipLayer.update();
                break;
            case STATE_DEAL:
                cardDealer.update();
                break;
            case STATE_ADD:
                chipSelector.update();
                betAreas.update();
                potLayer.update();
                break;
            case STATE_OPEN:
                betAreas.update();
                dealLayer.update();
                actionLayer.update();
                break;
            case STATE_END:
                betAreas.update();
                break;
            default:
                break;
        }
        // Shared layers advance in every state but loading; userInfoPanel, emoteLayer,
        // bettingLayer, handLayer and cardPanel are drawn but never updated here.
        if (state != WrcState.STATE_LOADING) {
            seatOverlay.update();
            statusBar.update();
            giftAnimation.update();
            backgroundLayer.update();
            buttonLayer.update();
            menuLayer.update();
            resultLayer.update();
        }
    }

    public final com.evteza.GoldenFlower.wrc.net.WrcNetClient getServerLink() { return serverLink; }

    // ---- Additional getters for fields used by other wrc classes ----
    public final boolean isLogicReady() { return logicReady; }
    /**
     * Many getters here and below return a layer under an unrelated name, e.g. getTimerLayer gives
     * the BetAreaGroup and getRulesLayer the HeadImageLoader, which PlayerSeat uses for friend
     * heads.
     */
    public final CardTable getDealLayer() { return dealLayer; }
    public final ChipSelector getBetLayer() { return chipSelector; }
    public final BetLimits getInfoLayer() { return betLimits; }
    public final BetAreaGroup getTimerLayer() { return betAreas; }
    public final ChipPool getPotLayer() { return potLayer; }
    public final WrcScene getStatusBar() { return statusBar; }
    public final HeadImageLoader getRulesLayer() { return headImageLoader; }
    public final CountdownView getDialogs() { return countdownView; }
    public final NumberRenderer getChatMessages() { return numberRenderer; }
    public final WrcScreen getSeatOverlay() { return seatOverlay; }
    public final TickScheduler getRankLayer() { return tickScheduler; }
    public final WrcTimer getSendAction() { return wrcTimer; }
    public final UserInfoPanel getSoundPlayer() { return userInfoPanel; }
    public final GiftPanel getEmoteLayer() { return emoteLayer; }
    public final RestController getTutorial() { return restController; }
    public final GiftAnimation2 getChatLayer() { return giftAnimation; }
    public final CoinRewardAnimation getTipLayer() { return tipLayer; }
    public final SeatBadge getBackgroundLayer() { return backgroundLayer; }
    public final InviteGlow getButtonLayer() { return buttonLayer; }
    public final ChatBubble getMenuLayer() { return menuLayer; }
    public final ResultTip getActionLayer() { return actionLayer; }

    // ---- The names the other wrc classes use for the same layers ----
    public final WrcScene getPlayers() { return statusBar; }
    /**
     * Every getter in this block just returns a field; several names share one instance, so a
     * change made through one is seen through all.
     */
    public final WrcScene getPlayerSeats() { return statusBar; }
    public final WrcScene getSeats() { return statusBar; }
    /**
     * getWrcController returns the WrcScene status bar, not this controller; getTapDetector below
     * is the one that returns the controller.
     */
    public final WrcScene getWrcController() { return statusBar; }
    public final WrcScene getSeatRecords() { return statusBar; }
    public final WrcScene getStatusPanel() { return statusBar; }
    public final BetAreaGroup getBetAreaGroup() { return betAreas; }
    public final BetAreaGroup getBetAreas() { return betAreas; }
    public final BetAreaGroup getBetPanel() { return betAreas; }
    public final ChipPool getChipView() { return potLayer; }
    public final WrcTimer getSeatAnimator() { return wrcTimer; }
    public final BetLimits getBetLimits() { return betLimits; }
    public final BetLimits getMultiplierView() { return betLimits; }
    public final BetLimits getLocalPlayer() { return betLimits; }
    public final BetLimits getAccount() { return betLimits; }
    public final BetLimits getMyPlayer() { return betLimits; }
    public final BetLimits getSelf() { return betLimits; }
    public final ChipSelector getChipSelector() { return chipSelector; }
    public final CardTable getCardTable() { return dealLayer; }
    public final CardTable getCardPanel() { return dealLayer; }
    public final CardTable getSeatViews() { return dealLayer; }
    public final CardTable getGiftImages() { return dealLayer; }
    public final CardPanel getMultiplierTable() { return cardPanel; }
    public final CardPanel getHelpPanel() { return cardPanel; }
    public final CardPanel getChipTable() { return cardPanel; }
    public final CountdownView getStateClock() { return countdownView; }
    public final CountdownView getCountdownView() { return countdownView; }
    public final CountdownView getRoundCounter() { return countdownView; }
    public final CountdownView getCountdown() { return countdownView; }
    public final CountdownView getDealer() { return countdownView; }
    public final NumberRenderer getCountdownDigits() { return numberRenderer; }
    public final NumberRenderer getNumberPainter() { return numberRenderer; }
    public final NumberRenderer getChipPainter() { return numberRenderer; }
    public final WrcScreen getTimer() { return seatOverlay; }
    public final WrcScreen getBankerQueue() { return seatOverlay; }
    public final WrcScreen getSpeakerBar() { return seatOverlay; }
    public final com.evteza.GoldenFlower.wrc.net.WrcNetClient getTimerHolder() { return serverLink; }
    public final WrcResultPanel getSettlement() { return scoreLayer; }
    public final TrendPanel getTrendPanel() { return bettingLayer; }
    public final TrendPanel getRoadView() { return bettingLayer; }
    public final TrendPanel getResultHandler() { return bettingLayer; }
    public final RoomDataManager getSocialPanel() { return roomData; }
    public final RoomDataManager getRoomData() { return roomData; }
    public final InviteHandler getInviteManager() { return inviteHandler; }
    public final InviteHandler getInviteView() { return inviteHandler; }
    public final RoomDataManager getSeatManager() { return roomData; }
    /**
     * These six, along with getPlayerStatus and getPlayerState, all return the same PlayerStatus
     * object.
     */
    public final PlayerStatus getBankerState() { return playerStatus; }
    public final PlayerStatus getBankerStatus() { return playerStatus; }
    public final PlayerStatus getSeatInfo() { return playerStatus; }
    public final PlayerStatus getBankerManager() { return playerStatus; }
    public final PlayerStatus getSelfState() { return playerStatus; }
    public final PlayerStatus getTableConfig() { return playerStatus; }
    public final UserInfoPanel getProfileViewer() { return userInfoPanel; }
    public final UserInfoPanel getBankerPanel() { return userInfoPanel; }
    public final UserInfoPanel getCardBoard() { return userInfoPanel; }
    public final UserInfoPanel getOverlay() { return userInfoPanel; }
    public final HeadImageLoader getAvatarCache() { return headImageLoader; }
    public final GiftPanel getGiftPanel() { return emoteLayer; }
    public final GiftAnimation2 getGiftView() { return giftAnimation; }
    public final SettingsView getRankPanel() { return handLayer; }
    public final SettingsView getBankerListView() { return handLayer; }
    public final InviteHandler getInviteGlow() { return inviteHandler; }
    public final RestController getChatBubble() { return restController; }
    public final ResultTip getResultTip() { return actionLayer; }
    /**
     * getFlyingCards, getRewardView and getCountdownLayer all return the RedPacketTip stored as
     * resultLayer.
     */
    public final RedPacketTip getFlyingCards() { return resultLayer; }
    public final RedPacketTip getRewardView() { return resultLayer; }
    public final WrcTimer getHeartbeatMonitor() { return wrcTimer; }
    public final com.evteza.GoldenFlower.wrc.net.WrcNetClient getClient() { return serverLink; }
    public final com.evteza.GoldenFlower.wrc.net.WrcNetClient getNetClient() { return serverLink; }
    public final com.evteza.GoldenFlower.wrc.net.WrcNetClient getRoomClient() { return serverLink; }
    public final com.evteza.GoldenFlower.wrc.net.WrcNetClient getBetSender() { return serverLink; }
    public final com.evteza.GoldenFlower.wrc.net.WrcNetClient getRequestSender() { return serverLink; }
    public final com.evteza.GoldenFlower.wrc.net.WrcNetClient getPlayerController() { return serverLink; }

    /**
     * These four forward to setState, update, resetLayers and resetOverlays with no added checks.
     */
    public final void notifyState(WrcState newState) { setState(newState); }
    public final void updateState() { update(); }
    public final void resetRound() { resetLayers(); }
    public final void resetViews() { resetOverlays(); }

    public final PlayerStatus getPlayerState() { return playerStatus; }
    public final InviteHandler getInvitation() { return inviteHandler; }
    public final InviteHandler getBankerResult() { return inviteHandler; }
    public final InviteHandler getRobotBet() { return inviteHandler; }
    public final RoomDataManager getPlayerList() { return roomData; }
    public final RoomDataManager getBetModeController() { return roomData; }
    public final WrcScreen getRoomConfig() { return seatOverlay; }
    public final UserInfoPanel getSeatController() { return userInfoPanel; }
    public final HeadImageLoader getTrendView() { return headImageLoader; }
    /**
     * Reads through roomData on each call, so it needs roomData, which release sets to null.
     */
    public final java.util.List getRoomMembers() { return roomData.getUpperIds(); }

    public final ChatBubble getChatPanel() { return menuLayer; }
    public final RestController getActivityView() { return restController; }
    public final RestController getRules() { return restController; }
    /**
     * Returns this controller, whose press and isTap below do the tap timing.
     */
    public final WrcController getTapDetector() { return this; }

    /**
     * 0 until press runs, so isTap is false before the first press.
     */
    private long pressedAt;

    /** Remembers when a touch went down, so that isTap can tell a tap from a long press. */
    public final void press() { pressedAt = System.currentTimeMillis(); }
    /**
     * Elapsed under 500 ms counts as a tap, e.g. press at 1000 ms and isTap at 1499 gives true, at
     * 1500 false.
     */
    public final boolean isTap() { return System.currentTimeMillis() - pressedAt < 500; }

    public final BetLimits getSelfPlayer() { return betLimits; }
    public final com.evteza.GoldenFlower.wrc.net.WrcNetClient getSpeakerNotifier() { return serverLink; }
    public final WrcScreen getSpeakerPanel() { return seatOverlay; }
}
