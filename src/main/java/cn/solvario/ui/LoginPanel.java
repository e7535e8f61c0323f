/*
 * Builds a login form in code: account and password rows, an auto-login checkbox, change-password
 * and forgot-password links, register and login buttons, and a customer-service footer. Clicks
 * from these views and from the progress dialog's cancel button all go through one onClick that
 * switches on view ids, and callers supply behaviour through the setOn...Listener setters. On
 * construction it reads the SaveSetting preferences to decide whether to open a
 * LoginProgressDialog2. That dialog's countdown, or a 2-second delayed task, later re-enters
 * onClick with the login or trial button. The Handler, the progressDialog field and the
 * prefsEditor are state that the helper tasks and onClick depend on.
 */
package cn.solvario.ui;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Handler;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.solvario.sdk.CmgeAppService;
import cn.solvario.sdk.task.TaskExecutor;
import cn.solvario.sdk.util.BitmapLoader;
import cn.solvario.sdk.util.DensityUtil;
import cn.solvario.sdk.util.SolvaRioSdkUtils;
import cn.solvario.sdk.util.Logger;

/**
 * View ids are the dispatch keys in onClick; giving two views the same id, as the auto-login box
 * and its label do with 10004, makes both act the same.
 */
public class LoginPanel extends AbstractLayout implements View.OnClickListener {
	/**
	 * Created in the constructor; it receives the delayed trial task here and, through
	 * LoginCountdownTimer, the login task.
	 */
	Handler handler;
	public EditText accountInput;
	public LinearLayout accountRow;
	public ImageView accountDropdown;
	public EditText passwordInput;
	public ImageView passwordIcon;
	private ImageView showPasswordToggle;
	/**
	 * True while the password is masked (input type 0x81 with the nosee icon); case 10002 flips it
	 * together with the input type and the icon.
	 */
	private boolean passwordVisible;
	private TextView forgotPasswordLink;
	private Button registerButton;
	Button trialButton, loginButton;
	private ImageView autoLoginCheck;
	public LoginProgressDialog2 progressDialog;
	public LinearLayout linkRow;
	private View.OnClickListener accountListener, trialListener, loginListener,
			passwordListener, registerListener, forgotListener;
	/**
	 * Mirrors the isCheck preference, which defaults to true when absent; it gates the
	 * saved-account auto-login in initViews.
	 */
	private boolean rememberCheck;

	/**
	 * Each task acts only while progressDialog is showing, so a run that is still pending after
	 * the dialog was cancelled does nothing.
	 */
	private Runnable trialTimeoutTask = new TrialLoginTimeoutTask(this);
	Runnable loginTimeoutTask = new LoginTimeoutTask(this);

	/**
	 * Compared with the stored launch count in initViews; at its initial value of 1, it makes the
	 * second panel construction skip auto-login.
	 */
	public static int loginMode = 1;
	/**
	 * Static, so its value carries across panel instances; while it is true, a panel with no saved
	 * account opens the progress dialog and schedules the trial task.
	 */
	public static boolean loginInProgress = false;
	Activity activity;
	private SharedPreferences prefs;
	/**
	 * Number of earlier panel constructions, read from the AutoLogin preference; initViews stores
	 * it plus one.
	 */
	private int autoLoginCount;
	private SharedPreferences.Editor prefsEditor;
	private boolean hasSavedAccount;

	/**
	 * hasSavedAccount chooses between the trial branch and the saved-account auto-login branch in
	 * initViews.
	 */
	public LoginPanel(Activity context, boolean hasSavedAccount,
			boolean panelType) {
		super(context, panelType);
		// Must be created before initViews runs, because initViews may post trialTimeoutTask to
		// it.
		handler = new Handler();
		this.hasSavedAccount = hasSavedAccount;
		// activity must also be set first, since initViews builds every view and reads the
		// preferences through it.
		activity = context;
		initViews();
	}

