/*
 * Static helpers that each construct one of the package's dialogs, set how it may be cancelled,
 * show it at once and, in some cases, return it so the caller can dismiss it later. Outside
 * touches close only the progress and tip dialogs; showDownloadConfirmDialog leaves the Dialog
 * defaults untouched.
 */
package cn.solvario.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.widget.LinearLayout;

import cn.solvario.sdk.model.AppInfo;

import java.io.File;

/**
 * 对话框的创建工具类
 * 
 */
public class DialogHelper {

	/**
	 * 弹出显示传入的layoutView
	 */
	public static Dialog showLayoutDialog(Activity context,
			LinearLayout layoutView, boolean showCloseButton) {
		final TransparentDialog dialog = new TransparentDialog(context,
				layoutView);

		// The back key can cancel the dialog only when showCloseButton is true; touches outside
		// never do.
		dialog.setCancelable(showCloseButton);
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();

		return dialog;
	}

	/**
	 * Neither back nor an outside touch closes it, so the caller must keep the returned dialog and
	 * dismiss it.
	 */
	public static Dialog showLoadingDialog(Context context) {
		LoadingDialog2 dialog = new LoadingDialog2(context);
		dialog.setCancelable(false);
		dialog.setCanceledOnTouchOutside(false);

		dialog.show();
		return dialog;
	}
	
	/**
	 * cancelable decides whether back closes the message; an outside touch never does.
	 */
	public static Dialog showMessageDialog(Context context, CharSequence msg , boolean cancelable) {
		LoadingDialog3 dialog = new LoadingDialog3(context);
		dialog.setMessage(msg);
		dialog.setCancelable(cancelable);
		dialog.setCanceledOnTouchOutside(false);

		dialog.show();
		return dialog;
	}

	public static void showExitDialog(final Activity activity) {
		ChargePendingDialog dialog = new ChargePendingDialog(activity);

		dialog.setCancelable(false);
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
	}
	
	public static void showDownloadConfirmDialog(final Activity activity,
			AppInfo appInfo, File apkFile) {
		DownloadConfirmDialog dialog = 
			new DownloadConfirmDialog(activity, appInfo, apkFile);
		 dialog.show();		
	}
	
	/**
	 * Not cancellable, so the only way out is its confirm button, which also finishes the
	 * activity.
	 */
	public static void showConfirmDialog(final Activity activity,String content) {
		ConfirmDialog dialog = 
			new ConfirmDialog(activity, content);
		dialog.setCancelable(false);
		dialog.setCanceledOnTouchOutside(false);
		 dialog.show();		
	}
	
	public static Dialog showProgressDialog(final Activity activity) {
		DownloadPromptDialog dialog = new DownloadPromptDialog(activity);
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
		return dialog;
	}

	public static void showTipDialog(Activity activity,String content) {
		BankListDialog dialog = new BankListDialog(activity,content);

		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
	}
}
