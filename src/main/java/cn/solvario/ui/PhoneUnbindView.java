/*
 * Builds the screen for removing a phone binding. It has a title with a dashed divider and an info
 * line, then a fixed-width column. The column holds the read-only account name and mobile number,
 * a six-digit code box with a resend button, an error line and two buttons, and a footer hint
 * follows. Account values are read once from CmgeAppService.currentAccount while the view is
 * built. The view itself listens to clicks on all three buttons, each carrying a distinct id, and
 * the overridden setters let other code relabel or disable the resend button and show an error.
 */
package cn.solvario.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.InputFilter;
import android.text.InputType;
import android.view.Gravity;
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

public class PhoneUnbindView extends AbstractTitleView2 {
	/**
	 * Password of the logged-in account; empty when no account is set.
	 */
	private String userName; // 当前登录的账号名
	private String password;	// 当前登录账号的密码
	/**
	 * Mobile number of the logged-in account; left null when no account is set, unlike the two
	 * fields above.
	 */
	private String mobileNumber;
	/**
	 * Screen size in pixels, read in initViews.
	 */
	protected int screenWidth;
	protected int screenHeight;
	
	/**
	 * Info line below the divider, created empty.
	 */
	public TextView infoView; 		// 提示信息
	
	public TextView mobileText;	// 手机号码
	public EditText codeInput; 	// 验证码输入框

	public Button resendButton; 	// 重发验证码按钮
	/**
	 * Error line under the code row, written by setErrorMessage.
	 */
	public TextView hintView; 		// 提示信息

	public PhoneUnbindView(Context context) {
		super(context);
		initViews(context);
	}