	/**
	 * Builds the whole view tree, then reads the SaveSetting preferences to decide on auto-login
	 * and increments the launch counter. It also creates prefsEditor, which the auto-login toggle
	 * in onClick writes through.
	 */
	private void initViews() {
		LinearLayout main = new LinearLayout(activity);
		main.setOrientation(LinearLayout.VERTICAL);

		// contentLy holds the account and password rows and is placed into rightLayout near the
		// end of this method.
		LinearLayout contentLy = new LinearLayout(activity);
		contentLy.setOrientation(LinearLayout.VERTICAL);
		contentLy.setGravity(Gravity.CENTER_HORIZONTAL);

		accountRow = new LinearLayout(activity);
		//这一行的对齐方式为上下居中
		accountRow.setGravity(Gravity.CENTER_VERTICAL);
		//9 patch  文件，能够根据内容来进行调整的图片
		accountRow.setBackgroundDrawable(BitmapLoader.loadNinePatch(activity,
				"chargebackgrd.9.png"));
		contentLy.addView(accountRow, -1, -2);
		//权重
		LinearLayout.LayoutParams input = new LinearLayout.LayoutParams(-2,
				DensityUtil.dpToPx(activity, 35));
		input.weight = 1;

		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(-2, -2);
		// -1 为 MATCH_PARENT，-2 为 WRAP_CONTENT
		lp.leftMargin = DensityUtil.dpToPx(activity, 10);

		ImageView accountIconImageView = new ImageView(activity);
		accountIconImageView.setBackgroundDrawable(BitmapLoader.loadDrawable(activity,
				"solvario_res/login_user.png"));
		accountRow.addView(accountIconImageView, lp);

		accountInput = new EditText(activity);
		accountInput.setBackgroundDrawable(null);
		accountInput.setHint("请输入帐号");
		accountInput.setSingleLine();
		accountInput.setPadding(DensityUtil.dpToPx(activity, 10),
				DensityUtil.dpToPx(activity, 2), 0, 0);
		// Ids 100 and 102 on the text fields have no case in onClick.
		accountInput.setId(100);
		accountInput.setTextSize(18);
		accountRow.addView(accountInput, input);

		accountDropdown = new ImageView(activity);
		// Id 10001 is routed to accountListener in onClick.
		accountDropdown.setId(10001);
		accountDropdown.setPadding(0, 0, DensityUtil.dpToPx(activity, 10), 0);
		accountDropdown.setOnClickListener(this);
		accountDropdown.setBackgroundDrawable(BitmapLoader.loadDrawable(activity,
				"solvario_res/login_pull_down.png"));
		// A fresh params object is needed because the previous one is still attached to the
		// account icon.
		lp = new LinearLayout.LayoutParams(-2, -2);
		lp.rightMargin = DensityUtil.dpToPx(activity, 15);
		accountRow.addView(accountDropdown, lp);

		LinearLayout passwordRow = new LinearLayout(activity);
		passwordRow.setGravity(Gravity.CENTER_VERTICAL);
		passwordRow.setBackgroundDrawable(BitmapLoader.loadNinePatch(activity,
				"chargebackgrd.9.png"));
		lp = new LinearLayout.LayoutParams(-2, -2);
		lp.leftMargin = DensityUtil.dpToPx(activity, 10);
		passwordIcon = new ImageView(activity);
		passwordIcon.setBackgroundDrawable(BitmapLoader.loadDrawable(activity,
				"solvario_res/login_key.png"));
		passwordRow.addView(passwordIcon, lp);

		passwordInput = new EditText(activity);
		passwordInput.setSingleLine(true);
		passwordInput.setBackgroundDrawable(null);
		passwordInput.setId(102);
		passwordInput.setPadding(DensityUtil.dpToPx(activity, 10),
				DensityUtil.dpToPx(activity, 2), 0, 0);
		passwordInput.setHint("请输入密码");
		passwordInput.setTextSize(18);
		passwordInput.setOnLongClickListener(new ClearPasswordListener(this));
		// The field was just created, so this branch always runs and the password starts masked
		// with passwordVisible set to true.
		if (null != passwordInput) {
			passwordVisible = true;
			passwordInput.setInputType(0x81);
		}
		passwordRow.addView(passwordInput, input);

		showPasswordToggle = new ImageView(activity);
		// Id 10002 toggles the masking in onClick.
		showPasswordToggle.setId(10002);
		showPasswordToggle.setBackgroundDrawable(BitmapLoader.loadDrawable(activity,
				"solvario_res/nosee.png"));
		showPasswordToggle.setPadding(0, 0, DensityUtil.dpToPx(activity, 10), 0);
		showPasswordToggle.setOnClickListener(this);
		lp = new LinearLayout.LayoutParams(-2, -2);
		lp.rightMargin = DensityUtil.dpToPx(activity, 15);
		passwordRow.addView(showPasswordToggle, lp);

		LinearLayout.LayoutParams loginBar = new LinearLayout.LayoutParams(-1,
				-2);
		loginBar.topMargin = DensityUtil.dpToPx(activity, 10);
		// The 10 dp top margin places the password row below the account row.
		contentLy.addView(passwordRow, loginBar);

		LinearLayout LoginTag = new LinearLayout(activity);
		LoginTag.setGravity(Gravity.CENTER_HORIZONTAL
				| Gravity.CENTER_VERTICAL);
		LinearLayout.LayoutParams par = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		LoginTag.setBackgroundDrawable(null);
		LoginTag.setBackgroundDrawable(BitmapLoader.loadNinePatch(activity, "titlebg.9.png"));
		// The logo header goes into contentLayout ahead of the scroll view that is added below.
		contentLayout.addView(LoginTag, par);

		LinearLayout.LayoutParams par2 = new LinearLayout.LayoutParams(-2, -2);
		par2.topMargin = DensityUtil.dpToPx(activity, 8);
		par2.bottomMargin = DensityUtil.dpToPx(activity, 8);
		ImageView SolvarioIcon = new ImageView(activity);
		SolvarioIcon.setBackgroundDrawable(BitmapLoader.loadDrawable(activity, "solvario_res/login_cmge_logo.png"));
		LoginTag.addView(SolvarioIcon, par2);

		LinearLayout subLayout = new LinearLayout(activity);
		subLayout.setOrientation(LinearLayout.VERTICAL);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				-1, -2);
		ScrollView sv = new ScrollView(activity);
		// The ScrollView wraps subLayout so the form can scroll, and its scroll bar is hidden.
		sv.setBackgroundDrawable(BitmapLoader.loadNinePatch(activity, "cmge_downback.9.png"));
		sv.setVerticalScrollBarEnabled(false);
		sv.addView(subLayout);
		contentLayout.addView(sv, params);


