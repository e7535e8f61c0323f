/*
 * Feeds an array of ChannelMessage entries into a list or grid. Each row is a ChannelItemView that
 * shows an icon picked by the entry's paymentId and the entry's paymentName. Rows are recycled
 * through convertView, and the icon drawable is loaded again from the PayChannelView's
 * hostActivity every time a row is bound.
 */
package cn.solvario.ui;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import cn.solvario.sdk.CmgeAppService;
import cn.solvario.sdk.model.ChannelMessage;
import cn.solvario.sdk.util.BitmapLoader;

class ChannelAdapter extends BaseAdapter
{

	/**
	 * Owning view; its hostActivity is the context for new rows and for loading icon drawables.
	 */
	final PayChannelView dialog;
	/**
	 * Entries in display order. This must be non-null, because getCount reads its length directly.
	 */
	private ChannelMessage[] channels;

	public ChannelAdapter(PayChannelView dialog, ChannelMessage[] channels) {
		this.dialog = dialog;
		this.channels = channels;
	}

	@Override
	public int getCount() {
		return channels.length;
	}

	@Override
	public Object getItem(int position) {
		return channels[position];
	}

	@Override
	public long getItemId(int position) {
		// Ids are plain positions, so the entry at position 2 has id 2.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled view is assumed to be a ChannelItemView. A new row is built only when none is
		// offered.
		ChannelItemView item = (ChannelItemView) convertView;
		if (item == null) {
			item = new ChannelItemView(dialog, dialog.hostActivity);
		}
		// Fixed paymentId values pick an icon asset, and the chain stops at the first match. An id
		// that matches no branch sets no icon, so a recycled row keeps the background it already
		// had.
		if (channels[position].paymentId == 3) { 
			Drawable icon = BitmapLoader.loadDrawable(dialog.hostActivity, "solvario_res/yidong.png");
			item.icon.setBackgroundDrawable(icon);
			
		} else if (channels[position].paymentId ==6) {
			Drawable icon = BitmapLoader.loadDrawable(dialog.hostActivity, "solvario_res/liangtong.png");
			item.icon.setBackgroundDrawable(icon);
		} else if (channels[position].paymentId ==12) {
			Drawable icon = BitmapLoader.loadDrawable(dialog.hostActivity, "solvario_res/dianxin.png");
			item.icon.setBackgroundDrawable(icon);
		}else if (channels[position].paymentId ==13) {
			Drawable icon = BitmapLoader.loadDrawable(dialog.hostActivity, "solvario_res/zhifubao.png");
			item.icon.setBackgroundDrawable(icon);
		}else if (channels[position].paymentId ==14) {
			Drawable icon = BitmapLoader.loadDrawable(dialog.hostActivity, "solvario_res/caifutong.png");
			item.icon.setBackgroundDrawable(icon);
		}else if (channels[position].paymentId ==15) {
			Drawable icon = BitmapLoader.loadDrawable(dialog.hostActivity, "solvario_res/yinlian.png");
			item.icon.setBackgroundDrawable(icon);
		}else if (channels[position].paymentId ==17) {
			Drawable icon = BitmapLoader.loadDrawable(dialog.hostActivity, "solvario_res/huafei.png");
			item.icon.setBackgroundDrawable(icon);
		}else if (channels[position].paymentId ==20) {
			Drawable icon = BitmapLoader.loadDrawable(dialog.hostActivity, "solvario_res/kuai.png");
			item.icon.setBackgroundDrawable(icon);
		}else if (channels[position].paymentId ==32) {
			Drawable icon = BitmapLoader.loadDrawable(dialog.hostActivity, "solvario_res/huafei.png");
			item.icon.setBackgroundDrawable(icon);
		}else if(channels[position].paymentId ==21){
			Drawable icon = BitmapLoader.loadDrawable(dialog.hostActivity, "solvario_res/kuai.png");
			item.icon.setBackgroundDrawable(icon);
		} else if(channels[position].paymentId == CmgeAppService.retryCount &&  CmgeAppService.retryCount != 0){
			Drawable icon = BitmapLoader.loadDrawable(dialog.hostActivity, "solvario_res/huafei.png");
			item.icon.setBackgroundDrawable(icon);
		}else if(channels[position].paymentId ==22){
			Drawable icon = BitmapLoader.loadDrawable(dialog.hostActivity, "solvario_res/weixin.png");

			item.icon.setBackgroundDrawable(icon);
		}
		
		// The label is set on every bind, so a recycled row always shows its own entry's name.
		item.label.setText(channels[position].paymentName);
		return item;
	}
}
