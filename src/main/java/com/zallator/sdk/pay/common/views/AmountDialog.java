/*
 * Shows the amounts as a grid in a title-less dialog with a transparent window, and records which
 * one the user taps. The click listener writes the index here, dismisses the dialog and copies the
 * chosen amount into the anchor view.
 */
package com.zallator.sdk.pay.common.views;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.GridView;

import com.zallator.sdk.utils.ResUtil;

import java.util.List;

public class AmountDialog extends Dialog {
	Context context;
	public AmountDialog(Context context) {
		super(context);
		this.context = context;
	}
	
	int selectedIndex;
	
	public int getSelectedIndex(){
		return selectedIndex;
	}

	public AmountDialog(Context context, List amounts,View anchor) {
		super(context);
		this.context = context;
		// Window features must be requested before setContentView, or Android throws.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setBackgroundDrawable(new ColorDrawable(0));
		this.setContentView(ResUtil.getLayoutId(context,"zallator_pay_amount_dialog"));
		this.setCanceledOnTouchOutside(true);
		GridView gridView =
				(GridView)findViewById(ResUtil.getId(context, "zallator_pay_amount_select"));
		int size = amounts.size();
		
		// One row holds up to three columns: 2 amounts give 2 columns, and 5 give 3 columns over 2
		// rows.
		if(size<3)
			gridView.setNumColumns(size);
		else
			gridView.setNumColumns(3);
		AmountAdapter adapter = new AmountAdapter(this,amounts);
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(new AmountItemClickListener(this, anchor));
	}
	
	
	

}
