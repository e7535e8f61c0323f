/*
 * Supplies a grid of ImageViews for an array of capture paths. Bitmaps come through the shared
 * DrawableLoader, and a nine-patch placeholder is shown while none is available. The constructor
 * registers a CaptureListener with the loader, and clearCapture releases it through the same
 * listener.
 */
package cn.solvario.sdk.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.solvario.sdk.core.CaptureListener;
import cn.solvario.sdk.core.DrawableLoader;
import cn.solvario.sdk.util.BitmapLoader;
import cn.solvario.sdk.util.Logger;

public class CaptureGridAdapter extends BaseAdapter
{

    private DrawableLoader captureCache;
    private String paths[];
    private CaptureListener captureListener;
    private Context context;
    private int columns;

    public CaptureGridAdapter(Context context1, String paths[],int columns,int cacheSize)
    {
        // The listener is created before the loader exists and receives the column count so it
        // matches the loadCapture calls.
        captureListener = new CaptureUpdateListener(this);
        context = context1;
        // Null or empty paths become an empty array, so getCount returns 0 and the grid has no
        // cells.
        if(paths == null || paths.length < 1)
            this.paths = new String[0];
        else
            this.paths = paths;
        this.columns =columns;
        captureCache = DrawableLoader.getInstance(context1,cacheSize);
        captureListener.columns = this.columns;
        captureCache.addListener(captureListener);
    }

    public void clearCapture()
    {
        Logger.d("mPareCapture  clear");
        captureCache.release(captureListener,2);
    }

    public int getCount()
    {
        return paths.length;
    }

    public Object getItem(int position)
    {
        return paths[position];
    }

    public long getItemId(int position)
    {
        return position;
    }

    public View getView(int position, View view, ViewGroup viewgroup)
    {
        // A recycled cell is reused as an ImageView; only a missing view creates a new one.
        ImageView imageView = (ImageView)view;
        if(imageView == null)
            imageView = new ImageView(context);
        // Takes the path, column count and position, so the loader can size the image for this
        // grid and this cell.
        Bitmap bitmap = captureCache.loadCapture(paths[position],columns,position,2);
        if(bitmap != null)
        {
            imageView.setImageBitmap(bitmap);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        } else
        {
            // Without a bitmap, the cell takes the loader's layout params and shows the
            // placeholder centred instead of stretched.
            imageView.setLayoutParams(captureCache.getLayoutParams());
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imageView.setBackgroundDrawable(BitmapLoader.loadNinePatch(context, "cmge_default_ad.9.png"));
        }
        return imageView;
    }

}
