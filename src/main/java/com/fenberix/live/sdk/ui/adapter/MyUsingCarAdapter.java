/*
 * Binds the user's MatInfo items to car rows that show icon, name, expiry text and either a use or
 * an in-use button, fetching missing icons in the background. For each row, getView sets the use
 * button to put the row's MatInfo in the clicked view's tag before passing the click to the
 * listener given to the constructor. FenberixClickListener is such a listener: it reads that tag
 * back and looks up the matching GiftInfo. Icons are decoded from files under car_path. When a
 * file is absent and fewer than three downloads are pending, a FileDownloadThread saves to that
 * same path, and onDownloadFinished posts to mHandler so the refresh decodes the new file.
 * notifyDataSetChanged(List) swaps in a new list and redraws.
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenberix.live.sdk.gift.GiftCache;
import com.fenberix.live.sdk.gift.protocol.GiftInfo;
import com.fenberix.live.sdk.interfaces.logic.model.MatInfo;
import com.fenberix.live.sdk.lib.Res;
import com.fenberix.live.sdk.ui.constants.DemoConstants;
import com.fenberix.live.sdk.ui.download.FileDownloadThread;
import com.fenberix.live.sdk.ui.listener.OnDownloadListener;
import com.fenberix.live.sdk.ui.utils.FileUtil;
import com.fenberix.live.sdk.ui.utils.TimeUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** 
 * 【个人中心主页】我的礼物
 */
public class MyUsingCarAdapter extends BaseAdapter implements OnDownloadListener {
	
	private final String TAG = "CarGiftListAdapter";
	
	private Context mContext;
	private LayoutInflater myInflater = null;
	private List<MatInfo> mList = new ArrayList<MatInfo>();
	/**
	 * Receives every use-button click, with the row's MatInfo set as the clicked view's tag.
	 */
	android.view.View.OnClickListener listener;
	
	/**
	 * Pending downloads started by getView; it is incremented there and decremented in
	 * onDownloadFinished.
	 */
	private int threadNum;
	
	public MyUsingCarAdapter(Context  context , List<MatInfo> list, View.OnClickListener listener) {
		mContext = context;
		myInflater = LayoutInflater.from(mContext); 
	    mList = list;
	    this.listener = listener;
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
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = myInflater.inflate(Res.layout.live_sdk_using_car_list, null);
			holder = new ViewHolder();
			holder.live_sdk_iv_car_icon = (ImageView) convertView.findViewById(Res.id.live_sdk_iv_car_icon);
			holder.live_sdk_txt_car_name = (TextView) convertView.findViewById(Res.id.live_sdk_txt_car_name);
			holder.live_sdk_tv_car_usting_end_time = (TextView) convertView.findViewById(Res.id.live_sdk_tv_car_usting_end_time);
			holder.live_sdk_btn_use = (Button) convertView.findViewById(Res.id.live_sdk_btn_use);
			holder.live_sdk_btn_using = (Button) convertView.findViewById(Res.id.live_sdk_btn_using);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		} 
		// clear blanks the icon and hides both buttons, so a recycled row never shows the previous
		// item's state; the status check below then makes exactly one button visible.
		holder.clear();
		
		final MatInfo info = mList.get(position);
		holder.live_sdk_txt_car_name.setText(info.getMatName());
		// A null expiry shows the expired label instead of a formatted date.
		if(info.getExpireTime()!=null){
			holder.live_sdk_tv_car_usting_end_time.setText(TimeUtil.toDateStr(info.getExpireTime().longValue()) + "到期");
		}else{
			holder.live_sdk_tv_car_usting_end_time.setText("已过期");
		}
		
		// Status "1" shows the in-use button; any other value, null included, shows the use
		// button.
		if("1".equals(info.getStatus())){
			holder.live_sdk_btn_use.setVisibility(View.GONE);
			holder.live_sdk_btn_using.setVisibility(View.VISIBLE);
		}else{
			holder.live_sdk_btn_use.setVisibility(View.VISIBLE);
			holder.live_sdk_btn_using.setVisibility(View.GONE);
		}
		
		// A new listener is set on every bind, so a recycled button carries the current row's
		// info, captured in the final local.
		holder.live_sdk_btn_use.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				v.setTag(info);
				listener.onClick(v);
			}
		});
		
		// 加载并显示礼物图标
		String filePath = DemoConstants.car_path + File.separator + FileUtil.getNewFileNameByUrl(info.getMatUrl());
		Bitmap bitmap = null;
		try {
			bitmap = BitmapFactory.decodeFile(filePath);
		} catch (Exception e) {
		}
		// 从网络下载
		if (bitmap == null && info.getMatUrl() != null && info.getMatUrl().length() > 0 && threadNum < 3) {
			try {
				threadNum++;
				Log.d(TAG, "开始下载礼物icon : " + info.getMatUrl());
				// The row position goes in as the last argument; onDownloadFinished receives it as
				// type and does not read it.
				FileDownloadThread d = new FileDownloadThread("", info.getMatUrl(), filePath, this, position);
				d.start();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		if (bitmap != null) {
			holder.live_sdk_iv_car_icon.setImageBitmap(bitmap);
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
		threadNum--;
		switch (result) {
		case 1:
			Log.d(TAG, "礼物icon下载成功：" + fileSavePath);
			// Posting runs the refresh on the looper of the thread that built the adapter.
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
			MyUsingCarAdapter.this.notifyDataSetChanged();
		}
	};
	
	
	static class ViewHolder {
		public ImageView live_sdk_iv_car_icon;		// 座驾图标
		public TextView live_sdk_txt_car_name;
		public TextView live_sdk_tv_car_usting_end_time;		// 到期时间
		public Button live_sdk_btn_use;		// 使用按钮
		public Button live_sdk_btn_using;		// 使用中

		public void clear() {
			live_sdk_iv_car_icon.setImageResource(0);
			live_sdk_txt_car_name.setText("");
			live_sdk_tv_car_usting_end_time.setText("");
			live_sdk_btn_use.setVisibility(View.GONE);
			live_sdk_btn_using.setVisibility(View.GONE);
		}
	}

	/** "Use" on a car: gives the car gift of that mat once. */
	public static abstract class FenberixClickListener implements View.OnClickListener {

		public abstract void onClickGiftByMatListId(GiftInfo giftInfo, int count);

		@Override
		public void onClick(View v) {
			// Depends on the tag that getView's button listener sets just before calling this.
			MatInfo info = (MatInfo) v.getTag();
			// Scans the cache in order and passes the first gift whose non-null id equals the
			// mat's id, with a count of 1; if nothing matches, no callback is made.
			for (GiftInfo giftInfo : GiftCache.giftBuffer) {
				if (giftInfo.getId() != null && giftInfo.getId().equals(info.getId())) {
					onClickGiftByMatListId(giftInfo, 1);
					return;
				}
			}
		}
	}

	/** Shows another page of cars. */
	public void notifyDataSetChanged(List<MatInfo> list) {
		// A null list makes getCount return 0.
		mList = list;
		notifyDataSetChanged();
	}
}
