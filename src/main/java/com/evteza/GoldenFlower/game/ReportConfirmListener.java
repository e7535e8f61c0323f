/*
 * Confirm handler for the report dialog. For a nonzero userId it files the report through
 * FriendRequests using the panel's shared receiver, then records the id and sets friend, which
 * hides and disables the report control.
 */
package com.evteza.GoldenFlower.game;

import android.content.DialogInterface;

import com.evteza.c.a.FriendRequests;

final class ReportConfirmListener implements DialogInterface.OnClickListener {
    final ReportClickListener listener;

    ReportConfirmListener(ReportClickListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onClick(DialogInterface dialog, int i) {
        if (listener.panel.userId != 0) {
            FriendRequests.getInstance().reportUser(listener.panel.userId,
                    listener.panel.receiver);
            listener.panel.sentFanIds.add(listener.panel.userId);
            listener.panel.friend = true;
        }
    }
}
