/*
 * Finds avatar files for two friend slots and three table slots, decodes and scales them, and
 * hands them to player objects or the card board. refreshFriendHead and refreshGameHeads build
 * each path. An existing file is decoded at once, while a missing one is queued in
 * pendingDownloads by user id and message 16 is sent to the activity handler. Each
 * downloadPendingHead call passes one queued entry to PicDownloader with a HeadLoadHandler.
 * reloadHeads later decodes any file that now exists but has not been loaded. The loading flags
 * record which slots were decoded since their last refresh.
 */
package com.evteza.GoldenFlower.wanren;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.util.SparseArray;

import com.evteza.GoldenFlower.GoldenFUtils;
import com.evteza.GoldenFlower.c.AppConfig;
import com.evteza.GoldenFlower.com.GameApplication;
import com.evteza.GoldenFlower.com.PicDownloader;
import com.evteza.GoldenFlower.game.ScreenScaler;

import java.io.File;

/**
 * 头像加载器类
 */
public final class HeadImageLoader {

    /** 好友头像的文件路径 */
    private String[] friendHeadPaths = new String[2];

    /** 好友头像文件 */

    private File[] friendHeadFiles = new File[2];

    /** 在Game桌上用户头像的文件路径 */
    private String[] gameHeadPaths = new String[3];

    /** 在Game桌上用户头像文件 */
    private File[] gameHeadFiles = new File[3];

    /** 好友头象之前是否加载过 */
    private boolean[] friendHeadLoading = new boolean[2];

    /** 在Game桌上头像之前是否加载过 */
    private boolean[] gameHeadLoading = new boolean[3];
    /** 主Activity */
    WrcActivity activity;
    /**
     * All three decode methods reuse this one matrix, and each sets its scale before using it.
     */
    private Matrix matrix;

    /**
     * Maps a user id to the local path its avatar should be saved to; putting an id again replaces
     * its path, so each id has one entry.
     */
    private SparseArray pendingDownloads;

    public HeadImageLoader(WrcActivity activity) {
        // With a null or exited activity, activity, matrix and pendingDownloads all stay null.
        if (activity == null || activity.isExited) {
            return;
        }
        this.activity = activity;
        matrix = new Matrix();
        pendingDownloads = new SparseArray();
    }

    /**
     * 加载用户头像
     *
     * @param roleIndex 角色游戏桌上的位置，0，1
     */
    private void loadFriendHead(int roleIndex) {
        // Only slots 0 and 1 are handled. The flag is set before decoding, so a failed decode is
        // not retried by reloadHeads until refreshFriendHead clears the flag.
        if (roleIndex >= 2 || friendHeadLoading[roleIndex]) {
            return;
        }
        friendHeadLoading[roleIndex] = true;

        Bitmap bitmap;
        try {
            BitmapFactory.Options opts = new BitmapFactory.Options();
            // The bounds-only pass reads the image size without allocating pixels, so the scale
            // can be computed before the real decode.
            opts.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(friendHeadPaths[roleIndex], opts);

            if (opts.outWidth > 0 && opts.outHeight > 0) {
                // The target is 62 design pixels scaled to the screen; for example, a
                // 124-pixel-wide file with scaleFactorX 1.5 gives 62*1.5/124 = 0.75.
                final float widthScale = (62.0F * ScreenScaler.scaleFactorX) / opts.outWidth;
                final float heightScale = (62.0F * ScreenScaler.scaleFactorY) / opts.outHeight;
                opts.inJustDecodeBounds = false;
                // RGB_565 uses two bytes per pixel and has no alpha.
                opts.inPreferredConfig = Bitmap.Config.RGB_565;
                bitmap = BitmapFactory.decodeFile(friendHeadPaths[roleIndex], opts);

                if (bitmap != null) {
                    // Once the scaled copy is made, the decoded original is recycled and the copy
                    // takes its place.
                    if (widthScale != 1.0f || heightScale != 1.0f) {
                        matrix.setScale(widthScale, heightScale);
                        Bitmap scaledBmp = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                        WrcActivity.recycleBitmap(bitmap);
                        bitmap = scaledBmp;
                    }
                    activity.getGameTable().getWrcController().getPlayer(roleIndex).setAvatar(bitmap);
                }
            } else {
                // A file whose size cannot be read clears the player's avatar.
                activity.getGameTable().getWrcController().getPlayer(roleIndex).setAvatar(null);
            }
        }
        catch (Exception | OutOfMemoryError e) {
            // Any decode failure, out of memory included, clears the avatar and asks for a garbage
            // collection.
            activity.getGameTable().getWrcController().getPlayer(roleIndex).setAvatar(null);
            System.gc();
        }
    }

