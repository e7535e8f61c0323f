/*
 * Builds and drives a floating button with a rotating indicator and a pop-out menu of four intent
 * items, as a lazily created singleton. Images come from assets through one shared bitmap cache;
 * the menu backgrounds are rebuilt as nine-patches from their chunk data. show() places the button
 * once and starts a 50 ms delayed message that may auto-open the menu. FloatClickListener and
 * FloatHandler open the menu through updateLayout(), which places it beside the button;
 * floatWindow's locked flag is set while the menu is open. hide() removes the window and clears
 * the singleton.
 */
package cn.solvario.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.NinePatch;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageButton;
import android.widget.ImageView;

import cn.solvario.sdk.util.DensityUtil;
import cn.solvario.sdk.util.StringUtil;
import cn.solvario.ui.FloatingMenuView;
import cn.solvario.ui.FloatingView;
import cn.solvario.ui.IntentMenuItem;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

public class FloatBallManager {

    /**
     * Set by getInstance and reset to null by hide(), so the next getInstance builds a fresh
     * manager with new views.
     */
    private static FloatBallManager instance = null;
    FloatingView floatWindow;
    FloatingMenuView menuPanel;
    SharedPreferences prefs;
    ImageView flowGifView;
    private RotateAnimation rotateAnimation;
    /**
     * Raw map from asset path to decoded Bitmap, shared by loadBitmap and loadNinePatch and also
     * used as their lock; nothing in this class removes entries.
     */
    private Map bitmapCache = new HashMap();
    /**
     * True from the first show() until hide(); it guards the one-time placement in show().
     */
    private boolean started = false;
    /**
     * Cached densityDpi, 0 until the first toDrawable call reads it from the default display.
     */
    private int screenDensity = 0;
    private Drawable leftBackground = null;
    private Drawable rightBackground = null;
    private View.OnClickListener clickListener = new FloatClickListener(this);

    Handler handler = new FloatHandler(this);

    /**
     * Package-visible so the click listener and the handler can post or cancel the same instance;
     * removeCallbacks only matches this exact object.
     */
    final Runnable hideRunnable = new HideFloatRunnable(this);

    private FloatBallManager(Context context) {
        // Only the application context is passed on to views and asset loading, so the singleton
        // does not hold the caller's Activity.
        context = context.getApplicationContext();
        initViews(context);
    }

    private Drawable toDrawable(Context context, Bitmap bmp) {
        if (screenDensity == 0) {
            DisplayMetrics metrics = new DisplayMetrics();
            WindowManager w = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            w.getDefaultDisplay().getMetrics(metrics);
            screenDensity = metrics.densityDpi;
        }

        BitmapDrawable drawable = new BitmapDrawable(bmp);
        // The target density is densityDpi squared over 240, truncated: 240 dpi gives 240, 480 dpi
        // gives 960, and 160 dpi gives 106.
        drawable.setTargetDensity((int) (screenDensity * (screenDensity * 1.0f / 240)));
        return drawable;
    }

    /**
     * Synchronized so concurrent first calls create one instance; the context only matters on the
     * call that creates it.
     */
    public synchronized static FloatBallManager getInstance(Context context) {
        if (instance == null)
            instance = new FloatBallManager(context);
        return instance;
    }


