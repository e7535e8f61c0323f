/*
 * Shows player avatars for five seats and three action-bar icons by decoding local JPEG files,
 * scaled to 62 design units per side, into the seat avatar views and the action bar. updateHead
 * and setHeadIds work out each file path from a player id. They load the file if it is present, or
 * queue a download in pendingDownloads and post message 3 to the activity's UI handler.
 * downloadPendingHeads hands queued entries to PicDownloader one per call, and reloadHeads decodes
 * any file that now exists and is not yet flagged loaded. The loaded flags and the shared scale
 * matrix are state common to all these methods.
 */
package com.evteza.GoldenFlower.game;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.util.SparseArray;

import com.evteza.GoldenFlower.GoldenFUtils;
import com.evteza.GoldenFlower.c.AppConfig;
import com.evteza.GoldenFlower.com.PicDownloader;
import com.evteza.GoldenFlower.game.message.GameNetHandler;

import java.io.File;

public final class AvatarLoader {
   	/**
   	 * Seat avatar paths and files, indexed by seat 0..4 and filled by updateHead.
   	 */
   	private String[] headPaths;
    private File[] headFiles;
    /**
     * Action-bar icon paths and files, indexed 0..2 and filled by setHeadIds. A slot is null when
     * its id is 0.
     */
    private String[] gameHeadPaths;
    private File[] gameHeadFiles;
    /**
     * Set once a decode has been tried, so reloadHeads skips that slot even when the decode
     * failed.
     */
    private boolean[] headLoaded;
    private boolean[] gameHeadLoaded;
    /**
     * Lets updateHead handle seat 0 only on its first call.
     */
    private boolean started;
    GameActivity activity;
    // user id -> local file path of heads still to be downloaded
    private SparseArray pendingDownloads;
    /**
     * One matrix reused for every rescale, so decodes must not overlap.
     */
    private Matrix scaleMatrix;
    
