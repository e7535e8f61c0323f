/*
 * Binds a list of GiftInfo items to gift rows that show name, price, selection state and icon, and
 * fetches missing icons in the background. getView fills a recycled row and decodes the icon from
 * a local cache file. If there is no file and fewer than three downloads are pending, it starts a
 * FileDownloadThread that saves to that same path. onDownloadFinished lowers the shared pending
 * count threadNum and, on success, posts to mHandler. The resulting refresh calls getView again,
 * which decodes the now-cached file.
 */
package com.fenberix.live.sdk.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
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
import com.fenberix.live.sdk.ui.dialog.GiftSubitemMenuDialog;
import com.fenberix.live.sdk.ui.download.FileDownloadThread;
import com.fenberix.live.sdk.ui.listener.OnDownloadListener;
import com.fenberix.live.sdk.ui.utils.FileUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** 
 * 【礼物详情】礼物子项列表适配器
 */
public class GiftInfoSubitemAdapter extends BaseAdapter implements OnDownloadListener {
	
	private final String TAG = "GiftInfoSubitemAdapter";
	
 	private Context mContext;
	private LayoutInflater myInflater = null;
	private List<GiftInfo> mList = new ArrayList<GiftInfo>();
	
	/**
	 * Downloads started by getView and not yet reported finished; getView starts a new one only
	 * while this is below 3.
	 */
	private int threadNum;
	
	public GiftInfoSubitemAdapter(Context  context , List<GiftInfo> list) {
		mContext = context;
		myInflater = LayoutInflater.from(mContext); 
	    mList = list;
	}


	@Override
	public int getCount() {
		return mList == null ? 0 : mList.size();
	}

	@Override
	public Object getItem(int position) {
		return mList == null || position >= mList.size() ? null : mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = myInflater.inflate(Res.layout.live_sdk_gift_list_sub_item, null);
			holder = new ViewHolder();
			holder.live_sdk_layout_gift_sub_item = (LinearLayout) convertView.findViewById(Res.id.live_sdk_layout_gift_sub_item);
			holder.iv_gift_icon = (ImageView) convertView.findViewById(Res.id.live_sdk_iv_gift_icon);
			holder.txt_gift_name = (TextView) convertView.findViewById(Res.id.live_sdk_txt_gift_name);
			holder.txt_gift_price = (TextView) convertView.findViewById(Res.id.live_sdk_txt_gift_price);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Resets the recycled row first, so a row whose icon is still downloading shows no image
		// rather than the previous item's icon.
		holder.clear();
		
		GiftInfo info = mList.get(position);
		holder.txt_gift_name.setText(info.getName());
		// Currency type "1" stores the price in hundredths: a price of 1250 shows as 12.5 followed
		// by the currency name, and intValue drops any fraction before the division.
		if ("1".equals(info.getCurrencyType())) {
			holder.txt_gift_price.setText(info.getPrice().intValue() / 100.0 + info.getCurrencyName());
		} else {
			holder.txt_gift_price.setText(info.getPrice() + info.getCurrencyName());
		}
		// The row is selected only when the dialog's static current selection has a non-null id
		// equal to this item's id.
		if (GiftSubitemMenuDialog.selectGiftInfo != null
				&& GiftSubitemMenuDialog.selectGiftInfo.getId() != null
				&& GiftSubitemMenuDialog.selectGiftInfo.getId().equals(info.getId())) {
			holder.live_sdk_layout_gift_sub_item.setSelected(true);
		} else {
			holder.live_sdk_layout_gift_sub_item.setSelected(false);
		}
		
		// 加载并显示礼物图标
		String filePath = DemoConstants.gift_path + File.separator + FileUtil.getNewFileNameByUrl(info.getIconUrl());
		Bitmap bitmap = null;
		try {
			// decodeFile yields null when the file is missing or can't be decoded, and any
			// exception here also leaves bitmap null, which leads to the download check below.
			bitmap = BitmapFactory.decodeFile(filePath);
		} catch (Exception e) {
		}
		// 从网络下载
		if (bitmap == null && info.iconDownloadState == 0 && info.getIconUrl() != null && info.getIconUrl().length() > 0 && threadNum < 3) {
			// Marking the item 2 before the thread starts stops later getView calls for the same
			// item from starting another download; this adapter never sets it back to 0, so a
			// failed icon is not retried here.
			info.iconDownloadState = 2;
			try {
				threadNum++;
				Log.d(TAG, "开始下载礼物icon : " + info.getIconUrl());
				// The save path is the same filePath decoded above, so a finished download is
				// found on the next bind.
				FileDownloadThread d = new FileDownloadThread("", info.getIconUrl(), filePath, this, position);
				d.start();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		if (bitmap != null) {
			holder.iv_gift_icon.setImageBitmap(bitmap);
		}
		return convertView;
	}


	@Override
	public void onDownloadProgress(String originalFilePath, int downloadedSize,
			int fileSize, int type) {
	}


	@Override
	public void onDownloadFinished(int result, String originalFilePath,
			String fileSavePath, int type) {
		// Result 1 is success; every other value is handled as a failure.
		threadNum--;
		switch (result) {
		case 1:
			Log.d(TAG, "礼物icon下载成功：" + fileSavePath);
			// Posting makes notifyDataSetChanged run on the looper of the thread that built the
			// adapter, whichever thread calls this method.
			mHandler.sendEmptyMessage(0);
			break;

		default:
			Log.d(TAG, "礼物icon下载失败：" + fileSavePath);
			// 下载失败，删除临时文件
			FileUtil.deleteDownloadFile(fileSavePath);
			break;
		}
	}
	
	private Handler mHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			GiftInfoSubitemAdapter.this.notifyDataSetChanged();
		}
	};
	
	
	static class ViewHolder {
		public LinearLayout live_sdk_layout_gift_sub_item;
		public ImageView iv_gift_icon;		// 礼物图标
		public TextView txt_gift_name;		// 礼物名字
		public TextView txt_gift_price;		// 礼物价格

		public void clear() {
			live_sdk_layout_gift_sub_item.setSelected(false);
			iv_gift_icon.setImageResource(0);
			txt_gift_name.setText("");
			txt_gift_price.setText("");
		}
	}
}
