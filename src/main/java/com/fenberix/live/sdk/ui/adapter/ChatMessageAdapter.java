/*
 * Renders each ChatMessage of a shared LinkedList as one list row, picking by its WhoMessage kind
 * among a car-entry notice, a gift notice, a text or voice chat line, and a system notice. getView
 * inflates or recycles the row, resets it through ViewHolder.clear, then shows only the views that
 * kind needs. Gift and car icons are decoded from files under DemoConstants.gift_path. When a file
 * is missing, a FileDownloadThread fetches it, and on success its listener posts message 0 to
 * handler, whose notifyDataSetChanged reruns getView so the new file is decoded. Voice rows hand
 * their URL to one shared AudioAmrFilePlayService when tapped.
 */
package com.fenberix.live.sdk.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenberix.live.sdk.interfaces.util.StringUtils;
import com.fenberix.live.sdk.lib.Res$drawable;
import com.fenberix.live.sdk.lib.Res$id;
import com.fenberix.live.sdk.lib.Res$layout;
import com.fenberix.live.sdk.media.voice.AudioAmrFilePlayService;
import com.fenberix.live.sdk.ui.constants.DemoConstants;
import com.fenberix.live.sdk.ui.constants.WhoMessage;
import com.fenberix.live.sdk.ui.download.FileDownloadThread;
import com.fenberix.live.sdk.ui.listener.OnDownloadListener;
import com.fenberix.live.sdk.ui.model.ChatMessage;
import com.fenberix.live.sdk.ui.utils.FileUtil;
import com.fenberix.live.sdk.ui.widget.RoomLayout;

import java.io.File;
import java.util.LinkedList;

/**
 * 聊天内容展示适配器
 *
 */
public class ChatMessageAdapter extends BaseAdapter{
    
    protected final String TAG = "ChatMessageAdapter";
    private Context context;
    private LayoutInflater listContainer;
    /**
     * The caller's list object is kept as given, so the caller adds messages to it and then calls
     * notifyDataSetChanged. get(position) on a LinkedList walks from the nearer end, so each
     * lookup takes time proportional to the list length.
     */
    private LinkedList<ChatMessage> listItems;
   
    
    public AnimationDrawable drawable;
    AnimationDrawable drawable_left;
    
    /**
     * Counts gift-icon downloads started by GIF_MSG rows and not yet reported finished. It is
     * raised before each start and lowered in the finish callback, which caps how many such
     * fetches run at once.
     */
    int threadNum = 0;
    /**
     * The same count for car-icon downloads from CAR_GIFT rows, kept apart so each kind has its
     * own cap.
     */
    int carThreaNum = 0;
    
    /** 我自己的消息颜色 */
    private final int mineColor = 0xFFBBDA8A;
    /** 其它客户端发送的消息颜色 */
    private final int otherColor = 0xFFFFFFFF;
    //系统通知消息
    private final int sysColor = 0xFF00FEFB;
    
    /**语音播放服务*/
    AudioAmrFilePlayService audioAmrFilePlayService = new AudioAmrFilePlayService();
    
    /**
     * The cast needs the left voice-play resource to be an animation-list drawable; any other
     * drawable type makes the constructor throw ClassCastException.
     */
    public ChatMessageAdapter(Context context, LinkedList<ChatMessage> listItems) {
    	//关键，加载动画帧数据，进行播放动画。
       drawable_left = (AnimationDrawable)context.getResources().getDrawable(Res$drawable.live_sdk_voice_play_left);
       
        this.context = context;
        listContainer = LayoutInflater.from(context);
        this.listItems = listItems;

    }

    @Override
    public int getCount() {
        return listItems.size();
    }