		RelativeLayout lo2 = new RelativeLayout(activity);
		lo2.setPadding(DensityUtil.dpToPx(activity, 20), DensityUtil.dpToPx(activity, 6),
				0, DensityUtil.dpToPx(activity, 3));
		// subLayout stacks, in the order added: the title row, the input rows, the options row,
		// the buttons, a spacer and the service footer.
		subLayout.addView(lo2);

		RelativeLayout.LayoutParams rl2 = new RelativeLayout.LayoutParams(-2,
				-2);
		TextView loginTag = new TextView(activity);
		loginTag.setText("用户登录");
		loginTag.setTextColor(0xff7ba700);
		loginTag.setTextSize(16);
		rl2.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		lo2.addView(loginTag, rl2);

		LinearLayout rightLayout = new LinearLayout(activity);
		rightLayout.setOrientation(LinearLayout.HORIZONTAL);
		rightLayout.setGravity(Gravity.CENTER_VERTICAL);
		rightLayout.setPadding(0, DensityUtil.dpToPx(activity, 5), 0,
				DensityUtil.dpToPx(activity, 0));
		// rightLayout is added now but receives contentLy only at the end, so its position in the
		// stack is fixed here.
		subLayout.addView(rightLayout, -1, -2);

		/************left***************/
		LinearLayout leLayout = new LinearLayout(activity);
		leLayout.setGravity(Gravity.CENTER_VERTICAL);
		par = new LinearLayout.LayoutParams(-1, -2);
		par.topMargin = DensityUtil.dpToPx(activity, 10);
		par.bottomMargin = DensityUtil.dpToPx(activity, 10);
		subLayout.addView(leLayout, par);

