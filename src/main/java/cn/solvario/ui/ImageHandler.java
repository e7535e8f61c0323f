/*
 * Receives a downloaded Bitmap on the Looper it was built on, and swaps PayConfirmView's loading
 * spinner for the image.
 */
package cn.solvario.ui;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.view.View;

class ImageHandler extends Handler 
{
  final PayConfirmView payView;
  
  ImageHandler(PayConfirmView payView) {
    this.payView=payView;
  }
    @Override
    public void handleMessage(Message msg) {
       // Nothing happens until the view's ImageView exists. A null bitmap still hides the spinner
       // and shows an empty image.
       if(payView.imageView!=null) {
        Bitmap bitmap = (Bitmap)msg.obj;
        payView.imageView.setImageBitmap(bitmap);//把从网络获取的图片显示到控件上
        payView.imageView.setVisibility(View.VISIBLE);
        payView.progressBar.setVisibility(View.GONE);
        //手动刷新图片控件
        payView.imageView.postInvalidate();
       }
    }
}