    @Override
    public Object getItem(int position) {
        return listItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so a message's id shifts when messages are inserted
        // before it.
        return position;
    }

    
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
    	ViewHolder holder = null;
        // Only a null convertView inflates a new row and runs the findViewById lookups; a recycled
        // row brings its holder back through the tag.
        if (convertView == null) {

            convertView = listContainer.inflate(Res$layout.live_sdk_chat_message_list_item , null);
            holder = new ViewHolder();
            /*得到各个控件的对象---以及礼物相关的view*/
            holder.live_sdk_relative_content_left = (RelativeLayout) convertView.findViewById(Res$id.live_sdk_relative_content_left);
            holder.live_sdk_txt_nickname_left = (TextView) convertView.findViewById(Res$id.live_sdk_txt_nickname_left);
            holder.live_sdk_txt_message_left = (TextView) convertView.findViewById(Res$id.live_sdk_txt_message_left);
            holder.live_sdk_iv_picture_left = (ImageView) convertView.findViewById(Res$id.live_sdk_iv_picture_left);
            holder.live_sdk_btn_voice_left = (TextView) convertView.findViewById(Res$id.live_sdk_btn_voice_left);
            
            holder.live_sdk_tv_gif_count = (TextView) convertView.findViewById(Res$id.live_sdk_tv_gif_count);
            holder.live_sdk_iv_gif_icon = (ImageView) convertView.findViewById(Res$id.live_sdk_iv_gif_icon);
            holder.live_sdk_gift_tv_nickname = (TextView) convertView.findViewById(Res$id.live_sdk_gift_tv_nickname);
            
            holder.live_sdk_rl_show_gif_message = (RelativeLayout) convertView.findViewById(Res$id.live_sdk_rl_show_gif_message);
            
            holder.live_sdk_rl_show_car_gift_show = (RelativeLayout) convertView.findViewById(Res$id.live_sdk_rl_show_car_gift_show);
            holder.live_sdk_tv_show_car_gift_nickname = (TextView) convertView.findViewById(Res$id.live_sdk_tv_show_car_gift_nickname);
            
            holder.live_sdk_iv_car_gift_icon = (ImageView) convertView.findViewById(Res$id.live_sdk_iv_car_gift_icon);
            
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        
        // A recycled row still carries the previous message's texts, images and visibilities.
        // Clearing first means each case below only switches on what it uses, and everything it
        // leaves alone stays blank.
        holder.clear();
        // 设置字符串
        ChatMessage message = listItems.get(position);

        // A WhoMessage outside these four cases leaves the row as clear() set it: visible but
        // empty text views.
        switch (message.getWhoMessage()) {
		case CAR_GIFT:
			
			holder.live_sdk_rl_show_car_gift_show.setVisibility(View.VISIBLE);
			
			holder.live_sdk_rl_show_gif_message.setVisibility(View.GONE);
			holder.live_sdk_iv_picture_left.setVisibility(View.GONE);
			holder.live_sdk_btn_voice_left.setVisibility(View.GONE);
			
			holder.live_sdk_txt_nickname_left.setVisibility(View.GONE);
			holder.live_sdk_txt_message_left.setVisibility(View.GONE);
			
			String carurl = message.getCarIconUrl();
			String carNickName = message.getNickname();
			String carName = message.getCarName();
			
			if (StringUtils.isNotEmpty(carurl)) {
                // The download below writes to this same path, so once it succeeds the next
                // getView for this row decodes the file instead of downloading again.
                String filePath = DemoConstants.gift_path + File.separator + FileUtil.getNewFileNameByUrl(carurl);
                Bitmap bitmap = null;
                try {
                    // BitmapFactory.decodeFile returns null when the file is missing or can't be
                    // decoded, and that null is what triggers the download below.
                    bitmap = BitmapFactory.decodeFile(filePath);
                } catch (Exception e) {
                	
                }
                // A download may start while the count is 3 or less. With carThreaNum at 3, a
                // fourth starts and raises it to 4; later rows then show no icon until a finish
                // lowers the count and a later getView tries again. Rows with the same missing URL
                // can each start their own download while the cap allows.
                if (bitmap == null && StringUtils.isNotEmpty(filePath) && carThreaNum <= 3) {
                	carThreaNum++;
                	FileDownloadThread downLoadGifshowThread = new FileDownloadThread("1", carurl, filePath,
							new OnDownloadListener() {

								@Override
								public void onDownloadProgress(String flag, int current, int total, int id) {

								}

								@Override
								public void onDownloadFinished(int resultCode, String resultMsg, String downloadPath,int giftId) {
									// The count is lowered before the result is checked, so the
									// slot is freed whether the download worked or not.
									carThreaNum--;
									switch (resultCode) {
									case 1:
										// Result code 1 counts as success; message 0 makes handler
										// refresh the list so the rows decode the new file.
										handler.sendEmptyMessage(0);
										break;
									default:
										// Any other code removes whatever was written at the path,
										// so a partial file is never decoded and a later getView
										// finds the file missing and can retry.
										FileUtil.deleteDownloadFile(downloadPath);
										break;
									}
								}
							}, 0);
                	downLoadGifshowThread.start();
                }

                // Until the file exists the icon stays cleared, but the entry text below is still
                // set.
                if (bitmap != null) {
                   
                	holder.live_sdk_iv_car_gift_icon.setImageBitmap(bitmap);
                }

            }
			
			if(StringUtils.isNotEmpty(carNickName) && StringUtils.isNotEmpty(carName)){
				// Both the nickname and the car name are needed; if either is empty the text stays
				// blank from clear().
				holder.live_sdk_tv_show_car_gift_nickname.setText(carNickName+"开着"+carName+"进入房间。");
			}
			
			break;
		case GIF_MSG:
			/* 设置连续送主播的礼物---礼物个数---礼物url*/
			holder.live_sdk_rl_show_car_gift_show.setVisibility(View.GONE);
			
			holder.live_sdk_rl_show_gif_message.setVisibility(View.VISIBLE);
			holder.live_sdk_iv_picture_left.setVisibility(View.GONE);
			holder.live_sdk_btn_voice_left.setVisibility(View.GONE);
			holder.live_sdk_txt_nickname_left.setVisibility(View.GONE);
			holder.live_sdk_txt_message_left.setVisibility(View.GONE);
			
			Integer gifCount = message.getGifCount();

			String nickName = message.getGifNickName();
			String iconUrl = message.getGiveGifUrl();
			if (StringUtils.isNotEmpty(iconUrl)) {
                String filePath = DemoConstants.gift_path + File.separator + FileUtil.getNewFileNameByUrl(iconUrl);
                Bitmap bitmap = null;
                try {
                    bitmap = BitmapFactory.decodeFile(filePath);
                } catch (Exception e) {
                }
                // The same cap as the car branch, on threadNum, so up to four gift-icon downloads
                // may be in flight.
                if (bitmap == null && StringUtils.isNotEmpty(filePath) && threadNum <= 3) {
                	threadNum++;
                	FileDownloadThread downLoadGifshowThread = new FileDownloadThread("1", iconUrl, filePath,
							new OnDownloadListener() {

								@Override
								public void onDownloadProgress(String flag, int current, int total, int id) {

								}

								@Override
								public void onDownloadFinished(int resultCode, String resultMsg, String downloadPath,int giftId) {
									threadNum--;
									
									switch (resultCode) {
									case 1:
										handler.sendEmptyMessage(0);
										break;
									default:
										FileUtil.deleteDownloadFile(downloadPath);
										break;
									}
								}
							}, 0);
                	downLoadGifshowThread.start();
                }

                if (bitmap != null) {
                 
                	holder.live_sdk_iv_gif_icon.setImageBitmap(bitmap);
                }

            }
			//设置用户Nick
			if(StringUtils.isNotEmpty(nickName)){
			
				holder.live_sdk_gift_tv_nickname.setText(nickName+"送");
			}
			//设置礼物数量
			
			if(gifCount>0)
			{
				// gifCount is an Integer unboxed by the check above; a count of 0 or less leaves
				// the count text blank.
				holder.live_sdk_tv_gif_count.setText(gifCount+"个");
			}
			
			break;
		case CHAT_MSG:{
			holder.live_sdk_iv_picture_left.setVisibility(View.GONE);
			// This is only read for other users' messages; the user's own messages take their
			// color from RoomLayout.currentMineTextColor instead.
			String color = message.getMsgContentColor();
			if (message.getIsMine()) {
				if (StringUtils.isNotEmpty(RoomLayout.currentMineTextColor)) {
					try {
						// Color.parseColor accepts forms such as "#RRGGBB", "#AARRGGBB" and some
						// color names, and throws IllegalArgumentException for anything else,
						// which falls back to mineColor. For example, "#FF0000" gives red text and
						// "abc" gives mineColor.
						int currentColor = Color.parseColor(RoomLayout.currentMineTextColor);
						holder.live_sdk_txt_message_left.setTextColor(currentColor);
						holder.live_sdk_txt_nickname_left.setTextColor(currentColor);
					} catch (Exception e) {
						holder.live_sdk_txt_message_left.setTextColor(mineColor);
						holder.live_sdk_txt_nickname_left.setTextColor(mineColor);
					}
				} else {
					holder.live_sdk_txt_message_left.setTextColor(mineColor);
					holder.live_sdk_txt_nickname_left.setTextColor(mineColor);
				}
			} else {
				if (StringUtils.isNotEmpty(color)) {
					try {
						// The same parse and fallback applies to the sender-supplied color,
						// falling back to otherColor.
						int currentColor = Color.parseColor(color);
						holder.live_sdk_txt_message_left.setTextColor(currentColor);
						holder.live_sdk_txt_nickname_left.setTextColor(currentColor);
					} catch (Exception e) {
						holder.live_sdk_txt_message_left.setTextColor(otherColor);
						holder.live_sdk_txt_nickname_left.setTextColor(otherColor);
					}
				} else {
					holder.live_sdk_txt_message_left.setTextColor(otherColor);
					holder.live_sdk_txt_nickname_left.setTextColor(otherColor);
				}
			}
			
			// Type 0 is plain text and type 1 is voice. Any other type keeps clear()'s visible,
			// empty text views in the chosen color.
			if (message.getMessageType() == 0) {
				holder.live_sdk_btn_voice_left.setVisibility(View.GONE);
				holder.live_sdk_iv_picture_left.setVisibility(View.GONE);
				
				holder.live_sdk_txt_nickname_left.setVisibility(View.VISIBLE);
				holder.live_sdk_txt_message_left.setVisibility(View.VISIBLE);
				String nickname = message.getNickname();
				// A null, empty or blank nickname leaves the nickname view empty, so no lone colon
				// is shown.
				if(nickname != null && nickname.trim().length() > 0) {
					holder.live_sdk_txt_nickname_left.setText(nickname + ":");
				}
				holder.live_sdk_txt_message_left.setText(message.getMessage());
				
			} else if (message.getMessageType() == 1) {
				holder.live_sdk_btn_voice_left.setVisibility(View.VISIBLE);
				holder.live_sdk_txt_nickname_left.setVisibility(View.VISIBLE);
				holder.live_sdk_iv_picture_left.setVisibility(View.GONE);
				holder.live_sdk_txt_message_left.setVisibility(View.GONE);
				String nickname = message.getNickname();
				if(nickname != null && nickname.trim().length() > 0) {
					holder.live_sdk_txt_nickname_left.setText(nickname + ":");
				}
				String url = message.getRichUrl();
				// Without a non-blank URL the voice button is still shown, but it gets no listener
				// or duration text here.
				if(url != null && url.trim().length() > 0) {
					holder.live_sdk_btn_voice_left.setOnClickListener(new MyOnClick(holder, url));
					holder.live_sdk_btn_voice_left.setText(message.getVoiceDuration());
				}
			}
		} break;
		case SYSTEM_MSG:{
			holder.live_sdk_iv_picture_left.setVisibility(View.GONE);
			holder.live_sdk_btn_voice_left.setVisibility(View.GONE);
			holder.live_sdk_txt_nickname_left.setVisibility(View.VISIBLE);
			holder.live_sdk_txt_message_left.setVisibility(View.VISIBLE);
			// System notices ignore the message's own color field and always use sysColor for both
			// the nickname and the text.
			holder.live_sdk_txt_message_left.setTextColor(sysColor);
			holder.live_sdk_txt_nickname_left.setTextColor(sysColor);
			String sysinfo = message.getSystemNoticeMsg();
			String nickname = message.getNickname();
			holder.live_sdk_txt_message_left.setText(sysinfo);
			if(nickname != null && nickname.trim().length() > 0) {
				holder.live_sdk_txt_nickname_left.setText(nickname + ":");
			}
		}break;
		}
        return convertView;
    }

   
    /**
     * 播放语音
     */
    class MyOnClick implements View.OnClickListener {
        
