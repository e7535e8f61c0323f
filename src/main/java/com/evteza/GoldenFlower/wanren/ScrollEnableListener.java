/*
 * Scroll listener that sets the dialog's chatBlocked to true when the list goes idle (state 0) and
 * to false while it is touch-scrolling or flinging.
 */
package com.evteza.GoldenFlower.wanren;

import android.widget.AbsListView;

final class ScrollEnableListener implements AbsListView.OnScrollListener {
    final WrcCommunityDialog dialog;
    ScrollEnableListener(WrcCommunityDialog newlist) {
        dialog = newlist;
    }

    @Override
    public final void onScroll(AbsListView absListView, int i, int j, int k) {
    }
    @Override
    public final void onScrollStateChanged(AbsListView absListView, int i) {
        if (i == 0) {
            dialog.chatBlocked = true;
        } else {
            dialog.chatBlocked = false;
        }
    }
}
