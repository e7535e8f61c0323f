/*
 * A one-to-one chat screen with a single friend, where id 0 is treated as customer service.
 * onCreate reads the friend's id, nickname, gender and stranger flag from the launching intent,
 * loads both head bitmaps, then fills the message list from the UserMessageProvider content
 * provider. Reading the stored rows marks them read, sorts them and shows them through a
 * ChatMessageAdapter2. Sent text passes the sensitive word filter, is broadcast through
 * SpeakerRequests, appended to the list and stored as a local row. Voice messages are AMR files
 * under external storage, sent as a base64 payload plus a placeholder text. A static
 * activeInstance and static playback fields are shared with helper classes that are given this
 * activity, and a single MediaPlayer is kept at a time.
 */
package com.evteza.GoldenFlower.lobby;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.dataeye.DCAgent;
import com.evteza.GoldenFlower.GoldenFUtils;
import com.evteza.GoldenFlower.c.DateFormatter;
import com.evteza.GoldenFlower.com.AmrRecorder;
import com.evteza.GoldenFlower.com.BaseActivity;
import com.evteza.GoldenFlower.com.GameApplication;
import com.evteza.b.ReceiveListener;
import com.evteza.c.a.SpeakerRequests;
import com.evteza.d.JsonMessage;
import com.evteza.db.speaker.SensitiveWordFilter;
import com.evteza.db.speaker.SpeakerManager;
import com.evteza.db.speaker.UserMessageProvider;
import com.evteza.utils.Base64;
import com.kldyj.dz.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.json.JSONException;

public class ChattingActivity extends BaseActivity implements View.OnClickListener {
    EditText inputEdit;
    private ImageView sendButton;
    private ImageView backButton;
    private ListView messageList;
    private Button recordButton;
    private ChatMessageAdapter2 adapter = null;
    /**
     * Raw list of ChatMessage2 entries handed to the adapter; loadMessages clears and refills this
     * same list object, so the adapter keeps seeing it without being rebuilt.
     */
    private List messages = new ArrayList();
    private Bitmap friendHeadBitmap = null;
    private Bitmap myHeadBitmap = null;
    private ImageView friendHeadView;
    private TextView nicknameView;
    private boolean friendGender;
    private String friendNick;
    private int friendId;
    private int myId;
    /**
     * When true, onCreate hides the friend's head image and nickname.
     */
    private boolean isStranger = false;
    /**
     * Set in onCreate and cleared in onDestroy, so it is null whenever no chat screen is alive.
     */
    public static ChattingActivity activeInstance = null;
    private Thread recordThread;

    // Maximum recording duration (seconds)
    static int maxRecordSeconds = 15;
    // Message type: outgoing (the local user sent it)
    static int typeOutgoing = 1;
    // Message type: incoming (sent by the friend)
    static int typeIncoming = 0;
    /**
     * Same value as typeOutgoing, so the two cannot be told apart by value alone.
     */
    static int statusUnread = 1;
    // Recording is stopping: the voice button was released or the time limit reached
    static int statusUnprocessed = 2;
    static int maxFaceCount = 2;

    static float playbackVolume = 0.0F;
    static double lastTick = 0.0;
    // Whether playback is currently running
    static boolean playing = false;

    int recordState = 0;
    long recordStartTime = 0L;
    // typeIncoming when idle, statusUnread while recording, statusUnprocessed while stopping
    int pendingCount = 0;
    // Start time of the recording, which also names its file
    long lastMessageTime = 0L;

    // playbackVolume counts the seconds recorded so far
    static void clearVoiceState() {
        playbackVolume = 0.0F;
    }

    /**
     * Each call adds 0.2, so five calls raise playbackVolume by 1.0; from zero, 75 calls reach 15.
     */
    static void refreshVoiceLevel() {
        playbackVolume += 0.2F;
    }

    /**
     * playing is static, so clearing it affects every instance, not just one activity.
     */
    static void clearPlaybackFlag() {
        playing = false;
    }

    /**
     * Only clears the field and calls no method on the player.
     */
    static void releasePlayer(ChattingActivity activity) {
        activity.mediaPlayer = null;
    }

