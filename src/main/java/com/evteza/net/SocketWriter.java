/*
 * Buffers outgoing bytes for one socket channel and writes them out when the selector finds the
 * channel writable. bind must run first to set the channel and the buffer. write appends under the
 * buffer's lock, and flushToSocket sends as much as one non-blocking write accepts and keeps the
 * rest.
 */
package com.evteza.net;

import com.evteza.GoldenFlower.c.Logger2;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.SocketChannel;

public final class SocketWriter
{
    private SocketChannel channel = null;
    private ByteArrayOutputStream buffer = null;

    public final void closeBuffer()
    {
        try
        {
            // reset drops any unsent bytes. Closing a ByteArrayOutputStream has no effect, so the
            // buffer still accepts writes afterwards.
            buffer.reset();
            buffer.close();
        }
        catch (IOException ex)
        {
            ex.printStackTrace();
        }
    }

    public final boolean bind(SocketChannel channel)
    {
        this.channel = channel;
        // 10240 is only the starting capacity; the stream grows when writes exceed it.
        this.buffer = new ByteArrayOutputStream(10240);

        buffer.reset();
        
        return true;
    }

    public final boolean write(byte[] data)
    {
        synchronized(buffer)
        {
            try {
				buffer.write(data);
	            buffer.flush();
			} catch (IOException ex) {
				ex.printStackTrace();
				return false;
			}
	      
            return true;
        }
    }

    public final boolean flushToSocket()
    {
        boolean ret = true;
        try
        {
            // Holding the lock for the whole flush means a concurrent write lands either before
            // the snapshot or after the buffer is rebuilt, never in between, where reset would
            // lose it.
            synchronized(buffer)
            {
                int size = buffer.size();
                byte[] bytes = buffer.toByteArray();
                ByteBuffer buf = ByteBuffer.allocateDirect(size);

                buf.put(bytes);
                buf.flip();

                int writed = this.channel.write(buf);

                // A result of 0 keeps the buffer as it is for the next call.
                if( writed > 0 ) 
                {
                	// Example: with 100 buffered bytes and 60 written, delSize is 40, so bytes 60
                	// to 99 become the new buffer. With all 100 written, delSize is 0 and the code
                	// falls through to the full reset below.
                	int delSize = size-writed;
					// 删除已经发送的部分数据
					if( delSize > 0 ) {
                	    byte[] array = new byte[delSize];
                	    
						try {
							System.arraycopy(bytes, writed, array, 0, delSize);
						} catch (IndexOutOfBoundsException ex) {
							Logger2.info("SOCKET", "数组拷贝越界3处！");
						}
						buffer.reset();
                	    buffer.write(array);
                	    buffer.flush();
                	    return true;
					}
                }
                else if( writed == 0 )
                    return true;
                else if( writed < 0 )
                 	return false;
                
                buf.clear();
                buffer.reset();
                buffer.flush();
            }
        } catch (IOException e) {
			ret = false;
		}
		return ret;
    }

    public final int pendingSize()
    {
        synchronized(buffer)
        {
            return buffer.size();
        }
    }
}
