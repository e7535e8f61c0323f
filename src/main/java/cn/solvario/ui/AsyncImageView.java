/*
 * Shows a remote image for a URL, taking the bitmap from BitmapCache when present and otherwise
 * starting an ImageDownloadTask, which calls setImageUrl again if the cache still misses. Repeat
 * calls for the same URL count into retryCount; with maxRetries 3, the fourth repeat shows the
 * default image.
 */
package cn.solvario.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.GridView;
import android.widget.ImageView;

import cn.solvario.sdk.util.BitmapCache;
import cn.solvario.sdk.util.BitmapLoader;

import java.util.concurrent.RejectedExecutionException;

public class AsyncImageView extends ImageView {
	String url;
	int position;
	private int retryCount;
	private static int maxRetries = 3;
	GridView gridView;
	String loadedUrl;

	private Integer defaultResId;
	public AsyncImageView(Context context) {
		super(context);
		setup();
	}

	private void setup(){
	}

	final void showDefaultImage(){
		if(defaultResId!=null){
			setImageResource(defaultResId);
		}else{
			setBackgroundDrawable(BitmapLoader.loadNinePatch(getContext(),"ad_icon.9.png"));
		}
	}
	public void setImageUrl(String Url) {
		// Work is skipped only when no grid is set and this URL is already the loaded one.
		if (gridView != null || loadedUrl == null
				|| !loadedUrl.equals(Url)) {
			if (url != null && url.equals(Url)) {
				if (++retryCount > maxRetries) {
					showDefaultImage();
					return;
				}
			} else {
				url = Url;
				retryCount = 0;
			}
			Bitmap bitmap = BitmapCache.getInstance(getContext()).getBitmap(Url);
			if (bitmap != null) {
				retryCount = 0;
				setBackgroundDrawable(new BitmapDrawable(bitmap));
			} else {
				try {
					new ImageDownloadTask(this).execute(new String[] { url });
				} catch (RejectedExecutionException ignored) {

				}
			}
		}
	}
}
