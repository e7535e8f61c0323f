/*
 * Tracks whether the players list is moving by setting the dialog's scrolling flag on each
 * scroll-state change.
 */
package com.evteza.GoldenFlower.wrSlot;

import android.widget.AbsListView;

final class WrSlotListScrollListener implements android.widget.AbsListView.OnScrollListener {
	final WrSlotCommunityDialog dialog;

	WrSlotListScrollListener(WrSlotCommunityDialog wrslotcommunitydialog) {dialog = wrslotcommunitydialog;}

	@Override
	public final void onScroll(AbsListView absListView, int i, int j, int k) {}

	@Override
	public final void onScrollStateChanged(AbsListView absListView, int scrollState) {
		// 0 is SCROLL_STATE_IDLE; touch-scroll and fling both count as scrolling.
		if (scrollState == 0) {
			dialog.scrolling = false;
		} else {
			dialog.scrolling = true;
		}
	}
}