    /**
     * Returns the cached bitmap, or decodes and caches the asset. On IOException it returns a
     * blank 50x50 RGB_565 bitmap without caching it, so a missing asset is retried on every call.
     */
    private Bitmap loadBitmap(Context context, String name) {
        Bitmap bmp = null;
        synchronized (bitmapCache) {
            if (bitmapCache.containsKey(name)) {
                Bitmap ref = (Bitmap) bitmapCache.get(name);
                bmp = ref;
            } else {
                InputStream is = null;
                try {
                    is = context.getAssets().open(name);
                    Bitmap b = BitmapFactory.decodeStream(is);
                    bitmapCache.put(name, b);
                    bmp = b;
                } catch (IOException e) {
                    bmp = Bitmap.createBitmap(50, 50, Bitmap.Config.RGB_565);
                } finally {
                    if (is != null) {
                        try {
                            is.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
            return bmp;
        }
    }

    private Drawable loadDrawable(Context c, String s) {
        Bitmap b = loadBitmap(c, s);
        return toDrawable(c, b);
    }

    /**
     * Uses the same cache as loadBitmap and returns null when the image has no nine-patch chunk or
     * when anything throws, such as a missing asset or a parse error. The padding passed to the
     * drawable comes from NinePatchChunk.parse.
     */
    public NinePatchDrawable loadNinePatch(Context c, String s) {
        synchronized (bitmapCache) {
            try {
                Bitmap b = null;
                if (bitmapCache.containsKey(s))
                    b = (Bitmap) bitmapCache.get(s);
                else {
                    b = BitmapFactory.decodeStream(c.getAssets().open(s));
                    bitmapCache.put(s, b);
                }
                byte[] chunk = b.getNinePatchChunk();
                if (NinePatch.isNinePatchChunk(chunk)) {
                    Rect padding = new Rect();
                    NinePatchChunk chunkData = NinePatchChunk.parse(chunk);
                    NinePatchDrawable dr = new NinePatchDrawable(b, chunk, chunkData.padding, null);

                    dr.getPadding(padding);
                    return dr;
                } else {
                    return null;
                }
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
    }

    /**
     * 浮动按钮旋转动画
     */
    public void initAnimation() {
        rotateAnimation = new RotateAnimation(0, 360,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);//以自身中心为轴旋转
        LinearInterpolator lin = new LinearInterpolator();//匀速旋转
        rotateAnimation.setFillEnabled(false);

        rotateAnimation.setDuration(500);//执行动画的时间
        rotateAnimation.setRepeatMode(Animation.RESTART);//执行模式，RESTART重新开始
        rotateAnimation.setRepeatCount(Animation.INFINITE);//无限重复
        rotateAnimation.setInterpolator(lin);//设置动画速率
    }

    /**
     * 设置浮动按钮和菜单的可见性
     */
    protected void setVisibility(int visibility) {
        floatWindow.setVisibility(visibility);
        menuPanel.setVisibility(visibility);
    }

    /**
     * 显示浮动按钮和菜单
     */
    protected void show(Context context, int x, int y) {
        // 显示浮动按钮
        if (!started) {
            floatWindow.showAt(x, y);
            started = true;
            menuPanel.setVisibility(View.GONE);
            updateLayout(context);
            refreshMenu();
            menuPanel.setVisibility(View.VISIBLE);
            floatWindow.setVisibility(View.VISIBLE);
            DelayedMessageThread thread = new DelayedMessageThread(this);
            thread.start();
        }
        menuPanel.setVisibility(View.VISIBLE);
        floatWindow.setVisibility(View.VISIBLE);
        floatWindow.loadStatusBarHeight(context);
    }

    /**
     * 隐藏浮动按钮和菜单
     */
    protected void hide() {

        // Clearing instance here means any caller that keeps the old manager is left with a
        // removed window.
        if (started) {
            floatWindow.removeFromWindow();
            started = false;
            instance = null;
        }

        // This check runs even when the manager was not started. If the menu is open, it cancels
        // the pending auto-close, clears the lock and dismisses the menu.
        if (floatWindow.isLocked()) {
            handler.removeCallbacks(hideRunnable);
            floatWindow.setLocked(false);
            menuPanel.dismiss();
        }
    }


    //添加控件
    protected void initViews(Context context) {
        /*初始化旋转动画*/
        initAnimation();
        // initAnimation must run first, because flowGifView starts rotateAnimation below.
        floatWindow = new FloatingView(context);
        ImageButton floatButton = new ImageButton(context);
        floatButton.setBackgroundDrawable(loadDrawable(context, "solvario_res/float_icon.png"));
        floatWindow.addView(floatButton);
        flowGifView = new ImageView(context);
        flowGifView.setBackgroundDrawable(loadDrawable(context, "solvario_res/flow_gif.png"));
        flowGifView.startAnimation(rotateAnimation);
        floatWindow.addView(flowGifView);

        // The button and the menu panel share one listener, so a click on either toggles the menu.
        floatButton.setOnClickListener(clickListener);

        menuPanel = new FloatingMenuView(context);
        menuPanel.setOnClickListener(clickListener);
        // 背景图片
        leftBackground = loadNinePatch(context, "solvario_res/float_left_bg.9.png");
        rightBackground = loadNinePatch(context, "solvario_res/float_right_bg.9.png");
        // NEW_TASK is needed because these activities are started from the application context.
        // The three PersonalcenterActivity items differ only in the "type" extra: 1, 3 and 7.
        Intent intent = new Intent(context, PersonalcenterActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("type", 1);
        IntentMenuItem item = new IntentMenuItem(intent, loadDrawable(context, "solvario_res/float_more.png"), "更多游戏");
        menuPanel.addItem(item);

        Intent intent2 = new Intent(context, ServiceSystemActivity.class);
        intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        IntentMenuItem item2 = new IntentMenuItem(intent2, loadDrawable(context, "solvario_res/float_online.png"), "在线客服");
        menuPanel.addItem(item2);

        Intent intent3 = new Intent(context, PersonalcenterActivity.class);
        intent3.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent3.putExtra("type", 3);
        IntentMenuItem item3 = new IntentMenuItem(intent3, loadDrawable(context, "solvario_res/float_setting.png"), "帐号管理");
        menuPanel.addItem(item3);

        Intent intentvip = new Intent(context, PersonalcenterActivity.class);
        intentvip.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intentvip.putExtra("type", 7);
        IntentMenuItem item4 = new IntentMenuItem(intentvip, loadDrawable(context, "solvario_res/float_vip.png"), "VIP客服");
        menuPanel.addItem(item4);
    }

    // 收起菜单
    protected void refreshMenu() {
        menuPanel.dismiss();
    }

    protected void updateLayout(Context context) {
        // The VIP button shows only when vipInfo exists and has a non-empty url; otherwise it is
        // GONE.
        if (menuPanel.vipButton != null) {
            if (CmgeAppService.vipInfo != null && !StringUtil.isEmpty(CmgeAppService.vipInfo.url)) {
                menuPanel.vipButton.setVisibility(View.VISIBLE);
            } else {
                menuPanel.vipButton.setVisibility(View.GONE);
            }
        }
        // The window params are changed in place, written back with setWindowParams, and the menu
        // is shown at the computed x and y.
        WindowManager.LayoutParams layout = floatWindow.getWindowParams();

        int oldx = layout.x;
        int x = layout.x;
        int y;
        // Right half, with screen 1080, button 100, menu 400 and 2dp taken as 4px: x 900 is kept,
        // since 900 < 980, and the menu starts at 900-400-4 = 496. If that start is below 0, the
        // menu sits at 0 and the button moves to its right.
        if (layout.x > floatWindow.getScreenWidth() / 2) {
            menuPanel.setBackgroundDrawable(rightBackground);
            // 放在右边 重新计算图标X方向的位置
            layout.x = ((layout.x > floatWindow.getScreenWidth() - floatWindow.getWidth()) ? (floatWindow.getScreenWidth() - floatWindow.getWidth()) : layout.x);
            // 菜单的起始X坐标
            x = layout.x - menuPanel.getWidth() - DensityUtil.dip2px(context, 2);
            if (x < 0) {
                //菜单在图标左边放不下时，菜单贴屏幕左边显示，图标移到菜单右侧
                layout.x = menuPanel.getWidth() + DensityUtil.dip2px(context, 2);
                x = 0;
            }
        } else {
            menuPanel.setBackgroundDrawable(leftBackground);
            layout.x = ((layout.x < 0) ? 0 : layout.x);

            // Left half, with the same screen and a 500 menu: z = 1080-500-4 = 576, and a button
            // at 500 gives x = 600 > 576. The button moves to 476 and the menu to 576.
            x = layout.x + floatWindow.getWidth();
            int z = floatWindow.getScreenWidth() - menuPanel.getWidth() - DensityUtil.dip2px(context, 2);
            if (z < x) {
                /*菜单在右边展示不完全时，将悬浮图标左移，菜单贴屏幕右边显示*/
                layout.x = floatWindow.getScreenWidth() - menuPanel.getWidth() - DensityUtil.dip2px(context, 2) - floatWindow.getWidth();
                x = z;
            }
        }

        // A menu that is not measured yet (width 0 or less) would skew the position, so the button
        // returns to its old x; the menu x is still used.
        if (menuPanel.getWidth() <= 0) {
            layout.x = oldx;
        }
        floatWindow.setWindowParams(layout);
        // This centers the menu vertically on the button: y 300, button height 100 and menu height
        // 60 give 300 + 20 = 320.
        y = layout.y + (floatWindow.getHeight() - menuPanel.getHeight()) / 2;
        menuPanel.showAt(x, y);
    }
}
