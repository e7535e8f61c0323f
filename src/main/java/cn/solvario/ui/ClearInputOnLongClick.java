/*
 * Long-press listener that empties the owning panel's password field and consumes the event.
 */
package cn.solvario.ui;

import android.view.View;

class ClearInputOnLongClick implements View.OnLongClickListener {

	final LoginPanel2 owner;

	ClearInputOnLongClick(LoginPanel2 owner) {
		this.owner=owner;
	}

	@Override
	public boolean onLongClick(View v) {
		owner.passwordInput.setText(null);
		return true;
	}
}
