/*
 * Binds a wealth ranking of UserWealthBillboard entries to rows showing rank, nickname, medal icon
 * and car image. The rank comes from the row position: the first three rows show medal drawables
 * and later rows show a number. Medal icons and car images are both cached as files under
 * car_path. When a file is missing, getView starts a FileDownloadThread that saves to that path;
 * the medal download reports to this adapter and the car download reports to an anonymous
 * listener. Both callbacks lower the shared threadNum and post to mHandler on success, so the
 * refresh decodes the new file.
 */
package com.fenberix.live.sdk.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenberix.live.sdk.interfaces.logic.model.UserWealthBillboard;
import com.fenberix.live.sdk.interfaces.util.StringUtils;
import com.fenberix.live.sdk.lib.Res;
import com.fenberix.live.sdk.ui.constants.DemoConstants;
import com.fenberix.live.sdk.ui.download.FileDownloadThread;
import com.fenberix.live.sdk.ui.listener.OnDownloadListener;
import com.fenberix.live.sdk.ui.utils.FileUtil;

import java.io.File;
import java.util.List;

/**
 * 
 * 富豪榜adapter
 * 
 */
public class RichRankAdapter extends BaseAdapter implements OnDownloadListener {
	
	private static final String TAG = "RichRankAdapter";
	
