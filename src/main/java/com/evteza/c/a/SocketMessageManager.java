/*
 * Frames and dispatches the socket traffic of one shared manager. Incoming chunks go to
 * onBytesReceived, which puts any tail kept from the last chunk in front of them and calls
 * parseAndDispatch until no complete frame is left. Each frame is decoded to text, turned into a
 * Message3 by MessageFactory and passed to the ReceiveListener registered for its type, while
 * Heartbeat messages only update a timestamp. Outgoing payloads are framed by
 * PacketCodec.wrapPacket and queued in messageQueue, which getMessageQueue exposes. start sets up
 * NetStatus monitoring and a heartbeat thread, and stop hands the shutdown to a SocketStopThread.
 */
package com.evteza.c.a;

import com.evteza.GoldenFlower.GoldenFUtils;
import com.evteza.GoldenFlower.com.HeartbeatThread;
import com.evteza.GoldenFlower.c.PacketCodec;
import com.evteza.b.ReceiveListener;
import com.evteza.d.Message3;
import com.evteza.d.MessageFactory;
import com.evteza.net.Connection;
import com.evteza.net.NetStatus;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

public class SocketMessageManager {
	private static SocketMessageManager instance;
	/**
	 * Bytes from earlier chunks that did not yet form a complete frame; onBytesReceived puts them
	 * in front of the next chunk, and null means nothing is pending.
	 */
	private byte[] pendingBytes;
	private Connection connection;
	/**
	 * Package-private so SocketStopThread can stop it; stays null until start creates it.
	 */
	HeartbeatThread heartBeatThread = null;
	private long lastHeartbeatTime = 0;
	private boolean opened = false;
	private boolean stopped = false;
	/**
	 * Outgoing frames already wrapped by PacketCodec.wrapPacket, in the order they were queued;
	 * the queue is concurrent, so producers need no lock.
	 */
	private Queue messageQueue = new ConcurrentLinkedQueue();
	/**
	 * Maps a message type string to the one listener that receives it; every access synchronizes
	 * on the map itself.
	 */
	private Map callbacks = new HashMap();
	
	private SocketMessageManager(){
		
	}

	/**
	 * Tries to consume one frame from the buffer's position and returns true when bytes were
	 * consumed, so the caller loops again, or false when more input is needed. A frame is the
	 * 8-byte PacketCodec.MAGIC, a type byte, a 4-byte length read by PacketCodec.readInt32 and
	 * that many payload bytes, which is why 13 bytes is the smallest header.
	 */
	private boolean parseAndDispatch(ByteBuffer buf) {
		int pos = buf.position();
		// The mark at the start lets reset() undo the full copy below when a frame is incomplete.
		buf.mark();
		byte[] data = new byte[buf.remaining()];
		buf.get(data);
		if (data.length >= 13) {
			// find the 8-byte packet header, index ends up just past it or -1
			int index = 0;
			while (true) {
				if (index + 8 > data.length) {
					index = -1;
					break;
				}
				if (data[index] == PacketCodec.MAGIC[0]
						&& data[index + 1] == PacketCodec.MAGIC[1]
						&& data[index + 2] == PacketCodec.MAGIC[2]
						&& data[index + 3] == PacketCodec.MAGIC[3]
						&& data[index + 4] == PacketCodec.MAGIC[4]
						&& data[index + 5] == PacketCodec.MAGIC[5]
						&& data[index + 6] == PacketCodec.MAGIC[6]
						&& data[index + 7] == PacketCodec.MAGIC[7]) {
					index += 8;
					break;
				}
				++index;
			}

			if (index == -1) {
				// no header found, keep only a tail that may start one
				buf.position(pos + data.length - 7);
				// Example: 20 unmatched bytes move the position to pos + 13, leaving 7 bytes, one
				// short of a full header, for the next call.
				return false;
			}

			// The magic was found but the type byte and length are not all here yet; e.g. magic
			// ending 3 bytes before the end gives data.length - index = 3, so the buffer is
			// rewound to wait.
			if (data.length - index < 5) {
				buf.reset();
				return false;
			}

			byte type = data[index++];
			int dataLen = PacketCodec.readInt32(data, index);
			index += 4;
			if (dataLen < 0) {
				// malformed length, drop this header and go on
				buf.position(pos + index);
				return true;
			}
			// Only a complete payload is decoded. Example: 3 stray bytes, the magic, type 0,
			// length 5 and 5 payload bytes make 21; index is 16 after the length, next is 21, and
			// the position moves to pos + 21, dropping the stray bytes along with the frame.
			if (data.length - index >= dataLen) {
				int next = index + dataLen;
				String msg = null;

				try {
					// Type 0 payloads are read as UTF-8 directly, type 1 payloads go through
					// PacketCodec.gunzip first; any other type leaves msg null, and the frame is
					// still consumed below.
					if (type == 0) {
						msg = new String(data, index, dataLen, "utf-8");
					} else if (type == 1) {
						msg = new String(PacketCodec.gunzip(data, index, dataLen), "utf-8");
					}

					GoldenFUtils.DebugLog(msg);

					Message3 m = MessageFactory.parse(msg);
					if (m != null) {
						String msgType = m.getType();
						if (msgType == null) {
							System.out.println("SocketMsg->" + msg);
						} else if (msgType.equals("Heartbeat")) {
							lastHeartbeatTime = System.currentTimeMillis();
						} else {
							ReceiveListener listener;
							// Only the lookup holds the map lock; the listener runs after it is
							// released, so a slow listener does not hold up registerCallback on
							// other threads.
							synchronized (this.callbacks) {
								listener = (ReceiveListener) this.callbacks.get(msgType);
							}
							
							if (listener != null) {
								listener.onReceived(m);
							}
						}
					}

					buf.position(pos + next);
					return true;
				} catch (IOException e) {
					// On a decoding failure the complete frame is skipped, so later messages are
					// still dispatched.
					e.printStackTrace();
					buf.position(pos + next);
					return true;
				}
			}
		}

		// Reached with fewer than 13 bytes or an incomplete payload: rewinding to the mark keeps
		// the whole remainder for the next chunk.
		buf.reset();
		return false;
	}

