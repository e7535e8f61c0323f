/*
 * Handles a dialog button press by cancelling the detail view's download task, then showing its
 * primary buttons again and hiding the progress row.
 */
package cn.solvario.ui;

import android.content.DialogInterface;
import android.view.View;

// 对话框按钮点击事件：取消任务并恢复按钮显示
class BindDialogClickListener implements android.content.DialogInterface.OnClickListener {
	final GameDetailView panel;

	BindDialogClickListener(GameDetailView detailView) {
		panel = detailView;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		panel.downloadTask.cancel();
		panel.primaryButtons.setVisibility(View.VISIBLE);
		panel.progressRow.setVisibility(View.GONE);
	}
}
