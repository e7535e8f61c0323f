/*
 * Runs on the handler's thread and turns numeric message codes into UI work on
 * InformationActivity. That work is showing toasts, refreshing the view, dismissing dialogs, and
 * loading or downloading fan avatars. Codes 5, 7, 104 and 106 take their toast text from msg.obj,
 * so senders must put a String there. Unknown codes do nothing beyond the base handler.
 */
package com.evteza.GoldenFlower.lobby;

import android.os.Handler;
import android.widget.Toast;

/*负责信息接收以及加载界面信息*/
final class InformationHandler extends Handler {
    final InformationActivity activity;

    InformationHandler(InformationActivity activity) {
	this.activity = activity;
    }
    @Override
    public final void handleMessage(android.os.Message msg) {
	  switch (msg.what) {
	  case 0:
		// applyUserInfo is called only when the page shows the user's own profile; in both cases
		// the view refreshes and the loading dialog closes.
		if (activity.isSelf) {
			InformationActivity.applyUserInfo(activity.userInfo);
		}

	    activity.refreshView();
	    activity.loadingDialog.dismiss();
	    break;

	  case 2:
	    activity.showToast("你已经成功赞了好友！");
	    break;

	  case 3:
	    activity.showToast("赞不成功！");
	    break;

	  case 4:
	    activity.showToast("修改成功！");
	    break;

	  case 5:
	    activity.showToast((String)msg.obj);
	    break;

	  case 6:
	    // The same success code shows a gift message on another user's page and a friend message
	    // on one's own.
	    if (!activity.isSelf) {
		activity.showToast("赠送成功！");
	    } else {
		activity.showToast("添加好友成功！");
	    }
	    break;

	  case 7:
	    String failedMsg = (String)msg.obj;
	    activity.showToast(failedMsg);
	    break;

	  case 8:
	    activity.loadingDialog.dismiss();
	    break;

	  case 9:
	    activity.showToast("与服务器断开联接，请重新登录O(∩_∩)O");
	    break;

	  case 10:
	    activity.loadFanHeads();
	    break;

	  case 11:
	    activity.downloadFanHeads();
	    break;

	  case 103: //存入金条成功
	      Toast.makeText(activity,			
					"存入成功",
					Toast.LENGTH_SHORT).show();
	      break;
	      
	  case 102: //隐藏对话框
	      activity.floatingPanel.dismiss();
		case 106: //兑现金条失败
		    Toast.makeText(activity,			
						(String) msg.obj,
						Toast.LENGTH_SHORT).show();
		    break;
	  case 104://存入金条失败
	      Toast.makeText(activity,			
					(String) msg.obj,
					Toast.LENGTH_SHORT).show();
	     
	      break;
	  case 105://兑现金条成功
	      Toast.makeText(activity,			
					"兑现成功",
					Toast.LENGTH_SHORT).show();
	      break;
	  }
	  super.handleMessage(msg);
    }
}
