/*
 * Loads player avatar images from local files, scales them to their display size, and queues
 * downloads for files not yet on disk. requestAvatar fills the four seat slots and
 * requestGameAvatars the three info-panel slots. Each builds a path from a user id, then either
 * decodes the file at once if it exists, or records the id and path in pendingUrls and posts
 * message 13 to the UI handler. downloadPending hands one queued entry per call to the picture
 * downloader, whose Handler routes results through AvatarHandler. loadMissing decodes any slot
 * whose file has since appeared, and the loaded flags stop repeat decoding until a new request
 * clears them.
 */
package com.evteza.GoldenFlower.anpai;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Handler;
import android.util.SparseArray;

import com.evteza.GoldenFlower.GoldenFUtils;
import com.evteza.GoldenFlower.c.AppConfig;
import com.evteza.GoldenFlower.com.PicDownloader;
import com.evteza.GoldenFlower.game.ScreenScaler;

import java.io.File;

public final class AvatarLoader {
    /**
     * Seat arrays hold four entries indexed by seat, and game arrays hold three entries indexed by
     * info-panel position. Each path and File pair at the same index describes the same file.
     */
    private String avatarPaths[];     // 头像文件路径
    private File avatarFiles[];       // 头像文件对象
    private String gamePaths[];       // 游戏头像路径
    private File gameFiles[];         // 游戏头像文件对象
    private boolean avatarLoaded[];   // 头像已加载标记
    private boolean gameLoaded[];     // 游戏头像已加载标记
    ApActivity activity;
    private boolean started;          // 座位0头像是否已请求
    /**
     * Keyed by user id, so a second request for the same user replaces the stored path rather than
     * queueing a second download.
     */
    private SparseArray pendingUrls; // 待下载头像：用户ID -> 保存路径
    /**
     * Shared by all three decode methods. Each call resets it with setScale before use, so no
     * scale carries over between decodes.
     */
    private Matrix scaleMatrix;        // 缩放矩阵

    public AvatarLoader( ApActivity activity ) {
        avatarPaths = new String[4];
        avatarFiles = new File[4];
        gamePaths = new String[3];
        gameFiles = new File[3];
        avatarLoaded = new boolean[4];
        gameLoaded = new boolean[3];
        started = false;
        pendingUrls = new SparseArray();
        // When activity is null or exiting is set, activity and scaleMatrix stay null, and
        // every public entry point below returns early.
        if ( activity == null || activity.exiting ) {return;}
        this.activity = activity;
        scaleMatrix = new Matrix();
    }

