package com.evteza.GoldenFlower.lobby;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.kldyj.dz.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The chat screen's input bar (R.id.FaceRelativeLayout): the face button opens a paged emoji
 * picker above it, whose pages are EmojiManager's pages with a blank spare page at each end.
 */
public final class ChatFaceLayout extends RelativeLayout implements View.OnClickListener, AdapterView.OnItemClickListener {
	ArrayList pointViews;
	ViewPager viewPager;
	int pageIndex = 0;
	private ArrayList pageViews;
	private List emojiAdapters;
	private EditText messageInput;
	private LinearLayout tagLayout;
	private View facePanel;

	public ChatFaceLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** Hides the picker; returns whether it was showing. */
	public final boolean hideFaceView() {
		if (facePanel != null && facePanel.getVisibility() == View.VISIBLE) {
			facePanel.setVisibility(View.GONE);
			return true;
		}
		return false;
	}

	/** Marks the dot of the given page as the current one. */
	public final void draw_Point(int index) {
		for (int i = 1; i < pointViews.size(); i++) {
			((ImageView) pointViews.get(i)).setBackgroundResource(index == i ? R.drawable.lob_page_cancel : R.drawable.lob_page_slected);
		}
	}

	@Override
	public void onClick(View view) {
		if (view.getId() == R.id.iv_chat_face) {
			facePanel.setVisibility(facePanel.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
		} else {
			hideFaceView();
		}
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		Context context = getContext();
		messageInput = (EditText) findViewById(R.id.et_sendmessage);
		tagLayout = (LinearLayout) findViewById(R.id.ll_chat_tag);
		facePanel = findViewById(R.id.rel_chat_facechoose);
		viewPager = (ViewPager) findViewById(R.id.vp_chat_face);
		messageInput.setOnClickListener(this);
		findViewById(R.id.iv_chat_face).setOnClickListener(this);

		pageViews = new ArrayList();
		pageViews.add(new View(context));
		emojiAdapters = new ArrayList();
		List pages = EmojiManager.getInstance().pages;
		for (int i = 0; i < pages.size(); i++) {
			GridView grid = new GridView(context);
			EmojiAdapter adapter = new EmojiAdapter(context, (List) pages.get(i));
			grid.setAdapter(adapter);
			grid.setNumColumns(11);
			grid.setOnItemClickListener(this);
			emojiAdapters.add(adapter);
			pageViews.add(grid);
		}
		pageViews.add(new View(context));

		pointViews = new ArrayList();
		for (int i = 0; i < pageViews.size(); i++) {
			ImageView point = new ImageView(context);
			point.setBackgroundResource(i == 1 ? R.drawable.lob_page_cancel : R.drawable.lob_page_slected);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			params.leftMargin = 10;
			params.rightMargin = 10;
			params.width = 8;
			params.height = 8;
			tagLayout.addView(point, params);
			if (i == 0 || i == pageViews.size() - 1) {
				point.setVisibility(View.GONE);
			}
			pointViews.add(point);
		}
		viewPager.setAdapter(new FacePagerAdapter(pageViews));
		viewPager.setCurrentItem(1);
		viewPager.setOnPageChangeListener(new FacePageChangeListener(this));
	}

	/** A face appends its code to the input; the delete icon removes one face code or character. */
	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		EmojiItem item = (EmojiItem) ((EmojiAdapter) emojiAdapters.get(pageIndex)).getItem(position);
		if (item.resId == R.drawable.face_del_icon) {
			int selection = messageInput.getSelectionStart();
			String text = messageInput.getText().toString();
			if (selection > 0) {
				if ("]".equals(text.substring(selection - 1, selection)) && text.lastIndexOf("[", selection) >= 0) {
					messageInput.getText().delete(text.lastIndexOf("[", selection), selection);
				} else {
					messageInput.getText().delete(selection - 1, selection);
				}
			}
		} else if (!TextUtils.isEmpty(item.code)) {
			messageInput.append(EmojiManager.getInstance().expressionToSpannable(item.code));
		}
	}
}
