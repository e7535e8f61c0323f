/*
 * Chat input bar that switches between a text field with a send button and a record button, with
 * an emoji panel shown as pages of grids in a ViewPager. onFinishInflate looks up the child views,
 * builds one GridView per EmojiManager page between two empty padding pages, and adds one
 * indicator dot per page, so EmojiManager must be initialised before inflation. Taps in the grids
 * edit the text field and are passed to an optional CorpusSelectListener, and draw_Point
 * highlights the dot for a page.
 */
package com.evteza.GoldenFlower.wanren;

import android.content.Context;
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

import com.evteza.GoldenFlower.lobby.FacePagerAdapter;
import com.kldyj.dz.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义的表情输入布局
 * 
 */
public class WrcChatEmojiReLayout extends RelativeLayout implements View.OnClickListener, AdapterView.OnItemClickListener
{
	/** 文字输入 */
	public static final int INPUT_MODE_WORD = 0;
	/** 语音输入 */
	public static final int INPUT_MODE_VOICE = 1;

	private Context context;

	/** 左右指示滑动点 */
	ArrayList pointViews;

	/** 页面 */
	private ArrayList pageViews;

	ViewPager facePager; // 表情控件

	/** 输入控件 */
	private EditText messageInput;

	/** 语音录制按钮 */
	private Button recordButton;

	/** 发送按钮 */
	private ImageView sendButton;

	/** 切换输入控件按钮 */
	private ImageView inputChangeButton;

	/** 指示点布局 */
	private LinearLayout tagLayout;

	/** 表情面板 */
	private View facePanel;

	/** 数据列表 */
	private List emojiGroups;

	/** 选择监听器 */
	private CorpusSelectListener corpusListener;

	/** 各组件装配的适配器 */
	private List emojiAdapters;

	/**
	 * Starts in text mode; onClick flips it and onFinishInflate applies the matching visibility.
	 */
	private int inputMode = INPUT_MODE_WORD;

	public WrcChatEmojiReLayout(Context context, AttributeSet arg1)
	{
		super(context, arg1);
		this.context = context;
	}

	public WrcChatEmojiReLayout(Context context, AttributeSet arg1, int arg2)
	{
		super(context, arg1, arg2);
		this.context = context;
	}

	public WrcChatEmojiReLayout(Context context)
	{
		super(context);
		this.context = context;
	}

	/**
	 * Needs pageViews and tagLayout, so it runs only after onFinishInflate has filled both. The
	 * first and last dots are hidden because those pages are empty padding, and dot 1, the first
	 * emoji page, starts highlighted. Sizes and margins are raw pixels.
	 */
	private void initPointViews()
	{
		pointViews = new ArrayList();
		for (int i = 0; i < pageViews.size(); i++)
		{
			ImageView point = new ImageView(context);
			point.setBackgroundResource(R.drawable.lob_page_slected);
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
			layoutParams.leftMargin = 10;
			layoutParams.rightMargin = 10;
			layoutParams.width = 8;
			layoutParams.height = 8;
			tagLayout.addView(point, layoutParams);
			if (i == 0 || i == pageViews.size() - 1)
			{
				point.setVisibility(View.GONE);
			}
			if (i == 1)
			{
				point.setBackgroundResource(R.drawable.lob_page_cancel);
			}
			pointViews.add(point);
		}
	}

	/**
	 * 
	 * 绘制页面的标签
	 * 
	 * @param index
	 *            绘制当前的标签页面
	 */
	public void draw_Point(int index)
	{
		for (int i = 1; i < pointViews.size(); i++)
		{
			if (index == i)
			{
				((ImageView) pointViews.get(i)).setBackgroundResource(R.drawable.lob_page_cancel);
			} else
			{
				((ImageView) pointViews.get(i)).setBackgroundResource(R.drawable.lob_page_slected);
			}
		}
	}

	/**
	 * Index into emojiAdapters, one behind the pager position: pager item 1 is adapter 0.
	 * onItemClick uses it to find the tapped item, so it must follow the visible page.
	 */
	int currentPageIndex = 0;

	/** 隐藏表情面板 */
	public boolean hideFaceView()
	{
		// 隐藏表情选择框
		if (facePanel.getVisibility() == View.VISIBLE)
		{
			facePanel.setVisibility(View.GONE);
			return true;
		}
		return false;
	}

	/**
	 * The face-button case has no break in voice mode and falls into the input-change case. In
	 * voice mode a tap therefore toggles the panel and then returns to text mode; in text mode it
	 * only toggles the panel. Switching into voice mode also hides the panel.
	 */
	@Override
	public void onClick(View view)
	{
		switch (view.getId())
		{
		case R.id.et_wrc_chat_message:
		{
			if (facePanel.getVisibility() == View.VISIBLE)
			{
				facePanel.setVisibility(View.GONE);
			}
		}
			break;
		case R.id.iv_wrc_input_face:
		{
			if (facePanel.getVisibility() == View.VISIBLE)
			{
				facePanel.setVisibility(View.GONE);
			} else
			{
				facePanel.setVisibility(View.VISIBLE);
			}

			// 语音模式下切换回文字输入
			if (inputMode == INPUT_MODE_WORD)
			{
				break;
			}
		}
		case R.id.iv_wrc_input_change:
			if (inputMode == INPUT_MODE_WORD)
			{
				inputMode = INPUT_MODE_VOICE;
				inputChangeButton.setImageResource(R.drawable.wrc_chat_input_btn);
				recordButton.setVisibility(View.VISIBLE);
				sendButton.setVisibility(View.GONE);
				messageInput.setVisibility(View.GONE);
				hideFaceView();
			} else
			{
				inputMode = INPUT_MODE_WORD;
				inputChangeButton.setImageResource(R.drawable.wrc_chat_recoder_btn);
				recordButton.setVisibility(View.GONE);
				sendButton.setVisibility(View.VISIBLE);
				messageInput.setVisibility(View.VISIBLE);
			}

			break;
		default:
			break;
		}
	}

