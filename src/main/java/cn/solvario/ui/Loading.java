/*
 * Shows a horizontal row of four identical dot images and starts a LoadingAnimationThread for this
 * view as soon as it is constructed. A hidden flag is set when the view is made gone or invisible,
 * or when it is detached while not already hidden. On reattachment after such a detach the flag is
 * cleared and a new thread is started if the previous one has ended.
 */
package cn.solvario.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.solvario.sdk.util.BitmapLoader;
import cn.solvario.sdk.util.DensityUtil;

public class Loading extends LinearLayout {

	Context context;
	ImageView[] dots;
	Drawable dotDrawable;
	Drawable altDrawable;
	boolean hidden=false;
	private boolean hiddenByDetach=false;
	private LoadingAnimationThread ani;
	
	Handler handler = new LoadingHandler(this);
	
	public Loading(Context context) {
		this(context,null);
	}
	
	public Loading(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context=context;
		initView();
	}

	private int dpToPx(int dp) {
		return DensityUtil.dip2px(context, dp);
	}

	private void initView() {
		this.setOrientation(LinearLayout.VERTICAL);
		
		ImageView dot1 = new ImageView(context);
		ImageView dot2 = new ImageView(context);
		ImageView dot3 = new ImageView(context);
		ImageView dot4 = new ImageView(context);
		
		dots=new ImageView[4];
		dots[0]=dot1;
		dots[1]=dot2;
		dots[2]=dot3;
		dots[3]=dot4;

		LinearLayout dotsLayout = new LinearLayout(context);
		dotsLayout.setOrientation(LinearLayout.HORIZONTAL);
		// dotDrawable is still null at this point because initView runs from the constructor, so
		// the image is loaded once and shared by all four dots.
		if (dotDrawable == null) {
			dotDrawable = BitmapLoader.loadDrawable(context, "solvario_res/dian_05.png");
		}
		for (ImageView dot : dots) {
			dot.setImageDrawable(dotDrawable);
			dot.setPadding(dpToPx(3), dpToPx(3), dpToPx(3), dpToPx(3));
			dotsLayout.addView(dot);
		}
		
		this.addView(dotsLayout);
		
		ani = new LoadingAnimationThread(this);
		ani.start();
		
	}
	
	@Override
	public void setVisibility(int visibility){
		super.setVisibility(visibility);
		switch(visibility){
		case GONE:
		case INVISIBLE:
			this.hidden=true;
		}
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Only a detach that itself set hidden triggers this restart; a view hidden through
		// setVisibility keeps hidden set across detach and reattach.
		if (hiddenByDetach) {
			hiddenByDetach = false;
			hidden = false;
			if (!ani.isAlive()) {
				ani = new LoadingAnimationThread(this);
				ani.start();
			}
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		if (!hidden) {
			hiddenByDetach = true;
			hidden = true;
		}
	}

}
