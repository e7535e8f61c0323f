/*
 * Supplies chat rows to a list view from a raw list of ChatMessage2 items, and picks an incoming
 * or outgoing bubble layout from each message's id. getView inflates or reuses a row, then fills
 * in its icon, time and text. A message that contains the voice marker becomes a tappable voice
 * icon, and its text view's tag holds the part of the text after the last colon. The adapter is
 * its own click listener: a tap on tagged content text goes to ChattingActivity.togglePlayback,
 * and every tap hides the face panel through the same ChattingActivity instance.
 */
package com.evteza.GoldenFlower.lobby;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.kldyj.dz.R;

import java.text.SimpleDateFormat;
import java.util.List;

public final class ChatMessageAdapter2 extends BaseAdapter implements View.OnClickListener {

    private Context context;
    /**
     * Formats times as month-day and 24-hour clock, for example 03-07 14:05.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm");
    private List messages;

    public ChatMessageAdapter2(Context context, List messages) {
        this.context = context;
        this.messages = messages;
    }

    public final int getCount() {
        return this.messages.size();
    }

    public final Object getItem(int i) {
        return this.messages.get(i);
    }

    public final long getItemId(int i) {
        return (long) i;
    }

    public final View getView(int i, View view, ViewGroup viewGroup) {
        ChatMessage2 message = (ChatMessage2) this.messages.get(i);
        ActivityItemHolder holder;
        View view2;
        // A recycled row is reused only when its holder's stored layout kind equals the message
        // id. Otherwise a new row is inflated: id 0 gets the "from" layout and kind 0, and any
        // other id gets the "to" layout and kind 1.
        if (view == null || ((ActivityItemHolder) view.getTag()).position != message.getId()) {
            ActivityItemHolder holder2 = new ActivityItemHolder();
            if (message.getId() == 0) {
                holder2.position = 0;
                view2 = LayoutInflater.from(this.context).inflate(R.layout.chat_pop_from, null);
            } else {
                holder2.position = 1;
                view2 = LayoutInflater.from(this.context).inflate(R.layout.chat_pop_to, null);
            }
            holder2.iconView = (ImageView) view2.findViewById(R.id.iv_chatting_icon);
            holder2.titleView = (TextView) view2.findViewById(R.id.tv_chatting_content);
            holder2.subtitleView = (TextView) view2.findViewById(R.id.iv_chatting_time);
            view2.setTag(holder2);
            holder = holder2;
        } else {
            holder = (ActivityItemHolder) view.getTag();
            view2 = view;
        }
        if (message.getText().indexOf("[收到一条录音，请下载最新版本支持该功能。]") >= 0) {
            String text = message.getText();
            // Keeps the text after the last colon as the playback key, so "a:b:c" gives "c". With
            // no colon, lastIndexOf returns -1 and the whole text is kept.
            text = text.substring(text.lastIndexOf(":") + 1, text.length());
            // Kind 0 rows get the left icon and all others the right one. ImageSpan sizes itself
            // from the drawable's bounds, so the bounds are set to the intrinsic size first.
            Drawable d = context.getResources().getDrawable(holder.position == 0 ? R.drawable.chat_voice_icon_left : R.drawable.chat_voice_icon_right);
            d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            SpannableString spannableString = new SpannableString(new StringBuilder().append("点击播放语音").append("[语音]").toString());
            // The span covers the four characters after the prompt, which are exactly "[语音]", so
            // the icon is drawn in place of that label. Alignment 1 is baseline, and flag 17 is
            // inclusive-exclusive.
            spannableString.setSpan(new ImageSpan(d, 1), "点击播放语音".length(), "点击播放语音".length() + 4, 17);
            holder.titleView.setText(spannableString);
            holder.titleView.setClickable(true);
            holder.titleView.setOnClickListener(this);
            // The key rides on the text view's tag and is read back in onClick.
            holder.titleView.setTag(text);
        } else {
            EmojiManager emojiManager = EmojiManager.getInstance();
            holder.titleView.setText(emojiManager.expressionToSpannable(message.getText()));
        }
        holder.subtitleView.setText(this.dateFormat.format(message.getTime()));
        holder.iconView.setImageBitmap(message.getImage());
        view2.setClickable(true);
        view2.setOnClickListener(this);
        return view2;
    }

    public final void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_chatting_content:
                // Only voice rows set a String tag here. An empty or missing tag skips playback.
                String tagStr = (String) view.getTag();
                if (tagStr != null && tagStr.length() > 0) {
                    ChattingActivity.getInstance().togglePlayback(tagStr);
                    break;
                }
        }
        // The break above only leaves the switch, so the face panel is hidden after every click,
        // voice or not.
        ChattingActivity.getInstance().hideFacePanel();
    }
}