	/**
	 * The pager's first and last items are empty transparent views, and it opens on item 1, the
	 * first emoji grid.
	 */
	@Override
	protected void onFinishInflate()
	{
		super.onFinishInflate();

		emojiGroups = EmojiManager.getInstance().getPages();
		facePager = (ViewPager) this.findViewById(R.id.vp_wrc_face);

		messageInput = (EditText) findViewById(R.id.et_wrc_chat_message);
		tagLayout = (LinearLayout) findViewById(R.id.ll_wrc_tag);

		messageInput.setOnClickListener(this); // 输入文字
		findViewById(R.id.iv_wrc_input_face).setOnClickListener(this); // 表情按钮

		facePanel = (View) findViewById(R.id.rel_wrc_facechoose);

		// 初始化语音或文字
		inputChangeButton = (ImageView) findViewById(R.id.iv_wrc_input_change); // 语音转换按钮
		inputChangeButton.setClickable(true);
		inputChangeButton.setOnClickListener(this);
		recordButton = (Button) findViewById(R.id.ib_wrc_recoder);
		sendButton = (ImageView) findViewById(R.id.iv_wrc_input_send);

		// 设置输入模式
		if (inputMode == INPUT_MODE_WORD)
		{
			inputChangeButton.setImageResource(R.drawable.wrc_chat_recoder_btn);
			recordButton.setVisibility(View.GONE);
			sendButton.setVisibility(View.VISIBLE);
			messageInput.setVisibility(View.VISIBLE);
		} else
		{
			inputChangeButton.setImageResource(R.drawable.wrc_chat_input_btn);
			recordButton.setVisibility(View.VISIBLE);
			sendButton.setVisibility(View.GONE);
			messageInput.setVisibility(View.GONE);
		}

		// 滑动的View list
		pageViews = new ArrayList();

		View nullView = new View(context);
		nullView.setBackgroundColor(0x00000000);

		pageViews.add(nullView);

		emojiAdapters = new ArrayList();

		for (int i = 0; i < emojiGroups.size(); i++)
		{
			GridView view = new GridView(context);
			EmojiAdapter adapter = new EmojiAdapter(context, (List) emojiGroups.get(i));
			view.setAdapter(adapter);
			emojiAdapters.add(adapter);

			view.setOnItemClickListener(this); // 选择监听
			view.setNumColumns(11); // 每行显示的图片个数
			view.setBackgroundColor(0x00000000); // transparent
			view.setHorizontalSpacing(1);
			view.setVerticalSpacing(1);
			view.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
			view.setCacheColorHint(0);
			view.setPadding(3, 0, 3, 0);
			view.setSelector(new ColorDrawable(0x00000000)); // transparent
			view.setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
			view.setGravity(Gravity.CENTER);

			pageViews.add(view);
		}

		View nullView1 = new View(context);
		nullView1.setBackgroundColor(0x00000000);
		pageViews.add(nullView1);

		initPointViews();
		facePager.setAdapter(new FacePagerAdapter(pageViews));
		facePager.setCurrentItem(1);
		currentPageIndex = 0;

		facePager.setOnPageChangeListener(new EmojiPageChangeListener(this));
	}

	/** 表情选择监听 */
	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id)
	{
		EmojiAdapter currentAdapter = (EmojiAdapter) emojiAdapters.get(currentPageIndex);
		EmojiItem item = (EmojiItem) currentAdapter.getItem(position);

		// 删除键的作用
		if (item.resId == R.drawable.face_del_icon)
		{
			// The bracket test compares everything from one character before the caret to the end,
			// so it matches only when the caret is at the end of the text and the text ends with
			// ']'. For example, "hi[smile]" with the caret at 9 deletes from index 2 to 9, leaving
			// "hi". Otherwise one character before the caret is removed, and a caret at 0 removes
			// nothing.
			int selection = messageInput.getSelectionStart();
			String text = messageInput.getText().toString();
			if (selection > 0)
			{
				String text2 = text.substring(selection - 1);

				if ("]".equals(text2) && text.lastIndexOf("[") >= 0)
				{
					int start = text.lastIndexOf("[");
					int end = selection;
					messageInput.getText().delete(start, end);
					return;
				}
				messageInput.getText().delete(selection - 1, selection);
			}
		}
		// Also reached after a single-character delete. Any item with a non-empty name is reported
		// to the listener and appended at the end of the text, not at the caret.
		if (!TextUtils.isEmpty(item.name))
		{
			if (corpusListener != null)
			{
				corpusListener.onCorpusSelected(item);
			}

			messageInput.append(item.name);
		}
	}

	/** 设置选择监听 */
	public void setOnCorpusSelectedListener(CorpusSelectListener listener)
	{
		corpusListener = listener;
	}
}
