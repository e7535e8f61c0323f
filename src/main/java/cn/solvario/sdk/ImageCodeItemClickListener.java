/*
 * Handles a tap in LoginImageCodeActivity's game list: the tapped AppInfo goes into authHelper,
 * and if a network is present a loading dialog is shown and LoginGameInfoRunnable is queued on
 * TaskExecutor.
 */
package cn.solvario.sdk;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import cn.solvario.sdk.task.TaskExecutor;
import cn.solvario.sdk.model.AppInfo;
import cn.solvario.sdk.util.SolvaRioSdkUtils;
import cn.solvario.sdk.util.NetworkUtil;
import cn.solvario.ui.LoadingDialog4;

class ImageCodeItemClickListener implements OnItemClickListener {
	final LoginImageCodeActivity activity;

	ImageCodeItemClickListener(LoginImageCodeActivity loginImageCodeActivity) {
		this.activity = loginImageCodeActivity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.authHelper = (AppInfo) parent.getAdapter().getItem(position);
		if (activity.authHelper != null) {
			if (!NetworkUtil.isNetworkAvailable(activity)) {
				SolvaRioSdkUtils.showToast(activity, "网络连接失败，请检查网络设置");
				return;
			}
			// ImageCodeHandler's 10001 case proceeds only while this dialog is showing and reads
			// authHelper.productId, so both fields must be set before the runnable is queued.
			activity.dialog = new LoadingDialog4(activity);
			activity.dialog.show();
			TaskExecutor.getInstance().execute(new LoginGameInfoRunnable(this));
		}
	}
}
