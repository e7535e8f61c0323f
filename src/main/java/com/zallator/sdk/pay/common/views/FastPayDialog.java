/*
 * Builds a pay dialog whose content switches between an SMS-pay view, a verification-code view, a
 * result view and a generic message view by toggling views from one layout. Each constructor runs
 * init, which loads the layout, fills the shared view fields and dispatches on the status; only
 * then is the close button wired, because closeButton is found in init. A static reference lets
 * each new init cancel the previous dialog if it is still showing. Callers then move between views
 * with getConfirmCodeSuc, setCode and setConfirmButtonEnable, and read the phone field with
 * getInputedMobile.
 */
package com.zallator.sdk.pay.common.views;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zallator.sdk.common.info.BaseInfoStore;
import com.zallator.sdk.common.ui.LoadingDialog;
import com.zallator.sdk.common.utils.BitmapLoader;
import com.zallator.sdk.common.utils.ExternalImageStore;
import com.zallator.sdk.common.utils.IdentityStore;
import com.zallator.sdk.common.utils.Logger;
import com.zallator.sdk.common.utils.ScreenUtils;
import com.zallator.sdk.common.utils.StringUtils2;
import com.zallator.sdk.pay.common.task.PayTextProvider;
import com.zallator.sdk.pay.sms.entity.SmsOrder;
import com.zallator.sdk.pay.smsutils.SmsCodeInfo;
import com.zallator.sdk.utils.ResUtil;

public class FastPayDialog extends Dialog {
	/**
	 * These are the status codes passed to init. Any other value skips all three view setups and
	 * leaves the layout's defaults.
	 */
	public static int STATUS_SMS = 0;
	public static int STATUS_CODE = 1;
	public static int STATUS_RESULT = 2;
	int statusMode;
	/**
	 * This is the dialog most recently built. init cancels it if it is still showing, so two pay
	 * dialogs do not stack.
	 */
	private static FastPayDialog currentDialog = null;
	private LinearLayout descLayout;
	private TextView productText;
	private WebView moneyWebView;
	private TextView explainView;
	private TextView codeHintText;
	private WebView codeWebView;
	private ImageView closeButton;
	private SmsOrder payInfo;
	private Activity activity;
	private WebView detailWebView;
	private TextView hotlineText;
	private Button confirmButton;
	private EditText mobileEdit;
	private String explainText;
	public SmsCodeInfo smsCode;
	ImageView payImage;
	ProgressBar progressBar;
	/**
	 * Set once the result bitmap is on payImage, either from the external store in toPayRes or in
	 * PayImageHandler.
	 */
	boolean imageLoaded = false;
	/**
	 * Copied from the order in init and opened by OpenUrlClickListener when the pay image is
	 * tapped.
	 */
	String linkUrl;
	private BitmapLoader imageLoader;
	private Handler imageHandler;
	
	
	public FastPayDialog(Activity activity, SmsOrder payInfo, String explainText, int status,
			 View.OnClickListener clickListener) {
		super(activity);
		this.init(activity, payInfo, explainText, status, clickListener);
		this.closeButton.setOnClickListener(new CloseClickListener(this));
	}


	public FastPayDialog(Activity activity, SmsOrder payInfo, String explainText,int status,
			View.OnClickListener clickListener,View.OnClickListener closeListener) {
		super(activity);
		this.init(activity, payInfo, explainText,status, clickListener);
		this.closeButton.setOnClickListener(closeListener);
	}

	/**
	 * Confirm and close both cancel the dialog and, when finishActivity is true, finish the
	 * activity. Confirm goes through cancelFastDialog, which also clears the current-dialog
	 * reference.
	 */
	public FastPayDialog(Activity activity, SmsOrder payInfo, String explainText,
			int status,final boolean finishActivity) {
		super(activity);
		View.OnClickListener clickListener = new CancelClickListener(this,finishActivity,activity);
		this.init(activity, payInfo, explainText, status, clickListener);
		this.closeButton.setOnClickListener(new FinishClickListener(this,finishActivity,activity));
	}
	
	/**
	 * Shows a generic message dialog with the safety note hidden. When hidden tips are enabled for
	 * the activity, no dialog appears and only the optional finish happens.
	 */
	public static void genneralErrShowDialog(Activity activity,String moneyStr,String htmlText,String btnStr,boolean finishActivity){
		if (!IdentityStore.isHiddenTipsEnabled(activity)) {
			// An empty SmsOrder is enough here because init only reads getLinkUrl from it in the 0
			// (SMS) branch. toSmsPay then loads its extras, and toGenneralShow overwrites what is
			// shown.
			FastPayDialog dialog = new FastPayDialog(activity, new SmsOrder(), "",0,finishActivity);
			dialog.toGenneralShow(moneyStr, htmlText, btnStr);
			dialog.hiddenSafeShow();
			dialog.show();
		} else {
			if (finishActivity)
				activity.finish();
		}
	}
	
