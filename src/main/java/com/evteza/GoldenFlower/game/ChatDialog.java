/*
 * Runs the in-game chat panel as a full-screen dialog with a phrase tab, a face tab, a text box
 * and a press-and-hold voice button. Each control gets a small listener class from this package
 * that keeps a reference to the dialog. Those listeners call back into showTab, canChat,
 * canAffordItem and dismiss, and read or write the package-visible fields chatInput, currentTab,
 * speakAllowed, speakCountdown and voiceHeld. onCreate must look up every view before showTab
 * runs, because showTab and the lazy list builders use those views. The phrase list and the face
 * grid are each built on first display only, guarded by wordsLoaded and facesLoaded.
 */
package com.evteza.GoldenFlower.game;

import android.app.Dialog;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.evteza.GoldenFlower.com.GameApplication;
import com.evteza.GoldenFlower.game.message.GameNetHandler;
import com.kldyj.dz.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 游戏室-->聊天功能对话框
 */
public final class ChatDialog extends Dialog {
	/** 聊天tab项——常用语的索引 */
	private final int TAB_WORDS = 1;
	/** 聊天tab项——表情的索引 */
	private final int TAB_FACES = 2;
	/** 聊天tab项——常用语的列表长度 */
	private final int WORD_COUNT = 7;
	/** 聊天tab项——表情的列表长度 */
	private final int FACE_COUNT = 16;
	/**
	 * Tab value held from construction until onCreate switches to the phrase tab.
	 */
	private final int TAB_NONE = 0;
	/** 聊天tab项——泡泡的索引 */
	private final int VOICE_TAB = 4;
	/** 所属的游戏界面 */
	GameActivity activity;
	/** “发言”按钮 */
	private ImageView sendButton;
	/** 常用语的tab图标 */
	private ImageView wordTabButton;
	/** 表情的tab图标 */
	private ImageView faceTabButton;
	/** 泡泡按钮——“点击不放”开始录音，“放开”停止录音 */
	private ImageView voiceButton;
	/** 输入输入框 */
	EditText chatInput;
	/** 聊天常用语的列表 */
	private ListView wordListView;
	/** 表情的列表 */
	private GridView faceGridView;
	/** 录音后的冷却倒计时，倒计时结束前不能再次录音 */
	int speakCountdown;
	/** 常用语标签内的常用语列表是否已显示 */
	private boolean wordsLoaded;
	/** 表情标签内的表情列表是否已显示 */
	private boolean facesLoaded;
	/** 是否可以录音 */
	boolean speakAllowed;
	/** 按下录音后为true，松开时据此关闭对话框 */
	boolean voiceHeld;
	/** 标签项,是常用语呢，还是表情，或泡泡 */
	int currentTab;
	private final int COUNTDOWN_MAX = 15;

	/** 构造ChatDialog对话框 */
	public ChatDialog(GameActivity activity) {
		super(activity, R.style.Chat_Fullscreen);
		// Stays TAB_NONE until onCreate sets TAB_WORDS, so the tab listeners compare against a
		// real tab only after the dialog is created.
		currentTab = TAB_NONE;
		this.activity = activity;
	}