    /**
     * Decodes a seat's file to about 70 base units square scaled by ScreenScaler and hands it to
     * that seat's player. A zero-size or failing file gives the player a null avatar. Example: a
     * 140-pixel-wide file with scaleFactorX 1.5 gives scaleW = 1.5 * 70 / 140 = 0.75, so the
     * result is 105 pixels wide. The flag is set before decoding, so a failed file is not retried
     * until requestAvatar clears it.
     */
    private void loadAvatar( int index ) {
        if ( index >= 4 || avatarLoaded[index] ) {return;}
        avatarLoaded[index] = true;
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The first pass reads only the dimensions without allocating pixels, so an unreadable
            // file shows up as a zero size before the full decode.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile( avatarPaths[index], options );
            if ( options.outWidth > 0 && options.outHeight > 0 ) {
                float scaleW = ScreenScaler.scaleFactorX * 70F / options.outWidth;
                float scaleH = ScreenScaler.scaleFactorY * 70F / options.outHeight;
                options.inJustDecodeBounds = false;
                // RGB_565 uses two bytes per pixel and keeps no alpha channel.
                options.inPreferredConfig = android.graphics.Bitmap.Config.RGB_565;
                Bitmap bitmap = BitmapFactory.decodeFile( avatarPaths[index], options );
                if ( bitmap != null ) {
                    // The scaled copy is skipped only when both factors are exactly 1. Otherwise
                    // the unscaled source is recycled once its scaled copy exists.
                    if ( scaleW != 1.0F || scaleH != 1.0F ) {
                        scaleMatrix.setScale( scaleW, scaleH );
                        Bitmap scaled = Bitmap.createBitmap( bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), scaleMatrix, true );
                        ApActivity.recycleBitmap( bitmap );
                        bitmap = scaled;
                    }
                    activity.getTable().getPlayerManager().getPlayer( index ).setAvatar( bitmap );
                }
            }
            else {
                activity.getTable().getPlayerManager().getPlayer( index ).setAvatar( (Bitmap)null );
            }
        }
        catch ( Exception | OutOfMemoryError exception ) {
            activity.getTable().getPlayerManager().getPlayer( index ).setAvatar( (Bitmap)null );
            System.gc();
        }
    }

    /**
     * Performs the same two-pass decode for an info-panel photo at 62 base units and passes the
     * result to setFanPhoto. While the panel is hidden the method returns before setting
     * gameLoaded, so loadMissing can try again later. A zero-size or undecodable file sets no
     * photo.
     */
    private void loadGameAvatar( int index ) {
        if ( !activity.getTable().getInfoPanel().isVisible() || index >= 3 ) {return;}
        gameLoaded[index] = true;
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile( gamePaths[index], options );
            if ( options.outWidth > 0 && options.outHeight > 0 ) {
                float scaleW = ScreenScaler.scaleFactorX * 62F / options.outWidth;
                float scaleH = ScreenScaler.scaleFactorY * 62F / options.outHeight;
                options.inJustDecodeBounds = false;
                options.inPreferredConfig = android.graphics.Bitmap.Config.RGB_565;
                Bitmap bitmap = BitmapFactory.decodeFile( gamePaths[index], options );
                if ( bitmap != null ) {
                    if ( scaleW != 1.0F || scaleH != 1.0F ) {
                        scaleMatrix.setScale( scaleW, scaleH );
                        Bitmap scaled = Bitmap.createBitmap( bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), scaleMatrix, true );
                        ApActivity.recycleBitmap( bitmap );
                        bitmap = scaled;
                    }
                    activity.getTable().getInfoPanel().setFanPhoto( index, bitmap );
                }
            }
        }
        catch ( Exception | OutOfMemoryError exception ) {
            System.gc();
        }
    }

    /**
     * Returns a fresh bitmap of a seat's avatar stretched to exactly the given pixel width and
     * height. Example: width 100 for a 50-pixel-wide file gives scaleW 2. It returns null for an
     * index of 4 or more, a seat never requested, a missing file or a failed decode. It changes
     * neither the player nor the loaded flags.
     */
    public final Bitmap decodeScaled( int index, float width, float height ) {
        Bitmap result = null;
        if ( index >= 4 ) {return result;}
        try {
            if ( avatarFiles[index] != null && avatarFiles[index].exists() ) {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile( avatarPaths[index], options );
                if ( options.outWidth > 0 && options.outHeight > 0 ) {
                    float scaleW = width / options.outWidth;
                    float scaleH = height / options.outHeight;
                    options.inJustDecodeBounds = false;
                    options.inPreferredConfig = android.graphics.Bitmap.Config.RGB_565;
                    Bitmap bitmap = BitmapFactory.decodeFile( avatarPaths[index], options );
                    if ( bitmap != null ) {
                        if ( scaleW != 1.0F || scaleH != 1.0F ) {
                            scaleMatrix.setScale( scaleW, scaleH );
                            Bitmap scaled = Bitmap.createBitmap( bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), scaleMatrix, true );
                            ApActivity.recycleBitmap( bitmap );
                            result = scaled;
                        }
                        else {
                            result = bitmap;
                        }
                    }
                }
            }
        }
        catch ( Exception exception ) {
            return null;
        }
        catch ( OutOfMemoryError outOfMemoryError ) {
            System.gc();
            return null;
        }
        return result;
    }

    /**
     * Sends only the first queued entry per call; the remaining entries stay queued for later
     * calls. The URL is the configured picture base, then "avatar/", then the GoldenFUtils.getDir
     * directory for the user id, then the id with ".jpg". The download is saved to the path
     * recorded at request time.
     */
    public final void downloadPending() {
        if ( pendingUrls.size() <= 0 ) {return;}
        int userId = pendingUrls.keyAt( 0 );
        String savePath = (String)pendingUrls.get( userId );
        String dir = GoldenFUtils.getDir( userId ) + "/";
        ( PicDownloader.getInstance() ).enqueue(
            AppConfig.getConfigValue( "network.down.pic.url" ) + "avatar/" + (
            new StringBuilder( dir ) ).append( userId ).append(
            ".jpg" ).toString(),
            savePath, new Handler( new AvatarHandler( this ) ) );
        // The entry is removed right after enqueueing, so a failed download is not retried unless
        // a later request queues it again.
        pendingUrls.delete( userId );
    }

    /**
     * Seat 0 looks in the friend head directory and the other seats in the game head directory,
     * with the file named by the player's user id. An existing file is decoded immediately.
     * Otherwise the seat's avatar is cleared, the download is queued and message 13 is posted to
     * the UI handler.
     */
    public final void requestAvatar( int index ) {
        if ( activity == null || activity.exiting ) {return;}
        // Seat 0 is resolved at most once per loader; every later call for seat 0 returns before
        // doing any work.
        if ( index == 0 ) {
            if ( started ) {return;}
            started = true;
        }
        if ( index >= 4 ) {return;}
        // Clearing the flag lets loadAvatar and loadMissing decode this seat again for its current
        // user.
        avatarLoaded[index] = false;
        if ( index == 0 ) {
            avatarPaths[index] = GoldenFUtils.getFriendUserHeadPath() + activity.getTable().getPlayerManager().getPlayer( index ).getUserId() + ".jpg";
        }
        else {
            avatarPaths[index] = GoldenFUtils.getGameUserHeadPath() + activity.getTable().getPlayerManager().getPlayer( index ).getUserId() + ".jpg";
        }
        avatarFiles[index] = new File( avatarPaths[index] );
        if ( avatarFiles[index].exists() ) {
            loadAvatar( index );
        }
        else {
            activity.getTable().getPlayerManager().getPlayer( index ).setAvatar( (Bitmap)null );
            pendingUrls.put( activity.getTable().getPlayerManager().getPlayer( index ).getUserId(), avatarPaths[index] );
            activity.getUiHandler().sendEmptyMessage( 13 );
        }
    }

    /**
     * Requires exactly three user ids; null or any other length is ignored. Every slot is reset
     * first, so a slot whose id is 0 ends up empty, with no path and no File.
     */
    public final void requestGameAvatars( int userIds[] ) {
        if ( userIds == null || userIds.length != 3 ) {return;}
        for ( int i = 0; i < 3; i++ ) {
            gameLoaded[i] = false;
            gamePaths[i] = null;
            gameFiles[i] = null;
            if ( userIds[i] == 0 ) {
                continue;
            }
            gamePaths[i] = GoldenFUtils.getGameUserHeadPath() + userIds[i] + ".jpg";
            gameFiles[i] = new File( gamePaths[i] );
            if ( gameFiles[i].exists() ) {
                loadGameAvatar( i );
            }
            else {
                pendingUrls.put( userIds[i], gamePaths[i] );
                // One message 13 is posted per missing file, so three missing photos post it three
                // times.
                activity.getUiHandler().sendEmptyMessage( 13 );
            }
        }
    }

    /**
     * Seat slots never requested have no File and are skipped. Panel slots are checked only while
     * the info panel is visible.
     */
    public final void loadMissing() {
        if ( activity == null || activity.exiting ) {return;}
        for ( int i = 0; i < 4; i++ ) {
            if ( !avatarLoaded[i] && avatarFiles[i] != null && avatarFiles[i].exists() ) {
                loadAvatar( i );
            }
        }
        if ( !activity.getTable().getInfoPanel().isVisible() || gameFiles == null ) {return;}
        for ( int i = 0; i < 3; i++ ) {
            if ( !gameLoaded[i] && gameFiles[i] != null && gameFiles[i].exists() ) {
                loadGameAvatar( i );
            }
        }
    }
}