	@Override
	protected void initViews(Context context) {

		super.initViews(context);
		screenWidth = getResources().getDisplayMetrics().widthPixels;
		screenHeight = getResources().getDisplayMetrics().heightPixels;
		// The shorter screen side sets the form column's width, so it stays the same in both
		// orientations; for example, 1080x1920 and 1920x1080 both give 1080.
		int screenWidth2 = screenWidth > screenHeight ? screenHeight : screenWidth;
		setBackgroundColor(0xffe1e2dd);
		LinearLayout outerLayout = new LinearLayout(context);
		LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(-2, -2);

		outerLayout.setOrientation(LinearLayout.HORIZONTAL);
		outerLayout.setGravity(Gravity.CENTER);

		llp.topMargin = DensityUtil.dip2px(context, 10);
		// Title row, centred, 10dp below the top of the content area.
		contentLayout.addView(outerLayout, llp);

		// Without a logged-in account, the name and password become empty strings and the user is
		// asked to log in again, but the form is still built.
		if(null ==  CmgeAppService.currentAccount){
			userName = "";
			password = "";
			Toast.makeText(context, "请重新登录", 2000).show();
		}else{
			// Each field is copied from the account object.
			userName = CmgeAppService.currentAccount.userName;	// 必须是判空，不然为空的时候程序死掉
			password = CmgeAppService.currentAccount.password;
			mobileNumber = CmgeAppService.currentAccount.mobile;
		}
		
		//===============================================
		// 创建“解除手机绑定”文本
		TextView textView4 = new TextView(context);
		textView4.setTextSize(20);
		textView4.setTextColor(0xff009cff);
		textView4.setText("解除手机绑定");
		llp = new LinearLayout.LayoutParams(-2, -2);
		llp.leftMargin = DensityUtil.dip2px(context, 10);
		outerLayout.addView(textView4, llp);
		//===============================================
		
		//===============================================
		// 虚线分隔
		TextView view = new TextView(context);
		llp = new LinearLayout.LayoutParams(-1, -2);
		llp.rightMargin = DensityUtil.dip2px(context, 10);
		llp.leftMargin = DensityUtil.dip2px(context, 10);

		GradientDrawable gradientDrawable = new GradientDrawable();
		gradientDrawable.setShape(GradientDrawable.LINE);
		gradientDrawable.setStroke(DensityUtil.dip2px(context, 1), 0xff8aafd3, DensityUtil.dip2px(context, 5), DensityUtil.dip2px(context, 2));
		view.setBackgroundDrawable(gradientDrawable);
		contentLayout.addView(view, llp);
		//===============================================
		
		//===============================================
		// 提示信息
		LinearLayout layout4 = new LinearLayout(context);
		layout4.setOrientation(LinearLayout.HORIZONTAL);
		layout4.setGravity(Gravity.CENTER_HORIZONTAL );
		llp = new LinearLayout.LayoutParams(-1, -2);
		contentLayout.addView(layout4, llp);
		
		infoView = new TextView(context);
		infoView.setTextSize(18);
		llp = new LinearLayout.LayoutParams(-2, -2);
		llp.leftMargin = DensityUtil.dip2px(context, 10);
		llp.rightMargin = DensityUtil.dip2px(context, 10);
		layout4.addView(infoView, llp);
		//===============================================
		
		//===============================================
		LinearLayout layout2 = new LinearLayout(context);
		layout2.setOrientation(LinearLayout.VERTICAL);
		layout2.setPadding(DensityUtil.dip2px(context, 10), DensityUtil.dip2px(context, 0), DensityUtil.dip2px(context, 10), DensityUtil.dip2px(context, 10));
		// Fixed width of the shorter screen side, see screenWidth2.
		llp = new LinearLayout.LayoutParams(screenWidth2, -2);
		contentLayout.addView(layout2, llp);
		//===============================================
		
		//===============================================
		// 用户名
		LinearLayout userLayout = new LinearLayout(context);
		userLayout.setOrientation(LinearLayout.HORIZONTAL);
		userLayout.setGravity(Gravity.CENTER_VERTICAL);
		// The name, mobile and code boxes share the same light rounded background.
		userLayout.setBackgroundDrawable(GradientHelper.createDiagonalGradient(0xfffafafa, 7, 0));
		llp = new LinearLayout.LayoutParams(-1, -2);
		llp.bottomMargin = DensityUtil.dip2px(context, 5);
		userLayout.setPadding(DensityUtil.dip2px(context, 10), 0, 0, 0);
		layout2.addView(userLayout, llp);
		
		ImageView imageView = new ImageView(context);
		imageView.setBackgroundDrawable(BitmapLoader.loadDrawable(context, "solvario_res/login_user.png"));
		userLayout.addView(imageView, new LinearLayout.LayoutParams(-2, -2));
		
		
		EditText loginEdit = new EditText(context);
		loginEdit.setBackgroundDrawable(null);
		llp = new LinearLayout.LayoutParams(-1, -2);
		loginEdit.setText(userName);
		loginEdit.setTextSize(18f);
		// Not focusable and disabled, so the account name is shown but cannot be edited.
		loginEdit.setFocusable(false);
		loginEdit.setEnabled(false);
		userLayout.addView(loginEdit, llp);
		
		//===============================================
		// 手机号码
		LinearLayout mobileLayout = new LinearLayout(context);
		mobileLayout.setOrientation(LinearLayout.HORIZONTAL);
		
		mobileLayout.setGravity(Gravity.CENTER_VERTICAL);
		mobileLayout.setBackgroundDrawable(GradientHelper.createDiagonalGradient(0xfffafafa, 7, 0));
		llp = new LinearLayout.LayoutParams(-1, -2);
		llp.topMargin = DensityUtil.dip2px(context, 3);
		mobileLayout.setPadding(DensityUtil.dip2px(context, 10), 0, 0, 0);
		layout2.addView(mobileLayout, llp);

		imageView = new ImageView(context);
		imageView.setBackgroundDrawable(BitmapLoader.loadDrawable(context, "solvario_res/moblie_ico.png"));
		mobileLayout.addView(imageView, new LinearLayout.LayoutParams(-2, -2));
		
		 mobileText = new EditText(context);
		 mobileText.setBackgroundDrawable(null);
		 // Disabled at first; setButtonEnabled toggles it together with the resend button.
		 mobileText.setText(mobileNumber);
		 mobileText.setEnabled(false);
		llp = new LinearLayout.LayoutParams(-1, -2);

		 mobileText.setSingleLine();
		mobileLayout.addView( mobileText, llp);
		
		//===============================================
		// 验证码布局
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.HORIZONTAL);
		layout.setGravity(Gravity.CENTER_VERTICAL);
		llp = new LinearLayout.LayoutParams(-1, -2);
		llp.topMargin = DensityUtil.dip2px(context, 10);
		layout2.addView(layout, llp);

