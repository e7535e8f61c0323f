/*
 * Builds the registration form in code inside BaseTitleView's mainLayout: account, password and
 * captcha code fields, a show-password option, the register button and a user-agreement option.
 * Taps on its own views all come to onClick. onClick routes them by view id either to listeners
 * the caller sets through the setters or to the two local toggles. The toggles keep their state in
 * the SaveSetting preferences, where init reads them for the first icons and password input type,
 * and each tap reads the stored flag again, flips it and commits. Callers read the entered values
 * through getAccount, getPassword and getCode.
 */
package cn.solvario.ui;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.solvario.sdk.CmgeAppService;
import cn.solvario.sdk.LoginActivity;
import cn.solvario.sdk.util.BitmapLoader;
import cn.solvario.sdk.util.DensityUtil;
import cn.solvario.sdk.util.SolvaRioSdkUtils;

public class RegisterView extends BaseTitleView implements
		android.view.View.OnClickListener {

	/**
	 * Built in init, which the constructor calls, so the getters and onClick can rely on them
	 * being set.
	 */
	private EditText accountInput, passwordInput, codeInput;
	private TextView passwordToggleLabel, agreementLabel;
	private ImageView passwordToggle, agreementToggle;
	/**
	 * Supplied by the caller; onClick forwards to each only when it is non-null, so an unset one
	 * makes its tap do nothing.
	 */
	private View.OnClickListener registerListener, submitListener,
			agreementListener;
	public SharedPreferences prefs;
	/**
	 * Created once from prefs in init and reused by every toggle tap in onClick.
	 */
	private SharedPreferences.Editor editor;
	/**
	 * Hold the value read from preferences at init and at the start of the latest toggle tap;
	 * onClick decides from the stored value, not from these fields.
	 */
	public boolean showPassword, readAgreement;
	public ImageView captchaView;
	private View.OnClickListener captchaListener;
	public Activity activity;

	public RegisterView(Activity activity) {
		super(activity);
		this.activity = activity;
		init(activity);
	}

	public String getAccount() {
		// Trimmed, so surrounding spaces are dropped and a blank field gives an empty string.
		return this.accountInput.getText().toString().trim();
	}

	@Override
	public void init(Activity activity) {
		super.init(activity);

		ScrollView scrollView = new ScrollView(activity);
		LayoutParams layoutParams = new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

		// mainLayout and activity come from BaseTitleView and must already be set up by
		// super.init before this line.
		mainLayout.addView(scrollView, layoutParams);

		LinearLayout contentView = new LinearLayout(activity);

		contentView.setOrientation(LinearLayout.VERTICAL);

		// Wide 60-unit side padding narrows every row; with no bottom padding, the last row's
		// bottom margin gives the space at the end.
		contentView.setPadding(DensityUtil.dipToPx(activity, 60),
				DensityUtil.dipToPx(activity, 15), DensityUtil.dipToPx(activity, 60), 0);
		scrollView.addView(contentView, new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

		TextView textView = new TextView(activity);
		textView.setPadding(DensityUtil.dipToPx(activity, 10), 0, 0, 0);
		textView.setText("用户注册");
		textView.setTextSize(18.0F);
		textView.setTextColor(-9145228);
		contentView.addView(textView, LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);

		LinearLayout userLayout = new LinearLayout(activity);
		userLayout.setLayoutParams(new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		userLayout.setBackgroundDrawable(BitmapLoader.loadNinePatch(
				activity, "chargebackgrd.9.png"));
		userLayout.setOrientation(LinearLayout.HORIZONTAL);
		userLayout.setGravity(Gravity.CENTER_VERTICAL);
		userLayout.setFocusableInTouchMode(true);
		LayoutParams layoutParamWC = new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		layoutParamWC.leftMargin = DensityUtil.dipToPx(activity, 10);

		ImageView userIcon = new ImageView(activity);
		userIcon.setBackgroundDrawable(BitmapLoader.loadDrawable(activity,
				"solvario_res/login_user.png"));
		userLayout.addView(userIcon, layoutParamWC);
		accountInput = new EditText(activity);
		accountInput.setSingleLine();
		accountInput.setBackgroundDrawable(null);
		// Id 1 has no case in onClick.
		accountInput.setId(1);
		accountInput.setHint("请输入帐号");
		LayoutParams layoutParamMW = new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		// Weight 1 lets the field take the width left over after the icon; the same params object
		// is reused for the password and code fields.
		layoutParamMW.weight = 1.0f;
		userLayout.addView(accountInput, layoutParamMW);
		LayoutParams accountItemLayoutParams = new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

		accountItemLayoutParams.bottomMargin = DensityUtil.dipToPx(activity, 10);
		accountItemLayoutParams.topMargin = DensityUtil.dipToPx(activity, 15);
		contentView.addView(userLayout, accountItemLayoutParams);

		LinearLayout passwordLayout = new LinearLayout(activity);
		passwordLayout.setId(7);
		passwordLayout.setGravity(Gravity.CENTER_VERTICAL);
		passwordLayout.setBackgroundDrawable(BitmapLoader.loadNinePatch(
				activity, "chargebackgrd.9.png"));
		passwordLayout.setLayoutParams(new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		passwordLayout.setOrientation(LinearLayout.HORIZONTAL);
		LayoutParams textLayout = new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		contentView.addView(passwordLayout, new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		ImageView passwordIcon = new ImageView(activity);
		passwordIcon.setBackgroundDrawable(BitmapLoader.loadDrawable(activity,
				"solvario_res/login_key.png"));
		textLayout.leftMargin = DensityUtil.dipToPx(activity, 10);
		passwordLayout.addView(passwordIcon, textLayout);
		passwordInput = new EditText(activity);
		passwordInput.setId(3);
		passwordInput.setSingleLine();
		passwordInput.setBackgroundDrawable(null);
		passwordInput.setHint("请输入密码");
		// This second setId replaces the 3 set above, so the field ends with id 4, the agreement
		// toggle's id; the field gets no click listener here, so only the toggle's taps reach case
		// 4.
		passwordInput.setId(4);
		SolvaRioSdkUtils.applyInputFilters(passwordInput);
		SolvaRioSdkUtils.addTextWatcher(passwordInput);

		passwordLayout.addView(passwordInput, layoutParamMW);

		LinearLayout verifyRowLayout = new LinearLayout(activity);
		verifyRowLayout.setGravity(Gravity.CENTER_VERTICAL);
		verifyRowLayout.setLayoutParams(new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		verifyRowLayout.setOrientation(LinearLayout.HORIZONTAL);
		LayoutParams verifyRowLayoutParams = new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		verifyRowLayoutParams.bottomMargin = DensityUtil.dipToPx(activity, 10);
		verifyRowLayoutParams.topMargin = DensityUtil.dipToPx(activity, 10);
		contentView.addView(verifyRowLayout, verifyRowLayoutParams);
		LinearLayout verifyLayout = new LinearLayout(activity);
		verifyLayout.setId(9);
		verifyLayout.setGravity(Gravity.CENTER_VERTICAL);
		verifyLayout.setBackgroundDrawable(BitmapLoader.loadNinePatch(
				activity, "chargebackgrd.9.png"));
		verifyLayout.setLayoutParams(new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		verifyLayout.setOrientation(LinearLayout.HORIZONTAL);
		verifyRowLayout.addView(verifyLayout, new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT, 1.0F));

		ImageView verifyIcon = new ImageView(activity);
		verifyIcon.setBackgroundDrawable(BitmapLoader.loadDrawable(activity,
				"solvario_res/login_key.png"));
		LayoutParams verifyIconParams = new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		verifyIconParams.leftMargin = DensityUtil.dipToPx(activity, 10);
		verifyLayout.addView(verifyIcon, verifyIconParams);
		codeInput = new EditText(activity);
		codeInput.setSingleLine();
		codeInput.setBackgroundDrawable(null);
		codeInput.setHint("请输入验证码");
		codeInput.setId(20);
		SolvaRioSdkUtils.applyInputFilters(codeInput);
		SolvaRioSdkUtils.addTextWatcher(codeInput);
		verifyLayout.addView(codeInput, layoutParamMW);
		captchaView = new ImageView(activity);
		captchaView.setScaleType(ImageView.ScaleType.FIT_XY);
		// Taps on the captcha image reach case 25 in onClick and so the captcha listener.
		captchaView.setOnClickListener(this);
		captchaView.setId(25);
		captchaView.setImageDrawable(BitmapLoader.loadDrawable(activity,
				"solvario_res/userviewbg.png"));
		// The code box (weight 1) and the captcha (weight 2) both ask for MATCH_PARENT width, so
		// LinearLayout spreads the negative leftover by weight: on a row of width W the code box
		// gets about 2W/3 and the captcha about W/3, less its 10-unit margin.
		LayoutParams verifyCodeLayoutParams = new LayoutParams(
				LayoutParams.MATCH_PARENT, DensityUtil.dipToPx(activity, 40), 2.0F);
		verifyCodeLayoutParams.leftMargin = DensityUtil.dipToPx(activity, 10);
		verifyRowLayout.addView(captchaView, verifyCodeLayoutParams);
		// the verification code row is only shown for login type 1
		if (CmgeAppService.loginType != 1)
			verifyRowLayout.setVisibility(View.GONE);
		// Prefill from LoginActivity's static values; a null or empty value leaves the hint
		// showing.
		if (!TextUtils.isEmpty(LoginActivity.accountName)) {
			accountInput.setText(LoginActivity.accountName);
		}
		if (!TextUtils.isEmpty(LoginActivity.password)) {
			passwordInput.setText(LoginActivity.password);
		}

		LinearLayout passwordToggleRow = new LinearLayout(activity);
		passwordToggleRow.setPadding(DensityUtil.dipToPx(activity, 10), 0, 0, 0);
		LayoutParams layoutParam = new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

		layoutParam.topMargin = DensityUtil.dipToPx(activity, 10);
		passwordToggleRow.setGravity(Gravity.CENTER);
		contentView.addView(passwordToggleRow, layoutParam);

		passwordToggle = new ImageView(activity);
		// The check image and its label share id 3, so tapping either flips the show-password
		// option.
		passwordToggle.setId(3);
		passwordToggle.setOnClickListener(this);
		passwordToggleRow.addView(passwordToggle, new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

		passwordToggleLabel = new TextView(activity);
		passwordToggleLabel.setText("显示密码");
		passwordToggleLabel.setId(3);
		passwordToggleLabel.setOnClickListener(this);
		passwordToggleLabel.setTextColor(-10724260);
		passwordToggleLabel.setTextSize(16.0F);
		LayoutParams textParam = new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		textParam.leftMargin = DensityUtil.dipToPx(activity, 5);

		passwordToggleRow.addView(passwordToggleLabel, textParam);

		LinearLayout buttonLayout = new LinearLayout(activity);
		buttonLayout.setOrientation(LinearLayout.HORIZONTAL);
		buttonLayout.setGravity(Gravity.CENTER);
		LayoutParams buttonParam = new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		buttonParam.topMargin = DensityUtil.dipToPx(activity, 10);
		contentView.addView(buttonLayout, buttonParam);
		LinearLayout progressLayout = new LinearLayout(activity);
		progressLayout.setGravity(Gravity.CENTER);
		buttonLayout.addView(progressLayout, new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

		Button registerButton = new Button(activity);
		Drawable buttonDrawable = SolvaRioSdkUtils.createBorderedStateDrawable(
				activity, -33280, -1937408, 7);
		registerButton.setBackgroundDrawable(buttonDrawable);
		registerButton.setGravity(Gravity.CENTER);
		registerButton.setText(" 立 即 注 册 ");
		registerButton.setTextColor(Color.WHITE);
		registerButton.setTextSize(20.0F);
		registerButton.setSingleLine();
		// Id 5 sends this button's taps to submitListener in onClick, not to registerListener.
		registerButton.setId(5);
		registerButton.setOnClickListener(this);
		progressLayout.addView(registerButton, new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

		LinearLayout licenseToggleRow = new LinearLayout(activity);
		licenseToggleRow.setPadding(DensityUtil.dipToPx(activity, 10), 0, 0, 0);
		LayoutParams licenseToggleParams = new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		licenseToggleParams.topMargin = DensityUtil.dipToPx(activity, 10);
		licenseToggleParams.bottomMargin = DensityUtil.dipToPx(activity, 15);
		passwordToggleRow.setGravity(Gravity.CENTER);
		contentView.addView(licenseToggleRow, licenseToggleParams);

		this.agreementToggle = new ImageView(activity);
		// Id 4 routes taps to the agreement toggle case in onClick.
		this.agreementToggle.setId(4);
		this.agreementToggle.setOnClickListener(this);
		licenseToggleRow.addView(this.agreementToggle, new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

		this.agreementLabel = new TextView(activity);
		this.agreementLabel.setText("用户服务协议");
		// Id 7 sends label taps to agreementListener; the password row also has id 7 but gets no
		// click listener here.
		this.agreementLabel.setId(7);
		this.agreementLabel.setOnClickListener(this);
		this.agreementLabel.setTextColor(-11494656);
		this.agreementLabel.setTextSize(16.0F);
		LayoutParams licenseLabelParams = new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		licenseLabelParams.leftMargin = DensityUtil.dipToPx(activity, 5);

		licenseToggleRow.addView(this.agreementLabel, licenseLabelParams);

		// The settings file is opened in private mode. Both toggles
		// default to true when no value is stored yet.
		prefs = activity.getSharedPreferences("SaveSetting", Activity.MODE_PRIVATE);
		showPassword = prefs.getBoolean("isShowPassword", true);
		readAgreement = prefs.getBoolean("isReadWord", true);

		editor = prefs.edit();
		if (showPassword) {
			this.passwordToggle.setBackgroundDrawable(BitmapLoader
					.loadDrawable(activity,
							"solvario_res/login_check_pressed.png"));

			// 144 is TYPE_CLASS_TEXT plus TYPE_TEXT_VARIATION_VISIBLE_PASSWORD, showing the
			// characters; 129 in the else branch is TYPE_CLASS_TEXT plus
			// TYPE_TEXT_VARIATION_PASSWORD, masking them.
			passwordInput.setInputType(144);
		} else {
			this.passwordToggle.setBackgroundDrawable(BitmapLoader
					.loadDrawable(activity, "solvario_res/login_check.png"));

			passwordInput.setInputType(129);
		}
		// The agreement flag changes only the icon here; readAgreement stays public for callers.
		if (readAgreement) {
			this.agreementToggle.setBackgroundDrawable(BitmapLoader
					.loadDrawable(activity,
							"solvario_res/login_check_pressed.png"));
		} else {
			this.agreementToggle.setBackgroundDrawable(BitmapLoader
					.loadDrawable(activity, "solvario_res/login_check.png"));
		}

	}

	@Override
	public cn.solvario.sdk.model.ChargeRequest getPresenter() {
		return null;
	}

	public void setRegisterListener(View.OnClickListener listener) {
		this.registerListener = listener;
	}

	@Override
	public cn.solvario.sdk.model.BannerInfo getNavigator() {
		return null;
	}

	public void setSubmitListener(View.OnClickListener listener) {
		this.submitListener = listener;
	}

	public String getCode() {
		return this.codeInput.getText().toString().trim();
	}

	public void setCaptchaListener(View.OnClickListener listener) {
		this.captchaListener = listener;
	}

	public String getPassword() {
		return this.passwordInput.getText().toString().trim();
	}

	public void setAgreementListener(View.OnClickListener listener) {
		this.agreementListener = listener;
	}

	@Override
	public void onClick(View view) {
		// Dispatch by the ids assigned in init: 5 goes to submit, 25 to the captcha, 3 and 4 to
		// the two toggles and 7 to the agreement label, while 6 and 40001 go to registerListener.
		switch (view.getId()) {
		case 6:
		case 40001:
			if (this.registerListener != null) {
				this.registerListener.onClick(view);
			}
			break;
		case 5:

			if (this.submitListener != null) {
				this.submitListener.onClick(view);
			}
			break;
		case 25:

			if (this.captchaListener != null) {
				this.captchaListener.onClick(view);
			}
			break;
		case 3:

			// Reads the stored flag, not the field, then writes the opposite and commits at once,
			// so the next init starts from it. Example: stored true or nothing stored, so false is
			// saved, the plain check icon is set and the input switches to 129, masking the text.
			showPassword = prefs.getBoolean("isShowPassword", true);
			if (showPassword) {
				editor.putBoolean("isShowPassword", false);
				editor.commit();

				passwordToggle.setBackgroundDrawable(BitmapLoader.loadDrawable(
						activity, "solvario_res/login_check.png"));

				passwordInput.setInputType(129);

			} else {
				editor.putBoolean("isShowPassword", true);
				editor.commit();

				passwordToggle.setBackgroundDrawable(BitmapLoader
						.loadDrawable(activity,
								"solvario_res/login_check_pressed.png"));

				passwordInput.setInputType(144);

			}
			break;
		case 4:

			// Same flip as case 3 but for the isReadWord key; only the icon changes and the
			// password field is untouched.
			readAgreement = prefs.getBoolean("isReadWord", true);
			if (readAgreement) {
				editor.putBoolean("isReadWord", false);
				editor.commit();
				this.agreementToggle.setBackgroundDrawable(BitmapLoader
						.loadDrawable(activity,
								"solvario_res/login_check.png"));

			} else {
				editor.putBoolean("isReadWord", true);
				editor.commit();
				this.agreementToggle.setBackgroundDrawable(BitmapLoader
						.loadDrawable(activity,
								"solvario_res/login_check_pressed.png"));

			}

			break;
		case 7:

			// This is the last case, so no break is needed after the call.
			if (this.agreementListener == null)
				break;
			this.agreementListener.onClick(view);
		}
	}
}
