/*
 * Chat input bar with an emoji picker and a switch between text and voice input. onFinishInflate
 * finds the child views and applies the input mode. It then builds pager pages: a transparent
 * padding page, one 11-column GridView per emoji group and a second padding page, with one
 * indicator dot per page. A face-button click toggles the picker, and the change button swaps the
 * text field and send button for the recorder button. Tapping an emoji either deletes back from
 * the cursor or appends the emoji's name and notifies the CorpusSelectedListener. currentPage
 * picks which group's adapter a tap reads.
 */
package com.evteza.GoldenFlower.wrSlot;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.kldyj.dz.R;
import com.evteza.GoldenFlower.lobby.FacePagerAdapter;
import com.evteza.GoldenFlower.wanren.EmojiAdapter;
import com.evteza.GoldenFlower.wanren.EmojiItem;

import java.util.ArrayList;
import java.util.List;

public class WrSlotChatEmojiReLayout extends RelativeLayout implements View.OnClickListener, AdapterView.OnItemClickListener {
    /**
     * Values for inputMode. The bar starts in word mode.
     */
    public static final int INPUT_MODE_WORD = 0;
    public static final int INPUT_MODE_VOICE = 1;
    
    
    /**
     * One ImageView per pager page, including the two padding pages.
     */
    ArrayList dots;
    private EditText messageEdit;
    ViewPager viewPager;
    private LinearLayout tagLayout;
    private ArrayList pageViews;
    private List emojiGroups;
    private View faceView;
    private List adapters;
    private Context context;
    /**
     * Index into adapters, not into the pager: pager page 1 shows group 0, so both start at the
     * first emoji page.
     */
    int currentPage = 0;
    private Button recorderButton;
    private ImageView sendButton;
    private ImageView changeButton;
    private CorpusSelectedListener corpusListener;
    private int inputMode = 0;
    
    
    public WrSlotChatEmojiReLayout(Context context) {
        super(context);
        this.context = context;
    }
    
    public WrSlotChatEmojiReLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }
    
    public WrSlotChatEmojiReLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }
    
    /**
     * This must run after pageViews is filled, since it makes one dot per page. Dots 0 and last
     * are GONE because those pages are padding. Dot 1, the first emoji page, starts with
     * lob_page_cancel, the drawable draw_Point uses for the current page.
     */
    private void initDots() {
        dots = new ArrayList();
        for (int i = 0; i < pageViews.size(); i++) {
            ImageView imageView = new ImageView(context);
            imageView.setBackgroundResource(R.drawable.lob_page_slected);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            layoutParams.leftMargin = 10;
            layoutParams.rightMargin = 10;
            // The fixed 8-by-8 size overrides the WRAP_CONTENT params passed in above.
            layoutParams.width = 8;
            layoutParams.height = 8;
            tagLayout.addView(imageView, layoutParams);
            // 去头去尾
            if (i == 0 || i == pageViews.size() - 1) {
                imageView.setVisibility(View.GONE);
            }
            if (i == 1) {
                imageView.setBackgroundResource(R.drawable.lob_page_cancel);
            }
            dots.add(imageView);
        }
    }
    
    /**
     * index is a pager position: 2 marks the second emoji page's dot. The loop starts at 1, so
     * hidden dot 0 is never touched.
     */
    public void draw_Point(int index) {
        for (int i = 1; i < dots.size(); i++) {
            if (index == i) {
                ((ImageView) dots.get(i)).setBackgroundResource(R.drawable.lob_page_cancel);
            } else {
                ((ImageView) dots.get(i)).setBackgroundResource(R.drawable.lob_page_slected);
            }
        }
    }
    
    /**
     * Returns true only when the picker was visible and has just been hidden. Otherwise it returns
     * false and changes nothing.
     */
    public boolean hideFaceView() {
        boolean isViewVisible = false;
        if (faceView.getVisibility() == View.VISIBLE) {
            faceView.setVisibility(View.GONE);
            isViewVisible = true;
        }
        return isViewVisible;
    }
    
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Tapping the text field closes the picker but leaves the input mode alone.
            case R.id.et_wrslot_chat_message:
                if (faceView.getVisibility() == View.VISIBLE) {
                    faceView.setVisibility(View.GONE);
                }
                break;
            case R.id.iv_wrslot_input_face:
                if (faceView.getVisibility() == View.VISIBLE) {
                    faceView.setVisibility(View.GONE);
                } else {
                    faceView.setVisibility(View.VISIBLE);
                }
                
                // In word mode the method returns here after the toggle. In voice mode the face
                // button also switches back to word mode.
                if (this.inputMode != WrSlotChatEmojiReLayout.INPUT_MODE_VOICE) {
                    return;
                }
                
                this.inputMode = WrSlotChatEmojiReLayout.INPUT_MODE_WORD;
                this.changeButton.setImageResource(R.drawable.wrc_chat_recoder_btn);
                this.recorderButton.setVisibility(View.GONE);
                this.sendButton.setVisibility(View.VISIBLE);
                this.messageEdit.setVisibility(View.VISIBLE);
                
                break;
            case R.id.iv_wrslot_input_change:
                if (this.inputMode != WrSlotChatEmojiReLayout.INPUT_MODE_WORD) {
                    // 语音模式下切回文字输入
                    this.inputMode = WrSlotChatEmojiReLayout.INPUT_MODE_WORD;
                    this.changeButton.setImageResource(R.drawable.wrc_chat_recoder_btn);
                    this.recorderButton.setVisibility(View.GONE);
                    this.sendButton.setVisibility(View.VISIBLE);
                    this.messageEdit.setVisibility(View.VISIBLE);
                    return;
                }

                // From word mode the change button enters voice mode. The recorder is shown, the
                // text field and send button are hidden, and the picker is closed.
                this.inputMode = WrSlotChatEmojiReLayout.INPUT_MODE_VOICE;
                this.changeButton.setImageResource(R.drawable.wrc_chat_input_btn);
                this.recorderButton.setVisibility(View.VISIBLE);
                this.sendButton.setVisibility(View.GONE);
                this.messageEdit.setVisibility(View.GONE);
                hideFaceView();
                
                break;
            default:
                break;
        }
    }
    
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Each element of the groups list is itself a List of items, handed to one EmojiAdapter
        // below.
        emojiGroups = EmojiManager.getInstance().getPages();
        viewPager = (ViewPager) findViewById(R.id.vp_wrslot_face);
        messageEdit = (EditText) findViewById(R.id.et_wrslot_chat_message);
        tagLayout = (LinearLayout) findViewById(R.id.ll_wrslot_tag);
        messageEdit.setOnClickListener(this);
        findViewById(R.id.iv_wrslot_input_face).setOnClickListener(this);
        faceView = findViewById(R.id.rel_wrslot_facechoose);
        
        this.changeButton = (ImageView) findViewById(R.id.iv_wrslot_input_change);
        this.changeButton.setClickable(true);
        this.changeButton.setOnClickListener(this);
        this.recorderButton = (Button) findViewById(R.id.ib_wrslot_recoder);
        this.sendButton = (ImageView) findViewById(R.id.iv_wrslot_input_send);
        
        // On inflation inputMode still holds its initial value, so with the default 0 the word
        // branch runs.
        if (this.inputMode == WrSlotChatEmojiReLayout.INPUT_MODE_WORD) {
            this.changeButton.setImageResource(R.drawable.wrc_chat_recoder_btn);
            this.recorderButton.setVisibility(View.GONE);
            this.sendButton.setVisibility(View.VISIBLE);
            this.messageEdit.setVisibility(View.VISIBLE);
        }
        else {
            this.changeButton.setImageResource(R.drawable.wrc_chat_input_btn);
            this.recorderButton.setVisibility(View.VISIBLE);
            this.sendButton.setVisibility(View.GONE);
            this.messageEdit.setVisibility(View.GONE);
        }
        
        pageViews = new ArrayList();
        // 左侧添加空页
        View nullView1 = new View(context);
        // 设置透明背景
        nullView1.setBackgroundColor(Color.TRANSPARENT);
        pageViews.add(nullView1);
        // 中间添加表情页
        adapters = new ArrayList();
        // Group i goes to pager page i+1, because the padding page sits at 0.
        for (int i = 0; i < emojiGroups.size(); i++) {
            GridView view = new GridView(context);
            EmojiAdapter adapter = new EmojiAdapter(context, (List) emojiGroups.get(i));
            view.setAdapter(adapter);
            adapters.add(adapter);
            view.setOnItemClickListener(this);
            // 11 columns with STRETCH_COLUMN_WIDTH, so each column takes an equal share of the
            // page width left after padding and spacing.
            view.setNumColumns(11);
            view.setBackgroundColor(Color.TRANSPARENT);
            view.setHorizontalSpacing(1);
            view.setVerticalSpacing(1);
            view.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
            // A cache color hint of 0 and a transparent selector keep the grid see-through when
            // scrolled or pressed.
            view.setCacheColorHint(0);
            view.setPadding(3, 0, 3, 0);
            view.setSelector(new ColorDrawable(Color.TRANSPARENT));
            view.setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
            view.setGravity(Gravity.CENTER);
            pageViews.add(view);
        }
        // 右侧添加空页面
        View nullView2 = new View(context);
        // 设置透明background
        nullView2.setBackgroundColor(Color.TRANSPARENT);
        pageViews.add(nullView2);
        
        // initDots must follow the last page being added, or the dot count would not match the
        // pager.
        initDots();
        viewPager.setAdapter(new FacePagerAdapter(pageViews));
        // 显示第一个表情页
        viewPager.setCurrentItem(1);
        // 默认刚进入表情页
        currentPage = 0;
        // The listener gets this layout, and currentPage must follow the visible page so taps read
        // the right group.
        viewPager.setOnPageChangeListener(new EmojiPageChangeListener(this));
    }
    
    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        // position is relative to the grid of group currentPage, so a stale currentPage reads the
        // item at that position in another group.
        EmojiItem item = (EmojiItem) ((EmojiAdapter) adapters.get(currentPage)).getItem(position);
        // 如果点击的是删除按键
        if (item.getResId() == R.drawable.face_del_icon) {
            // 删除模拟后向前删除，获取当前光标位置，判断前一个字符是否是']'
            int selection = messageEdit.getSelectionStart();
            String text = messageEdit.getText().toString();
            // At cursor 0 there is nothing before the cursor, so nothing is deleted.
            if (selection > 0) {
                // substring(selection - 1) runs to the end of the text, so it equals "]" only when
                // the cursor is at the very end just after a ']'.
                String text2 = text.substring(selection - 1);
                if ("]".equals(text2)) {
                    // lastIndexOf searches the whole text: for "hi[smile]" with the cursor at 9,
                    // the span 2 to 9 is removed, leaving "hi".
                    int start = text.lastIndexOf("[");
                    if (start >= 0) {
                        messageEdit.getText().delete(start, selection);
                        return;
                    }
                }
                // Otherwise one character before the cursor is removed.
                messageEdit.getText().delete(selection - 1, selection);
            }
        }
        
        // A delete item also reaches this check, and it appends its name only if that name is
        // non-empty.
        if (!TextUtils.isEmpty(item.getName())) {
            if (this.corpusListener != null) {
                // The listener is told before the name is appended.
                this.corpusListener.onCorpusSelected(item);
            }
            
            // append adds to the end of the text, not at the cursor.
            messageEdit.append(item.getName());
        }
        
    }
    
    public void setOnCorpusSelectedListener(CorpusSelectedListener listener) {
        this.corpusListener = listener;
    }
}