    /**
     * 加载游戏桌上玩家的头像
     *
     * @param roleIndex 玩家的位置
     */
    private void loadGameHead(int roleIndex) {
        // 如果底牌还未做好不进行头像加载
        if (!activity.getGameTable().getCardBoard().isReady() || roleIndex >= 3) {
            return;
        }
        // The flag is set only after the card-board-ready check and the index check pass, so a
        // skipped slot stays eligible for reloadHeads.
        gameHeadLoading[roleIndex] = true;

        Bitmap bmp;
        try {
            BitmapFactory.Options opts = new BitmapFactory.Options();
            opts.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(gameHeadPaths[roleIndex], opts);

            if (opts.outWidth > 0 && opts.outHeight > 0) {
                final float widthScale = (62.0F * ScreenScaler.scaleFactorX) / opts.outWidth;
                final float heightScale = (62.0F * ScreenScaler.scaleFactorY) / opts.outHeight;
                opts.inJustDecodeBounds = false;
                opts.inPreferredConfig = Bitmap.Config.RGB_565;
                bmp = BitmapFactory.decodeFile(gameHeadPaths[roleIndex], opts);
                if (bmp != null) {
                    if (widthScale != 1.0f || heightScale != 1.0f) {
                        matrix.setScale(widthScale, heightScale);
                        Bitmap scaledBmp = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), matrix, true);
                        WrcActivity.recycleBitmap(bmp);
                        bmp = scaledBmp;
                    }
                    // The scaled bitmap goes to the card-board slot with the same index. Unlike
                    // loadFriendHead, an unreadable file leaves that slot unchanged.
                    activity.getGameTable().getCardBoard().setCardBitmap(roleIndex, bmp);
                }
            }
        }
        catch (Exception | OutOfMemoryError e) {
            // Failures are swallowed, and the slot's loading flag stays true.
            System.gc();
        }
    }

    /**
     * Returns a new bitmap scaled to exactly width by height, or null if the file is missing,
     * unreadable or fails to decode. The current user's avatar comes from friend slot 0, which
     * refreshFriendHead(0) must have filled first. Any other id is looked up as its id plus .jpg
     * in the game head directory.
     */
    public final Bitmap loadScaledHead(int userId, float width, float height) {
        String headPath;
        File headFile;
        if (userId == GameApplication.getInstance().getUserId()) {
            //usr role.
            headPath = friendHeadPaths[0];
            headFile = friendHeadFiles[0];
        } else {
            String picDir = GoldenFUtils.getGameUserHeadPath();
            headPath = picDir + "/" + userId + ".jpg";
            headFile = new File(headPath);
        }
        Bitmap bmp = null;
        boolean headFileExists = headFile.exists();
        if (headFileExists) {
            try {
                BitmapFactory.Options opts = new BitmapFactory.Options();
                opts.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(headPath, opts);

                if (opts.outWidth > 0 && opts.outHeight > 0) {
                    // The scale is relative to the decoded size, so the aspect ratio is not kept;
                    // for example, a 100x100 file asked for 50x60 gets 0.5 and 0.6.
                    final float widthScale = width / opts.outWidth;
                    final float heightScale = height / opts.outHeight;
                    opts.inJustDecodeBounds = false;
                    opts.inPreferredConfig = Bitmap.Config.RGB_565;
                    bmp = BitmapFactory.decodeFile(headPath, opts);
                    if (bmp != null) {
                        if (widthScale != 1.0f || heightScale != 1.0f) {
                            matrix.setScale(widthScale, heightScale);
                            Bitmap scaledBmp = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), matrix, true);
                            WrcActivity.recycleBitmap(bmp);
                            bmp = scaledBmp;
                        }
                    }
                }
            }
            catch (Exception e) {
                bmp = null;
            }
            catch (OutOfMemoryError e) {
                // Running out of memory also asks for a garbage collection; other exceptions just
                // give null.
                bmp = null;
                System.gc();
            }
        }
        return bmp;
    }

    /**
     * Takes the entry at index 0 of the queue and builds its URL from the configured picture base,
     * avatar/, the getDir directory and the id. It then removes the entry, so one call starts at
     * most one download.
     */
    public final void downloadPendingHead() {
        if (pendingDownloads.size() > 0) {
            int userId = pendingDownloads.keyAt(0);
            String savePath = (String) pendingDownloads.get(userId);

            String dirName = GoldenFUtils.getDir(userId) + "/";
            String picDownUrl = AppConfig.getConfigValue("network.down.pic.url") + "avatar/" + dirName + userId + ".jpg";

            // PicDownloader is given a new HeadLoadHandler bound to this loader.
            PicDownloader.getInstance().enqueue(picDownUrl, savePath, new HeadLoadHandler(this));
            pendingDownloads.delete(userId);
        }
    }

    /**
     * 刷新好友头像，或新返回的好友头像
     *
     * @param roleIndex 玩家在在游戏桌上的索引. [0,1]
     */
    public final void refreshFriendHead(int roleIndex) {
        if (activity == null || activity.isExited || roleIndex >= 2) {
            return;
        }
        // Clearing the flag lets the slot be decoded again even if it was loaded before.
        friendHeadLoading[roleIndex] = false;

        int userId = 0;
        // Slot 0 is always the current user and uses the friend head path. Slot 1 uses the
        // player's user id, falling back to getId when that is 0. Only an id that belongs to
        // another user maps to the game head path.
        if (roleIndex == 0) {
            userId = GameApplication.getInstance().getUserId();
            friendHeadPaths[roleIndex] = GoldenFUtils.getFriendUserHeadPath() + userId + ".jpg";
        } else {
            userId = activity.getGameTable().getWrcController().getPlayer(roleIndex).getUserId();
            if (userId == 0) {
                userId = activity.getGameTable().getWrcController().getPlayer(roleIndex).getId();
                friendHeadPaths[roleIndex] = GoldenFUtils.getFriendUserHeadPath() + userId + ".jpg";
            } else if (userId == GameApplication.getInstance().getUserId()) {
                friendHeadPaths[roleIndex] = GoldenFUtils.getFriendUserHeadPath() + userId + ".jpg";
            } else {
                friendHeadPaths[roleIndex] = GoldenFUtils.getGameUserHeadPath() + userId + ".jpg";
            }
        }

        friendHeadFiles[roleIndex] = new File(friendHeadPaths[roleIndex]);
        // A missing file clears the avatar now and queues a download; reloadHeads picks the file
        // up once it exists.
        if (!friendHeadFiles[roleIndex].exists()) {
            activity.getGameTable().getWrcController().getPlayer(roleIndex).setAvatar(null);
            pendingDownloads.put(userId, friendHeadPaths[roleIndex]);
            activity.getHandler().sendEmptyMessage(16);
        } else {
            loadFriendHead(roleIndex);
        }
    }

    /**
     * 刷新游戏桌上用户的头像
     *
     * @param roleIds 游戏桌用户的Id[3]
     */
    public final void refreshGameHeads(int[] roleIds) {
        // Exactly three ids are required. Each slot's path, file and flag are reset before it is
        // resolved, and an id of 0 leaves that slot empty.
        if (roleIds == null || roleIds.length != 3) {
            return;
        }

        for (int index = 0; index < 3; index++) {
            this.gameHeadLoading[index] = false;
            this.gameHeadPaths[index] = null;
            this.gameHeadFiles[index] = null;
            if (roleIds[index] == 0) {
                continue;
            }
            gameHeadPaths[index] = GoldenFUtils.getGameUserHeadPath() + roleIds[index] + ".jpg";
            gameHeadFiles[index] = new File(gameHeadPaths[index]);
            if (!gameHeadFiles[index].exists()) {
                pendingDownloads.put(roleIds[index], gameHeadPaths[index]);
                activity.getHandler().sendEmptyMessage(16);
            } else {
                // An existing file is decoded at once, but only if the card board is ready.
                loadGameHead(index);
            }
        }
    }

    /**
     * 重新加载已存在但尚未加载的头像
     */
    public final void reloadHeads() {
        if (activity == null || activity.isExited) {
            return;
        }
        for (int index = 0; index < 2; index++) {
            // A slot is decoded only if it has a file, is not yet loaded, and that file now
            // exists, so files that appeared after being queued are picked up here.
            if (!friendHeadLoading[index] && friendHeadFiles[index] != null && friendHeadFiles[index].exists()) {
                loadFriendHead(index);
            }
        }
        // Game heads wait until the card board reports ready.
        if (!activity.getGameTable().getCardBoard().isReady() || gameHeadFiles == null) {
            return;
        }
        for (int index = 0; index < 3; index++) {
            if (!gameHeadLoading[index] && gameHeadFiles[index] != null && gameHeadFiles[index].exists()) {
                loadGameHead(index);
            }
        }
    }

    /**
     * The four methods below forward to getAvatar's loadScaledHead, refreshGameHeads,
     * downloadPendingHead and reloadHeads.
     */
    public final Bitmap getAvatar(int userId, float width, float height) {
        return loadScaledHead(userId, width, height);
    }

    public final void loadFanAvatars(int[] roleIds) {
        refreshGameHeads(roleIds);
    }

    public final void updateDragon() {
    	downloadPendingHead();
    }

    public final void updatePhoenix() {
    	reloadHeads();
    }
}
