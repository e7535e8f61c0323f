/*
 * Builds a customer-service chat screen entirely in code. It has a header with back and horn
 * icons, a welcome notice, a message ListView fed by a ChatAdapter over the caller's list, and a
 * bottom bar with voice, help, text input and send controls. Sibling placement relies on numeric
 * ids: the top column (id 1), noticeLayout (id 5) below it, tipLayout (id 2) at the bottom, and
 * the list container between them. Clickable controls route to this view's onClick, which forwards
 * them to the listener from setChatClickListener, so callers tell controls apart by view id.
 */
package cn.solvario.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.InputFilter;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.solvario.sdk.adapter.ChatAdapter;
import cn.solvario.sdk.util.BitmapLoader;
import cn.solvario.sdk.util.DensityUtil;
import cn.solvario.sdk.util.SolvaRioSdkUtils;
import cn.solvario.sdk.util.Logger;

import java.util.ArrayList;
import java.util.List;


public class ChattingView extends RelativeLayout implements View.OnClickListener{

	public ListView listView;
	public LinearLayout noticeLayout;
	private Context context;
	/**
	 * Overwritten by the constructor argument before initAdapter runs, so the adapter wraps the
	 * caller's list, not this empty one.
	 */
	public List items = new ArrayList();
	public TextView welcomeBanner;
	
	public ImageView hornIcon;
	public TextView tipText;
	
	public TextView welcomeText;
	public EditText inputEdit;
	public ChatAdapter adapter;
	public LinearLayout bottomLayout;
	public LinearLayout tipLayout;
	public TextView borderView;
	
    private OnClickListener clickListener;
	
	public ChattingView(Context context,List items) {
		super(context);
		this.context = context;
		this.items= items;
		this.setBackgroundColor(0xffefefef);
		// initAdapter must run first, because initViews hands adapter to the ListView.
		initAdapter();
		initViews();
	}
	
