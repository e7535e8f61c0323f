/*
 * Runs one background loop that waits on a shared NIO selector for readable socket channels and
 * passes each ready key to the session registered for that channel. Sessions are kept in a map
 * keyed by channel: register adds one and unregister removes one. stop closes the selector and
 * clears the map. start2 launches the loop thread only while stopped, and stop makes the loop
 * exit. The single instance is created lazily by getInstance.
 */
package cn.solvario.sdk.net;

import cn.solvario.sdk.util.Logger;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.nio.channels.SocketChannel;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * 在线程中负责处理与服务器的socket连接。管理、处理异步通讯。
 */

public class NetSelector implements Runnable
{

	// 中心类实例
	private static NetSelector instance = null;

	// SELECT
	private Selector selector = null;

	// 线程状态
	private boolean stopped = true;

	// SESSION列表
	private Map sessions = null;

	/**
	 * Private, so the only instance comes from getInstance; it starts stopped so that the first
	 * start2 launches a thread.
	 */
	private NetSelector() throws IOException {
		stopped = true;
		sessions = new HashMap();
		selector = Selector.open();
	}

	public static synchronized NetSelector getInstance() throws IOException {
		if (instance == null) {
			instance = new NetSelector();
		}
		return instance;
	}

	// 注册SocketSession
	public boolean register(SocketSession session1) {
		SocketChannel channel = null;

		// A selector closed by an earlier stop cannot take registrations, so a new one is opened;
		// if that fails, the register call below throws and false is returned.
		if (!selector.isOpen()) {
			try {
				selector = Selector.open();
			} catch (IOException ei) {
			}
		}

		// 获得socket的通道
		channel = session1.getChannel();

		// The channel must already be non-blocking or register throws; connect2 switches that mode
		// on before it calls here.
		try {
			// 注册通道到selector，同时注册数据缓存
			// 这里注册的是读事件
			channel.register(selector, SelectionKey.OP_READ,
					ByteBuffer.allocateDirect(1024));

			// 将session保存起来以便后面调用
			sessions.put(channel, session1);

		} catch (Exception ex) {
			ex.printStackTrace();
			return false;
		}

		return true;
	}

	/**
	 * Returns true only when the key was readable and the session's read succeeded. An unknown
	 * channel or a non-readable key gives false, which makes run cancel the key; a failed or
	 * throwing read also closes the session.
	 */
	public boolean handleKey(SelectionKey key) {
		SocketChannel channel = (SocketChannel) key.channel();
		if (sessions.containsKey(channel)) {
			
			SocketSession session = (SocketSession) sessions.get(channel);

			try {
				
				if (key.isReadable()) {
					if (session.readData()) {
						key.interestOps(SelectionKey.OP_READ);
						return true;
					}else {
						session.close2();
					}
				}
				
			} catch (Exception e) {
				session.close2();
			}
		}
		return false;
	}

	/**
	 * Synchronized check-and-set, so concurrent connects start only one loop thread, running the
	 * singleton.
	 */
	public synchronized void start2() {
		if (stopped) {
			stopped = false;
			new Thread(instance).start();

		}
	}
	
	/**
	 * The result is false whether or not the channel was present.
	 */
	public synchronized boolean unregister(SocketSession session) {
		SocketChannel channel = session.getChannel();
		if (sessions.containsKey(channel)) {
			sessions.remove(channel);
		}
		
		return false;
	}
	// 停止服务
	public void stop() {
		Logger.d("stopNet----");
		// Setting the flag before closing the selector lets run leave its loop once the select it
		// is blocked in returns.
		stopped = true;

		try {
			selector.close();
		} catch (IOException e) {
			e.printStackTrace();
		}

		clearSessions();
	}

	public void clearSessions() {
		sessions.clear();
	}

	public void run() {
		while (!stopped) {
			
			try {
				// Sleeps half a second before each select, so after each batch of events readiness
				// is checked again only after this delay.
				Thread.sleep(500);
			} catch (Exception ex) {
			}
			Logger.d("run開始的");
			int iSocketCount = 0;
			// A failing select, including one on a selector closed by stop, calls stop and ends
			// the loop.
			try {
				// 请求读取数据的SOCKET，select返回准备好的SOCKET数
				iSocketCount = selector.select();
			} catch (Exception ex) {
				// 出现异常停止
				stop();
				break;
			}

			// 无读数据的SOCKET
			if (iSocketCount == 0) {
				// Zero happens when select is woken with no channel ready.
				Logger.d("continue--->");
				continue;
			}

			try {
				Iterator it = selector.selectedKeys().iterator();
				while (it.hasNext()) {
					SelectionKey key = (SelectionKey) it.next();
					
					// Invalid keys, whether cancelled or on a closed channel, are skipped; a false
					// result from handleKey cancels the key so the selector drops that channel.
					if (key.isValid() && !handleKey(key)) {
						key.cancel();
					}
					
					try {
						// NIO never clears the selected-key set itself, so without this removal
						// the same key would be reported again on the next select.
						it.remove();
					}  catch (Exception ex) {
						ex.printStackTrace();
					}
				}

			} catch (Exception exi) {
			}

		}

		Logger.d("selector关闭--->");
	}

}
