/*
 * Copies the current text of its row's right message view to the clipboard, then closes the
 * adapter's shared dialog. It reaches both the text and the dialog through the long-click listener
 * that created it.
 */
package cn.solvario.sdk.adapter;

import android.content.Context;
import android.text.ClipboardManager;
import android.view.View;

class RightCopyClickListener implements View.OnClickListener {

	final RightLongClickListener longClickListener;

	RightCopyClickListener(RightLongClickListener listener) {
		longClickListener = listener;
	}

	@Override
	public void onClick(View v) {
		ClipboardManager cmb = (ClipboardManager) longClickListener.rowView.adapter.context
				.getSystemService(Context.CLIPBOARD_SERVICE);
		cmb.setText(longClickListener.rowView.rightMessageText.getText());
		longClickListener.rowView.adapter.dialog.dismiss();
	}

}
