/*
 * A dialog that shows a supplied gift list in pages of eight, lets the user pick one gift and a
 * quantity, and hands both to an OnClickGiftListener. The constructor copies the list and builds
 * the quantity options, seeding the choice from GiftMainMenuDialog.mGiftCount. onCreate wires the
 * views, then initGiftPage builds the grid pages and dots. A grid tap stores the static
 * selectGiftInfo, the quantity popup updates the static mGiftCount and the count label, and the
 * give button parses that label and forwards before dismissing.
 */
package com.fenberix.live.sdk.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.fenberix.live.sdk.gift.protocol.GiftInfo;
import com.fenberix.live.sdk.lib.Res$drawable;
import com.fenberix.live.sdk.lib.Res$id;
import com.fenberix.live.sdk.lib.Res$layout;
import com.fenberix.live.sdk.lib.Res$style;
import com.fenberix.live.sdk.ui.adapter.GiftInfoSubitemAdapter;
import com.fenberix.live.sdk.ui.listener.OnClickGiftListener;
import com.fenberix.live.sdk.ui.model.GiftCount;
import com.fenberix.live.sdk.ui.model.GiftCountAdapter;
import com.fenberix.live.sdk.ui.widget.PageControlView;
import com.fenberix.live.sdk.ui.widget.ScrollLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 送礼菜单dialog1
 */
public class GiftSubitemMenuDialog extends Dialog {

	private static final String TAG = "GiftSubitemMenuDialog";

	/**
	 * Points to the dialog last created; cleared in dismiss.
	 */
	public static GiftSubitemMenuDialog mLauncher = null;

	Context context;
	OnClickGiftListener mGiftListener;

	private static final int PAGE_MAX_SIZE = 8;
	/**
	 * Reset to null on every onCreate, so a new dialog starts with no gift chosen.
	 */
	public static GiftInfo selectGiftInfo = null;

	private List<GiftInfo> mList = new ArrayList<GiftInfo>();

	ScrollLayout mScrollLayout;
	PageControlView pageControl;
	TextView live_sdk_txt_count;
	private Button live_sdk_btn_give_gift;
	private Button live_sdk_btn_recharge;
	// 自定义组件
	PopupWindow popupWindow;
	// 自定义组件
	private View popupView;

	private ArrayList<GiftCount> mGiftCountList = new ArrayList<GiftCount>();

	/**
	 * This class's own static quantity, seeded from GiftMainMenuDialog.mGiftCount; picks made here
	 * are not written back to that field.
	 */
	public static GiftCount mGiftCount;
	private int type = 0;

	/**
	 * Width divisor: the window gets 0.475 of the display width.
	 */
	private double scale = 2.1052631578947367d;
	private ListView listView;
	private GiftCountAdapter mGiftCountAdapter;

	public GiftSubitemMenuDialog(Context context, List<GiftInfo> mList,
			OnClickGiftListener mOnClickGiftListener, int type) {
		super(context, Res$style.GiftSubitemMenuDialog);
		this.context = context;
		this.mList.clear();
		if (mList != null) {
			this.mList.addAll(mList);
		}
		this.mGiftListener = mOnClickGiftListener;
		this.type = type;
		setGiftCountListData();
	}

