/*
 * Worker-thread body for PayConfirmView: it downloads imageUrl and posts the Bitmap to
 * imageHandler for display on the handler's thread.
 */
package cn.solvario.ui;

import android.graphics.Bitmap;
import android.os.Message;

class ImageLoadTask implements Runnable 
{
  final PayConfirmView payView;
  
  ImageLoadTask(PayConfirmView payView) {
    this.payView = payView;
  }
   @Override
   public void run() {
   try {
   //获取网络图片
   Bitmap bitmap = payView.downloadBitmap(payView.imageUrl);
   Message msg = new Message();
   msg.obj = bitmap;
    //利用Handler返回到主UI线程
    payView.imageHandler.sendMessage(msg);
    } 
     catch (Exception e) 
     {
    		// On any failure no message is sent, so the spinner stays visible.
    		e.printStackTrace();
     }

   }	
}