		LinearLayout leftLayout = new LinearLayout(activity);

		// This weight-1 par2 is given to both leftLayout and linkRow, which splits the options row
		// into two equal halves.
		par2 = new LinearLayout.LayoutParams(-2, -2);
		par2.weight = 1;
		leftLayout.setGravity(Gravity.CENTER);
		leLayout.addView(leftLayout, par2);

		autoLoginCheck = new ImageView(activity);
		// The box and the label share id 10004, so tapping either one toggles auto-login.
		autoLoginCheck.setId(10004);
		autoLoginCheck.setOnClickListener(this);
		leftLayout.addView(autoLoginCheck, -2, -2);

		TextView autoLoginTv = new TextView(activity);
		autoLoginTv.setText("自动登录");
		autoLoginTv.setId(10004);
		autoLoginTv.setOnClickListener(this);
		autoLoginTv.setTextColor(0xff464646);
		autoLoginTv.setTextSize(13);
		// Shared by the auto-login label and the change-password link, giving each a 5 dp left
		// margin.
		LinearLayout.LayoutParams labelParams = new LinearLayout.LayoutParams(-2, -2);
		labelParams.leftMargin = DensityUtil.dpToPx(activity, 5);
		leftLayout.addView(autoLoginTv, labelParams);

		TextView tv2 = new TextView(activity);
		tv2.setText("修改密码");
		// Id 10010 routes to passwordListener.
		tv2.setId(10010);
		tv2.setTextColor(0xff6d8098);
		tv2.setOnClickListener(this);
		leftLayout.addView(tv2, labelParams);

		/************ right ***************/
		linkRow = new LinearLayout(activity);
		linkRow.setGravity(Gravity.CENTER);
		leLayout.addView(linkRow, par2);

		TextView agreementLink = new TextView(activity);
		agreementLink.setId(10009);
		agreementLink.setGravity(Gravity.CENTER);
		agreementLink.setTextColor(0xff6d8098);
		agreementLink.setText("用户协议 |");
		agreementLink.setOnClickListener(this);
		// Hidden, so only the forgot-password link shows in this row; its id 10009 would still
		// reach registerListener.
		agreementLink.setVisibility(View.GONE);
		linkRow.addView(agreementLink);

		forgotPasswordLink = new TextView(activity);
		forgotPasswordLink.setGravity(Gravity.CENTER);
		forgotPasswordLink.setTextColor(0xffff5a00);
		forgotPasswordLink.setText(Html.fromHtml("<u>忘记密码?</u>"));
		forgotPasswordLink.setId(10005);
		forgotPasswordLink.setOnClickListener(this);
		forgotPasswordLink.setTextSize(13);
		// A new object here leaves the weight-1 params of leftLayout and linkRow untouched.
		par2 = new LinearLayout.LayoutParams(-2, -2);
		par2.leftMargin = DensityUtil.dpToPx(activity, 5);
		linkRow.addView(forgotPasswordLink, par2);

		LinearLayout bottom = new LinearLayout(activity);
		bottom.setGravity(Gravity.CENTER_VERTICAL );
		subLayout.addView(bottom, -1, -2);