	/**
	 * Builds the same six fixed options; the starting choice comes from the main dialog's shared
	 * pick, or the 1 entry when there is none.
	 */
	private void setGiftCountListData() {
		mGiftCountList.clear();

		GiftCount mGiftCount1 = new GiftCount(1, "一心一意");
		mGiftCountList.add(mGiftCount1);
		mGiftCount = GiftMainMenuDialog.mGiftCount;
		if(mGiftCount == null) {
			mGiftCount = mGiftCount1;
		}
		
		GiftCount mGiftCount2 = new GiftCount(10, "十全十美");
		mGiftCountList.add(mGiftCount2);
		GiftCount mGiftCount3 = new GiftCount(30, "想你..");
		mGiftCountList.add(mGiftCount3);
		GiftCount mGiftCount4 = new GiftCount(66, "一切顺利");
		mGiftCountList.add(mGiftCount4);
		GiftCount mGiftCount5 = new GiftCount(188, "要抱抱");
		mGiftCountList.add(mGiftCount5);
		GiftCount mGiftCount6 = new GiftCount(520, "我爱你");
		mGiftCountList.add(mGiftCount6);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setCanceledOnTouchOutside(true);
		setContentView(Res$layout.live_sdk_gift_subitem_menu_dialog);

		selectGiftInfo = null;

		mLauncher = this;
		windowDeploy();

		live_sdk_txt_count = (TextView) findViewById(Res$id.live_sdk_txt_count);
		live_sdk_btn_give_gift = (Button) findViewById(Res$id.live_sdk_btn_give_gift);
		live_sdk_btn_recharge = (Button) findViewById(Res$id.live_sdk_btn_recharge);
		mScrollLayout = (ScrollLayout) findViewById(Res$id.live_sdk_scrollLayout);

		// Every dot is set to the focused drawable, then the current one to the plain indicator;
		// pageControl is assigned in initGiftPage, later in onCreate.
		mScrollLayout
				.setOnScreenChangeListener(new ScrollLayout.OnScreenChangeListenerDataLoad() {
					@Override
					public void onScreenChange(int currentIndex) {
						for (int i = 0; i < pageControl.getChildCount(); i++) {
							((ImageView) pageControl.getChildAt(i))
									.setImageResource(Res$drawable.live_sdk_page_indicator_focused);
						}

						if (currentIndex >= 0) {
							((ImageView) pageControl.getChildAt(currentIndex))
									.setImageResource(Res$drawable.live_sdk_page_indicator);
						}
					}

					@Override
					public void loadData(int currentIndex) {
					}
				});

		live_sdk_txt_count.setOnClickListener(new View.OnClickListener() {// 点击弹出礼物数量
					@Override
					public void onClick(View v) {
						showWindow(v);
					}
				});

		live_sdk_btn_give_gift.setOnClickListener(new View.OnClickListener() {
			// 点击确认，发送礼物啊 座驾啊。。 什么的
			@Override
			public void onClick(View v) {
				// The count label only ever holds mGiftCount counts, so parsing succeeds; the
				// listener runs before dismiss.
				if (selectGiftInfo != null && mGiftListener != null) {
					mGiftListener.onClickGift(selectGiftInfo, Integer
							.parseInt(live_sdk_txt_count.getText().toString()));
					dismiss();
				} else {
					Toast.makeText(context, "你需要先选择礼物。", Toast.LENGTH_SHORT)
							.show();
				}
			}
		});

		// 点击余额栏 充值
		live_sdk_btn_recharge.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Dismisses before starting the recharge flow.
				if (mGiftListener != null) {
					dismiss();
					mGiftListener.onClickRecharge();
				}
			}
		});

		// mGiftCount is non-null because the constructor seeds it.
		live_sdk_txt_count.setText("" + mGiftCount.getCount());
		initGiftPage();
	}

	@Override
	public void dismiss() {
		super.dismiss();
		mLauncher = null;
	}

	private Window window = null;

	@SuppressWarnings("deprecation")
	public void windowDeploy() {
		window = getWindow();
		WindowManager.LayoutParams wl = window.getAttributes();
		wl.gravity = Gravity.BOTTOM | Gravity.LEFT;
		Display d = window.getWindowManager().getDefaultDisplay(); // 获取屏幕
		wl.width = (int) (d.getWidth() / scale); // 设置宽度
		window.setAttributes(wl);
	}

	/**
	 * Runs once from onCreate and does not clear views first. Example: 10 gifts give 2 pages,
	 * [0,8) and [8,10). Each page's adapter is built inline and not kept, and loadData below does
	 * nothing.
	 */
	private void initGiftPage() {
		int pageCount = (int) Math.ceil(mList.size() * 1.0f / PAGE_MAX_SIZE);
		pageControl = (PageControlView) findViewById(Res$id.live_sdk_pageControl);
		for (int m = 0; m < pageCount; m++) {
			List<GiftInfo> mSubList = mList.subList(m * PAGE_MAX_SIZE, Math
					.min((m + 1) * PAGE_MAX_SIZE, mList.size()));
			GridView view = new GridView(context);
			view.setAdapter(new GiftInfoSubitemAdapter(context, mSubList));
			view.setNumColumns(4);
			view.setCacheColorHint(0);
			view.setSelector(new ColorDrawable(0));
			view.setOnItemClickListener(listener);
			view.setGravity(Gravity.CENTER);
			mScrollLayout.addView(view);
			pageControl.addView(initPageIndicator(context));
		}
		if (pageControl.getChildCount() > 0) {
			((ImageView) pageControl.getChildAt(0))
					.setImageResource(Res$drawable.live_sdk_page_indicator);
		}

		mScrollLayout.setOnScreenChangeListenerDataLoad(new ScrollLayout.OnScreenChangeListenerDataLoad() {
			@Override
			public void onScreenChange(int currentIndex) {
				for (int i = 0; i < pageControl.getChildCount(); i++) {
					((ImageView) pageControl.getChildAt(i))
							.setImageResource(Res$drawable.live_sdk_page_indicator_focused);
				}
				if (currentIndex >= 0) {
					((ImageView) pageControl.getChildAt(currentIndex))
							.setImageResource(Res$drawable.live_sdk_page_indicator);
				}
			}

			@Override
			public void loadData(int currentIndex) {
			}
		});
	}

	// 点击选中礼物
	public AdapterView.OnItemClickListener listener = new AdapterView.OnItemClickListener() {
		public void onItemClick(AdapterView<?> adapterView, View view,
				int position, long id) {
			// position counts within the tapped page, so the current screen's slice is rebuilt;
			// screen 1, position 2 selects mList index 10. Only flags inside that slice change, so
			// items on other pages keep theirs.
			List<GiftInfo> mSubList = mList.subList(mScrollLayout
					.getmCurScreen()
					* PAGE_MAX_SIZE, Math.min((mScrollLayout.getmCurScreen() + 1)
					* PAGE_MAX_SIZE, mList.size()));
			for (int m = 0; m < mSubList.size(); m++) {
				if (m == position) {
					selectGiftInfo = mSubList.get(m);
					mSubList.get(m).setSelect(true);
				} else {
					mSubList.get(m).setSelect(false);
				}
			}

		}
	};

	/**
	 * One page dot with 5 px margins, starting with the focused drawable.
	 */
	private ImageView initPageIndicator(Context context) {
		ImageView imgView = new ImageView(context);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
				android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
		params.setMargins(5, 5, 5, 5);
		imgView.setLayoutParams(params);
		imgView.setImageResource(Res$drawable.live_sdk_page_indicator_focused);
		return imgView;
	}

	// 弹出选择 礼物数量的窗口 (一心一意...)
	final void showWindow(View parent) {
		// 加载布局文件
		popupView = LayoutInflater.from(context).inflate(
				Res$layout.live_sdk_gift_count_select_window, null);
		// 添加布局中的各项
		listView = (ListView) popupView.findViewById(Res$id.live_sdk_listView);

		// Wraps the shared option list, so select flags persist between popups.
		mGiftCountAdapter = new GiftCountAdapter(context, mGiftCountList);
		listView.setAdapter(mGiftCountAdapter);

		popupWindow = new PopupWindow(parent);

		popupWindow.setWidth(LinearLayout.LayoutParams.WRAP_CONTENT);
		popupWindow.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setOutsideTouchable(true);
		popupWindow.setFocusable(true);
		popupWindow.setContentView(popupView);

		// 水平偏移，使弹窗相对控件居中
		int pos = -listView.getLayoutParams().width / 2 + parent.getWidth()
				/ 2;
		// Centres the popup under the anchor: -list width / 2 + anchor width / 2.
		popupWindow.showAsDropDown(parent, pos, 0);

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Marks only the tapped option, first setting the previous mGiftCount's flag, then
				// adopts it as mGiftCount for the label.
				for (int m = 0; m < mGiftCountList.size(); m++) {
					if (m == position) {
						mGiftCountList.get(m).setSelect(true);
						mGiftCount.setSelect(mGiftCountList.get(m).isSelect());
						mGiftCount = mGiftCountList.get(m);
					} else {
						mGiftCountList.get(m).setSelect(false);
					}
				}
				live_sdk_txt_count.setText(String.valueOf(mGiftCount.getCount()));

				popupWindow.dismiss();
			}
		});
	}

}