    /* Picks the head icon, loaded from:
        * 1. The user's custom head, if one exists on disk.
        * 2. A default avatar chosen by id and gender.
    */
    private static Bitmap loadHeadBitmap(Context ctx, int id, int genderValue) {
        String headPath = GoldenFUtils.getFriendUserHeadPath();
        // Builds "<head dir>/<id>.jpg", for example id 1234 gives ".../1234.jpg".
        headPath += "/" + id + ".jpg";
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = false;
        // Decodes at half the width and half the height, a quarter of the pixels, to keep head
        // bitmaps small.
        options.inSampleSize = 2;
        File headFile = new File(headPath);
        if (headFile.exists()) {
            Bitmap bm = BitmapFactory.decodeFile(headPath, options);
            return bm;
        } else if (id == 0) {  /* 对于客服消息 */
            return BitmapFactory.decodeResource(ctx.getResources(), R.drawable.esq_photo_head);
        } else {
            // Only genderValue 1 selects game_pphoto2; every other value selects game_pphoto1.
            if (genderValue == 1) {
                return BitmapFactory.decodeResource(ctx.getResources(), R.drawable.game_pphoto2);
            } else {
                return BitmapFactory.decodeResource(ctx.getResources(), R.drawable.game_pphoto1);
            }
        }
    }

    /**
     * refreshMessages posts message code 3 here.
     */
    private Handler uiHandler = new ChatHandler(this);

    private ReceiveListener messageListener = new ChatPacketListener(this);

    /**
     * Run on a new Thread each time startRecordTask is called.
     */
    private Runnable recordTask = new VoicePollRunnable(this);

    AmrRecorder playerSession;
    InputMethodManager inputMethodManager;

    public static ChattingActivity getInstance() {
        return activeInstance;
    }

