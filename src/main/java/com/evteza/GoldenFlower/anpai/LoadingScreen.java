/*
 * Shows an animated loading screen while a game table is set up in the background. The constructor
 * loads a background, four icon bitmaps and four label bitmaps through the activity, and picks one
 * random tip. The owner calls tick() repeatedly: it cycles the animation frame, starts one
 * InitTask thread on the table at tick 30, and calls exitRoom(3) once the count passes 1200.
 * draw() paints the current frame and the tip. dismiss() hands control to the table, starts music
 * and the heartbeat monitor, and recycles every bitmap, so draw() relies on being called before
 * dismiss().
 */
package com.evteza.GoldenFlower.anpai;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;

import com.evteza.GoldenFlower.GoldenFUtils;
import com.evteza.GoldenFlower.game.ScreenScaler;
import com.kldyj.dz.R;

import java.util.Random;

public final class LoadingScreen {

    /**
     * Index i of iconBitmaps and labelBitmaps is loaded from position i of the two resource
     * arrays, so each index pairs one icon with one label as one animation frame. Both arrays are
     * created with length 4, so frameCount cannot exceed 4.
     */
    public LoadingScreen(ApActivity apactivity) {
        startFrame = 30;
        maxFrames = 1200;
        spacing = 20;
        frameCount = 4;
        started = false;
        backgroundBitmap = null;
        iconBitmaps = new Bitmap[4];
        labelBitmaps = new Bitmap[4];
        tipCharWidth = 18;
        activity = apactivity;
        backgroundBitmap = apactivity.loadBitmap(R.drawable.loading_bg_1);
        int ai[] = {
            R.drawable.loading_icon_1, R.drawable.loading_icon_2, R.drawable.loading_icon_3, R.drawable.loading_icon_4
        };
        int ai1[] = {
            R.drawable.loading_l_1, R.drawable.loading_l_2, R.drawable.loading_l_3, R.drawable.loading_l_4
        };
        for (int i = 0; i < frameCount; i++)
            iconBitmaps[i] = apactivity.loadBitmap(ai[i]);

        for (int j = 0; j < frameCount; j++)
            labelBitmaps[j] = apactivity.loadBitmap(ai1[j]);

        tickCount = 0;
        frameIndex = 0;
        Random random = new Random();
        int k = random.nextInt(TIPS.length);
        tipText = TIPS[k];
    }

    /**
     * Each call adds one tick, and the frame index moves forward every 10 ticks. With four frames
     * the animation repeats every 40 ticks: ticks 10, 20, 30 and 40 give indices 1, 2, 3 and 0.
     */
    public final void tick() {
        tickCount++;
        if (tickCount % 10 == 0) {
            frameIndex++;
            if (frameIndex >= frameCount)
                frameIndex = 0;
        }
        // Give up after too many ticks; otherwise start loading the table once, in the background
        if (tickCount > maxFrames) {
            // From tick 1201 on, every further call reaches exitRoom(3), and the check that starts
            // the init thread is no longer evaluated.
            activity.exitRoom(3);
        } else
        if (!started && tickCount == startFrame) {
            // The started flag and the exact match with startFrame together launch the init thread
            // at most once, on tick 30. The thread works on whatever table getTable() returns at
            // that moment.
            started = true;
            ApLogic apsurface = activity.getTable();
            (new Thread(new InitTask(apsurface))).start();
        }
    }

    /**
     * Message 15 goes to the UI handler first. The round state is applied only when i is 1 or 2,
     * and any other value leaves the table's state unchanged. The music, heartbeat and initialized
     * steps then run for every value of i.
     */
    public final void dismiss(int i, RoundState roundstate) {
        activity.getUiHandler().sendEmptyMessage(15);
        switch (i) {
        case 1: // '\001'
            activity.getTable().setState(roundstate);
            break;

        case 2: // '\002'
            activity.getTable().setState(roundstate);
            break;
        }
        GoldenFUtils.playGameBGMusic(activity);
        activity.getTable().getHeartbeatMonitor().start();
        activity.initialized = true;
        ApActivity roomactivity1 = activity;
        // All bitmaps are recycled and set to null here, so a later draw() would pass null bitmaps
        // to drawBitmap.
        ApActivity.recycleBitmap(backgroundBitmap);
        backgroundBitmap = null;
        for (int j = 0; j < frameCount; j++) {
            ApActivity roomactivity2 = activity;
            ApActivity.recycleBitmap(labelBitmaps[j]);
            labelBitmaps[j] = null;
            ApActivity roomactivity3 = activity;
            ApActivity.recycleBitmap(iconBitmaps[j]);
            iconBitmaps[j] = null;
        }

    }

