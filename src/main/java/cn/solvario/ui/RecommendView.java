/*
 * Builds a recommended-games screen on top of BaseTitleView: a header with an icon and caption, a
 * line, and a list area where a NetworkErrorView covers the ListView until data loads. init starts
 * a LoadRecommendTask at once, which either fills the adapter or switches the cover to a retry
 * prompt. The fields are package-visible so that task and RetryClickListener can reach them. Item
 * clicks go straight to the listener passed to the constructor.
 */
package cn.solvario.ui;

import android.app.Activity;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.solvario.sdk.adapter.GameListAdapter;
import cn.solvario.sdk.model.BannerInfo;
import cn.solvario.sdk.model.ChargeRequest;
import cn.solvario.sdk.util.BitmapLoader;
import cn.solvario.sdk.util.DensityUtil;

public class RecommendView extends BaseTitleView{
	public AdapterView.OnItemClickListener itemClickListener;
	ListView listView;
	public GameListAdapter gameAdapter;
	NetworkErrorView emptyView;
	Activity activity5;
	
	public RecommendView(Activity activity,AdapterView.OnItemClickListener itemClickListener) {
		super(activity);
		// Both fields are set before init because init and createListView read them; running init
		// first would leave the list without a context or click listener.
		this.activity5=activity;
		this.itemClickListener=itemClickListener;
		init(this.activity5);
		
	}
	
	private View createListView(){
		// The FrameLayout stacks emptyView above the list at full size, so it hides the list until
		// LoadRecommendTask sets it to GONE.
		FrameLayout frameLayout=new FrameLayout(activity5);
		
		//创建本体ListView
		listView = new ListView(activity5);
		listView.setFadingEdgeLength(0);
		listView.setDivider(BitmapLoader.loadNinePatch(activity5, "listview_divide.9.png"));
		listView.setDividerHeight( DensityUtil.dipToPx(activity5,1));		
		listView.setBackgroundDrawable(null);		
				
		GradientDrawable grad = new GradientDrawable(
				GradientDrawable.Orientation.TOP_BOTTOM,
				new int[] { -15358225, -12011278,-9713672});
		// The gradient serves as the highlight for pressed rows.
		listView.setSelector(grad);
		
		listView.setOnItemClickListener(itemClickListener);//设置监听
		frameLayout.addView(listView,FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.MATCH_PARENT);
		
		//创建emptyView
		emptyView=new NetworkErrorView(activity5);
		// Starts in the loading state because the fetch begins as soon as init finishes.
		emptyView.showLoading();
		frameLayout.addView(emptyView,FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.MATCH_PARENT);
		return frameLayout;
	}

	@Override
	public BannerInfo getNavigator() {
		// This screen supplies no BannerInfo, and getPresenter likewise returns null.
		return null;
	}

	@Override
	public ChargeRequest getPresenter() {
		return null;
	}

	
	@Override
	public void init(Activity activity) {
		super.init(activity);
		
		LinearLayout iconAndTextLayout=new LinearLayout(activity5);
		iconAndTextLayout.setBackgroundColor(0xfffcfcfc);
		iconAndTextLayout.setGravity(Gravity.CENTER);
		iconAndTextLayout.setPadding(0,DensityUtil.dipToPx(activity5,5), 0, DensityUtil.dipToPx(activity5, 5));
		// mainLayout comes from BaseTitleView and must exist after super.init; children are added
		// in display order: header, line, then list.
		mainLayout.addView(iconAndTextLayout, FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.WRAP_CONTENT);
		
		
		ImageView draw2 = new ImageView(activity5);
		draw2.setBackgroundDrawable(BitmapLoader.
				loadDrawable(activity5, "solvario_res/like.png"));
		LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT
		);
		params.topMargin=DensityUtil.dipToPx(activity5, 1);
		iconAndTextLayout.addView(draw2,params);		
		
		TextView tv=new TextView(activity5);
		tv.setTextSize(20);
		tv.setText("热门推荐");
		tv.setTextColor(0xff57718C);
		params=new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT
		);
		params.leftMargin=DensityUtil.dipToPx(activity5, 10);
		iconAndTextLayout.addView(tv,params);
		
		TextView titleLine=new TextView(activity);
		GradientDrawable shape = new GradientDrawable();
		shape.setShape(GradientDrawable.LINE);		
		// A 1 dip line stroke drawn inside a view 3 dip high.
		shape.setStroke(DensityUtil.dipToPx(activity, 1), 0xffB6DBFF,DensityUtil.dipToPx(activity,5), 0);
		titleLine.setBackgroundDrawable(shape);
		
		mainLayout.addView(titleLine,LinearLayout.LayoutParams.MATCH_PARENT, DensityUtil.dipToPx(activity, 3));
				
		LinearLayout hotGame = new LinearLayout(activity5);
		//创建中间ListView
		mainLayout.addView(createListView() , FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.MATCH_PARENT);
		
		
		// Loading starts each time init runs; the result reaches the UI thread through
		// onPostExecute.
		new LoadRecommendTask(this).execute();
	}

}
