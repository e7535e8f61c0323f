/*
 * Builds one chat row as a FrameLayout that stacks a left layout and a right layout; ChatAdapter
 * hides one of them for each item. Each side has a centered time line above an avatar and a
 * message bubble. The views are package-private fields, so ChatAdapter can copy them into a
 * MessageViewHolder. Each message text gets a long-press listener bound to this row, which opens
 * the adapter's shared copy dialog. All views use the adapter's context field, which ChatAdapter's
 * constructor sets before any row exists.
 */
package cn.solvario.sdk.adapter;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.solvario.sdk.util.BitmapLoader;
import cn.solvario.sdk.util.DensityUtil;

class MessageRowView extends FrameLayout {

	TextView leftMessageText;

	TextView leftTimeText;
	LinearLayout leftRoot;
	LinearLayout rightBubble;

	TextView rightMessageText;

	LinearLayout rightRoot;
	TextView leftNameText;
	/**
	 * Becomes the holder's leftBubble; ChatAdapter sets its bubble background.
	 */
	LinearLayout leftTextContainer;
	LinearLayout warningRow;

	TextView rightTimeText;
	TextView rightNameText;
	ImageView warningIcon;

	final ChatAdapter adapter;

	public MessageRowView(ChatAdapter adapter, Context context) {
		super(context);
		this.adapter = adapter;
		this.initViews();

	}

	/**
	 * Both halves are built before they are added, and neither is hidden here, so which one shows
	 * is left to the adapter.
	 */
	public void initViews() {

		buildLeftView();
		buildRightView();
		addView(leftRoot);
		addView(rightRoot);
		
	}