		LinearLayout btns1 = new LinearLayout(activity);
		btns1.setGravity(Gravity.CENTER);

		// btns1 and btns2 each get weight 1, so the register and login buttons split the row
		// equally.
		par = new LinearLayout.LayoutParams(-2, -2);
		par.weight = 1;
		bottom.addView(btns1, par);

		registerButton = new Button(activity);
		registerButton.setId(10006);
		registerButton.setTextSize(18);
		registerButton.setBackgroundDrawable(SolvaRioSdkUtils.createBorderedStateDrawable(
				activity, 0xffff7e00, 0xffe27000, 7));
		registerButton.setTextColor(Color.WHITE);
		registerButton.setGravity(Gravity.CENTER);
		registerButton.setText("快速注册");
		btns1.addView(registerButton);

		LinearLayout btns2 = new LinearLayout(activity);

		LinearLayout.LayoutParams par3 = new LinearLayout.LayoutParams(-2, -2);
		par3.weight = 1;
		btns2.setGravity(Gravity.CENTER);
		bottom.addView(btns2, par3);

		loginButton = new Button(activity);
		loginButton.setId(10007);
		loginButton.setTextSize(18);
		loginButton.setTextColor(Color.WHITE);
		loginButton.setBackgroundDrawable(SolvaRioSdkUtils.createBorderedStateDrawable(
				activity, 0xff94c500, 0xff7da600, 7));
		loginButton.setText("立即登录");
		loginButton.setGravity(Gravity.CENTER);
		btns2.addView(loginButton);

		// TrialLoginTimeoutTask calls onClick with this button directly, so id 10008 reaches
		// trialListener whatever the button's visibility.
		trialButton = new Button(activity);
		trialButton.setId(10008);
		trialButton.setBackgroundDrawable(SolvaRioSdkUtils.createImageStateDrawable(
				activity, "tiyan1.png", "tiyan.png"));
		// These params, weight 1 with 15 dp side margins, belong to contentLy, which is added to
		// rightLayout just below.
		par2 = new LinearLayout.LayoutParams(-2, -2);
		par2.weight = 1;
		par2.leftMargin = DensityUtil.dpToPx(activity, 15);
		par2.rightMargin = DensityUtil.dpToPx(activity, 15);

		rightLayout.addView(contentLy, par2);

		// footer has no children; its 10 dp top padding only adds space above the service row.
		LinearLayout footer = new LinearLayout(activity);
		footer.setOrientation(LinearLayout.HORIZONTAL);
		footer.setPadding(0, DensityUtil.dpToPx(activity, 10), 0, 0);
		footer.setGravity(Gravity.CENTER_HORIZONTAL);

		subLayout.addView(footer, -1, -2);
		LinearLayout footerLy = new LinearLayout(activity);
		footerLy.setGravity(Gravity.CENTER_VERTICAL);
		footerLy.setOrientation(LinearLayout.HORIZONTAL);

		TextView serverQQ = new TextView(activity);
		
		serverQQ.setTextSize(10);
		serverQQ.setGravity(Gravity.LEFT);
		serverQQ.setPadding(DensityUtil.dpToPx(activity, 5), 0, 0, 0);
		TextView serverNum = new TextView(activity);
		serverNum.setGravity(Gravity.RIGHT);
		// When configInfo is null no hint is set, so both footer texts stay blank.
		String qq = "", phone = "";
		if (CmgeAppService.configInfo != null) {
			
			qq = CmgeAppService.configInfo.gmQQ;
			phone = CmgeAppService.configInfo.gmHotline;
			// The values are shown as hints, and a null QQ number or hotline is replaced by a
			// fixed fallback message.
			serverQQ.setHint("客服QQ:" + (qq == null ? "拉取不到电话" : qq));
			serverNum.setHint("客服热线:" + (phone == null ? "拉取不到电话" : phone));
		}
		serverNum.setTextSize(10);
		LinearLayout leftFotLy = new LinearLayout(activity);
		leftFotLy.setGravity(Gravity.CENTER);
	
