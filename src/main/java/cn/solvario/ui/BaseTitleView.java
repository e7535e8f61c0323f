/*
 * Builds a full-screen overlay that SDK screens extend. It has a translucent backdrop holding a
 * light panel, and the panel stacks a title bar, a divider image and a scrolling content area for
 * subclasses to fill. The constructor only passes the activity up, so a subclass must call init
 * first. Until init runs, the activity field and every view field stay null. Clicks on the back
 * button go to the activity until setBackClickListener replaces that listener, and setTitle swaps
 * the centered logo for a text title.
 */
package cn.solvario.ui;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.solvario.sdk.model.BannerInfo;
import cn.solvario.sdk.model.ChargeRequest;
import cn.solvario.sdk.util.BitmapLoader;
import cn.solvario.sdk.util.DensityUtil;
import cn.solvario.sdk.util.SolvaRioSdkUtils;

public abstract class BaseTitleView extends LinearLayout {
	
	public BaseTitleView(Activity activity) {
		super(activity);
	}

	protected LinearLayout mainLayout;

	protected RelativeLayout titleBar;
	protected ImageView backButton;
	protected TextView titleText;

	/**
	 * Set only by init. OptionItemView builds its label from this field, so an owner's init must
	 * run before any OptionItemView is created for it.
	 */
	protected Activity activity;
	protected LinearLayout contentContainer;
	protected ImageView logoImage;

	protected void init(Activity activity) {
		this.activity = activity;
		this.setOrientation(LinearLayout.VERTICAL);

		// ARGB 0xA0000000 is black at alpha 160 of 255, about 63% opaque.
		this.setBackgroundColor(0xa0000000);

		this.setGravity(Gravity.CENTER);
		this.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT,
				LayoutParams.FILL_PARENT));

		mainLayout = new LinearLayout(activity);
		LayoutParams contentlayoutParams = new LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		mainLayout.setOrientation(LinearLayout.VERTICAL);
		mainLayout.setBackgroundColor(0xFFEFEFEF);
		addView(mainLayout, contentlayoutParams);

		titleBar = new RelativeLayout(activity);
		// Fixed ids are set here: 2 for the title bar and 40001 for the back button below; the
		// activity's listener can read the back button's id from the clicked view.
		titleBar.setId(2);
		titleBar.setBackgroundColor(0xFFfcfcfc);
		titleBar.setPadding(0, DensityUtil.dpToPx(activity, 10), 0,
				DensityUtil.dpToPx(activity, 10));

		RelativeLayout.LayoutParams titleBarParams = new RelativeLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		titleBarParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		mainLayout.addView(titleBar, titleBarParams);

		LinearLayout centerTitleLayout = new LinearLayout(activity);
		centerTitleLayout.setGravity(Gravity.CENTER);
		centerTitleLayout
				.setPadding(0, DensityUtil.dpToPx(activity, 5), 0, DensityUtil.dpToPx(activity, 5));

		LinearLayout centerTitleIcon = new LinearLayout(activity);
		centerTitleIcon.setGravity(Gravity.CENTER);
		// The logo and the title text share one centered row; the text starts GONE, so the logo
		// shows until setTitle receives a non-empty string.
		logoImage = new ImageView(activity);
		logoImage.setBackgroundDrawable(BitmapLoader.loadDrawable(activity,
				"solvario_res/cmge_logo.png"));
		LayoutParams logoParams = new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		centerTitleIcon.addView(logoImage, logoParams);
		titleText = new TextView(activity);
		titleText.setTextSize(20.0f);
		titleText.setTextColor(0xFF4C4C4C);
		titleText.setVisibility(View.GONE);
		titleText.setGravity(Gravity.CENTER);
		LayoutParams titleTextParams = new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		centerTitleIcon.addView(titleText, titleTextParams);
		centerTitleLayout.addView(centerTitleIcon);
		RelativeLayout.LayoutParams centerTitleParams = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		centerTitleParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		titleBar.addView(centerTitleLayout, centerTitleParams);

		// 返回键
		backButton = new ImageView(activity);
		RelativeLayout.LayoutParams backButtonParams = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		backButton.setImageDrawable(SolvaRioSdkUtils.createImageStateDrawable(
				activity, "fanhui2_03.png", "fanhui_03.png"));
		backButtonParams.addRule(RelativeLayout.CENTER_VERTICAL);
		backButtonParams.leftMargin = DensityUtil.dpToPx(activity, 15);
		backButton.setId(40001);
		// The cast requires the activity to implement View.OnClickListener; any other activity
		// makes init throw a ClassCastException here.
		backButton.setOnClickListener((View.OnClickListener) activity);

		titleBar.addView(backButton, backButtonParams);

		ImageView titleline = new ImageView(activity);
		titleline.setBackgroundDrawable(BitmapLoader.loadDrawable(activity,
				"solvario_res/titleline.9.png"));
		LayoutParams titleLineParams = new LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		mainLayout.addView(titleline, titleLineParams);

		// A ScrollView holds a single direct child, so subclasses add their views to
		// contentContainer, not to contentView; its margins are 5 dp at each side and 3 dp below.
		ScrollView contentView = new ScrollView(activity);
		LayoutParams contentContainerlayoutParams = new LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		mainLayout.addView(contentView, contentContainerlayoutParams);

		contentContainer = new LinearLayout(activity);
		contentContainer.setOrientation(LinearLayout.VERTICAL);
		LayoutParams contentContainerLayoutParams = new LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		contentContainerLayoutParams.setMargins(
				DensityUtil.dpToPx(activity, 5), 0,
				DensityUtil.dpToPx(activity, 5), DensityUtil.dpToPx(activity, 3));
		contentView.addView(contentContainer, contentContainerLayoutParams);
	}

	/**
	 * 初始化返回键的onclick事件,如果有传入参数,则使用传入参数
	 */
	public void setBackClickListener(View.OnClickListener activityChange) {
		// Replaces the activity listener set in init, so it must be called after init.
		this.backButton.setOnClickListener(activityChange);
	}

	public void setTitle(String title) {
		// Null or empty titles are ignored; once a title has hidden the logo, nothing in this
		// class shows the logo again.
		if (title == null || title.length() == 0) {
			return;
		} else {
			logoImage.setVisibility(View.GONE);
			this.titleText.setText(title);
			this.titleText.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Subclasses supply these two objects; nothing in this class calls either method.
	 */
	public abstract ChargeRequest getPresenter();

	public abstract BannerInfo getNavigator();
}
