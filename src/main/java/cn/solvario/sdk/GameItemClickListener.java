/*
 * Reacts to a tap in LoginActivity's game list by recording the tapped AppInfo, showing a loading
 * dialog and handing the fetch to GameInfoRunnable on TaskExecutor.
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

class GameItemClickListener implements OnItemClickListener {
	final LoginActivity owner;

	GameItemClickListener(LoginActivity loginActivity) {
		this.owner = loginActivity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The item is stored on the activity before the checks, so it stays recorded even when the
		// network check below returns early.
		this.owner.accountInfo = (AppInfo) parent.getAdapter().getItem(position);
		if (this.owner.accountInfo != null) {
			if (!NetworkUtil.isNetworkAvailable(this.owner)) {
				SolvaRioSdkUtils.showToast(this.owner, "网络连接失败，请检查网络设置");
				return;
			}
			this.owner.dialog = new LoadingDialog4(this.owner);
			this.owner.dialog.show();
			TaskExecutor.getInstance().execute(new GameInfoRunnable(this));
		}
	 }
	
}
