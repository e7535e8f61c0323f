package cn.solvario.ui;

import android.app.Activity;
import android.text.util.Linkify;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import cn.solvario.sdk.CmgeAppService;
import cn.solvario.sdk.util.BitmapLoader;
import cn.solvario.sdk.util.DensityUtil;
import cn.solvario.sdk.util.SolvaRioSdkUtils;

/**
 * 一些关于我们的界面
 * 
 */
public class ContactView extends LinearLayout implements View.OnClickListener {

	private TextView sloganText;
	private TextView phoneLabel;
	private TextView phoneText;
	private TextView qqText;
	private TextView copyrightText;

	/**
	 * Target for the back button's clicks via onClick; it may stay null, in which case those
	 * clicks are dropped.
	 */
	public OnClickListener clickListener;

	/**
	 * The whole hierarchy is created here in the constructor; the activity serves as context for
	 * views, dp conversion, image loading and toasts.
	 */
	public ContactView(Activity activity) {
		super(activity);
		this.setOrientation(LinearLayout.VERTICAL);
		this.setBackgroundColor(0xffefefef);

		// Filling the parent in both directions lets the grey background cover the whole host
		// area.
		this.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT,
				LayoutParams.FILL_PARENT));

		// A RelativeLayout lets the logo be centered while the back button is pinned to the left
		// edge independently of it.
		RelativeLayout titleRow = new RelativeLayout(activity);
		titleRow.setPadding(0, DensityUtil.dip2px(activity, 10), 0, DensityUtil
				.dip2px(activity, 10));
		LinearLayout titleLayoutCenter = new LinearLayout(activity);
		titleLayoutCenter.setGravity(Gravity.CENTER);
		titleLayoutCenter.setPadding(0, DensityUtil.dip2px(activity, 5), 0,
				DensityUtil.dip2px(activity, 5));
		titleRow.setId(2);
		titleRow.setBackgroundColor(0xffefefef);
		RelativeLayout.LayoutParams titleLayoutParams = new RelativeLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		titleLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		this.addView(titleRow, titleLayoutParams);

		LinearLayout titleLY3 = new LinearLayout(activity);
		titleLY3.setGravity(Gravity.CENTER);

		ImageView logoView = new ImageView(activity);
		// The logo drawable is loaded by relative path through BitmapLoader.
		logoView.setBackgroundDrawable(BitmapLoader.loadDrawable(activity, "solvario_res/cmge_logo.png"));
		titleLY3.addView(logoView, new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT));

		titleLayoutCenter.addView(titleLY3);

		RelativeLayout.LayoutParams rlp2 = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		rlp2.addRule(RelativeLayout.CENTER_IN_PARENT);
		titleRow.addView(titleLayoutCenter, rlp2);

		ImageView backButton = new ImageView(activity);
		RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// The back button's image is built by createImageStateDrawable from two image names.
		backButton.setImageDrawable(SolvaRioSdkUtils.createImageStateDrawable(activity,"fanhui2_03.png", "fanhui_03.png"));
		params2.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		// A 15dp left margin plus CENTER_VERTICAL keeps the button at the left edge and vertically
		// centered in the 10dp-padded row.
		params2.leftMargin = DensityUtil.dip2px(activity, 15);
		params2.addRule(RelativeLayout.CENTER_VERTICAL);
		// This id is what lets a shared click listener tell the back button apart from other
		// clicked views.
		backButton.setId(15);
		backButton.setOnClickListener(this);
		titleRow.addView(backButton, params2);

		// Full-width divider image between the title row and the scrolling content.
		ImageView titleLine = new ImageView(activity);
		titleLine.setBackgroundDrawable(BitmapLoader.loadDrawable(activity, "solvario_res/titleline.9.png"));
		LayoutParams layoutParams = new LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT);
		addView(titleLine, layoutParams);

		// Only the content below the divider scrolls, so the title row stays fixed; a ScrollView
		// takes a single direct child, hence the vertical container holding every row.
		ScrollView scrollView = new ScrollView(activity);
		LinearLayout scrollContainer = new LinearLayout(activity);
		scrollContainer.setOrientation(LinearLayout.VERTICAL);
		// The 20dp bottom padding keeps the last row clear of the scroll end.
		scrollContainer.setPadding(0, 0, 0, DensityUtil.dip2px(activity, 20));
		scrollView.addView(scrollContainer);
		addView(scrollView);

		LinearLayout headerLayout = new LinearLayout(activity);
		LayoutParams headerLayoutParams = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		headerLayout.setPadding(0, DensityUtil.dip2px(activity, 15), 0, 0);
		headerLayout.setOrientation(LinearLayout.HORIZONTAL);
		headerLayout.setGravity(Gravity.LEFT);
		// The header is indented 50dp here plus a 10dp margin on its text, so the heading starts
		// 60dp from the left.
		headerLayoutParams.leftMargin = DensityUtil.dip2px(activity, 50);
		scrollContainer.addView(headerLayout, headerLayoutParams);

		TextView headerText = new TextView(activity);
		headerText.setTextSize(20);
		headerText.setTextColor(0xff009cff);
		headerText.setText("联系我们");
		LayoutParams headerTextParams = new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		headerTextParams.leftMargin = DensityUtil.dip2px(activity, 10);
		headerLayout.addView(headerText, headerTextParams);

		LinearLayout contentLayout = new LinearLayout(activity);
		scrollContainer.addView(contentLayout, new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		contentLayout.setOrientation(LinearLayout.VERTICAL);
		// With these 40dp side paddings, each row's 3dp margin and its text's 15dp padding, row
		// text starts 40 + 3 + 15 = 58dp from the left, close to the header's 60dp.
		contentLayout.setPadding(DensityUtil.dip2px(activity, 40), 0, DensityUtil.dip2px(activity, 40), 0);

		LinearLayout sloganLayout = new LinearLayout(activity);
		sloganLayout.setPadding(0, DensityUtil.dip2px(activity, 10), 0, 0);
		sloganLayout.setOrientation(LinearLayout.HORIZONTAL);
		sloganText = new TextView(activity);
		sloganText.setTextColor(0xff3f3f3f);
		sloganText.setText("我们将为您提供最好玩的游戏、最热诚的服务。");
		sloganText.setTextSize(16);
		sloganText.setPadding(DensityUtil.dip2px(activity, 15), 0, 0, 0);
		// One LayoutParams instance is reused for every row added to contentLayout, so all rows
		// share full width and 3dp side margins; editing it changes every row at once.
		LayoutParams contentTvLp = new LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT);
		contentTvLp.rightMargin = DensityUtil.dip2px(activity, 3);
		contentTvLp.leftMargin = DensityUtil.dip2px(activity, 3);
		sloganLayout.addView(sloganText);
		contentLayout.addView(sloganLayout, contentTvLp);

		LinearLayout phoneLayout = new LinearLayout(activity);
		phoneLayout.setPadding(0, DensityUtil.dip2px(activity, 10), 0, 0);
		phoneLayout.setOrientation(LinearLayout.HORIZONTAL);
		phoneLabel = new TextView(activity);
		phoneLabel.setTextColor(0xff3f3f3f);
		phoneLabel.setPadding(DensityUtil.dip2px(activity, 15), 0, 0, 0);
		phoneLabel.setText("客服电话: ");
		phoneLabel.setTextSize(16);
		phoneLayout.addView(phoneLabel);
		phoneText = new TextView(activity);
		// Phone-number auto-linking turns the hotline into a tappable link.
		phoneText.setAutoLinkMask(Linkify.PHONE_NUMBERS);
		phoneText.setSingleLine(true);
		// Config values are read only when an account exists; with none the value stays empty and
		// a long re-login toast is shown. The QQ row repeats this check, so a missing account
		// queues two toasts.
		if(CmgeAppService.currentAccount==null){
			phoneText.setText("");
			Toast.makeText(activity, "请重新登录", Toast.LENGTH_LONG).show();
		}else{
			phoneText.setText(CmgeAppService.configInfo.cmgeHotline);
		}
		phoneText.setTextColor(0xff3f3f3f);
		phoneText.setTextSize(16);
		phoneLayout.addView(phoneText);
		contentLayout.addView(phoneLayout, contentTvLp);

		LinearLayout qqLayout = new LinearLayout(activity);
		qqLayout.setOrientation(LinearLayout.HORIZONTAL);
		qqLayout.setPadding(0, DensityUtil.dip2px(activity, 10), 0, 0);
		TextView qqLabel = new TextView(activity);
		qqLabel.setTextColor(0xff3f3f3f);
		qqLabel.setText("客服 Q Q:");
		qqLabel.setPadding(DensityUtil.dip2px(activity, 15), 0, 0, 0);
		qqLabel.setTextSize(16);
		qqLayout.addView(qqLabel);
		
		qqText = new TextView(activity);
		qqText.setSingleLine(true);
		if(CmgeAppService.currentAccount==null){
			qqText.setText("");
			Toast.makeText(activity, "请重新登录", Toast.LENGTH_LONG).show();
		}else{
			// The leading space separates the number from its label, whose text ends without a
			// space, unlike the hotline label.
			qqText.setText(" "+CmgeAppService.configInfo.gmQQ);
		}
		qqText.setTextSize(16);
		// The QQ number is shown in blue while the hotline stays grey, though only the hotline
		// carries an auto-link.
		qqText.setTextColor(0xff5251f7);
		qqLayout.addView(qqText);
		contentLayout.addView(qqLayout, contentTvLp);

		LinearLayout empLayout = new LinearLayout(activity);
		empLayout.setPadding(0, DensityUtil.dip2px(activity, 10), 0,
				DensityUtil.dip2px(activity, 20));
		empLayout.setOrientation(LinearLayout.HORIZONTAL);
		copyrightText = new TextView(activity);
		copyrightText.setPadding(DensityUtil.dip2px(activity, 15), 0, 0, 0);
		copyrightText.setText("手游公司   v2.5.0   版权所有");
		copyrightText.setTextColor(0xff838383);
		copyrightText.setTextSize(16);
		empLayout.addView(copyrightText);
		contentLayout.addView(empLayout, contentTvLp);
	}

	/**
	 * Stores the listener that onClick forwards to; passing null leaves the back button with no
	 * effect.
	 */
	public void setClickListener(OnClickListener clickListener) {
		this.clickListener = clickListener;
	}

	/**
	 * Receives clicks from the back button, the one view this class registers on, and hands the
	 * clicked view on unchanged.
	 */
	@Override
	public void onClick(View v) {
		if (clickListener != null) {
			clickListener.onClick(v);
		}
	}
}
