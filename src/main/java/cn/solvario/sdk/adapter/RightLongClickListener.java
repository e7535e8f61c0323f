/*
 * On a long press, opens the adapter's shared copy dialog and points its button at this row's
 * right message.
 */
package cn.solvario.sdk.adapter;

import android.view.View;

class RightLongClickListener implements View.OnLongClickListener {

	final MessageRowView rowView;

	RightLongClickListener(MessageRowView rowView) {
		super();
		this.rowView = rowView;
	}

	@Override
	public boolean onLongClick(View v) {
		if (rowView.adapter.dialog != null) {
			rowView.adapter.dialog.show();
			rowView.adapter.dialog.copyButton
					.setOnClickListener(new RightCopyClickListener(this));
		}
		// Returning false reports the long press as not consumed.
		return false;
	}

}
