/*
 * Builds two activity requests and queues their bytes on the SocketMessageManager. Only
 * getActivityDetail passes a listener, under the GetActivityDetialRsp key, and it does so before
 * queueing. All work is done in static methods, so the lazily created singleton holds no state.
 */
package com.evteza.c.a;

import com.evteza.GoldenFlower.com.GameApplication;
import com.evteza.b.ReceiveListener;
import com.evteza.d.request.WinGoldRequest;

public final class ActivityRequests {

	private static ActivityRequests instance;
	
	private ActivityRequests() {}
	
	public static synchronized ActivityRequests getInstance() {
		if (instance == null) {
			instance = new ActivityRequests();
		}
		return instance;
	}
	
	public static void sendActivityAction(int where, int activityId) {
		SocketMessageManager manager = SocketMessageManager.getInstance();
		WinGoldRequest winGoldRequest = new WinGoldRequest(where);
		winGoldRequest.setWhere(activityId);
		manager.enqueueDecoded(winGoldRequest.toBytes());
	}
	
	public static void getActivityDetail(int activityId, ReceiveListener listener) {
		SocketMessageManager manager = SocketMessageManager.getInstance();
		manager.registerCallback("GetActivityDetialRsp", listener);
		// The JSON is built by hand with single quotes, and the id is quoted as text, so
		// activityId 12 yields 'activityId':'12'. getBytes uses the platform default charset.
		String msgData = "{"
			+ "'type':'GetActivityDetialReq',"
			+ "'sid':'"+GameApplication.getInstance().getSid()+"', "
			+ "'activityId':'"+activityId+"'"
			+ "}";
		manager.enqueueDecoded(msgData.getBytes());
	}
	
}
