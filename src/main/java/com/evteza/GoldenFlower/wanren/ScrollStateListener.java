/*
 * Scroll listener with the opposite mapping on chatMuted: false when the list goes idle (state 0)
 * and true while it is touch-scrolling or flinging.
 */
package com.evteza.GoldenFlower.wanren;

import android.widget.AbsListView;

final class ScrollStateListener implements AbsListView.OnScrollListener {
    final WrcCommunityDialog dialog;
    ScrollStateListener(WrcCommunityDialog newlist) {
        dialog = newlist;
    }
    @Override
    public final void onScroll(AbsListView absListView, int i, int j, int k) {
    }
    @Override
    public final void onScrollStateChanged(AbsListView absListView, int i) {
        if (i == 0) {
            dialog.chatMuted = false;
        } else {
            dialog.chatMuted = true;
        }
    }
}
