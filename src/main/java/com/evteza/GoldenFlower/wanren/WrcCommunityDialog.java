/*
 * Full-screen in-room dialog with three tabs: players (1), chat (2) and rooms (3). onCreate binds
 * the tab images and the three content boxes, then calls setTab. setTab builds a tab's list,
 * adapter and controls only the first time it is selected, guarded by the *Ready flags, and
 * afterwards just switches selection and visibility. The refresh methods notify only adapters that
 * exist yet, and the invite helpers act only once the player tab has been built. Helper listeners
 * read the package fields tab, activity, inputMethods and chatInput.
 */
package com.evteza.GoldenFlower.wanren;

import android.app.Dialog;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.kldyj.dz.R;

/**
 * 房间中的社区对话框
 *
 */
public final class WrcCommunityDialog extends Dialog  {

	/**
	 * tab is only stored here; it is applied in onCreate once the layout exists.
	 */
	public WrcCommunityDialog(WrcActivity activity, int tab) {
		super(activity, R.style.Chat_Fullscreen);
		this.activity = activity;
		this.tab = tab;
	}

	/**
	 * 切换邀请文字闪烁
	 */
	public final void toggleInviteBlink() {
		// Each call flips the invite text between visible (0) and invisible (4). Nothing happens
		// before the player tab has been built.
		if (this.playerListReady) {
			if (this.inviteText.getVisibility() == 0) {
				this.inviteText.setVisibility(4);
			} else {
				this.inviteText.setVisibility(0);
			}
		}

	}

	/**
	 * Needs onCreate to have run, since it uses the tab images and content boxes. Values other
	 * than 1, 2 or 3 change no views but are still stored in tab.
	 */
	public final void setTab(int tab) {
		if (tab == 1) {
			if (!this.playerListReady) {
				this.playerList = (ListView) this.communityRoot
						.findViewById(R.id.wrc_player_listview);
				this.playerAdapter = new PlayerListAdapter(
						this.activity, this.activity
								.getGameTable().getRoomData().getPlayers());
				this.playerList.setAdapter(null);
				// The adapter is attached to the player list held in the room data, so
				// refreshPlayers only has to notify it.
				this.playerList.setAdapter(this.playerAdapter);
				this.playerList
						.setOnScrollListener(new ScrollStateListener(this));
				// These controls are looked up in the whole dialog, not under communityRoot.
				this.sendMoneyBox = (ViewGroup) this
						.findViewById(R.id.relayout_wrc_player_send_money);
				this.sendMoneyText = (TextView) this
						.findViewById(R.id.tv_wrc_send_money);
				this.sendMoneyText.setText(this.activity.getGameTable().getRoomData()
						.getSendMoneyText());
				this.sendMoneyButton = (ImageView) this
						.findViewById(R.id.iv_wrc_player_send_money);
				this.sendMoneyButton
						.setOnClickListener(new RedPacketClickListener(this));
				this.inviteBox = (ViewGroup) this
						.findViewById(R.id.relayout_wrc_player_invite);
				this.inviteText = (TextView) this
						.findViewById(R.id.tv_wrc_player_invite);
				this.acceptButton = (ImageView) this
						.findViewById(R.id.iv_wrc_player_accept);
				this.acceptButton
						.setOnClickListener(new ConfirmClickListener(this));
				this.refuseButton = (ImageView) this
						.findViewById(R.id.iv_wrc_player_refuse);
				this.refuseButton
						.setOnClickListener(new CancelClickListener(this));
				this.playerListReady = true;
			}

			this.playersTab.setSelected(true);
			this.chatTab.setSelected(false);
			this.roomTab.setSelected(false);
			this.playerListBox.setVisibility(0);
			this.chatListBox.setVisibility(4);
			this.roomListBox.setVisibility(4);
			// Selecting the player tab shows the invite box or the send-money box according to the
			// player's current invite state.
			this.setInviteVisible(this.activity.getGameTable().getPlayerState().hasInvite());
		} else if (tab == 2) {
			if (!this.chatListReady) {
				this.chatList = (ListView) this.communityRoot
						.findViewById(R.id.wrc_chat_listview);
				this.chatAdapter = new WrcChatAdapter(
						this.activity,
						this.activity.getGameTable().getRoomData().getChatMessages());
				this.chatList.setAdapter(null);
				this.chatList.setAdapter(this.chatAdapter);
				this.chatList.setClickable(true);
				this.chatList
						.setOnTouchListener(new TouchDismissListener(this));
				this.chatList
						.setOnScrollListener(new ScrollEnableListener(this));
				// "input_method" is the Context.INPUT_METHOD_SERVICE name; the editor listener
				// uses this manager to hide the keyboard.
				this.inputMethods = (InputMethodManager) this.activity
						.getSystemService("input_method");
				this.chatInput = (EditText) this
						.findViewById(R.id.et_wrc_chat_message);
				// Send actions from the keyboard go through WrcChatEditorActionListener.
				this.chatInput
						.setOnEditorActionListener(new WrcChatEditorActionListener(this));
				this.sendButton = (ImageView) this
						.findViewById(R.id.iv_wrc_input_send);
				this.sendButton
						.setOnClickListener(new CloseClickListener(this));
				this.recordButton = (Button) this
						.findViewById(R.id.ib_wrc_recoder);
				this.recordButton
						.setOnTouchListener(new PressTouchListener(this));
				this.chatListReady = true;
			}

			this.playersTab.setSelected(false);
			this.chatTab.setSelected(true);
			this.roomTab.setSelected(false);
			this.playerListBox.setVisibility(4);
			this.chatListBox.setVisibility(0);
			this.roomListBox.setVisibility(4);
		} else if (tab == 3) {
			if (!this.roomListReady) {
				this.roomList = (ListView) this.communityRoot
						.findViewById(R.id.wrc_room_listview);
				this.roomAdapter = new RoomListAdapter(
						this.activity, this.activity
								.getGameTable().getRoomData().getRooms());
				this.roomList.setAdapter(null);
				this.roomList.setAdapter(this.roomAdapter);
				this.currentRoomText = (TextView) this
						.findViewById(R.id.tv_wrc_current_room_name);
				this.roomListReady = true;
			}

			// The current room name is rewritten on every selection of tab 3, not only on the
			// first.
			this.currentRoomText.setText("\u5f53\u524d\u623f\u95f4: "
					+ this.activity.getGameTable().getRoomClient()
							.getRoomName());
			this.playersTab.setSelected(false);
			this.chatTab.setSelected(false);
			this.roomTab.setSelected(true);
			this.playerListBox.setVisibility(4);
			this.chatListBox.setVisibility(4);
			this.roomListBox.setVisibility(0);
		}

		// tab is stored last, so hideEmojiPanel and the tab listeners see the new value only once
		// the views have switched.
		this.tab = tab;
	}

