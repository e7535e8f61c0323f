/*
 * Builds a login panel in code and handles clicks on its own views. The constructor builds the
 * whole view tree into the inherited contentLayout: a title bar with a logo, then a scrolling body
 * with account and password rows, a login button, and two customer-service hint texts taken from
 * CmgeAppService.configInfo. Clicks on the panel's own views all come back to onClick, which
 * switches on view ids and forwards to whatever callbacks the host registered through the setters.
 * Building the panel also reads and updates the private SaveSetting preferences: it increments an
 * AutoLogin counter and reads the isCheck flag. That flag and the password masking state are then
 * flipped by later clicks.
 */
package cn.solvario.ui;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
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
 * Acts as its own click listener for the dropdown, password toggle, login and trial views. Each of
 * those views must keep the distinct id that onClick matches on.
 */
public class LoginPanel2 extends AbstractLayout implements android.view.View.OnClickListener {
	public EditText accountInput;
	public EditText passwordInput;
	/**
	 * True while passwordInput masks its text. It starts true in buildLayout and flips on each
	 * passwordToggle click, which decides the icon and input type that onClick applies next.
	 */
	private boolean passwordHidden;

	/**
	 * Callbacks supplied by the host through the setters below. onClick reads them at click time
	 * and skips any that is still null.
	 */
	private View.OnClickListener loginListener;
	private View.OnClickListener dropdownListener;
	private View.OnClickListener extraListener;
	private View.OnClickListener helpListener;
	private View.OnClickListener trialListener;

	/**
	 * Not assigned in this class; it is public so the host can attach the dialog that onClick
	 * cancels or refreshes.
	 */
	public LoginProgressDialog loadingDialog;
	public LinearLayout accountRow;
	public LinearLayout actionRow;
	private boolean cancelable;

	private ImageView rememberCheck;
	private ImageView passwordToggle;
	public ImageView accountDropdown;
	public ImageView passwordIcon;
	Button loginButton;
	Button trialButton;

	/**
	 * Mirror of the stored isCheck flag, which defaults to true when absent. Case 10004 re-reads
	 * it from prefs before toggling, so the stored value, not this field, decides the next state.
	 */
	private boolean rememberPassword;
	/**
	 * Both refer to the SaveSetting store opened in buildLayout. The single editor is reused for
	 * every write, and each write is committed.
	 */
	private SharedPreferences prefs;
	private SharedPreferences.Editor prefsEditor;
	Activity activity;
	/**
	 * Holds the AutoLogin value as read at build time, before this panel's own increment is
	 * written.
	 */
	private int autoLoginCount;
	public static int sLoginMode = 1;
	private Handler handler = new Handler();
	private Runnable dismissTask = new NetworkRetryFirstRunnable(this);

	private Runnable showTask = new NetworkRetrySecondRunnable(this);

	/**
	 * flag is kept as cancelable and flag1 goes to the AbstractLayout constructor. Because the
	 * tree and the preference update are built here, every construction bumps the AutoLogin
	 * counter exactly once.
	 */
	public LoginPanel2(Activity activity, boolean flag, boolean flag1) {
		super(activity, flag1);
		cancelable = flag;
		this.activity = activity;
		buildLayout();
	}

