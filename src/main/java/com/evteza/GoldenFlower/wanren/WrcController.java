package com.evteza.GoldenFlower.wanren;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * Master controller / game scene for the wrc table.
 */
public final class WrcController {

    WrcActivity activity;                // parent activity
    private volatile WrcState state;     // current game state
    /**
     * Written by the init thread and read by draw on the render side; until it is true every layer
     * field may still be null.
     */
    volatile boolean logicReady = false; // logic layers initialized flag

    // ---- All child layers ----
    TextTrimmer gameData;
    com.evteza.GoldenFlower.wrc.net.WrcNetClient serverLink;
    CardTable dealLayer;
    ChipSelector seatLayer;
    BetLimits infoLayer;
    BetAreaGroup timerLayer;
    ChipPool potLayer;
    WrcScene statusBar;
    HeadImageLoader rulesLayer;
    GiftAnimation2 chatLayer;
    CardDealer potLayer2;
    CoinRewardAnimation tipLayer;
    SeatBadge backgroundLayer;
    ReplayGlow countdownLayer;
    InviteGlow buttonLayer;
    ChatBubble menuLayer;
    ResultTip actionLayer;
    RedPacketTip resultLayer;
    NumberRenderer chatMessages;
    WrcScreen seatOverlay;
    TickScheduler rankLayer;
    WrcTimer sendAction;
    UserInfoPanel soundPlayer;
    GiftPanel emoteLayer;
    RestController tutorial;
    SettingsView handLayer;
    TrendPanel bettingLayer;
    WrcResultPanel scoreLayer;
    RoomDataManager popupLayer;
    InviteHandler tableLayer;
    PlayerStatus playerStatus;
    CardPanel chipPanel;
    CountdownView dialogs;

    // =====================================================================
    // Constructor
    // =====================================================================
    public WrcController(WrcActivity activity) {
        this.activity = activity;
        // Entering LOADING starts the background InitTask, so all layer fields stay null until
        // that thread finishes.
        setState(WrcState.STATE_LOADING);
    }

    // =====================================================================
    // Simple getters
    // =====================================================================

    public final RedPacketTip getCountdownLayer() { return resultLayer; }
    public final SettingsView getHandLayer() { return handLayer; }
    public final TrendPanel getBettingLayer() { return bettingLayer; }
    public final WrcResultPanel getScoreLayer() { return scoreLayer; }
    public final RoomDataManager getPopupLayer() { return popupLayer; }
    public final InviteHandler getTableLayer() { return tableLayer; }
    public final TextTrimmer getGameData() { return gameData; }
    public final PlayerStatus getPlayerStatus() { return playerStatus; }
    public final CardPanel getChipPanel() { return chipPanel; }

    // =====================================================================
    // Reset helpers
    // =====================================================================

    public final void resetLayers() {
        scoreLayer.hide();
        chipPanel.hide();
        handLayer.hide();
        bettingLayer.hide();
        emoteLayer.hide();
        soundPlayer.hide();
    }

    /**
     * Stops or rewinds every animation layer so that no animation carries over into the next
     * round.
     */
    public final void resetOverlays() {
        backgroundLayer.stop();
        chatLayer.stop();
        potLayer2.reset();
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
        if (statusBar != null) {
            statusBar.recycle();
            statusBar = null;
        }
        if (timerLayer != null) {
            timerLayer.clearAll();
            timerLayer = null;
        }
        if (popupLayer != null) {
            popupLayer.reset();
            popupLayer = null;
        }
        EmojiManager.getInstance().release();
    }

    // =====================================================================
    // Draw routine - switch on state, draw visible layers
    // =====================================================================