	/**
	 * Every call takes the class lock, so all threads get the one instance created by the first
	 * call.
	 */
	public static SocketMessageManager getInstance() {   
		 synchronized (SocketMessageManager.class) {   
	            if (instance == null) {      
	                instance = new SocketMessageManager();   
	            }   
	        }   
	        return instance;
	}

	/**
	 * One listener per type: a later call replaces the earlier listener, and a null listener is
	 * stored as null, which dispatch and hasCallback both treat as no listener.
	 */
	public final void registerCallback(String msgType, ReceiveListener listener) {
		synchronized (this.callbacks) {
			this.callbacks.put(msgType, listener);
		}
	}
	

	/**
	 * If wrapping throws, the message is dropped after the stack trace is printed and nothing is
	 * queued.
	 */
	public final void enqueueDecoded(byte[] msg) {
		try {
			byte[] bytes = PacketCodec.wrapPacket(msg);
			this.messageQueue.offer(bytes);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public final void registerReceiver(String msgType, ReceiveListener listener) {
		registerCallback(msgType, listener);
	}

	public final void send(byte[] msg) {
		enqueueDecoded(msg);
	}

	/**
	 * Drops the messages still waiting to be sent.
	 */
	public final void clear() {
		this.messageQueue.clear();
	}

	public final boolean isOpened() {
		return this.opened;
	}

	public final boolean hasCallback(String msgType) {
		synchronized (this.callbacks) {
			return this.callbacks.get(msgType) != null;
		}
	}

	public final void resetOpened() {
		this.opened = false;
	}
	/**
	 * Joins pendingBytes with the new chunk, e.g. 7 kept bytes plus 100 new ones give a 107-byte
	 * buffer, then calls parseAndDispatch until it reports that more input is needed.
	 */
	public final void onBytesReceived(byte[] newBytes) {
		int len = newBytes.length;
		ByteBuffer buf = null;
		if (this.pendingBytes != null) {
			buf = ByteBuffer.allocate(len + this.pendingBytes.length);
			buf.put(this.pendingBytes);
		} else {
			buf = ByteBuffer.allocate(len);
		}

		buf.put(newBytes);
		// flip makes the filled buffer readable from 0 to the total length.
		buf.flip();

		while (buf.hasRemaining()) {
			if (!this.parseAndDispatch(buf)) {
				break;
			}
		}

		// keep only the unparsed tail for the next chunk
		if (buf.hasRemaining()) {
			byte[] rest = new byte[buf.remaining()];
			buf.get(rest);
			this.pendingBytes = rest;
		} else {
			this.pendingBytes = null;
		}

	}


	
	public final boolean isStopped() {
		return this.stopped;
	}

	

	public final Queue getMessageQueue() {
		return this.messageQueue;
	}

	/**
	 * stopped is cleared on every call, but monitoring and a new heartbeat thread are set up only
	 * when NetStatus is not already monitoring.
	 */
	public final void start() {
		GoldenFUtils.DebugLog(" SocketMessageManager start!!!");
		this.stopped = false;
        if(!NetStatus.getInstance().isMonitoring()){
            NetStatus.getInstance().register();
            NetStatus.getInstance().startMonitor();
	        heartBeatThread = new HeartbeatThread("HeartBeat Thread!");
	        heartBeatThread.start();
        }
	}

	/**
	 * Returns at once; closing the connection, unregistering NetStatus and stopping the heartbeat
	 * happen on a separate SocketStopThread.
	 */
	public final void stop() {
		GoldenFUtils.DebugLog("SocketMessageManager stop!!!");
		this.stopped = true;
		Thread t = new SocketStopThread(this);
		t.start();
	}

	public final void onOpen() {
		this.opened = true;
		GoldenFUtils.DebugLog("CWEB OnOpen!!!!!!!!!!!!!");
	}

	public final void onClose() {
		GoldenFUtils.DebugLog("CWEB OnClose!!!!!!!!!!!!!");
		this.opened = false;
	}
	/**
	 * Synchronized on the manager, the same monitor TaskRequests locks around its registrations;
	 * the Connection is created on first use.
	 */
	public final synchronized Connection getConnection() {
		if (connection == null) {
			connection = new Connection();
		}
		return connection;
	}
}
