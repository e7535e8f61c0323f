package com.fenberix.live.sdk.ui.view.face;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.fenberix.live.sdk.lib.Res$drawable;

import java.util.ArrayList;
import java.util.List;

/** The emoji panel: a grid of the SDK's faces (live_sdk_f_0..54) and a delete key. */
public class FaceRelativeLayout extends RelativeLayout {

	private FaceRelativeLayout$OnCorpusSelectedListener listener;
	private final List<ChatEmoji> emojis = new ArrayList<ChatEmoji>();

	public FaceRelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		for (int i = 0; i <= 54; i++) {
			try {
				emojis.add(new ChatEmoji(Res$drawable.class.getField("live_sdk_f_" + i).getInt(null), "/f" + i));
			} catch (Exception e) {
			}
		}
		GridView grid = new GridView(context);
		grid.setNumColumns(7);
		grid.setAdapter(new BaseAdapter() {
			public int getCount() {
				return emojis.size() + 1;
			}

			public Object getItem(int position) {
				return position < emojis.size() ? emojis.get(position) : null;
			}

			public long getItemId(int position) {
				return position;
			}

			public View getView(int position, View convertView, ViewGroup parent) {
				ImageView view = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(getContext());
				view.setImageResource(position < emojis.size() ? emojis.get(position).getId() : Res$drawable.live_sdk_face_del);
				return view;
			}
		});
		grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (listener == null) {
					return;
				}
				if (position < emojis.size()) {
					listener.onCorpusSelected(emojis.get(position));
				} else {
					listener.onCorpusDeleted();
				}
			}
		});
		addView(grid, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	}

	public void setOnCorpusSelectedListener(FaceRelativeLayout$OnCorpusSelectedListener listener) {
		this.listener = listener;
	}
}