	/**
	 * Builds the form column first and attaches it to formContainer later, then adds the title bar
	 * and the scroll body to contentLayout. The numeric ids set on views here are the keys that
	 * onClick switches on.
	 */
	private void buildLayout() {
		LinearLayout linerLayout = new LinearLayout(activity);
		linerLayout.setOrientation(LinearLayout.VERTICAL);

		linerLayout = new LinearLayout(activity);
		linerLayout.setOrientation(LinearLayout.VERTICAL);
		linerLayout.setGravity(Gravity.CENTER_HORIZONTAL);

		accountRow = new LinearLayout(activity);
		// -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the account row spans the form column's
		// width.
		linerLayout.addView(accountRow, -1, -2);
		accountRow.setGravity(Gravity.CENTER_VERTICAL);
		accountRow.setBackgroundDrawable(BitmapLoader.loadNinePatch(activity, "chargebackgrd.9.png"));

		// Weight 1 lets each input take whatever row width is left after its icon and trailing
		// image. The height is fixed at 35dp converted to pixels.
		LinearLayout.LayoutParams inputLayoutParams = new LinearLayout.LayoutParams(-2, DensityUtil.dip2px(activity, 35));
		inputLayoutParams.weight = 1;
		// One params object is shared by both row icons, so changing its margin moves the account
		// and key icons together.
		LinearLayout.LayoutParams left5pxLayoutParams = new LinearLayout.LayoutParams(-2, -2);
		left5pxLayoutParams.leftMargin = DensityUtil.dip2px(activity, 10);
		ImageView accountIcon = new ImageView(activity);
		accountIcon.setBackgroundDrawable(BitmapLoader.loadDrawable(activity, "solvario_res/login_user.png"));
		accountRow.addView(accountIcon, left5pxLayoutParams);

		accountInput = new EditText(activity);
		accountInput.setBackgroundDrawable(null);
		accountInput.setHint("请输入帐号");
		accountInput.setSingleLine();
		accountInput.setPadding(DensityUtil.dip2px(activity, 10), DensityUtil.dip2px(activity, 2), 0, 0);
		accountInput.setId(100);
		accountInput.setTextSize(18);
		accountRow.addView(accountInput, inputLayoutParams);

		accountDropdown = new ImageView(activity);
		accountDropdown.setId(10001);
		accountDropdown.setPadding(0, 0, DensityUtil.dip2px(activity, 10), 0);
		// A click here reaches onClick as id 10001 and is forwarded to dropdownListener.
		accountDropdown.setOnClickListener(this);
		accountDropdown.setBackgroundDrawable(BitmapLoader.loadDrawable(activity, "solvario_res/login_pull_down.png"));
		LinearLayout.LayoutParams dropdownParams = new LinearLayout.LayoutParams(-2, -2);
		dropdownParams.rightMargin = DensityUtil.dip2px(activity, 15);
		accountRow.addView(accountDropdown, dropdownParams);

		LinearLayout passwordRow = new LinearLayout(activity);
		passwordRow.setGravity(Gravity.CENTER_VERTICAL);
		passwordRow.setBackgroundDrawable(BitmapLoader.loadNinePatch(activity, "chargebackgrd.9.png"));
		passwordIcon = new ImageView(activity);
		passwordIcon.setBackgroundDrawable(BitmapLoader.loadDrawable(activity, "solvario_res/login_key.png"));
		passwordRow.addView(passwordIcon, left5pxLayoutParams);

		passwordInput = new EditText(activity);
		passwordInput.setSingleLine(true);
		passwordInput.setBackgroundDrawable(null);
		passwordInput.setId(102);
		passwordInput.setPadding(DensityUtil.dip2px(activity, 10), DensityUtil.dip2px(activity, 2), 0, 0);
		passwordInput.setHint("请输入密码");
		passwordInput.setTextSize(18);
		// A long press on the password field is handed to a ClearInputOnLongClick built around
		// this panel.
		passwordInput.setOnLongClickListener(new ClearInputOnLongClick(this));

		// The field starts masked, with passwordHidden true, so the first toggle click reveals the
		// text.
		if (passwordInput != null) {
			passwordHidden = true;
			// text | textPassword
			passwordInput.setInputType(129);
		}
		passwordRow.addView(passwordInput, inputLayoutParams);
		passwordToggle = new ImageView(activity);
		passwordToggle.setId(10002);
		// The nosee icon matches the masked start state; onClick swaps it with cansee on each
		// toggle.
		passwordToggle.setBackgroundDrawable(BitmapLoader.loadDrawable(activity, "solvario_res/nosee.png"));
		passwordToggle.setPadding(0, 0, DensityUtil.dip2px(activity, 10), 0);
		passwordToggle.setOnClickListener(this);
		LinearLayout.LayoutParams seePasswordParams = new LinearLayout.LayoutParams(-2, -2);
		seePasswordParams.rightMargin = DensityUtil.dip2px(activity, 15);
		passwordRow.addView(passwordToggle, seePasswordParams);
		LinearLayout.LayoutParams passwordRowParams = new LinearLayout.LayoutParams(-1, -2);
		passwordRowParams.topMargin = DensityUtil.dip2px(activity, 10);
		linerLayout.addView(passwordRow, passwordRowParams);
		LinearLayout titleBar = new LinearLayout(activity);
		titleBar.setGravity(Gravity.CENTER);
		LinearLayout.LayoutParams titleBarParams = new LinearLayout.LayoutParams(-1, -2);
		titleBar.setBackgroundDrawable(null);
		titleBar.setBackgroundDrawable(BitmapLoader.loadNinePatch(activity, "titlebg.9.png"));
		// The title bar is added to contentLayout before the scroll body, so the logo sits above
		// the scrolling form.
		contentLayout.addView(titleBar, titleBarParams);
		LinearLayout.LayoutParams logoParams = new LinearLayout.LayoutParams(-2, -2);
		logoParams.topMargin = DensityUtil.dip2px(activity, 8);
		logoParams.bottomMargin = DensityUtil.dip2px(activity, 8);
		ImageView titleIcon = new ImageView(activity);
		Drawable icon = BitmapLoader.loadDrawable(activity, "solvario_res/login_cmge_logo.png");
		titleIcon.setBackgroundDrawable(icon);

		titleBar.addView(titleIcon, logoParams);

		LinearLayout mainLayout = new LinearLayout(activity);
		mainLayout.setOrientation(LinearLayout.VERTICAL);

		RelativeLayout.LayoutParams loginBoxParams = new RelativeLayout.LayoutParams(-1, -2);
		ScrollView scrollView = new ScrollView(activity);
		// mainLayout is wrapped in a ScrollView, so the form scrolls when it is taller than the
		// space available.
		scrollView.setBackgroundDrawable(BitmapLoader.loadNinePatch(activity, "cmge_downback.9.png"));
		scrollView.setVerticalScrollBarEnabled(false);
		scrollView.addView(mainLayout);
		contentLayout.addView(scrollView, loginBoxParams);

		RelativeLayout loginTitle = new RelativeLayout(activity);
		loginTitle.setPadding(DensityUtil.dip2px(activity, 20), DensityUtil.dip2px(activity, 6), 0, DensityUtil.dip2px(activity, 3));
		mainLayout.addView(loginTitle);

		RelativeLayout.LayoutParams loginLabelParams = new RelativeLayout.LayoutParams(-2, -2);
		TextView label = new TextView(activity);
		label.setText("用户登录");
		label.setTextColor(0xff7ba700);
		label.setTextSize(16);
		loginLabelParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		loginTitle.addView(label, loginLabelParams);

		RelativeLayout.LayoutParams rightControlsParams = new RelativeLayout.LayoutParams(-2, -2);
		rightControlsParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		rightControlsParams.rightMargin = DensityUtil.dip2px(activity, 15);
		LinearLayout rightControls = new LinearLayout(activity);
		rightControls.setOrientation(LinearLayout.HORIZONTAL);
		rightControls.setGravity(Gravity.BOTTOM);
		loginTitle.addView(rightControls, rightControlsParams);

		LinearLayout formContainer = new LinearLayout(activity);
		formContainer.setOrientation(LinearLayout.HORIZONTAL);
		formContainer.setGravity(Gravity.CENTER_VERTICAL);
		formContainer.setPadding(0, DensityUtil.dip2px(activity, 5), 0, DensityUtil.dip2px(activity, 0));

		mainLayout.addView(formContainer, -1, -2);

		LinearLayout buttonGroup = new LinearLayout(activity);
		// 16 is Gravity.CENTER_VERTICAL. The two weight-1 cells added below use 17, which is
		// Gravity.CENTER, and split the row evenly.
		buttonGroup.setGravity(16);
		LinearLayout.LayoutParams leftLinearLayoutParams = new LinearLayout.LayoutParams(-1, -2);
		leftLinearLayoutParams.topMargin = DensityUtil.dip2px(activity, 10);
		leftLinearLayoutParams.bottomMargin = DensityUtil.dip2px(activity, 10);
		mainLayout.addView(buttonGroup, leftLinearLayoutParams);

		LinearLayout.LayoutParams buttonGroupParams = new LinearLayout.LayoutParams(-2, -2);
		buttonGroupParams.weight = 1;
		LinearLayout loginButtonCell = new LinearLayout(activity);
		loginButtonCell.setGravity(17);
		buttonGroup.addView(loginButtonCell, buttonGroupParams);

		LinearLayout.LayoutParams dividerParams2 = new LinearLayout.LayoutParams(-2, -2);
		dividerParams2.leftMargin = DensityUtil.dip2px(activity, 5);
		// Left empty here; it is public so the host can add views into the second half of the
		// button row.
		actionRow = new LinearLayout(activity);
		actionRow.setGravity(17);
		buttonGroup.addView(actionRow, buttonGroupParams);

		LinearLayout bottomNav = new LinearLayout(activity);
		bottomNav.setGravity(Gravity.CENTER_VERTICAL);
		mainLayout.addView(bottomNav, -1, -2);

		LinearLayout.LayoutParams bottomNavWeightParams = new LinearLayout.LayoutParams(-2, -2);
		bottomNavWeightParams.weight = 1;
		LinearLayout navLeft = new LinearLayout(activity);
		navLeft.setGravity(Gravity.CENTER);
		bottomNav.addView(navLeft, bottomNavWeightParams);

		// Id 10007 is what routes clicks on this button to loginListener in onClick.
		loginButton = new Button(activity);
		loginButton.setId(10007);
		loginButton.setTextSize(18);
		loginButton.setTextColor(0xffffffff);
		loginButton.setBackgroundDrawable(SolvaRioSdkUtils.createBorderedStateDrawable(activity, 0xff94c500, 0xff7da600, 7));
		loginButton.setText("立即登录");
		loginButton.setGravity(Gravity.CENTER);
		navLeft.addView(loginButton);

		// the trial button is configured but never attached to the layout
		trialButton = new Button(activity);
		trialButton.setId(10008);
		trialButton.setBackgroundDrawable(SolvaRioSdkUtils.createImageStateDrawable(activity, "tiyan1.png", "tiyan.png"));
		LinearLayout.LayoutParams trialBottomParams = new LinearLayout.LayoutParams(-2, -2);
		trialBottomParams.weight = 1;
		trialBottomParams.leftMargin = DensityUtil.dip2px(activity, 15);
		trialBottomParams.rightMargin = DensityUtil.dip2px(activity, 15);

		// The form column is attached with the trial button's params, which give it weight 1 and
		// 15dp side margins inside formContainer.
		formContainer.addView(linerLayout, trialBottomParams);

		LinearLayout layer9 = new LinearLayout(activity);
		layer9.setOrientation(LinearLayout.HORIZONTAL);
		layer9.setPadding(0, DensityUtil.dip2px(activity, 10), 0, 0);
		// 1 is Gravity.CENTER_HORIZONTAL.
		layer9.setGravity(1);
		mainLayout.addView(layer9, -1, -2);
		LinearLayout layer10 = new LinearLayout(activity);
		layer10.setGravity(Gravity.CENTER_VERTICAL);
		layer10.setOrientation(LinearLayout.HORIZONTAL);

		TextView helpText = new TextView(activity);
		helpText.setTextSize(10);
		helpText.setGravity(Gravity.LEFT);
		helpText.setPadding(DensityUtil.dip2px(activity, 5), 0, 0, 0);

		TextView helpText2 = new TextView(activity);
		helpText2.setGravity(Gravity.RIGHT);
		// Both hints stay empty when configInfo is null. If configInfo is present but its QQ or
		// hotline is null, the fallback text is shown in that hint instead.
		if (CmgeAppService.configInfo != null) {
			String helpTextContent = (CmgeAppService.configInfo.gmQQ == null) ? "拉取不到电话" : CmgeAppService.configInfo.gmQQ;
			helpText.setHint("客服QQ:" + helpTextContent);
			helpTextContent = (CmgeAppService.configInfo.gmHotline == null) ? "拉取不到电话" : CmgeAppService.configInfo.gmHotline;
			helpText2.setHint("客服热线:" + helpTextContent);
		}

		helpText2.setTextSize(10);
		LinearLayout helpTextCell = new LinearLayout(activity);
		helpTextCell.setGravity(Gravity.CENTER);
		helpTextCell.addView(helpText);
		LinearLayout layer11 = new LinearLayout(activity);
		layer11.setGravity(Gravity.CENTER);
		layer11.addView(helpText2);
		LinearLayout.LayoutParams weightParams = new LinearLayout.LayoutParams(-2, -2);
		weightParams.weight = 1;

		// Equal weights split the row between the QQ hint on the left and the hotline hint on the
		// right.
		layer10.addView(helpTextCell, weightParams);
		layer10.addView(layer11, weightParams);
		LinearLayout.LayoutParams layout10Params = new LinearLayout.LayoutParams(-1, -2);
		layout10Params.bottomMargin = DensityUtil.dip2px(activity, 13);
		mainLayout.addView(layer10, layout10Params);
		trialButton.setOnClickListener(this);
		loginButton.setOnClickListener(this);

		// AutoLogin counts panel constructions. For example, a stored 2 is read into
		// autoLoginCount and 3 is written back, with commit writing synchronously.
		prefs = activity.getSharedPreferences("SaveSetting", Activity.MODE_PRIVATE);

		autoLoginCount = prefs.getInt("AutoLogin", 0);

		rememberPassword = prefs.getBoolean("isCheck", true);
		Logger.d("isCheck" + rememberPassword);

		prefsEditor = prefs.edit();
		prefsEditor.putInt("AutoLogin", autoLoginCount + 1);
		prefsEditor.commit();
		// Both inputs give up focus once the tree is built.
		accountInput.clearFocus();
		passwordInput.clearFocus();
	}

