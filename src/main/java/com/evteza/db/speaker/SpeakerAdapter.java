/*
 * List adapter that draws SpeakerMessage entries, one speaker_item row each, from a list it holds
 * by reference. Changes its owner makes to that list, as HistoryLoadListener does, appear once the
 * list view redraws.
 */
package com.evteza.db.speaker;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.kldyj.dz.R;

import java.util.List;

/**
 * Adapter used by speaker list
 * 
 */
final public class SpeakerAdapter extends BaseAdapter {

	private Context context;
	/**
	 * Raw list of SpeakerMessage objects; getView casts each element.
	 */
	private List items;

	/**
	 * Constructor
	 */
	public SpeakerAdapter(Context aContext, List aList) {
		super();
		this.context = aContext; 
		this.items = aList;
	}

	/**
	 * Return the number of items in the list;
	 */
	@Override
	final public int getCount() {
		return (items.size());
	}

	/**
	 * Return one of the items in the list
	 */
	@Override
	final public Object getItem(int position) {
		return (items.get(position));
	}

	@Override
	final public long getItemId(int position) {
		// The position doubles as the id, so ids change whenever the list contents shift.
		return position;
	}

	@Override
	final public View getView(int position, View convertView, ViewGroup parent) {
		
		SpeakerMessage detail = (SpeakerMessage) (items.get(position));
		ItemViewHolder holder;
		// Inflates a row and caches its TextView in a holder only for new rows. Recycled rows get
		// the holder back from the tag.
		if (convertView ==null){
			holder = new ItemViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.speaker_item, null);
			holder.textView = (TextView) convertView.findViewById(R.id.text_speaker);
			convertView.setTag(holder);
		}else{
			holder = (ItemViewHolder) convertView.getTag();
		}
		
		// The colour is set on every bind because a recycled row keeps the previous message's
		// colour. Type 0 is drawn gold and all other types in a light tint.
		if (detail.type ==0 ){
			holder.textView.setTextColor(0xffffd700);
		}else{
			holder.textView.setTextColor(0xfff1e7ff);
		}
		holder.textView.setText(detail.content);

		return convertView;
	}

}
