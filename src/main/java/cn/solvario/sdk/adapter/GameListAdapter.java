/*
 * Lists AppInfo entries in GameItemView rows. Each row has an icon read from a cache file,
 * downloaded on demand, and a status button. The button's label shows whether the package is
 * installed, whether its APK file exists, or the state of a DownloadManager job whose type equals
 * the product id. A click launches, installs, restarts or starts a download according to the same
 * checks. The download listeners post to RefreshHandler, whose notifyDataSetChanged makes getView
 * call bindView again, so the labels follow job state.
 */
package cn.solvario.sdk.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;

import cn.solvario.sdk.task.TaskExecutor;
import cn.solvario.sdk.download.DownloadJob;
import cn.solvario.sdk.download.DownloadListener;
import cn.solvario.sdk.download.DownloadManager;
import cn.solvario.sdk.model.AppInfo;
import cn.solvario.sdk.util.BitmapCache;
import cn.solvario.sdk.util.BitmapLoader;
import cn.solvario.sdk.util.ChatFiles;
import cn.solvario.sdk.util.SolvaRioSdkUtils;
import cn.solvario.sdk.util.GradientHelper;
import cn.solvario.sdk.util.Logger;
import cn.solvario.ui.GameItemView;

import java.io.File;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class GameListAdapter extends BaseAdapter implements View.OnClickListener {
    
    Context context;
    /**
     * Indexed by list position. A null entry leaves its recycled row unchanged in bindView.
     */
    private AppInfo[] items;
    private BitmapCache imageCache;
    /**
     * Placeholder icon, loaded once and shown until a row's cached icon can be decoded.
     */
    protected Drawable defaultIcon;
    /**
     * Row positions whose icon download has already been started. Keyed by position, not by
     * product id, so a position is requested once per adapter.
     */
    private Set requestedIds;
    /**
     * Last icon cache file resolved for each position, written by getIconDrawable.
     */
    private Map fileMap;
    private boolean loadFailed;
    private DownloadManager downloadManager;
    /**
     * Screen density from the default display, used to scale icons in loadIcon.
     */
    private int densityDpi;
    /**
     * Created with the no-argument Handler constructor, so it runs on the constructing thread's
     * Looper. Build the adapter on the UI thread for notifyDataSetChanged to run there.
     */
    Handler refreshHandler;
    /**
     * One listener is shared by every APK job the adapter touches; any state change of any job
     * refreshes the whole list.
     */
    private DownloadListener downloadListener;
    
    public GameListAdapter(Context context, AppInfo[] items) {
        requestedIds = new HashSet();
        fileMap = new HashMap();
        densityDpi = 0;
        refreshHandler = new RefreshHandler(this);
        downloadListener = new IconDownloadProgressListener(this);
        this.context = context;
        this.items = items;
        imageCache = BitmapCache.getInstance(context);
        DisplayMetrics displaymetrics = new DisplayMetrics();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay()
                .getMetrics(displaymetrics);
        densityDpi = displaymetrics.densityDpi;
        defaultIcon = BitmapLoader.loadDrawable(context, "solvario_res/default_item_icon.png");
        downloadManager = DownloadManager.getInstance(context);
    }

    public Drawable getDefaultIcon() {
        return defaultIcon;
    }

    public void downloadIcon(final int spId, int position,String iconUrl) {
        // Skips a null address, a set loadFailed flag, or a position already requested.
        if(iconUrl == null||loadFailed||requestedIds.contains(position))
            return;
        // The position is marked before the cache file is checked, so a null file also blocks
        // later attempts for that row.
        requestedIds.add(position);
        File file = ChatFiles.getCacheFile(spId, iconUrl);
        if (file == null) {
            return;
        } else {
            // The job is not registered with DownloadManager or given a type, so the job searches
            // in bindView and onClick never match it.
            DownloadJob job = new DownloadJob(context, iconUrl, file, 0);
            job.addListener(new IconDownloadCompleteListener(this));
            job.start();
            return;
        }
    }

    protected void bindView(int position, View convertView) {
        AppInfo appInfo = items[position];
        if (appInfo == null)
            return;
        GameItemView gameItemView = (GameItemView) convertView;
        // The rating is truncated, so 3.7 shows as level 3.
        gameItemView.setLevel((int)appInfo.rate);
        gameItemView.setTitle(appInfo.productName);
        gameItemView.setSizeInfo(appInfo.apkUrl,appInfo.size+"");
        // The app key serves as the icon address both here and in downloadIcon, so both calls
        // resolve to the same cache file.
        Drawable iconDrawable = getIconDrawable(appInfo.productId, position, appInfo.appKey);
        // Until the icon file decodes, the placeholder shows and a download starts. The later
        // refresh finds the file on the next bind.
        if (iconDrawable == null) {
            iconDrawable = getDefaultIcon();
            downloadIcon(appInfo.productId, position,appInfo.appKey);
        }
        gameItemView.setIconBackground(iconDrawable);
        // The tag carries the AppInfo so onClick can tell which item the button belongs to.
        gameItemView.statusView.setTag(appInfo);
        // Every bind first resets the button to the free-download style. A recycled row would
        // otherwise keep another item's label when no later branch applies.
        gameItemView.statusView.setBackgroundDrawable(SolvaRioSdkUtils.createBorderedStateDrawable(
                context, -33280, -1937408, 7));
        gameItemView.statusView.setText("免费下载");
        // An installed package wins over any file or job state and ends binding.
        if(SolvaRioSdkUtils.isPackageInstalled(context, appInfo.packageName)) {
            gameItemView.statusView.setBackgroundDrawable(SolvaRioSdkUtils
                    .createCornerStateDrawable(context, -8542720, -7027456));
            gameItemView.statusView.setText("开始游戏");
            return;
        }
        // iconUrl is also the APK download address in startDownload. The same getApkFile call is
        // used in onClick and startDownload, so all three refer to the same file.
        File file = ChatFiles.getApkFile(appInfo, appInfo.iconUrl);
        if (!ChatFiles.isApkFile(file)) {
            // Linear search for the first job whose type equals this product id, leaving job null
            // when none matches. With no job, the default label stays.
            Iterator iterator = downloadManager.getJobs().iterator();
            DownloadJob job;
            // 查找该应用对应的下载任务
            do {
                if (!iterator.hasNext()) {
                    job = null;
                    break;
                }
                job = (DownloadJob) iterator.next();
            } while (job.getType() != appInfo.productId);
            if (job != null) {
                // The shared listener is attached on each bind, so this job's state changes
                // refresh the list.
                job.addListener(downloadListener);
                // States 3, 5 and 6 show the free-download style, and 0, 1 and 2 show the grey
                // downloading label. State 4 shows the install label only when the APK file is
                // valid. Other states keep the default set above.
                switch(job.getState()) {
                case 3:
                case 5:
                    gameItemView.statusView.setBackgroundDrawable(SolvaRioSdkUtils
                            .createBorderedStateDrawable(context, -33280, -1937408, 7));
                    gameItemView.statusView.setText("免费下载");
                    break;
                case 0:
                case 1:
                case 2:
                    gameItemView.statusView.setBackgroundDrawable(GradientHelper
                            .createDiagonalGradient(-5395027, 7, 0));
                    gameItemView.statusView.setText("正在下载");
                    break;
                case 6:
                    gameItemView.statusView.setBackgroundDrawable(SolvaRioSdkUtils
                            .createBorderedStateDrawable(context, -33280, -1937408, 7));
                    gameItemView.statusView.setText("免费下载");
                    break;
                case 4:
                    if (!ChatFiles.isApkFile(ChatFiles.getApkFile(appInfo, appInfo.iconUrl))) {
                        gameItemView.statusView.setBackgroundDrawable(SolvaRioSdkUtils
                                .createBorderedStateDrawable(context, -33280, -1937408, 7));
                        gameItemView.statusView.setText("免费下载");
                    } else {
                        gameItemView.statusView.setBackgroundDrawable(SolvaRioSdkUtils
                                .createCornerStateDrawable(context, -2077122, -1615028));
                        gameItemView.statusView.setText("点击安装");
                    }
                    break;
                default:
                    break;
                }
            }
        } else {
            gameItemView.statusView.setBackgroundDrawable(SolvaRioSdkUtils.createCornerStateDrawable(
                    context, -16015648, -11616785));
            gameItemView.statusView.setText("点击安装");
        }
        return;
    }

    public Drawable getIconDrawable(int spId, int position, String iconUrl) {
        // A null cache file returns null, which makes bindView use the placeholder and request a
        // download.
        File file = ChatFiles.getCacheFile(spId, iconUrl);
        if (file == null) {
            return null;
        } else {
            fileMap.put(position, file);
            return loadIcon(file);
        }
    }

    public int getCount() {
        return items.length;
    }

    public Object getItem(int position) {
        return items[position];
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        GameItemView itemView = (GameItemView) convertView;
        // A null convertView creates a new row; otherwise the recycled row is rebound.
        if (itemView == null) {
            itemView = new GameItemView(context);
        }
        // The adapter itself handles every status button click, and the item comes from the tag
        // set in bindView.
        itemView.statusView.setOnClickListener(this);
        bindView(position, itemView);
        return itemView;
    }
    
    public void onClick(View view) {
        final AppInfo item = (AppInfo) view.getTag();
        if (item == null)
            return;
        // Checks follow bindView's order: installed package, then APK file, then the matching
        // job's state.
        if (SolvaRioSdkUtils.isPackageInstalled(context, item.packageName)) {
            SolvaRioSdkUtils.launchApp(context, item.packageName);
            return;
        }
        File file = ChatFiles.getApkFile(item, item.iconUrl);
        DownloadJob job;
        if (!ChatFiles.isApkFile(file)) {
            Iterator iterator = downloadManager.getJobs().iterator();
            do {
                if (!iterator.hasNext()) {
                    job = null;
                    break;
                }
                job = (DownloadJob) iterator.next();
            } while (job.getType() != item.productId);
            // Clicks in states 0, 1 and 2 fall to default and do nothing, so repeated taps during
            // a download start no second job.
            if (job != null) {
                job.addListener(downloadListener);
                switch (job.getState()) {
                case 3:
                case 5:
                    // States 3 and 5 restart the existing job rather than creating a new one.
                    job.restart2();
                    return;
                case 6:
                    startDownload(item);
                    return;
                case 4:
                    if (ChatFiles.isApkFile(ChatFiles.getApkFile(item, item.iconUrl))) {
                        SolvaRioSdkUtils.installApk(context, ChatFiles.getApkFile(item, item.iconUrl));
                        return;
                    } else {
                        startDownload(item);
                        return;
                    }
                default:
                    return;
                }
            } else {
                // No matching job, so a new download is started.
                startDownload(item);
            }
        } else {
            SolvaRioSdkUtils.installApk(context, ChatFiles.getApkFile(item, item.iconUrl));
        }
    }

    private void startDownload(AppInfo params) {
        File file = ChatFiles.getApkFile(params, params.iconUrl);
        // A null APK file ends the method with a toast about missing external storage; no job is
        // created.
        if (file == null) {
            SolvaRioSdkUtils.showToast(context,"您手机没有挂载SDcard，没法保存下载内容！\n如果您手机正在连接着USB，" +
                    "可以试试断开USB连接，然后重新下载！");
            return;
        }
        Logger.d((new StringBuilder()).append("APKFile path").append(file.getAbsolutePath()).toString());
        DownloadJob job = new DownloadJob(context,params.iconUrl, file, 1);
        job.addListener(downloadListener);
        // Setting the type to the product id is what lets bindView and onClick find this job
        // again.
        job.setType(params.productId);
        job.setMode(1);
        job.setName(params.productName);
        job.setCategory(params.appKey);
        job.setPackageName(params.packageName);
        job.setInstallMode("1");
        job.start();
        // The download event report runs as a StartDownloadTask on TaskExecutor, after the job has
        // already started.
        TaskExecutor.getInstance().execute(new StartDownloadTask(this, params));
    }
    
    private Drawable loadIcon(File file) {
        if (file == null)
            return null;
        BitmapDrawable bitmapdrawable = null;
        // Cache lookup by file path comes first. With loadFailed set, a cache miss returns the
        // placeholder without touching the disk.
        Bitmap bitmap = imageCache.getBitmap(file.getPath());
        if (bitmap == null && loadFailed)
            return defaultIcon;
        // A miss on an existing regular file decodes it, which also stores the result in the
        // cache.
        if (bitmap == null && file.exists() && file.isFile()) {
            bitmap = decodeBitmap(file);
        }
        if (bitmap != null) {
            bitmapdrawable = new BitmapDrawable(bitmap);
            // Scales by the square of the density over 240. For example, 320 dpi gives 320 × 320 /
            // 240 = 426 after truncation, while 240 dpi stays 240.
            bitmapdrawable.setTargetDensity((int) (densityDpi * ((float) densityDpi / 240F)));
        }
        return bitmapdrawable;
    }

    private Bitmap decodeBitmap(File file) {
        Bitmap bitmap = null;
        if (file != null && file.exists() && !file.isDirectory()) {
            // decodeFile returns null for a file it cannot decode. That null is still stored under
            // the path, and loadIcon then returns null.
            bitmap = BitmapFactory.decodeFile(file.getPath());
            imageCache.putBitmap(file.getPath(), bitmap);
        }
        return bitmap;
    }

}