	/**
	 * Like genneralErrShowDialog, but it always shows, uses the caller's two listeners, and hides
	 * the safety note only when isSafeTips is true.
	 */
	public static void genneralShowDialog(Activity activity,String moneyStr,String htmlText,
			String btnStr,boolean isSafeTips, View.OnClickListener okClickListener,final View.OnClickListener closeListener) {	
				FastPayDialog dialog = new FastPayDialog(activity, new SmsOrder(), "",0,okClickListener,closeListener);
				dialog.toGenneralShow(moneyStr, htmlText, btnStr);
				if (isSafeTips) 
					dialog.hiddenSafeShow();
				dialog.show();
	}

	public void init(Activity activity, SmsOrder payInfo, String explainText, int status,
			 View.OnClickListener clickListener) {
		// Any exception from cancelling the previous dialog is logged and ignored, so this dialog
		// is still built.
		if (currentDialog!=null&&currentDialog.isShowing()) {
			try {
				currentDialog.cancelFastDialog();
			} catch (Exception e) {
				Logger.e("warn",e);
			}
		}
		currentDialog = this;

		LoadingDialog.dismissWaiting();
		this.activity = activity;
		this.payInfo = payInfo;
		this.statusMode = status;
		this.explainText = explainText;
		this.getWindow().setBackgroundDrawable(new ColorDrawable(0));
		// requestWindowFeature has to come before setContentView; Android rejects it once content
		// is set.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(ResUtil.getLayoutId(activity,
				"zallator_sms_fast_pay"));
		// The back key and outside taps do not cancel it, so it closes only through code such as
		// the button listeners.
		this.setCancelable(false);

		TextView title = (TextView) this.findViewById(ResUtil.getId(activity, "zallator_fast_pay_title"));
		title.setText(PayTextProvider.getText(activity));
		this.closeButton = (ImageView) this.findViewById(ResUtil.getId(activity, "zallator_sms_dialog_left_btn"));
		this.descLayout = (LinearLayout) this.findViewById(ResUtil.getId(activity,
				"zallator_sms_pay_des"));
		this.productText = (TextView) this.findViewById(ResUtil.getId(activity,
				"zallator_sms_pay_product"));
		this.explainView = (TextView) this.findViewById(ResUtil.getId(activity,
				"zallator_sms_pay_explain"));
		this.codeHintText = (TextView) this.findViewById(ResUtil.getId(activity,
				"zallator_fast_pay_code_hint"));
		this.codeWebView = (WebView) this.findViewById(ResUtil.getId(activity,
				"zallator_fast_pay_code"));
		// The UTF-8 default, together with the charset in each loadData mime type, keeps non-ASCII
		// HTML decoded correctly. The transparent background lets the dialog's own background show
		// through.
		this.codeWebView.getSettings().setDefaultTextEncodingName("UTF-8");
		this.codeWebView.setBackgroundColor(0);
		this.moneyWebView = (WebView) this.findViewById(ResUtil.getId(activity,
				"zallator_fast_pay_money"));
		this.moneyWebView.getSettings().setDefaultTextEncodingName("UTF-8");
		this.moneyWebView.setBackgroundColor(0);
		this.confirmButton = (Button) this.findViewById(ResUtil.getId(activity,
				"zallator_sms_dialog_right_btn"));
		this.detailWebView = (WebView) this.findViewById(ResUtil.getId(activity, "zallator_fast_pay_tv"));
		this.detailWebView.getSettings().setDefaultTextEncodingName("UTF-8");
		this.detailWebView.setBackgroundColor(0);
		this.mobileEdit = (EditText) this.findViewById(ResUtil.getId(activity, "editTextMobile"));
		this.mobileEdit.setVisibility(View.GONE);
		hotlineText = (TextView) this.findViewById(ResUtil.getId(activity, "zallator_fast_pay_hotline"));
		// The layout's hotline text carries an x placeholder, and String.replace swaps every
		// lowercase x for this value. With a null or empty value the whole line is hidden.
		String tel = BaseInfoStore.getEmail(activity);
		if(tel != null && tel.length() != 0)
		{
			String old = hotlineText.getText().toString();
			String replace = old.replace("x", tel);
			hotlineText.setText(replace);
		}
		else
		{
			hotlineText.setVisibility(View.GONE);
		}

		this.confirmButton.setOnClickListener(clickListener);
		payImage = (ImageView) findViewById(ResUtil.getId(activity, "zallator_fast_pay_imgview"));
		progressBar = (ProgressBar) findViewById(ResUtil.getId(activity, "zallator_fast_pay_progeress"));
		progressBar.setVisibility(View.GONE);
		// Read for every status, so payInfo must not be null even for the generic dialogs, which
		// pass an empty SmsOrder.
		linkUrl = payInfo.getLinkUrl();
		payImage.setOnClickListener(new OpenUrlClickListener(this));
		if(status ==STATUS_SMS)
			this.toSmsPay();
		else if(status==STATUS_CODE)
			this.toCodeDialog();
		else if (status == STATUS_RESULT) {
			this.toPayRes();
		}
	}
	

	private String getPictureNameFromUrl(String url){
		String name=null;
		String[] urlA = url.split("/");
		if(urlA!=null){
			for(int i=0;i<urlA.length;i++){
				if(urlA[i].contains(".jpg")||urlA[i].contains(".png")){
					name = urlA[i];
					break;
				}
			}
		}
		return name;
	}


	/**
	 * Waiting-for-code view: only the code hint shows, and the confirm button is unclickable with
	 * the disabled background until getConfirmCodeSuc or setConfirmButtonEnable restores it.
	 */
	public void toCodeDialog() {
		this.descLayout.setVisibility(View.GONE);
		this.productText.setVisibility(View.GONE);
		this.explainView.setVisibility(View.GONE);
		this.moneyWebView.setVisibility(View.GONE);
		this.codeHintText.setVisibility(View.VISIBLE);
		this.codeWebView.setVisibility(View.GONE);
		confirmButton.setClickable(false);
		confirmButton.setBackgroundResource(ResUtil.getDrawableId(activity, "zallator_btn_res_no"));
		// Padding is reapplied after the background change because a new background can replace
		// the view's padding.
		confirmButton.setPadding(ScreenUtils.dpToPx(activity, 2), ScreenUtils.dpToPx(activity, 2),
				ScreenUtils.dpToPx(activity, 2), ScreenUtils.dpToPx(activity, 2));
		// An empty extra5 keeps whatever the detail view already showed.
		if (payInfo.getExtra5() != null && payInfo.getExtra5().length() != 0)
			this.detailWebView.loadData(payInfo.getExtra5(),
					"text/html; charset=UTF-8", null);
	}

	public void toPayRes() {
		// A new Handler binds to the calling thread's Looper, so the loader's result is handled on
		// that thread. The thread must have a Looper and be the UI thread for the view updates.
		imageHandler = new PayImageHandler(this);
		String imageUrl = payInfo.getImageUrl();
		this.payImage.setVisibility(View.GONE);
		this.progressBar.setVisibility(View.GONE);
		this.hiddenSafeShow();
		// With no image URL, both the image and the progress bar stay hidden. A cached file in the
		// external store is shown at once; otherwise a BitmapLoader download starts and the
		// progress bar shows until PayImageHandler delivers the bitmap.
		if(imageUrl!=null&&imageUrl.length()>0) {
			String name =getPictureNameFromUrl(imageUrl); 
			if(!ExternalImageStore.checkFileExists(name)){
				this.imageLoader = new BitmapLoader(imageUrl, this.imageHandler, 1);
				this.imageLoader.start();
			}else
			{
				Bitmap bitmap = ExternalImageStore.loadBitmap(name);
				imageLoaded = true;
				payImage.setImageBitmap(bitmap);
			}
			// imageLoaded is true here when the cached file was used or an earlier load on this
			// dialog finished, so a fresh download shows the spinner.
			if(imageLoaded)
				this.payImage.setVisibility(View.VISIBLE);
			else
				this.progressBar.setVisibility(View.VISIBLE);
		}
		this.moneyWebView.setVisibility(View.VISIBLE);
		this.descLayout.setVisibility(View.GONE);
		this.productText.setVisibility(View.GONE);
		this.explainView.setVisibility(View.GONE);
		this.codeHintText.setVisibility(View.GONE);
		this.codeWebView.setVisibility(View.GONE);
		this.confirmButton.setClickable(true);
		this.moneyWebView.loadData(
				payInfo.getExtra6(),
				"text/html; charset=UTF-8", null);
		if (payInfo.getExtra7() != null && payInfo.getExtra7().length() != 0)
			this.detailWebView.loadData(payInfo.getExtra7(),
					"text/html; charset=UTF-8", null);
		// The label changes, but the click still goes to the listener set in init.
		this.confirmButton.setText("继续游戏");
	}

	/**
	 * Called once a code arrives. It stores the code, shows only the code view, and re-enables the
	 * confirm button with the active background that toCodeDialog replaced.
	 */
	public void getConfirmCodeSuc(SmsCodeInfo smsCode) {
		this.smsCode = smsCode;
		this.descLayout.setVisibility(View.GONE);
		this.productText.setVisibility(View.GONE);
		this.explainView.setVisibility(View.GONE);
		this.moneyWebView.setVisibility(View.GONE);
		this.codeHintText.setVisibility(View.GONE);
		this.codeWebView.setVisibility(View.VISIBLE);		
		this.confirmButton.setClickable(true);
		this.confirmButton.setBackgroundResource(ResUtil.getDrawableId(activity, "zallator_login_bt_s"));
		this.confirmButton.setPadding(ScreenUtils.dpToPx(activity, 2), ScreenUtils.dpToPx(activity, 2),
				ScreenUtils.dpToPx(activity, 2), ScreenUtils.dpToPx(activity, 2));
		// Wraps the code in a centred div after a fixed prompt; setCode can later replace this
		// whole HTML.
		this.codeWebView.loadData("<div align=center>请确认验证码："+smsCode.getCode()+"</div>","text/html; charset=UTF-8",null);
		if(payInfo.getExtra5()!=null&&payInfo.getExtra5().length()!=0)
			this.detailWebView.loadData(payInfo.getExtra5(), "text/html; charset=UTF-8", null);
	}
	
	/**
	 * SMS-pay view: shows the amount HTML from extra8 and, only when the order state is 1, the
	 * phone field. A non-empty serial number replaces the detail HTML.
	 */
	public void toSmsPay() {
		this.descLayout.setVisibility(View.GONE);
		this.productText.setVisibility(View.GONE);
		this.explainView.setVisibility(View.GONE);
		this.moneyWebView.setVisibility(View.VISIBLE);
		this.codeHintText.setVisibility(View.GONE);
		this.codeWebView.setVisibility(View.GONE);

		// Each call appends pStr to the label's current text, so calling toSmsPay twice repeats
		// it.
		String pStr =  PayTextProvider.getText(activity);
		if (pStr==null||pStr.length() == 0)
			this.productText.setVisibility(View.GONE);
		else
			this.productText.setText(this.productText.getText()+pStr);

		if (this.explainText==null||this.explainText.length() == 0)
			this.explainView.setVisibility(View.GONE);
		else
			this.explainView.setText(this.explainView.getText()+
					this.explainText);
		this.moneyWebView.loadData(payInfo.getExtra8(),
				"text/html; charset=UTF-8", null);
		// isEditTextMobileVisible reports this choice, and getInputedMobile reads the field's
		// text.
		this.mobileEdit.setVisibility(payInfo.getOrderState() ==  1?View.VISIBLE:View.GONE);
		if (payInfo.getSerialNo()!=null&&payInfo.getSerialNo().length() != 0)
			this.detailWebView.loadData(payInfo.getSerialNo(),
					"text/html; charset=UTF-8", null);
		
	}

	/**
	 * Generic message view: both strings are loaded as HTML and replace what init's status view
	 * put there. A blank btnStr keeps the current button label.
	 */
	public void toGenneralShow(String moneyStr,String htmlText,String btnStr) {
		this.descLayout.setVisibility(View.GONE);
		this.productText.setVisibility(View.GONE);
		this.explainView.setVisibility(View.GONE);
		this.moneyWebView.setVisibility(View.VISIBLE);
		this.codeHintText.setVisibility(View.GONE);
		this.codeWebView.setVisibility(View.GONE);
		this.moneyWebView.loadData(moneyStr,
				"text/html; charset=UTF-8", null);
		this.detailWebView.loadData(htmlText,
				"text/html; charset=UTF-8", null);
		if(!StringUtils2.isBlank(btnStr))
			this.confirmButton.setText(btnStr);
	}

	public String getInputedMobile() {
		return this.mobileEdit.getText().toString();
	}

	public boolean isEditTextMobileVisible() {
		return this.mobileEdit.getVisibility() == View.VISIBLE;
	}
	
	/**
	 * INVISIBLE rather than GONE keeps the block's space, so the layout does not shift. A layout
	 * without that id is left unchanged.
	 */
	public void hiddenSafeShow() {
		LinearLayout linear = (LinearLayout)this.findViewById(ResUtil.getId(activity, "linearLayoutSafeShow"));
		if (linear!=null) {
			linear.setVisibility(View.INVISIBLE);
		}
	}

	public void setCode(String code) {
		this.codeWebView.loadData(code,
				"text/html; charset=UTF-8", null);
	}

	/**
	 * Clears the static reference first, so the next init will not try to cancel this dialog.
	 * cancel runs only while the dialog is showing.
	 */
	public void cancelFastDialog() {
		currentDialog = null;
		if (this.isShowing()) {
			this.cancel();
			Logger.e("fast dialog cancel finished");
		}
	}

	/**
	 * Re-enables the button after toCodeDialog without switching to the code view.
	 */
	public void setConfirmButtonEnable() {
		confirmButton.setClickable(true);
		confirmButton.setBackgroundResource(ResUtil.getDrawableId(activity, "zallator_login_bt_s"));
	}
}
