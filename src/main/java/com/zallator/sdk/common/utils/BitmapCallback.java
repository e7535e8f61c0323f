package com.zallator.sdk.common.utils;

import android.graphics.Bitmap;

/**
 * Bitmap download CallBack Interface
 */
public interface BitmapCallback {
    /**
     * Runs on the loader's worker thread; bitmap is null when the download gave none.
     */
    public void onBitmapLoaded(Bitmap bitmap);
}
