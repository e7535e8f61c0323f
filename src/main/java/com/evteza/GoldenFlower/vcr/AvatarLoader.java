/*
 * Decodes avatar JPEGs from local files into scaled bitmaps for three targets: the game's row of
 * player heads, the user panel, and callers asking for a single user. setHeadIds and setFriendHead
 * work out each file path. A file that already exists is decoded at once. A missing one goes into
 * pendingDownloads, and message 7 is posted to the activity's handler. downloadPending sends one
 * queued download per call, and refresh later decodes any file that has appeared. Every decode
 * reads the bounds first, then decodes in RGB_565 and rescales through the one shared Matrix,
 * whose scale is set just before each use.
 */
package com.evteza.GoldenFlower.vcr;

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

public final class AvatarLoader
{
  VCRActivity activity;
  /**
   * Per-slot state for the three player heads, indexed 0 to 2. setHeadIds clears and refills all
   * three arrays together.
   */
  private File[] headFiles;
  private String[] headPaths;
  /**
   * Set once loadHead has run for a slot, even when decoding failed, so refresh does not retry
   * that slot until setHeadIds resets it.
   */
  private boolean[] loadedFlags;
  private Matrix matrix;
  /**
   * Maps a user id to the local path its avatar should be saved to. Because it is keyed by id,
   * queueing the same id twice keeps one entry with the later path.
   */
  private SparseArray pendingDownloads;
  /**
   * The current user's own avatar, set by setFriendHead and also read by getHeadBitmap when asked
   * for the current user's id.
   */
  private File friendHeadFile = null;
  private String friendHeadPath = null;
  /**
   * True once loadFriendHead has run since the last setFriendHead, whatever the outcome.
   */
  private boolean loaded = false;

  public AvatarLoader(VCRActivity activity)
  {
    this.headPaths = new String[3];
    this.headFiles = new File[3];
    this.loadedFlags = new boolean[3];
    this.activity = activity;
    this.matrix = new Matrix();
    this.pendingDownloads = new SparseArray();
  }

