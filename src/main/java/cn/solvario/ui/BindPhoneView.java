/*
 * Builds the second screen of a two-step phone rebinding flow entirely in code. It shows a step
 * header with step two highlighted and a dashed divider. Below them is a fixed-width column with
 * the read-only account name, an 11-digit new-number field, a 6-digit code field beside a get-code
 * button, a tip line and a confirm button. Both buttons use this view as their click listener and
 * carry ids 40001 and 40002 so their clicks can be told apart. The constructor runs initViews,
 * which creates every widget that the public fields and the three overridden setters rely on.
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

public class BindPhoneView extends AbstractTitleView2 {
	/**
	 * Account name taken from CmgeAppService.currentAccount in initViews, or the empty string when
	 * that name is null; it only feeds the read-only name field.
	 */
	private String userName;
	/**
	 * Assigned once in initViews and public so other code can read the typed number and code;
	 * phoneInput is also switched on and off by setButtonEnabled.
	 */
	public EditText phoneInput, codeInput;
	public TextView tipView;
	public Button codeButton;

	/**
	 * initViews runs right after the superclass constructor, so every public field is non-null by
	 * the time construction returns.
	 */
	public BindPhoneView(Context context) {
		super(context);
		initViews(context);
	}

	@Override
	public void initViews(Context context) {
		// The superclass part of the layout is built first; every top-level row below is then
		// appended to the inherited contentLayout.
		super.initViews(context);
		int width = getResources().getDisplayMetrics().widthPixels;
		int height = getResources().getDisplayMetrics().heightPixels;
		// Keeps the shorter screen side as the form column width so it stays the same in both
		// orientations: 1080x1920 in portrait and 1920x1080 in landscape both give 1080 px.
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
		// With no stored account name the name field is left empty and a toast asks the user to
		// log in again (请重新登录); the rest of the layout is still built.
		if (CmgeAppService.currentAccount.userName != null) {
			userName = CmgeAppService.currentAccount.userName;
		} else {
			userName = "";
			Toast.makeText(context, "请重新登录", 2000).show();
		}

		// Step one (验证手机, verify phone) is drawn pale with gray text while step two (绑定新手机, bind
		// new phone) gets a blue background and white text, marking this screen as the current
		// step.
		TextView step1Tv = new TextView(context);
		step1Tv.setBackgroundDrawable(GradientHelper.createDiagonalGradient(
				0xfff7f7f7, 4, 0));
		step1Tv.setText("第一步：验证手机");
		step1Tv.setTextSize(18);
		step1Tv.setTextColor(0xffa3a3a3);
		step1Tv.setPadding(DensityUtil.dpToPx(context, 10),
				DensityUtil.dpToPx(context, 10),
				DensityUtil.dpToPx(context, 10),
				DensityUtil.dpToPx(context, 10));
		topAdLayout.addView(step1Tv, new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT,
						LinearLayout.LayoutParams.WRAP_CONTENT));

		TextView step2Tv = new TextView(context);
		step2Tv.setBackgroundDrawable(GradientHelper.createDiagonalGradient(
				0xff00b1eb, 3, 0));
		step2Tv.setText("第二步：绑定新手机");
		step2Tv.setTextSize(18);
		step2Tv.setTextColor(0xffffffff);
		step2Tv.setPadding(DensityUtil.dpToPx(context, 10),
				DensityUtil.dpToPx(context, 10),
				DensityUtil.dpToPx(context, 10),
				DensityUtil.dpToPx(context, 10));
		topAdLayout.addView(step2Tv, new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT,
						LinearLayout.LayoutParams.WRAP_CONTENT));

		// Empty TextView used only as a divider: its LINE drawable draws a 1 dp dashed stroke with
		// 5 dp dashes and 2 dp gaps, inset 10 dp from each side.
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
		// The form column takes the shorter-side width computed above instead of filling the
		// parent.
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

		// Shows the account name but is disabled and unfocusable, so it cannot be edited; single
		// line with an end ellipsis keeps a long name on one row.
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

		// 输入新手机号码
		LinearLayout newPhoneLayout = new LinearLayout(context);
		newPhoneLayout.setOrientation(LinearLayout.HORIZONTAL);
		newPhoneLayout.setGravity(Gravity.CENTER_VERTICAL);
		newPhoneLayout.setBackgroundDrawable(GradientHelper
				.createDiagonalGradient(0xfffafafa, 7, 0));
		LinearLayout.LayoutParams newPhoneParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		newPhoneParams.topMargin = DensityUtil.dpToPx(context, 10);
		newPhoneLayout.setPadding(DensityUtil.dpToPx(context, 10), 0, 0, 0);
		detailLayout.addView(newPhoneLayout, newPhoneParams);

		ImageView phoneIconIv = new ImageView(context);
		phoneIconIv.setBackgroundDrawable(BitmapLoader.loadDrawable(context,
				"solvario_res/moblie_ico.png"));
		newPhoneLayout.addView(phoneIconIv, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));

		// Numeric keypad, Done action and a length filter that drops characters past the eleventh;
		// nothing here checks that the number itself is valid.
		phoneInput = new EditText(context);
		phoneInput.setBackgroundDrawable(null);
		phoneInput.setHint("输入新手机号码");
		phoneInput.setInputType(InputType.TYPE_CLASS_NUMBER);
		phoneInput.setImeOptions(EditorInfo.IME_ACTION_DONE);
		phoneInput.setFilters(new InputFilter[] { new InputFilter.LengthFilter(11) });
		LinearLayout.LayoutParams phoneInputLayoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		phoneInput.setSingleLine();
		newPhoneLayout.addView(phoneInput, phoneInputLayoutParams);

		// 验证码输入行
		LinearLayout verifyPswLayout = new LinearLayout(context);
		// Row holding the code box and the get-code button; the box's weight of 1 lets it take the
		// width the wrap-content button and its 5 dp left margin leave over.
		verifyPswLayout.setOrientation(LinearLayout.HORIZONTAL);
		LinearLayout.LayoutParams verifyPswLayoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		verifyPswLayout.setGravity(Gravity.CENTER_VERTICAL);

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

		// Numeric input capped at 6 characters by the length filter.
		codeInput = new EditText(context);
		codeInput.setHint("请输入验证码");
		codeInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
		codeInput.setInputType(InputType.TYPE_CLASS_NUMBER);
		codeInput.setBackgroundDrawable(null);
		LinearLayout.LayoutParams codeInputLayoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		codeInputLayoutParams.weight = 1;
		codeLayout.addView(codeInput, codeInputLayoutParams);

		// Id 40001 marks the get-code button for this view's click handling; setButtonEnabled
		// later swaps its background between this rounded state drawable and a flat gray one.
		codeButton = new Button(context);
		codeButton.setOnClickListener(this);
		codeButton.setText("获取验证码");
        codeButton.setGravity(Gravity.CENTER);
		codeButton.setBackgroundDrawable(SolvaRioSdkUtils
				.createRoundedStateDrawable(context, 0xffa9a9a9, 0xff5ea6e8, 7));
		codeButton.setTextSize(18);
		codeButton.setTextColor(0xffffffff);
		codeButton.setId(40001);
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

		// Starts with no text; setErrorMessage writes messages into its hint.
		tipView = new TextView(context);
		LinearLayout.LayoutParams tipViewLayoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		tipViewLayoutParams.leftMargin = DensityUtil.dpToPx(context, 10);
		detailLayout.addView(tipView, tipViewLayoutParams);

		// Confirm button (确定), id 40002, also routed to this view's click listener and stretched
		// across the column.
		Button bindButton = new Button(context);
		bindButton.setId(40002);
		bindButton.setText("   确  定    ");
        bindButton.setGravity(Gravity.CENTER);
		bindButton.setTextSize(22);
		bindButton.setTextColor(0xffffffff);
		bindButton.setPadding(0, DensityUtil.dpToPx(context, 5), 0,
				DensityUtil.dpToPx(context, 5));
		bindButton.setBackgroundDrawable(SolvaRioSdkUtils
				.createBorderedStateDrawable(context, 0xffff7e00, 0xffe27000, 7));
		bindButton.setOnClickListener(this);
		LinearLayout.LayoutParams bindLayoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
        bindLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;
		detailLayout.addView(bindButton, bindLayoutParams);
	}

	/**
	 * Shows msg as the tip line's hint, which Android displays only while that TextView holds no
	 * text.
	 */
	@Override
	public void setErrorMessage(String msg) {
		tipView.setHint(msg);
	}

	/**
	 * Replaces the get-code button's label with msg and shrinks its text from 18 to 15 so a longer
	 * label still fits.
	 */
	@Override
	public void setPhoneNumber(String msg) {
		codeButton.setText(msg);
        codeButton.setTextSize(15);
	}

	/**
	 * Turns the get-code button and the new-number field on or off together, so the number cannot
	 * change while the button is off. setClickable only stops clicks and does not disable the
	 * button, so the visible change comes from the background: false sets a flat gray gradient and
	 * true rebuilds the same rounded state drawable used in initViews.
	 */
	@Override
	public void setButtonEnabled(boolean enabled) {
		codeButton.setClickable(enabled);
		phoneInput.setEnabled(enabled);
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