		leftFotLy.addView(serverQQ);
		LinearLayout rigFotLy = new LinearLayout(activity);
		rigFotLy.setGravity(Gravity.CENTER);
		rigFotLy.addView(serverNum);

		// One weight-1 params object is shared by both footer halves so they split the width
		// evenly.
		par = new LinearLayout.LayoutParams(-2, -2);
		par.weight = 1;
		footerLy.addView(leftFotLy, par);
		footerLy.addView(rigFotLy, par);
		// A new object, so the 13 dp bottom margin applies only to footerLy.
		par = new LinearLayout.LayoutParams(-1, -2);
		par.bottomMargin = DensityUtil.dpToPx(activity, 13);
		subLayout.addView(footerLy, par);

		// The register, trial and login buttons dispatch through onClick by their ids 10006, 10008
		// and 10007.
		registerButton.setOnClickListener(this);
		trialButton.setOnClickListener(this);
		loginButton.setOnClickListener(this);

		// SaveSetting is opened in private mode; AutoLogin counts panel constructions and isCheck
		// holds the state of the auto-login box.
		prefs = activity.getSharedPreferences("SaveSetting",
				Context.MODE_PRIVATE);
		autoLoginCount = prefs.getInt("AutoLogin", 0);
		rememberCheck = prefs.getBoolean("isCheck", true);
		Logger.d("isCheck" + rememberCheck);
		// The checkbox image follows the stored flag, showing the pressed image when auto-login is
		// on.
		if (rememberCheck) {
			autoLoginCheck.setBackgroundDrawable(BitmapLoader.loadDrawable(
					activity, "solvario_res/login_check_pressed.png"));
		} else {
			autoLoginCheck
					.setBackgroundDrawable(BitmapLoader.loadDrawable(
							activity, "solvario_res/login_check.png"));
		}

