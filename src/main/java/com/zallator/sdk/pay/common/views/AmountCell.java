/*
 * Builds one grid cell in code: a centred LinearLayout with the amount-selection background and
 * one TextView, whose text AmountAdapter sets on each getView.
 */
package com.zallator.sdk.pay.common.views;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zallator.sdk.utils.ResUtil;

public class AmountCell extends LinearLayout {
	final AmountAdapter adapter;

	public AmountCell(AmountAdapter adapter,Context context) {
		super(context);
		this.adapter = adapter;
		this.setGravity(Gravity.CENTER);
		this.setBackgroundDrawable(context.getResources().getDrawable(ResUtil.getDrawableId(context,"zallator_pay_moneysel")));
		// The label fills the whole cell, so its centred single-line text sits in the middle of
		// the background.
		LayoutParams params = new LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.FILL_PARENT);
		 label = new TextView(context);
		 label.setGravity(Gravity.CENTER);
		 label.setTextSize(20);
		 label.setTextColor(0xFF4C4C4C);
		 label.setSingleLine();
		 this.addView(label,params);
	}
	TextView label;

}