	public void buildLeftView() {

		leftRoot = new LinearLayout(adapter.context);
		leftRoot.setOrientation(LinearLayout.VERTICAL);

		LinearLayout middleRow = new LinearLayout(adapter.context);

		middleRow.setOrientation(LinearLayout.HORIZONTAL);
		middleRow.setGravity(Gravity.CENTER_HORIZONTAL);

		leftTimeText = new TextView(adapter.context);
		leftTimeText.setTextSize(12);
		leftTimeText.setTextColor(-8026747);
		middleRow.addView(leftTimeText, LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		leftRoot.addView(middleRow, LayoutParams.FILL_PARENT,
				LayoutParams.WRAP_CONTENT);

		LinearLayout bottomRow = new LinearLayout(adapter.context);
		bottomRow.setOrientation(LinearLayout.HORIZONTAL);
		LinearLayout personInfo = new LinearLayout(adapter.context);
		personInfo.setOrientation(LinearLayout.VERTICAL);

		personInfo.setGravity(Gravity.CENTER_HORIZONTAL);
		ImageView head = new ImageView(adapter.context);
		head.setPadding(DensityUtil.dpToPx(adapter.context, 2), 0, 0, 0);
		head.setImageDrawable(BitmapLoader.loadDrawable(adapter.context,
				"solvario_res/chater_header.png"));
		// The avatar gets a fixed 60 by 60 size, scaled through DensityUtil.dpToPx.
		personInfo.addView(head,
				DensityUtil.dpToPx(adapter.context, 60),
				DensityUtil.dpToPx(adapter.context, 60));

		leftNameText = new TextView(adapter.context);
		leftNameText.setTextSize(12);

		leftNameText.setPadding(DensityUtil.dpToPx(adapter.context, 10), 0,
				DensityUtil.dpToPx(adapter.context, 5),
				DensityUtil.dpToPx(adapter.context, 5));

		personInfo.addView(leftNameText, LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);

		bottomRow.addView(personInfo, LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		leftTextContainer = new LinearLayout(adapter.context);
		leftTextContainer.setOrientation(LinearLayout.VERTICAL);
		leftMessageText = new TextView(adapter.context);
		leftMessageText.setSingleLine(false);
		leftMessageText.setTextSize(16);
		leftMessageText.setPadding(DensityUtil.dpToPx(adapter.context, 10),
				DensityUtil.dpToPx(adapter.context, 8),
				DensityUtil.dpToPx(adapter.context, 5),
				DensityUtil.dpToPx(adapter.context, 10));
		leftTextContainer.addView(leftMessageText);
		// The listener keeps this row, so a copy reads whatever text the row shows when pressed,
		// even after the row is recycled.
		leftMessageText.setOnLongClickListener(new LeftLongClickListener(this));

		LayoutParams mes = new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		// The 75-unit right margin keeps the bubble from reaching the right edge.
		mes.setMargins(0, DensityUtil.dpToPx(adapter.context, 10),
				(int) (DensityUtil.dpToPx(adapter.context, 75)), 0);
		bottomRow.addView(leftTextContainer, mes);
		leftRoot.addView(bottomRow, LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);

	}

	public void buildRightView() {

		rightRoot = new LinearLayout(adapter.context);
		rightRoot.setOrientation(LinearLayout.VERTICAL);

		LinearLayout middleRow = new LinearLayout(adapter.context);
		middleRow.setOrientation(LinearLayout.HORIZONTAL);
		middleRow.setGravity(Gravity.CENTER_HORIZONTAL);

		rightTimeText = new TextView(adapter.context);
		rightTimeText.setTextSize(12);
		rightTimeText.setTextColor(-8026747);
		middleRow.addView(rightTimeText, LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		rightRoot.addView(middleRow, LayoutParams.FILL_PARENT,
				LayoutParams.WRAP_CONTENT);

		// A RelativeLayout lets the avatar anchor to the right edge while the bubble sits to its
		// left.
		RelativeLayout bottomRow = new RelativeLayout(adapter.context);
		LinearLayout personInfo = new LinearLayout(adapter.context);

		// Id 10 is the anchor for the LEFT_OF rule below; changing one without the other detaches
		// the bubble from the avatar.
		personInfo.setId(10);

		personInfo.setOrientation(LinearLayout.VERTICAL);

		personInfo.setPadding(0, 0, DensityUtil.dpToPx(adapter.context, 2), 0);

		ImageView head = new ImageView(adapter.context);
		head.setImageDrawable(BitmapLoader.loadDrawable(adapter.context,
				"solvario_res/phead.png"));

		int size = DensityUtil.dpToPx(adapter.context, 60);
		personInfo.addView(head, new LinearLayout.LayoutParams(size, size));

		RelativeLayout.LayoutParams personInfoLp = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		personInfoLp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		bottomRow.addView(personInfo, personInfoLp);

		rightBubble = new LinearLayout(adapter.context);
		rightBubble.setId(20);
		rightBubble.setOrientation(LinearLayout.VERTICAL);

		warningRow = new LinearLayout(adapter.context);
		warningRow.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
		warningRow.setOrientation(LinearLayout.HORIZONTAL);
		// The icon is added before the text in a horizontal row, so it sits left of the message;
		// ChatAdapter toggles its visibility by count.
		warningIcon = new ImageView(adapter.context);

		warningIcon.setBackgroundDrawable(BitmapLoader.loadDrawable(
				adapter.context, "solvario_res/warning.png"));
		LinearLayout.LayoutParams layout = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

		layout.leftMargin = DensityUtil.dpToPx(adapter.context, 10);
		warningRow.addView(warningIcon, layout);

		rightMessageText = new TextView(adapter.context);

		rightMessageText.setSingleLine(false);
		rightMessageText
				.setPadding(DensityUtil.dpToPx(adapter.context, 10), DensityUtil
						.dpToPx(adapter.context, 8), DensityUtil.dpToPx(
						adapter.context, 10), DensityUtil.dpToPx(
						adapter.context, 10));
		LinearLayout.LayoutParams bottomlays = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		bottomlays.gravity = Gravity.LEFT;
		rightMessageText.setTextSize(16);
		warningRow.addView(rightMessageText, bottomlays);

		rightBubble.addView(warningRow, bottomlays);
		RelativeLayout.LayoutParams mgs = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		mgs.addRule(RelativeLayout.LEFT_OF, 10);

		// The 75-unit left margin mirrors the left half's right margin and keeps the bubble off
		// the left edge.
		mgs.setMargins(
				DensityUtil.dpToPx(adapter.context, 75),
				DensityUtil.dpToPx(adapter.context, 10),0,0);
		

		bottomRow.addView(rightBubble, mgs);
		rightRoot.addView(bottomRow, LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);

		// As on the left half, the listener is bound to this row, so it copies this row's current
		// text.
		rightMessageText.setOnLongClickListener(new RightLongClickListener(
				this));
	}
}