    public final void draw(Canvas canvas, Paint paint) {
        // Only LOADING checks logicReady, so every other state assumes InitTask has already filled
        // in all layers.
        switch (state) {
            case STATE_LOADING:
                if (logicReady) {
                    seatOverlay.draw(canvas, paint);
                    statusBar.draw(canvas, paint);
                }
                break;

            case STATE_WAITING:
                seatOverlay.draw(canvas, paint);
                countdownLayer.draw(canvas, paint);
                dialogs.draw(canvas, paint);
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
                potLayer2.draw(canvas, paint);
                break;

            case STATE_ADD:
                seatOverlay.draw(canvas, paint);
                dialogs.draw(canvas, paint);
                statusBar.draw(canvas, paint);
                timerLayer.draw(canvas, paint);
                dealLayer.drawSeats(canvas, paint);
                // Bet controls are drawn only while the local player status is below 4.
                if (!playerStatus.isFinished()) {
                    seatLayer.draw(canvas, paint);
                    potLayer.draw(canvas, paint);
                }
                break;

            case STATE_OPEN:
                seatOverlay.draw(canvas, paint);
                dialogs.draw(canvas, paint);
                statusBar.draw(canvas, paint);
                timerLayer.draw(canvas, paint);
                dealLayer.drawSeats(canvas, paint);
                actionLayer.draw(canvas, paint);
                break;

            case STATE_END:
                seatOverlay.draw(canvas, paint);
                dialogs.draw(canvas, paint);
                statusBar.draw(canvas, paint);
                timerLayer.draw(canvas, paint);
                dealLayer.drawSeats(canvas, paint);
                scoreLayer.draw(canvas, paint);
                break;

            default:
                break;
        }

        // Always draw UI overlays (except during LOADING)
        if (state != WrcState.STATE_LOADING) {
            menuLayer.draw(canvas, paint);
            buttonLayer.draw(canvas, paint);
            backgroundLayer.draw(canvas, paint);
            chatLayer.draw(canvas, paint);
            soundPlayer.draw(canvas, paint);
            emoteLayer.draw(canvas, paint);
            resultLayer.draw(canvas, paint);
            bettingLayer.draw(canvas, paint);
            handLayer.draw(canvas, paint);
            chipPanel.draw(canvas, paint);
        }
    }

    // =====================================================================
    // Game state setter/dispatcher
    // =====================================================================

    public final void setState(WrcState newState) {
        // The switch runs before state is assigned, so while it runs getState() still returns the
        // previous state.
        switch (newState) {
            case STATE_LOADING:
                activity.showLoading();
                // This runs inside the constructor, and the thread fills in the controller's
                // fields from the moment it starts.
                new Thread(new InitTask(this), "WrSlot logic int Thread!!").start();
                break;

            case STATE_WAITING:
                scoreLayer.hide();
                actionLayer.stop();
                // The numbers passed to setState and setSeatState name the phase for each
                // sublayer: 0 waiting, 1 betting, 2 open, 3 end. The seat layer uses 4 at the end
                // instead.
                timerLayer.setState(0);
                dealLayer.setSeatState(0);
                // These two locals are assigned and never read.
                WrcScreen overlay = seatOverlay;
                PlayerStatus status = playerStatus;
                countdownLayer.start();
                break;

            case STATE_ZHJA_SIT:
                soundPlayer.hide();
                emoteLayer.hide();
                tipLayer.start();
                break;

            case STATE_DEAL:
                // The deal animation calls RoundStartCallback when it ends, and that callback
                // moves the table on to STATE_ADD.
                potLayer2.start(new RoundStartCallback(this));
                break;

            case STATE_ADD:
                potLayer.reset();
                dealLayer.setSeatState(1);
                timerLayer.setState(1);
                break;

            case STATE_OPEN:
                timerLayer.setState(2);
                dealLayer.startDeal();
                break;

            case STATE_END:
                timerLayer.setState(3);
                scoreLayer.settle();
                dealLayer.setSeatState(4);
                break;
        }

        state = newState;
    }

    // =====================================================================
    // Touch handler - delegate to child layers, skip during LOADING
    // =====================================================================

    public final boolean onTouch(int x, int y, boolean isDown) {
        // During LOADING the layers may not exist yet, so touches are ignored.
        if (state == WrcState.STATE_LOADING) {
            return false;
        }

        // Layers that can be shown over any state
        if (chipPanel.handleTouch(x, y, isDown)) return true;
        if (handLayer.handleTouch(x, y, isDown)) return true;
        if (bettingLayer.onTouch(x, y, isDown)) return true;
        if (emoteLayer.onTouch(x, y, isDown)) return true;
        if (soundPlayer.onTouch(x, y, isDown)) return true;

        // State-specific handling
        switch (state) {
            case STATE_END:
                if (scoreLayer.onTouch(x, y, isDown)) return true;
                break;

            case STATE_ADD:
                // The betting area and chip selector react to touch only while the player has not
                // finished, which matches the check in draw.
                if (!playerStatus.isFinished()) {
                    if (timerLayer.onTouch(x, y, isDown)) return true;
                    if (seatLayer.onTouch(x, y, isDown)) return true;
                }
                break;

            default:
                break;
        }

        // Generic fallback handling
        if (statusBar.onTouch(x, y, isDown)) return true;
        if (seatOverlay.onTouch(x, y, isDown)) return true;

        return false;
    }

    // =====================================================================
    // Getters used by other wrc classes
    // =====================================================================

    public final WrcState getState() { return state; }