    public AvatarLoader(GameActivity activity) {
		this.headPaths = new String[5];
        this.headFiles = new File[5];
        this.gameHeadPaths = new String[3];
        this.gameHeadFiles = new File[3];
        this.headLoaded = new boolean[5];
        this.gameHeadLoaded = new boolean[3];
        this.started = false;
        this.pendingDownloads = new SparseArray();
        // With a null or destroyed activity, activity and scaleMatrix stay null; reloadHeads and
        // updateHead then return at once.
        if (activity != null && !activity.isDestroyed) {
            this.activity = activity;
            this.scaleMatrix = new Matrix();
        }
    }
    
  
    /**
     * Decodes in two passes: a bounds-only pass reads the size, then a full RGB_565 pass decodes
     * the image. The result is rescaled so each side becomes 62 times the screen scale factor. For
     * example, a 124-pixel-wide file with scaleFactorX 1.0 gets scaleX 0.5. A file with no
     * readable size, or any exception or out-of-memory error, clears the seat avatar instead.
     */
    private void loadHead(int index) {
        if (index >= 5 || this.headLoaded[index]) {
            return;
        }
        // Flagged before decoding, so a failing file is not retried by reloadHeads.
        this.headLoaded[index] = true;
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(this.headPaths[index], options);
            if (options.outWidth <= 0 || options.outHeight <= 0) {
                this.activity.getGameTable().getSeatManager().getSeat(index).getAvatarView().setAvatar(null);
                return;
            }
            float scaleX = ScreenScaler.scaleFactorX * 62.0f / options.outWidth;
            float scaleY = ScreenScaler.scaleFactorY * 62.0f / options.outHeight;
            options.inJustDecodeBounds = false;
            options.inPreferredConfig = Bitmap.Config.RGB_565;
            Bitmap bitmap = BitmapFactory.decodeFile(this.headPaths[index], options);
            if (bitmap != null) {
                // Skips the copy only when both factors come out exactly 1.0.
                if (scaleX != 1.0f || scaleY != 1.0f) {
                    this.scaleMatrix.setScale(scaleX, scaleY);
                    Bitmap scaledBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), this.scaleMatrix, true);
                    // Frees the unscaled source as soon as the scaled copy exists.
                    GameActivity.recycleBitmap(bitmap);
                    bitmap = scaledBitmap;
                }
                this.activity.getGameTable().getSeatManager().getSeat(index).getAvatarView().setAvatar(bitmap);
            }
        }
        catch (Exception | OutOfMemoryError ex) {
            this.activity.getGameTable().getSeatManager().getSeat(index).getAvatarView().setAvatar(null);
            System.gc();
        }
    }
    
 
    /**
     * Uses the same two-pass decode and 62-unit scaling as loadHead, but sends the result to the
     * action bar's fan icon slot. It does nothing while the action bar is hidden, and on failure
     * it leaves the icon unchanged.
     */
    private void loadGameHead(int index) {
        if (!this.activity.getGameTable().getActionBar().isVisible() || index >= 3) {
            return;
        }
        this.gameHeadLoaded[index] = true;
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(this.gameHeadPaths[index], options);
            if (options.outWidth <= 0 || options.outHeight <= 0) {
                return;
            }
            float scaleX = ScreenScaler.scaleFactorX * 62.0f / options.outWidth;
            float scaleY = ScreenScaler.scaleFactorY * 62.0f / options.outHeight;
            options.inJustDecodeBounds = false;
            options.inPreferredConfig = Bitmap.Config.RGB_565;
            Bitmap bitmap = BitmapFactory.decodeFile(this.gameHeadPaths[index], options);
            if (bitmap != null) {
                if (scaleX != 1.0f || scaleY != 1.0f) {
                    this.scaleMatrix.setScale(scaleX, scaleY);
                    Bitmap scaledBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), this.scaleMatrix, true);
                    GameActivity.recycleBitmap(bitmap);
                    bitmap = scaledBitmap;
                }
                this.activity.getGameTable().getActionBar().setFanIcon(index, bitmap);
            }
        }
        catch (Exception | OutOfMemoryError ex) {
            System.gc();
        }
    }
    
   
    /**
     * Decodes the seat's head to a caller-given size of w by h pixels. For example, w 40 on an
     * 80-pixel-wide file gives scaleX 0.5. It returns null when the index is 5 or more, the file
     * is missing or unreadable, or decoding fails. It does not touch the loaded flags or any view.
     */
    public final Bitmap loadScaledBitmap(int index, float w, float h) {
        Bitmap bitmap = null;
        try {
            if (index < 5 && this.headFiles[index] != null && this.headFiles[index].exists()) {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(this.headPaths[index], options);
                if (options.outWidth <= 0 || options.outHeight <= 0) {
                    return null;
                }
                float scaleX = w / options.outWidth;
                float scaleY = h / options.outHeight;
                options.inJustDecodeBounds = false;
                options.inPreferredConfig = Bitmap.Config.RGB_565;
                bitmap = BitmapFactory.decodeFile(this.headPaths[index], options);
                if (bitmap != null) {
                    if (scaleX != 1.0f || scaleY != 1.0f) {
                        this.scaleMatrix.setScale(scaleX, scaleY);
                        Bitmap scaledBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), this.scaleMatrix, true);
                        GameActivity.recycleBitmap(bitmap);
                        bitmap = scaledBitmap;
                    }
                }
                return bitmap;
            }
        }
        catch (Exception ex) {
            return null;  
        }
        catch (OutOfMemoryError outOfMemoryError) {
            System.gc();
            return null;
        }
        return bitmap;
    }
    
	/**
	 * Sends at most one queued download per call. It takes the entry with the smallest user id,
	 * builds the URL from the configured picture base, "avatar/", the id's directory and
	 * "<id>.jpg", and removes the entry right away. Callers must call again to drain the rest of
	 * the queue.
	 */
	public final void downloadPendingHeads() {
		if (this.pendingDownloads.size() > 0) {
			int userId = this.pendingDownloads.keyAt(0);
			String localPath = (String)this.pendingDownloads.get(userId);
			String urlDir = GoldenFUtils.getDir(userId) + "/";
			PicDownloader.getInstance().enqueue(AppConfig.getConfigValue("network.down.pic.url")
					+ "avatar/" + urlDir + userId + ".jpg", localPath, new HeadHandler(this));
			this.pendingDownloads.delete(userId);
		}
	}
    
    /**
     * Sets the flag without decoding, so reloadHeads will no longer try that seat.
     */
    public final void markHeadLoaded(int seatIndex) {
        if (seatIndex < 5) {
            this.headLoaded[seatIndex] = true;
        }
    }
    
    /**
     * Needs exactly three ids; any other length, or null, leaves the current icons untouched. Each
     * slot is reset first, so a 0 id leaves that slot empty. A missing file is queued under its
     * id, and a repeated id overwrites the earlier SparseArray entry.
     */
    public final void setHeadIds(final int[] ids) {
        if (ids == null || ids.length != 3) {
            return;
        }
        for (int i = 0; i < 3; ++i) {
            this.gameHeadLoaded[i] = false;
            this.gameHeadPaths[i] = null;
            this.gameHeadFiles[i] = null;
            if (ids[i] != 0) {
                this.gameHeadPaths[i] = GoldenFUtils.getGameUserHeadPath() + ids[i] + ".jpg";
                this.gameHeadFiles[i] = new File(this.gameHeadPaths[i]);
                if (this.gameHeadFiles[i].exists()) {
                    this.loadGameHead(i);
                }
                else {
                    this.pendingDownloads.put(ids[i], this.gameHeadPaths[i]);
                    this.activity.getUiHandler().sendEmptyMessage(3);
                }
            }
        }
    }
    
    /**
     * Retry pass: decodes every seat and icon whose file now exists and is not yet flagged. Icons
     * are retried only while the action bar is visible.
     */
    public final void reloadHeads() {
        if (this.activity == null || this.activity.isDestroyed) {
            return;
        }
        for (int i = 0; i < 5; ++i) {
            if (!this.headLoaded[i] && this.headFiles[i] != null && this.headFiles[i].exists()) {
                this.loadHead(i);
            }
        }
        if (this.activity.getGameTable().getActionBar().isVisible() && this.gameHeadFiles != null) {
            for (int j = 0; j < 3; ++j) {
                if (!this.gameHeadLoaded[j] && this.gameHeadFiles[j] != null && this.gameHeadFiles[j].exists()) {
                    this.loadGameHead(j);
                }
            }
        }
    }
    
  
    public final void updateHead(int index) {
        if (activity == null || activity.isDestroyed) {
            return;
        }
        // Seat 0 is resolved only once per loader; later calls for it return before anything
        // changes.
        if (index == 0) {
            if (started) return;
            started = true;
        }
        if (index < 5) {
            // Clears the flag so loadHead will decode the new player's file.
            headLoaded[index] = false;
            if (index == 0) {
                // Seat 0 reads from the friend head directory, while seats 1..4 use the game user
                // directory.
                headPaths[index] = GoldenFUtils.getFriendUserHeadPath() + GameNetHandler.getSeat(index).getPlayerId() + ".jpg";
            }
            else {
                headPaths[index] = GoldenFUtils.getGameUserHeadPath() + GameNetHandler.getSeat(index).getPlayerId() + ".jpg";
            }
            headFiles[index] = new File(headPaths[index]);
            if (headFiles[index].exists()) {
                loadHead(index);
            }
            else {
                // Clears the old avatar right away so the previous player's picture is not shown
                // while the download is pending.
                activity.getGameTable().getSeatManager().getSeat(index).getAvatarView().setAvatar(null);
                pendingDownloads.put(GameNetHandler.getSeat(index).getPlayerId(), headPaths[index]);
                activity.getUiHandler().sendEmptyMessage(3);
            }
        }
    }
}