	/**
	 * 设置邀请区域是否显示
	 * @param visible 是否显示
	 */
	public final void setInviteVisible(boolean visible) {
		// Without the player tab built, both branches do nothing. Visible replaces the send-money
		// box with the invite box and loads the invitation text; hidden reverses this.
		if (!visible) {
			if (this.playerListReady) {
				sendMoneyBox.setVisibility(0);
				inviteBox.setVisibility(4);
			}
		} else if (this.playerListReady) {
			this.inviteText.setText(this.activity.getGameTable().getInvitation().getMessage());
			this.sendMoneyBox.setVisibility(4);
			this.inviteBox.setVisibility(0);
		}

	}

	/**
	 * 刷新用户列表
	 */
	public final void refreshPlayers() {
		// Each null check makes a refresh before its tab is built a no-op.
		if (this.playerAdapter != null) {
			this.playerAdapter.notifyDataSetChanged();
		}

		if (this.sendMoneyText != null) {
			this.sendMoneyText.setText(this.activity.getGameTable().getRoomData()
					.getSendMoneyText());
		}

	}

	/**
	 * 刷新聊天内容
	 */
	public final void refreshChat() {
		if (this.chatAdapter != null) {
			this.chatAdapter.notifyDataSetChanged();
		}

	}

	/**
	 * 隐藏表情框
	 */
	public final boolean hideEmojiPanel() {
		boolean ok = false;
		// The emoji layout is looked up only while the chat tab is built and active.
		if (this.chatListReady && this.tab == 2) {
			WrcChatEmojiReLayout layout = (WrcChatEmojiReLayout) this
					.findViewById(R.id.WrcChatEmojiReLayout);
			layout.hideFaceView();
		}

		return ok;
	}

	/**
	 * 刷新房间列表
	 */
	public final void refreshRooms() {
		if (this.roomAdapter != null) {
			this.roomAdapter.notifyDataSetChanged();
		}

	}

	public final boolean isChatMuted() {
		return this.chatMuted;
	}

	public final boolean isChatBlocked() {
		return this.chatBlocked;
	}
	
