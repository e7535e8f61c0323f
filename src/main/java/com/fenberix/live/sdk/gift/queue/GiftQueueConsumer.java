package com.fenberix.live.sdk.gift.queue;

import android.os.SystemClock;

import com.github.snowdream.android.util.Log;
import com.fenberix.live.sdk.interfaces.logic.model.UserGiveGiftNotify;

import java.util.concurrent.TimeUnit;

/**
 * Runs on the queue's single thread. Each delivered gift blocks this thread for its show time, so
 * gifts are shown strictly one after another.
 */
class GiftQueueConsumer implements Runnable{ 

	final RevGifQueue queue;
	
	
	
	GiftQueueConsumer(RevGifQueue queue){
		this.queue=queue;
	}
 
	/**
	 * 消费队列
	 */
	@Override
	public void run() {		 
		 while (queue.isStart) { 
			 // While queue display is off, gifts stay queued rather than being dropped, and the
			 // loop rechecks every 5 ms.
			 if (!RevGifQueue.isOpenQueue) {
				 SystemClock.sleep(5);
				 continue;
			}
			 
			try { 
					if (queue.getGifDataQueue!=null && queue.getGifDataQueue.size()==0) {
						SystemClock.sleep(2);
						Log.i(RevGifQueue.TAG, "");
						continue;
					} 
					if (queue.getGifDataQueue!=null) {
						UserGiveGiftNotify giftData = queue.getGifDataQueue.poll(1, TimeUnit.MILLISECONDS);
						Log.i(RevGifQueue.TAG, "从队列中获取礼物"+giftData);
						if (giftData!=null) {
							Log.i(RevGifQueue.TAG, "礼物缓存大小："+ (queue.getGifDataQueue==null?0:queue.getGifDataQueue.size()));
							if (queue.listener!=null) {
								// 显示动画	
								queue.listener.onRoomGiftMessageNotify(giftData);
								// 默认1.9秒，根据礼物数量不同，延迟时间不一样
								queue.dealGiftShowTime(giftData);
							}	
						}
					}	 
			} catch (Exception e) { 
				e.printStackTrace();
			}
		} 
    } 
}
