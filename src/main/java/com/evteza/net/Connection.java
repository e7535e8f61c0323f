/*
 * Wraps one non-blocking socket channel with a read buffer and a write buffer, and hands it to the
 * NetSelector singleton. connect starts the connection and registers it, while send only appends
 * bytes to the writer. The selector thread later calls isReadReady and hasPendingWrite to move
 * data. close tears down the channel, queues a close marker and unregisters. The synchronized
 * methods share this object's lock, so sends and selector callbacks do not interleave.
 */
package com.evteza.net;

import com.evteza.GoldenFlower.GoldenFUtils;
import com.evteza.GoldenFlower.c.Logger2;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.channels.SocketChannel;
import java.nio.channels.UnresolvedAddressException;

public final class Connection
{
    private SocketChannel channel = null;
    private ReadBuffer reader = null;
    private SocketWriter writer = null;

    private boolean closed = false;

    public final synchronized void close()
    {
        try
        {
            if (this.channel != null )
            {
                this.channel.socket().close();
                this.channel.close();
            }

            if (this.reader != null)
            {
                ReadBuffer reader = this.reader;
            }

            if (this.writer != null)
            {
                this.writer.closeBuffer();
            }

            this.closed = true;
            // The marker is queued before unregistering. If close is called before connect,
            // channel is null, so getSocket inside unregister throws; the catch then logs it after
            // the marker is already queued.
            byte[] infoBody = "close".getBytes();
            NetSelector.getInstance().enqueue(infoBody);
            NetSelector.getInstance().unregister(this);
        }
        catch (Exception e)
        {
            Logger2.error("CNet", "关闭连接出错", e);
        }
    }

    public final synchronized boolean connect(String remoteHost,int remotePort)
    {
        boolean ret = true;
        try
        {
            this.closed = false;
            this.channel = SocketChannel.open();
            // Non-blocking mode makes connect below return at once; the selector loop completes
            // the connection with finishConnect on an OP_CONNECT event.
            this.channel.configureBlocking(false);
            this.channel.socket().setReuseAddress(true);
            // Linger on with a zero timeout makes closing reset the connection and drop unsent
            // data, instead of a graceful shutdown.
            this.channel.socket().setSoLinger(true, 0);
            // This InetSocketAddress resolves the host just for the log line. An unresolvable host
            // logs null, and connect then throws UnresolvedAddressException, which is handled
            // below.
            GoldenFUtils.DebugLog("Socket IP : "+new InetSocketAddress(remoteHost, remotePort).getAddress());
            this.channel.connect(new InetSocketAddress(remoteHost, remotePort));

            // The reader and writer are bound before registration, so the selector never sees this
            // connection without them.
            this.reader = new ReadBuffer();
            this.reader.bind(this.channel);
            this.writer = new SocketWriter();
            this.writer.bind(this.channel);

            NetSelector.getInstance().register(this);
        }
        catch (IOException | UnresolvedAddressException ex)
        {
            ex.printStackTrace();
            try {
				ReadBuffer reader = this.reader;
				if (this.writer != null) {
				    this.writer.closeBuffer();
				}
			    this.channel.socket().close();
			    this.channel.close();
            }
            catch (IOException e)
            {
            	e.printStackTrace();
            }
            ret = false;
        }
        return ret;
    }

    public final synchronized boolean send(byte[] data)
    {
        return this.writer.write(data);
    }

    /**
     * 返回SOCKET对象
     */
    public final Socket getSocket()
    {
        return this.channel.socket();
    }

    // 可读事件处理
    public final synchronized boolean isReadReady()
    {
        // A closed connection reports true, so the selector does not take it for a failed read and
        // queue another close.
        return this.closed ? true : this.reader.readFromSocket();
    }

	// 可写事件处理
	public final synchronized boolean hasPendingWrite() {
		// With nothing buffered, the result is true while open and false once closed. Otherwise it
		// is flushToSocket's result, and false makes the selector close the connection.
		return this.writer.pendingSize() <= 0 ? !this.closed
				: this.writer.flushToSocket();
	}

	public final synchronized void disconnect() {
		close();
    }

    public final boolean isConnected()
    {
        return channel == null ? false : channel.isConnected();
    }
}