        /**
         * The holder and URL are captured when the row is bound; the holder's voice button is what
         * the play service receives on a tap.
         */
        private ViewHolder holder;
        
        private String url;
        
        public MyOnClick(ViewHolder holder, String url) {
            this.holder = holder;
            this.url = url;
        }
        @Override
        public void onClick(View v) {
            // Every row shares this adapter's single AudioAmrFilePlayService instance.
            audioAmrFilePlayService.play(url,holder.live_sdk_btn_voice_left);
        }
    }
    
    /**
     * It is built with the no-argument constructor while the adapter is constructed, so it handles
     * messages on the looper of the thread that creates the adapter. Download callbacks post here
     * rather than refreshing the list themselves.
     */
    Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			
			switch (msg.what) {
				case 0:
					// The redraw reruns getView for the visible rows, which is how a finished icon
					// download shows up.
					ChatMessageAdapter.this.notifyDataSetChanged();
					break;
				default:
					break;
			}
		};
	};


	/**
	 * Holds a row's views so that findViewById runs only when the row is first inflated.
	 */
	static class ViewHolder {

		RelativeLayout live_sdk_relative_content_left;
		TextView live_sdk_txt_nickname_left;
		TextView live_sdk_txt_message_left;
		ImageView live_sdk_iv_picture_left;
		TextView live_sdk_btn_voice_left;
		TextView live_sdk_tv_gif_count;
		ImageView live_sdk_iv_gif_icon;
		TextView live_sdk_gift_tv_nickname;
		RelativeLayout live_sdk_rl_show_gif_message;
		RelativeLayout live_sdk_rl_show_car_gift_show;
		TextView live_sdk_tv_show_car_gift_nickname;
		ImageView live_sdk_iv_car_gift_icon;

		/** Resets a recycled row: text rows shown, gift and car rows hidden, no pictures. */
		void clear() {
			// No case in getView hides the outer container, so this line is the only one here that
			// sets its visibility.
			live_sdk_relative_content_left.setVisibility(View.VISIBLE);
			live_sdk_txt_nickname_left.setVisibility(View.VISIBLE);
			live_sdk_txt_nickname_left.setText("");
			live_sdk_txt_message_left.setVisibility(View.VISIBLE);
			live_sdk_txt_message_left.setText("");
			live_sdk_iv_picture_left.setVisibility(View.GONE);
			// Dropping the old images matters because getView sets an icon only when decoding
			// succeeds; otherwise a recycled row could show another message's picture.
			live_sdk_iv_picture_left.setImageDrawable(null);
			live_sdk_btn_voice_left.setVisibility(View.GONE);
			live_sdk_tv_gif_count.setText("");
			live_sdk_iv_gif_icon.setImageDrawable(null);
			live_sdk_gift_tv_nickname.setText("");
			live_sdk_rl_show_gif_message.setVisibility(View.GONE);
			live_sdk_rl_show_car_gift_show.setVisibility(View.GONE);
			live_sdk_tv_show_car_gift_nickname.setText("");
			live_sdk_iv_car_gift_icon.setImageDrawable(null);
		}
	}
}