    // Per-frame update of the layers active in the current state
    public final void update() {
        switch (state) {
            case STATE_WAITING:
                countdownLayer.update();
                break;
            case STATE_ZHJA_SIT:
                tipLayer.update();
                break;
            case STATE_DEAL:
                potLayer2.update();
                break;
            case STATE_ADD:
                seatLayer.update();
                timerLayer.update();
                potLayer.update();
                break;
            case STATE_OPEN:
                timerLayer.update();
                dealLayer.update();
                actionLayer.update();
                break;
            case STATE_END:
                timerLayer.update();
                break;
            default:
                break;
        }
        // These layers tick in every state after loading, and they tick after the state-specific
        // layers.
        if (state != WrcState.STATE_LOADING) {
            seatOverlay.update();
            statusBar.update();
            chatLayer.update();
            backgroundLayer.update();
            buttonLayer.update();
            menuLayer.update();
            resultLayer.update();
        }
    }

    public final com.evteza.GoldenFlower.wrc.net.WrcNetClient getServerLink() { return serverLink; }

    // ---- Additional getters for fields used by other wrc classes ----
    public final boolean isLogicReady() { return logicReady; }
    public final CardTable getDealLayer() { return dealLayer; }
    public final ChipSelector getBetLayer() { return seatLayer; }
    public final BetLimits getInfoLayer() { return infoLayer; }
    public final BetAreaGroup getTimerLayer() { return timerLayer; }
    public final ChipPool getPotLayer() { return potLayer; }
    public final WrcScene getStatusBar() { return statusBar; }
    public final HeadImageLoader getRulesLayer() { return rulesLayer; }
    public final CountdownView getDialogs() { return dialogs; }
    public final NumberRenderer getChatMessages() { return chatMessages; }
    public final WrcScreen getSeatOverlay() { return seatOverlay; }
    public final TickScheduler getRankLayer() { return rankLayer; }
    public final WrcTimer getSendAction() { return sendAction; }
    public final UserInfoPanel getSoundPlayer() { return soundPlayer; }
    public final GiftPanel getEmoteLayer() { return emoteLayer; }
    public final RestController getTutorial() { return tutorial; }
    public final GiftAnimation2 getChatLayer() { return chatLayer; }
    public final CoinRewardAnimation getTipLayer() { return tipLayer; }
    public final SeatBadge getBackgroundLayer() { return backgroundLayer; }
    public final InviteGlow getButtonLayer() { return buttonLayer; }
    public final ChatBubble getMenuLayer() { return menuLayer; }
    public final ResultTip getActionLayer() { return actionLayer; }

