/*
 * Grid adapter that renders one page of EmojiItems, as built by EmojiManager.loadEmojis, reusing
 * recycled views through a view holder. getView tells three kinds of cells apart: the delete icon,
 * empty padding cells, and real emojis drawn from their preloaded bitmap.
 */
package com.evteza.GoldenFlower.lobby;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.kldyj.dz.R;

import java.util.List;

public final class EmojiAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private List items;
    /**
     * Captured once in the constructor, so items added to or removed from the list later are not
     * reflected in getCount.
     */
    private int count = 0;

    public EmojiAdapter(Context context, List data) {
        this.inflater = LayoutInflater.from(context);
        this.items = data;
        this.count = data.size();
    }

    @Override
    public final int getCount() {
        return this.count;
    }

    @Override
    public final Object getItem(int position) {
        return this.items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        EmojiItem item = (EmojiItem) this.items.get(position);
        EmojiViewHolder holder;
        // Inflates and tags a new cell only when no recycled view is offered; otherwise it reuses
        // the holder stored in the view's tag.
        if (convertView == null) {
            holder = new EmojiViewHolder(this);
            convertView = this.inflater.inflate(R.layout.emoji_item, null);
            holder.faceView = ((ImageView) convertView.findViewById(R.id.item_iv_face));

            convertView.setTag(holder);
        } else {
            holder = (EmojiViewHolder) convertView.getTag();
        }

        // Checked before the name test because the delete item has no name and would otherwise be
        // drawn as an empty cell.
        if (item.resId == R.drawable.face_del_icon) {
            convertView.setBackgroundDrawable(null);
            holder.faceView.setImageResource(item.resId);
        } else if (TextUtils.isEmpty(item.name)) {
            convertView.setBackgroundDrawable(null);
            holder.faceView.setImageDrawable(null);
        } else {
            holder.faceView.setTag(item);
            holder.faceView.setImageBitmap(item.bitmap);
        }

        return convertView;
    }
}
