/*
 * Hosts the personal-center pages inside one Activity, choosing the first page from the integer
 * "type" intent extra and keeping every page it pushes on a view stack so that back navigation
 * shows the page below. Clicks are routed by view id: some start BindMobilePhoneActivity with a
 * mode, some push a BrowserView or ContactView built from CmgeAppService.configInfo, and when that
 * config is missing a ConfigLoadTask with a request code runs instead. The back key and ids 15, 16
 * and 18 pop the stack, and onResume refreshes whichever page is on top. Selecting a game item
 * stores it, shows a loading dialog and hands a PersonalGameInfoRunnable to the shared
 * TaskExecutor.
 */
package cn.solvario.sdk;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import cn.solvario.sdk.model.AppInfo;
import cn.solvario.sdk.task.TaskExecutor;
import cn.solvario.sdk.util.SolvaRioSdkUtils;
import cn.solvario.sdk.util.Logger;
import cn.solvario.sdk.util.NetworkUtil;
import cn.solvario.sdk.util.StringUtil;
import cn.solvario.ui.AccountPanel;
import cn.solvario.ui.BrowserView;
import cn.solvario.ui.ContactView;
import cn.solvario.ui.DialogHelper;
import cn.solvario.ui.GameAdView;
import cn.solvario.ui.GameDetailView;
import cn.solvario.ui.LoadingDialog4;
import cn.solvario.ui.WebPageView;

import java.util.Stack;

/**
 * 个人中心Activity，按传入的type显示对应页面，并用堆栈管理页面的进入与返回
 */
public class PersonalcenterActivity extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener {

	/**
	 * Mirrors the top of viewStack and is what refreshCurrentView inspects.
	 */
	private View currentView;
	/**
	 * Raw Stack of pages; the bottom entry is the first page pushed in onCreate and is never
	 * popped, because popView finishes instead.
	 */
	private Stack viewStack = new Stack();
	private BrowserView urlPage;
	private AccountPanel listPage;
	/**
	 * Read again in onPause, so a type 8 page closes as soon as it leaves the foreground.
	 */
	private int pageType;
	/**
	 * Cleared in popView when a GameDetailView leaves the stack.
	 */
	GameDetailView subPage;
	/**
	 * Package-private like selectedItem, so classes in this package can reach both; both are set
	 * in onItemClick before the background task is submitted.
	 */
	Dialog loadingDialog;
	AppInfo selectedItem;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Intent intent = this.getIntent();
		// A missing extra gives 1, which falls through to the AccountPanel branch.
		pageType = intent.getIntExtra("type", 1);