		// With no saved account, the dialog opens only if loginInProgress is already true, and the
		// trial click is then scheduled 2000 ms later. With a saved account, the dialog opens when
		// the count read before this run differs from loginMode and auto-login is on. With
		// loginMode at 1, counts of 0, 2 and 3 open it and a count of 1 does not.
		if (!hasSavedAccount) {
			Logger.d("no Account");
			if (loginInProgress) {
				progressDialog = new LoginProgressDialog2(this,
						activity);
				progressDialog.show();
				loginInProgress = true;
				handler.postDelayed(trialTimeoutTask, 2000);
			}
		} else if (autoLoginCount != loginMode && rememberCheck) {
			progressDialog = new LoginProgressDialog2(this, activity);
			progressDialog.show();

		}
		// The counter rises on every construction whichever branch ran, and commit writes it
		// synchronously before the method returns.
		prefsEditor = prefs.edit();
		prefsEditor.putInt("AutoLogin", autoLoginCount + 1);
		prefsEditor.commit();
		// Both fields give up focus once the view tree is built, so neither starts focused.
		accountInput.clearFocus();
		passwordInput.clearFocus();
	}

	/**
	 * Returns the raw field text, which may be empty, without trimming.
	 */
	public String getAccount() {
		String text = accountInput.getText().toString();
		return text;
	}

	/**
	 * Runs from onClick when the account dropdown is tapped; if this listener is null, that tap
	 * does nothing.
	 */
	public void setOnAccountListener(View.OnClickListener listener) {
		this.accountListener = listener;
	}

	public void setAccount(String account) {
		accountInput.setText(account);
	}

	public String getPassword() {
		return passwordInput.getText().toString();
	}

	/**
	 * Called by onClick for id 10008, both from a tap and from TrialLoginTimeoutTask.
	 */
	public void setOnTrialListener(View.OnClickListener listener) {
		this.trialListener = listener;
	}

	public void setPassword(String password) {
		this.passwordInput.setText(password);
	}

	/**
	 * Does nothing when no dialog was created or the dialog is already closed.
	 */
	public void cancelLogin() {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.cancel();
		}
	}

	/**
	 * Called for id 10007, either from a tap or from LoginTimeoutTask after the countdown.
	 */
	public void setOnLoginListener(View.OnClickListener listener) {
		this.loginListener = listener;
	}

	/**
	 * Called for id 10010, the change-password link.
	 */
	public void setOnPasswordListener(View.OnClickListener listener) {
		this.passwordListener = listener;
	}

	public void setOnRegisterListener(View.OnClickListener listener) {
		this.registerListener = listener;
	}

	/**
	 * Called for id 10005, the forgot-password link.
	 */
	public void setOnForgotListener(View.OnClickListener listener) {
		this.forgotListener = listener;
	}

	@Override
	public void onClick(View v) {
		// Ids 10003, 10006 and 10009 go to registerListener; 10001, 10005 and 10010 go to
		// accountListener, forgotListener and passwordListener. Listeners
		// that were never set are skipped silently.
		Logger.d(v.getId());
		switch (v.getId()) {

		// Id 110 comes from the progress dialog's cancel button and from its back key, and that
		// dialog is the one initViews stores in progressDialog. After cancelling it, the panel
		// hands CancelRequestTask to TaskExecutor to report the cancellation.
		case 110:
			progressDialog.cancel();
			TaskExecutor.getInstance().execute(new CancelRequestTask(this));
			return;
		case 10003:
			if (registerListener != null) {
				registerListener.onClick(v);
			}
			break;
		case 10001:
			if (accountListener != null) {
				accountListener.onClick(v);
			}
			break;
		case 10002:
			// 显示明文 密码
			if (passwordVisible) {
				showPasswordToggle.setBackgroundDrawable(BitmapLoader.loadDrawable(
						activity, "solvario_res/cansee.png"));
				// 0x90 matches the InputType visible-password variation, so the characters are
				// shown, and the icon switches to cansee.
				passwordInput.setInputType(0x90);
				passwordVisible = false;
			} else {
				showPasswordToggle.setBackgroundDrawable(BitmapLoader.loadDrawable(
						activity, "solvario_res/nosee.png"));
				// 0x80 | 0x1: 普通模式 密码变为一个小点
				passwordInput.setInputType(0x81);
				passwordVisible = true;
			}
			break;
		case 10004:
			// The stored flag, not the field, decides the flip; the new value is committed at once
			// and shown in the checkbox image.
			rememberCheck = prefs.getBoolean("isCheck", true);
			if (rememberCheck) {
				prefsEditor.putBoolean("isCheck", false);
				prefsEditor.commit();
				autoLoginCheck.setBackgroundDrawable(BitmapLoader.loadDrawable(
						activity, "solvario_res/login_check.png"));
			} else {
				prefsEditor.putBoolean("isCheck", true);
				prefsEditor.commit();
				autoLoginCheck.setBackgroundDrawable(BitmapLoader.loadDrawable(
						activity, "solvario_res/login_check_pressed.png"));
			}
			break;
		case 10005:
			if (forgotListener != null) {
				forgotListener.onClick(v);
			}
			break;
		case 10006:
			if (registerListener != null) {
				registerListener.onClick(v);
			}
			break;
		case 10007:
			if (loginListener != null) {
				loginListener.onClick(v);
			}
			// If the auto-login dialog is showing, its countdown text is replaced by the
			// logging-in message.
			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.updateMessage();
			}
			break;
		case 10008:
			if (trialListener != null) {
				trialListener.onClick(v);
			}
			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.updateMessage();
			}
			break;
		case 10009:
			if (registerListener != null) {
				registerListener.onClick(v);
			}
			break;
		case 10010:
			if (passwordListener != null) {
				passwordListener.onClick(v);
			}
			break;

		}
	}
}
