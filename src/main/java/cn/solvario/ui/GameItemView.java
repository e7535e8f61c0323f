/*
 * Builds one game-list row: an icon, a middle column with a single-line title, a grey size line
 * and a star rating, and a white status label on the right. The constructor builds the row once
 * through buildLayout, which also stores each child in a field. The setters and the public
 * statusView then change those children in place.
 */
package cn.solvario.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.solvario.sdk.util.BitmapLoader;
import cn.solvario.sdk.util.DensityUtil;

public class GameItemView extends LinearLayout{
	Context context;

	ImageView iconView;
	TextView titleView;
	TextView subtitleView;
	StarRatingView levelBar;
	public TextView statusView; // 状态按钮文本
	
	public GameItemView(Context context) {
		super(context);
		this.context = context;
		// Adds the built row at full width (-1, match parent) and wrapped height (-2, wrap
		// content).
		addView(buildLayout(), -1, -2);
	}
	
	/** 创建状态list */
	public StateListDrawable createStateDrawable(Context context, Drawable normal, String selected) {
		StateListDrawable stateList = new StateListDrawable();
		stateList.addState(new int[] { android.R.attr.state_pressed }, normal);
		stateList.addState(new int[] { android.R.attr.state_selected }, normal);
		stateList.addState(new int[] { android.R.attr.state_enabled },
				BitmapLoader.loadDrawable(context, "solvario_res/" + selected));
		return stateList;
	}
	
	public View buildLayout(){
		LinearLayout tview = new LinearLayout(context);		// 包容器布局
		tview.setOrientation(LinearLayout.HORIZONTAL);
		tview.setGravity(Gravity.CENTER_VERTICAL);
		tview.setPadding(DensityUtil.dip2px(context, 13), DensityUtil.dip2px(context, 10), DensityUtil.dip2px(context, 10), DensityUtil.dip2px(context, 10));
		GradientDrawable dd = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{0xff15a6ef, 0xff48b8f2, 0xff6bc7f8});
		// The eight radii are four x/y pairs, one pair per corner, so every corner is rounded by
		// 2dp.
		dd.setCornerRadii(new float[]{DensityUtil.dip2px(context, 2),DensityUtil.dip2px(context, 2), DensityUtil.dip2px(context, 2),DensityUtil.dip2px(context, 2),
				DensityUtil.dip2px(context, 2),DensityUtil.dip2px(context, 2),DensityUtil.dip2px(context, 2),DensityUtil.dip2px(context, 2)});
		// The gradient is only the pressed or selected look; the resting look is bg_pgamebg.png.
		tview.setBackgroundDrawable(createStateDrawable(context, dd, "bg_pgamebg.png"));		// item背景图
		
		//＝＝＝＝＝＝＝＝ 游戏图标 ＝＝＝＝＝＝＝＝
		iconView = new ImageView(context);
		iconView.setId(35);
		LinearLayout.LayoutParams tparams = new LinearLayout.LayoutParams(-2, -2);
		tview.addView(iconView, tparams);
		
		//＝＝＝＝＝＝＝＝ 名称 文件大小 星星等级 ＝＝＝＝＝＝＝＝
		LinearLayout descLayout = new LinearLayout(context);
		descLayout.setOrientation(LinearLayout.VERTICAL);
		tparams = new LinearLayout.LayoutParams(-1, -2);
		tparams.rightMargin = DensityUtil.dip2px(context, 5);
		tparams.leftMargin = DensityUtil.dip2px(context, 5);
		// Weight 1 lets the text column take the width left between the icon and the status label.
		tparams.weight = 1f;
		tview.addView(descLayout, tparams);
		
		//＝＝＝＝＝＝＝＝ 游戏名称 ＝＝＝＝＝＝＝＝
		titleView = new TextView(context);
		titleView.setSingleLine();
		// Long names stay on one line and end with an ellipsis.
		titleView.setEllipsize(TextUtils.TruncateAt.END);
		titleView.setTextSize(16);
		titleView.setTextColor(0xff000000);	// 游戏名称	黑色
		tparams = new LinearLayout.LayoutParams(-2, -2);
		descLayout.addView(titleView, tparams);
		
		//＝＝＝＝＝＝＝＝ 文件大小 ＝＝＝＝＝＝＝＝
		subtitleView = new TextView(context);
		subtitleView.setTextSize(14);
		subtitleView.setTextColor(0xff888888);	// 文件大小数字	灰色
		subtitleView.setBackgroundDrawable(null);
		tparams = new LinearLayout.LayoutParams(-2, -2);
		descLayout.addView(subtitleView, tparams);
		
		//＝＝＝＝＝＝＝＝ 星星等级 ＝＝＝＝＝＝＝＝
		levelBar = new StarRatingView(context);
		// Starts at five stars until setLevel changes it.
		levelBar.setRating(5);
		tparams = new LinearLayout.LayoutParams(-2, -2);
		descLayout.addView(levelBar, tparams);
		
		//＝＝＝＝＝＝＝＝ 状态框 ＝＝＝＝＝＝＝＝
		statusView = new TextView(context);
		statusView.setTextColor(0xffffffff);
		statusView.setPadding(DensityUtil.dip2px(context, 10), DensityUtil.dip2px(context, 5), DensityUtil.dip2px(context, 10), DensityUtil.dip2px(context, 5));
		statusView.setTextSize(16);
		tparams = new LinearLayout.LayoutParams(-2, -2);
		tview.addView(statusView, tparams);
		
		return tview;
	}
	
	/** 游戏等级（星级） */
	public void setLevel(int level){
		levelBar.setRating(level);
	}
	
	/** 游戏图标 */
	public void setIconBackground(Drawable bitm){
		iconView.setBackgroundDrawable(bitm);
	}
	
	/** 游戏标题 */
	public void setTitle(String title){
		titleView.setText(title);
	}
	
	/** 文件大小（单位M） */
	public void setSizeInfo(String sizeStr, String size){
		// Joins the label, two spaces, the size and an M; for example, "Size" and "12.5" give
		// "Size  12.5M".
		subtitleView.setText(sizeStr + "  " + size + "M");
	}
}
