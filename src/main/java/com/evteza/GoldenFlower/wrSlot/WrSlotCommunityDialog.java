/*
 * A full-screen dialog with two tabs over the activity's room. Tab 1 lists players with a share
 * line and a send-money button; tab 2 shows chat with text input, an emoji panel and a
 * press-to-speak button. Each tab's views, adapter and listeners are built the first time it is
 * selected and kept after that, so refreshPlayers and refreshChat do nothing until the matching
 * tab has been opened. The scrolling flag is set by WrSlotListScrollListener, and isRecording is
 * read by the chat adapter to skip image loads.
 */
package com.evteza.GoldenFlower.wrSlot;

import android.app.Dialog;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.evteza.db.speaker.SensitiveWordFilter;
import com.evteza.db.speaker.SpeakerManager;
import com.kldyj.dz.R;

public final class WrSlotCommunityDialog extends Dialog {
    /**
     * Selected tab: 1 for players, 2 for chat; other values show neither panel.
     */
    int tab;
    private ViewGroup communityLayout;
    private ViewGroup playerListBox;
    private ViewGroup chatListBox;
    private ListView playerList;
    private ListView chatList;
    private ImageView playersTab;
    private ImageView chatTab;
    private ViewGroup sendMoneyLayout;
    private TextView sendMoneyText;
    private ImageView sendMoneyButton;
    private Button recordButton;
    private PlayerListAdapter playerAdapter;
    private WrSlotChatAdapter chatAdapter;
    boolean recording;
    boolean scrolling;
    private boolean playerListReady;
    private boolean chatListReady;
    WrSlotActivity activity;
    EditText messageInput;
    InputMethodManager inputMethodManager;
    private ImageView sendButton;

    public WrSlotCommunityDialog(WrSlotActivity wrSlotActivity, int i) {
        super(wrSlotActivity, R.style.Chat_Fullscreen);
        activity = wrSlotActivity;
        tab = i;
    }

