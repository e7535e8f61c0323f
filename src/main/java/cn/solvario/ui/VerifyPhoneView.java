/*
 * Builds the first screen of the two-step phone flow in code, with the same step header as the
 * binding screen but step one highlighted. Under a dashed divider, a fixed-width column shows the
 * account name and current mobile number read-only. It also holds a 6-digit code field beside a
 * get-code button, a tip line and a verify button. Both buttons use this view as click listener,
 * with ids 30001 and 30002. The constructor runs initViews, which assigns every widget the public
 * fields and the overridden setters use; the account values are kept in static fields.
 */
package cn.solvario.ui;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.inputmethod.EditorInfo;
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

public class VerifyPhoneView extends AbstractTitleView2 {
	/**
	 * Public so other code can read the typed code; phoneDisplay only shows the stored number.
	 */
	public EditText codeInput,phoneDisplay;
	/**
	 * Static, so one value is shared by every instance and overwritten each time initViews runs;
	 * they hold the last account name and mobile number loaded here.
	 */
	public static String userName,phoneNumber;
	public TextView tipView;
	public Button codeButton;

	/**
	 * initViews runs right after the superclass constructor, so all widget fields are set once
	 * construction returns.
	 */
	public VerifyPhoneView(Context context) {
		super(context);
		initViews(context);
	}
	
	@Override
	protected void initViews(Context context) {
		super.initViews(context);
		int width = getResources().getDisplayMetrics().widthPixels;
		int height = getResources().getDisplayMetrics().heightPixels;
		// Form column width is the shorter screen side, so 1080x1920 and 1920x1080 screens both
		// give a 1080 px column.
		width = width > height ? height : width;
		setBackgroundColor(0xffe1e2dd);

		LinearLayout topAdLayout = new LinearLayout(context);
		topAdLayout.setOrientation(LinearLayout.HORIZONTAL);
		topAdLayout.setGravity(Gravity.CENTER);
		LinearLayout.LayoutParams topAdLayoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		topAdLayoutParams.topMargin = DensityUtil.dpToPx(context, 10);
		contentLayout.addView(topAdLayout, topAdLayoutParams);
		// A null account yields empty strings plus a toast asking the user to log in again
		// (请重新登录); otherwise both values are copied from the account as they are.
		if (CmgeAppService.currentAccount == null) {
			userName = "";
			phoneNumber = "";
			Toast.makeText(context, "请重新登录", 2000).show();
		} else {
			userName = CmgeAppService.currentAccount.userName;
			phoneNumber= CmgeAppService.currentAccount.mobile;
		}

		// Reverse of the binding screen: step one (验证手机, verify phone) gets the blue background
		// and white text, step two (绑定新手机, bind new phone) stays pale with gray text.
		TextView step1Tv = new TextView(context);
		step1Tv.setBackgroundDrawable(GradientHelper.createDiagonalGradient(
				0xff00b1eb, 4, 0));
		step1Tv.setText("第一步：验证手机");
		step1Tv.setTextSize(18);
		step1Tv.setTextColor(0xffffffff);
		step1Tv.setPadding(DensityUtil.dpToPx(context, 10),
				DensityUtil.dpToPx(context, 10),
				DensityUtil.dpToPx(context, 10),
				DensityUtil.dpToPx(context, 10));
		topAdLayout.addView(step1Tv, new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT,
						LinearLayout.LayoutParams.WRAP_CONTENT));