	private void initAdapter(){
		adapter = new ChatAdapter(context, items);
	}
	
	
	private void initViews(){
		
		LinearLayout layout = new LinearLayout(context);
		// noticeLayout's BELOW rule targets id 1, so the notice sits under this whole header
		// column.
		layout.setId(1);
		layout.setOrientation(LinearLayout.VERTICAL);
		
		LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		addView(layout, params);
				
		
		{
			RelativeLayout header = new RelativeLayout(context);
			header.setId(1);
			header.setBackgroundColor(0xfffcfcfc);
			header.setPadding(0, DensityUtil.dpToPx(context, 10), 0, DensityUtil.dpToPx(context, 10));
			layout.addView(header, params);
		
			{
				LinearLayout centerLayout = new LinearLayout(context);
				centerLayout.setGravity(Gravity.CENTER);
				centerLayout.setPadding(0, DensityUtil.dpToPx(context, 5), 0, DensityUtil.dpToPx(context, 5));
					
					LinearLayout hContentLayout = new LinearLayout(context);
					hContentLayout.setGravity(Gravity.CENTER);
					ImageView title = new ImageView(context);
					title.setBackgroundDrawable(BitmapLoader.loadDrawable(context, "solvario_res/cmge_logo.png"));
					hContentLayout.addView(title, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
					centerLayout.addView(hContentLayout);
				params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				params.addRule(RelativeLayout.CENTER_IN_PARENT);
				// Centred in the header, the logo is lifted by this 20dp bottom margin above the
				// exact middle.
				params.bottomMargin = DensityUtil.dpToPx(context, 20);
				header.addView(centerLayout, params);
			}
				
			{
					ImageView btn = new ImageView(context);
					// Back button; createImageStateDrawable receives two image names for its
					// states, and id 15 identifies it in forwarded clicks.
					btn.setImageDrawable(SolvaRioSdkUtils.createImageStateDrawable(context, "fanhui2_03.png", "fanhui_03.png"));
					btn.setId(15);
					btn.setOnClickListener(this);
				params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				params.addRule(RelativeLayout.CENTER_VERTICAL);
				params.leftMargin = DensityUtil.dpToPx(context, 15);
				header.addView(btn, params);
			}
			
			{
				hornIcon = new ImageView(context);
				hornIcon.setImageDrawable(BitmapLoader.loadDrawable(context, "solvario_res/horn.png"));
				// Id 17 lets the forwarded click be recognised as the horn icon.
				hornIcon.setId(17);
			
				hornIcon.setOnClickListener(this);
				params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
				params.addRule(RelativeLayout.CENTER_VERTICAL);
				params.rightMargin = DensityUtil.dpToPx(context, 15);
				header.addView(hornIcon, params);
				
			}
			
			{
				ImageView line = new ImageView(context);
				line.setBackgroundDrawable(BitmapLoader.loadDrawable(context, "solvario_res/titleline.9.png"));
				layout.addView(line, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
			}
			
		}
		
		
		{
			tipLayout = new LinearLayout(context);
			tipLayout.setOrientation(LinearLayout.VERTICAL);
			tipLayout.setId(2);
			tipLayout.setGravity(Gravity.CENTER);
			params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			// Pinned to the bottom; the list container's ABOVE 2 rule ends the list where this
			// column starts, so messages never slide under the input bar.
			params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			addView(tipLayout, params);
			
			
			{
				LinearLayout bottom = new LinearLayout(context);
				bottom.setBackgroundDrawable(BitmapLoader.loadNinePatch(context, "button_bg4.9.png"));
				bottom.setGravity(Gravity.CENTER);
				// The bar has a fixed 50dp height, and the centred 35dp controls inside leave
				// 7.5dp above and below.
				tipLayout.addView(bottom, LayoutParams.MATCH_PARENT, DensityUtil.dpToPx(context, 50));
				
				LinearLayout.LayoutParams tmp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				tmp.leftMargin = DensityUtil.dpToPx(context, 5);
				tmp.rightMargin = DensityUtil.dpToPx(context, 5);
				
					ImageView voiceBtn = new ImageView(context);
					voiceBtn.setId(32);
					// Hidden and taking no space until a caller makes it visible; id 32 identifies
					// it in forwarded clicks.
					voiceBtn.setVisibility(View.GONE);
					voiceBtn.setOnClickListener(this);
					voiceBtn.setBackgroundDrawable(SolvaRioSdkUtils.createImageStateDrawable(context, "voice_hover.png", "voice.png"));
					bottom.addView(voiceBtn, tmp);
					
					
					ImageView helpBtn = new ImageView(context);
					helpBtn.setId(33);
					helpBtn.setOnClickListener(this);
					helpBtn.setBackgroundDrawable(SolvaRioSdkUtils.createImageStateDrawable(context, "help_hover.png", "help.png"));
					helpBtn.setFocusable(true);
					helpBtn.setFocusableInTouchMode(true);
					
					// Fixed 35dp square, the same height as the text input beside it, with id 33
					// for forwarded clicks.
					LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(DensityUtil.dpToPx(context, 35), DensityUtil.dpToPx(context, 35));
					lp.rightMargin = DensityUtil.dpToPx(context, 5);
					lp.leftMargin = DensityUtil.dpToPx(context, 5);
					bottom.addView(helpBtn, lp);
					
				inputEdit = new EditText(context);
				LinearLayout.LayoutParams tmp2 = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, DensityUtil.dpToPx(context, 35));
				// Weight 1 gives the input all width left after the buttons and margins take
				// theirs.
				tmp2.weight = 1.0f;
				tmp2.rightMargin = DensityUtil.dpToPx(context, 5);
				inputEdit.setGravity(Gravity.CENTER_VERTICAL);
				// LengthFilter caps the input at 120 characters; longer typed or pasted text is
				// cut at that length.
				inputEdit.setFilters(new InputFilter[] { new InputFilter.LengthFilter(120) });
				inputEdit.setBackgroundDrawable(BitmapLoader.loadNinePatch(context, "sms_embeded_text_editor_bg.9.png"));
				inputEdit.setFilters(new InputFilter[] { new InputFilter.LengthFilter(120) });
				bottom.addView(inputEdit, tmp2);
					
					
				Button sendBtn = new Button(context);
				
				
				LinearLayout.LayoutParams tmp3 = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				tmp3.rightMargin = DensityUtil.dpToPx(context, 5);
				sendBtn.setBackgroundDrawable(SolvaRioSdkUtils.createCornerStateDrawable(context, 0xff39d002, 0xff41ab33));
				sendBtn.setText("发送");
				sendBtn.setPadding(DensityUtil.dpToPx(context, 15), DensityUtil.dpToPx(context, 5), DensityUtil.dpToPx(context, 15), DensityUtil.dpToPx(context, 5));
				sendBtn.setGravity(Gravity.CENTER);
				sendBtn.setTextSize(16);
				sendBtn.setTextColor(Color.WHITE);
				// Id 31 marks the send control in forwarded clicks; this view never reads
				// inputEdit itself, so the listener has to.
				sendBtn.setId(31);
				sendBtn.setOnClickListener(this);
				
				bottom.addView(sendBtn, tmp3);
			}
			
			
			{
				bottomLayout = new LinearLayout(context);
				bottomLayout.setGravity(Gravity.CENTER);
				// Starts INVISIBLE; once a caller shows it, the translucent black strip backs
				// tipText on top of the message list.
				bottomLayout.setVisibility(View.INVISIBLE);
				bottomLayout.setBackgroundColor(0x8a000000);
				
					tipText = new TextView(context);
					tipText.setText("提示");
					tipText.setGravity(Gravity.CENTER);
					tipText.setTextSize(14);
					bottomLayout.addView(tipText, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			}
			
		}
		
		
			{
				welcomeBanner = new TextView(context);
				welcomeBanner = new TextView(context);
				welcomeBanner.setPadding(DensityUtil.dpToPx(context, 5), DensityUtil.dpToPx(context, 5), DensityUtil.dpToPx(context, 5), DensityUtil.dpToPx(context, 5));
				welcomeBanner.setTextSize(16);
				welcomeBanner.setTextColor(Color.WHITE);
				// Starts hidden; because it is added to tipLayout after the input bar, it appears
				// beneath that bar when shown.
				welcomeBanner.setVisibility(View.GONE);
				welcomeBanner.setBackgroundColor(0xdd000000);
				welcomeBanner.setText("  欢迎使用在线客服系统，您可以通过本系统提交任何与游戏相关的问题与建议，我们的客服mm将在第一时间给您满意的答复。感谢您的关注与支持，祝您游戏愉快！");

				tipLayout.addView(welcomeBanner, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			}
			
			{
				noticeLayout = new LinearLayout(context);
				noticeLayout.setOrientation(LinearLayout.VERTICAL);
				noticeLayout.setId(5);
				params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
				// BELOW 1 resolves against the top column, a sibling in this RelativeLayout, so
				// the notice follows the header and its title line.
				params.addRule(RelativeLayout.BELOW, 1);
				addView(noticeLayout, params);
				
						
					welcomeText = new TextView(context);
					welcomeText.setTextSize(16);
					welcomeText.setTextColor(0xff525252);
					welcomeText.setText("  欢迎使用在线客服系统，您可以通过本系统提交任何与游戏相关的问题与建议，我们的客服mm将在第一时间给您满意的答复。感谢您的关注与支持，祝您游戏愉快！");
					welcomeText.setPadding(DensityUtil.dpToPx(context, 5), DensityUtil.dpToPx(context, 5), DensityUtil.dpToPx(context, 5), DensityUtil.dpToPx(context, 5));
					noticeLayout.addView(welcomeText);
					
					borderView = new TextView(context);	
					LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
					lp2.rightMargin = DensityUtil.dpToPx(context, 10);
					lp2.leftMargin = DensityUtil.dpToPx(context, 10);
					// A LINE-shaped GradientDrawable with a 1dp dashed stroke (5dp dashes, 2dp
					// gaps) draws a dotted separator under the welcome text, inset 10dp on both
					// sides.
					GradientDrawable bg1 = new GradientDrawable();
					bg1.setShape(GradientDrawable.LINE);
					bg1.setStroke(DensityUtil.dpToPx(context, 1), 0xff8aafd3, DensityUtil.dpToPx(context, 5), DensityUtil.dpToPx(context, 2));
					borderView.setBackgroundDrawable(bg1);
					noticeLayout.addView(borderView, lp2);
					
			}
			

		
		
		// The FrameLayout stacks bottomLayout over the list instead of beside it.
		FrameLayout listContainer = new FrameLayout(context);
		
		listView = new ListView(context);
		listView.setBackgroundDrawable(null);
		listView.setCacheColorHint(0);
		listView.setSelector(android.R.color.transparent);
		listView.setDivider(null);
		// ALWAYS_SCROLL makes the list scroll to the newest row whenever the adapter reports a
		// data change.
		listView.setTranscriptMode(ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
		listView.setId(4);
		
		// These params end up on listContainer: BELOW 5 and ABOVE 2 fit it between the notice and
		// the bottom column.
		params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.BELOW, 5);
		params.addRule(RelativeLayout.ABOVE, 2);
		listView.setAdapter(adapter);
		// Requests position items.size(), one past the last row (10 for ten messages), to open at
		// the end of the conversation.
		listView.setSelectionFromTop(items.size(), 0);
		listContainer.addView(listView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		
		
		// the tip overlay is stacked on top of the message list
		listContainer.addView(bottomLayout, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		addView(listContainer, params);
	}

	
	/**
	 * Only one listener is kept: a later call replaces the earlier one, and null leaves clicks
	 * only logged.
	 */
	public void setChatClickListener(OnClickListener listener){
		this.clickListener = listener;
	}
	
	
	@Override
	public void onClick(View v) {
		Logger.d("chattingOnlick" + v.getId());
		
		// With no listener set, a click is only logged with its view id.
		if(clickListener != null){
			clickListener.onClick(v);
		}
	
	}
	
}
