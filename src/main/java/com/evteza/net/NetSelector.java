/*
 * Runs one background loop that waits on a Selector for every registered Connection, drives their
 * connect, read and write events, and passes queued byte arrays to the Dispatcher. init must run
 * before anything else, because it creates the selector, the socket-to-connection map and the out
 * queue. start then launches the loop thread, and stop ends it. Connections and the "open" and
 * "close" markers reach the loop through register, unregister and enqueue. These lock the shared
 * map and queue, which run also locks.
 */
package com.evteza.net;

import java.io.IOException;
import java.net.Socket;
import java.nio.channels.CancelledKeyException;
import java.nio.channels.ClosedChannelException;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.nio.channels.SocketChannel;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * 多路选择器， 管理所有的网络连接
 */
public final class NetSelector implements Runnable
{
	private static NetSelector instance = null;
	
	private Selector selector = null;
	
	private boolean stopped = false;
	
	/**
	 * Keyed by Socket. run and unregister look entries up again through channel.socket(), so they
	 * rely on it returning the same object each time.
	 */
	private Map connections = null;
	
	/**
	 * Holds byte arrays waiting for the loop to hand to the Dispatcher. Producers lock it, and run
	 * holds the lock while it drains.
	 */
	private MessageQueue outQueue = null;
	
	public static synchronized NetSelector getInstance() {
		
		if (instance == null) {
			instance = new NetSelector();
		}
		return instance;
	}

	public final synchronized void enqueue(byte[] data)
	{
		synchronized (outQueue)
		{
			outQueue.push(data);
		}
	}
	
	public NetSelector() {
		
	}
	
	/**
	 * 注册一个连接
	 */
	public final boolean register(final Connection conn) {
		
		synchronized(connections)
		{
			Socket socket = conn.getSocket();
			SocketChannel channel = socket.getChannel();
			
			try
			{
				// All three interest sets are requested at once. Once connected, the channel is
				// nearly always writable, so every pass calls hasPendingWrite and flushes whatever
				// send buffered. If the loop thread is inside select, this call can block until
				// that select returns, at most about 100 ms later.
				channel.register(selector, SelectionKey.OP_CONNECT|
						SelectionKey.OP_READ|SelectionKey.OP_WRITE);
				connections.put(socket, conn);
			}catch(ClosedChannelException ex)
			{
				ex.printStackTrace();
				return false;
			}
			return true;
		}
	}
	/**
	 * 初始化有关组件
	 */
	public final boolean init()
	{
		boolean ret = true;
		
		try {
			stopped = false;
			outQueue = new MessageQueue();
			connections = new HashMap();
			outQueue.init();
			selector = Selector.open();
		}catch (IOException ex) {
			ret = false;
			ex.printStackTrace();
		}
		return ret;
		
	}
	
	/**
	 * 注销一个连接
	 */
	public final synchronized boolean unregister(final Connection conn) {
		
		// status is final and false, so unregister always returns false.
		final boolean status = false;
		synchronized(connections) {
			final Socket socket = conn.getSocket();
			connections.remove(socket);
		}
		return status;
	}
	
	/**
	 * 启动函数
	 */
	public final void start() {
		
		// The thread runs the object stored in instance, so getInstance must have been called
		// first.
		stopped = false;
		(new Thread(instance, "webnet netsel thread!")).start();
	}
	
	/**
	 * 停止网络处理事件管理
	 */
	public final void stop() {
		
		stopped = true;
		
		try
		{
			// One pass of the loop is a 100 ms sleep plus a select of at most 100 ms, so this
			// one-second wait covers about five passes. That leaves run time to see stopped before
			// the selector closes and the map and queue are released.
			Thread.sleep(1000);
		}catch (InterruptedException ex)
		{
			ex.printStackTrace();
		}
		
		try
		{
			selector.close();
		
		}catch (IOException ex)
		{
			ex.printStackTrace();
		}
		connections.clear();
		outQueue.release();
	}
	
	
    @Override
    public final void run()
    {
    	int readyCount = 0;
        while (!stopped)
        {
            try {
                Thread.sleep(100L);
            } 
            catch (InterruptedException e) 
            {
                e.printStackTrace();
                stop();
            }

            try
            {
                readyCount = selector.select(100L);
            }
            catch( Exception ex)
            {
                ex.printStackTrace();
                stop();
                break;
            }
            // On an idle tick no key is handled, but the queue is still drained below.
            Set selectedKeys = selector.selectedKeys();
            Iterator it = selectedKeys.iterator();
            while ( readyCount > 0 && it.hasNext() )
            {
                // Each key leaves the selected set as it is handled, so the next select counts it
                // again when it is ready again.
                SelectionKey key = (SelectionKey)it.next();
                it.remove();
                if ( key.isValid() )
                {
                    final SocketChannel channel = (SocketChannel)key.channel();
                    final Socket socket = channel.socket();
                    Connection conn;
                    synchronized( connections )
                    {
                        // Keys whose socket was removed by unregister are skipped; this is how a
                        // closed connection drops out of the loop.
                        if( !connections.containsKey(socket) )
                        	continue;
                        conn = (Connection)connections.get(socket);
                    }
                    {
                        
                        boolean socketClosed = false;
                        
                        // 处理CONNECT事件
                        try
                        {
                            // isConnectionPending limits this step to a connection still being set
                            // up. "open" is queued for the Dispatcher once finishConnect returns
                            // without throwing.
                            if( key.isConnectable() && channel.isConnectionPending() ) {
								try {
								   channel.finishConnect();
								   enqueue("open".getBytes());
								} catch (IOException ex) {
									ex.printStackTrace();
								}
                            }
    
                            // 处理读事件
                            if ( key.isReadable() && !conn.isReadReady() )
                            {
                                // A failed read queues "close" here, and disconnect queues another
                                // through close.
                                socketClosed = true;        // 连接断开了
                                enqueue("close".getBytes());
                                conn.disconnect();
                            }
    
                            // The write side is skipped when the read side already closed the
                            // connection in this pass.
                            if ( !socketClosed && key.isWritable() && !conn.hasPendingWrite()) {
                            	enqueue("close".getBytes());
                            	conn.disconnect();
                            }
                        }
                        catch( CancelledKeyException ex ) {
                        }
                        catch( Exception ex) {
                        }
                    }
                }
            }
            
            synchronized ( outQueue )
            {
                for( ; ; )
                {
                   // Items are dispatched on this thread in queue order, including markers queued
                   // earlier in the same pass.
                   byte[] data = outQueue.poll();
                   if( data == null )
                   	break;
                   Dispatcher.getInstance().dispatch(data);
                }
            }
        }
    }
}
