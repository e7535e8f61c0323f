/*
 * Builds the change-password form on top of AbstractTitleView2. It has a heading with a dashed
 * rule, read-only rows for the signed-in user name and stored password, and a new-password input.
 * An SMS block follows with the account's mobile number, a send-code button and a code input, then
 * confirm and cancel buttons. The constructor reads CmgeAppService.currentAccount and fills the
 * read-only fields from it; with no account it shows a re-login toast and hides the SMS block.
 * This class defines no onClick, so the three buttons that use this view as their listener are
 * handled by inherited code. The overridden setters below change the send-code button's label and
 * state and the code field's hint.
 */
package cn.solvario.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.InputFilter;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.solvario.sdk.CmgeAppService;
import cn.solvario.sdk.util.BitmapLoader;
import cn.solvario.sdk.util.DensityUtil;
import cn.solvario.sdk.util.SolvaRioSdkUtils;
import cn.solvario.sdk.util.GradientHelper;

public class ChangePasswordView extends AbstractTitleView2 {

	/**
	 * Copied from the current account in the constructor, or empty when there is none; it is only
	 * shown masked in passwordText.
	 */
	private String password;

	protected int panelWidth;

	protected int screenWidth;

	protected int screenHeight;

	private String userName;
	/**
	 * Public fields keep the inputs, the send-code button and the SMS block reachable after
	 * construction, unlike the local views built for the user name and the two bottom buttons.
	 */
	public EditText mobileText;
	public EditText newPasswordInput;
	public EditText smsCodeInput;
	public TextView errorText;
	public EditText passwordText;
	private Context context;
	public Button sendCodeButton;
	public LinearLayout smsLayout;

	public ChangePasswordView(Context context) {
		super(context);
		initViews(context);
		this.context = context;
		screenWidth = getResources().getDisplayMetrics().widthPixels;
		screenHeight = getResources().getDisplayMetrics().heightPixels;
		// The shorter screen side becomes the panel width, so the form keeps one width in both
		// orientations: 1080 x 1920 gives 1080, and the same screen rotated to 1920 x 1080 also
		// gives 1080.
		panelWidth = screenWidth > screenHeight ? screenHeight : screenWidth;
		this.setBackgroundColor(Color.WHITE);
		// A missing account leaves userName and password empty, so the read-only fields show blank
		// text; the toast asks the user to sign in again, but the whole form is still built.
		if (CmgeAppService.currentAccount == null) {
			userName = "";
			password = "";
			Toast.makeText(this.context, "请重新登录", 2000).show();
		} else {
			userName = CmgeAppService.currentAccount.userName;
			password = CmgeAppService.currentAccount.password;
		}
		this.setOrientation(LinearLayout.VERTICAL);
		this.setBackgroundColor(0xFFEFEFEF);
		LinearLayout contentLayout = new LinearLayout(context);
		LinearLayout.LayoutParams contentParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT);
		contentLayout.setOrientation(LinearLayout.VERTICAL);
		contentLayout.setGravity(Gravity.CENTER_HORIZONTAL);
		contentParams.topMargin = DensityUtil.dpToPx(context, 10);
		// The local contentLayout shadows the inherited field of the same name. this.contentLayout
		// is the inherited container that receives the form, and every later view in this
		// constructor goes into the local one or its children.
		this.contentLayout.addView(contentLayout);

		LinearLayout linearLayout = new LinearLayout(this.context);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		linearLayout.setOrientation(LinearLayout.HORIZONTAL);
		linearLayout.setGravity(Gravity.CENTER);
		layoutParams.topMargin = DensityUtil.dpToPx(context, 10);
		contentLayout.addView(linearLayout, layoutParams);

		TextView changePassword = new TextView(this.context);
		changePassword.setTextSize(20);
		changePassword.setTextColor(0xFF009CFF);
		changePassword.setText("修改密码");
		LinearLayout.LayoutParams changePasswordParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		changePasswordParams.leftMargin = DensityUtil.dpToPx(this.context, 10);
		linearLayout.addView(changePassword, changePasswordParams);