	/**
	 * Returns the account text exactly as typed, with no trimming.
	 */
	public String getAccount() {
		return accountInput.getText().toString();
	}

	/**
	 * The listener is stored and only read when a click happens, so it can be replaced after the
	 * panel is shown.
	 */
	public void setTrialListener(android.view.View.OnClickListener flag) {
		trialListener = flag;
	}

	/**
	 * Replaces whatever the account field currently holds.
	 */
	public void setAccount(String account) {
		accountInput.setText(account);
	}

	public String getPassword() {
		return passwordInput.getText().toString();
	}

	public void setLoginListener(android.view.View.OnClickListener flag) {
		loginListener = flag;
	}

	public void setPassword(String password) {
		passwordInput.setText(password);
	}

	public void setExtraListener(android.view.View.OnClickListener flag) {
		extraListener = flag;
	}

	public void setDropdownListener(android.view.View.OnClickListener flag) {
		dropdownListener = flag;
	}

	public void setHelpListener(android.view.View.OnClickListener flag) {
		helpListener = flag;
	}

	/**
	 * Dispatches on the clicked view's id. Any id not listed here falls through with no effect.
	 */
	@Override
	public void onClick(View flag) {
		Logger.d(flag.getId());
		switch (flag.getId()) {
		// Id 110 cancels loadingDialog first, then hands a SendRequestRunnable for this panel to
		// TaskExecutor's shared instance.
		case 110:
			loadingDialog.cancel();
			TaskExecutor.getInstance().execute(new SendRequestRunnable(this));
			break;
		case 10007:
			if (loginListener != null) {
				loginListener.onClick(flag);
			}
			// This runs after the host callback, so a dialog that loginListener has just shown
			// gets its message refreshed on the same click.
			if (loadingDialog != null && loadingDialog.isShowing()) {
				loadingDialog.updateMessage();
			}
			break;
		case 10008:
			if (trialListener != null) {
				trialListener.onClick(flag);
			}
			if (loadingDialog != null && loadingDialog.isShowing()) {
				loadingDialog.updateMessage();
			}
			break;
		case 10001:
			if (dropdownListener != null) {
				dropdownListener.onClick(flag);
			}
			break;

		// Example: from the masked start, a click sets type 144 with the cansee icon and breaks
		// early. The next click restores 129 and nosee, then falls through to set passwordHidden
		// back to true.
		case 10002:
			if (passwordHidden) {
				passwordToggle.setBackgroundDrawable(BitmapLoader.loadDrawable(activity, "solvario_res/cansee.png"));
				// text | textVisiblePassword
				passwordInput.setInputType(144);
				passwordHidden = false;
				break;
			} else {
				passwordToggle.setBackgroundDrawable(BitmapLoader.loadDrawable(activity, "solvario_res/nosee.png"));
				passwordInput.setInputType(129);
			}
			passwordHidden = true;
			break;
		case 10004:
			// Re-reads isCheck from prefs, writes the inverse and commits. It then shows
			// login_check when remembering is turned off and login_check_pressed when it is turned
			// on.
			rememberPassword = prefs.getBoolean("isCheck", true);
			if (rememberPassword) {
				prefsEditor.putBoolean("isCheck", false);
				prefsEditor.commit();
				rememberCheck.setBackgroundDrawable(BitmapLoader.loadDrawable(activity, "solvario_res/login_check.png"));
			} else {
				prefsEditor.putBoolean("isCheck", true);
				prefsEditor.commit();
				rememberCheck.setBackgroundDrawable(BitmapLoader.loadDrawable(activity, "solvario_res/login_check_pressed.png"));
			}
			break;
		}
	}
}
