/*
 * Builds a white, vertical screen frame: a grey title bar with a centred logo and a left-aligned
 * back button, then a separator image, then a ScrollView whose inner vertical contentLayout
 * subclasses fill. The constructor only calls the superclass, so a subclass must call initViews
 * before touching contentLayout, which stays null until then. Back-button clicks arrive at onClick
 * here and are handed on to the listener passed to setClickListener.
 */
package cn.solvario.ui;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import cn.solvario.sdk.util.BitmapLoader;
import cn.solvario.sdk.util.DensityUtil;
import cn.solvario.sdk.util.Logger;
import cn.solvario.sdk.util.SolvaRioSdkUtils;

public abstract class AbstractTitleView extends LinearLayout implements
		View.OnClickListener {
	/**
	 * Receives the back-button clicks forwarded by onClick; while null, clicks are only logged.
	 */
	protected OnClickListener clickListener;
	/**
	 * 承装程序显示对象区域
	 */
	LinearLayout contentLayout;

	public AbstractTitleView(Context context) {
		super(context);
	}

	/**
	 * Meant to run once after construction; each call appends another title bar, separator and
	 * scroll area to this layout.
	 */
	protected void initViews(Context context) {
		setOrientation(VERTICAL);
		setBackgroundColor(Color.WHITE);
		setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT));

		// title
		RelativeLayout titeRlayout = new RelativeLayout(context);
		titeRlayout.setPadding(0, DensityUtil.dipToPx(context, 10), 0, DensityUtil.dipToPx(context,10));
		LinearLayout centerW = new LinearLayout(context);// 标题的承载布局
		centerW.setGravity(Gravity.CENTER);
		centerW.setPadding(0, DensityUtil.dipToPx(context,5), 0,  DensityUtil.dipToPx(context,5));
		titeRlayout.setId(2);
		titeRlayout.setBackgroundColor(0xffEFEFEF);// 标题区域背景为浅灰色，与content内容的白色背景区分
		RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		param.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		addView(titeRlayout, param);

		LinearLayout title = new LinearLayout(context);// 用于放置标题
		title.setGravity(Gravity.CENTER);
		ImageView iv = new ImageView(context);// logo
		iv.setBackgroundDrawable(BitmapLoader.loadDrawable(context, "solvario_res/cmge_logo.png"));

		title.addView(iv, new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		centerW.addView(title);

		RelativeLayout.LayoutParams lParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		// The logo sits in title inside centerW, and centerW is centred in the bar, so the logo
		// stays centred whatever the back button's width.
		lParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		titeRlayout.addView(centerW, lParams);

		ImageView changeBt = new ImageView(context);// 返回游戏界面的按钮

		lParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);

		changeBt.setImageDrawable(SolvaRioSdkUtils.createImageStateDrawable(context, "fanhui2_03.png", "fanhui_03.png"));			
		lParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		lParams.leftMargin = DensityUtil.dipToPx(context, 15);
		lParams.addRule(android.widget.RelativeLayout.CENTER_VERTICAL);
		// Id 15 is what a listener gets from view.getId() for this button, letting it tell the
		// back button apart from other views it handles.
		changeBt.setId(15);
		changeBt.setOnClickListener(this);
		titeRlayout.addView(changeBt, lParams);

		
		iv = new ImageView(context);// title下面的分隔符
		iv.setBackgroundDrawable(BitmapLoader.loadDrawable(context, "solvario_res/titleline.9.png"));
		
		addView(iv, new LinearLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
		
		ScrollView scrollView=new ScrollView(context);
		LayoutParams scrollLayoutParam = new LayoutParams(LayoutParams.FILL_PARENT,
			LayoutParams.FILL_PARENT);
		// contentLayout goes inside this ScrollView, so content taller than the space below the
		// title can scroll.
		addView(scrollView);

		// content
		contentLayout = new LinearLayout(context);// 显示内容的承载布局
		LayoutParams rParams = new LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		contentLayout.setOrientation(VERTICAL);
		contentLayout.setGravity(Gravity.CENTER_HORIZONTAL);
		// A 10 dip top margin keeps the first content row clear of the separator line.
		rParams.topMargin = DensityUtil.dipToPx(context, 10);
		scrollView.addView(contentLayout,rParams);
	}

	public void setClickListener(OnClickListener listener) {
		this.clickListener = listener;
	}

	/* 返回游戏按钮的事件 */
	@Override
	public void onClick(View view) {
		// Every click is logged with its view id before forwarding; with no listener set, the
		// click goes no further.
		Logger.d(view.getId() + "BindingMobilePhoneAbstractView>>>");
		if (clickListener != null) {
			clickListener.onClick(view);
		}
	}

}
