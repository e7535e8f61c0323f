/*
 * List adapter for car gifts that mixes two kinds of row. Parent rows, with node "1", show the car
 * name, a parent icon and a prompt to choose a validity period. Other rows show days and price,
 * and are highlighted when their id matches GiftMainMenuDialog.selectCarGiftInfo. Icons are
 * decoded from files under DemoConstants.car_path, and missing ones are downloaded on
 * FileDownloadThreads with at most three counted as running. A successful download posts to a
 * Handler that refreshes the list. notifyDataSetChanged(list) swaps in a new page and redraws it.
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
import com.fenberix.live.sdk.ui.dialog.GiftMainMenuDialog;
import com.fenberix.live.sdk.ui.download.FileDownloadThread;
import com.fenberix.live.sdk.ui.listener.OnDownloadListener;
import com.fenberix.live.sdk.ui.utils.FileUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/*
 * 座驾礼物列表
 */
public class CarGiftListAdapter extends BaseAdapter implements OnDownloadListener {
	private final String TAG = "CarGiftListAdapter";
	private LayoutInflater myInflater = null;
	/**
	 * This field is public and replaced by the constructor and notifyDataSetChanged(list), so it
	 * can be read or changed outside the adapter.
	 */
	public List<GiftInfo> gvDatas = new ArrayList<GiftInfo>();
	private Context mContext = null;

	public CarGiftListAdapter(Context context, List<GiftInfo> list) {
		this.mContext = context;
		myInflater = LayoutInflater.from(mContext);
		gvDatas = list;
	}

	@Override
	public int getCount() {
		// A null list gives zero rows.
		return gvDatas == null ? 0 : gvDatas.size();
	}

	@Override
	public Object getItem(int position) {

		// Only the upper bound is checked, and the result is null past the end.
		return gvDatas != null && position < gvDatas.size() ? gvDatas.get(position) : null;
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final ViewHolder viewHolder;
		if (convertView == null) {
			convertView = myInflater.inflate(Res.layout.live_sdk_gift_list_item, null);
			viewHolder = new ViewHolder();
			viewHolder.live_sdk_layout_gift_item = (LinearLayout) convertView.findViewById(Res.id.live_sdk_layout_gift_item);
			viewHolder.iv_gift_icon = (ImageView) convertView.findViewById(Res.id.live_sdk_iv_gift_icon);
			viewHolder.iv_parent_icon = (ImageView) convertView.findViewById(Res.id.live_sdk_iv_parent_icon);
			viewHolder.txt_gift_name = (TextView) convertView.findViewById(Res.id.live_sdk_txt_gift_name);
			viewHolder.txt_gift_price = (TextView) convertView.findViewById(Res.id.live_sdk_txt_gift_price);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// Recycled rows keep the previous row's state, so everything is cleared, including the
		// parent icon's visibility.
		viewHolder.clear();
		final GiftInfo giftInfo = gvDatas.get(position);
		// Parent rows show no price and are never highlighted; the parent icon marks that choosing
		// opens validity options.
		if ("1".equals(giftInfo.getNode())) {
			viewHolder.txt_gift_name.setText(giftInfo.getName());
			viewHolder.iv_parent_icon.setVisibility(View.VISIBLE);
			viewHolder.txt_gift_price.setText("选择时效");
		} else {
			viewHolder.txt_gift_name.setText(giftInfo.getValidTime() + "天");
			viewHolder.iv_parent_icon.setVisibility(View.GONE);
			if ("1".equals(giftInfo.getCurrencyType())) {
				// For currency type "1" the price is in hundredths: 2500 becomes 25.0 followed by
				// the currency name.
				viewHolder.txt_gift_price.setText(giftInfo.getPrice().intValue()/100.0 + giftInfo.getCurrencyName());
			} else {
				viewHolder.txt_gift_price.setText(giftInfo.getPrice() + giftInfo.getCurrencyName());
			}
			
			// Only non-parent rows are compared to the selection, and a null selected id matches
			// none.
			if (GiftMainMenuDialog.selectCarGiftInfo != null && GiftMainMenuDialog.selectCarGiftInfo.getId() != null && 
					GiftMainMenuDialog.selectCarGiftInfo.getId().equals(giftInfo.getId())) {
				viewHolder.live_sdk_layout_gift_item.setSelected(true);
			} else {
				viewHolder.live_sdk_layout_gift_item.setSelected(false);
			}
		}
		
		// The file name is derived from the icon URL, so the decode and the download use the same
		// path.
		String filePath = DemoConstants.car_path + File.separator + FileUtil.getNewFileNameByUrl(giftInfo.getIconUrl());
        Bitmap b = null;
		try {
			b = BitmapFactory.decodeFile(filePath);
		} catch (Exception e) {
		}
        
        // A download starts only for an item with no decoded bitmap, state 0, a non-empty URL and
        // fewer than three running downloads. State 2 keeps later getView calls from repeating it,
        // and this adapter never resets it, even after a failed download.
        if (b == null && giftInfo.iconDownloadState == 0 && giftInfo.getIconUrl() != null && giftInfo.getIconUrl().length() > 0 && threadNum < 3) {
        	giftInfo.iconDownloadState = 2;
        	try {
        		threadNum ++ ;
        		Log.d(TAG, "开始下载礼物icon : " + giftInfo.getIconUrl());
				// The row position is passed to the download thread with the listener, so the
				// callback can come back to this adapter.
				final FileDownloadThread downloadThread = new FileDownloadThread("", giftInfo.getIconUrl(), filePath, this, position);
				downloadThread.start();
			} catch (Exception e) {
				e.printStackTrace();
			}
        }

        // If decoding failed, the icon stays empty until a successful download triggers a refresh.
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
		// The counter is decremented for success and failure alike, freeing a slot for the next
		// getView.
		threadNum --;
		switch (taskId) {
		case 1: // 下载成功
			Log.d(TAG, "礼物icon下载成功：" + filePath );
			// taskId 1 is success. The refresh is sent to mHandler rather than done here, because
			// this runs on the download side.
			mHandler.sendEmptyMessage(0);
			break;
		default:
			Log.d(TAG, "礼物icon下载失败：" + filePath );
			// A failed download's file is deleted so a partial file is not decoded later.
			FileUtil.deleteDownloadFile(filePath);
			break;
		}
	}
	
	/**
	 * The counter is shared by getView and the download callbacks.
	 */
	private int threadNum;

	/**
	 * The Handler is bound to the looper of the thread that creates the adapter, and every message
	 * refreshes the list.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void dispatchMessage(Message msg) {
			CarGiftListAdapter.this.notifyDataSetChanged();
		}
	};
	
	public static class ViewHolder {

		public LinearLayout live_sdk_layout_gift_item;
		public ImageView iv_gift_icon;
		public ImageView iv_parent_icon;
		public TextView txt_gift_name;
		public TextView txt_gift_price;

		public void clear() {
			
			live_sdk_layout_gift_item.setSelected(false);
			iv_gift_icon.setImageDrawable(null);
			iv_parent_icon.setVisibility(View.GONE);
			txt_gift_name.setText("");
			txt_gift_price.setText("");
		}
	}

	/** Shows another page of gifts. */
	public void notifyDataSetChanged(List<GiftInfo> list) {
		// The new list replaces the old one rather than being appended; a null list shows zero
		// rows.
		gvDatas = list;
		notifyDataSetChanged();
	}
}
