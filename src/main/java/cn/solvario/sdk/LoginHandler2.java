/*
 * Handler that reacts to message 10000 by removing a saved account.
 */
package cn.solvario.sdk;

import android.os.Handler;
import android.os.Message;

import cn.solvario.sdk.model.Session2;
import cn.solvario.sdk.util.SolvaRioSdkUtils;

class LoginHandler2 extends Handler {

	final ChangeLoginActivity activity;

	LoginHandler2(ChangeLoginActivity activity1) {
		super();
		activity = activity1;
	}

	public void handleMessage(Message message) {
		switch (message.what) {
		case 10000:
			// message.obj must be a Session2. It is removed from the activity's list first, so the
			// later notifyDataSetChanged redraws without it.
			activity.accountList.remove(message.obj);
			Session2 session = (Session2) message.obj;
			// The input fields are cleared only when the removed account is the one typed in;
			// trimmed names are compared, so " bob " matches "bob".
			if (session.userName.trim().equals(activity.loginView.accountInput.getText().toString()
					.trim())) {
				activity.loginView.accountInput.setText("");
				activity.loginView.passwordInput.setText("");
			}
			// The stored entry is keyed by the encoded user name, so removal encodes it the same
			// way.
			activity.accountStore.removeAccount(SolvaRioSdkUtils
					.encodeString(session.userName));
			activity.accountAdapter.notifyDataSetChanged();

		// Any other message code falls to this branch and is ignored.
		default:
			return;
		}
	}
}
