/*
 * List adapter for the exchange dialog's dropdown. Each row shows its entry's "name" value, and
 * the row's text and icon get click listeners bound to that row's position. Rows are inflated once
 * and then reused through a holder kept in the view's tag.
 */
package com.evteza.GoldenFlower.lobby;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.kldyj.dz.R;

import java.util.HashMap;
import java.util.List;

final class DropdownAdapter extends SimpleAdapter
{

	public DropdownAdapter(ExchangeDialog exchangeDialog, Context context, List list, String[] as, int[] ai)
	{
		super(context, list, R.layout.dropdown_item, as, ai);
		owner = exchangeDialog;
		// Kept so that getCount and getView read the same list that was handed to SimpleAdapter.
		list2 = list;
	}

	@Override
	public final int getCount()
	{
		return list2.size();
	}

	@Override
	public final Object getItem(int i)
	{
		// Returns the row index instead of the row's map, so callers get the position back.
		return Integer.valueOf(i);
	}

	@Override
	public final long getItemId(int i)
	{
		return (long)i;
	}

	@Override
	public final View getView(final int position, View view, ViewGroup viewgroup)
	{
		View view1;
		final DialogItemHolder holder;
		// A new view stores its holder in the tag, and a recycled view reads it back, so
		// findViewById runs only when a row is inflated.
		if(view == null)
		{
			holder = new DialogItemHolder(owner);
			view1 = LayoutInflater.from(owner.context).inflate(R.layout.dropdown_item, null);
			holder.icon = (ImageView)view1.findViewById(R.id.iv_pull_delete);
			holder.label = (TextView)view1.findViewById(R.id.tv_pull_text);
			view1.setTag(holder);
		} else
		{
			holder = (DialogItemHolder)view.getTag();
			view1 = view;
		}
		holder.label.setText(((HashMap)list2.get(position)).get("name").toString());
		// Both listeners are replaced on every bind because a recycled row may now stand for a
		// different position.
		holder.label.setOnClickListener(new TypeSelectListener(this, position));
		holder.icon.setOnClickListener(new DropDownItemListener(this, position));
		return view1;
	}

	private List list2;
	final ExchangeDialog owner;
	
}
