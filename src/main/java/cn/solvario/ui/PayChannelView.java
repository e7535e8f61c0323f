/*
 * Builds a titled payment-channel screen: a scroll view holding a three-column channel grid above
 * a framed panel with tips and notice text, plus a hidden fallback message for when no channel is
 * available. The constructor runs init, which fills the base class's contentContainer. Callers
 * then supply channels through setChannels, attach a click listener, and switch between the grid
 * and the fallback with switchContentVisibility. The tips and notice text are read from static
 * CmgeAppService fields once, during init.
 */
package cn.solvario.ui;

import android.app.Activity;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.solvario.sdk.CmgeAppService;
import cn.solvario.sdk.model.ChannelMessage;
import cn.solvario.sdk.model.BannerInfo;
import cn.solvario.sdk.model.ChargeRequest;
import cn.solvario.sdk.util.BitmapLoader;
import cn.solvario.sdk.util.DensityUtil;
import cn.solvario.sdk.util.Logger;

public class PayChannelView extends BaseTitleView {
	protected ExpandedGridView	channelGrid;

	private LinearLayout		contentLayout;

	private TextView			noChannelText;

	Activity					hostActivity;

	private ScrollView			scrollView;

	private TextView			tipsText;

	private TextView			noticeText;

	public PayChannelView(Activity activity) {
		super(activity);
		// Assigned before init runs, because init passes hostActivity to several of the views it
		// creates.
		hostActivity = activity;
		init(activity);
	}

	/**
	 * Only VISIBLE and GONE are handled. VISIBLE shows the scroll view and hides the fallback
	 * text, and GONE does the reverse; any other value, such as INVISIBLE, leaves both unchanged.
	 */
	public void switchContentVisibility(int visibility) {
		switch (visibility) {
		case View.VISIBLE:
			scrollView.setVisibility(View.VISIBLE);
			noChannelText.setVisibility(View.GONE);
			break;
		case View.GONE:
			scrollView.setVisibility(View.GONE);
			noChannelText.setVisibility(View.VISIBLE);
			break;
		}
	}

	@Override
	protected void init(Activity activity) {
		// Runs the base setup before anything is added to contentContainer.
		super.init(activity);

		scrollView = new ScrollView(activity);
		// In these layout params, -1 is MATCH_PARENT and -2 is WRAP_CONTENT.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -1);
		contentContainer.addView(scrollView, params);

		contentLayout = new LinearLayout(activity);
		contentLayout.setPadding(
				DensityUtil.dipToPx(activity, 30),
				DensityUtil.dipToPx(activity, 15),
				DensityUtil.dipToPx(activity, 30),
				DensityUtil.dipToPx(activity, 10));
		// An orientation of 1 is VERTICAL, so the grid and the tips panel stack top to bottom.
		contentLayout.setOrientation(1);
		scrollView.addView(contentLayout);

		channelGrid = new ExpandedGridView(this, activity);
		channelGrid.setHorizontalSpacing(
				DensityUtil.dipToPx(activity, 15));
		channelGrid.setVerticalSpacing(
				DensityUtil.dipToPx(activity, 10));
		channelGrid.setNumColumns(3);
		// With no background and a transparent selector, touching a cell draws no highlight, and
		// only the adapter's item views are visible.
		channelGrid.setBackgroundDrawable(null);
		channelGrid.setSelector(android.R.color.transparent);
		android.widget.LinearLayout.LayoutParams contentLayoutParams = new android.widget.LinearLayout.LayoutParams(
				-1, -2);
		contentLayout.addView(channelGrid, contentLayoutParams);

		RelativeLayout gridLayout = new RelativeLayout(hostActivity);
		gridLayout.setBackgroundDrawable(
				BitmapLoader.loadDrawable(activity, "chargebackgrd.9.png"));
		android.widget.LinearLayout.LayoutParams contentLayoutParams2 = new android.widget.LinearLayout.LayoutParams(
				-1, -2);
		contentLayoutParams2.topMargin = DensityUtil.dipToPx(hostActivity, 20);
		contentLayout.addView(gridLayout, contentLayoutParams2);

		tipsText = new TextView(activity);
		tipsText.setTextSize(14);
		tipsText.setPadding(DensityUtil.dipToPx(hostActivity, 10),
				DensityUtil.dipToPx(hostActivity, 30), DensityUtil.dipToPx(hostActivity, 10),
				DensityUtil.dipToPx(hostActivity, 20));

		// The tips come from CmgeAppService.serverId, are converted to half-width characters and
		// are rendered as HTML; a null value leaves the text empty.
		String tips = toHalfWidth(CmgeAppService.serverId);
		Logger.d("tips" + tips);
		tipsText.setText(tips == null ? null : Html.fromHtml(tips));

		RelativeLayout.LayoutParams tipsTextParams = new RelativeLayout.LayoutParams(
				-2, -2);
		gridLayout.addView(tipsText, tipsTextParams);

		noticeText = new TextView(activity);
		RelativeLayout.LayoutParams tipsTextParams2 = new RelativeLayout.LayoutParams(
				-2, -2);
		noticeText.setPadding(DensityUtil.dipToPx(hostActivity, 15),
				DensityUtil.dipToPx(hostActivity, 3), DensityUtil.dipToPx(hostActivity, 10),
				DensityUtil.dipToPx(hostActivity, 5));
		noticeText.setTextSize(16);

		// The notice is taken from CmgeAppService.channelId as HTML, without half-width
		// conversion.
		noticeText.setText(
				CmgeAppService.channelId == null ? null : Html.fromHtml(
						CmgeAppService.channelId));
		noticeText.setTextColor(0xff5a5a5a);
		gridLayout.addView(noticeText, tipsTextParams2);

		// This view is added to contentContainer next to the scroll view rather than inside it, so
		// switchContentVisibility can show one in place of the other.
		noChannelText = new TextView(hostActivity);
		LinearLayout.LayoutParams noChannelParams = new LinearLayout.LayoutParams(
				-1, -1);
		noChannelParams.gravity = Gravity.CENTER;
		noChannelText.setText("很抱歉！未能获取到可用的支付通道。");
		noChannelText.setTextColor(0xfffdc581);
		noChannelText.setTextSize(16);
		noChannelText.setVisibility(View.GONE);
		noChannelText.setGravity(Gravity.CENTER);
		contentContainer.addView(noChannelText, noChannelParams);
	}

	public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
		channelGrid.setOnItemClickListener(listener);
	}

	@Override
	public BannerInfo getNavigator() {
		return null;
	}

	/**
	 * Each call installs a new ChannelAdapter over the given array, replacing any earlier one.
	 */
	public void setChannels(ChannelMessage[] channels) {
		channelGrid.setAdapter(new ChannelAdapter(this, channels));
	}

	@Override
	public ChargeRequest getPresenter() {
		return null;
	}

	/**
	 * 字符串转换为半角字符
	 *
	 * @return 半角字符串
	 */
	public String toHalfWidth(String input) {
		// A null input returns null, which the caller relies on to leave the tips text empty.
		if (input == null) {
			return null;
		}
		char c[] = input.toCharArray();
		for (int i = 0; i < c.length; i++) {
			// The ideographic space U+3000 becomes an ASCII space.
			if (c[i] == 12288) // '　'
			{
				c[i] = ' ';
				continue;
			}
			// Full-width forms U+FF01 through U+FF5E shift down by 0xFEE0 to ASCII, so '！' (65281)
			// becomes '!' (33).
			if (c[i] > 65280 && c[i] < 65375) // '！' .. '～'
				c[i] -= 65248;
		}

		return new String(c);
	}

}
