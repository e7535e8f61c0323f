/*
 * Copies the list's scroll state into the dialog's scrolling flag each time the state changes.
 */
package com.evteza.GoldenFlower.wrSlot;

import android.widget.AbsListView;

final class ListScrollListener implements AbsListView.OnScrollListener {
    final WrSlotCommunityDialog dialog;

    ListScrollListener(WrSlotCommunityDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
        // Scroll state 0 sets the flag to true; every other state sets it to false.
        if (scrollState == 0) {
            dialog.scrolling = true;
        } else {
            dialog.scrolling = false;
        }
    }
}
