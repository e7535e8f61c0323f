/*
 * On a tap in the amount grid, stores the position in the dialog's selectedIndex, closes the
 * dialog and writes the raw entry, without the cell's suffix, into the anchor, which must be a
 * TextView.
 */
package com.zallator.sdk.pay.common.views;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

class AmountItemClickListener implements android.widget.AdapterView.OnItemClickListener {
	final AmountDialog dialog;

	 AmountItemClickListener(final AmountDialog dialog, final View anchor) {
		super();
		this.dialog = dialog;
		this.anchorView = anchor;
	}

	private final View anchorView;

	public void onItemClick(AdapterView parent, View view, int pos, long id) {
		dialog.selectedIndex = pos;
		dialog.dismiss();
		((TextView) anchorView).setText(parent.getAdapter().getItem(pos)
				.toString());
	}
};
