/*
 * Static helpers that send task requests through SocketMessageManager. Each request method
 * registers its listener for its own response type, where it has one, and for CommonRsp and
 * AuthFailRsp, then queues the request bytes; the clear methods register null for the same types.
 * Because the manager keeps one listener per type, the latest request's listener receives every
 * later CommonRsp and AuthFailRsp until cleared.
 */
package com.evteza.c.a;

import com.evteza.b.ReceiveListener;
import com.evteza.d.request.EnterTaskCenterRequest;
import com.evteza.d.request.ReceiveTaskAwardRequest;
import com.evteza.d.request.SubmitTaskDoneRequest;

public class TaskRequests{
	private static TaskRequests instance ;
	
	private TaskRequests()
	{
		
	}
	
	/**
	 * Creates the instance on the first call that finds it null; the request methods are static
	 * and do not use it.
	 */
	public static TaskRequests getInstance()
	{
		
		if(instance == null)
		{
			synchronized (TaskRequests.class) {
				instance = new TaskRequests();
			}
		}
		return instance;
	}
	

	public static void requestReceiveTaskAward(int taskId, ReceiveListener listener) {
		ReceiveTaskAwardRequest request = new ReceiveTaskAwardRequest();
		request.setTaskId(taskId);
		
		SocketMessageManager socketMgr = SocketMessageManager.getInstance();
		// Registrations run under the manager's monitor, the one getConnection also uses, so the
		// three entries are set as one step against other code locking the manager; the request is
		// queued only afterwards, so an early reply already finds its listener.
		synchronized (socketMgr) {
			socketMgr.registerCallback("ReceiveTaskAwardRsp",
					listener);
			socketMgr.registerCallback("CommonRsp",
					listener);
			socketMgr.registerCallback("AuthFailRsp", listener);
		}
		SocketMessageManager.getInstance().enqueueDecoded(request.toBytes());
		
	}
	public static void requestEnterTaskCenter(ReceiveListener listener) {
		
		SocketMessageManager socketMgr = SocketMessageManager.getInstance();
		synchronized (socketMgr) {
			socketMgr.registerCallback("EnterTaskCenterRsp",listener);
			socketMgr.registerCallback("CommonRsp",
					listener);
			socketMgr.registerCallback("AuthFailRsp", listener);
		}
		SocketMessageManager.getInstance().enqueueDecoded(new EnterTaskCenterRequest().toBytes());
	}
	
	public static void clearEnterTaskCenter() {
		SocketMessageManager socketMgr = SocketMessageManager.getInstance();
		synchronized (socketMgr) {
			socketMgr.registerCallback("EnterTaskCenterRsp",
					null);
			socketMgr.registerCallback("CommonRsp",
					null);
			socketMgr.registerCallback("AuthFailRsp", null);
		}
	}
	
	/**
	 * Has no task-specific response type, so only CommonRsp and AuthFailRsp are registered.
	 */
	public static void requestSubmitTaskDone(int taskId, ReceiveListener listener) {
		SubmitTaskDoneRequest request = new SubmitTaskDoneRequest();
		request.setTaskId(taskId);
		
		SocketMessageManager socketMgr = SocketMessageManager.getInstance();
		synchronized (socketMgr) {
			
			socketMgr.registerCallback("CommonRsp", listener);
			socketMgr.registerCallback("AuthFailRsp", listener);
		}
		SocketMessageManager.getInstance().enqueueDecoded(request.toBytes());
		
	}
	
	public static void clearReceiveTaskAward() {
		SocketMessageManager socketMgr = SocketMessageManager.getInstance();
		synchronized (socketMgr) {
			socketMgr.registerCallback("ReceiveTaskAwardRsp", null);
			socketMgr.registerCallback("CommonRsp", null);
			socketMgr.registerCallback("AuthFailRsp", null);
		}
	}
	
	/**
	 * Leaves task-specific types in place and clears only the two shared ones.
	 */
	public static void clearCommonCallbacks() {
		SocketMessageManager socketMgr = SocketMessageManager.getInstance();
		synchronized (socketMgr) {
			socketMgr.registerCallback("CommonRsp", null);
			socketMgr.registerCallback("AuthFailRsp", null);
		}
	}
	
	
	
}