    /**
     * Positions are fixed layout values handed to the screen info. The icon and label both come
     * from the current frameIndex, which tick() keeps within 0 to frameCount - 1.
     */
    public final void draw(Canvas canvas, Paint paint) {
        activity.getScreenInfo().drawBitmap(backgroundBitmap, 0.0F, 326F, canvas, paint);
        activity.getScreenInfo().drawBitmap(iconBitmaps[frameIndex], 327F, 173F, canvas, paint);
        activity.getScreenInfo().drawBitmap(labelBitmaps[frameIndex], 684F, 439F, canvas, paint);
        paint.setTextSize(ScreenScaler.scaleX(20));
        paint.setTypeface(Typeface.MONOSPACE);
        paint.setColor(0xffcd81d1);
        // The tip is centred in an 800-unit width by assuming each character is tipCharWidth (18)
        // wide. For example, a 20-character tip starts at (800 - 360) / 2 = 220, and integer
        // division drops an odd remainder.
        activity.getScreenInfo().drawText(tipText, (800 - tipText.length() * tipCharWidth) / 2, 358F, canvas, paint);
        // The Paint passed in keeps this colour, the scaled text size and the monospace typeface
        // after the call returns.
        paint.setColor(0xfff1e7ff);
    }

    /**
     * One entry is chosen at random per LoadingScreen instance and drawn unchanged for the whole
     * loading period.
     */
    private static final String TIPS[] = {
        "\u5C0F\u63D0\u793A\uFF1A\u5728\u6E38\u620F\u4E2D\u5B8C\u6210\u6BCF\u5C40\u5956\u52B1\u7684\u4EFB\u52A1\uFF0C\u53EF\u4EE5\u83B7\u53D6\u5230\u5151\u6362\u5238\u54E6\uFF01\uFF01\uFF01", "\u5C0F\u63D0\u793A\uFF1A\u6BCF\u5C40\u6E38\u620F\u5F00\u59CB\u540E\uFF0C\u5FC5\u987B\u8FBE\u5230\u53EF\u6BD4\u8F6E\u6570\u540E\uFF0C\u624D\u53EF\u8FDB\u884C\u6BD4\u724C\u54E6^_^", "\u5C0F\u63D0\u793A\uFF1A\u65F6\u65F6\u4E70\u4E2D\u724C\u4E0E\u5F00\u5956\u7684\u724C\u5B8C\u5168\u76F8\u540C\uFF0C\u53EF\u4EE5\u83B7\u53D6\u7279\u7B49\u795E\u79D8\u5927\u5956\u54E6^_^", "\u5C0F\u63D0\u793A\uFF1A\u5343\u738B\u573A\u4E2D\u53EF\u4EE5\u968F\u610F\u66F4\u6362\u81EA\u5DF1\u60F3\u8981\u7684\u724C\uFF0C\u4F46\u662F\u8981\u5C0F\u5FC3\u6293\u5343\u54E6^_^", "\u5C0F\u63D0\u793A: \u6BD4\u8D5B\u573A\u5171\u8ba18\u5C40\uFF0C\u7ED3\u675F\u65F6\u7B79\u7801\u6700\u591A\u7684\u73A9\u5BB6\u624D\u53EF\u83B7\u80DC\u54E6^_^", "\u660E\u724C\u6015\u6697\u724C\uFF0C\u7741\u773C\u6015\u95ED\u773C\uFF0C\u78B0\u4E0A\u4E16\u4EBA\u72EC\u9192\u6211\u504F\u7761\u7684\u4E3B\u513F\uFF0C\u53EF\u80FD\u4F1A\u906D\u5927\u6B83\uFF01", "\u201C\u8C79\u5B50\u201D\u662F\u5927\u8D35\uFF0C\u201C\u540C\u82B1\u201D\u662F\u987A\u52BF\uFF0C\u201C\u987A\u5B50\u201D\u662F\u5C0F\u5EB7", "\u5F00\u5934\u51E0\u628A\u5F88\u91CD\u8981\uFF0C\u90FD\u60F3\u6478\u6478\u5BF9\u65B9\u7684\u724C\u8DEF\uFF0C\u4E00\u5B9A\u8981\u7A33\u4F4F\uFF0C\u5C3D\u91CF\u7ED9\u4EBA\u4E2A\u201C\u597D\u5370\u8C61\u201D", "\u6765\u4E86\u5927\u724C\u4E0D\u7BA1\u662F\u8499\u7684\u8FD8\u662F\u660E\u7740\u770B\u7684\uFF0C\u5C3D\u91CF\u522B\u5148\u52A0\u7801\uFF0C\u4E00\u5B9A\u628A\u63E1\u597D\u706B\u5019", "\u6709\u4EBA\u7231\u95F7,\u6709\u4EBA\u7231\u8BC8\uFF0C\u4E00\u5B9A\u8981\u6478\u597D\u813E\u6C14,\u8FD9\u6837\u5E94\u4ED8\u8D77\u6765\u4F1A\u5F88\u81EA\u7136\u7684", "\u201C\u540C\u82B1\u201D\u53EA\u662F\u4E00\u91CD\u5929\uFF0C\u6216\u8BB8\u966A\u4F34\u201C\u540C\u82B1\u201D\u7684\u90A3\u4E2A\u201C\u8BC8\u201D\u5B57\uFF0C\u624D\u662F\u4E5D\u91CD\u5929", 
        "\u5076\u5C14\u8BC8\u4E00\u6B21,\u80AF\u5B9A\u662F\u6CA1\u4EBA\u4F1A\u770B\u4F60\u7684,\u628A\u90A3\u4E9B\u724C\u70B9\u4E0D\u5927\u4E0D\u5C0F\u90FD\u5413\u8DD1", "\u201C\u597D\u5370\u8C61\u201D\u662F\u521A\u5F00\u59CB\u5C0F\u724C\u522B\u4E0A\uFF0C\u5927\u5BB6\u77E5\u9053\u4F60\u4E0D\u7231\u8BC8\uFF0C\u597D\u5370\u8C61\u80FD\u5E26\u6765\u5927\u6536\u83B7\u54E6", "\u5C3D\u91CF\u63A9\u76D6\u4F60\u6709\u4E00\u4ED8\u597D\u724C\u7684\u75D5\u8FF9\uFF0C\u4E0B\u6CE8\u4E0D\u8981\u592A\u5927\uFF0C\u5C3D\u91CF\u591A\u8DDF\u6CE8\u3002", "\u95F7\u5230\u5DEE\u724C\u65F6\u4F7F\u7528\u4E00\u5F20\u201C\u7981\u6BD4\u5361\u201D\u6709\u65F6\u4F1A\u6709\u610F\u60F3\u4E0D\u5230\u7684\u6548\u679C\u54E6\uFF01", "\u201C\u6362\u724C\u5361\u201D\u5BF9\u4E8E\u5728\u4E0B\u6CE8\u5F88\u5927\u65F6\u6709\u5F88\u660E\u663E\u7684\u6548\u679C\uFF0C\u8BF7\u914C\u60C5\u4F7F\u7528\uFF01", "\u201C\u7FFB\u500D\u5361\u201D\u7684\u4F5C\u7528\u4E0D\u4EC5\u80FD\u5E2E\u4F60\u8D62\u94B1\uFF0C\u8FD8\u80FD\u591F\u8D77\u5230\u8DB3\u591F\u7684\u9707\u6151\u4F5C\u7528\uFF01", "\u5C0F\u63D0\u793A\uFF1A\u201C\u7981\u6BD4\u5361\u201D\u53EA\u80FD\u9650\u52365\u8F6E\u65E0\u6CD5\u6BD4\u724C\uFF0C\u4F60\u4E5F\u4E0D\u80FD\u4E0E\u522B\u4EBA\u6BD4\u724C", "\u5C0F\u63D0\u793A\uFF1A\u201C\u6BD4\u724C\u201D\u7684\u65F6\u5019\u8BF7\u5C3D\u91CF\u6311\u9009\u6CA1\u6709\u4F7F\u75288\u500D\u5361\u7684\u73A9\u5BB6\u3002", "\u5C0F\u63D0\u793A\uFF1A\u5F53\u724C\u4E00\u6837\u7684\u65F6\u5019\uFF0C\u8C01\u5148\u6BD4\u724C\u7B97\u8C01\u8F93\u54E6^_^", "\u5C0F\u63D0\u793A\uFF1A\u91D1\u5E01\u4E0D\u8DB3\u65F6\uFF0C\u4E0D\u80FD\u8FDB\u884C\u6293\u5343\u54E6^_^", "\u5C0F\u63D0\u793A\uFF1A\u91D1\u5E01\u4E0D\u8DB3\u65F6\uFF0C\u4E0D\u80FD\u8FDB\u884C\u4E0B\u6CE8\u6216\u8DDF\u6CE8\uFF0C\u53EA\u80FD\u6BD4\u724C\u54E6^_^", "\u5C0F\u63D0\u793A\uFF1A\u4F7F\u7528\u201C\u900F\u89C6\u5361\u201D\u522B\u4EBA\u5E76\u4E0D\u77E5\u9053\uFF0C\u4E5F\u5E76\u4E0D\u4F1A\u89C6\u4E3A\u201C\u51FA\u5343\u201D\u3002"
    };
    /**
     * Tick on which the background init thread is launched.
     */
    private final int startFrame;
    /**
     * tick() calls exitRoom(3) once tickCount exceeds this value.
     */
    private final int maxFrames;
    private final int spacing;
    /**
     * Bounds frameIndex and both bitmap loops.
     */
    private final int frameCount;
    private ApActivity activity;
    /**
     * Set when the init thread starts, so the thread is never launched twice.
     */
    private boolean started;
    private int tickCount;
    private int frameIndex;
    private Bitmap backgroundBitmap;
    private Bitmap iconBitmaps[];
    private Bitmap labelBitmaps[];
    private String tipText;
    /**
     * Assumed on-screen width of one tip character, used only for centring.
     */
    private int tipCharWidth;
}
