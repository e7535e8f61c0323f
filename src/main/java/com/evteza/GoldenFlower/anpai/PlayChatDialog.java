/*
 * Runs a full-screen chat dialog with a preset phrase list, a face grid, a free-text input and a
 * hold-to-talk voice button. onCreate inflates the layout, wires one listener per control and
 * opens in word mode. switchMode fills each adapter only once and toggles which view shows.
 * canChat and canAfford gate every send, and the listeners read and write this dialog's mode,
 * input and voice fields directly.
 */
package com.evteza.GoldenFlower.anpai;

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
import com.kldyj.dz.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class PlayChatDialog extends Dialog {
    private ImageView sendButton;
    private ImageView wordTabButton;
    private ImageView faceTabButton;
    private ImageView voiceButton;
    /**
     * Read and cleared by the send and editor listeners.
     */
    EditText chatInput;
    private ListView wordList;
    private GridView faceGrid;

    ApActivity activity;

    /**
     * These flags ensure each adapter is built once per dialog instance.
     */
    private boolean facesLoaded;
    private boolean wordsLoaded;

    /**
     * Set when recording starts and cleared on release, which is when the dialog is dismissed.
     */
    boolean voiceActive;
    /**
     * Starts false, so voice is unavailable until the first tickVoiceCountdown call finds the
     * countdown at zero.
     */
    boolean voiceReady;
    /**
     * Ticks left before voice is allowed again; VoiceTouchListener sets it to 15 on release.
     */
    int voiceCountdown;

    private final int MODE_WORD = 1;
    private final int MODE_FACE = 2;
    private final int WORD_COUNT = 7;
    private final int MAX_VOICE_TICKS = 16;

    private final int MODE_NONE = 0;
    /**
     * The tab listeners compare this with the literals 1 and 2, which match MODE_WORD and
     * MODE_FACE.
     */
    int currentMode = MODE_NONE;
    private final int MODE_VOICE = 4;
    private final int VOICE_COOLDOWN = 15;

    public PlayChatDialog(ApActivity table) {
        super(table, R.style.Login_Fullscreen);
        this.activity = table;
    }

    /*
     * 切换模式
     * 1：常用语句
     * 2：表情
     */
    final void switchMode(int mode) {
        // Any mode other than 1 or 2 changes nothing; the views come from onCreate, so call this
        // only after it has run.
        if (mode == MODE_WORD) {
            if (!wordsLoaded) {
                List<Map<String, ?>> chatSettings = new ArrayList<Map<String, ?>>();
                int startId;
                int selfGender = this.activity.getTable()
                        .getPlayerManager().getMyResult().getGender();

                // Gender 0 picks the male phrases, any other value the female ones; seven string
                // ids from startId upward are read, so the ids must run consecutively.
                startId = ((selfGender == 0) ? R.string.game_chat_m1
                        : R.string.game_chat_f1);

                for (int idx = 0; idx < WORD_COUNT; idx++) {
                    Map<String, String> item = new HashMap<String, String>();
                    item.put("chat_word", activity.getResources().getString(
                            startId + idx));
                    chatSettings.add(item);
                }

                SimpleAdapter wa = new SimpleAdapter(activity,
                        chatSettings,
                        R.layout.game_playchat_word_list_item,
                        new String[] { "chat_word" },
                        new int[] { R.id.tv_chat_word_content });
                wordList.setAdapter(wa);
                wordList.setOnItemClickListener(new WordItemClickListener(this));
                wordsLoaded = true;
            }

            // Tab selection and visibility are updated on every call, even when the adapter is
            // already built.
            wordTabButton.setSelected(true);
            faceTabButton.setSelected(false);

            wordList.setVisibility(View.VISIBLE);
            faceGrid.setVisibility(View.INVISIBLE);
        } else if (mode == MODE_FACE) {
            loadFaces();

            wordTabButton.setSelected(false);
            faceTabButton.setSelected(true);

            wordList.setVisibility(View.INVISIBLE);
            faceGrid.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns false while the player's chat cooldown runs, and then shows the too-fast notice in
     * the player's bubble, so callers skip the send this time.
     */
    final boolean canChat() {
        boolean isReady = true;

        if (!activity.getTable().getPlayerManager().getMyPlayer().isChatReady()) {
            isReady = false;
            activity.getTable().getPlayerManager().getMyPlayer().showTooFast();
        }
        return isReady;
    }

    /**
     * Checks the category's item count, then diamonds, then gold against its prices, and stops at
     * the first failure with an alert. Example: if a category costs 5 diamonds and the user holds
     * 2, the diamond alert shows and gold is not checked. Categories used: 0 for phrases and
     * faces, 1 for text, 2 for voice.
     */
    final boolean canAfford(int cat) {
        boolean canAfford = true;

        if (activity.getTable().getItemCount(cat) <= 0) {
            canAfford = false;
            this.activity.showAlert("此功能暂时关闭，请留意公告^_^");
        } else if (GameApplication.getInstance().getDiamonds() < activity
                .getTable().getDiamondPrice(cat)) {
            canAfford = false;
            this.activity.showAlert("您的宝石不足，请充值宝石再使用此功能吧^_^");
        } else if (GameApplication.getInstance().getGold() < activity
                .getTable().getGoldPrice(cat)) {
            canAfford = false;
            this.activity.showAlert("您的金币不足，请赢取足够金币再使用此功能吧^_^");
        }
        return canAfford;
    }

    private void loadFaces() {
        if (!facesLoaded) {
            List<Map<String, ?>> chatFaces = new ArrayList<Map<String, ?>>();
            // Sixteen faces, read from consecutive drawable ids starting at game_face01.
            for (int idx = 0; idx < 16; idx++) {
                Map<String, Integer> item = new HashMap<String, Integer>();
                // 表情图片的资源 id 是连续的
                item.put("chat_face", R.drawable.game_face01 + idx);
                chatFaces.add(item);
            }

            SimpleAdapter wa = new SimpleAdapter(activity,
                    chatFaces,
                    R.layout.game_playchat_face_list_item,
                    new String[] { "chat_face" },
                    new int[] { R.id.iv_chat_face_img });
            faceGrid.setAdapter(wa);
            faceGrid.setOnItemClickListener(new FaceItemClickListener(this));
            facesLoaded = true;
        }
    }

    /**
     * Must be called periodically by its owner. After a release sets the countdown to 15, the
     * first 15 calls count it down to 0 and the 16th call sets voiceReady.
     */
    public final void tickVoiceCountdown() {
        if (!voiceReady) {
            if (voiceCountdown > 0) {
                --voiceCountdown;
            } else {
                voiceReady = true;
            }
        }
    }

    @Override
    public final void dismiss() {
        super.dismiss();
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.game_playchat);

        // The dialog always opens in word mode, whatever mode was used before.
        currentMode = MODE_WORD;

        sendButton = (ImageView) findViewById(R.id.iv_chat_input_send);
        sendButton.setOnClickListener(new SendClickListener(this));

        wordTabButton = (ImageView) findViewById(R.id.iv_chat_word);
        wordTabButton.setOnClickListener(new WordTabClickListener(this));

        faceTabButton = (ImageView) findViewById(R.id.iv_chat_face);
        faceTabButton.setOnClickListener(new FaceTabClickListener(this));

        voiceButton = (ImageView) findViewById(R.id.iv_chat_voice);
        voiceButton.setOnTouchListener(new VoiceTouchListener(this));

        chatInput = (EditText) findViewById(R.id.et_play_chat_input);
        chatInput
                .setOnEditorActionListener(new EditorActionListener(this, (byte) 0));

        wordList = (ListView) findViewById(R.id.lv_play_chat_word);
        faceGrid = (GridView) findViewById(R.id.gv_play_chat_face);

        switchMode(currentMode);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent paramMotionEvent) {
        // Dialog.onTouchEvent receives only touches its views did not handle, so a tap outside the
        // controls closes the dialog.
        super.dismiss();
        return super.onTouchEvent(paramMotionEvent);
    }
}