		LinearLayout layout3 = new LinearLayout(context);
		layout3.setOrientation(LinearLayout.HORIZONTAL);
		layout3.setGravity(Gravity.CENTER_VERTICAL);
		layout3.setBackgroundDrawable(GradientHelper.createDiagonalGradient(0xfffafafa, 7, 0));
		// Fills the row height and, with weight 1, all the width the resend button leaves, so the
		// code box and the button line up.
		llp = new LinearLayout.LayoutParams(-1, -1);
		layout3.setPadding(DensityUtil.dip2px(context, 10), 0, 0, 0);
		llp.weight = 1f;
		layout.addView(layout3, llp);

		imageView = new ImageView(context);
		imageView.setBackgroundDrawable(BitmapLoader.loadDrawable(context, "solvario_res/auth_ode_ico.png"));
		layout3.addView(imageView, new LinearLayout.LayoutParams(-2, -2));

		codeInput = new EditText(context);
		codeInput.setHint("请输入短信验证码");
		// At most six characters, typed on a number keyboard.
		codeInput.setFilters(new InputFilter[] { new InputFilter.LengthFilter(6), });
		codeInput.setInputType(InputType.TYPE_CLASS_NUMBER);
		codeInput.setBackgroundDrawable(null);
		llp = new LinearLayout.LayoutParams(-1, -2);

		layout3.addView(codeInput, llp);

		// 获取验证码按钮
		resendButton = new Button(context);
		// This view handles the click; id 50003 marks the resend button.
		resendButton.setOnClickListener(this);
		resendButton.setGravity(Gravity.CENTER);
		resendButton.setPadding(DensityUtil.dip2px(context, 5), DensityUtil.dip2px(context, 5), DensityUtil.dip2px(context, 5), DensityUtil.dip2px(context, 5));
		resendButton.setText("获取验证码");
		resendButton.setTextSize(18f);
		resendButton.setTextColor(Color.WHITE);
		
		// Rounded state background built from two colours and radius 7; setButtonEnabled puts it
		// back after a flat grey one.
		resendButton.setBackgroundDrawable(SolvaRioSdkUtils.createRoundedStateDrawable(context, 0xffa9a9a9, 0xff5ea6e8, 7));
		resendButton.setId(50003);
		llp = new LinearLayout.LayoutParams(-2, -1);
		llp.leftMargin = DensityUtil.dip2px(context, 5);
		layout.addView(resendButton, llp);

		//===============================================
		// 错误提示信息
		hintView = new TextView(context);
		llp = new LinearLayout.LayoutParams(-2, -2);
		llp.leftMargin = DensityUtil.dip2px(context, 10);
		layout2.addView(hintView, llp);
		//===============================================

		//===============================================
		// 暂不解除/解除绑定  按钮
		layout4 = new LinearLayout(context);
		layout4.setOrientation(LinearLayout.HORIZONTAL);
		llp = new LinearLayout.LayoutParams(-1, -2);
		// Button row of two equal-weight cells, each centring one button, so the buttons split the
		// width in halves.
		layout2.addView(layout4, llp);

		LinearLayout customLayout = new LinearLayout(context);
		customLayout.setOrientation(LinearLayout.HORIZONTAL);
		customLayout.setGravity(Gravity.CENTER);

