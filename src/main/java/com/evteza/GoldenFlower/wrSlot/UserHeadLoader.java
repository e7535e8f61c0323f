/*
 * Loads avatar bitmaps from local JPEG files for three slots and for the current user, queueing
 * missing files for download. refreshSlotHeads and refreshFriendHead compute file paths, decode
 * the files that already exist, and add the rest to pendingHeads while posting message 16 to the
 * UI handler. downloadPendingHead passes one queued entry at a time to PicDownloader with a
 * HeadLoadHandler callback, and updateSlotHeads later decodes any file that has since appeared.
 * Every decode reads the bounds first, decodes as RGB_565, scales to a target size and hands the
 * result to the table or button views.
 */
package com.evteza.GoldenFlower.wrSlot;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.util.SparseArray;

import com.evteza.GoldenFlower.GoldenFUtils;
import com.evteza.GoldenFlower.com.GameApplication;
import com.evteza.GoldenFlower.com.PicDownloader;
import com.evteza.GoldenFlower.game.ScreenScaler;
import com.evteza.GoldenFlower.c.AppConfig;

import java.io.File;

public final class UserHeadLoader {
	WrSlotActivity activity;

	// user id -> local path of head images still to be downloaded
	private SparseArray pendingHeads;
	/**
	 * Shared by all decode paths and reset with setScale before each use.
	 */
	private Matrix scaleMatrix;

	private String friendHeadPath = null;
	private File friendHeadFile = null;
	/**
	 * Set before the current user's head is decoded, so a failed decode is not retried until
	 * refreshFriendHead clears it.
	 */
	private boolean friendHeadLoaded = false;

	/**
	 * Per-slot state for the three slots. A loaded flag marks a decode attempt, so a failed slot
	 * is not retried until refreshSlotHeads resets it.
	 */
	private String[] slotHeadPaths = new String[3];
	private File[] slotHeadFiles = new File[3];
	private boolean[] slotHeadLoaded = new boolean[3];

	public UserHeadLoader(WrSlotActivity activity) {
		this.activity = activity;
		this.scaleMatrix = new Matrix();
		this.pendingHeads = new SparseArray();
	}

	private void loadSlotHead(int slot) {
		// Nothing happens while the button view is hidden, and the loaded flag stays false so
		// updateSlotHeads can try again later.
		if ((this.activity.getTableManager().getButtons().isVisible())
				&& (slot < 3)) {
			this.slotHeadLoaded[slot] = true;
			try {
				BitmapFactory.Options opts = new BitmapFactory.Options();
				// The first pass reads only the dimensions, which give the scale factors without
				// allocating pixels.
				opts.inJustDecodeBounds = true;
				BitmapFactory.decodeFile(this.slotHeadPaths[slot], opts);
				if ((opts.outWidth > 0) && (opts.outHeight > 0)) {
					// Targets 62 layout units per side, scaled to the screen; a 124x124 file with
					// a factor of 1.0 gives 0.5 on each axis and a 62x62 head.
					float f1 = 62.0F * ScreenScaler.scaleFactorX
							/ opts.outWidth;
					float f2 = 62.0F * ScreenScaler.scaleFactorY
							/ opts.outHeight;

					opts.inJustDecodeBounds = false;
					opts.inPreferredConfig = Bitmap.Config.RGB_565;

					Bitmap decoded = BitmapFactory.decodeFile(
							this.slotHeadPaths[slot], opts);

					if (decoded != null) {
						Bitmap head;
						// An exact fit skips the copy. Otherwise the scaled copy replaces the
						// decoded bitmap, which is recycled at once.
						if ((f1 != 1.0F) || (f2 != 1.0F)) {
							this.scaleMatrix.setScale(f1, f2);
							Bitmap scaled = Bitmap.createBitmap(
									decoded, 0, 0,
									decoded.getWidth(),
									decoded.getHeight(), this.scaleMatrix,
									true);
							WrSlotActivity
									.recycleBitmap(decoded);
							head = scaled;
						} else {
							head = decoded;
						}
						this.activity.getTableManager().getButtons().setFanBitmap(slot, head);
					}
				}
			} catch (Exception | OutOfMemoryError e) {
				// Out-of-memory errors are caught as well; no bitmap is handed over and a
				// collection is requested.
				System.gc();
			}
		}
	}

	private void loadFriendHead() {
		if (!this.friendHeadLoaded) {
			this.friendHeadLoaded = true;
			try {
				BitmapFactory.Options opts = new BitmapFactory.Options();
				opts.inJustDecodeBounds = true;
				BitmapFactory.decodeFile(this.friendHeadPath, opts);
				if ((opts.outWidth > 0) && (opts.outHeight > 0)) {
					// Same two-pass decode as loadSlotHead, but with a 46-unit target.
					float f1 = 46.0F * ScreenScaler.scaleFactorX
							/ opts.outWidth;
					float f2 = 46.0F * ScreenScaler.scaleFactorY
							/ opts.outHeight;

					opts.inJustDecodeBounds = false;
					opts.inPreferredConfig = Bitmap.Config.RGB_565;

					Bitmap decoded = BitmapFactory.decodeFile(
							this.friendHeadPath, opts);

					if (decoded != null) {
						Bitmap head;
						if ((f1 != 1.0F) || (f2 != 1.0F)) {
							this.scaleMatrix.setScale(f1, f2);
							Bitmap scaled = Bitmap
									.createBitmap(decoded, 0, 0,
											decoded.getWidth(),
											decoded.getHeight(),
											this.scaleMatrix, true);
							WrSlotActivity
									.recycleBitmap(decoded);
							head = scaled;
						} else {
							head = decoded;
						}
						this.activity.getTableManager().getTable()
								.setCustomHead(head);
					}
				} else {
					// Unreadable dimensions, and any failure below, fall back to the default head
					// by passing null.
					this.activity.getTableManager().getTable().setCustomHead((Bitmap) null);
				}
			} catch (Exception | OutOfMemoryError e) {
				this.activity.getTableManager().getTable().setCustomHead((Bitmap) null);
				System.gc();
			}
		}
	}

