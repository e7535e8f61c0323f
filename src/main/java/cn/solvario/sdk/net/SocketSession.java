/*
 * Holds one client connection to a server. connect2 opens a socket with a 30-second timeout,
 * switches it to non-blocking, builds the reader and writer, registers with the shared NetSelector
 * and starts its thread. Incoming data returns from the selector thread through readData and
 * dispatchPacket, which turns each known packet type into a broadcast Intent limited to the host
 * app's package. send writes on the caller's thread, and close2 closes this connection and stops
 * the shared selector.
 */
package cn.solvario.sdk.net;

import android.content.Context;
import android.content.Intent;

import cn.solvario.sdk.net.message.AuthState;
import cn.solvario.sdk.net.message.PushMessage;
import cn.solvario.sdk.util.Logger;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.channels.SocketChannel;

/**
 * 每个SocketSession代表一个到服务器的连接
 */
public class SocketSession
{

	private SocketChannel channel = null;

	private PacketReader reader;

	private PacketWriter writer;

	private NetSelector selector;

	private String packageName;
	
	private Context context;

	public SocketSession(Context context) {
		this.context = context;
		this.packageName = context.getPackageName();
	}

	public SocketChannel getChannel() {
		return channel;
	}

	/**
	 * 创建与服务器的socket、配置reader/writer、注册selector,同时启动net thread
	 */
	public boolean connect2(String url, int port) {
		try {
			// 创建与服务器的socket
			channel = SocketChannel.open();
			// The connect runs while the channel is still blocking, so it waits up to 30000 ms;
			// non-blocking mode, which the selector needs, is set only after this.
			channel.socket().connect(new InetSocketAddress(url, port), 30000);
			// 非阻塞模式
			channel.configureBlocking(false);
			channel.socket().setReuseAddress(true);

			Logger.d("進入連接----");
			
			// 配置reader和writer
			reader = new PacketReader();
			boolean iRet = reader.attach(this);

			Logger.d("connect----->");
			if (iRet) {
				writer = new PacketWriter();
				iRet = writer.init(channel);
				if (iRet) {
					
					selector = NetSelector.getInstance();
					if (selector.register(this)) {
						Logger.d("connect 成功----->");
						
						selector.start2();
						return true;
					}
				}
			}
		}
		 catch (Exception e) {
		}
		
		Logger.d("connect 失敗----->");

		// 经过上面的步骤没有返回true，说明上面有步骤操作不成功
		try {
			if (reader != null) {
				reader.release();
			}

			if (writer != null) {
				writer.release();
			}

			if (channel != null) {
				channel.socket().close();
				channel.close();
			}

		} catch (Exception ei) {
			ei.printStackTrace();
		}

		return false;
	}

	public boolean send(byte[] msg) {
		return writer.write(msg);
	}

	public void close2() 
	{
		Logger.d("closeSocket");
		
		try {
			channel.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		reader.release();
		writer.release();
		
		try {
			// stop closes the shared selector and clears every session, so other sessions also
			// stop receiving until a later connect2 reopens the selector and restarts the thread.
			selector.unregister(this);
			selector.stop();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * The first byte selects the type: 0 is authentication state, 1 a push message and 4 a
	 * heartbeat; any other type sends no broadcast. A decode error still broadcasts the object
	 * with whatever fields were filled.
	 */
	public void dispatchPacket(byte[] packet) {
		// Extract the first byte and dispatch the packet
		ByteArrayInputStream pin = new ByteArrayInputStream(packet);
		byte ptype = packet[0];
		
		Logger.d("protocolType--->" + ptype);
		
		Intent intent = null;
		
		switch (ptype) {
		// Authenticate message
		case 0: {
			AuthState state = new AuthState();
			
			try {
				// The stream starts at the type byte, and readFrom skips the 3 header bytes
				// itself.
				state.readFrom(pin);
			} catch (Exception ex) {
			}
			
			intent = new Intent("cn.solvario.sdk.im.msg");
			intent.putExtra("type", (byte) 0);
			intent.putExtra("message", state);
			
			break;
		}
		
		case 1: {
			PushMessage message = new PushMessage();
			try {
				message.readFrom(pin);
			} catch (Exception e) {
				e.printStackTrace();
			}

			intent = new Intent("cn.solvario.sdk.im.msg");
			intent.putExtra("type", (byte) 1);
			intent.putExtra("message", message);
			
			break;
		}
		// Heartbeat
		case 4: {
			intent = new Intent("cn.solvario.sdk.im.msg");
			intent.putExtra("type", (byte) 4);
			
			break;
		}
		}
	
		if (intent != null) {
			intent.putExtra("packageName", packageName);
			// Limiting the Intent to this package means only receivers in the same app get it.
			intent.setPackage(packageName);
			context.sendBroadcast(intent);
		}

	}
	
	/**
	 * Called on the selector thread; false makes NetSelector close this session.
	 */
	public boolean readData() {
		return this.reader.readPackets();
	}

	public boolean isConnected() {
		return channel != null && channel.isConnected();
	}
	
}
