/*
 * Receives the GameNotice posted by a background fetch and, on the handler's thread, opens a
 * GameDetailView for the activity's selected item with a screenshot grid. If the fetch produced
 * null, it shows a failure toast instead.
 */
package cn.solvario.sdk;

import android.os.Handler;
import android.os.Message;

import cn.solvario.sdk.adapter.CaptureGridAdapter;
import cn.solvario.sdk.model.GameNotice;
import cn.solvario.sdk.util.SolvaRioSdkUtils;
import cn.solvario.ui.GameDetailView;

class GameListHandler extends Handler {
		final PersonalcenterActivity activity;

		GameListHandler(PersonalcenterActivity activity) {
			this.activity = activity;
		}

		@Override
		public void handleMessage(Message msg) {
			// Results are ignored once the loading dialog is no longer showing.
			if (activity.loadingDialog != null
					&& activity.loadingDialog.isShowing()) {
				activity.loadingDialog.dismiss();
				GameNotice gn = (GameNotice) msg.obj;
				if (gn != null) {
					activity.subPage = new GameDetailView(activity,
							activity.selectedItem, gn);
					// gn.name is split on ';' into the list of entries given to the grid adapter,
					// together with the product id and gn.size.
					CaptureGridAdapter adapter = new CaptureGridAdapter(
							activity, gn.name.split(";"),
							activity.selectedItem.productId, gn.size);
					activity.subPage.setScreenshotAdapter(adapter);
					activity.subPage.setClickListener(activity);
					activity.pushView(activity.subPage);
				} else {
					SolvaRioSdkUtils.showToast(activity, "获取游戏信息失败");
				}
			}
		}
	}
