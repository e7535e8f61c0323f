/*
 * Shows a modal waiting dialog: an animated image plus a WebView that renders the alert title from
 * BaseInfoStore as HTML. Both showWaiting overloads first dismiss the dialog held in the shared
 * static field, then build a new one and store it there, so only the latest dialog is tracked.
 * When the title equals "hidden", the dialog is built and stored but not shown. dismissWaiting
 * closes the tracked dialog, while dismissDialog closes whatever dialog it is given and leaves the
 * static field alone.
 */
package com.zallator.sdk.common.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zallator.sdk.common.info.BaseInfoStore;
import com.zallator.sdk.utils.ResUtil;

/**
 * 加载等待
 */
public class LoadingDialog {
	/**
	 * The last dialog made by either showWaiting overload; dismissWaiting clears it only if it is
	 * showing.
	 */
	private static Dialog dialog;
	
	/**
	 * 显示等待窗口
	 * @param context
	 */
	public static Dialog showWaiting(Context context) {
		// Closes a dialog that is still showing, so waiting dialogs do not stack.
		dismissWaiting();
		LayoutInflater inflater = LayoutInflater.from(context);
		View view = inflater.inflate(ResUtil.getLayoutId(context, "zallator_waiting_dialog"),null);
		final LinearLayout layout = (LinearLayout) view.findViewById(ResUtil.getId(context, "zallator_waiting_dialog_layout"));
		ImageView spaceshipImage = (ImageView) view.findViewById(ResUtil.getId(context, "zallator_waiting_img"));
	    spaceshipImage.startAnimation(AnimationUtils.loadAnimation(context, ResUtil.getAnimId(context, "zallator_waiting_anim")));
	    
	    WebView textViewTips = (WebView) view.findViewById(ResUtil.getId(context, "textViewTips"));
	    textViewTips.getSettings().setDefaultTextEncodingName("UTF-8");
	    // Color 0 is fully transparent, so the dialog background shows behind the text.
	    textViewTips.setBackgroundColor(0); 
	    String tips = BaseInfoStore.getAlertTitle(context);
	    // The charset is carried in the MIME type, so non-ASCII titles decode as UTF-8.
	    textViewTips.loadData(tips, "text/html; charset=UTF-8", null);
		
		Dialog dialog = new Dialog(context,ResUtil.getStyleId(context, "zallator_waiting_dialog"));
		dialog.setContentView(layout, new  LinearLayout.LayoutParams(
			LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT));
		// The back key cannot close this one; the caller must call dismissWaiting or
		// dismissDialog.
		dialog.setCancelable(false);
		
		// The literal "hidden" stops the dialog from showing, but it is still stored and returned.
		if(!"hidden".equals(tips)){
			dialog.show();
		}
		
		LoadingDialog.dialog = dialog;
		return dialog;
	}
	
	/**
	 * 显示等待窗口，同时绑定OnCancelListener事件
	 * @param context
	 * @param onCancelListener
	 */
	public static Dialog showWaiting(Context context, DialogInterface.OnCancelListener onCancelListener) {
		dismissWaiting();
		LayoutInflater inflater = LayoutInflater.from(context);
		View view = inflater.inflate(ResUtil.getLayoutId(context, "zallator_waiting_dialog"),null);
		final LinearLayout layout = (LinearLayout) view.findViewById(ResUtil.getId(context, "zallator_waiting_dialog_layout"));
		ImageView spaceshipImage = (ImageView) view.findViewById(ResUtil.getId(context, "zallator_waiting_img"));
	    spaceshipImage.startAnimation(AnimationUtils.loadAnimation(context, ResUtil.getAnimId(context, "zallator_waiting_anim")));
	    
	    WebView textViewTips = (WebView) view.findViewById(ResUtil.getId(context, "textViewTips"));
	    textViewTips.getSettings().setDefaultTextEncodingName("UTF-8");
	    textViewTips.setBackgroundColor(0); 
	    String tips = BaseInfoStore.getAlertTitle(context);
	    textViewTips.loadData(tips, "text/html; charset=UTF-8", null);
		
		Dialog dialog = new Dialog(context,ResUtil.getStyleId(context, "zallator_waiting_dialog"));
		dialog.setContentView(layout, new  LinearLayout.LayoutParams(
			LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT));
		// Unlike the first overload, the back key cancels this dialog and triggers
		// onCancelListener.
		dialog.setCancelable(true);
		dialog.setOnCancelListener(onCancelListener);
		
		if(!"hidden".equals(tips)){
			dialog.show();
		}
		
		LoadingDialog.dialog = dialog;
		return dialog;
	}
	
	/**
	 * 关闭等待窗口
	 */
	public static void dismissWaiting(){
		// A dialog that was never shown, because the title was "hidden", is not dismissed here and
		// stays referenced until the next showWaiting replaces it.
		if(dialog != null){
			if(dialog.isShowing()){
				dialog.dismiss();
				dialog = null;
			}
		}
	}
	
	/**
	 * 关闭指定的对话框
	 */
	public static void dismissDialog(Dialog dialog){
		// Leaves the static field untouched, even when given the tracked dialog.
		if(dialog != null){
			if(dialog.isShowing()){
				dialog.dismiss(); 
			}
		}
	}
}