  /**
   * Decodes the avatar for one head slot and hands it to the player-head view, scaled to 62 by 62
   * base units times the screen scale factors. It does nothing while the head row is hidden, or
   * for slot 3 and above. Any exception or out-of-memory error is swallowed after a GC request,
   * which leaves the slot marked loaded but without a new head.
   */
  private void loadHead(int slot)
  {
    if (!this.activity.getGame().getPlayerHeads().isVisible())
      return;
    if (slot >= 3)
      return;
    this.loadedFlags[slot] = true;
    try
    {
      BitmapFactory.Options options = new BitmapFactory.Options();
      // The first pass reads only the image size, so the scale factors are known without
      // allocating the full bitmap. An unreadable or absent file leaves the size at or below zero
      // and returns here.
      options.inJustDecodeBounds = true;
      BitmapFactory.decodeFile(this.headPaths[slot], options);
      if ((options.outWidth <= 0) || (options.outHeight <= 0))
        return;
      // Example: a file 124 pixels wide with scaleFactorX 1.0 gives 62 / 124 = 0.5, halving the
      // width.
      float scaleX = 62.0F * ScreenScaler.scaleFactorX / options.outWidth;
      float scaleY = 62.0F * ScreenScaler.scaleFactorY / options.outHeight;
      options.inJustDecodeBounds = false;
      options.inPreferredConfig = Bitmap.Config.RGB_565;
      Bitmap bitmap = BitmapFactory.decodeFile(this.headPaths[slot], options);
      if (bitmap == null)
        return;
      // Once the scaled copy exists, the unscaled decode is recycled through the activity. When
      // both factors are exactly 1, the decoded bitmap is used as is.
      if ((scaleX != 1.0F) || (scaleY != 1.0F))
      {
        this.matrix.setScale(scaleX, scaleY);
        Bitmap scaled = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), this.matrix, true);
        this.activity.recycleBitmap(bitmap);
        bitmap = scaled;
      }
      this.activity.getGame().getPlayerHeads().setHead(slot, bitmap);
    }
    catch (Exception | OutOfMemoryError e)
    {
      System.gc();
    }
  }

  /**
   * Runs the same two-pass decode for the current user's avatar, aimed at 80 wide by 90 high base
   * units, and sends it to the user panel. Unlike loadHead, an unreadable size or a thrown error
   * clears the panel head to null. A null decode returns and leaves the panel untouched.
   */
  private void loadFriendHead()
  {
    if (this.loaded)
      return;
    this.loaded = true;
    try
    {
      BitmapFactory.Options options = new BitmapFactory.Options();
      options.inJustDecodeBounds = true;
      BitmapFactory.decodeFile(this.friendHeadPath, options);
      if ((options.outWidth <= 0) || (options.outHeight <= 0))
      {
        // Missing or unreadable file: the panel shows no head rather than the previous one.
        this.activity.getGame().getUserPanel().setHead((Bitmap) null);
        return;
      }
      float scaleX = 80.0F * ScreenScaler.scaleFactorX / options.outWidth;
      float scaleY = 90.0F * ScreenScaler.scaleFactorY / options.outHeight;
      options.inJustDecodeBounds = false;
      options.inPreferredConfig = Bitmap.Config.RGB_565;
      Bitmap bitmap = BitmapFactory.decodeFile(this.friendHeadPath, options);
      if (bitmap == null)
        return;
      if ((scaleX != 1.0F) || (scaleY != 1.0F))
      {
        this.matrix.setScale(scaleX, scaleY);
        Bitmap scaled = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), this.matrix, true);
        this.activity.recycleBitmap(bitmap);
        bitmap = scaled;
      }
      this.activity.getGame().getUserPanel().setHead(bitmap);
    }
    catch (Exception | OutOfMemoryError e)
    {
      this.activity.getGame().getUserPanel().setHead((Bitmap) null);
      System.gc();
    }
  }

  /**
   * Returns a new bitmap of the user's avatar scaled to exactly width by height pixels, or null
   * when the file is absent or decoding fails. The current user's id reads the friend-head file
   * chosen by setFriendHead. Any other id is read from the game head directory as dir/id.jpg.
   */
  public final Bitmap getHeadBitmap(int userId, float width, float height)
  {
    Bitmap result = null;
    String path;
    File file;
    if (userId == GameApplication.getInstance().getUserId())
    {
      path = this.friendHeadPath;
      file = this.friendHeadFile;
    }
    else
    {
      path = GoldenFUtils.getGameUserHeadPath() + "/" + userId + ".jpg";
      file = new File(path);
    }
    if (file.exists())
    {
      try
      {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        if ((options.outWidth > 0) && (options.outHeight > 0))
        {
          // The factors are computed per axis, so the aspect ratio is not kept. For example, width
          // 50 on a 100-pixel-wide file gives scaleX 0.5 whatever the height.
          float scaleX = width / options.outWidth;
          float scaleY = height / options.outHeight;
          options.inJustDecodeBounds = false;
          options.inPreferredConfig = Bitmap.Config.RGB_565;
          Bitmap decoded = BitmapFactory.decodeFile(path, options);
          if (decoded != null)
          {
            if ((scaleX == 1.0F) && (scaleY == 1.0F))
              return decoded;
            this.matrix.setScale(scaleX, scaleY);
            Bitmap scaled = Bitmap.createBitmap(decoded, 0, 0, decoded.getWidth(), decoded.getHeight(), this.matrix, true);
            this.activity.recycleBitmap(decoded);
            return scaled;
          }
        }
        result = null;
      }
      catch (Exception e)
      {
      }
      catch (OutOfMemoryError e)
      {
        System.gc();
      }
    }
    return result;
  }

  /**
   * Sends at most one queued avatar per call: the entry with the smallest user id, since
   * SparseArray keeps keys sorted. The URL joins the configured picture base, "avatar/", the id's
   * directory from GoldenFUtils.getDir, and id.jpg. The local path is the target.
   */
  public final void downloadPending()
  {
    if (this.pendingDownloads.size() <= 0)
      return;
    int userId = this.pendingDownloads.keyAt(0);
    String path = (String)this.pendingDownloads.get(userId);
    String dir = GoldenFUtils.getDir(userId) + "/";
    PicDownloader.getInstance().enqueue(AppConfig.getConfigValue("network.down.pic.url") + "avatar/" + dir + userId + ".jpg", path, new AvatarDownloadListener(this));
    // Once enqueued, the id is no longer pending, so the next call moves on to the next id.
    this.pendingDownloads.delete(userId);
  }

  /**
   * Refills the three head slots from exactly three user ids. A null array or any other length
   * leaves the slots unchanged. Id 0 leaves its slot empty. An existing file is decoded now;
   * otherwise the id is queued and message 7 is posted, once for each missing id.
   */
  public final void setHeadIds(int[] userIds)
  {
    if ((userIds == null) || (userIds.length != 3))
      return;
    for (int i = 0; i < 3; i++)
    {
      this.loadedFlags[i] = false;
      this.headPaths[i] = null;
      this.headFiles[i] = null;
      if (userIds[i] == 0)
        continue;
      this.headPaths[i] = (GoldenFUtils.getGameUserHeadPath() + userIds[i] + ".jpg");
      this.headFiles[i] = new File(this.headPaths[i]);
      if (this.headFiles[i].exists())
      {
        loadHead(i);
      }
      else
      {
        this.pendingDownloads.put(userIds[i], this.headPaths[i]);
        this.activity.getHandler().sendEmptyMessage(7);
      }
    }
  }

  /**
   * Polling pass that decodes avatars whose files have appeared since they were requested. It
   * handles the friend head if not yet loaded, then each visible head slot not yet marked loaded.
   * It returns early once the activity is destroyed.
   */
  public final void refresh()
  {
    if ((this.activity == null) || (this.activity.destroyed))
      return;
    if ((!this.loaded) && (this.friendHeadFile != null) && (this.friendHeadFile.exists()))
      loadFriendHead();
    if ((this.activity.getGame().getPlayerHeads().isVisible()) && (this.headFiles != null))
    {
      for (int i = 0; i < 3; i++)
      {
        if ((!this.loadedFlags[i]) && (this.headFiles[i] != null) && (this.headFiles[i].exists()))
          loadHead(i);
      }
    }
  }

  /**
   * Points the friend head at the current user's avatar in the friend head directory and clears
   * the loaded flag so it decodes again. It then either decodes the file now or queues its
   * download.
   */
  public final void setFriendHead()
  {
    if ((this.activity == null) || (this.activity.destroyed))
      return;
    this.loaded = false;
    int userId = GameApplication.getInstance().getUserId();
    this.friendHeadPath = (GoldenFUtils.getFriendUserHeadPath() + userId + ".jpg");
    this.friendHeadFile = new File(this.friendHeadPath);
    if (this.friendHeadFile.exists())
    {
      loadFriendHead();
    }
    else
    {
      this.pendingDownloads.put(userId, this.friendHeadPath);
      this.activity.getHandler().sendEmptyMessage(7);
    }
  }

  /**
   * Same result as getHeadBitmap.
   */
  public final Bitmap loadPhoto(int userId, float width, float height)
  {
    return getHeadBitmap(userId, width, height);
  }

  /**
   * Same as setHeadIds.
   */
  public final void prefetch(int[] userIds)
  {
    setHeadIds(userIds);
  }
}
