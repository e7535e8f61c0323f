/*
 * Puts a horizontally scrolling row of menu buttons in its own overlay window through
 * WindowManager; showAt places it by top-left coordinates and dismiss removes it. Each MenuItem
 * becomes a TextView tagged with that item. One shared onClick first notifies the registered
 * listener, then runs the item's performAction, and for the VIP item also starts a report thread.
 * An item titled VIP客服 is still added, but hidden.
 */
package cn.solvario.ui;

import android.content.Context;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.solvario.sdk.util.DensityUtil;
import cn.solvario.sdk.util.SolvaRioSdkUtils;
import cn.solvario.sdk.util.StringUtil;

/**
 * 悬浮菜单, 由一组按钮组成
 * 
 */
public class FloatingMenuView extends LinearLayout implements View.OnClickListener {

	private WindowManager windowManager;
	private WindowManager.LayoutParams windowParams = new WindowManager.LayoutParams();
	private LinearLayout buttonContainer;
	public TextView vipButton;
	private OnClickListener userClickListener;

	public FloatingMenuView(Context context) {
		super(context);

		windowManager = (WindowManager) context.getApplicationContext()
				.getSystemService(Context.WINDOW_SERVICE);

		// 初始化窗口的显示参数
		windowParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
		windowParams.height = WindowManager.LayoutParams.WRAP_CONTENT;

		windowParams.type = WindowManager.LayoutParams.TYPE_PHONE;
		// The window takes no key focus and lets touches outside its bounds reach the windows
		// behind it.
		windowParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
				| WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
		// TOP|LEFT gravity makes windowParams.x and y offsets from the screen's top-left corner.
		windowParams.gravity = Gravity.TOP | Gravity.LEFT;
		windowParams.format = PixelFormat.RGBA_8888;

		buttonContainer = new LinearLayout(context);
		buttonContainer.setOrientation(LinearLayout.HORIZONTAL);
		buttonContainer.setPadding(DensityUtil.dipToPx(context, 5), DensityUtil.dipToPx(context, 2),
				DensityUtil.dipToPx(context, 5), DensityUtil.dipToPx(context, 2));

		HorizontalScrollView scroll = new HorizontalScrollView(context);
		scroll.addView(buttonContainer);
		addView(scroll);

	}

	private TextView createItemView(MenuItem item) {
		TextView btn = new TextView(getContext());
		btn.setPadding(DensityUtil.dipToPx(getContext(), 3), 0, DensityUtil.dipToPx(getContext(), 3), 0);
		btn.setText(item.getTitle());
		btn.setTextSize(12);
		// The tag carries the item back to onClick, which needs it to call performAction.
		btn.setTag(item);

		btn.setCompoundDrawablesWithIntrinsicBounds(null, item.getIcon(), null,
				null);
		btn.setBackgroundDrawable(SolvaRioSdkUtils.createCornerStateDrawable(getContext(),
				0xa0ffffff, 0));

		btn.setOnClickListener(this);

		// 不显示VIP客服
		if (!StringUtil.isEmpty(item.getTitle()) && "VIP客服".equals(item.getTitle().trim())) {
			vipButton = btn;
			vipButton.setVisibility(View.GONE);
		}

		return btn;
	}

	/**
	 * Valid only while shown, since asking the window manager to remove a view it does not hold
	 * throws.
	 */
	public void dismiss() {
		windowManager.removeView(this);
	}

	/**
	 * Adds this view as a new window; call it once per dismiss, because adding a view that is
	 * already attached throws.
	 */
	public void showAt(int x, int y) {
		windowParams.x = x;
		windowParams.y = y;

		windowManager.addView(this, windowParams);
	}

	public void addItem(MenuItem item) {
		// An index equal to the child count appends: with 3 buttons, the new one goes at index 3.
		addItem(item, buttonContainer.getChildCount());
	}

	public void addItem(MenuItem item, int index) {
		View v = createItemView(item);
		buttonContainer.addView(v, index);
	}

	@Override
	public void onClick(View v) {
		if (userClickListener != null)
			userClickListener.onClick(v);

		Object tag = v.getTag();
		if (tag instanceof MenuItem) {
			((MenuItem) tag).performAction(v);

			//如果点击的是VIP客服按钮,则上报统计项
			if (v == vipButton) {
				new VipServiceThread(this).start();
			}
			
			
		}
	}

	@Override
	public void setOnClickListener(OnClickListener l) {
		this.userClickListener = l;
	}

}
