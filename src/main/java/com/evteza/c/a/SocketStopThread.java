package com.evteza.c.a;

import com.evteza.net.NetStatus;

final class SocketStopThread extends Thread {
	final SocketMessageManager manager;


	SocketStopThread(SocketMessageManager manager) {
		this.manager = manager;
	}

	@Override
	public final void run() {
		// opened is cleared before the connection closes, so isOpened() turns false even if close
		// blocks.
		this.manager.resetOpened();
		this.manager.getConnection().close();
        NetStatus.getInstance().unregister();
	     // The heartbeat thread is null when start never created one.
	     if(this.manager.heartBeatThread != null)
	     {
	    	 this.manager.heartBeatThread.stop();
	     }
	}
}