	/**
	 * 点击每一个tab项的时候，都会调用该方法所以，可以用该方法进行tab项的切换，同时也可以配置相关tab内容（如，向tab内的某项添加按钮监听等等）
	 * 
	 * @param tabIndex
	 *            tab项代号
	 */
	final void showTab(int tabIndex) {
		// Only TAB_WORDS and TAB_FACES change anything; any other value, such as TAB_NONE or
		// VOICE_TAB, leaves the views as they are.
		if (tabIndex == TAB_WORDS) {
			if (!wordsLoaded) {
				List<Map<String, Object>> data = new ArrayList<Map<String, Object>>();
				// 这不实际上是指下面数组的索引的起始值，当然可以看做是这些数组的起始值
				int wordResourceId;
				// A non-zero sex picks the f1 phrase set and zero picks m1. ChatWordItemListener
				// uses the same split, sending index i for zero and i + 7 otherwise.
				if (GameNetHandler.getLoginInfo().getSex() != 0) {
					wordResourceId = R.string.game_chat_f1;
				} else {
					wordResourceId = R.string.game_chat_m1;
				}
				// Reads WORD_COUNT consecutive string resources, so seven strings must follow the
				// chosen first one.
				for (int i = 0; i < WORD_COUNT; i++) {
					Map<String, Object> item = new HashMap<String, Object>();
					String msg = activity.getResources().getString(
							wordResourceId + i);
					item.put("chat_word", msg);
					data.add(item);
				}
				SimpleAdapter listAdapter = new SimpleAdapter(activity, data,
						R.layout.game_playchat_word_list_item,
						new String[] { "chat_word" },
						new int[] { R.id.tv_chat_word_content });
				wordListView.setAdapter(listAdapter);
				wordListView
						.setOnItemClickListener(new ChatWordItemListener(this));
				wordsLoaded = true;
			}
			// Selection and visibility are set on every call, including when the adapter was
			// already built on an earlier call.
			wordTabButton.setSelected(true);
			faceTabButton.setSelected(false);
			wordListView.setVisibility(View.VISIBLE);
			faceGridView.setVisibility(View.INVISIBLE);
		} else if (tabIndex == TAB_FACES) {
			loadFaces();
			wordTabButton.setSelected(false);
			faceTabButton.setSelected(true);
			wordListView.setVisibility(View.INVISIBLE);
			faceGridView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 判断当前是否可以聊天
	 * 
	 * @return 可以返回true，否则提示并返回false
	 */
	final boolean canChat() {
		boolean can = true;
		if (!activity.getGameTable().getSeatManager().getSeat(0).isEmotionShown()) {
			activity.getGameTable().getSeatManager().getSeat(0)
					.hideEmotion();
			can = false;
		}
		return can;
	}

	/**
	 * 检查该功能是否开启，以及宝石、金币是否足够
	 * 
	 * @param itemType
	 *            功能类型
	 * @return 可以使用返回true，否则提示并返回false
	 */
	final boolean canAffordItem(int itemType) {
		boolean canAfford = false;
		int itemState = activity.getGameTable().getItemConfig()
				.getItemEnabled(itemType);
		// A state of zero or below counts as switched off. Gems are checked before coins, so a
		// player short of both sees only the gem message.
		if (itemState > 0) {
			int gems = GameApplication.getInstance().getGems();
			int reqGems = activity.getGameTable().getItemConfig()
					.getItemGemCost(itemType);
			if (gems < reqGems) {
				activity.showSystemMessage("您的宝石不足，请充值宝石再使用此功能吧^_^");
			} else if (GameApplication.getInstance().getCoins() < activity
					.getGameTable().getItemConfig().getItemCoinCost(itemType)) {
				activity.showSystemMessage("您的金币不足，请赢取足够金币再使用此功能吧^_^");
			} else {
				canAfford = true;
			}
		} else {
			activity.showSystemMessage("此功能暂时关闭，请留意公告^_^");
		}
		return canAfford;
	}

	private void loadFaces() {
		if (!facesLoaded) {
			List<Map<String, Object>> data = new ArrayList<Map<String, Object>>();
			for (int i = 0; i < FACE_COUNT; i++) {
				Map<String, Object> item = new HashMap<String, Object>();
				// 表情图片资源ID从此值起连续排列
				item.put("chat_face", R.drawable.game_face01 + i);
				data.add(item);
			}
			SimpleAdapter listAdapter = new SimpleAdapter(activity, data,
					R.layout.game_playchat_face_list_item,
					new String[] { "chat_face" },
					new int[] { R.id.iv_chat_face_img });
			faceGridView.setAdapter(listAdapter);
			faceGridView
					.setOnItemClickListener(new ChatFaceItemListener(this));
			facesLoaded = true;
		}
	}

	public final void tickCountdown() {
		// Once a release sets the countdown to 15, fifteen calls bring it to 0 and the sixteenth
		// call allows speaking again. speakAllowed starts false with the countdown at 0, so the
		// first call after construction enables voice.
		if (!speakAllowed) {
			if (speakCountdown > 0) {
				speakCountdown--;
			} else {
				speakAllowed = true;
			}
		}
	}

	public final void dismiss() {
		chatInput.clearFocus();
		super.dismiss();
	}

	protected final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.game_playchat);

		// Phrases are the tab shown when the dialog opens.
		currentTab = TAB_WORDS;
		sendButton = (ImageView) findViewById(R.id.iv_chat_input_send);
		sendButton.setOnClickListener(new SendChatListener(this));
		wordTabButton = (ImageView) findViewById(R.id.iv_chat_word);
		wordTabButton.setOnClickListener(new WordTabListener(this));
		faceTabButton = (ImageView) findViewById(R.id.iv_chat_face);
		faceTabButton.setOnClickListener(new FaceTabListener(this));
		voiceButton = (ImageView) findViewById(R.id.iv_chat_voice);
		voiceButton.setOnTouchListener(new VoiceTouchListener(this));
		chatInput = (EditText) findViewById(R.id.et_play_chat_input);
		chatInput.setOnEditorActionListener(new ChatSendActionListener(this));
		wordListView = (ListView) findViewById(R.id.lv_play_chat_word);
		faceGridView = (GridView) findViewById(R.id.gv_play_chat_face);

		// Must come after the findViewById calls above, because showTab uses wordListView,
		// faceGridView and both tab buttons.
		showTab(currentTab);
	}

	/** 触摸后关闭聊天窗口 */
	public final boolean onTouchEvent(MotionEvent event) {
		// Dialog.onTouchEvent only receives touches that no child view consumed, so a tap outside
		// the controls closes the chat.
		dismiss();
		return super.onTouchEvent(event);
	}
}
