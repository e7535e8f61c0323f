/*
 * Applies background results to LoginImageCodeActivity on the handler's thread, choosing by
 * message code: 10001 carries a GameNotice to show as a detail view, and 10000 carries a saved
 * Session2 account to delete from the list, the input fields and the store.
 */
package cn.solvario.sdk;

import android.os.Handler;
import android.os.Message;

import cn.solvario.sdk.adapter.CaptureGridAdapter;
import cn.solvario.sdk.model.GameNotice;
import cn.solvario.sdk.model.Session2;
import cn.solvario.sdk.util.SolvaRioSdkUtils;
import cn.solvario.ui.GameDetailView;

class ImageCodeHandler extends Handler {
	final LoginImageCodeActivity activity;

	ImageCodeHandler(LoginImageCodeActivity loginImageCodeActivity) {
		this.activity = loginImageCodeActivity;
	}

	@Override
	public void handleMessage(Message message) {
		switch(message.what) {
			default:
				break;
	      	case 10001:
	         // Acts only while the loading dialog is still up, so a reply that arrives after that
	         // dialog has closed is dropped.
	         if ((activity.dialog != null) && (activity.dialog.isShowing())) {
	           activity.dialog.dismiss();
	           GameNotice notice = (GameNotice)message.obj;
	           if (notice != null) {
		           activity.refreshView = new GameDetailView(activity, activity.authHelper, notice);
		           // The notice name holds screenshot entries separated by semicolons; for example
		           // "a;b" gives the adapter two entries and "a" gives one.
		           CaptureGridAdapter screenshotAdapter = new CaptureGridAdapter(activity, notice.name.split(";"), activity.authHelper.productId, notice.size);
		           activity.refreshView.setScreenshotAdapter(screenshotAdapter);
		           activity.refreshView.setClickListener(activity);
		           activity.pushView(activity.refreshView);
		         } else {
		              SolvaRioSdkUtils.showToast(activity, "获取游戏信息失败");
		         }
	         }  
	         break;    
		 	case 10000:
		        activity.accountList.remove(message.obj);
		 		Session2 session = (Session2)message.obj;
		        // The inputs are cleared only when the trimmed names match; for example " user1"
		        // and "user1 " both match "user1".
		        if (session.userName.trim().equals(activity.loginPanel.accountInput.getText().toString().trim())) {
		        	activity.loginPanel.accountInput.setText("");
		        	activity.loginPanel.passwordInput.setText("");
		        }
		        activity.accountStore.removeAccount(SolvaRioSdkUtils.encodeString(session.userName));
		        activity.accountAdapter.notifyDataSetChanged();
			    break;
		   }
	}
}
