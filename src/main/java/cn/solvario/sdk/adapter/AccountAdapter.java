package cn.solvario.sdk.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.solvario.sdk.model.Session2;
import cn.solvario.sdk.util.BitmapLoader;
import cn.solvario.sdk.util.DensityUtil;

import java.util.List;

/**
 * Rows of saved accounts: the name, and a delete mark that sends message 10000 with the account
 * to the handler.
 */
public class AccountAdapter extends BaseAdapter {

	final Handler handler;
	final List accounts;
	private final Context context;

	public AccountAdapter(Context context, Handler handler, List accounts) {
		this.context = context;
		this.handler = handler;
		this.accounts = accounts;
	}

	public int getCount() {
		return accounts == null ? 0 : accounts.size();
	}

	public Object getItem(int position) {
		return accounts.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		LinearLayout row = new LinearLayout(context);
		row.setOrientation(LinearLayout.HORIZONTAL);
		row.setGravity(Gravity.CENTER_VERTICAL);
		int pad = DensityUtil.dip2px(context, 8);
		row.setPadding(pad, pad, pad, pad);
		TextView name = new TextView(context);
		name.setTextColor(Color.BLACK);
		name.setText(((Session2) accounts.get(position)).userName);
		row.addView(name, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
		ImageView delete = new ImageView(context);
		delete.setImageDrawable(BitmapLoader.loadDrawable(context, "solvario_res/login_delete.png"));
		delete.setOnClickListener(new ItemClickListener(this, position));
		row.addView(delete);
		return row;
	}
}