    // ---- The names the other wrc classes use for the same layers ----
    public final WrcScene getPlayers() { return statusBar; }
    public final WrcScene getPlayerSeats() { return statusBar; }
    public final WrcScene getSeats() { return statusBar; }
    public final WrcScene getWrcController() { return statusBar; }
    public final WrcScene getSeatRecords() { return statusBar; }
    public final WrcScene getStatusPanel() { return statusBar; }
    public final BetAreaGroup getBetAreaGroup() { return timerLayer; }
    public final BetAreaGroup getBetAreas() { return timerLayer; }
    public final BetAreaGroup getBetPanel() { return timerLayer; }
    public final ChipPool getChipView() { return potLayer; }
    public final WrcTimer getSeatAnimator() { return sendAction; }
    public final BetLimits getBetLimits() { return infoLayer; }
    public final BetLimits getMultiplierView() { return infoLayer; }
    public final BetLimits getLocalPlayer() { return infoLayer; }
    public final BetLimits getAccount() { return infoLayer; }
    public final BetLimits getMyPlayer() { return infoLayer; }
    public final BetLimits getSelf() { return infoLayer; }
    public final ChipSelector getChipSelector() { return seatLayer; }
    public final CardTable getCardTable() { return dealLayer; }
    public final CardTable getCardPanel() { return dealLayer; }
    public final CardTable getSeatViews() { return dealLayer; }
    public final CardTable getGiftImages() { return dealLayer; }
    public final CardPanel getMultiplierTable() { return chipPanel; }
    public final CardPanel getHelpPanel() { return chipPanel; }
    public final CardPanel getChipTable() { return chipPanel; }
    public final CountdownView getStateClock() { return dialogs; }
    public final CountdownView getCountdownView() { return dialogs; }
    public final CountdownView getRoundCounter() { return dialogs; }
    public final CountdownView getCountdown() { return dialogs; }
    public final CountdownView getDealer() { return dialogs; }
    public final NumberRenderer getCountdownDigits() { return chatMessages; }
    public final NumberRenderer getNumberPainter() { return chatMessages; }
    public final NumberRenderer getChipPainter() { return chatMessages; }
    public final WrcScreen getTimer() { return seatOverlay; }
    public final WrcScreen getBankerQueue() { return seatOverlay; }
    public final WrcScreen getSpeakerBar() { return seatOverlay; }
    public final com.evteza.GoldenFlower.wrc.net.WrcNetClient getTimerHolder() { return serverLink; }
    public final WrcResultPanel getSettlement() { return scoreLayer; }
    public final TrendPanel getTrendPanel() { return bettingLayer; }
    public final TrendPanel getRoadView() { return bettingLayer; }
    public final TrendPanel getResultHandler() { return bettingLayer; }
    public final RoomDataManager getSocialPanel() { return popupLayer; }
    public final RoomDataManager getRoomData() { return popupLayer; }
    public final InviteHandler getInviteManager() { return tableLayer; }
    public final InviteHandler getInviteView() { return tableLayer; }
    public final RoomDataManager getSeatManager() { return popupLayer; }
    public final PlayerStatus getBankerState() { return playerStatus; }
    public final PlayerStatus getBankerStatus() { return playerStatus; }
    public final PlayerStatus getSeatInfo() { return playerStatus; }
    public final PlayerStatus getBankerManager() { return playerStatus; }
    public final PlayerStatus getSelfState() { return playerStatus; }
    public final PlayerStatus getTableConfig() { return playerStatus; }
    public final UserInfoPanel getProfileViewer() { return soundPlayer; }
    public final UserInfoPanel getBankerPanel() { return soundPlayer; }
    public final UserInfoPanel getCardBoard() { return soundPlayer; }
    public final UserInfoPanel getOverlay() { return soundPlayer; }
    public final HeadImageLoader getAvatarCache() { return rulesLayer; }
    public final GiftPanel getGiftPanel() { return emoteLayer; }
    public final GiftAnimation2 getGiftView() { return chatLayer; }
    public final SettingsView getRankPanel() { return handLayer; }
    public final SettingsView getBankerListView() { return handLayer; }
    public final InviteHandler getInviteGlow() { return tableLayer; }
    public final RestController getChatBubble() { return tutorial; }
    public final ResultTip getResultTip() { return actionLayer; }
    public final RedPacketTip getFlyingCards() { return resultLayer; }
    public final RedPacketTip getRewardView() { return resultLayer; }
    public final WrcTimer getHeartbeatMonitor() { return sendAction; }
    public final com.evteza.GoldenFlower.wrc.net.WrcNetClient getClient() { return serverLink; }
    public final com.evteza.GoldenFlower.wrc.net.WrcNetClient getNetClient() { return serverLink; }
    public final com.evteza.GoldenFlower.wrc.net.WrcNetClient getRoomClient() { return serverLink; }
    public final com.evteza.GoldenFlower.wrc.net.WrcNetClient getBetSender() { return serverLink; }
    public final com.evteza.GoldenFlower.wrc.net.WrcNetClient getRequestSender() { return serverLink; }
    public final com.evteza.GoldenFlower.wrc.net.WrcNetClient getPlayerController() { return serverLink; }

    public final void notifyState(WrcState newState) { setState(newState); }
    public final void updateState() { update(); }
    public final void resetRound() { resetLayers(); }
    public final void resetViews() { resetOverlays(); }

    public final PlayerStatus getPlayerState() { return playerStatus; }
    public final InviteHandler getInvitation() { return tableLayer; }
    public final InviteHandler getBankerResult() { return tableLayer; }
    public final InviteHandler getRobotBet() { return tableLayer; }
    public final RoomDataManager getPlayerList() { return popupLayer; }
    public final RoomDataManager getBetModeController() { return popupLayer; }
    public final WrcScreen getRoomConfig() { return seatOverlay; }
    public final UserInfoPanel getSeatController() { return soundPlayer; }
    public final HeadImageLoader getTrendView() { return rulesLayer; }
    public final java.util.List getRoomMembers() { return popupLayer.getUpperIds(); }

    public final ChatBubble getChatPanel() { return menuLayer; }
    public final RestController getActivityView() { return tutorial; }
    public final RestController getRules() { return tutorial; }
    public final WrcController getTapDetector() { return this; }

    private long pressedAt;

    /** Remembers when a touch went down, so that isTap can tell a tap from a long press. */
    public final void press() { pressedAt = System.currentTimeMillis(); }
    public final boolean isTap() { return System.currentTimeMillis() - pressedAt < 500; }

    public final BetLimits getSelfPlayer() { return infoLayer; }
    public final com.evteza.GoldenFlower.wrc.net.WrcNetClient getSpeakerNotifier() { return serverLink; }
    public final WrcScreen getSpeakerPanel() { return seatOverlay; }
}
