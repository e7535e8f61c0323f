/*
 * Tracks the local player's round state as a plain int, plus a ready flag and an invite state, and
 * answers every query by comparing that int or reading another layer. setState posts message 26 to
 * the activity handler only when the value changes. Most methods after isInitialDeal are second
 * names for an earlier check.
 */
package com.evteza.GoldenFlower.wanren;

import com.evteza.GoldenFlower.c.Logger2;

public final class PlayerStatus {

    private WrcActivity activity;
    private int state;
    private boolean ready;
    private int inviteState;

    public PlayerStatus(WrcActivity table) {
        activity = table;
    }

    public final int getState() {
        return state;
    }

    public final void setState(int s) {
        Logger2.info("wrc", "++++++++++++++++++++++++  设置我的状态 : [[[" + s + "]]]] +++++++++++++++++++");
        // Compared before the store, so repeated calls with the same value log but send nothing.
        if (state != s) {
            activity.getHandler().sendEmptyMessage(26);
        }
        state = s;
    }

    public final void setReady(boolean r) {
        ready = r;
    }

    public final boolean isReady() {
        return ready;
    }

    public final boolean isFinished() {
        // True for 4 and above, so the states 5 and 6 that PlayerSeat sets also count.
        return state >= 4;
    }

    public final boolean isShowdown() {
        return state == 4 || state == 5;
    }

    public final boolean isWaitingToStart() {
        // True only in state 0 while the room data manager is not idle.
        return !activity.getGameTable().getPopupLayer().isIdle() && state == 0;
    }

    public final boolean isBeforeDeal() {
        return state <= 1;
    }

    public final boolean isPendingPayout() {
        // State 3 is always pending; from 4 up it needs a positive wait count on the seat overlay
        // and ready false, e.g. state 5, two waiting, not ready gives true.
        if (state == 3) return true;
        if (state >= 4) {
            int waitCount = activity.getGameTable().getSeatOverlay().getWaitCount();
            if (waitCount > 0 && !ready) return true;
        }
        return false;
    }

    public final boolean isWaitingOrDealing() {
        return state == 2 || state == 3;
    }

    public final boolean isInitialDeal() {
        return state == 1;
    }

    public final boolean isDealer() {
    	return isFinished();
    }

    public final boolean isBanker() {
    	return isFinished();
    }

    public final boolean isMirrored() {
    	return isFinished();
    }

    public final boolean isQueued() {
    	return isWaitingOrDealing();
    }

    public final boolean isApplying() {
    	return isWaitingOrDealing();
    }

    public final void setStatus(int s) {
    	setState(s);
    }

    public final void setContinuing(boolean r) {
    	setReady(r);
    }

    public final void setQuitRequested(boolean r) {
    	setReady(r);
    }

    public final boolean isContinueRequested() {
    	return isReady();
    }

    public final boolean canApplyBanker() {
    	return isBeforeDeal();
    }

    public final boolean isOwner() {
    	return isBeforeDeal();
    }

    public final boolean canQuitBanker() {
    	return isPendingPayout();
    }

    public final boolean canCancel() {
    	return isPendingPayout();
    }

    public final boolean isCompact() {
    	return isShowdown();
    }

    public final boolean isPartnerMode() {
    	// Comes from the room data manager's flag and ignores state.
    	return activity.getGameTable().getPopupLayer().isFlagD();
    }

    public final boolean canStart() {
    	return isPartnerMode();
    }

    public final boolean canInvite() {
    	// Needs that flag and a state of 0 or 1.
    	return isPartnerMode() && isBeforeDeal();
    }

    public final int getInviteState() {
    	return inviteState;
    }

    public final void setInviteState(int s) {
    	inviteState = s;
    }

    public final boolean hasInvite() {
    	return inviteState == 1;
    }

    public final boolean isChatFree() {
    	return isFinished();
    }
}
