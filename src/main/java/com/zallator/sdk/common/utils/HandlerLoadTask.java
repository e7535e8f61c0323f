/*
 * A Runnable that runs on the BitmapLoader worker thread: it downloads the URL, posts the Bitmap
 * to the Handler as a Message, then saves it under the file name taken from the URL.
 */
package com.zallator.sdk.common.utils;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

class HandlerLoadTask implements Runnable {
    final BitmapLoader loader;
    final String url;
    final int what;
    final Handler handler;
    
    HandlerLoadTask(BitmapLoader loader,
                    String url, int what, Handler handler) {
        this.loader = loader;
        this.url = url;
        this.what = what;
        this.handler = handler;
    }
    
    public void run() {  
        try  
        {  
        	// If this throws, the exception is printed and no message is sent, so the Handler
        	// hears nothing on failure.
        	Bitmap bm = loader.downloadBitmap(url);  
            String fname = loader.getFileName(url);
            
            // what lets the Handler tell this load apart from others; obj carries the Bitmap,
            // which may be null, and is handled on the Handler's thread.
            Message msg = new Message();  
            msg.what = what;  
            msg.obj = bm;
            handler.sendMessage(msg);  
            
            ExternalImageStore.saveBitmap(bm, fname);  
        }  
        catch (Exception e)  
        {  
             e.printStackTrace();  
        }  
  
    }
}
