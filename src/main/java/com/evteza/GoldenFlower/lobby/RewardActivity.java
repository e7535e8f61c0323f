/*
 * Hosts a reward screen with three tabs, activities, daily tasks and system tasks, by swapping
 * pre-inflated views into contentContainer according to tabMode. updateTabs drives each switch:
 * task tabs go through TaskCenter, while the activity tab asks the server for its list over
 * SocketMessageManager, and the result is parsed by showParsedActivityList and its icons are
 * queued for download. Choosing an activity requests its detail, which showActivityDetail renders
 * with buttons whose clicks come back to onClick as shop, friends, award or redeem-code actions.
 * showingDetail decides whether Back returns to the list or closes the screen, and
 * pendingActivityId from the launch intent opens one detail right after the list.
 */
package com.evteza.GoldenFlower.lobby;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dataeye.DCCoin;
import com.dataeye.DCItem;
import com.evteza.GoldenFlower.GoldenFUtils;
import com.evteza.GoldenFlower.c.AppConfig;
import com.evteza.GoldenFlower.c.Logger2;
import com.evteza.GoldenFlower.com.BaseActivity;
import com.evteza.GoldenFlower.com.GameApplication;
import com.evteza.GoldenFlower.com.LoadingDialog;
import com.evteza.GoldenFlower.com.PicDownloader;
import com.evteza.GoldenFlower.game.ScreenScaler;
import com.evteza.b.ReceiveListener;
import com.evteza.c.a.ActivityRequests;
import com.evteza.c.a.AwardRequests;
import com.evteza.c.a.SocketMessageManager;
import com.evteza.d.b.a.TaskListResponse;
import com.kldyj.dz.R;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RewardActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Reconfigured by both updateTabs and refreshToolbar, each time with a different back-click
	 * listener.
	 */
	ProfileTitleHelper topBar = null;

	/**
	 * Owns the adapter that taskListView shares for both task tabs; showTasksOfType picks which
	 * tasks it lists.
	 */
	TaskCenter taskController;

	/**
	 * taskListBox, actListBox and detailScrollView are inflated once in onCreate and only swapped
	 * in and out of contentContainer, so any state left on them carries over to the next display.
	 */
	private View taskListBox;

	ImageView activityTab, dayTaskTab, sysTaskTab;

	ScrollView detailScrollView;

	private ListView taskListView;

	ViewGroup contentContainer;

	View actListBox;

	ListView actListView;

	ActivityListAdapter activityAdapter;

	private LinearLayout rootLayout = null;

	private ScreenScaler screenScaler = null;

	private BitmapDrawable backgroundDrawable = null;

	/**
	 * Shared placeholder for every item without a cached icon; showParsedActivityList skips it
	 * when recycling, because recycling it would break every other item still pointing at it.
	 */
	Bitmap defaultBitmap;

	private Matrix scaleMatrix;

	public boolean finishing; // 是否该拜拜了

	private static RewardActivity instance;

	private BitmapFactory.Options decodeOptions;

	LoadingDialog loadingDialog;

	// 是否正在显示详情
	private boolean showingDetail = false;

	private int pageSize = 30;

	private int requestSeq = 1;

	/**
	 * Must be set before showParsedActivityList runs, which reads each entry's id, title,
	 * dateRange and info.
	 */
	JSONArray activityJsonArray;

	ArrayList taskItems = new ArrayList();

	TaskListResponse rewardData = new TaskListResponse();

	ArrayList<LobbyItem> activityItems = new ArrayList<LobbyItem>();

	EditText codeInput;

	/**
	 * Read by showActivityDetail, which expects the keys details, joinWhat, status, showChargeBtn
	 * and id.
	 */
	JSONObject detailJson;

	/**
	 * 2 selects activities, 1 daily tasks, 0 system tasks; updateTabs draws any other value like 0
	 * but loads no content for it.
	 */
	public int tabMode = 2;

	/**
	 * -1 means no detail to open; requestActivityDetail resets it, so an intent-supplied id opens
	 * its detail only once.
	 */
	private int pendingActivityId = -1;

	/**
	 * When true, showActivityList refetches the list instead of reusing it, and the redeem-code
	 * button is shown disabled.
	 */
	public boolean rewardClaimed = false;

	Handler uiHandler = new Handler(new RewardExchangeCallback(this));

	/**
	 * One listener serves both the award response and the redeem-code validation response.
	 */
	ReceiveListener rewardCallback = new RewardAwardReceiver(this);

	protected static Bitmap loadActivityImage(int activityId) {
		// Reads only the cached icon, for example id 12 maps to the image directory plus "12.png";
		// null is returned when the file is absent or cannot be decoded, and callers substitute
		// defaultBitmap.
		File file = new File(GoldenFUtils.getActivityImagePath()
				+ activityId + ".png");

		Bitmap bitmap = null;
		if (file.exists())
			bitmap = BitmapFactory.decodeFile(file.getPath());
		return bitmap;
	}

	// Reports the coins and props gained from an activity reward to the analytics service
	static void trackRewardGain(ActivityAwardData assets) {
		// Each gain is the new value in assets minus the value GameApplication still holds, e.g.
		// 1500 new against 1000 held gives 500.
		int coinGain = assets.getRoomCount() - GameApplication.getInstance().getSlotZ();
		int changeCardGain = assets.getPosX()
				- GameApplication.getInstance().getPosX();
		int quadrupleCardGain = assets.getPosY()
				- GameApplication.getInstance().getPosY();
		int octupleCardGain = assets.getPosZ()
				- GameApplication.getInstance().getPosZ();
		int forbidCompareCardGain = assets.getSlotX()
				- GameApplication.getInstance().getSlotX();
		if (coinGain > 0) {
			// The reported balance is the gain plus the old coin count, which equals
			// assets.getRoomCount(); non-positive gains are not reported.
			DCCoin.gain("\u6d3b\u52a8\u5956\u52b1", "\u91d1\u5e01", coinGain,
					coinGain + GameApplication.getInstance().getSlotZ());
		}
		// Each prop gain, like the coin gain, is reported only when positive, so losses and
		// unchanged counts produce no event.
		if (changeCardGain > 0) {
			DCItem.get("DJ_\u6362\u724c\u5361", "\u9053\u5177", changeCardGain,
					"\u6d3b\u52a8\u5956\u52b1");
		}
		if (quadrupleCardGain > 0) {
			DCItem.get("DJ_4\u500d\u5361", "\u9053\u5177", quadrupleCardGain,
					"\u6d3b\u52a8\u5956\u52b1");
		}
		if (octupleCardGain > 0) {
			DCItem.get("DJ_8\u500d\u5361", "\u9053\u5177", octupleCardGain,
					"\u6d3b\u52a8\u5956\u52b1");
		}
		if (forbidCompareCardGain > 0) {
			DCItem.get("DJ_\u7981\u6bd4\u5361", "\u9053\u5177", forbidCompareCardGain,
					"\u6d3b\u52a8\u5956\u52b1");
		}
	}

	/**
	 * The selected tab gets its _1 image and is made unclickable so it cannot be re-entered; the
	 * other two get _2 and stay clickable.
	 */
	private void updateTabs() {
		topBar.applyMode(TitleMode.FOR_REWARD);

		topBar.setBackClickListener(new RewardCancelClickListener(this));

		if (this.tabMode == 2) {
			this.dayTaskTab.setImageResource(R.drawable.reward_daytask_2);
			this.sysTaskTab.setImageResource(R.drawable.reward_systask_2);
			this.activityTab.setImageResource(R.drawable.reward_activity_1);
			this.activityTab.setClickable(false);
			this.dayTaskTab.setClickable(true);
			this.sysTaskTab.setClickable(true);
		} else if (this.tabMode == 1) {
			this.activityTab.setImageResource(R.drawable.reward_activity_2);
			this.sysTaskTab.setImageResource(R.drawable.reward_systask_2);
			this.dayTaskTab.setImageResource(R.drawable.reward_daytask_1);
			this.activityTab.setClickable(true);
			this.dayTaskTab.setClickable(false);
			this.sysTaskTab.setClickable(true);
		} else {
			this.activityTab.setImageResource(R.drawable.reward_activity_2);
			this.dayTaskTab.setImageResource(R.drawable.reward_daytask_2);
			this.sysTaskTab.setImageResource(R.drawable.reward_systask_1);
			this.activityTab.setClickable(true);
			this.dayTaskTab.setClickable(true);
			this.sysTaskTab.setClickable(false);
		}

		// Every tab switch leaves detail mode, so Back afterwards finishes the screen unless a new
		// detail is opened.
		showingDetail = false;

		switch (tabMode) {
		case 0:
			// Detaching then re-attaching the same adapter makes the ListView rebuild its rows for
			// the newly chosen task type.
			this.taskListView.setAdapter(null);
			this.taskListView.setAdapter(this.taskController.adapter);
			this.contentContainer.removeAllViews();
			this.contentContainer.addView(this.taskListBox);
			this.taskController.showTasksOfType(0);
			break;

		case 1:
			this.taskListView.setAdapter(null);
			this.taskListView.setAdapter(this.taskController.adapter);
			this.contentContainer.removeAllViews();
			this.contentContainer.addView(this.taskListBox);
			this.taskController.showTasksOfType(1);
			break;
		case 2:
			this.contentContainer.removeAllViews();
			showActivityList();
			// The detail request follows the list request, so an activity passed in the intent
			// opens on top of the list.
			if (this.pendingActivityId != -1)
				requestActivityDetail(this.pendingActivityId);
		}

	}

	final void requestActivityDetail(int activityId) {
		// Set before the response arrives, so Back pressed while loading returns to the list
		// rather than closing the screen.
		this.showingDetail = true;
		this.pendingActivityId = -1;
		Handler handler = new Handler(new RewardCompleteCallback(this));

		loadingDialog.show();
		ActivityRequests.getInstance().getActivityDetail(activityId,
				new RewardDetailReceiver(this, handler));
	}

	final void handleBack() {
		if (this.showingDetail) {
			this.showingDetail = false;
			showActivityList();
		} else {
			finish();
		}
	}

	private void showActivityList() {
		// Fetches from the server only when nothing is cached or a reward was just claimed, so
		// claimed states are refreshed; otherwise the cached items are shown again.
		if ((this.activityItems.size() == 0) || this.rewardClaimed) {
			Handler handler = new Handler(new RewardDismissCallback(this));
			this.loadingDialog.show();
			// Stays 0 when the package lookup fails, and 0 is then sent as versionCode.
			int version = 0;
			try {
				version = getPackageManager().getPackageInfo(
						getPackageName(), 0).versionCode;
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}
			ActivityRequests.getInstance();
			this.requestSeq++;
			RewardListReceiver listReceiver = new RewardListReceiver(this, handler);
			SocketMessageManager manager = SocketMessageManager.getInstance();
			// The receiver is registered before the send so the response has a listener when it
			// arrives.
			manager.registerReceiver("EnterActivityCenterRsp", listReceiver);
			Logger2.info("KLOG", "\u53d1\u9001\u8bf7\u6c42");
			manager.send(("{'type':'EnterActivityCenterReq','sid':'"
					+ GameApplication.getInstance().getSid()
					+ "','versionCode':'" + version + "'}").getBytes());
		} else {
			// Mirrors the end of showParsedActivityList without reparsing, but attaches
			// RewardListItemClickListener instead of RewardItemClickListener.
			this.contentContainer.removeAllViews();
			this.activityAdapter.notifyDataSetChanged();
			this.actListView.setAdapter(null);
			this.actListView.setAdapter(this.activityAdapter);
			this.contentContainer.addView(this.actListBox);
			this.contentContainer.postInvalidate();
			this.actListView.setOnItemClickListener(new RewardListItemClickListener(
					this));
			// Icon downloads are queued again on every cached display too.
			loadActivityImages();
		}
	}

	final void loadActivityImages() {

		for (int i = 0; i < activityItems.size(); i++) {
			// item.level holds the activity id, as set in showParsedActivityList.
			int activityId = ((LobbyItem) activityItems.get(i)).level;

			// E.g. id 7 gives the configured base URL plus "activity/7.png", saved to the same
			// path loadActivityImage reads, so later list builds can find it locally.
			String url = AppConfig
					.getConfigValue("network.down.pic.url")
					+ "activity/" + activityId + ".png";

			String destPath = GoldenFUtils.getActivityImagePath() + activityId
					+ ".png";

			// Each download gets its own Handler wrapping RewardIconLoadCallback, which receives
			// that icon's result.
			PicDownloader.getInstance().enqueue(url, destPath,
					new Handler(new RewardIconLoadCallback(this)));

		}

	}

	// Rebuilds the activity list from the received JSON array and shows it
	static void showParsedActivityList(RewardActivity activity) {
		activity.contentContainer.removeAllViews();
		try {
			JSONArray jsonArray = activity.activityJsonArray;
			// Old icons are recycled before the list is cleared; only the shared defaultBitmap is
			// kept alive.
			for (int i = 0; i < activity.activityItems.size(); i++) {
				if (((LobbyItem) activity.activityItems.get(i)).bitmap != activity.defaultBitmap) {
					GoldenFUtils.recycleBitmap(((LobbyItem) activity.activityItems
							.get(i)).bitmap);
				}
			}
			activity.activityItems.clear();
			// A missing key in any entry throws JSONException, which stops the loop; the items
			// added so far remain, but actListBox is never re-added, leaving the container empty.
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject jsonObject = jsonArray.getJSONObject(i);
				int activityId = jsonObject.getInt("id");
				String title = jsonObject.getString("title");
				String dateRange = jsonObject.getString("dateRange");
				String info = jsonObject.getString("info");
				Bitmap bitmap = loadActivityImage(activityId);
				LobbyItem item = new LobbyItem();
				item.level = activityId;
				item.name = title;
				item.tag = dateRange;
				item.description = info;
				// An uncached icon falls back to defaultBitmap until loadActivityImages fetches
				// it.
				if (bitmap == null) {
					item.bitmap = activity.defaultBitmap;
				} else {
					item.bitmap = bitmap;
				}
				activity.activityItems.add(item);
			}
			activity.activityAdapter.notifyDataSetChanged();
			activity.actListView.setAdapter(null);
			activity.actListView.setAdapter(activity.activityAdapter);
			activity.contentContainer.addView(activity.actListBox);
			activity.contentContainer.postInvalidate();
			activity.actListView.setOnItemClickListener(new RewardItemClickListener(
					activity));
			// Downloads are queued only after the list is attached, so rows appear at once with
			// placeholders.
			activity.loadActivityImages();
		} catch (JSONException e) {
			Logger2.error("KLOG", "error", e);
		}
	}

	// Fills the detail view from the received activity JSON and shows it
	static void showActivityDetail(RewardActivity activity) {
		activity.contentContainer.removeAllViews();
		try {
			JSONArray details = activity.detailJson.getJSONArray("details");
			GoldenFUtils.DebugLog("detials : " + details.toString());
			TextView titleView = (TextView) activity.detailScrollView
					.findViewById(R.id.tv_detail_title);
			TextView descView = (TextView) activity.detailScrollView
					.findViewById(R.id.tv_detail_desc);
			TextView attendButton = (TextView) activity.detailScrollView
					.findViewById(R.id.tv_btn_attend);
			TextView chargeButton = (TextView) activity.detailScrollView
					.findViewById(R.id.tv_btn_charge);
			TextView getButton = (TextView) activity.detailScrollView
					.findViewById(R.id.tv_btn_get);
			TextView checkButton = (TextView) activity.detailScrollView
					.findViewById(R.id.tv_btn_check);
			EditText codeEdit = (EditText) activity.detailScrollView
					.findViewById(R.id.et_content_line);
			LinearLayout buttonLayout = (LinearLayout) activity.detailScrollView
					.findViewById(R.id.ll_btn_content);
			LinearLayout editLayout = (LinearLayout) activity.detailScrollView
					.findViewById(R.id.ll_edit_content);
			// The reused detail view is reset to button mode and codeInput cleared, so onClick
			// never reads an edit field from a previous redeem-code detail.
			buttonLayout.setVisibility(View.VISIBLE);
			editLayout.setVisibility(View.GONE);
			activity.codeInput = null;
			// Only the first entry of details supplies the title and content.
			JSONObject detail = details.getJSONObject(0);
			titleView.setTextColor(activity.getResources().getColor(R.color.yellow));
			titleView.setText(detail.getString("title"));
			descView.setTextColor(activity.getResources().getColor(R.color.white));
			descView.setText(detail.getString("content"));
			// joinWhat 0 hides the attend button, 6 switches to the redeem-code layout, and any
			// other value shows the attend button tagged with joinWhat for onClick.
			int joinWhat = activity.detailJson.getInt("joinWhat");
			int status = activity.detailJson.getInt("status");
			if (!activity.detailJson.getBoolean("showChargeBtn")) {
				chargeButton.setEnabled(false);
				chargeButton.setVisibility(View.GONE);
			} else {
				chargeButton.setVisibility(View.VISIBLE);
				chargeButton.setEnabled(true);
				chargeButton.setClickable(true);
				chargeButton.setOnClickListener(activity);
			}
			if (joinWhat == 0) {
				attendButton.setEnabled(false);
				attendButton.setVisibility(View.GONE);
			} else if (joinWhat == 6) {
				// Redeem-code activity: show the code input instead of the buttons
				editLayout.setVisibility(View.VISIBLE);
				buttonLayout.setVisibility(View.GONE);
				if (activity.rewardClaimed) {
					checkButton.setText("\u5df2\u9886\u53d6");
					checkButton.setEnabled(false);
					checkButton.setClickable(false);
					checkButton.setOnClickListener(activity);
				} else {
					checkButton.setEnabled(true);
					checkButton.setClickable(true);
					checkButton.setOnClickListener(activity);
				}
				codeEdit.getText().clear();
				codeEdit.setFocusable(true);
				codeEdit.setHint("\u8bf7\u8f93\u5165\u5151\u6362\u7801");
				codeEdit.requestFocus();
				activity.codeInput = codeEdit;
				// The check button carries the activity id, which onClick sends with the entered
				// code.
				checkButton.setTag(Integer.valueOf(activity.detailJson.getInt("id")));
			} else {
				attendButton.setVisibility(View.VISIBLE);
				attendButton.setEnabled(true);
				attendButton.setClickable(true);
				attendButton.setOnClickListener(activity);
				attendButton.setTag(Integer.valueOf(joinWhat));
			}
			// status 0 and 2 leave the get button disabled with different texts; any other value
			// enables it, tagged with the activity id for the award request.
			if (status == 0) {
				getButton.setText("\u4e0d\u53ef\u9886\u53d6");
				getButton.setEnabled(false);
			} else if (status == 2) {
				getButton.setText("\u5df2\u9886\u53d6");
				getButton.setEnabled(false);
			} else {
				getButton.setText("\u6211\u8981\u9886\u53d6");
				getButton.setEnabled(true);
				getButton.setClickable(true);
				getButton.setOnClickListener(activity);
				getButton.setTag(Integer.valueOf(activity.detailJson.getInt("id")));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		activity.contentContainer.addView(activity.detailScrollView);
	}

	/**
	 * Called from onResume; unlike updateTabs it installs RewardCloseClickListener as the back
	 * handler.
	 */
	public final void refreshToolbar() {
		if (this.topBar != null) {
			this.topBar.applyMode(TitleMode.FOR_REWARD);
			this.topBar.setBackClickListener(new RewardCloseClickListener(this));
		}
	}

	@Override
	public void finish() {
		// The guard sets the exit state only once even if finish is called repeatedly, while
		// super.finish still runs each time.
		if (!finishing) {
			finishing = true;
			GameApplication.getInstance().setExitState(1);
			Logger2.info("gamePlay", "--- gameExit activityFinish ");
		}
		super.finish();
	}

	@Override
	public void onBackPressed() {
		// The hardware Back key follows the same detail-then-close rule as handleBack.
		handleBack();
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.reward_activity:
			this.tabMode = 2;
			updateTabs();
			break;
		case R.id.reward_daytask:
			this.tabMode = 1;
			updateTabs();
			break;
		case R.id.reward_systask:
			this.tabMode = 0;
			updateTabs();
			break;
		case R.id.tv_btn_attend:
			// The tag is the joinWhat value: 1 opens the shop and closes, 2 closes, 3 switches to
			// the system task tab, 5 opens friends and closes; any other value does nothing.
			int flag = (Integer)v.getTag();
			switch(flag){
			case 1:
			    intent = new Intent(this,ShopActivity.class);
			    startActivity(intent);
			    finish();
			    break;
			case 2:
				finish();
				break;
			case 3:
				this.tabMode = 0;
				updateTabs();
				break;
			case 5:
				Intent intent3 = new Intent(this, FriendsActivity.class);
				startActivity(intent3);
				finish();
				break;
			}
			break;
		case R.id.tv_btn_get: {
			// The tag holds the activity id set in showActivityDetail; the award result goes to
			// rewardCallback.
			int activityId = (Integer) v.getTag();
			AwardRequests.getInstance()
					.receiveActivityAward(activityId, this.rewardCallback);
			break;
		}
		case R.id.tv_btn_charge:
			GoldenFUtils.showPayView(this);
			break;
		case R.id.tv_btn_check: {
			// code stays null when no input field is active, and JSONObject.put with a null value
			// leaves the code key out of the request.
			String code = null;
			int activityId = (Integer) v.getTag();
			if (this.codeInput != null)
				code = this.codeInput.getText().toString();
			ActivityRequests.getInstance();
			SocketMessageManager manager = SocketMessageManager.getInstance();
			// Registered before sending so the validation response reaches rewardCallback.
			manager.registerReceiver("validateTianyiCodeRsp", this.rewardCallback);
			JSONObject request = new JSONObject();
			try {
				request.put("type", "validateTianyiCodeReq");
				request.put("sid", GameApplication.getInstance().getSid());
				request.put("activityId", activityId);
				request.put("code", code);
				manager.send(request.toString().getBytes());
			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;
		}
		}

	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Intent extras are read first because tabMode and pendingActivityId must be final before
		// TaskCenter is built and updateTabs runs.
		Intent intent = getIntent();
		Bundle taskBundle = intent.getBundleExtra("task_value");
		Bundle actBundle = intent.getBundleExtra("activity_value");
		// Only task values 0 and 1 change the tab; anything else keeps the default activity tab.
		if ((taskBundle != null) && (!taskBundle.isEmpty())) {
			int taskType = taskBundle.getInt("value");
			if (taskType == 0)
				this.tabMode = 0;
			else if (taskType == 1)
				this.tabMode = 1;
		}
		if ((actBundle != null) && (!actBundle.isEmpty()))
			this.pendingActivityId = actBundle.getInt("value");

		this.screenScaler = new ScreenScaler(this);
		this.scaleMatrix = new Matrix();

		// The matrix scales by ScreenScaler's static factors, which the ScreenScaler constructor
		// just above can affect.
		this.scaleMatrix.postScale(ScreenScaler.scaleFactorX,
				ScreenScaler.scaleFactorY);
		instance = this;
		this.decodeOptions = new BitmapFactory.Options();

		// Decoding at the source density with scaling disabled keeps bitmaps at their stored pixel
		// size.
		this.decodeOptions.inPurgeable = true;
		this.decodeOptions.inInputShareable = true;
		this.decodeOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
		this.decodeOptions.inTargetDensity = this.decodeOptions.inDensity;
		this.decodeOptions.inScaled = false;

		this.activityItems.clear();

		GameApplication.getInstance().getObjectList().add(this);

		setContentView(R.layout.reward_activity_layout);

		this.taskController = new TaskCenter(this, this.tabMode);

		this.activityAdapter = new ActivityListAdapter(this, this.activityItems);

		this.rootLayout = ((LinearLayout) findViewById(R.id.game_reward_layout));

		// Relies on LobbyActivity.getInstance() returning a live lobby to load the shared
		// background and placeholder bitmaps.
		Bitmap bgBmp = LobbyActivity.getInstance()
				.loadBitmap(R.drawable.lobby_bg_1);
		this.backgroundDrawable = new BitmapDrawable(bgBmp);
		if ((this.rootLayout != null) && (this.backgroundDrawable != null)) {
			this.rootLayout.setBackgroundDrawable(this.backgroundDrawable);
		}

		this.defaultBitmap = LobbyActivity.getInstance().loadBitmap(
				R.drawable.ac_it1);

		ViewGroup topBarContainer = (ViewGroup) findViewById(R.id.vg_top_profile_title);
		this.topBar = new ProfileTitleHelper(this).setRootView(topBarContainer);

		this.activityTab = ((ImageView) findViewById(R.id.reward_activity));
		this.dayTaskTab = ((ImageView) findViewById(R.id.reward_daytask));
		this.sysTaskTab = ((ImageView) findViewById(R.id.reward_systask));
		this.contentContainer = ((ViewGroup) findViewById(R.id.reward_group_view));
		this.actListBox = LayoutInflater.from(this).inflate(
				R.layout.act_list_box, null);

		this.taskListBox = LayoutInflater.from(this).inflate(
				R.layout.task_list_box, null);

		this.actListView = ((ListView) this.actListBox
				.findViewById(R.id.act_listview));

		this.taskListView = ((ListView) this.taskListBox
				.findViewById(R.id.task_listview));

		this.detailScrollView = ((ScrollView) LayoutInflater.from(this)
				.inflate(R.layout.act_scrosview_box, null));

		this.activityTab.setOnClickListener(this);

		this.dayTaskTab.setOnClickListener(this);

		this.sysTaskTab.setOnClickListener(this);
		loadingDialog = new LoadingDialog(this);

		// Runs last because it needs every view, the adapters and the loading dialog created
		// above.
		updateTabs();

	}

	protected void onPause() {
		super.onPause();

	}

	protected void onResume() {
		super.onResume();
		// Restores the toolbar's close behaviour whenever the screen returns to the foreground.
		refreshToolbar();

	}

}