		TextView line2 = new TextView(this.context);
		LinearLayout.LayoutParams line2Params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		line2Params.rightMargin = DensityUtil.dpToPx(this.context, 10);
		line2Params.leftMargin = DensityUtil.dpToPx(this.context, 10);
		// setStroke on a LINE-shaped GradientDrawable takes width, color, dash length and gap,
		// giving a 1 dp rule drawn as 5 dp dashes with 2 dp gaps under the heading.
		GradientDrawable lineDrawable = new GradientDrawable();
		lineDrawable.setShape(GradientDrawable.LINE);
		lineDrawable.setStroke(DensityUtil.dpToPx(this.context, 1),
				0xFF8AAFD3, DensityUtil.dpToPx(this.context, 5),
				DensityUtil.dpToPx(this.context, 2));
		line2.setBackgroundDrawable(lineDrawable);
		contentLayout.addView(line2, line2Params);

		LinearLayout details = new LinearLayout(context);
		details.setOrientation(LinearLayout.VERTICAL);
		details.setGravity(Gravity.CENTER_HORIZONTAL);
		details.setPadding(DensityUtil.dpToPx(context, 10),
				DensityUtil.dpToPx(context, 10),
				DensityUtil.dpToPx(context, 10),
				DensityUtil.dpToPx(context, 10));
		// The details column is fixed to panelWidth, so every row below that fills its parent ends
		// up the same width.
		contentLayout.addView(details, new LinearLayout.LayoutParams(
				panelWidth, LinearLayout.LayoutParams.WRAP_CONTENT));

