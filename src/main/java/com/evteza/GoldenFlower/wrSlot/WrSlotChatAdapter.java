/*
 * Binds a list of chat messages to chat rows. Each row is inflated from one of two layouts chosen
 * by the message side, reused through a tagged WrSlotChatViewHolder, and filled with emoji text, a
 * colour taken from the amount and a head image. Head images load lazily during binding, and
 * tapping a row closes the dialog's emoji panel.
 */
package com.evteza.GoldenFlower.wrSlot;

import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.kldyj.dz.R;

import java.util.List;

public final class WrSlotChatAdapter extends BaseAdapter
        implements View.OnClickListener {
    private WrSlotActivity activity;
    /**
     * Raw list of WrSlotChatMessage held by reference, not copied, so items its owner adds appear
     * after notifyDataSetChanged.
     */
    private List messages;

    public WrSlotChatAdapter(WrSlotActivity a, List v) {
        activity = a;
        messages = v;
    }

    @Override
    public final int getCount() {
        return messages.size();
    }

    @Override
    public final Object getItem(int i) {
        return messages.get(i);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewgroup) {
        WrSlotChatMessage chatMessage = (WrSlotChatMessage) messages.get(i);
        WrSlotChatViewHolder chatViewHolder;
        // A recycled row is reused only when its holder type matches the message side; a row built
        // for side 0 is inflated again from the other layout for a side-1 message.
        if (view == null || (chatViewHolder = (WrSlotChatViewHolder) view.getTag()).type != chatMessage
                .getSide()) {
            chatViewHolder = new WrSlotChatViewHolder();
            if (chatMessage.getSide() == 0) {
                chatViewHolder.type = 0;
                view = LayoutInflater.from(activity).inflate(
                        R.layout.wrc_chat_item_from, null);
            } else {
                chatViewHolder.type = 1;
                view = LayoutInflater.from(activity).inflate(
                        R.layout.wrc_chat_item_to, null);
            }
            chatViewHolder.head = (ImageView) view
                    .findViewById(R.id.iv_wrc_chat_head);
            chatViewHolder.content = (TextView) view
                    .findViewById(R.id.tv_wrc_chat_content);
            view.setTag(chatViewHolder);
        }

        // Head images are fetched only off a fast network, never while recording, and only until
        // one loads; setImage(null) leaves isImageLoaded false, so a failed load is retried on the
        // next bind.
        if (!activity.isFastNetwork() ) {
            if(activity.getSeatDialog().isRecording() || chatMessage.isImageLoaded())
                ;
            else
                chatMessage.setImage(activity.getTableManager().getRoom().loadHeadBitmap(chatMessage.getUserId()));
        }

        EmojiManager emojiManager = EmojiManager.getInstance();
        WrSlotActivity wrSlotActivity = activity;
        String chateStr = chatMessage.getText();
        SpannableString spannableString = emojiManager
                .buildSpannable(chateStr);

        chatViewHolder.content.setText(spannableString);
        // The amount is added to full alpha as an RGB value, e.g. amount 0x00FF00 gives opaque
        // green and 0 gives opaque black.
        chatViewHolder.content.setTextColor(0xff000000
                + chatMessage.getAmount());
        chatViewHolder.head.setImageBitmap(chatMessage
                .getDisplayImage());
        view.setClickable(true);
        view.setOnClickListener(this);
        return view;
    }

    @Override
    public final void onClick(View view) {
        activity.getSeatDialog().hideEmojiPanel();
    }
}