	/**
	 * 刷新所有用户、房间和聊天内容
	 */
	public final void refreshAll() {
		// Refreshes players, then chat, then rooms; each step skips tabs that are not built.
		this.refreshPlayers();
		this.refreshChat();
		this.refreshRooms();
	}

	/**
	 * 显示全屏界面的对话框
	 */
	@Override
	protected final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The content view must be set before any findViewById call below.
		this.setContentView(R.layout.wrc_room_community);
		this.playersTab = (ImageView) this.findViewById(R.id.iv_wrc_players);
		this.playersTab
				.setOnClickListener(new WrcPlayersTabListener(this));
		this.chatTab = (ImageView) this.findViewById(R.id.iv_wrc_chat);
		this.chatTab.setOnClickListener(new ModeClickListener(this));
		this.roomTab = (ImageView) this.findViewById(R.id.iv_wrc_room);
		this.roomTab
				.setOnClickListener(new ExchangeClickListener(this));
		this.communityRoot = (ViewGroup) this
				.findViewById(R.id.rel_wrc_community);
		this.playerListBox = (ViewGroup) this
				.findViewById(R.id.rel_wrc_player_list_box);
		this.chatListBox = (ViewGroup) this
				.findViewById(R.id.rel_wrc_chat_list_box);
		this.roomListBox = (ViewGroup) this
				.findViewById(R.id.rel_wrc_room_list_box);
		// Builds and shows the tab passed to the constructor.
		this.setTab(this.tab);
	}

	/**
	 * 监听被按键的处理
	 * @param keyCode 按键值
	 * @param event 击键事件
	 */
	@Override
	public final boolean onKeyDown(int keyCode, KeyEvent event) {
		// Key code 4 is BACK. The emoji panel is hidden first, and the event still goes to super
		// so the dialog's default back handling runs.
		if (keyCode == 4) {
			this.hideEmojiPanel();
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * 触控监听器
	 * @param event 触控事件
	 */
	@Override
	public final boolean onTouchEvent(MotionEvent event) {
		// Touches that reach the dialog itself, rather than a child view, close it.
		this.dismiss();
		return super.onTouchEvent(event);
	}

	/**
	 * 当前标签页（1：玩家，2：聊天，3：房间）
	 */
	int tab;

	/**
	 * 主窗口
	 */
	WrcActivity activity;

	/**
	 * Shown in place of the invite box when there is no invite.
	 */
	private ViewGroup sendMoneyBox;

	/**
	 * 控制软键盘操作
	 */
	InputMethodManager inputMethods;

	private ViewGroup communityRoot;

	private ViewGroup playerListBox;

	private ViewGroup chatListBox;

	private ViewGroup roomListBox;

	private ImageView playersTab;

	private ImageView chatTab;

	private ImageView roomTab;

	/**
	 * These three flags each guard the one-time build of their tab in setTab.
	 */
	private boolean playerListReady;

	private boolean chatListReady;

	private boolean roomListReady;

	private ListView playerList;

	private ListView chatList;

	private ListView roomList;

	private PlayerListAdapter playerAdapter;

	private WrcChatAdapter chatAdapter;

	private RoomListAdapter roomAdapter;

	private TextView sendMoneyText;

	private TextView currentRoomText;

	private ImageView sendMoneyButton;

	private ViewGroup inviteBox;

	private TextView inviteText;

	private ImageView acceptButton;

	private ImageView refuseButton;

	/**
	 * 聊天输入框
	 */
	EditText chatInput;

	private ImageView sendButton;

	private Button recordButton;

	/**
	 * Read through isChatMuted.
	 */
	boolean chatMuted;

	/**
	 * Read by the chat adapter, through isChatBlocked, to skip avatar loading.
	 */
	boolean chatBlocked;

	/**
	 * This and the following public methods simply forward to the methods above.
	 */
	public final void refreshUserList() {
		refreshPlayers();
	}

	public final void refreshRoomList() {
		refreshRooms();
	}

	public final void refreshChatList() {
		refreshChat();
	}

	public final void refresh() {
		refreshAll();
	}

	public final boolean isShown() {
		return isShowing();
	}

	public final void resetButtons() {
		refreshPlayers();
	}

	public final void setAutoMode(boolean visible) {
		setInviteVisible(visible);
	}

	public final void resetNormalBet() {
		refreshChat();
	}

	public final void updateBetCount() {
		refreshPlayers();
	}

	public final void resetRobotBet() {
		refreshRooms();
	}

	/**
	 * Static helper that dismisses the given dialog.
	 */
	public static void handleClose(WrcCommunityDialog dialog) {
		dialog.dismiss();
	}
}