		// 仅在首次创建且已登录时显示页面，广告页（type 8）除外；其余情况直接结束
		if ((savedInstanceState == null && CmgeAppService.currentAccount != null) || pageType == 8) {
			if (pageType == 8) {
				// The ad page lets the system choose orientation and is shown without touching the
				// view stack.
				this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
				setContentView(new GameAdView(this));
			} else if (pageType == 7) {
				WebPageView wbView = new WebPageView(this);
				setContentView(wbView);
				wbView.setClickListener(this);
			} else if (pageType == 6) {
				// Type 6 shows only an empty full-size layout under a progress dialog; its
				// dismissal is handled by DismissFinishListener, which receives this activity.
				LinearLayout layParent = new LinearLayout(this);
				layParent.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
				setContentView(layParent);
				Dialog progressDialog = DialogHelper.showProgressDialog(this);
				progressDialog.setCanceledOnTouchOutside(false);
				progressDialog.setOnDismissListener(new DismissFinishListener(this));
			} else if(pageType == 5){
				
				// 用户未登录游戏时，提示用户先登录
				if (CmgeAppService.currentAccount == null) {
					SolvaRioSdkUtils.showToast(PersonalcenterActivity.this, "请先登录游戏");
				} else {
					Intent intentBind = new Intent(PersonalcenterActivity.this, BindMobilePhoneActivity.class);
					// The bind screen gets mode 5; in this branch no view is set here.
					intentBind.putExtra("type", 5);
			        startActivity(intentBind);
				}
				
			}else {
				if (pageType == 4) {
					// Type 4 opens the game-guide URL directly and uses the same config request
					// code 3 as click id 9 when the URL is not loaded yet.
					if (CmgeAppService.configInfo != null && !StringUtil.isEmpty(CmgeAppService.configInfo.gameGuides)){
						try {
							
							urlPage = new BrowserView(this, CmgeAppService.configInfo.gameGuides.trim());
							urlPage.setClickListener(this);
							pushView(urlPage);
						} catch (Exception e) {
							// A null message makes showToast fall back to its default notice.
							showToast(null);
						}
					} else {
						new ConfigLoadTask(this,3).execute();
					}
				} else {
					// Any other type builds an AccountPanel for that type; applyOrientation runs
					// after listPage is assigned so the header matches the current orientation.
					listPage = new AccountPanel(this, pageType);
					pushView(listPage);
					listPage.tabPanel.setOnServerClickListener(this);
					listPage.setClickListener(this);
					applyOrientation(getResources().getConfiguration());
				}
			}
		} else {
			// Reached when the activity is being recreated from saved state or no account is
			// logged in, unless the type is 8.
			finish();
		}
	}

	/**
	 * 进入新的界面，将该界面放入堆栈
	 * 
	 * @param v 要进入的View
	 */
	public void pushView(View v) {
		// The old top loses focus before the new view replaces the whole content; the old view
		// stays in the stack for popView.
		if (viewStack.size() > 0) {
			((View) viewStack.peek()).clearFocus();
		}
		viewStack.push(v);
		setContentView(v);
		this.currentView = v;
		v.requestFocus();
		if (viewStack.size() > 1) {
		}
	}

	/**
	 * 弹出栈顶View，显示其下的View；栈中只剩一个View时结束Activity
	 * 
	 * @return 新显示的View，结束Activity时为null
	 */
	private View popView() {
		View curView = null;
		// Example: stack [AccountPanel, BrowserView] pops the BrowserView and shows the
		// AccountPanel, leaving size 1; the next pop finishes the activity.
		if (viewStack.size() > 1) {

			curView = (View) viewStack.pop();
			curView.clearFocus();
			if (curView instanceof GameDetailView) {
				subPage.removeAllViews();
				subPage = null;
				((GameDetailView) curView).refreshGallery();
			}
			// The new top is re-shown, given focus and refreshed, since setContentView had
			// replaced it earlier.
			curView = (View) viewStack.peek();
			setContentView(curView);
			curView.invalidate();
			curView.requestFocus();
			currentView = curView;
			refreshCurrentView();
		} else {
			finish();
		}
		return curView;
	}

	@Override
	public void onClick(View v) {
		// Ids 1 to 4 open BindMobilePhoneActivity with modes 5, 3, 2 and 4 respectively, each only
		// with a logged-in account.
		int id = v.getId();
		switch (id) {
		case 1:
			if (CmgeAppService.currentAccount == null) {
				SolvaRioSdkUtils.showToast(PersonalcenterActivity.this, "请先登录游戏");
			} else {
				Intent intentBind = new Intent(PersonalcenterActivity.this, BindMobilePhoneActivity.class);
				intentBind.putExtra("type", 5);
				startActivity(intentBind);
			}
			break;
		case 2:
			if (CmgeAppService.currentAccount == null) {
				SolvaRioSdkUtils.showToast(PersonalcenterActivity.this, "请先登录游戏");
			} else {
				Intent intentPwd = new Intent(PersonalcenterActivity.this, BindMobilePhoneActivity.class);
				intentPwd.putExtra("type", 3);
				startActivity(intentPwd);
			}
			break;
		case 3:
			if (CmgeAppService.currentAccount == null) {
				SolvaRioSdkUtils.showToast(PersonalcenterActivity.this, "请先登录游戏");
			} else {
				Intent intentBind = new Intent(PersonalcenterActivity.this, BindMobilePhoneActivity.class);
				intentBind.putExtra("type", 2);
				startActivity(intentBind);
			}
			break;
		case 4:
			if (CmgeAppService.currentAccount == null) {
				SolvaRioSdkUtils.showToast(PersonalcenterActivity.this, "请先登录游戏");
			} else {
				Intent intentFindPwd = new Intent(PersonalcenterActivity.this, BindMobilePhoneActivity.class);
				intentFindPwd.putExtra("type", 4);
				startActivity(intentFindPwd);
			}
			break;
		// 联系方式齐全时显示联系页面，否则先加载配置
		case 5:
			if (CmgeAppService.configInfo != null && !StringUtil.isEmpty(CmgeAppService.configInfo.contactPrimary) && !StringUtil.isEmpty(CmgeAppService.configInfo.contactSecondary)){
			try {
				ContactView mContact = new ContactView(PersonalcenterActivity.this);
				mContact.setClickListener(this);
				pushView(mContact);
			} catch (Exception e) {
				showToast("请检查你的网络配置！");
			}
			}else{
				// ConfigLoadTask request codes used here: 1 protocol, 2 privacy, 3 game guide, 4
				// wap URL, 5 contact.
				new ConfigLoadTask(this,5).execute();
			}
			break;
		case 11:
			// Opens the service screen with no extras and no login check.
			Intent intent = new Intent(PersonalcenterActivity.this, ServiceSystemActivity.class);
			startActivity(intent);
			break;
		// 用系统浏览器打开链接
		case 19:
			if ( CmgeAppService.configInfo != null && !StringUtil.isEmpty(CmgeAppService.configInfo.gameWapUrl)){
				try {
					// A failure here, such as ActivityNotFoundException when nothing can open the
					// URL, shows the default notice.
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(CmgeAppService.configInfo.gameWapUrl.trim())));
				} catch (Exception e) {
					showToast((String) null);
				}
			} else {
				new ConfigLoadTask(this,4).execute();
			}
			break;
		case 7:
			// Id 7 shows the protocol page and id 8 the privacy page, each as a BrowserView pushed
			// on the stack.
			if (CmgeAppService.configInfo != null && !StringUtil.isEmpty(CmgeAppService.configInfo.protocolUrl)) {
				try {
					BrowserView browserView = new BrowserView(this,
							CmgeAppService.configInfo.protocolUrl.trim());
					browserView.setClickListener(this);
					pushView(browserView);
				} catch (Exception e) {
					showToast((String) null);
				}
			} else {
				new ConfigLoadTask(this,1).execute();
			}
			break;
			
		case 8:
			if (CmgeAppService.configInfo != null && !StringUtil.isEmpty(CmgeAppService.configInfo.privacyUrl)) {
				try {
					BrowserView browserView = new BrowserView(this,
							CmgeAppService.configInfo.privacyUrl.trim());
					browserView.setClickListener(this);
					pushView(browserView);
				} catch (Exception e) {
					showToast((String) null);
				}
			} else {
				new ConfigLoadTask(this,2).execute();
			}
			break;
		case 9:
			if (CmgeAppService.configInfo != null && !StringUtil.isEmpty(CmgeAppService.configInfo.gameGuides)) {
				try {
					urlPage = new BrowserView(this, CmgeAppService.configInfo.gameGuides.trim());
					urlPage.setClickListener(this);
					pushView(urlPage);
				} catch (Exception e) {
					showToast((String) null);
				}
			} else {
				new ConfigLoadTask(this,3).execute();
			}
			break;
		// 返回上一页面
		case 15:
		case 16:
			popView();
			break;
		// Id 18 behaves the same as 15 and 16.
		case 18:
			popView();
			break;

		default:
			break;
		}
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}

	private void showToast(String msg) {

		// Null or empty input is replaced by the default notice, so callers can pass null.
		if (msg == null || "".equals(msg)) {
			msg = "网站正在升级中，敬请关注...";
		}
		SolvaRioSdkUtils.showToast(PersonalcenterActivity.this, msg);
	}

	@Override
	protected void onDestroy() {
		Logger.d("PersonalcenterActivity  onDestroy-->");
		super.onDestroy();
		currentView = null;
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);

	}

	/**
	 * 返回键回到上一页面，没有上一页面时结束Activity
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		// Back is always consumed; when only one page remains, popView finishes the activity.
		case KeyEvent.KEYCODE_BACK: {
			popView();
			return true;
		}
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// 广告页离开前台即关闭
		if (pageType == 8 ) {
			finish();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Each return to the foreground refreshes the top page and, if one was built, the account
		// panel.
		refreshCurrentView();
		if (listPage != null) {
			listPage.refresh();
		}
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		applyOrientation(newConfig);
	}

	/**
	 * 刷新当前显示的页面
	 */
	private void refreshCurrentView() {
		// Only GameDetailView and AccountPanel tops get a refresh; other pages are left unchanged.
		if (currentView != null) {
			if (currentView instanceof GameDetailView) {
				((GameDetailView) currentView).refreshButtons();
			}
			if (currentView instanceof AccountPanel) {
				BaseAdapter adapter = ((AccountPanel) currentView).tabPanel
						.getServerAdapter();
				
				// The server adapter may be absent, in which case nothing is notified.
				if (adapter != null) {
					adapter.notifyDataSetChanged();
				}
			}
		}
	}
	
	public void applyOrientation(Configuration config){
		// listPage exists only for types that reach the AccountPanel branch, so for types 4 to 8
		// this does nothing.
		if (listPage != null) {
			// The header is hidden in landscape and shown in any other orientation.
			if (config.orientation == Configuration.ORIENTATION_LANDSCAPE) {
				Logger.d("Configuration横屏");
				listPage.headerView.setVisibility(View.GONE);
			} else{
				listPage.headerView.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * Created when the activity is constructed and given a reference to it.
	 */
	Handler handler = new GameListHandler(this);

	@Override
	public void onItemClick(AdapterView parent, View v, int position, long id) {
		// A null item at this position ignores the click.
		selectedItem = (AppInfo) parent.getAdapter().getItem(position);
		if (null != selectedItem) {
			if (NetworkUtil.isNetworkAvailable(PersonalcenterActivity.this)) {

				// The dialog is shown before the task is submitted, so it is up while the work
				// runs in the background.
				loadingDialog = new LoadingDialog4(PersonalcenterActivity.this);
				loadingDialog.show();

				// 显示加载对话框，同时提交后台任务
				TaskExecutor.getInstance().execute(new PersonalGameInfoRunnable(PersonalcenterActivity.this));
			} else {
				SolvaRioSdkUtils.showToast(PersonalcenterActivity.this, "网络连接失败，请检查网络设置");
			}
		}
	}
}