	private Context context;
	private List<UserWealthBillboard> richLists;
	/**
	 * Pending downloads of both kinds, medal and car; each start increments it and each finish
	 * callback decrements it.
	 */
	int threadNum = 0;
	Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			RichRankAdapter.this.notifyDataSetChanged();
		};
	};

	public RichRankAdapter(Context context, List<UserWealthBillboard> richLists) {
		super();
		this.context = context;
		this.richLists = richLists;
	}

	@Override
	public int getCount() {
		return richLists.size();
	}

	@Override
	public Object getItem(int position) {
		return richLists.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The holder has no reset method, so the branches below set each view they touch in both
		// outcomes; this keeps recycled rows from showing another user's data.
		if (convertView == null) {
			convertView = View.inflate(context, Res.layout.live_sdk_rank_list_item, null);
			ViewHolder holder = new ViewHolder();
			holder.live_sdk_rank_item_iv_car = (ImageView) convertView.findViewById(Res.id.live_sdk_rank_item_iv_car);
			holder.live_sdk_rank_item_iv_number = (ImageView) convertView.findViewById(Res.id.live_sdk_rank_item_iv_number);
			holder.live_sdk_rank_item_tv_level = (ImageView) convertView.findViewById(Res.id.live_sdk_rank_item_tv_level);
			holder.live_sdk_rank_item_tv_username = (TextView) convertView.findViewById(Res.id.live_sdk_rank_item_tv_username);
			holder.live_sdk_rank_item_tv_number = (TextView) convertView.findViewById(Res.id.live_sdk_rank_item_tv_number);
			holder.live_sdk_car_layout = (LinearLayout) convertView.findViewById(Res.id.live_sdk_car_layout);
			convertView.setTag(holder);
		}
		ViewHolder tag = (ViewHolder) convertView.getTag();
		UserWealthBillboard userWealthBillboard = richLists.get(position);
		// Positions 0, 1 and 2 use the three order drawables and hide the number text.
		if (position == 0) {
			tag.live_sdk_rank_item_iv_number.setImageResource(Res.drawable.live_sdk_order1);
			tag.live_sdk_rank_item_iv_number.setVisibility(View.VISIBLE);
			tag.live_sdk_rank_item_tv_number.setVisibility(View.GONE);
		} else if (position == 1) {
			tag.live_sdk_rank_item_iv_number.setImageResource(Res.drawable.live_sdk_order2);
			tag.live_sdk_rank_item_iv_number.setVisibility(View.VISIBLE);
			tag.live_sdk_rank_item_tv_number.setVisibility(View.GONE);
		} else if (position == 2) {
			tag.live_sdk_rank_item_iv_number.setImageResource(Res.drawable.live_sdk_order3);
			tag.live_sdk_rank_item_iv_number.setVisibility(View.VISIBLE);
			tag.live_sdk_rank_item_tv_number.setVisibility(View.GONE);
		} else if (position > 2) {
			tag.live_sdk_rank_item_iv_number.setVisibility(View.GONE);
			tag.live_sdk_rank_item_tv_number.setVisibility(View.VISIBLE);
			// Ranks are one-based: position 3 shows "4".
			tag.live_sdk_rank_item_tv_number.setText((position + 1) + "");
		}
		// A null nickname shows as empty text.
		tag.live_sdk_rank_item_tv_username.setText(userWealthBillboard.getNickname() == null ? "" : userWealthBillboard.getNickname());
		if (userWealthBillboard.getMedalIconUrl() != null && userWealthBillboard.getMedalIconUrl().length() > 0) {
			// Medal icons are cached in the same directory as car images.
			String filePath = DemoConstants.car_path + File.separator + FileUtil.getNewFileNameByUrl(userWealthBillboard.getMedalIconUrl());
			Bitmap bitmap = null;
			try {
				bitmap = BitmapFactory.decodeFile(filePath);
			} catch (Exception e) {
			}
			// 从网络下载
			if (bitmap == null && userWealthBillboard.iconDownloadState == 0 && userWealthBillboard.getMedalIconUrl() != null && userWealthBillboard.getMedalIconUrl().length() > 0 && threadNum
					< 3) {
				// Setting 2 before starting keeps later binds of this entry from starting a second
				// medal download; nothing in this adapter sets it back to 0.
				userWealthBillboard.iconDownloadState = 2;
				try {
					threadNum++;
					FileDownloadThread d = new FileDownloadThread("", userWealthBillboard.getMedalIconUrl(), filePath, this, position);
					d.start();
					
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			if (bitmap != null) {
				tag.live_sdk_rank_item_tv_level.setImageBitmap(bitmap);
			} else {
				// Clears any image left by the recycled row while the medal file is missing or
				// still downloading.
				tag.live_sdk_rank_item_tv_level.setImageBitmap(null);
			}
		} else {
			tag.live_sdk_rank_item_tv_level.setImageBitmap(null);
		}

		if (StringUtils.isNotEmpty(userWealthBillboard.getLevelCarUrl())) {// 判断座驾是否为空
			tag.live_sdk_car_layout.setVisibility(View.VISIBLE);
			String carPicUrl = userWealthBillboard.getLevelCarUrl();
			Bitmap bitmap = null;
			String filePath = DemoConstants.car_path + File.separator + FileUtil.getNewFileNameByUrl(carPicUrl);
			try {
				bitmap = BitmapFactory.decodeFile(filePath);
			} catch (Exception e) {
				Log.e(TAG, "iconBitmap" + e.getStackTrace().toString());
			}
			// The car download has no per-entry flag and uses <= 3, so it can start when three
			// downloads of either kind are already pending, and each bind without a cached file
			// can start one.
			if (bitmap == null && StringUtils.isNotEmpty(filePath) && threadNum <= 3) {
				threadNum++;
				// The anonymous listener keeps the same bookkeeping as onDownloadFinished: it
				// lowers the shared count, refreshes on result 1, and otherwise deletes the file
				// at the save path.
				FileDownloadThread downloadCarAnimation = new FileDownloadThread("1", carPicUrl, filePath, new OnDownloadListener() {
					@Override
					public void onDownloadProgress(String originalFilePath, int downloadedSize, int fileSize, int tag) {
					}
					@Override
					public void onDownloadFinished(int result, String originalFilePath, String fileSavePath,int tag) {
						threadNum--;
						switch (result) {
						case 1:
							mHandler.sendEmptyMessage(0);
							break;
						default:
							FileUtil.deleteDownloadFile(fileSavePath);
							break;
						}
					}
				}, 0);
				downloadCarAnimation.start();
			}
			if (bitmap != null) {
				tag.live_sdk_rank_item_iv_car.setImageBitmap(bitmap);
			} else {
				tag.live_sdk_rank_item_iv_car.setImageBitmap(null);
			}
		} else {
			// Rows without a car URL hide the whole car area; rows that have one show it, empty
			// until the new bitmap loads.
			tag.live_sdk_car_layout.setVisibility(View.GONE);
		}

		return convertView;
	}
	
	@Override
	public void onDownloadProgress(String originalFilePath, int downloadedSize,
			int fileSize, int tag) {
	}

	@Override
	public void onDownloadFinished(int result, String originalFilePath,
			String fileSavePath, int position) {
		// Result 1 is success; any other value is handled as a failure.
		threadNum--;
		switch (result) {
		case 1:
			mHandler.sendEmptyMessage(0);
			break;
		default:
			// 下载失败，删除临时文件
			FileUtil.deleteDownloadFile(fileSavePath);
			break;
		}
	}
	
	/**
	 * Created during construction, so its messages are handled on the looper of the thread that
	 * built the adapter, whichever thread reports the finished download.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			RichRankAdapter.this.notifyDataSetChanged();
		}
	};
	class ViewHolder {
		/**
		 * Shows the car image inside live_sdk_car_layout, which getView hides for entries without
		 * a car URL.
		 */
		ImageView live_sdk_rank_item_iv_car;  
		ImageView live_sdk_rank_item_iv_number;
		/**
		 * Shows the downloaded medal icon, or nothing when the entry has none.
		 */
		ImageView live_sdk_rank_item_tv_level;
		TextView live_sdk_rank_item_tv_username;
		TextView live_sdk_rank_item_tv_number;
		LinearLayout live_sdk_car_layout;
	}

}