		TextView step2Tv = new TextView(context);
		step2Tv.setBackgroundDrawable(GradientHelper.createDiagonalGradient(
				0xfff7f7f7, 3, 0));
		step2Tv.setText("第二步：绑定新手机");
		step2Tv.setTextSize(18);
		step2Tv.setTextColor(0xffa3a3a3);
		step2Tv.setPadding(DensityUtil.dpToPx(context, 10),
				DensityUtil.dpToPx(context, 10),
				DensityUtil.dpToPx(context, 10),
				DensityUtil.dpToPx(context, 10));
		topAdLayout.addView(step2Tv, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));

		// Empty TextView serving as a divider, drawn as a 1 dp dashed line with 5 dp dashes and 2
		// dp gaps, inset 10 dp per side.
		TextView middleAdTv = new TextView(context);
		LinearLayout.LayoutParams middleAdLayoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		middleAdLayoutParams.rightMargin = DensityUtil.dpToPx(context, 10);
		middleAdLayoutParams.leftMargin = DensityUtil.dpToPx(context, 10);
		GradientDrawable gd = new GradientDrawable();
		gd.setShape(GradientDrawable.LINE);
		gd.setStroke(DensityUtil.dpToPx(context, 1), 0xff8aafd3,
				DensityUtil.dpToPx(context, 5),
				DensityUtil.dpToPx(context, 2));
		middleAdTv.setBackgroundDrawable(gd);
		contentLayout.addView(middleAdTv, middleAdLayoutParams);

		LinearLayout detailLayout = new LinearLayout(context);
		detailLayout.setOrientation(LinearLayout.VERTICAL);
		detailLayout.setPadding(DensityUtil.dpToPx(context, 10),
				DensityUtil.dpToPx(context, 10),
				DensityUtil.dpToPx(context, 10),
				DensityUtil.dpToPx(context, 10));
		LinearLayout.LayoutParams detailLayoutParams = new LinearLayout.LayoutParams(
				width, LinearLayout.LayoutParams.WRAP_CONTENT);
		contentLayout.addView(detailLayout, detailLayoutParams);

		// userLayout
		LinearLayout userLayout = new LinearLayout(context);
		userLayout.setOrientation(LinearLayout.HORIZONTAL);
		userLayout.setGravity(Gravity.CENTER_VERTICAL);
		userLayout
				.setBackgroundDrawable(GradientHelper.createDiagonalGradient(
						0xfffafafa, 7, 0));
		LinearLayout.LayoutParams userLayoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		userLayoutParams.topMargin = DensityUtil.dpToPx(context, 10);
		userLayout.setPadding(DensityUtil.dpToPx(context, 10), 0, 0, 0);
		detailLayout.addView(userLayout, userLayoutParams);

		ImageView userIconIv2 = new ImageView(context);
		userIconIv2.setBackgroundDrawable(BitmapLoader.loadDrawable(context,
				"solvario_res/login_user.png"));
		userLayout.addView(userIconIv2,
				new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT,
						LinearLayout.LayoutParams.WRAP_CONTENT));

		// Account name shown disabled and unfocusable, on one line with an end ellipsis for long
		// names.
		EditText userEditText = new EditText(context);
		userEditText.setBackgroundDrawable(null);
		LinearLayout.LayoutParams userEditTextLayoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		userEditText.setText(userName);
		userEditText.setSingleLine(true);
		userEditText.setHorizontallyScrolling(true);
		userEditText.setEllipsize(TextUtils.TruncateAt.END);
		userEditText.setTextSize(18);
		userEditText.setTextColor(0xff7e7e7e);
		userEditText.setFocusable(false);
		userEditText.setEnabled(false);
		userLayout.addView(userEditText, userEditTextLayoutParams);

		// 当前手机号码
		LinearLayout phoneLayout = new LinearLayout(context);
		phoneLayout.setOrientation(LinearLayout.HORIZONTAL);
		phoneLayout.setGravity(Gravity.CENTER_VERTICAL);
		phoneLayout.setBackgroundDrawable(GradientHelper
				.createDiagonalGradient(0xfffafafa, 7, 0));
		LinearLayout.LayoutParams phoneParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		phoneParams.topMargin = DensityUtil.dpToPx(context, 10);
		phoneLayout.setPadding(DensityUtil.dpToPx(context, 10), 0, 0, 0);
		detailLayout.addView(phoneLayout, phoneParams);

		ImageView phoneIconIv = new ImageView(context);
		phoneIconIv.setBackgroundDrawable(BitmapLoader.loadDrawable(context,
				"solvario_res/moblie_ico.png"));
		phoneLayout.addView(phoneIconIv, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));

		// Current mobile number shown for reading only; setEnabled(false) keeps it from being
		// edited.
		phoneDisplay = new EditText(context);
		phoneDisplay.setBackgroundDrawable(null);
		phoneDisplay.setText(phoneNumber);
		phoneDisplay.setImeOptions(EditorInfo.IME_ACTION_DONE);
		phoneDisplay.setEnabled(false);
		phoneDisplay.setTextColor(0xff7e7e7e);
		phoneDisplay.setInputType(EditorInfo.TYPE_CLASS_NUMBER);
		LinearLayout.LayoutParams phoneDisplayLayoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		phoneDisplay.setSingleLine();
		phoneLayout.addView(phoneDisplay, phoneDisplayLayoutParams);

		// 验证码输入行
		LinearLayout verifyPswLayout = new LinearLayout(context);
		// Row holding the code box and the get-code button; the box's weight of 1 gives it the
		// width the wrap-content button and its 5 dp margin leave.
		verifyPswLayout.setOrientation(LinearLayout.HORIZONTAL);
		verifyPswLayout.setGravity(Gravity.CENTER_VERTICAL);
		LinearLayout.LayoutParams verifyPswLayoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		verifyPswLayoutParams.topMargin = DensityUtil.dpToPx(context, 10);
		detailLayout.addView(verifyPswLayout, verifyPswLayoutParams);

		// codeLayout
		LinearLayout codeLayout = new LinearLayout(context);
		codeLayout.setOrientation(LinearLayout.HORIZONTAL);
		codeLayout.setGravity(Gravity.CENTER_VERTICAL);
		codeLayout.setBackgroundDrawable(GradientHelper.createDiagonalGradient(
				0xfffafafa, 7, 0));
		LinearLayout.LayoutParams codeLayoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		codeLayoutParams.weight = 1;
		codeLayout.setPadding(DensityUtil.dpToPx(context, 10), 0, 0, 0);
		verifyPswLayout.addView(codeLayout, codeLayoutParams);

		//codeIconIv
		ImageView codeIconIv = new ImageView(context);
		codeIconIv.setBackgroundDrawable(BitmapLoader.loadDrawable(context,
				"solvario_res/auth_ode_ico.png"));
		codeLayout.addView(codeIconIv,
				new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT,
						LinearLayout.LayoutParams.WRAP_CONTENT));

		// Numeric code entry, capped at 6 characters by the length filter.
		codeInput = new EditText(context);
		codeInput.setHint("请输入验证码");
		codeInput.requestFocus();
		codeInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
		codeInput.setInputType(InputType.TYPE_CLASS_NUMBER);
		codeInput.setBackgroundDrawable(null);
		LinearLayout.LayoutParams codeInputLayoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		codeInputLayoutParams.weight = 1;
		codeLayout.addView(codeInput, codeInputLayoutParams);

		// Id 30001, distinct from the binding screen's 40001, so a handler reading the view id can
		// tell which screen's get-code button was pressed.
		codeButton = new Button(context);
		codeButton.setOnClickListener(this);
		codeButton.setGravity(Gravity.CENTER);
		codeButton.setText("获取验证码");
		codeButton.setTextSize(18);
		codeButton.setTextColor(0xffffffff);
		codeButton.setBackgroundDrawable(SolvaRioSdkUtils
				.createRoundedStateDrawable(context, 0xffa9a9a9, 0xff5ea6e8, 7));
		codeButton.setId(30001);
		codeButton.setPadding(DensityUtil.dpToPx(context, 5),
				DensityUtil.dpToPx(context, 8),
				DensityUtil.dpToPx(context, 5),
				DensityUtil.dpToPx(context, 8));
		LinearLayout.LayoutParams codeButtonParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		codeButtonParams.leftMargin = DensityUtil.dpToPx(context, 5);
		codeButton.setOnClickListener(this);
		verifyPswLayout.addView(codeButton, codeButtonParams);

		// Starts with no text; setErrorMessage fills its hint.
		tipView = new TextView(context);
		LinearLayout.LayoutParams tipViewLayoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		tipViewLayoutParams.leftMargin = DensityUtil.dpToPx(context, 10);
		detailLayout.addView(tipView, tipViewLayoutParams);

		// Verify button (验证手机, verify phone), id 30002, routed to this view's click listener and
		// stretched across the column.
		Button bindButton = new Button(context);
		bindButton.setId(30002);
		bindButton.setText("   验证手机   ");
		bindButton.setGravity(Gravity.CENTER);
		bindButton
				.setBackgroundDrawable(SolvaRioSdkUtils
						.createBorderedStateDrawable(context, 0xffff7e00,
								0xffe27000, 7));
		bindButton.setPadding(0, DensityUtil.dpToPx(context, 5), 0,
				DensityUtil.dpToPx(context, 5));
		bindButton.setTextSize(22);
		bindButton.setTextColor(0xffffffff);
		bindButton.setOnClickListener(this);
		LinearLayout.LayoutParams bindLayoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		bindLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;
		detailLayout.addView(bindButton, bindLayoutParams);
	}

	@Override
	public void setErrorMessage(String msg) {
		// Android shows the hint only while tipView has no text of its own.
		tipView.setHint(msg);
	}

	@Override
	public void setPhoneNumber(String msg) {
		codeButton.setText(msg);
		codeButton.setTextSize(15);
	}

	@Override
	public void setButtonEnabled(boolean enabled) {
		codeButton.setClickable(enabled);
		if (enabled) {
			codeButton.setBackgroundDrawable(SolvaRioSdkUtils
					.createRoundedStateDrawable(getContext(), 0xffa9a9a9,
							0xff5ea6e8, 7));
		} else {
			codeButton.setBackgroundDrawable(GradientHelper
					.createDiagonalGradient(0xffa9a9a9, 7, 0));
		}
	}
}