    /**
     * Reads "succ" and, only when it is 0, reads "gold" and stores it with setSlotZ; a
     * JSONException, such as a missing key, is printed and the gold is left unchanged.
     */
    public static void applyGoldReward(JsonMessage jmessage) {
        try {
            int succ = jmessage.getJson().getInt("succ");
            if (succ == 0) {
                int newGold = jmessage.getJson().getInt("gold");
                /* 更新获取到的金币 */
                GameApplication.getInstance().setSlotZ(newGold);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Inserts one row for a message sent from this screen, stamped with the current time formatted
     * by DateFormatter.
     */
    private void saveLocalMessage
            (String content, int receiverId, int senderId) {
        UserMessageProvider provider = UserMessageProvider.getInstance(this);
        ContentValues values = new ContentValues();
        String datetime = DateFormatter.format(new Date());
        // An _id of -1 is the value loadMessages skips when marking rows read.
        values.put("_id", -1);
        values.put("content", content);
        values.put("dattime", datetime);
        values.put("receiver", receiverId);
        values.put("sender", senderId);
        // Stored as already read, since the local user wrote it.
        values.put("isread", 1);
        getContentResolver().insert(provider.getUri(), values);
    }

    /**
     * 发送语音消息
     *
     * @param recordTime
     * @throws IOException
     */
    public final void sendRecordedVoice(long recordTime) throws IOException {
        /* 向客服发送的语音消息无效 */
        if (friendId == 0) {
            // Voice messages to id 0 are refused before any file is opened.
            Toast.makeText(this, "不能通过语音与客服聊天！", Toast.LENGTH_SHORT).show();
            return;
        }
        // Same folder and name pattern that togglePlayback reads, keyed by the recording's start
        // time.
        File recFile = new File(Environment.getExternalStorageDirectory(), "cmgeGoldenf/friendRec/" + recordTime + ".amr");
        String recFilePath = recFile.getAbsolutePath();
        // For recordTime 12345 the prefix is "data:audio/amr;timestamp:12345,base64,".
        String voiceContents = "data:audio/amr;timestamp:" + recordTime + ",base64,";
        File recFileL = new File(recFilePath);
        FileInputStream fis = new FileInputStream(recFileL);
        /*
         * 通过FileInputStream读取文件
         */
        byte[] buffer = new byte[fis.available()];
        fis.read(buffer);
        String speekerRecordText = new String(Base64.encode(buffer));
        fis.close();
        speekerRecordText = voiceContents + speekerRecordText;
        // The prefix was just prepended, so this test holds for every call that reaches it.
        if (speekerRecordText.indexOf("data:audio/amr;timestamp:") >= 0) {
            String[] strstr = speekerRecordText.split("base64,");
            // Traced with 12345: strstr[0] is "data:audio/amr;timestamp:12345,", the text between
            // its last ':' and last ',' is "12345", so originalText is the placeholder, ":" and
            // "12345".
            String originalText = "[收到一条录音，请下载最新版本支持该功能。]" + ":" + strstr[0].substring(strstr[0].lastIndexOf(":") + 1, strstr[0].lastIndexOf(","));
            // The placeholder text and the full data payload are sent together to friendId.
            SpeakerRequests.getInstance().sendSpeakerBroadcast(originalText, speekerRecordText, this.friendId);
            // Type 1 matches typeOutgoing; the entry goes at the end with the current time.
            this.messages.add(new ChatMessage2(1, originalText, new Date(), this.myHeadBitmap));
            // Only the placeholder text is stored locally, not the audio payload.
            saveLocalMessage(originalText, friendId, GameApplication.getInstance().getUserId());
        }
    }

    public final void showToast(String msg) {
        Toast.makeText(ChattingActivity.this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * 仅仅用于更新消息
     */
    public final void refreshMessages() {
        uiHandler.sendEmptyMessage(3);
    }

    /**
     * At most one player is held; it is package-visible so releasePlayer can clear it.
     */
    MediaPlayer mediaPlayer = null;

    /*
     * 播放接收到的录音
     */
    public final void togglePlayback(String recordTimeTemp) {
        // playing is static, so this toggle sees playback started by any instance.
        if (!playing) {
            if (mediaPlayer != null) {
                // The previous player is released before a new one replaces it.
                mediaPlayer.release();
            }
            mediaPlayer = new MediaPlayer();
            try {
                // 设置数据源
                mediaPlayer.setDataSource(new File(Environment.getExternalStorageDirectory(), "cmgeGoldenf/friendRec/" + recordTimeTemp + ".amr").getAbsolutePath());
                mediaPlayer.prepare();
                mediaPlayer.start();
                // The flag is set only after start succeeds; on any caught exception it stays
                // false and the new player stays in the field until the next start, onPause or
                // onDestroy.
                playing = true;
                mediaPlayer.setOnCompletionListener(new PlaybackCompletionListener(this));
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            // Stop branch: the player is stopped but kept; it is released on the next start,
            // onPause or onDestroy.
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            playing = false;
        }
    }

    final void startRecordTask() {
        recordThread = new Thread(recordTask);
        recordThread.start();
    }

    public final void loadMessages() {
        UserMessageProvider provider = UserMessageProvider.getInstance(this);
        Uri messageUri = provider.getUri();
        // Selects rows sent by the friend, or sent by this user to the friend; with friendId 7 and
        // myId 3 the clause is "sender=7 or (receiver=7 and sender=3)".
        Cursor cursor = managedQuery(messageUri, new String[]{"_id",
                        "content",
                        "receiver",
                        "sender",
                        "isread",
                        "dattime"},
                "sender=" + this.friendId + " or (receiver=" + this.friendId + " and sender=" + this.myId + ")", null, null);
        this.messages.clear();
        ContentValues values = new ContentValues();
        values.put("isread", 1);
        String contents = null;
        Date date = null;
        // On an empty cursor isAfterLast is already true, so the loop is skipped and the list
        // stays empty.
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            contents = cursor.getString(1);
            date = DateFormatter.parse(cursor.getString(5));
            // Column 3 is sender: rows from the friend become incoming with the friend's head, all
            // others outgoing with the user's head.
            if (cursor.getInt(3) == this.friendId)
                this.messages.add(new ChatMessage2(typeIncoming, contents, date, this.friendHeadBitmap));
            else
                this.messages.add(new ChatMessage2(typeOutgoing, contents, date, this.myHeadBitmap));
            int _msgId = cursor.getInt(0);
            // Rows stored with _id -1 are not updated; every other row is marked read through its
            // id-appended URI.
            if (_msgId != -1)
                getContentResolver().update(ContentUris.withAppendedId(messageUri, _msgId), values, null, null);
            cursor.moveToNext();
        }
        cursor.close();
        // Order comes from ChatMessage2's own comparison.
        Collections.sort(this.messages);
        // During onCreate's first call the adapter does not exist yet, so no notify is made.
        if (this.adapter != null)
            this.adapter.notifyDataSetChanged();
    }

    public final void hideFacePanel() {
        ChatFaceLayout faceLayout = (ChatFaceLayout) this.findViewById(R.id.FaceRelativeLayout);
        faceLayout.hideFaceView();
    }

    /**
     * (non-Javadoc)
     *
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.chatting_content_box:
                // Tapping the message area closes the face panel.
                ChatFaceLayout faceLayout = (ChatFaceLayout) this.findViewById(R.id.FaceRelativeLayout);
                faceLayout.hideFaceView();
                break;
            case R.id.iv_btn_send:
                String contents = inputEdit.getText().toString();
                // Empty text is ignored; text of only spaces is still sent.
                if (contents.length() > 0) {
                    // 发送消息到服务器
                    inputEdit.setText("");
                    SpeakerManager manager = SpeakerManager.getInstance(this);
                    SensitiveWordFilter filter = manager.getTextFilter();
                    String filteredContents = filter.filter(contents);
                    // The empty second argument marks plain text, where voice sends its data
                    // payload.
                    SpeakerRequests.getInstance().sendSpeakerBroadcast(filteredContents, "", this.friendId);
                    this.messages.add(new ChatMessage2(1, filteredContents, new Date(), this.myHeadBitmap));
                    saveLocalMessage(filteredContents, this.friendId, GameApplication.getInstance().getUserId());
                }
                break;
            case R.id.iv_chat_bar_back:
                this.finish();
                break;
        }
    }

    /**
     * [系统回调函数，在生命周期中自动调用]
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the soft keyboard hidden when the screen opens.
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        ChattingActivity.activeInstance = this;
        Intent intent = getIntent();
        /* Bundle */
        Bundle data = intent.getBundleExtra("friend_info");
        isStranger = data.getBoolean("friend_stranger");
        friendId = data.getInt("friend_id");
        friendGender = data.getBoolean("friend_gender");
        friendNick = data.getString("friend_nick");
        myId = GameApplication.getInstance().getUserId();
        this.setContentView(R.layout.chat_activity_layout);
        // Kept null so that loadMessages below skips its notify call.
        this.adapter = null;
        messageList = (ListView) findViewById(R.id.chatting_listview);
        friendHeadView = (ImageView) this.findViewById(R.id.iv_chat_top_head);
        sendButton = (ImageView) findViewById(R.id.iv_btn_send);
        backButton = (ImageView) findViewById(R.id.iv_chat_bar_back);
        inputEdit = (EditText) findViewById(R.id.et_sendmessage);
        nicknameView = (TextView) this.findViewById(R.id.tv_friend_nickname);
        backButton.setClickable(true);
        backButton.setOnClickListener(this);
        sendButton.setClickable(true);
        sendButton.setOnClickListener(this);
        ViewGroup group = (ViewGroup) findViewById(R.id.chatting_content_box);
        group.setClickable(true);
        group.setOnClickListener(this);
        inputEdit.setOnEditorActionListener(new SendEditorActionListener(this)); // 此处为输入消息回车监听
        if (isStranger == false) {
            friendHeadView.setVisibility(View.VISIBLE);
            nicknameView.setVisibility(View.VISIBLE);
            nicknameView.setText(friendNick);
        } else {
            friendHeadView.setVisibility(View.INVISIBLE);
            nicknameView.setVisibility(View.INVISIBLE);
        }
        /* 对于好友消息 */
        int tmpFGender = friendGender ? 0 : 1;
        friendHeadBitmap = ChattingActivity.loadHeadBitmap(this, friendId, tmpFGender);
        myHeadBitmap = ChattingActivity.loadHeadBitmap(this, GameApplication.getInstance().getUserId(), GameApplication.getInstance().getGender());
        friendHeadView.setImageBitmap(friendHeadBitmap);
        recordButton = (Button) findViewById(R.id.ib_recoder);
        recordButton.setClickable(true);
        recordButton.setOnTouchListener(new VoiceButtonTouchListener(this));
        // Messages are loaded before the adapter is created, so the list is full when first shown.
        this.loadMessages();
        this.adapter = new ChatMessageAdapter2(this, this.messages);
        messageList.setAdapter(adapter);
        // 添加消息监听
        UserMessageProvider.getInstance(this).register(new ChattingMessageCallback(this));
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    /**
     * [系统回调函数，在生命周期中自动调用]
     */
    @Override
    protected void onDestroy() {
        // Unregistering first stops message callbacks before the bitmaps below are recycled.
        UserMessageProvider.getInstance(this).unregister();
        ChattingActivity.activeInstance = null;
        if (this.friendHeadBitmap != null) {
            this.friendHeadBitmap.recycle();
            this.friendHeadBitmap = null;
        }
        if (this.myHeadBitmap != null) {
            this.myHeadBitmap.recycle();
            this.myHeadBitmap = null;
        }
        // 如果返回时正有录音
        if (mediaPlayer != null) {
            // The static flag is cleared so a later screen does not think playback is still
            // running.
            ChattingActivity.playing = false;
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 如果表情显示着, 隐藏表情
            ChatFaceLayout faceLayout = (ChatFaceLayout) this.findViewById(R.id.FaceRelativeLayout);
            // Back is consumed only when the face panel was open and got hidden; otherwise normal
            // back handling runs.
            if (faceLayout.hideFaceView())
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        // 如果返回时正有录音
        if (mediaPlayer != null) {
            ChattingActivity.playing = false;
            // Stopped only while playing, but released in every case, so a resumed screen starts
            // with no player.
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
        super.onPause();
        // DCAgent is told of the pause after super.onPause, and onResume reports the resume after
        // super.onResume.
        DCAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        DCAgent.onResume(this);
    }

}
