/*
 * Builds a vertical panel that fills its parent: a title bar with a centered logo image and a back
 * arrow on the left, a shadow strip under it, and a scroll view holding an empty vertical
 * contentLayout. The constructor builds no children, so initViews must run before contentLayout is
 * non-null. The back arrow reports to this view's onClick, which logs the id and passes the click
 * on to the listener given to setClickListener, so that receiver tells views apart by id.
 */
package cn.solvario.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import cn.solvario.sdk.util.BitmapLoader;
import cn.solvario.sdk.util.DensityUtil;
import cn.solvario.sdk.util.SolvaRioSdkUtils;
import cn.solvario.sdk.util.Logger;

public abstract class AbstractTitleView2 extends LinearLayout implements View.OnClickListener{
	/**
	 * Package-private so classes in this package can add rows to it; stays null until initViews
	 * runs.
	 */
	LinearLayout contentLayout;
	/**
	 * Null until setClickListener is called; until then onClick only logs.
	 */
	protected View.OnClickListener clickListener;
	public AbstractTitleView2(Context context) {
		super(context);
	}
	
	/**
	 * Order matters: ll is added to this view first, then the title bar, shadow strip and scroll
	 * view are added to ll in that order, which is their top-to-bottom order on screen.
	 */
	protected void initViews(Context context) {
		setOrientation(LinearLayout.VERTICAL);
		setBackgroundColor(Color.WHITE);
		LayoutParams titleViewParams = new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

		setLayoutParams(titleViewParams);
		LinearLayout ll = new LinearLayout(context);
		ll.setOrientation(LinearLayout.VERTICAL);
		ll.setBackgroundColor(0xffEFEFEF);
		LayoutParams llParams = new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);	
		addView(ll, llParams);
		//--------头部
		RelativeLayout titleBar = new RelativeLayout(context);
		titleBar.setId(2);
		titleBar.setBackgroundColor(0xffFCFCFC);
		
		titleBar.setPadding(0, DensityUtil.dpToPx(context, 10), 0, DensityUtil.dpToPx(context, 10));
		RelativeLayout.LayoutParams tbLp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		tbLp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		ll.addView(titleBar, tbLp);
		
		LinearLayout logoFrame = new LinearLayout(context);
		logoFrame.setGravity(Gravity.CENTER);
		logoFrame.setPadding(0, DensityUtil.dpToPx(context, 5), 0, DensityUtil.dpToPx(context, 5));
		// The logo sits in a nested centered frame, and logoFrame adds 5dp of vertical padding
		// around it.
		LinearLayout logoFrame2 = new LinearLayout(context);
		logoFrame2.setGravity(Gravity.CENTER);
		ImageView logo = new ImageView(context);
		Drawable logoBm = BitmapLoader.loadDrawable(context, "solvario_res/cmge_logo.png");
		logo.setBackgroundDrawable(logoBm);
		LayoutParams logoParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		logoFrame2.addView(logo, logoParams);
		logoFrame.addView(logoFrame2);
		
		RelativeLayout.LayoutParams logoFrameParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
		// CENTER_IN_PARENT keeps the logo centered in the bar regardless of the back arrow on the
		// left.
		logoFrameParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		titleBar.addView(logoFrame, logoFrameParams);
		
		
		ImageView backButton = new ImageView(context);
		RelativeLayout.LayoutParams backBtnParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		
		// Builds a state drawable from the two image names so the arrow can change appearance with
		// its state.
		backButton.setImageDrawable(SolvaRioSdkUtils.createImageStateDrawable(context,"fanhui2_03.png","fanhui_03.png"));
		backBtnParams.addRule(RelativeLayout.CENTER_VERTICAL);
		backBtnParams.leftMargin = DensityUtil.dpToPx(context, 15);
		
		// Id 15 is what the forwarded listener gets from getId for a back click.
		backButton.setId(15);
		backButton.setOnClickListener(this);
		
		titleBar.addView(backButton, backBtnParams);
		
		ImageView shadowView = new ImageView(context);
		// A nine-patch line drawn under the title bar and stretched to full width.
		shadowView.setBackgroundDrawable(BitmapLoader.loadDrawable(context, "solvario_res/titleline.9.png"));
		ll.addView(shadowView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		ScrollView mainSV = new ScrollView(context);
        LayoutParams scrollViewParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		ll.addView(mainSV);
		
		contentLayout = new LinearLayout(context);
		LayoutParams dataFrameParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		contentLayout.setOrientation(LinearLayout.VERTICAL);
		contentLayout.setGravity(Gravity.CENTER_HORIZONTAL);
		// 10dp gap between the shadow strip and the first content row.
		dataFrameParams.topMargin = DensityUtil.dpToPx(context, 10);
		
		mainSV.addView(contentLayout, dataFrameParams);
		
	}
	
	
	public void setClickListener(View.OnClickListener clickListener) {
		this.clickListener = clickListener;
	}
	
	/**
	 * Subclass hooks; nothing in this class calls them.
	 */
	public abstract void setPhoneNumber(String phoneNumber);
	public abstract void setButtonEnabled(boolean enabled);
	public abstract void setErrorMessage(String msg);
	
	@Override
	public void onClick(View v) {
		// Every click is logged first, even when no listener is set.
		Logger.d(v.getId() + "BindingMobilePhoneAbstractView>>>");
		if (clickListener != null)
			clickListener.onClick(v);
	}
}
