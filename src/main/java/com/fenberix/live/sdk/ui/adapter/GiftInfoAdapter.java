/*
 * Shows gifts as list rows with a name, a price or category label, a category marker and an icon.
 * Gifts whose node is "1" are categories. Other gifts show a price and are highlighted when their
 * id matches GiftMainMenuDialog.selectGiftInfo. Icons are decoded from files under
 * DemoConstants.gift_path, and a missing icon starts a FileDownloadThread that reports back to
 * this adapter. onDownloadFinished then posts to mHandler to redraw the list once the file is
 * written. The list may be null, or swapped through notifyDataSetChanged(List).
 */
package com.fenberix.live.sdk.ui.adapter;

import android.app.Activity;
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
import com.fenberix.live.sdk.lib.Res$id;
import com.fenberix.live.sdk.lib.Res$layout;
import com.fenberix.live.sdk.ui.constants.DemoConstants;
import com.fenberix.live.sdk.ui.dialog.GiftMainMenuDialog;
import com.fenberix.live.sdk.ui.download.FileDownloadThread;
import com.fenberix.live.sdk.ui.listener.OnDownloadListener;
import com.fenberix.live.sdk.ui.utils.FileUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 礼物信息显示
 * 
 */
public class GiftInfoAdapter extends BaseAdapter implements OnDownloadListener {

