package com.fenberix.live.sdk.gift.queue;

import android.os.SystemClock;

import com.github.snowdream.android.util.Log;
import com.fenberix.live.sdk.LvieRespondListener;
import com.fenberix.live.sdk.interfaces.logic.model.UserGiveGiftNotify;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.PriorityBlockingQueue;

/**
 * Process-wide singleton that orders gift notifications with GiftOrderComparator and hands them to
 * the listener one at a time on its own thread.
 */
public class RevGifQueue { 
	
	final static String TAG = RevGifQueue.class.getSimpleName();	
	/**  停止线程循环*/
	Boolean isStart=true;
	/**
	 * 是否开启队列显示礼物 
	 */
	public static boolean isOpenQueue=true;
	 
	/*** 单例*/
	private static RevGifQueue revGifQueue;
	
	/** 礼物队列可容纳最大值 */
	private static final int QUEUE_MAX_SIZE = 100 ;
	/** 礼物数据队列 */
    public PriorityBlockingQueue<UserGiveGiftNotify> getGifDataQueue;
    /**
     *礼物数据处理线程 
     */
    private ExecutorService  getGifNotiryService = Executors.newSingleThreadExecutor(new GiftThreadFactory(this));
    
    public static final int GET_GIF_SLEEP_INTERVAL = 1500;
    
    /** sdk监听器*/
    LvieRespondListener listener;
    
    
	private RevGifQueue(LvieRespondListener listener,int domCapacity) {
		Log.i(TAG,"初始化队列成功");
		// domCapacity is only the initial capacity. PriorityBlockingQueue grows without bound, so
		// the size check in pushGifNotify is the only limit.
		this.getGifDataQueue = new PriorityBlockingQueue<UserGiveGiftNotify>(domCapacity,new GiftOrderComparator(this)); 
		this.listener=listener;
		getGifNotiryService.execute(new GiftQueueConsumer(this));
	} 
	
	/**获取单例*/
	public static RevGifQueue getInstance(LvieRespondListener listener,int domCapacity){
		// Not synchronized. Later calls return the existing instance and ignore their listener and
		// capacity arguments.
		if (revGifQueue==null) {
			revGifQueue = new RevGifQueue(listener,domCapacity);
		}
		return revGifQueue;
	}
	
 
	/**
	 * 放入队列
	 * @param giftData
	 */
	public void pushGifNotify (UserGiveGiftNotify giftData) {
		try{
			if (getGifDataQueue!=null) {
				Log.i(TAG,"添加礼物到队列");
				// The check runs before the offer, so the queue can reach 101 entries. Gifts
				// arriving after that are dropped without notice.
				if(getGifDataQueue.size()<=QUEUE_MAX_SIZE){
					getGifDataQueue.offer(giftData);
				}
			}
		}catch (Exception e) {
			e.printStackTrace();
		}

	}
	
	/**
	 * 清空队列
	 */
	public void clear(){
		if (getGifDataQueue!=null) {
			getGifDataQueue.clear();
		} 
	}
	
	/**
	 * 销毁单例对象
	 */
	public void onDestroy() {
		isStart=false;
		if (getGifNotiryService!=null) {
			getGifNotiryService.shutdownNow();
		}
		if (getGifDataQueue!=null) {
			getGifDataQueue.clear();			
		}
		// The consumer loop ends through isStart and shutdownNow. The next getInstance call builds
		// a fresh instance.
		getGifDataQueue=null;
		getGifNotiryService=null;
		revGifQueue=null;
		
	}
	
	/**
	 * 默认1.9秒，根据礼物数量不同，延迟时间不一样
	 * @param giftData
	 */
	public void dealGiftShowTime(UserGiveGiftNotify giftData){
		// Only the exact counts 30, 66, 188 and 520 get longer pauses, for example 520 waits 5.4
		// s. Any other count waits 1.9 s, and a null count throws.
		switch (giftData.getGoodsItems().intValue()) {
		case 30:
			SystemClock.sleep(2400);
			break;
		case 66:
			SystemClock.sleep(3400);
			break;
		case 188:
			SystemClock.sleep(4400);
			break;
		case 520:
			SystemClock.sleep(5400);
			break;
			
		default:
			SystemClock.sleep(1900);
			break;
		}
		
	}
}