    /**
     * Sends the typed text only when the room's send lock is off, the table's coins reach the
     * room's target, and isScrollIdle() returns false; each failing check shows its own toast
     * instead.
     */
    static void sendMessage(WrSlotCommunityDialog dialog) {
        if (!dialog.activity.getTableManager().getRoom().isSendLocked()) {
            if (dialog.activity.getTableManager().getTable().getCoins() >= dialog.activity.getTableManager().getRoom().getTargetCoins()) {
                if (!dialog.activity.getTableManager().getRoom().isScrollIdle()) {
                    String text = dialog.messageInput.getText().toString();
                    if (text.length() > 0) {
                        // messages are cut to 18 characters before filtering and sending
                        String message = text.length() > 18 ? text.substring(0, 18) : text;
                        // Cleared as soon as the text is read, ahead of the filter and the network
                        // call.
                        dialog.messageInput.setText("");
                        SpeakerManager.getInstance(dialog.activity).getTextFilter();
                        String filtered = SensitiveWordFilter.filter(message);
                        dialog.activity.getTableManager().getNetClient().sendChatMessage(filtered);
                        // The room's scroll timeout starts after each send, and isScrollIdle is
                        // checked again before the next one.
                        dialog.activity.getTableManager().getRoom().startScrollTimeout();
                    }
                } else {
                    Toast.makeText(dialog.activity,
                            "\u60a8\u8bf4\u8bdd\u592a\u5feb\u4e86\uff0c\u559d\u676f\u5496\u5561\u4f11\u606f\u4f1a\u5427^_^",
                            Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(dialog.activity,
                        "\u60a8\u7684\u53ef\u7528\u8d44\u4ea7\u4e0d\u591f\uff0c\u4e0d\u80fd\u804a\u5929\u54e6^_^",
                        Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(dialog.activity, "\u6682\u4e0d\u53ef\u4ee5\u804a\u5929\u54e6^_^", Toast.LENGTH_SHORT).show();
        }
        // Runs on every path, toast or send: flag 2 is InputMethodManager.HIDE_NOT_ALWAYS, and the
        // emoji panel is closed as well.
        dialog.inputMethodManager.hideSoftInputFromWindow(dialog.messageInput.getWindowToken(), 2);
        dialog.hideEmojiPanel();
    }

    public final int getTab() {return tab;}

    /**
     * The ready flags make each tab's list, adapter and listeners get built once, so switching
     * back and forth keeps the same adapters and listeners.
     */
    public final void setTab(int i) {
        if (i == 1) {
            if (!playerListReady) {
                playerList = (ListView) communityLayout.findViewById(R.id.wrslot_player_listview);
                playerAdapter = new PlayerListAdapter(activity, activity.getTableManager().getRoom().getPlayers());
                playerList.setAdapter(null);
                playerList.setAdapter(playerAdapter);
                playerList.setOnScrollListener(new WrSlotListScrollListener(this));

                // These views are found through the dialog rather than communityLayout, so they
                // may sit anywhere in the content view.
                sendMoneyLayout = (ViewGroup) findViewById(R.id.relayout_wrslot_player_send_money);
                sendMoneyText = (TextView) findViewById(R.id.tv_wrslot_send_money);
                sendMoneyText.setText(activity.getTableManager().getRoom().buildShareText());
                sendMoneyButton = (ImageView) findViewById(R.id.iv_wrslot_player_send_money);
                sendMoneyButton.setOnClickListener(new SendRedPacketClickListener(this));
                sendMoneyLayout.setVisibility(View.VISIBLE);

                playerListReady = true;
            }
            playersTab.setSelected(true);
            chatTab.setSelected(false);
            playerListBox.setVisibility(View.VISIBLE);
            chatListBox.setVisibility(View.INVISIBLE);
        } else if (i == 2) {
            if (!chatListReady) {
                chatList = (ListView) communityLayout.findViewById(R.id.wrslot_chat_listview);
                chatAdapter = new WrSlotChatAdapter(activity, activity.getTableManager().getRoom().getChatItems());
                chatList.setAdapter(null);
                chatList.setAdapter(chatAdapter);
                chatList.setClickable(true);
                chatList.setOnTouchListener(new ActivityTouchListener(this));
                chatList.setOnScrollListener(new ListScrollListener(this));
                // "input_method" is the Context.INPUT_METHOD_SERVICE name.
                inputMethodManager = (InputMethodManager) activity.getSystemService("input_method");
                messageInput = (EditText) findViewById(R.id.et_wrslot_chat_message);
                messageInput.setOnEditorActionListener(new SendMessageEditorListener(this));
                sendButton = (ImageView) findViewById(R.id.iv_wrslot_input_send);
                sendButton.setOnClickListener(new SendMessageClickListener(this));
                recordButton = (Button) findViewById(R.id.ib_wrslot_recoder);
                recordButton.setOnTouchListener(new PressToSpeakTouchListener(this));
                chatListReady = true;
            }
            playersTab.setSelected(false);
            chatTab.setSelected(true);
            playerListBox.setVisibility(View.INVISIBLE);
            chatListBox.setVisibility(View.VISIBLE);
        }
        // Stored even when i is neither 1 nor 2, and in that case no view changes.
        tab = i;
    }

    public final void refreshPlayers() {
        if (playerAdapter != null) {
            playerAdapter.notifyDataSetChanged();
        }
        // The share text exists only after the players tab was built, hence the null check.
        if(this.sendMoneyText!=null)
            sendMoneyText.setText(activity.getTableManager().getRoom().buildShareText());
    }

    public final void refreshChat() {
        if (chatAdapter != null) {
            chatAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Closes the emoji view only when the chat tab is built and currently shown; it returns false
     * on every path.
     */
    public final boolean hideEmojiPanel() {
        if (chatListReady && tab == 2) {
            WrSlotChatEmojiReLayout chatEmojiReLayout = (WrSlotChatEmojiReLayout) findViewById(R.id.WrSlotChatEmojiReLayout);
            chatEmojiReLayout.hideFaceView();
        }
        return false;
    }

    public final boolean isScrolling() {return scrolling;}

    public final boolean isRecording() {return recording;}

    @Override
    protected final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.wrslot_room_community);
        // Both tab images and both list boxes must be found before setTab, which calls setSelected
        // and setVisibility on them.
        playersTab = (ImageView) findViewById(R.id.iv_wrslot_players);
        WrSlotPlayersTabListener playersTabListener = new WrSlotPlayersTabListener(this);
        playersTab.setOnClickListener(playersTabListener);
        chatTab = (ImageView) findViewById(R.id.iv_wrslot_chat);
        WrSlotChatTabListener chatTabListener = new WrSlotChatTabListener(this);
        chatTab.setOnClickListener(chatTabListener);
        communityLayout = (ViewGroup) findViewById(R.id.rel_wrslot_community);
        playerListBox = (ViewGroup) findViewById(R.id.rel_wrslot_player_list_box);
        chatListBox = (ViewGroup) findViewById(R.id.rel_wrslot_chat_list_box);
        setTab(tab);
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Key code 4 is KEYCODE_BACK; the emoji panel is closed and the key still goes on to
        // Dialog's default handling.
        if (keyCode == 4) {
            hideEmojiPanel();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        dismiss();
        return super.onTouchEvent(motionEvent);
    }
}