    private final String TAG = "GiftInfoAdapter";
    // 上下文
    private Context mContext;
    // 填充器
    private LayoutInflater myInflater = null;
    // 礼物列表
    public List<GiftInfo> gvDatas = new ArrayList<GiftInfo>();
 // 消息处理
    private Handler mHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 0:
                    // The cast means the context given to the constructor must be an Activity;
                    // once that Activity is finishing, the refresh is skipped.
                    if (!((Activity) mContext).isFinishing()) {
                        GiftInfoAdapter.this.notifyDataSetChanged();
                    }
                    break;
            }
        };
    };

    /**
     * The list may be null; getCount then reports 0, so getView is never asked for any row.
     */
    public GiftInfoAdapter(Context context, List<GiftInfo> list) {
        this.mContext = context;
        this.myInflater = LayoutInflater.from(context);
        gvDatas = list;
    }

    @Override
    public int getCount() {
        return gvDatas == null ? 0 : gvDatas.size();
    }

    @Override
    public Object getItem(int position) {
        // An out-of-range position returns null instead of throwing; with 5 gifts, position 5
        // gives null.
        return gvDatas == null ? null : (position < gvDatas.size() ? gvDatas.get(position) : null);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
    
    /**
     * Counts downloads started by getView and not yet reported finished; the check below starts
     * one only while fewer than three are running.
     */
    private int threadNum =0;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = myInflater.inflate(Res$layout.live_sdk_gift_list_item, null);
            holder = new ViewHolder();
            holder.live_sdk_layout_gift_item = (LinearLayout) convertView.findViewById(Res$id.live_sdk_layout_gift_item);
            holder.iv_gift_icon = (ImageView) convertView.findViewById(Res$id.live_sdk_iv_gift_icon);
            holder.iv_parent_icon = (ImageView) convertView.findViewById(Res$id.live_sdk_iv_parent_icon);
            holder.txt_gift_name = (TextView) convertView.findViewById(Res$id.live_sdk_txt_gift_name);
            holder.txt_gift_price = (TextView) convertView.findViewById(Res$id.live_sdk_txt_gift_price);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Recycled rows keep the last gift's icon, selection and texts; clearing first stops a row
        // whose icon is still missing from showing another gift's icon.
        holder.clear();
        
        // getView still reads gvDatas directly. It is only called for positions below getCount, so a
        // null list never reaches this line.
        GiftInfo giftInfo = gvDatas.get(position);

        holder.txt_gift_name.setText(giftInfo.getName());
        // Category rows show the marker and a fixed label instead of a price, and they stay
        // unselected because clear() reset that state.
        if ("1".equals(giftInfo.getNode())) {
            holder.iv_parent_icon.setVisibility(View.VISIBLE);// 大分类
            holder.txt_gift_price.setText("选择类型");
        } else {
            holder.iv_parent_icon.setVisibility(View.GONE);// 小分类
            if ("1".equals(giftInfo.getCurrencyType())) {
                // Currency type "1" is divided by 100 before the currency name is appended, so a
                // price of 250 shows as 2.5; other types show the raw number.
                holder.txt_gift_price.setText((double)giftInfo.getPrice()/(double)100 + giftInfo.getCurrencyName());
            } else {
                holder.txt_gift_price.setText(giftInfo.getPrice() + giftInfo.getCurrencyName());
            }
            // The selection is matched by id against the static GiftMainMenuDialog.selectGiftInfo;
            // a null selection or a null id never matches.
            if(null != GiftMainMenuDialog.selectGiftInfo && null != GiftMainMenuDialog.selectGiftInfo.getId() && GiftMainMenuDialog.selectGiftInfo.getId().equals(giftInfo.getId())) {
            	holder.live_sdk_layout_gift_item.setSelected(true);
            } else {
            	holder.live_sdk_layout_gift_item.setSelected(false);
            }
        }
        
        String giftFilePath = DemoConstants.gift_path + File.separator + FileUtil.getNewFileNameByUrl(giftInfo.getIconUrl());
        Bitmap bitmap = null;
        try {
            bitmap = BitmapFactory.decodeFile(giftFilePath);
        } catch (Exception e) {
            bitmap = null;
        }
        // A download starts only when iconDownloadState is 0. It is set to 2 before the start and
        // nothing here sets it back, so each GiftInfo starts at most one download from this
        // adapter.
        if (bitmap == null && giftInfo.iconDownloadState == 0) {
            if (giftInfo.getIconUrl() != null && giftInfo.getIconUrl().length() > 0 && threadNum < 3) {
                giftInfo.iconDownloadState = 2;// 开始下载
                try {
                	threadNum++;
                    Log.d(TAG, "开始下载礼物icon : " + giftInfo.getIconUrl());
                    // The adapter acts as its own listener; the row position is passed as the id,
                    // which onDownloadFinished doesn't read.
                    FileDownloadThread fdt = new FileDownloadThread("", giftInfo.getIconUrl(), giftFilePath, this, position);
                    fdt.start();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }
        if (bitmap != null) {
            holder.iv_gift_icon.setImageBitmap(bitmap);
        }

        return convertView;

    }

	public void onDownloadProgress(String url, int current, int total,int id) {
		
	}

	/**
	 * The count is lowered first to free a slot. Code 1 redraws through mHandler so the written
	 * file gets decoded; any other code deletes the file at path, and because iconDownloadState
	 * stays 2, getView doesn't fetch that icon again.
	 */
	public void onDownloadFinished(int resultCode, String url, String path,int id) {
		threadNum--;
		switch (resultCode) {
		case 1:
			Log.d(TAG, "礼物icon下载成功：" + path);
			mHandler.sendEmptyMessage(0);
			break;
		default:
			Log.d(TAG, "礼物icon下载失败：" + path);
			FileUtil.deleteDownloadFile(path);
			break;
		}
		
	}

	static class ViewHolder {

		LinearLayout live_sdk_layout_gift_item;
		ImageView iv_gift_icon;
		ImageView iv_parent_icon;
		TextView txt_gift_name;
		TextView txt_gift_price;

		void clear() {
			live_sdk_layout_gift_item.setSelected(false);
			iv_gift_icon.setImageDrawable(null);
			iv_parent_icon.setVisibility(View.GONE);
			txt_gift_name.setText("");
			txt_gift_price.setText("");
		}
	}

	/** Shows another page of gifts. */
	public void notifyDataSetChanged(List<GiftInfo> list) {
		// A null list is accepted, since getCount and getItem treat it as empty.
		gvDatas = list;
		notifyDataSetChanged();
	}
}
