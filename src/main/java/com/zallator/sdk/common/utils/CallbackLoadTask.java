/*
 * A Runnable that runs on the BitmapLoader worker thread: it downloads the URL, passes the Bitmap
 * to the callback, then saves it under the file name taken from the URL.
 */
package com.zallator.sdk.common.utils;

import android.graphics.Bitmap;

class CallbackLoadTask implements Runnable {
    final BitmapLoader loader;
    final String url;
    final BitmapCallback callback;
    
    CallbackLoadTask(BitmapLoader loader,
                    String url, BitmapCallback callback) {
        this.loader = loader;
        this.url = url;
        this.callback = callback;
    }
    public void run() {  
        try  
        {  
        	Bitmap bm = loader.downloadBitmap(url);  
            String fname = loader.getFileName(url);
            // The callback runs on this worker thread, not the UI thread, and may receive null; if
            // the download throws, both the callback and the save are skipped.
            this.callback.onBitmapLoaded(bm);
            ExternalImageStore.saveBitmap(bm, fname);  
        }  
        catch (Exception e)  
        {  
             e.printStackTrace();  
        }  
  
    }
}
