/*
 * Fetches one image URL on a background thread, decodes it and stores the bitmap in BitmapCache,
 * then hands the URL back to the owning AsyncImageView on the main thread. The owner shows its
 * default image before the download. Afterwards the cache is read again, and a miss sends the
 * owner back into setImageUrl, where its retry count limits repeats.
 */
package cn.solvario.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;

import cn.solvario.sdk.util.BitmapCache;
import cn.solvario.sdk.util.Logger;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;

class ImageDownloadTask extends AsyncTask {

	final AsyncImageView owner;
	private String url;

	ImageDownloadTask(AsyncImageView owner) {
		super();
		this.owner = owner;
	}

	public String downloadImage(String... urls) {
		url = urls[0];
		InputStream stream = null;
		try {
			URL Url = new URL(url);
			try {
				stream = Url.openStream();
				Bitmap bmp = BitmapFactory.decodeStream(stream);
				try {
					if (bmp != null) {
						BitmapCache.getInstance(owner.getContext()).putBitmap(
								url, bmp);
						Logger.d("Image cached ------>" + url);
					} else {
						Logger.d("Failed to cache " + url);
					}
				} catch (NullPointerException e) {
					Logger.d("Failed to cache " + url);
				}
			} catch (IOException e) {
				Logger.d("Couldn't load bitmap from url: " + url);

			} finally {
				if (stream != null) {
					try {
						stream.close();
					} catch (IOException ignored) {
					}
				}
			}
		} catch (MalformedURLException e) {
			e.printStackTrace();
		}
		// The URL is returned even when opening, decoding or caching failed, so deliverResult
		// always checks the cache and can retry.
		return url;
	}

	public void deliverResult(String url) {
		super.onPostExecute(url);
		// If the view was given another URL meanwhile, owner.url differs and this stale result is
		// dropped.
		if (this.url.equals(owner.url)) {
			Bitmap bmp = BitmapCache.getInstance(owner.getContext()).getBitmap(url);
			if(bmp == null){
				Logger.d("Trying again to download --->"+url);
				owner.setImageUrl(url);
			}else{
				// With a grid, the bitmap is set only while the owner's position lies between the
				// first and last visible positions.
				if (owner.gridView == null
						|| (owner.position >= owner.gridView
						.getFirstVisiblePosition() && owner.position <= owner.gridView
						.getLastVisiblePosition())) {
					owner.setBackgroundDrawable(new BitmapDrawable(bmp));
					owner.loadedUrl = url;
				}
			}

		}
	}

	@Override
	public Object doInBackground(Object... args) {
		return downloadImage((String[]) args);
	}

	@Override
	public void onPostExecute(Object result) {
			deliverResult((String)result);
	}

	@Override
	public void onPreExecute() {
		owner.showDefaultImage();
		super.onPreExecute();
	}
}
