/*
 * List adapter for the validity options of a car gift. Each row shows the number of days and the
 * price, and a row is highlighted when its id matches the static
 * CarGiftSubitemMenuDialog.selectCarGiftInfo. Icons are decoded from files under
 * DemoConstants.car_path, and a missing icon is fetched by a FileDownloadThread, with at most
 * three downloads counted as running at once. onDownloadFinished runs on the download side, frees
 * a slot and, on success, sends a Handler message that refreshes the list. setSelectItem writes
 * the dialog's static selection; rows show it on their next getView.
 */
package com.fenberix.live.sdk.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenberix.live.sdk.gift.protocol.GiftInfo;
import com.fenberix.live.sdk.lib.Res;
import com.fenberix.live.sdk.ui.constants.DemoConstants;
import com.fenberix.live.sdk.ui.dialog.CarGiftSubitemMenuDialog;
import com.fenberix.live.sdk.ui.download.FileDownloadThread;
import com.fenberix.live.sdk.ui.listener.OnDownloadListener;
import com.fenberix.live.sdk.ui.utils.FileUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/*
 * 座驾礼物详情列表
 */
public class CarGiftInfoSubitemAdapter extends BaseAdapter implements OnDownloadListener {
	private final String TAG = "CarGiftInfoSubitemAdapter";
	private LayoutInflater myInflater = null;
	private List<GiftInfo> mList = new ArrayList<GiftInfo>();
	private Context mContext = null;

	public CarGiftInfoSubitemAdapter(Context context, List<GiftInfo> list) {
		this.mContext = context;
		myInflater = LayoutInflater.from(mContext);
		mList = list;
	}

	@Override
	public int getCount() {
		// A null list gives zero rows.
		return mList == null ? 0 : mList.size();
	}

	@Override
	public Object getItem(int position) {

		return mList != null && position < mList.size() ? mList.get(position) : null;
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final ViewHolder viewHolder;
		if (convertView == null) {
			convertView = myInflater.inflate(Res.layout.live_sdk_gift_list_sub_item, null);
			viewHolder = new ViewHolder();
			viewHolder.live_sdk_layout_gift_sub_item = (LinearLayout) convertView.findViewById(Res.id.live_sdk_layout_gift_sub_item);
			viewHolder.iv_gift_icon = (ImageView) convertView.findViewById(Res.id.live_sdk_iv_gift_icon);
			viewHolder.txt_gift_name = (TextView) convertView.findViewById(Res.id.live_sdk_txt_gift_name);
			viewHolder.txt_gift_price = (TextView) convertView.findViewById(Res.id.live_sdk_txt_gift_price);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// Rows are recycled, so old text, icon and highlight are cleared before binding.
		viewHolder.clear();
		final GiftInfo giftInfo = mList.get(position);
		viewHolder.txt_gift_name.setText(giftInfo.getValidTime() + "天");
		
		if ("1".equals(giftInfo.getCurrencyType())) {
			// For currency type "1" the price is stored in hundredths, so 1500 is shown as 15.0
			// followed by the currency name.
			viewHolder.txt_gift_price.setText(giftInfo.getPrice().intValue()/100.0 + giftInfo.getCurrencyName());
		} else {
			viewHolder.txt_gift_price.setText(giftInfo.getPrice() + giftInfo.getCurrencyName());
		}
		
		// A selection with a null id never matches any row.
		if (CarGiftSubitemMenuDialog.selectCarGiftInfo != null && CarGiftSubitemMenuDialog.selectCarGiftInfo.getId() != null && 
				CarGiftSubitemMenuDialog.selectCarGiftInfo.getId().equals(giftInfo.getId())) {
			viewHolder.live_sdk_layout_gift_sub_item.setSelected(true);
		} else {
			viewHolder.live_sdk_layout_gift_sub_item.setSelected(false);
		}
		
		// The cache file name is derived from the icon URL, so decoding and downloading use the
		// same path.
		String filePath = DemoConstants.car_path + File.separator + FileUtil.getNewFileNameByUrl(giftInfo.getIconUrl());
        Bitmap b = null;
		try {
			b = BitmapFactory.decodeFile(filePath);
		} catch (Exception e) {
		}
        
        // A download starts only when no bitmap decoded, the item's state is still 0, the URL is
        // non-empty and fewer than three downloads are running. Setting the state to 2 stops later
        // getView calls from starting it again; this adapter never sets it back.
        if (b == null && giftInfo.iconDownloadState == 0 && giftInfo.getIconUrl() != null && giftInfo.getIconUrl().length() > 0 && threadNum < 3) {
        	giftInfo.iconDownloadState = 2;
        	try {
        		threadNum ++ ;
        		Log.d(TAG, "开始下载礼物icon : " + giftInfo.getIconUrl());
				final FileDownloadThread downloadThread = new FileDownloadThread("", giftInfo.getIconUrl(), filePath, this, position);
				downloadThread.start();
			} catch (Exception e) {
				e.printStackTrace();
			}
        }

        // Without a bitmap, the icon stays empty from clear() until a refresh after the download.
        if (b != null) {
        	viewHolder.iv_gift_icon.setImageBitmap(b);
        }
        
		return convertView;
	}
	
	@Override
	public void onDownloadProgress(String strUrl, int progress, int fileLen, int extra) {

	}

	@Override
	public void onDownloadFinished(int taskId, String strUrl, String filePath, int extra) {
		// Each finished download frees a slot that a later getView can use.
		threadNum --;
		switch (taskId) {
		// taskId 1 means success. The refresh goes through mHandler because notifyDataSetChanged
		// must not be called from the download thread.
		case 1: // 下载成功
			Log.d(TAG, "礼物icon下载成功：" + filePath );
			mHandler.sendEmptyMessage(0);
			break;
		default:
			Log.d(TAG, "礼物icon下载失败：" + filePath );
			// On failure the partial file is removed so a later decode does not read it.
			FileUtil.deleteDownloadFile(filePath);
			break;
		}
	}
	
	/**
	 * The counter is shared by getView and the download callbacks.
	 */
	private int threadNum;

	/**
	 * The Handler is bound to the thread that builds the adapter, and any message it gets
	 * refreshes the list.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void dispatchMessage(Message msg) {
			CarGiftInfoSubitemAdapter.this.notifyDataSetChanged();
		}
	};
	
	public static class ViewHolder {

		public LinearLayout live_sdk_layout_gift_sub_item;
		public ImageView iv_gift_icon;
		public TextView txt_gift_name;
		public TextView txt_gift_price;

		public void clear() {
			
			live_sdk_layout_gift_sub_item.setSelected(false);
			iv_gift_icon.setImageDrawable(null);
			txt_gift_name.setText("");
			txt_gift_price.setText("");
		}
	}

	/** Marks the tapped car as the selected one (the rows highlight the dialog's selection). */
	public void setSelectItem(int position) {
		// This only records the choice; the highlight changes when rows are bound again.
		CarGiftSubitemMenuDialog.selectCarGiftInfo = mList.get(position);
	}
}
