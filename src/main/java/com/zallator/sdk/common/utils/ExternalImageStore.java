/*
 * Saves, loads, checks and deletes image files under one fixed directory on external storage,
 * building each path from the storage root plus that relative directory. The mount state and root
 * are read once when the class loads, so saveBitmap, loadBitmap and deleteRecursively act on that
 * snapshot and do nothing unless it was mounted. checkFileExists skips the mount check and rereads
 * the root itself.
 */
package com.zallator.sdk.common.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 外部存储上的图片存储器
 * 图片存储目录 /android/code/rdo/
 */
public class ExternalImageStore {

    /**
     * Read once at class initialization, so later mounts or unmounts are not seen by the methods
     * that test it.
     */
    private static String storageState = Environment.getExternalStorageState();
    private static String storageRoot = Environment.getExternalStorageDirectory().toString();
    // 相对目录
    private static String relativeDirPath = "/android/code/rdo";

    /**
     * 保存图片
     * 
     * @param bitmap 要保存的图片
     * @param fileName 文件名
     */
    public static void saveBitmap(Bitmap bitmap, String fileName) {

        if (storageState.equals(Environment.MEDIA_MOUNTED)) {
            File dir = new File(storageRoot + relativeDirPath);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            File file = new File(dir, fileName);
            try {
                if (!file.exists()) {
                    file.createNewFile();
                }
                FileOutputStream output = new FileOutputStream(file);
                // The format comes from the name's suffix. A name ending in neither .png nor .jpg
                // leaves an empty file, because the stream is opened but nothing is compressed
                // into it. Quality 100 is the highest setting.
                if (file.getName().endsWith(".png")) {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, output);
                } else if (file.getName().endsWith(".jpg")) {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, output);
                }
                output.flush();
                output.close();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 读取图片
     * 
     * @param fileName 文件名
     * @return 读取到的图片，读取失败时为 null
     */
    public static Bitmap loadBitmap(String fileName) {
        Bitmap bitmap = null;
        if (storageState.equals(Environment.MEDIA_MOUNTED)) {
            File file = new File(storageRoot + relativeDirPath, fileName);
            if (file.exists()) {

                // decodeFile yields null when the file can't be decoded, so a null result covers
                // unmounted storage, a missing file and an unreadable file alike.
                bitmap = BitmapFactory.decodeFile(file.getPath());
            }
        }
        return bitmap;
    }

    /**
     * 递归删除文件
     * 
     * @param file 要删除的文件或目录
     */
    public static void deleteRecursively(File file) {
        if (storageState.equals(Environment.MEDIA_MOUNTED)) {
            if (file.exists()) {
                if (file.isFile()) {
                    file.delete();
                } else if (file.isDirectory()) {
                    // Children are removed first so the directory is empty by the time its own
                    // delete runs below.
                    File files[] = file.listFiles();
                    for (int i = 0; i < files.length; i++) {
                        deleteRecursively(files[i]);
                    }
                }
                file.delete();
            }
        }
    }

    /**
     * 检查文件是否存在
     * 
     * @return true存在 false不存在
     */
    public static boolean checkFileExists(String fileName) {
        boolean isExists = false;
        File file = new File(Environment.getExternalStorageDirectory()
                .toString() + relativeDirPath, fileName);
        // When the file is missing, the parent directory is deleted, which succeeds only if it is
        // empty, and is then recreated with mkdir, which creates just that one level and needs its
        // own parent to exist.
        if (file.exists()) {
            // 文件存在
            isExists = true;
        } else {
            // 文件不存在
            file.getParentFile().delete();
            file.getParentFile().mkdir();
        }

        return isExists;
    }

}
