/*
 * Backs the amount grid in AmountDialog. Each list entry becomes an AmountCell labelled with the
 * amount plus a currency suffix, and a recycled cell is reused.
 */
package com.zallator.sdk.pay.common.views;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

class AmountAdapter extends BaseAdapter {
	final AmountDialog dialog;

	public AmountAdapter(AmountDialog amountDialog, List amounts) {
		super();
		dialog = amountDialog;
		this.amounts = amounts;
	}

	private List amounts;

	@Override
	public int getCount() {
		return amounts.size();
	}

	@Override
	public Object getItem(int position) {
		return amounts.get(position);
	}

	@Override
	public long getItemId(int id) {
		return id;
	}

	@Override
	public View getView(int pos, View cell, ViewGroup parent) {
		AmountCell amountCell = (AmountCell) cell;
		if (amountCell == null) {
			amountCell = new AmountCell(this,dialog.context);
		}
		// Entries must be Strings or this cast throws ClassCastException. getItem still returns
		// the bare entry without the suffix.
		amountCell.label.setText((String) amounts.get(pos) + "元");
		return amountCell;
	}

}
