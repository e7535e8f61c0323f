/*
 * On click, sends the owner's account at the stored position to the owner's handler, as a message
 * whose what is 10000 and whose obj is that account.
 */
package cn.solvario.sdk.adapter;

import android.os.Message;
import android.view.View;

class ItemClickListener implements View.OnClickListener {
	
	final AccountAdapter owner;
	
	final int position;
	
	ItemClickListener(AccountAdapter adapter, int pos) {
		super();
		owner = adapter;
		position = pos;	
	}

	@Override
	public void onClick(View v) {
		Message msg = owner.handler.obtainMessage(position);
		msg.what = 10000;
		msg.obj = owner.accounts.get(position);
		owner.handler.sendMessage(msg);
	}

}