	// 加载头像
	public final Bitmap decodeScaledHead(int userId,
			float width, float height) {
		Bitmap bt = null;
		String path;
		File file;

		// The current user's own head comes from the path set by refreshFriendHead; other users'
		// heads come from the shared game head directory.
		if (userId == GameApplication.getInstance()
				.getUserId()) {
			path = this.friendHeadPath;
			file = this.friendHeadFile;
		} else {
			path = GoldenFUtils.getGameUserHeadPath()
					+ "/" + userId + ".jpg";
			file = new File(path);
		}
		if (file.exists())
			try {
				BitmapFactory.Options opts = new BitmapFactory.Options();
				opts.inJustDecodeBounds = true;
				BitmapFactory.decodeFile(path, opts);

				if ((opts.outWidth > 0) && (opts.outHeight > 0)) {
					// Scales to the caller's width and height as given, with no ScreenScaler
					// factor applied.
					float f1 = width / opts.outWidth;
					float f2 = height / opts.outHeight;

					opts.inJustDecodeBounds = false;
					opts.inPreferredConfig = Bitmap.Config.RGB_565;

					Bitmap decoded = BitmapFactory.decodeFile(
							path, opts);

					if (decoded != null) {
						Bitmap head;
						if ((f1 != 1.0F) || (f2 != 1.0F)) {
							this.scaleMatrix.setScale(f1, f2);
							Bitmap scaled = Bitmap.createBitmap(
									decoded, 0, 0,
									decoded.getWidth(),
									decoded.getHeight(), this.scaleMatrix,
									true);
							WrSlotActivity.recycleBitmap(decoded);
							head = scaled;
						} else {
							head = decoded;
						}
						bt = head;
					}
				}
			} catch (Exception e) {
			} catch (OutOfMemoryError e) {
				System.gc();
			}
		// Returns null when the file is missing, its size is unreadable, or decoding fails or
		// throws.
		return bt;
	}

	public final void downloadPendingHead() {
		// Each call sends at most one queued download: the entry with the smallest key, since
		// SparseArray keeps its keys sorted. The entry is removed once it has been enqueued.
		if (this.pendingHeads.size() > 0) {
			int i = this.pendingHeads.keyAt(0);
			String path = (String) this.pendingHeads.get(i);

			// The URL joins the configured picture base, "avatar/", the directory from
			// GoldenFUtils.getDir and the id; the queued local path is passed as the target.
			PicDownloader.getInstance().enqueue(
					AppConfig.getConfigValue("network.down.pic.url")
							+ "avatar/" + GoldenFUtils.getDir(i) + "/" + i
							+ ".jpg", path, new HeadLoadHandler(this));

			this.pendingHeads.delete(i);
		}
	}

	public final void refreshSlotHeads(int[] userIds) {
		// Anything other than exactly three ids is ignored and leaves the previous slot state
		// untouched.
		if ((userIds == null) || (userIds.length != 3))
			return;
		for (int i = 0; i < 3; i++) {
			this.slotHeadLoaded[i] = false;
			this.slotHeadPaths[i] = null;
			this.slotHeadFiles[i] = null;

			// An id of 0 leaves its slot cleared.
			if (userIds[i] != 0) {
				this.slotHeadPaths[i] = (GoldenFUtils.getGameUserHeadPath()
						+ userIds[i] + ".jpg");
				this.slotHeadFiles[i] = new File(slotHeadPaths[i]);

				// Existing files are decoded now. Each missing file is queued and posts its own
				// message 16 to the UI handler.
				if (this.slotHeadFiles[i].exists()) {
					loadSlotHead(i);
				} else {
					this.pendingHeads.put(userIds[i],
							this.slotHeadPaths[i]);
					this.activity.getUiHandler().sendEmptyMessage(16);
				}
			}
		}
	}

	public final void updateSlotHeads() {
		if ((this.activity == null) || (this.activity.exiting))
			return;
		// Picks up the current user's head once its file exists, provided no decode has been tried
		// since the last refresh.
		if ((!this.friendHeadLoaded) && (this.friendHeadFile != null)
				&& (this.friendHeadFile.exists())) {
			loadFriendHead();
		}
		if ((this.activity.getTableManager().getButtons().isVisible()) && (this.slotHeadFiles != null)) {
			for (int i = 0; i < 3; i++) {
				// Only slots not yet attempted whose files now exist are decoded, so repeated
				// calls do little work.
				if ((this.slotHeadLoaded[i] == false) && (this.slotHeadFiles[i] != null)
						&& (this.slotHeadFiles[i].exists()))
					loadSlotHead(i);
			}
		}
	}

	public final void refreshFriendHead() {
		if ((this.activity == null) || (this.activity.exiting))
			return;
		// Clearing the flag forces a fresh decode even if the head was loaded before.
		this.friendHeadLoaded = false;
		int i = GameApplication.getInstance()
				.getUserId();
		this.friendHeadPath = (GoldenFUtils.getFriendUserHeadPath() + i + ".jpg");
		this.friendHeadFile = new File(this.friendHeadPath);

		if (this.friendHeadFile.exists()) {
			loadFriendHead();
		} else {
			// Until the download arrives, the table shows the default head.
			this.activity.getTableManager().getTable().setCustomHead((Bitmap) null);
			this.pendingHeads.put(i, this.friendHeadPath);
			this.activity.getUiHandler().sendEmptyMessage(16);
		}
	}
}
