/*
 * Sends the slot game's requests to the server (init, start, change card, end round, grade) and
 * holds the results that replies write back. Each request method stamps the application's session
 * id on a request and registers the shared listener for that reply type and for AuthFailRsp under
 * the manager's lock. Only then does it queue the encoded bytes. The listener fills this object's
 * package-private fields and then posts a numbered message to the activity, which reads them
 * through the getters. endRound and changeCard send the roundId stored by the last successful
 * start reply, which is null until one arrives.
 */
package com.evteza.GoldenFlower.slot;

import com.evteza.GoldenFlower.com.GameApplication;
import com.evteza.GoldenFlower.c.Logger2;
import com.evteza.b.ReceiveListener;
import com.evteza.c.a.SocketMessageManager;
import com.evteza.d.request.SlotsChangeRequest;
import com.evteza.d.request.SlotsEndRequest;
import com.evteza.d.request.SlotsGradeRequest;
import com.evteza.d.request.SlotsInitRequest;
import com.evteza.d.request.SlotsStartRequest;

public final class SlotMessageHandler2 {
    /**
     * One listener per handler. The same instance goes to the voice controller and to every
     * callback registration, so all replies for this screen go through one dispatcher.
     */
    private ReceiveListener listener = new SlotMessageListener(this);
    String gradeText;
    int cardType;
    String errorMsg;
    boolean initialized;
    int changeIndex;
    int level;
    boolean bonusFlag;
    String extraText2;
    /**
     * Stays null when the constructor gets a null or finished activity. The listener then ignores
     * every message, so no field below is ever updated.
     */
    SlotActivity activity = null;
    /**
     * Written only by a successful SlotsStartRsp and read by endRound and changeCard to name the
     * round they act on.
     */
    String roundId;
    int winCoins;
    String gradeInfo;
    String extraText;

    public SlotMessageHandler2(SlotActivity activity) {
        Logger2.info("slot", "-- SlotMsg");
        // With no live activity nothing is set up and no init request is sent.
        if (activity != null && !activity.finished) {
            this.activity = activity;
            roundId = null;
            // assume not initialized
            initialized = false;
            errorMsg = null;

            this.activity.getVoiceController().setSendCallback(this.listener);

            // init the game
            SlotsInitRequest request = new SlotsInitRequest();
            request.setSid(GameApplication.getInstance().getSid());

            SocketMessageManager manager = SocketMessageManager.getInstance();
            // The callbacks are registered before the request is queued so a callback is already
            // in place for the reply. Both registrations are made under the manager's own lock.
            synchronized (manager) {
                manager.registerCallback("SlotsInitRsp", this.listener);
                manager.registerCallback("AuthFailRsp", this.listener);
            }
            SocketMessageManager.getInstance().enqueueDecoded(request.toBytes());
        }
    }

    /**
     * The wager is sent as given. A successful reply fills the table cards, cardType and roundId,
     * and posts message 3; a failure posts 4.
     */
    public final void startSpin(int wagerSize) {
        SlotsStartRequest request = new SlotsStartRequest();
        request.setSid(GameApplication.getInstance().getSid());
        request.setWager(wagerSize);
        SocketMessageManager mgr = SocketMessageManager.getInstance();
        synchronized (mgr) {
            mgr.registerCallback("SlotsStartRsp", this.listener);
            mgr.registerCallback("AuthFailRsp", this.listener);
        }
        SocketMessageManager.getInstance().enqueueDecoded(request.toBytes());
    }

    /**
     * Carries roundId so the server can settle that round. A successful reply sets winCoins and
     * the notice texts and posts 7; a failure posts 8.
     */
    public final void endRound() {
        SlotsEndRequest request = new SlotsEndRequest();
        request.setSid(GameApplication.getInstance().getSid());
        request.setSlotId(roundId);
        SocketMessageManager mgr = SocketMessageManager.getInstance();
        synchronized (mgr) {
            mgr.registerCallback("SlotsEndRsp", this.listener);
            mgr.registerCallback("AuthFailRsp", this.listener);
        }
        SocketMessageManager.getInstance().enqueueDecoded(request.encode());
    }

    /**
     * cardIndex picks which table card to replace. The reply's own index is what gets stored in
     * changeIndex and used to update the table.
     */
    public final void changeCard(int cardIndex) {
        SlotsChangeRequest mChangeRequest = new SlotsChangeRequest();
        mChangeRequest.setSid(GameApplication.getInstance().getSid());
        mChangeRequest.setIndex(cardIndex);
        mChangeRequest.setSlotId(roundId);
        SocketMessageManager mgr = SocketMessageManager.getInstance();
        synchronized (mgr) {
            mgr.registerCallback("SlotsChangeRsp", this.listener);
            mgr.registerCallback("AuthFailRsp", this.listener);
        }
        SocketMessageManager.getInstance().enqueueDecoded(mChangeRequest.encode());
    }

    /**
     * Unlike the round requests, only the session id is sent. The reply updates the max bet,
     * level, gradeInfo and gradeText.
     */
    public final void requestGrade() {
        SlotsGradeRequest request = new SlotsGradeRequest();
        request.setSid(GameApplication.getInstance().getSid());
        SocketMessageManager mgr = SocketMessageManager.getInstance();
        synchronized (mgr) {
            mgr.registerCallback("SlotsGradeRsp", this.listener);
            mgr.registerCallback("AuthFailRsp", this.listener);
        }
        SocketMessageManager.getInstance().enqueueDecoded(request.encode());
    }

    /**
     * Masks off the low nibble and keeps the high one. The four values 0x00 to 0x30 map to fixed
     * names, so 0x2B and 0x21 give the same name. Any other high nibble comes back as two hex
     * digits, e.g. 0x4A gives "40".
     */
    static String suitName(byte cardByte) {
        String name;
        switch ((byte) (cardByte & 0xf0)) {
            case (byte) 0x00:
                name = "方块";
                break;
            case (byte) 0x10:
                name = "梅花";
                break;
            case (byte) 0x20:
                name = "红桃";
                break;
            case (byte) 0x30:
                name = "黑桃";
                break;
            default:
                name = String.format("%02X", (byte) (cardByte & 0xf0));
                break;
        }
        return name;
    }

    public final ReceiveListener getListener() {
        return this.listener;
    }


    // properties from here
    public final boolean isInitialized() {
        return this.initialized;
    }

    public final String getErrorMsg() {
        return this.errorMsg;
    }

    public final int getChangeIndex() {
        return this.changeIndex;
    }

    public final int getCardType() {
        return this.cardType;
    }

    public final int getWinCoins() {
        return this.winCoins;
    }

    public final int getLevel() {
        return this.level;
    }

    public final String getGradeInfo() {
        return this.gradeInfo;
    }

    public final boolean isBonusFlag() {
        return this.bonusFlag;
    }

    public final String getExtraText() {
        return this.extraText;
    }

    public final String getExtraText2() {
        return this.extraText2;
    }

    /**
     * The init and end replies may carry an alert for the player.
     */
    public final boolean hasNotice() {
        // False for both null and the empty string, so callers can test this before showing
        // getNotice.
        return this.extraText2 != null && this.extraText2.length() > 0;
    }

    /**
     * Returns the same field as getExtraText2.
     */
    public final String getNotice() {
        return this.extraText2;
    }

    public final String getGradeText() {
        return this.gradeText;
    }
}