		Button loginButton = new Button(context);
		// Id 50002 marks the button that declines unbinding; its clicks go to this view.
		loginButton.setId(50002);
		loginButton.setSingleLine(true);
		loginButton.setGravity(Gravity.CENTER);
		loginButton.setTextColor(Color.WHITE);
		loginButton.setText("暂不解除");
		loginButton.setTextSize(20f);
		loginButton.setPadding(DensityUtil.dip2px(context, 10), DensityUtil.dip2px(context, 5), DensityUtil.dip2px(context, 10), DensityUtil.dip2px(context, 5));
		loginButton.setOnClickListener(this);
		customLayout.addView(loginButton, new LinearLayout.LayoutParams(-2, -2));
		
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -2);
		params.weight = 1f;
		layout4.addView(customLayout, params);
		
		loginButton.setBackgroundDrawable(SolvaRioSdkUtils.createBorderedStateDrawable(context, 0xffff7d00, 0xffe27000, 7));
		
		customLayout = new LinearLayout(context);
		customLayout.setGravity(Gravity.CENTER);
		Button unbuttonButton = new Button(context);
		unbuttonButton.setText("解除绑定");
		unbuttonButton.setPadding(DensityUtil.dip2px(context, 10), DensityUtil.dip2px(context, 5), DensityUtil.dip2px(context, 10), DensityUtil.dip2px(context, 5));
		unbuttonButton.setGravity(Gravity.CENTER);
		unbuttonButton.setTextSize(20f);
		// -1 is the ARGB value 0xffffffff, white.
		unbuttonButton.setTextColor(-1);
		unbuttonButton.setOnClickListener(this);
		// Id 50001 marks the unbind button, whose grey background differs from the orange of the
		// other button.
		unbuttonButton.setId(50001);
		unbuttonButton.setBackgroundDrawable(
		SolvaRioSdkUtils.createRoundedStateDrawable(context, 0xff858585, 0xffadadad, 7));
		customLayout.addView(unbuttonButton, new LinearLayout.LayoutParams(-2, -2));
		
		params = new LinearLayout.LayoutParams(-1, -2);
		params.weight = 1f;
		layout4.addView(customLayout, params);
		//===============================================
		
		//===============================================
		// 提示
		LinearLayout hintLayout = new LinearLayout(context);
		hintLayout.setOrientation(LinearLayout.HORIZONTAL);
		hintLayout.setGravity(Gravity.CENTER_HORIZONTAL);
		llp = new LinearLayout.LayoutParams(-1, -2);
		contentLayout.addView(hintLayout, llp);
		
		TextView hint = new TextView(context);
		hint.setText("绑定手机保障帐号安全，享受更多贴心服务");
		hint.setTextSize(18);
		llp = new LinearLayout.LayoutParams(-2, -2);
		llp.leftMargin = DensityUtil.dip2px(context, 10);
		llp.rightMargin = DensityUtil.dip2px(context, 10);
		llp.bottomMargin= DensityUtil.dip2px(context, 10);
		hintLayout.addView(hint, llp);
		//===============================================
	}
	/** 重发验证码按钮显示的文本设置 */
	@Override
	public void setPhoneNumber(String text){
		resendButton.setText(text);
		resendButton.setTextSize(15.0F);
	}
	/** 设置按钮是否可用 */
	@Override
	public void setButtonEnabled(boolean enabled){
		mobileText.setEnabled(enabled);
		resendButton.setEnabled(enabled);
		
		if(enabled){
			resendButton.setBackgroundDrawable(SolvaRioSdkUtils.createRoundedStateDrawable(getContext(),
							0xffa9a9a9, 0xff5ea6e8, 7));
		}else{
			resendButton.setBackgroundDrawable(GradientHelper.createDiagonalGradient(
							0xffa9a9a9, 7, 0));
		}
	}
	/** 错误信息提示 */
	@Override
	public void setErrorMessage(String string) {
		// The message becomes the hint of hintView, so it shows in the hint colour while that view
		// has no text.
		hintView.setHint(string);
	}
}