		LinearLayout userLayout = new LinearLayout(context);
		userLayout.setOrientation(LinearLayout.HORIZONTAL);
		userLayout.setGravity(Gravity.CENTER_VERTICAL);
		// Each row gets its own background drawable, built again for every row, because one
		// Drawable instance keeps one set of bounds and cannot be shared safely between views.
		Drawable background = GradientHelper.createDiagonalGradient(0xFFFAFAFA,
				7, 0);
		userLayout.setBackgroundDrawable(background);

		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);

		userLayout.setPadding(DensityUtil.dpToPx(context, 10), 0, 0, 0);
		details.addView(userLayout, params);

		ImageView userImage = new ImageView(context);
		userImage.setBackgroundDrawable(BitmapLoader.loadDrawable(context,
				"solvario_res/login_user.png"));
		LinearLayout.LayoutParams userImageParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		userLayout.addView(userImage, userImageParams);
		EditText user = new EditText(context);
		user.setBackgroundDrawable(null);
		LinearLayout.LayoutParams userParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		user.setText(userName);
		user.setTextSize(18);
		user.setTextColor(0xFF5F5F5F);
		// Not focusable and disabled, so the user name is shown but cannot be edited.
		user.setFocusable(false);
		user.setEnabled(false);
		userLayout.addView(user, userParams);

		LinearLayout passwordLayout = new LinearLayout(context);
		passwordLayout.setOrientation(LinearLayout.HORIZONTAL);
		passwordLayout.setGravity(Gravity.CENTER_VERTICAL);

		background = GradientHelper.createDiagonalGradient(0xFFFAFAFA, 7, 0);
		passwordLayout.setBackgroundDrawable(background);

		LinearLayout.LayoutParams passwordLayoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		passwordLayoutParams.topMargin = DensityUtil.dpToPx(context, 10);
		passwordLayout.setPadding(DensityUtil.dpToPx(context, 10), 0, 0, 0);
		details.addView(passwordLayout, passwordLayoutParams);

		ImageView passwordImage = new ImageView(context);
		passwordImage.setBackgroundDrawable(BitmapLoader.loadDrawable(context,
				"solvario_res/login_key.png"));
		LinearLayout.LayoutParams passwordImageParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		passwordLayout.addView(passwordImage, passwordImageParams);

		passwordText = new EditText(context);
		passwordText.setBackgroundDrawable(null);
		LinearLayout.LayoutParams passwordTextParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		// The stored password is masked by the password input type set here. The
		// field is disabled, so the user cannot edit it.
		passwordText.setInputType(InputType.TYPE_CLASS_TEXT
				| InputType.TYPE_TEXT_VARIATION_PASSWORD);
		passwordText.setText(password);
		passwordText.setTextColor(0xFF7E7E7E);
		passwordText.setFocusable(false);
		passwordText.setEnabled(false);

		passwordLayout.addView(passwordText, passwordTextParams);

		// 新密码输入
		LinearLayout newPasswordRow = new LinearLayout(context);
		newPasswordRow.setOrientation(LinearLayout.HORIZONTAL);
		newPasswordRow.setGravity(Gravity.CENTER_VERTICAL);
		LinearLayout.LayoutParams newPasswordRowParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		newPasswordRowParams.topMargin = DensityUtil.dpToPx(context, 10);
		details.addView(newPasswordRow, newPasswordRowParams);

		// passwordLayout, passwordLayoutParams and passwordImage are reassigned here for the
		// new-password row; the stored-password row built above keeps the views it already holds.
		passwordLayout = new LinearLayout(context);
		passwordLayout.setOrientation(LinearLayout.HORIZONTAL);
		passwordLayout.setGravity(Gravity.CENTER_VERTICAL);

		background = GradientHelper.createDiagonalGradient(0xFFFAFAFA, 7, 0);
		passwordLayout.setBackgroundDrawable(background);

		passwordLayoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		passwordLayout.setPadding(DensityUtil.dpToPx(context, 10), 0, 0, 0);
		// Weight 1 lets this box take the width of newPasswordRow, its only child.
		passwordLayoutParams.weight = 1;
		newPasswordRow.addView(passwordLayout, passwordLayoutParams);

		passwordImage = new ImageView(context);
		passwordImage.setBackgroundDrawable(BitmapLoader.loadDrawable(context,
				"solvario_res/login_key.png"));
		passwordImageParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		passwordLayout.addView(passwordImage, passwordImageParams);
		newPasswordInput = new EditText(context);
		newPasswordInput.setBackgroundDrawable(null);
		LinearLayout.LayoutParams passwordParams2 = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		newPasswordInput.setHint("请输入新密码");
		newPasswordInput.setTextSize(18);
		newPasswordInput.setSingleLine();
		// The filters and text watcher come from SolvaRioSdkUtils and shape what can be typed as the
		// new password.
		SolvaRioSdkUtils.applyInputFilters(newPasswordInput);
		SolvaRioSdkUtils.addTextWatcher(newPasswordInput);
		passwordLayout.addView(newPasswordInput, passwordParams2);

		smsLayout = new LinearLayout(this.context);
		smsLayout.setOrientation(LinearLayout.VERTICAL);
		details.addView(smsLayout, LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		// The SMS block is hidden when there is no account, no mobile number, or a number of at
		// most one character. An empty string or a single character hides it, while an
		// 11-character number keeps it visible. Its child views are still built and filled below
		// in every case.
		if (CmgeAppService.currentAccount == null
				|| CmgeAppService.currentAccount.mobile == null
				|| CmgeAppService.currentAccount.mobile.length() <= 1) {
			smsLayout.setVisibility(View.GONE);
		}

		// -----手机号-------
		LinearLayout phoneLayout = new LinearLayout(context);
		phoneLayout.setOrientation(LinearLayout.HORIZONTAL);
		phoneLayout.setGravity(Gravity.CENTER_VERTICAL);
		LinearLayout.LayoutParams phoneLayoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		phoneLayoutParams.topMargin = DensityUtil.dpToPx(context, 10);
		smsLayout.addView(phoneLayout, phoneLayoutParams);

		LinearLayout mobilelayout = new LinearLayout(context);
		mobilelayout.setOrientation(LinearLayout.HORIZONTAL);
		mobilelayout.setGravity(Gravity.CENTER_VERTICAL);
		background = GradientHelper.createDiagonalGradient(0xFFFAFAFA, 7, 0);
		mobilelayout.setBackgroundDrawable(background);

		LinearLayout.LayoutParams mobilelayoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		mobilelayout.setPadding(DensityUtil.dpToPx(context, 10), 0, 0, 0);
		// With weight 1, the mobile box takes whatever width is left in phoneLayout after the
		// send-code button, which wraps its own text.
		mobilelayoutParams.weight = 1;
		phoneLayout.addView(mobilelayout, mobilelayoutParams);

		ImageView mobileImage = new ImageView(context);
		mobileImage.setBackgroundDrawable(BitmapLoader.loadDrawable(context,
				"solvario_res/moblie_ico.png"));
		LinearLayout.LayoutParams mobileImageParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		mobilelayout.addView(mobileImage, mobileImageParams);

		mobileText = new EditText(context);
		mobileText.setBackgroundDrawable(null);
		LinearLayout.LayoutParams mobileTextParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		// With no account the field is blank; otherwise it shows the stored mobile as held by the
		// account, and the calls after the size setting keep it read-only.
		mobileText.setText(CmgeAppService.currentAccount == null ? ""
				: CmgeAppService.currentAccount.mobile);
		mobileText.setTextSize(18);
		mobileText.setTextColor(0xFF5C5C5C);
		mobileText.setFocusable(false);
		mobileText.setEnabled(false);
		mobileText.setInputType(InputType.TYPE_CLASS_NUMBER);
		mobileText.setSingleLine();
		// setFilters replaces the field's filter list, capping the number at 11 characters;
		// smsCodeInput below is capped at 6 characters the same way.
		mobileText.setFilters(new InputFilter[] { new InputFilter.LengthFilter(
				11) });
		mobilelayout.addView(mobileText, mobileTextParams);

		// 发送验证码
		sendCodeButton = new Button(context);
		// sendCodeButton, loginButton and cancelButton all share this view as their listener.
		// Their ids, 16 here and 70 and 15 below, are the only property set in this class that
		// differs between them for a shared handler to check.
		sendCodeButton.setOnClickListener(this);
		sendCodeButton.setGravity(Gravity.CENTER);
		sendCodeButton.setPadding(DensityUtil.dpToPx(context, 5),
				DensityUtil.dpToPx(context, 8),
				DensityUtil.dpToPx(context, 5),
				DensityUtil.dpToPx(context, 8));
		sendCodeButton.setText("获取验证码");
		sendCodeButton.setTextSize(18);
		sendCodeButton.setTextColor(Color.WHITE);
		// setButtonEnabled(true) later restores this same rounded two-state background; the
		// disabled branch swaps in a single gradient instead.
		Drawable drawable = SolvaRioSdkUtils.createRoundedStateDrawable(context, 0xFFA9A9A9,
				0xFF5EA6E8, 7);
		sendCodeButton.setBackgroundDrawable(drawable);
		sendCodeButton.setId(16);

		LinearLayout.LayoutParams sendCodeButtonParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		sendCodeButtonParams.leftMargin = DensityUtil.dpToPx(context, 5);
		phoneLayout.addView(sendCodeButton, sendCodeButtonParams);

		// ----------------重置用户验证码内容-------------
		LinearLayout resetLayout = new LinearLayout(context);
		resetLayout.setOrientation(LinearLayout.HORIZONTAL);
		resetLayout.setGravity(Gravity.CENTER_VERTICAL);
		background = GradientHelper.createDiagonalGradient(0xFFFAFAFA, 7, 0);
		resetLayout.setBackgroundDrawable(background);
		LinearLayout.LayoutParams resetLayoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		resetLayoutParams.topMargin = DensityUtil.dpToPx(context, 10);
		resetLayout.setPadding(DensityUtil.dpToPx(context, 10), 0, 0, 0);
		smsLayout.addView(resetLayout, resetLayoutParams);

		ImageView codeImage = new ImageView(context);
		codeImage.setBackgroundDrawable(BitmapLoader.loadDrawable(context,
				"solvario_res/auth_ode_ico.png"));
		LinearLayout.LayoutParams codeImageParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		resetLayout.addView(codeImage, codeImageParams);
		smsCodeInput = new EditText(context);
		smsCodeInput.setHint("请输入短信验证码");
		smsCodeInput.setTextColor(0xFF5C5C5C);
		smsCodeInput.setTextSize(18);
		smsCodeInput.setInputType(InputType.TYPE_CLASS_NUMBER);
		smsCodeInput.setFilters(new InputFilter[] { new InputFilter.LengthFilter(
				6) });
		smsCodeInput.setBackgroundDrawable(null);
		LinearLayout.LayoutParams smsCodeInputParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		resetLayout.addView(smsCodeInput, smsCodeInputParams);

		// Error message
		errorText = new TextView(context);
		LinearLayout.LayoutParams errorTextParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		errorTextParams.leftMargin = DensityUtil.dpToPx(context, 10);
		errorText.setVisibility(View.GONE);
		smsLayout.addView(errorText, errorTextParams);

		LinearLayout buttonLayout = new LinearLayout(this.context);
		buttonLayout.setOrientation(LinearLayout.HORIZONTAL);
		buttonLayout.setPadding(0, DensityUtil.dpToPx(context, 30), 0, 0);
		details.addView(buttonLayout);

		LinearLayout loginLayout = new LinearLayout(this.context);
		loginLayout.setOrientation(LinearLayout.HORIZONTAL);
		loginLayout.setGravity(Gravity.CENTER);

		Button loginButton = new Button(this.context);
		loginButton.setSingleLine(true);
		loginButton.setGravity(Gravity.CENTER);
		loginButton.setTextColor(Color.WHITE);
		loginButton.setPadding(DensityUtil.dpToPx(context, 15), DensityUtil.dpToPx(context, 5),
				DensityUtil.dpToPx(context, 15), DensityUtil.dpToPx(context, 5));
		loginButton.setText("   确 定   ");
		loginButton.setTextSize(20);
		loginButton.setId(70);
		loginButton.setOnClickListener(this);
		loginLayout.addView(loginButton, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));

		LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		// Both children of buttonLayout get weight 1, so the confirm and cancel buttons each sit
		// centered in one half of the row.
		buttonParams.weight = 1;
		buttonLayout.addView(loginLayout, buttonParams);
		loginButton.setBackgroundDrawable(SolvaRioSdkUtils.createBorderedStateDrawable(
				this.context, 0xFFFF7E00, 0xFFE27000, 7));

		LinearLayout cancelButtonLayout = new LinearLayout(this.context);
		cancelButtonLayout.setGravity(Gravity.CENTER);

		Button cancelButton = new Button(this.context);
		cancelButton.setText("   取 消   ");
		cancelButton.setGravity(Gravity.CENTER);
		cancelButton.setTextSize(20);
		cancelButton.setPadding(DensityUtil.dpToPx(context, 15), DensityUtil.dpToPx(context, 5),
				DensityUtil.dpToPx(context, 15), DensityUtil.dpToPx(context, 5));
		cancelButton.setTextColor(Color.WHITE);
		drawable = SolvaRioSdkUtils.createRoundedStateDrawable(this.context,
				0xFF858585, 0xFFADADAD, 7);
		cancelButton.setBackgroundDrawable(drawable);
		cancelButton.setId(15);
		cancelButton.setOnClickListener(this);
		cancelButtonLayout.addView(cancelButton, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));

		buttonParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		buttonParams.weight = 1;
		buttonLayout.addView(cancelButtonLayout, buttonParams);
	}

	@Override
	public void setPhoneNumber(String phoneNumber) {
		// Writes the given string onto the send-code button, not into mobileText, and lowers the
		// button's text size from 18 to 15.
		sendCodeButton.setText(phoneNumber);
		sendCodeButton.setTextSize(15);
	}

	@Override
	public void setButtonEnabled(boolean eanbles) {
		// Toggles mobileText and the send-code button together. Enabling mobileText does not make
		// it focusable again, because setFocusable(false) from the constructor stays in force.
		mobileText.setEnabled(eanbles);
		sendCodeButton.setEnabled(eanbles);
		if (eanbles) {
			sendCodeButton.setBackgroundDrawable(SolvaRioSdkUtils.createRoundedStateDrawable(
					getContext(), 0xFFA9A9A9, 0xFF5EA6E8, 7));
		} else {
			// When disabled, a single gray diagonal gradient replaces the two-state drawable, so
			// the button's look changes along with its state.
			sendCodeButton.setBackgroundDrawable(GradientHelper.createDiagonalGradient(
					0xFFA9A9A9, 7, 0));
		}
	}

	@Override
	public void setErrorMessage(String message) {
		// The message becomes the code field's hint, which Android shows only while the field is
		// empty, so any typed code hides it; the text size drops from 18 to 16.
		smsCodeInput.setHint(message);
		smsCodeInput.setTextSize(16);
	}
}
